package com.norbevia.android.logic.athena.header.source.provider;

import java.util.Optional;

/**
 * The source part of the X-Athena header: the app the request comes from.
 */
public class AthenaSourceProvider {

    /**
     * The sources that the header names.
     */
    public enum Source {
        ANDROID_APP("android");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public Optional<Source> getSource() {
        return Optional.of(Source.ANDROID_APP);
    }
}
