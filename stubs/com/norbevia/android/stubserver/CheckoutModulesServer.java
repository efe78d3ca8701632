package com.norbevia.android.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start server's checkout modules (GraphQL, through {@link StartServer}):
 * CheckoutMessaging(notificationLocation, lineOfBusiness, pageLocation), the checkout's messages for
 * that place of the page and that line of business, from a small table (none for a place that has
 * none); OKCC(checkoutSessionId), the credit card offer of a checkout session (of
 * {@link StartServer}'s sessions; a one-room stay gets the standard offer, a stay of more rooms the
 * offer that tells what its nights earn), none for an unknown session.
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
        return "CheckoutMessaging".equals(operation) || "OKCC".equals(operation);
    }

    static JSONObject answer(String operation, JSONObject variables) throws JSONException {
        if ("OKCC".equals(operation)) {
            return new JSONObject().put("data", new JSONObject().put("item", creditCardOffer(variables.optString("checkoutSessionId"))));
        }
        return new JSONObject().put("data", checkoutMessaging(variables));
    }

    private static Object creditCardOffer(String checkoutSessionId) throws JSONException {
        for (String[] session : StartServer.CHECKOUT_SESSIONS) {
            if (!session[0].equals(checkoutSessionId)) {
                continue;
            }
            long nights = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(session[2]), java.time.LocalDate.parse(session[3]));
            boolean reward = Integer.parseInt(session[4]) > 1;
            return new JSONObject()
                    .put("heading", reward ? "Earn OneKeyCash on all " + nights + " nights of this stay" : "Get the OneKey Card")
                    .put("description", "Apply now and pay for this booking with your new card.")
                    .put("cardType", reward ? "ONE_KEY_PLUS" : "ONE_KEY")
                    .put("variant", reward ? "BOOKING_REWARD" : "STANDARD")
                    .put("applyButton", new JSONObject().put("text", "Apply now").put("url", "/creditcard/apply?session=" + checkoutSessionId))
                    .put("learnMoreLink", new JSONObject().put("text", "Learn more").put("url", "/creditcard/benefits"))
                    .put("analyticsPayload", "{\"session\":\"" + checkoutSessionId + "\"}");
        }
        return JSONObject.NULL;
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
