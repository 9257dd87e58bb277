package app.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** What a drawer toggle needs from the bar that shows it. */
public interface ToggleDelegate {
    Context getThemedContext();

    Drawable getUpIndicator();

    /**
     * resId is a string resource id, not the text itself.
     */
    void setContentDescription(int resId);
}
