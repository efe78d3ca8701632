/*
 * Builds the survey dialog's web handler with its arguments in a different order, view first and
 * then activity, and passes them on unchanged.
 */
package com.norbevia.android.presentation.web.presenter.webhandler;

import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.presentation.web.presenter.handler.common.OpinionLabHandler;
import com.norbevia.android.presentation.web.view.OpinionLabWebView;

import java.util.List;

/**
 * The survey dialog's web handler, made with the dialog's handlers.
 */
public class OpinionLabWebPresenter extends OpinionLabWebHandler {

    public OpinionLabWebPresenter(OpinionLabWebView webView, BaseActivity activity, List<OpinionLabHandler> handlers) {
        // The parent copies the list's elements, so later changes to the caller's list are not
        // seen, and a null list gives no handlers.
        super(activity, webView, handlers);
    }
}
