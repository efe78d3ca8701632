package com.norbevia.android.presentation.web.presenter.creditcard;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the credit card browser, which builds the offer's address itself. init starts a new
 * intent and prepare points it at the browser; navigate then opens it.
 */
public class CreditCardNavigator {

    private Intent intent;

    public void init() {
        intent = new Intent();
    }

    public void prepare() {
        intent.setClassName("com.norbevia.android", CreditCardNavigator.class.getPackage().getName() + ".CreditCardBrowserActivity");
    }

    public void navigate(Activity activity) {
        activity.startActivity(intent.setPackage(activity.getPackageName()));
    }
}
