package com.norbevia.android.presentation.pdp.main.base.router;

import com.norbevia.android.logic.pagesource.SearchSource;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;

/**
 * What the property details page's own parts ask of the page.
 */
public interface PdpRouter {

    void handleError(Throwable t);

    void openSearchForm();

    void showSnackbar();

    void openModifiedSearch();

    SearchSource getSearchSource();

    boolean isFromTripPlanner();

    NotifyingScrollView getScrollView();
}
