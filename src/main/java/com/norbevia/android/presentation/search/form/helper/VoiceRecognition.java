package com.norbevia.android.presentation.search.form.helper;

/**
 * Voice input of the search form.
 */
public final class VoiceRecognition {

    private VoiceRecognition() {
    }

    /**
     * Where a voice recognition stands.
     */
    public enum VoiceState {
        LISTENING,
        LOADING,
        RECOGNITION_ERROR,
        CONNECTION_ERROR
    }
}
