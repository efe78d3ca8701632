/*
 * Parses a JSON alert object with the generated Apollo response adapter, wraps the resulting
 * fragment in EmergencyAlertMessageResponse and checks each getter. The adapter is called between
 * beginObject and endObject, so it reads the object's fields from a reader that is already opened.
 */
package com.norbevia.android.logic.api.emergencyalert.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader;
import com.norbevia.android.api.graphql.fragment.EmergencyAlertFields;
import com.norbevia.android.api.graphql.fragment.adapter.EmergencyAlertFieldsImpl_ResponseAdapter;

import org.junit.Test;

import java.util.Arrays;

import okio.Buffer;

/** An alert read from the server's EmergencyAlertFields becomes the banner's message: missing texts are empty. */
public class EmergencyAlertMessageResponseTest {

    @Test
    public void alertFieldsFromAResponseBecomeTheMessageWithMissingTextsEmpty() throws Exception {
        // The title and the second link's text are null, which are the two places where the
        // message gives an empty string instead.
        String json = "{\"title\":null,\"description\":\"Flooding in the area\","
                + "\"links\":[{\"text\":\"Advice\",\"href\":\"https://example.org/advice\"},{\"text\":null,\"href\":\"https://example.org\"}]}";
        BufferedSourceJsonReader reader = new BufferedSourceJsonReader(new Buffer().writeUtf8(json));
        reader.beginObject();
        EmergencyAlertFields fields = EmergencyAlertFieldsImpl_ResponseAdapter.EmergencyAlertFields.INSTANCE
                .fromJson(reader, CustomScalarAdapters.Empty);
        reader.endObject();

        EmergencyAlertMessageResponse message = new EmergencyAlertMessageResponse(fields);

        assertEquals("", message.getTitle());
        assertEquals("Flooding in the area", message.getDescription());
        // The lists are compared element by element with Link.equals, in order, so each link's
        // text and href both count.
        assertEquals(Arrays.asList(new Link("Advice", "https://example.org/advice"), new Link("", "https://example.org")),
                message.getLinks());
        // Nothing in the JSON marks the alert as an advisory, and it reads as not one.
        assertFalse(message.isTravelAdvisory());
    }
}
