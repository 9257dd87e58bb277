/*
 * Toggles the navigation drawer from the toolbar's navigation button. It reads the DrawerLayout
 * held by the DrawerToggleListener, then opens or closes that layout's start-edge drawer depending
 * on whether it is open now.
 */
package app.drawer;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** The toolbar's navigation click: opens the drawer, or closes it when it is open. */
public final class NavigationClickListener implements View.OnClickListener {

    public final DrawerToggleListener toggle;
    public final int variant;

    public NavigationClickListener(DrawerToggleListener toggle, int variant) {
        this.toggle = toggle;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawer = toggle.drawerLayout;
        // GravityCompat.START means the left edge in left-to-right layouts and the right edge in
        // right-to-left ones, so the check and both calls always target the same drawer.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }
}
