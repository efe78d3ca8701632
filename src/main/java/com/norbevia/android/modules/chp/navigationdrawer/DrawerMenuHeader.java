package com.norbevia.android.modules.chp.navigationdrawer;

/**
 * The drawer's section header: no action of its own; a signed-out user is offered sign-in on it.
 */
public class DrawerMenuHeader extends DrawerMenuItem {

    public DrawerMenuHeader() {
        super(-1, false);
    }
}
