package com.norbevia.android.ui.homepage.modules.needahotel.router;

import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Where the "need a hotel" module leads: the search results for its search.
 */
public interface NeedAHotelNativeRouter {

    void navigateToSrp(SearchModel searchModel);
}
