/*
 * Abstract base for property subpage activities that also act as their own router. navigate hands
 * the stored property id, search form history and search model to the builder and injects this
 * activity, so the builder and all three fields must be assigned before navigate runs.
 */
package com.norbevia.android.presentation.pdp.subpage.base.router;

import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.pdp.subpage.di.PdpSubpageBuilder;

public abstract class PdpSubpageBaseActivity extends HcomBaseActivity implements PdpSubpageRouter {

    PdpSubpageBuilder builder;

    long propertyId;
    SearchModel searchModel;
    SearchFormHistory searchFormHistory;

    @Override
    public void navigate() {
        builder.propertyId(propertyId)
               .searchFormHistory(searchFormHistory)
               .searchModel(searchModel)
               .inject(this);
    }
}
