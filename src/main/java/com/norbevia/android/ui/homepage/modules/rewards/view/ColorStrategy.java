package com.norbevia.android.ui.homepage.modules.rewards.view;

/**
 * The colours of the rewards module for a rewards tier: its card's background.
 */
public final class ColorStrategy {

    private final int backgroundColorRes;

    public ColorStrategy(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }
}
