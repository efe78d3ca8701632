/*
 * Builds VoiceSearchModel on the Robolectric application and calls startListening in two network
 * states. It reads the recognition state, recording flag, audio level and recognized text through
 * the model's getters.
 */
package com.norbevia.android.presentation.search.form.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.norbevia.android.presentation.search.form.helper.VoiceRecognition.VoiceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Voice input's model: offline, listening ends at once in the connection error; online, the speech
 * server's failure (the stand-in's server can't be reached) is a connection error too, after which
 * listening can start again.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchModelTest {

    @Test
    public void startListeningOfflineIsAConnectionError() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device offline for the model.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VoiceSearchModel model = new VoiceSearchModel(context);

        model.startListening();

        // The error is present right after the call with no looper idling, and the audio level
        // reads 0.
        assertEquals(VoiceState.CONNECTION_ERROR, model.getRecognitionState().getValue());
        assertFalse(model.isRecording());
        assertEquals(0f, model.getAudioLevel().getValue(), 0f);
    }

    @Test
    public void serverErrorWhileListeningIsAConnectionError() {
        VoiceSearchModel model = new VoiceSearchModel(RuntimeEnvironment.getApplication());

        model.startListening();
        assertTrue(model.isRecording());
        // Online, recording starts and the state stays null until the main looper runs; the
        // failure is only delivered by the idle below.
        assertNull(model.getRecognitionState().getValue());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(VoiceState.CONNECTION_ERROR, model.getRecognitionState().getValue());
        assertFalse(model.isRecording());
        // No text is recognized on the failure path.
        assertNull(model.getRecognizedText().getValue());
    }
}
