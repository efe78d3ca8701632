package com.norbevia.android.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start server's checkout modules (GraphQL, through {@link StartServer}):
 * CheckoutMessaging(notificationLocation, lineOfBusiness, pageLocation), the checkout's messages for
 * that place of the page and that line of business, from a small table (none for a place that has
 * none).
 */
final class CheckoutModulesServer {

    /**
     * Checkout messages: line of business, notification location, id, type, heading, text, main
     * link's text and URL, second link's text (or null).
     */
    private static final String[][] MESSAGES = {
            {"LODGING", "IN_PAGE", "101", "ALERT", "Free cancellation", "Cancel for free until the day before check-in.",
                    "See the policy", "/policies/cancellation", null},
            {"LODGING", "AFTER_HEADER", "102", "ERROR", "Your card was declined", "Choose another card to finish your booking.",
                    "Change payment", null, "Contact us"},
    };

    private CheckoutModulesServer() {
    }

    /** Whether the operation is one of the checkout modules' that this server answers. */
    static boolean answers(String operation) {
        return "CheckoutMessaging".equals(operation);
    }

    static JSONObject answer(String operation, JSONObject variables) throws JSONException {
        return new JSONObject().put("data", checkoutMessaging(variables));
    }

    private static JSONObject checkoutMessaging(JSONObject variables) throws JSONException {
        JSONArray messages = new JSONArray();
        for (String[] message : MESSAGES) {
            if (!message[0].equals(variables.optString("lineOfBusiness")) || !message[1].equals(variables.optString("notificationLocation"))) {
                continue;
            }
            JSONObject entry = new JSONObject().put("messageId", Integer.parseInt(message[2])).put("type", message[3])
                    .put("heading", message[4])
                    .put("sections", new JSONArray().put(new JSONObject().put("items", new JSONArray().put(new JSONObject().put("text", message[5])))))
                    .put("primaryLink", new JSONObject().put("text", message[6]).put("url", message[7] == null ? JSONObject.NULL : message[7]))
                    .put("secondaryLink", message[8] == null ? JSONObject.NULL : new JSONObject().put("text", message[8]).put("url", JSONObject.NULL));
            messages.put(entry);
        }
        return new JSONObject().put("messages", messages);
    }
}
