package com.norbevia.android.ui.common.share.dialog.data;

/**
 * Where a share starts from.
 */
public final class ShareContext {

    private ShareContext() {
    }

    /**
     * The page shared from, by its value.
     */
    public enum Origin {
        PDP("pdp");

        private final String value;

        Origin(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
