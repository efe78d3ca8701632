package com.norbevia.android.presentation.common.speech;

import com.ixnotec.speechkit.Session;
import com.ixnotec.speechkit.Transaction;

/**
 * Opens speech sessions and starts their recognitions.
 */
public final class SpeechKitHelper {

    private SpeechKitHelper() {
    }

    public static Session createSession() {
        return new Session();
    }

    /**
     * Starts listening on the session; the listener hears of the recording and its result.
     */
    public static Transaction startRecognition(Session session, Transaction.Listener listener) {
        return session.recognize(listener);
    }
}
