package com.norbevia.android.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start server's messaging conversations (GraphQL, through {@link StartServer}):
 * FenroNixConversationView(conversationId), a conversation with its messages (newest first), its
 * settings, its banner or empty state, its send action and input; FenroNixSendMessage(conversationId,
 * channel, clientMessageId, text, attachmentIds, replyToId), a message stored in the conversation under
 * its client id (a message sent again under the same client id is stored once). An error for an unknown
 * conversation, and for a send to a read-only one or through another channel.
 */
final class ConversationsServer {

    /** Conversations: id, whether read-only, banner title (or null), placeholder. */
    private static final String[][] CONVERSATIONS = {
            {"c-1", "false", null, "Write to your host"},
            {"c-2", "true", "This conversation is closed", ""},
            {"c-3", "false", null, "Ask the property a question"},
    };
    /** The channel each writable conversation's send action goes through. */
    private static final String CHANNEL = "chat";
    /** The messages of each conversation, oldest first: id, text, whether the user sent it, client id. */
    private static final Map<String, List<String[]>> MESSAGES = new LinkedHashMap<>();

    static {
        List<String[]> host = new ArrayList<>();
        host.add(new String[] {"m-1", "Is parking free?", "true", null});
        host.add(new String[] {"m-2", "Yes, in the garage under the hotel.", "false", null});
        MESSAGES.put("c-1", host);
        List<String[]> closed = new ArrayList<>();
        closed.add(new String[] {"m-3", "Thanks for your stay!", "false", null});
        MESSAGES.put("c-2", closed);
        MESSAGES.put("c-3", new ArrayList<>());
    }

    private ConversationsServer() {
    }

    static synchronized JSONObject answer(String operation, JSONObject variables) throws JSONException {
        String conversationId = variables.optString("conversationId", "");
        String[] conversation = null;
        for (String[] c : CONVERSATIONS) {
            if (c[0].equals(conversationId)) {
                conversation = c;
            }
        }
        if (conversation == null) {
            return error("Unknown conversation " + conversationId);
        }
        boolean readOnly = Boolean.parseBoolean(conversation[1]);
        List<String[]> messages = MESSAGES.get(conversationId);
        if ("FenroNixSendMessage".equals(operation)) {
            if (readOnly || !CHANNEL.equals(variables.optString("channel"))) {
                return error("Conversation " + conversationId + " takes no message");
            }
            String clientId = variables.optString("clientMessageId", "");
            for (String[] m : messages) {
                if (clientId.equals(m[3])) {
                    return new JSONObject().put("data", new JSONObject().put("sendMessage", message(m)));
                }
            }
            String[] stored = {clientId.isEmpty() ? "m-" + (total() + 1) : clientId, variables.optString("text", ""), "true", clientId};
            messages.add(stored);
            return new JSONObject().put("data", new JSONObject().put("sendMessage", message(stored)));
        }
        JSONArray list = new JSONArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            list.put(message(messages.get(i)));
        }
        JSONObject view = new JSONObject()
                .put("messages", list)
                .put("settings", new JSONObject().put("readOnly", readOnly).put("attachmentsEnabled", !readOnly))
                .put("banner", conversation[2] == null ? JSONObject.NULL : new JSONObject().put("title", conversation[2]).put("message", JSONObject.NULL))
                .put("emptyState", messages.isEmpty()
                        ? new JSONObject().put("title", "No messages yet").put("body", conversation[3]).put("type", "NO_MESSAGES")
                        : JSONObject.NULL)
                .put("sendAction", readOnly ? JSONObject.NULL : new JSONObject().put("channel", CHANNEL))
                .put("input", new JSONObject().put("placeholder", conversation[3]).put("maxLength", 1000).put("replyTarget", JSONObject.NULL));
        return new JSONObject().put("data", new JSONObject().put("fenroNix", view));
    }

    private static int total() {
        int n = 0;
        for (List<String[]> m : MESSAGES.values()) {
            n += m.size();
        }
        return n;
    }

    private static JSONObject message(String[] m) throws JSONException {
        return new JSONObject().put("id", m[0]).put("text", m[1]).put("outgoing", Boolean.parseBoolean(m[2])).put("attachments", new JSONArray());
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", message)));
    }
}
