/*
 * Holds locale and pos strings plus a view type from the nested ChangePOSRemoteType enum;
 * POSResult wraps it.
 */
package com.norbevia.android.common.model.locale.remote;

public class POSRemoteResult {
    private ChangePOSRemoteType viewType;

    private String locale;

    private String pos;

    public ChangePOSRemoteType getViewType() {
        return viewType;
    }

    public void setViewType(final ChangePOSRemoteType viewType) {
        this.viewType = viewType;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(final String locale) {
        this.locale = locale;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(final String pos) {
        this.pos = pos;
    }

    /**
     * SUCCESS is the only constant, so viewType is either SUCCESS or null when never set.
     */
    public enum ChangePOSRemoteType {
        SUCCESS;
    }

}
