package com.norbevia.common.util;

import java.util.List;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Joins the messages with the given delimiter; returns an empty string for a null or empty list.
     */
    public static String concat(List<String> messages, String delimiter) {
        StringBuilder sb = new StringBuilder();
        if (Validation.notEmpty(messages)) {
            for (String msg : messages) {
                // The delimiter is added only once something is written, so an empty first message
                // drops it: ["", "a"] gives "a".
                sb.append(sb.length() > 0 ? delimiter : "");
                sb.append(msg);
            }
        }
        return sb.toString();
    }

}
