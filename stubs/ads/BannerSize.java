// Stand-in for the ad SDK's adaptive banner size: keeps the width it was made for.
package ads;

import android.content.Context;

public final class BannerSize {
    public final int widthDp;

    private BannerSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerSize forWidth(Context context, int widthDp) {
        return new BannerSize(widthDp);
    }
}
