package com.norbevia.android.presentation.web.presenter.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Opens the credit card browser, which builds the offer's address itself. init starts a new
 * intent and prepare points it at the browser; navigate then opens it.
 */
public class CreditCardNavigator {

    private Intent intent;
    private boolean clearTop;

    public void init() {
        intent = new Intent();
    }

    public void prepare() {
        intent.setClassName("com.norbevia.android", CreditCardNavigator.class.getPackage().getName() + ".CreditCardBrowserActivity");
    }

    public void navigate(Activity activity) {
        activity.startActivity(intent.setPackage(activity.getPackageName()));
    }

    /**
     * The next open starts without the browser's session cookies.
     */
    public void clearSession() {
        CookieManager.getInstance().removeSessionCookies(null);
    }

    /**
     * The next open loads the pages afresh, without the web views' stored data.
     */
    public void clearCache() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * The next open replaces the browser already open, with its history.
     */
    public void clearHistory() {
        clearTop = true;
    }

    public void open(Activity activity) {
        init();
        prepare();
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            clearTop = false;
        }
        navigate(activity);
    }
}
