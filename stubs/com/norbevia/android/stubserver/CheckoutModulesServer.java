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
 * offer that tells what its nights earn), none for an unknown session; LegalDisclaimer(disclaimersCapabilities,
 * covidToken), the legal disclaimer of a page (the first) of a session (the second): the terms with
 * their links and the session's cancellation policy (free until the day before check-in), and on the
 * book page the offer's terms, an error for an unknown session; RulesAndRestrictions(checkoutSessionId),
 * the rules of a session's stay (its check-in and rooms), none for an unknown session;
 * LegalCollapsible(sessionId), the folded legal section of a session (its stay's dates), none for an
 * unknown session; Loyalty(checkoutSessionId, loggedIn), what a session's stay earns (100 points a
 * room a night, with its breakdown; a traveller not signed in gets the sign-in link), none for an
 * unknown session; SaveYourWay(checkoutSessionId), the choice between using a session's loyalty
 * cash now and banking it, with the choice made last (none for an unknown session), and
 * UpdateSaveYourWay(checkoutSessionId, currentSessionId, bankNow), that choice kept for the session
 * (turned down for an unknown session); MessageModule(checkoutSessionId, location, tripItems, inputIds),
 * the messages of a message module at its place of the page (the coupon module's tells that coupons
 * and OneKeyCash don't go together; the payment notification's repeats its inputs; the error page's
 * offers help; each trip item chosen adds its message) with the session's trip items, an error for an
 * unknown session; LoyaltyBurn(checkoutSessionId), the switch that uses a session's loyalty cash (5 a room
 * a night) on its booking, on when it is used (none for an unknown session), and
 * ApplyLoyaltyBurn(checkoutSessionId, burn, amount), that choice kept for the session, with the amount
 * used when given (turned down for an unknown session); GetSession(sessionId, validate, lineOfBusiness),
 * a session's booking token and trip (valid while it is neither booked nor abandoned), none for an
 * unknown session; BookProduct(checkoutSessionId, sessionToken) and UpdateAndBook(checkoutSessionId,
 * confirmationStatus, checkoutUrl), the order made for a session (the same order when booked twice),
 * turned down for an unknown, abandoned or wrong-token session; AbandonBooking(checkoutSessionId,
 * sessionToken), the session given up; PublishInteraction(checkoutSessionId, eventName, ...), the
 * interaction recorded for a session (its count so far), an error for an unknown session.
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

    /** The Save-Your-Way choice of each session: whether its cash is banked. */
    private static final java.util.Map<String, Boolean> BANKED = new java.util.concurrent.ConcurrentHashMap<>();

    /** The loyalty cash used on each session's booking (absent: none). */
    private static final java.util.Map<String, Double> BURNED = new java.util.concurrent.ConcurrentHashMap<>();

    private CheckoutModulesServer() {
    }

    /** Whether the operation is one of the checkout modules' that this server answers. */
    static boolean answers(String operation) {
        return "CheckoutMessaging".equals(operation) || "OKCC".equals(operation) || "LegalDisclaimer".equals(operation)
                || "RulesAndRestrictions".equals(operation) || "LegalCollapsible".equals(operation) || "Loyalty".equals(operation)
                || "SaveYourWay".equals(operation) || "UpdateSaveYourWay".equals(operation) || "MessageModule".equals(operation)
                || "LoyaltyBurn".equals(operation) || "ApplyLoyaltyBurn".equals(operation)
                || "GetSession".equals(operation) || "BookProduct".equals(operation) || "UpdateAndBook".equals(operation)
                || "AbandonBooking".equals(operation) || "PublishInteraction".equals(operation);
    }

    /** The order made for each booked session. */
    private static final java.util.Map<String, String> ORDERS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The sessions given up. */
    private static final java.util.Set<String> ABANDONED = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The interactions recorded for each session. */
    private static final java.util.Map<String, Integer> INTERACTIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /** A session's booking token: made from its id and its hotel. */
    private static String sessionToken(String[] session) {
        return "token-" + session[0] + "-" + session[1];
    }

    private static JSONObject bookingSession(String operation, JSONObject variables) throws JSONException {
        String checkoutSessionId = variables.optString("checkoutSessionId");
        String[] session = session(checkoutSessionId);
        if ("GetSession".equals(operation)) {
            session = session(variables.optString("sessionId"));
            return new JSONObject().put("data", new JSONObject().put("session", session == null ? JSONObject.NULL : new JSONObject()
                    .put("checkoutSessionId", session[0]).put("sessionToken", sessionToken(session)).put("tripId", "trip-" + session[1])
                    .put("valid", !ORDERS.containsKey(session[0]) && !ABANDONED.contains(session[0]))));
        }
        if ("PublishInteraction".equals(operation)) {
            if (session == null) {
                return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", "Unknown checkout session " + checkoutSessionId)));
            }
            int count = INTERACTIONS.merge(checkoutSessionId, 1, Integer::sum);
            return new JSONObject().put("data", new JSONObject().put("publishInteraction", variables.optString("eventName") + " recorded (" + count + ")"));
        }
        if ("AbandonBooking".equals(operation)) {
            boolean known = session != null && !ORDERS.containsKey(checkoutSessionId);
            if (known) {
                ABANDONED.add(checkoutSessionId);
            }
            return new JSONObject().put("data", new JSONObject().put("abandonBooking", new JSONObject().put("success", known)
                    .put("message", known ? "Booking abandoned" : "No booking to abandon for " + checkoutSessionId)));
        }
        String field = "BookProduct".equals(operation) ? "bookProduct" : "updateAndBook";
        String refusal = null;
        if (session == null) {
            refusal = "Unknown checkout session " + checkoutSessionId;
        } else if (ABANDONED.contains(checkoutSessionId)) {
            refusal = "The booking of " + checkoutSessionId + " was abandoned";
        } else if ("BookProduct".equals(operation) && !sessionToken(session).equals(variables.optString("sessionToken"))) {
            refusal = "Wrong session token";
        } else if ("UpdateAndBook".equals(operation) && variables.isNull("confirmationStatus")) {
            refusal = "No failed booking to update";
        }
        if (refusal != null) {
            return new JSONObject().put("data", new JSONObject().put(field, new JSONObject().put("success", false)
                    .put("orderId", JSONObject.NULL).put("message", refusal)));
        }
        String orderId = ORDERS.computeIfAbsent(checkoutSessionId, id -> "ORDER-" + session(id)[1] + "-" + (ORDERS.size() + 1));
        return new JSONObject().put("data", new JSONObject().put(field, new JSONObject().put("success", true)
                .put("orderId", orderId).put("message", "Booked")));
    }

    static JSONObject answer(String operation, JSONObject variables) throws JSONException {
        if ("GetSession".equals(operation) || "BookProduct".equals(operation) || "UpdateAndBook".equals(operation)
                || "AbandonBooking".equals(operation) || "PublishInteraction".equals(operation)) {
            return bookingSession(operation, variables);
        }
        if ("LegalDisclaimer".equals(operation)) {
            return legalDisclaimer(variables.optString("disclaimersCapabilities"), variables.optString("covidToken"));
        }
        if ("MessageModule".equals(operation)) {
            return messageModule(variables);
        }
        if ("SaveYourWay".equals(operation)) {
            return new JSONObject().put("data", new JSONObject().put("saveYourWay", saveYourWay(variables.optString("checkoutSessionId"))));
        }
        if ("LoyaltyBurn".equals(operation)) {
            return new JSONObject().put("data", new JSONObject().put("loyaltyBurn", loyaltyBurn(variables.optString("checkoutSessionId"))));
        }
        if ("ApplyLoyaltyBurn".equals(operation)) {
            String checkoutSessionId = variables.optString("checkoutSessionId");
            boolean known = session(checkoutSessionId) != null;
            boolean burn = variables.optBoolean("burn");
            double amount = burn ? variables.optDouble("amount", loyaltyCash(checkoutSessionId)) : 0;
            if (known) {
                BURNED.put(checkoutSessionId, amount);
            }
            return new JSONObject().put("data", new JSONObject().put("update", new JSONObject().put("success", known)
                    .put("message", known ? (burn ? "Your OneKeyCash is used on this booking" : "Your OneKeyCash is saved")
                            : "Unknown checkout session " + checkoutSessionId)));
        }
        if ("UpdateSaveYourWay".equals(operation)) {
            String checkoutSessionId = variables.optString("checkoutSessionId");
            boolean known = session(checkoutSessionId) != null;
            boolean bankNow = variables.optBoolean("bankNow");
            if (known) {
                BANKED.put(checkoutSessionId, bankNow);
            }
            return new JSONObject().put("data", new JSONObject().put("update", new JSONObject().put("success", known)
                    .put("message", known ? (bankNow ? "Your OneKeyCash is saved for a later trip" : "Your OneKeyCash is used on this booking")
                            : "Unknown checkout session " + checkoutSessionId)
                    .put("checkoutSessionId", known ? checkoutSessionId : JSONObject.NULL)));
        }
        if ("Loyalty".equals(operation)) {
            return new JSONObject().put("data", new JSONObject().put("earnDetails",
                    loyaltyEarn(variables.optString("checkoutSessionId"), variables.optBoolean("loggedIn", false))));
        }
        if ("LegalCollapsible".equals(operation)) {
            String[] session = session(variables.optString("sessionId"));
            return new JSONObject().put("data", new JSONObject().put("legal", session == null ? JSONObject.NULL : new JSONObject()
                    .put("title", "Important information").put("summary", "Read this before you book.")
                    .put("paragraphs", new JSONArray().put("Your stay runs from " + session[2] + " to " + session[3] + ".")
                            .put("Taxes and fees are included in the total."))));
        }
        if ("RulesAndRestrictions".equals(operation)) {
            return new JSONObject().put("data", new JSONObject().put("rules", rules(variables.optString("checkoutSessionId"))));
        }
        if ("OKCC".equals(operation)) {
            return new JSONObject().put("data", new JSONObject().put("item", creditCardOffer(variables.optString("checkoutSessionId"))));
        }
        return new JSONObject().put("data", checkoutMessaging(variables));
    }

    private static String[] session(String checkoutSessionId) {
        for (String[] session : StartServer.CHECKOUT_SESSIONS) {
            if (session[0].equals(checkoutSessionId)) {
                return session;
            }
        }
        return null;
    }

    private static JSONObject legalDisclaimer(String page, String checkoutSessionId) throws JSONException {
        String[] session = session(checkoutSessionId);
        if (session == null) {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", "Unknown checkout session " + checkoutSessionId)));
        }
        String freeUntil = java.time.LocalDate.parse(session[2]).minusDays(1).toString();
        JSONArray defaults = new JSONArray()
                .put(new JSONObject().put("heading", "By booking you agree to the %@ and the %@.").put("items", new JSONArray()
                        .put(new JSONObject().put("text", "Terms of use").put("url", "/legal/terms").put("opensRules", false))
                        .put(new JSONObject().put("text", "Rules and restrictions").put("url", JSONObject.NULL).put("opensRules", true))))
                .put(new JSONObject().put("heading", "Free cancellation until " + freeUntil).put("items", new JSONArray()
                        .put(new JSONObject().put("policy", new JSONObject()
                                .put("title", new JSONObject().put("text", "Cancellation policy").put("theme", "DEFAULT"))
                                .put("paragraphs", new JSONArray().put("Cancel for free until " + freeUntil + ".")
                                        .put("After that, the first night is charged."))))));
        Object offers = "book".equals(page)
                ? new JSONArray().put(new JSONObject().put("heading", "This offer's %@ apply.").put("items", new JSONArray()
                        .put(new JSONObject().put("text", "terms").put("url", "/legal/offer").put("opensRules", false))))
                : JSONObject.NULL;
        return new JSONObject().put("data", new JSONObject().put("disclaimer", new JSONObject()
                .put("defaultSections", defaults).put("offerSections", offers)));
    }

    private static Object loyaltyEarn(String checkoutSessionId, boolean loggedIn) throws JSONException {
        String[] session = session(checkoutSessionId);
        if (session == null) {
            return JSONObject.NULL;
        }
        long nights = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(session[2]), java.time.LocalDate.parse(session[3]));
        int rooms = Integer.parseInt(session[4]);
        long points = nights * rooms * 100;
        JSONObject message = new JSONObject().put("text", (loggedIn ? "You'll earn " : "Sign in to earn ") + points + " OneKeyCash points with this booking");
        if (!loggedIn) {
            message.put("action", new JSONObject().put("link", new JSONObject().put("text", "Sign in")
                    .put("url", "app://signin?checkoutSessionId=" + checkoutSessionId)));
        }
        return new JSONObject().put("message", message)
                .put("eventData", new JSONObject().put("userTier", loggedIn ? "BLUE" : JSONObject.NULL).put("currency", "USD"))
                .put("cardTheme", JSONObject.NULL).put("variant", "PRIMARY")
                .put("earnCalculationCta", new JSONObject().put("text", "How is this calculated?").put("content", new JSONObject()
                        .put("heading", "Your OneKeyCash points")
                        .put("items", new JSONArray()
                                .put(new JSONObject().put("label", nights + (nights == 1 ? " night" : " nights") + " x " + rooms + (rooms == 1 ? " room" : " rooms")).put("value", String.valueOf(nights * rooms)))
                                .put(new JSONObject().put("label", "Points a room a night").put("value", "100"))
                                .put(new JSONObject().put("label", "Total").put("value", String.valueOf(points))))));
    }

    private static JSONObject messageModule(JSONObject variables) throws JSONException {
        String checkoutSessionId = variables.optString("checkoutSessionId");
        if (session(checkoutSessionId) == null) {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", "Unknown checkout session " + checkoutSessionId)));
        }
        JSONArray messages = new JSONArray();
        String location = variables.optString("location");
        if ("COUPON_IN_MODULE".equals(location) || "GIFTCARD_IN_MODULE".equals(location)) {
            messages.put(message("m-coupon", "Coupons can't be used with OneKeyCash", "Remove your OneKeyCash to use a coupon.",
                    null, new JSONObject().put("label", "Remove OneKeyCash").put("action", "loyalty_burn"), true));
        } else if ("ERROR_PAGE_AFTER_HEADER".equals(location)) {
            messages.put(message("m-error", "Your booking couldn't be completed", "Nothing was charged.",
                    new JSONObject().put("text", "Contact us").put("url", "/help"), null, false));
        } else if ("CPM_NOTIFICATION_IN_MODULE_NATIVE".equals(location)) {
            JSONArray inputs = variables.optJSONArray("inputIds");
            for (int i = 0; inputs != null && i < inputs.length(); i++) {
                messages.put(message("m-payment-" + i, null, inputs.getString(i), null, null, false));
            }
        }
        JSONArray tripItems = variables.optJSONArray("tripItems");
        for (int i = 0; tripItems != null && i < tripItems.length(); i++) {
            messages.put(message("m-item-" + tripItems.getJSONObject(i).getString("id"), null,
                    "Your " + tripItems.getJSONObject(i).getString("id") + " is added to this trip.", null, null, false));
        }
        return new JSONObject().put("data", new JSONObject().put("messageModule", new JSONObject().put("content", new JSONObject()
                .put("messages", messages).put("ixnoLor", new JSONArray().put(new JSONObject().put("id", "insurance"))))));
    }

    private static JSONObject message(String id, String heading, String text, JSONObject link, JSONObject button, boolean scrolls) throws JSONException {
        return new JSONObject().put("id", id).put("heading", heading == null ? JSONObject.NULL : heading).put("text", text)
                .put("primaryLink", link == null ? JSONObject.NULL : link).put("button", button == null ? JSONObject.NULL : button)
                .put("scrollsToModule", scrolls);
    }

    private static Object saveYourWay(String checkoutSessionId) throws JSONException {
        String[] session = session(checkoutSessionId);
        if (session == null) {
            return JSONObject.NULL;
        }
        long nights = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(session[2]), java.time.LocalDate.parse(session[3]));
        long cash = nights * Integer.parseInt(session[4]) * 5;
        JSONObject icon = new JSONObject().put("graphic", new JSONObject().put("icon", new JSONObject()
                .put("icon", new JSONObject().put("token", "loyalty").put("description", "OneKeyCash"))).put("illustration", JSONObject.NULL));
        JSONObject section = new JSONObject().put("title", "Save your way").put("headingText", "Use your $" + cash + " OneKeyCash?")
                .put("titleSection", new JSONObject().put("content", "Choose when to use your OneKeyCash."))
                .put("link", new JSONObject().put("loyaltyLink", new JSONObject().put("text", "How it works").put("dialogTitle", "Save your way")
                        .put("dialogParagraphs", new JSONArray().put("Use your OneKeyCash on this booking, or bank it for a later trip."))))
                .put("lightGraphic", icon).put("darkGraphic", icon)
                .put("radioGroup", new JSONObject().put("loyaltyRadioGroup", new JSONObject()
                        .put("options", new JSONArray()
                                .put(new JSONObject().put("radioOption", new JSONObject().put("label", "Use $" + cash + " now").put("enabled", true).put("value", "SAVE_NOW_SELECTED")))
                                .put(new JSONObject().put("radioOption", new JSONObject().put("label", "Save it for a later trip").put("enabled", true).put("value", "BANK_NOW_SELECTED"))))
                        .put("selectedValue", BANKED.getOrDefault(checkoutSessionId, false) ? "BANK_NOW_SELECTED" : "SAVE_NOW_SELECTED")));
        return new JSONObject().put("section", section).put("earnBanner", JSONObject.NULL);
    }

    /** The loyalty cash a session's stay can use: 5 a room a night. */
    private static long loyaltyCash(String checkoutSessionId) {
        String[] session = session(checkoutSessionId);
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(session[2]), java.time.LocalDate.parse(session[3]))
                * Integer.parseInt(session[4]) * 5;
    }

    private static Object loyaltyBurn(String checkoutSessionId) throws JSONException {
        if (session(checkoutSessionId) == null) {
            return JSONObject.NULL;
        }
        long cash = loyaltyCash(checkoutSessionId);
        JSONObject loyaltySwitch = new JSONObject().put("checked", BURNED.getOrDefault(checkoutSessionId, 0.0) > 0)
                .put("checkedLabel", "Using $" + cash + " OneKeyCash").put("uncheckedLabel", "Use $" + cash + " OneKeyCash")
                .put("checkedAccessibility", JSONObject.NULL).put("uncheckedAccessibility", JSONObject.NULL)
                .put("checkedDescription", "Your OneKeyCash is taken off the total.").put("uncheckedDescription", JSONObject.NULL)
                .put("checkedAnalytics", JSONObject.NULL).put("uncheckedAnalytics", JSONObject.NULL);
        return new JSONObject().put("heading", "Use your OneKeyCash")
                .put("content", new JSONObject().put("toggle", new JSONObject().put("loyaltySwitch", loyaltySwitch)).put("partialBurn", JSONObject.NULL))
                .put("conflictSheet", JSONObject.NULL);
    }

    private static Object rules(String checkoutSessionId) throws JSONException {
        String[] session = session(checkoutSessionId);
        if (session == null) {
            return JSONObject.NULL;
        }
        int rooms = Integer.parseInt(session[4]);
        return new JSONObject().put("title", "Rules and restrictions")
                .put("sections", new JSONArray()
                        .put(new JSONObject().put("heading", "Check-in").put("paragraphs", new JSONArray().put("Check-in from 3 PM on " + session[2] + ".")))
                        .put(new JSONObject().put("heading", "Rooms").put("paragraphs", new JSONArray()
                                .put(rooms + (rooms == 1 ? " room" : " rooms") + " held for this booking."))))
                .put("links", new JSONArray().put(new JSONObject().put("text", "Full terms").put("url", "/legal/terms")));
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
