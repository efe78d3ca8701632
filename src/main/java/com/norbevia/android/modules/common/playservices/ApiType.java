package com.norbevia.android.modules.common.playservices;

/**
 * The Google Play services APIs a screen asks a client for.
 */
public enum ApiType {
    /** Smart Lock for passwords: saved sign-in credentials. */
    CREDENTIALS
}
