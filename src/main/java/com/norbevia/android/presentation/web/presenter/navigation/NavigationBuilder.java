package com.norbevia.android.presentation.web.presenter.navigation;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

import java.util.List;

/**
 * Takes every event of an embedded browser's web view, with the screen's page controllers.
 */
public interface NavigationBuilder extends NavigationHandler.UrlLoadingListener, NavigationHandler.PageStartedListener,
        NavigationHandler.PageFinishedListener, NavigationHandler.ErrorListener, NavigationHandler.ProgressListener,
        NavigationHandler.TitleListener, NavigationHandler.PageDownloadListener {

    void setAdditionalPageControllers(List<PageController> pageControllers);

    /**
     * The decoded address that the screen was opened with.
     */
    void setDecodedUrl(String decodedUrl);
}
