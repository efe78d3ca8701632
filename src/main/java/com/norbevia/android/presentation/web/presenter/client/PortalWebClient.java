package com.norbevia.android.presentation.web.presenter.client;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.navigation.NavigationBuilderImpl;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

/**
 * The customer care portal's navigation, with the listener of the portal's session states.
 */
public class PortalWebClient extends NavigationBuilderImpl {

    /**
     * The portal screen, told of the session's states.
     */
    public interface PortalListener {

        void onSessionReset();

        void onReloadRequested();

        void onSessionLocked();

        void onSignedIn();
    }

    private final PortalListener portalListener;

    public PortalWebClient(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers, PortalListener portalListener) {
        super(webViewHolder, activity, pageControllers);
        this.portalListener = portalListener;
    }
}
