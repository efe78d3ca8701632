package com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.view;

import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestinationsResult;

/**
 * The recommended destinations module as its presenter sees it: it is handed the destinations
 * loaded, and asks for them again on a retry.
 */
public interface RecommendedDestinationsView {

    void onDestinationsLoaded(RecommendedDestinationsResult destinations);

    void onRetry();
}
