package com.norbevia.android.common.widget.card.footer;

/**
 * The footer's adapter side: the items a {@link FooterView}'s adapter holds.
 */
public final class CardFooterAdapter {

    private CardFooterAdapter() {
    }

    /**
     * An item of the footer's adapter, handed to the {@link FooterItemListener} when its view is clicked.
     */
    public static class FooterItem {
    }
}
