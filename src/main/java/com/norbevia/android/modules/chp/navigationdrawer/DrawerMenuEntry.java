package com.norbevia.android.modules.chp.navigationdrawer;

/**
 * A clickable row of the drawer: its title and icon.
 */
public class DrawerMenuEntry extends DrawerMenuItem {

    public final int titleResId;

    public final int iconResId;

    public DrawerMenuEntry(int id, int titleResId, int iconResId) {
        super(id, true);
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }
}
