package drawerevents;

import androidx.drawerlayout.widget.DrawerLayout;

/** A DrawerListener that ignores state changes. */
public interface DrawerSlideListener extends DrawerLayout.DrawerListener {
    /**
     * The default is empty, so implementers supply only the slide, open and close callbacks.
     */
    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
