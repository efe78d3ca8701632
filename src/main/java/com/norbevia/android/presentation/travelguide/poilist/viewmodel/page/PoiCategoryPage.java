package com.norbevia.android.presentation.travelguide.poilist.viewmodel.page;

import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.poilist.viewmodel.PoiListPageViewModel;

/**
 * A page of a point-of-interest list: the section it shows and the view model of its entries.
 */
public class PoiCategoryPage {

    private final PoiSection category;
    private final PoiListPageViewModel viewModel;

    public PoiCategoryPage(PoiSection category, PoiListPageViewModel viewModel) {
        this.category = category;
        this.viewModel = viewModel;
    }

    public PoiSection getCategory() {
        return category;
    }

    public PoiListPageViewModel getViewModel() {
        return viewModel;
    }
}
