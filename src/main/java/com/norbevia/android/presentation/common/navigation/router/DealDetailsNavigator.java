package com.norbevia.android.presentation.common.navigation.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.merch.model.Destination;
import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * Leads from a sale to its deals: the search form, with the sale's details in its search
 * parameters (SearchParamDTO's saleDetails, which the search form's query model carries).
 */
public class DealDetailsNavigator {

    private static final String SEARCH_FORM = "com.norbevia.android.presentation.search.form.router.SearchFormActivity";

    public NavigationRequest navigate(Activity activity, Destination destination, SaleDetails saleDetails) {
        SearchParamDTO params = new SearchParamDTO();
        params.setSaleDetails(saleDetails);
        return new NavigationRequest(activity, new Intent().setClassName(activity, SEARCH_FORM)
                .putExtra(IntentExtraKey.SEARCH_PARAMS.getKey(), params));
    }
}
