package com.norbevia.logic.modules.locale.util;

import java.util.Locale;

/**
 * Reads a locale back from its Locale.toString() form, e.g. "en_GB" or "fr".
 */
public final class LocaleParser {

    private LocaleParser() {
    }

    /**
     * Returns null for a null or empty name.
     */
    public static Locale parse(String localeName) {
        if (localeName == null || localeName.isEmpty()) {
            return null;
        }
        String[] parts = localeName.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        } else if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }

}
