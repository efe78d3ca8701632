package com.norbevia.android.logic.athena.header.flag;

/**
 * The optional flag part of the X-Athena header. No key of the configuration names it, so it is
 * off and has no value.
 */
public class AthenaFlagProvider {

    public boolean isEnabled() {
        return false;
    }

    public String getFlag() {
        return null;
    }
}
