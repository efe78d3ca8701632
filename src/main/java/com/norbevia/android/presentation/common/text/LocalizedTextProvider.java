package com.norbevia.android.presentation.common.text;

/**
 * Gives a text in the app's current language.
 */
public interface LocalizedTextProvider {

    String getLocalizedText();
}
