/*
 * Writes cancel settings holding mode options and their intent message to a byte array with
 * ObjectOutputStream, then reads them back with ObjectInputStream. Equality with the copy, a
 * distinct instance, needs every nested object to be serializable and to compare by content. The
 * last three settings constructor arguments stay null, so null references are part of what is
 * written.
 */
package com.norbevia.android.logic.api.renvonix.model.cpmp;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.RenvoNixCancelIntentMessage;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Cancel settings with their mode options go through Java serialization, as into a bundle, and come back equal. */
public class RenvoNixContextCancelSettingsTest {

    @Test
    public void settingsWithModeOptionsSerialize() throws Exception {
        // The last two intent arguments are null, and they are written as null references.
        RenvoNixCancelIntentMessage intent = new RenvoNixCancelIntentMessage("CANCEL", "LODGING", "prepare", "7123", null, null);
        RenvoNixContextCancelSettings settings = new RenvoNixContextCancelSettings(
                new RenvoNixContextCancelModeOptions("CREATE_CONVERSATION", intent), null, null, null);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes its internal buffer into bytes before
        // toByteArray reads them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(settings);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            RenvoNixContextCancelSettings back = (RenvoNixContextCancelSettings) in.readObject();
            assertEquals(settings, back);
            // The launch point is not among the constructor arguments, yet it reads as
            // cancelButton on the copy after the round trip.
            assertEquals("cancelButton", back.getAnalyticsData().getLaunchPoint());
        }
    }
}
