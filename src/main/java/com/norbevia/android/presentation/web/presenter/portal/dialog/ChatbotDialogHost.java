package com.norbevia.android.presentation.web.presenter.portal.dialog;

/**
 * The chat info panel, as its layout's close button sees it.
 */
public interface ChatbotDialogHost {

    void dismiss();
}
