package com.norbevia.android.presentation.pdp.subpage.di;

import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;

/**
 * Builds the objects of a property details subpage from the property and the search it was found
 * by, and injects them into the subpage.
 */
public interface PdpSubpageBuilder {

    PdpSubpageBuilder propertyId(long propertyId);

    PdpSubpageBuilder searchFormHistory(SearchFormHistory searchFormHistory);

    PdpSubpageBuilder searchModel(SearchModel searchModel);

    void inject(PdpSubpageBaseActivity activity);
}
