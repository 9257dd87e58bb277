package app.drawer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import appbar.ToolbarToggleDelegate;

import best2017translatorapps.russian.arabic.translator.MainActivity;
import best2017translatorapps.russian.arabic.translator.R;

import drawerevents.DrawerSlideListener;

import graphics.ArrowIconDrawable;

/**
 * A {@link DrawerSlideListener} which links a {@link DrawerLayout} to a {@link
 * Toolbar}.
 *
 * <p>Toggling the drawer automatically updates an {@link ArrowIconDrawable}.
 */
public final class DrawerToggleListener implements DrawerSlideListener {
    /**
     * The drawable used by the toggle.
     */
    public final ArrowIconDrawable arrowDrawable;
    public boolean arrowEnabled = false;
    /**
     * Layout for the drawer that is to be toggled.
     */
    public final DrawerLayout drawerLayout;
    /**
     * Content description to use to indicate the open option.
     */
    public final int openDescriptionRes;
    /**
     * Content description to use to indicate the close option.
     */
    public final int closeDescriptionRes;
    /**
     * The delegate that supplies the drawable's context and shows the content descriptions.
     */
    public final ToggleDelegate toggleDelegate;

    /**
     * Creates a DrawerToggleListener which links a {@link DrawerLayout} to a Toolbar and an
     * Activity.
     *
     * @param activity      The {@link MainActivity} that hosts the Toolbar.
     * @param drawerLayout  The {@link DrawerLayout} that is to be toggled.
     * @param toolbar       The {@link Toolbar} that the indicator is to be drawn on.
     */
    public DrawerToggleListener(
            MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // With a toolbar, this listener gets its own delegate and handles navigation clicks
        // itself. Otherwise the activity supplies the delegate.
        if (toolbar != null) {
            toggleDelegate = new ToolbarToggleDelegate(toolbar);
            toolbar.setNavigationOnClickListener(
                    new NavigationClickListener(this, 1));
        } else {
            toggleDelegate = activity.getDrawerToggleDelegate();
        }

        this.drawerLayout = drawerLayout;
        openDescriptionRes = R.string.navigation_drawer_open;
        closeDescriptionRes = R.string.navigation_drawer_close;
        // toggleDelegate must be assigned before this line, because the drawable takes its themed
        // context.
        arrowDrawable = new ArrowIconDrawable(toggleDelegate.getThemedContext());
        toggleDelegate.getUpIndicator();
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // The offset is clamped to [0, 1], for example -0.2 becomes 0 and 1.3 becomes 1.
        setArrowProgress(Math.min(1, Math.max(0, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        setArrowProgress(1);
        // Once the drawer is open, the indicator describes the close action, since the next tap
        // closes it.
        toggleDelegate.setContentDescription(closeDescriptionRes);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        setArrowProgress(0);
        toggleDelegate.setContentDescription(openDescriptionRes);
    }

    /**
     * flipped changes only at exactly 0 or 1, so a partial slide keeps the arrow's current
     * direction. Each change redraws only when a value really changes, so one call can invalidate
     * twice.
     */
    public final void setArrowProgress(float progress) {
        ArrowIconDrawable arrow = arrowDrawable;

        if (progress == 1) {
            if (!arrow.flipped) {
                arrow.flipped = true;
                arrow.invalidateSelf();
            }
        } else if (progress == 0) {
            if (arrow.flipped) {
                arrow.flipped = false;
                arrow.invalidateSelf();
            }
        }

        if (arrow.progress != progress) {
            arrow.progress = progress;
            arrow.invalidateSelf();
        }
    }
}
