package com.norbevia.android.modules.hotel.details.presenter.format;

/**
 * Joins the parts of an address: each non-empty part after a comma (or, asked, on a new line); an
 * empty or missing part is skipped.
 */
public final class AddressFormatter {

    private static final String SEPARATOR = ", ";
    private static final String LINE_SEPARATOR = "\n";

    private AddressFormatter() {
    }

    public static void append(StringBuilder address, String part, boolean newLine) {
        if (part == null || part.trim().length() == 0) {
            return;
        }
        if (address.length() > 0) {
            address.append(newLine ? LINE_SEPARATOR : SEPARATOR);
        }
        address.append(part.trim());
    }
}
