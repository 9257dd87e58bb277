package worklogging;

/** Log tags of the work jobs. */
public final class WorkLogTags {
    public static final String TAG = "ConstraintTrkngWrkr";
}
