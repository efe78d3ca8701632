package com.norbevia.android.presentation.search.result.router;

import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip;

/**
 * A page that lists search results and opens the strikethrough price tooltip: the page it
 * reports the tooltip under.
 */
public interface SearchResultRouter {

    StrikethroughPriceToolTip.Page getTrackingPage();
}
