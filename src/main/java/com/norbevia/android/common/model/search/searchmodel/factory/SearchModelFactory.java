package com.norbevia.android.common.model.search.searchmodel.factory;

import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;

/**
 * Base class for SearchModel factories.
 */
public abstract class SearchModelFactory {

    /**
     * Get the fully constructed SearchModel. The model could vary depending on the available and populated information passed to the factory.
     * 
     * @return the SearchModel.
     */
    public abstract SearchModel getModel();

    /**
     * Get the SearchModel constructed for use on tablet devices. This might contain additional defaults that are appropriate for tablet devices.
     * 
     * @return the SearchModel.
     */
    public abstract SearchModel getModelForTablet();

    /**
     * Enables the featured review and overview on the given builder. The current-location
     * factories already enable both in their phone model.
     */
    protected static void applyTabletDefaults(SearchModelBuilder builder) {
        builder.enableFeaturedReview()
                 .enableOverview();
    }
}
