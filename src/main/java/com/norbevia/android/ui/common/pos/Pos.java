package com.norbevia.android.ui.common.pos;

import java.util.Locale;

/**
 * A point of sale: its country and the locale the app shows it in.
 */
public class Pos {

    private final String country;
    private final Locale androidLocale;

    public Pos(String country, Locale androidLocale) {
        this.country = country;
        this.androidLocale = androidLocale;
    }

    public String getCountry() {
        return country;
    }

    public Locale getAndroidLocale() {
        return androidLocale;
    }
}
