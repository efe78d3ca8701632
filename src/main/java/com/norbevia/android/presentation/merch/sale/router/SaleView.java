package com.norbevia.android.presentation.merch.sale.router;

/**
 * The sale screen, as its presenter drives it.
 */
public interface SaleView {

    void showDialog(String content);

    void hideLoading();

    void showLogin();

    void showError();
}
