package com.norbevia.android.stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start server's product details of conversations (GraphQL, through {@link StartServer}):
 * ProductDetail(messageId), the product a conversation is about: its name, its dates, the status of
 * its booking as a badge (none before booking) and a button to the booking, or to book when there is
 * none. No message for an unknown id.
 */
final class ProductDetailServer {

    /** Products by conversation id: id, name, check-in, check-out, booking id (or null), whether the stay is over. */
    private static final String[][] PRODUCTS = {
            {"c-1", "Lake house by the pier", "12 May", "15 May", "r-1", "false"},
            {"c-2", "Old town flat", "2 Mar", "4 Mar", "r-2", "true"},
            {"c-3", "Harbour view hotel", "20 Jun", "22 Jun", null, "false"},
    };

    private ProductDetailServer() {
    }

    static JSONObject answer(JSONObject variables) throws JSONException {
        String messageId = variables.optString("messageId", "");
        Object message = JSONObject.NULL;
        for (String[] p : PRODUCTS) {
            if (p[0].equals(messageId)) {
                message = message(p);
            }
        }
        return new JSONObject().put("data", new JSONObject().put("recommendationMessage", message));
    }

    private static JSONObject message(String[] p) throws JSONException {
        String dates = p[2] + " - " + p[3];
        boolean booked = p[4] != null;
        Object badge = booked
                ? new JSONObject().put("text", Boolean.parseBoolean(p[5]) ? "Completed" : "Confirmed").put("accessibility", JSONObject.NULL)
                : JSONObject.NULL;
        JSONObject button = new JSONObject()
                .put("primary", booked ? "View booking" : "Book now")
                .put("accessibility", JSONObject.NULL)
                .put("url", booked ? "/trips/" + p[4] : "/hotel/" + p[0]);
        return new JSONObject()
                .put("id", p[0])
                .put("title", p[1])
                .put("subtitle", dates)
                .put("accessibility", p[1] + ", " + dates)
                .put("statusBadge", badge)
                .put("primaryButton", button);
    }
}
