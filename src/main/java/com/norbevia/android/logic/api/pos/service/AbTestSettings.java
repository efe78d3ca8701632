package com.norbevia.android.logic.api.pos.service;

import com.norbevia.common.model.common.locale.POS;

import java.util.Locale;

/**
 * The POS that this device's settings select.
 */
public class AbTestSettings {

    public POS getPos() {
        return POS.fromLocale(Locale.getDefault());
    }

    /**
     * The POS of the device's locale (the same one as {@link #getPos()}).
     */
    public POS getLocalePOS() {
        return getPos();
    }
}
