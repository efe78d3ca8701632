/*
 * Login scope: LOGGED_IN_ONLY and LOGGED_OUT_ONLY each name BOTH as parent, while BOTH has none.
 */
package com.norbevia.android.common.model.chp;

public enum LoggedInOnly {
    BOTH(null), LOGGED_IN_ONLY(BOTH), LOGGED_OUT_ONLY(BOTH);

    private final LoggedInOnly parent;

    private LoggedInOnly(LoggedInOnly parent) {
        this.parent = parent;
    }

}
