package com.norbevia.android.presentation.pdp.subpage.base.router;

import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.pdp.subpage.di.PdpSubpageBuilder;

/**
 * Writes the subpage base's package-private fields, as Dagger's generated injector does: the
 * builder that navigate hands the property and search to.
 */
public final class PdpSubpageBaseActivity_MembersInjector {

    private PdpSubpageBaseActivity_MembersInjector() {
    }

    public static void injectBuilder(PdpSubpageBaseActivity instance, PdpSubpageBuilder builder, long propertyId,
                                     SearchFormHistory searchFormHistory, SearchModel searchModel) {
        instance.builder = builder;
        instance.propertyId = propertyId;
        instance.searchFormHistory = searchFormHistory;
        instance.searchModel = searchModel;
    }
}
