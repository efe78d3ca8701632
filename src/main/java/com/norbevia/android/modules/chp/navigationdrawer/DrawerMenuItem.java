package com.norbevia.android.modules.chp.navigationdrawer;

/**
 * A row of the CHP drawer list. Only a clickable row runs the action of its id.
 */
public abstract class DrawerMenuItem {

    public final int id;

    public final boolean clickable;

    protected DrawerMenuItem(int id, boolean clickable) {
        this.id = id;
        this.clickable = clickable;
    }
}
