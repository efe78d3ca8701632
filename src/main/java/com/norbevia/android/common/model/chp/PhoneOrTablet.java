/*
 * Device scope: PHONE_ONLY and TABLET_ONLY each name BOTH as parent, while BOTH's parent is null.
 */
package com.norbevia.android.common.model.chp;

public enum PhoneOrTablet {
    BOTH(null), PHONE_ONLY(BOTH), TABLET_ONLY(BOTH);

    private final PhoneOrTablet parent;

    private PhoneOrTablet(PhoneOrTablet parent) {
        this.parent = parent;
    }
}
