package com.norbevia.android.ui.pdp.card.hero.state;

/**
 * Takes what the gallery hands back to the hero card.
 */
public interface GalleryResultHandler {
}
