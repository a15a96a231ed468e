/*
 * Ties the action bar's drawer indicator to one DrawerLayout, giving it the open and close strings
 * that describe the drawer to accessibility services. toggle tests visibility rather than full
 * openness, so a drawer that is still sliding gets closed rather than reopened.
 */
package unnamed;

import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * The drawer indicator of the screens' action bar; toggle opens or closes the start drawer.
 */
public final class NavDrawerToggle extends ActionBarDrawerToggle {
    public final DrawerLayout drawerLayout;

    public NavDrawerToggle(BaseNavActivity activity, Activity host, DrawerLayout drawerLayout) {
        super(host, drawerLayout, R.string.nav_drawer_open, R.string.nav_drawer_close);
        this.drawerLayout = drawerLayout;
    }

    public void toggle() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
