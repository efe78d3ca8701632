package com.norbevia.android.presentation.pdp.main.base.router;

import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.logic.pagesource.SearchSource;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;

/**
 * What the property details page's own parts ask of the page.
 */
public interface PdpRouter extends LifecycleOwner {

    boolean isPageShown();

    /**
     * Shows the page's property once its details are ready.
     */
    void showPage();

    void showError(Throwable error);

    void openAllRooms();

    void handleError(Throwable t);

    void openSearchForm();

    void showSnackbar();

    void openModifiedSearch();

    SearchSource getSearchSource();

    boolean isFromTripPlanner();

    NotifyingScrollView getScrollView();
}
