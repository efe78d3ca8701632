package com.norbevia.android.logic.abtest.settings.model;

/**
 * The A/B test settings of this session. No test variants are served to this app, so each setting
 * keeps its control form (off).
 */
public class AbTestSettings {

    private static final AbTestSettings INSTANCE = new AbTestSettings();

    private final Settings settings = new Settings(false);

    /**
     * The settings of this session, shared by the screens that take none from their component.
     */
    public static AbTestSettings getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * The features that the served variants switch on.
     */
    public static final class Settings {

        private final boolean chatBotEnabled;

        public Settings(boolean chatBotEnabled) {
            this.chatBotEnabled = chatBotEnabled;
        }

        public boolean isChatBotEnabled() {
            return chatBotEnabled;
        }
    }
}
