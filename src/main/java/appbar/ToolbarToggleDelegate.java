/*
 * Lets a drawer toggle work against an androidx Toolbar instead of an action bar. Each
 * ToggleDelegate call is forwarded to the wrapped Toolbar's context, navigation icon or navigation
 * content description.
 */
package appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import app.drawer.ToggleDelegate;

/** A ToggleDelegate on an androidx Toolbar. */
public final class ToolbarToggleDelegate implements ToggleDelegate {

    public final Toolbar toolbar;

    public ToolbarToggleDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Context getThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public final Drawable getUpIndicator() {
        // Returns whatever navigation icon the Toolbar currently holds, null if none was set.
        return toolbar.getNavigationIcon();
    }

    @Override
    public final void setContentDescription(int resId) {
        // resId is a string resource id used as the navigation button's accessibility description.
        toolbar.setNavigationContentDescription(resId);
    }
}
