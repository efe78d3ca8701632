package com.norbevia.android.modules.info.phonenumbers.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.modules.info.phonenumbers.view.PhoneNumbersViews;

/**
 * A tap on one of the phone numbers screen's numbers opens the dialer with the number that the
 * tapped text shows; a text that shows no number opens nothing.
 */
public class PhoneNumberClickListener implements View.OnClickListener {

    private final Activity activity;

    public PhoneNumberClickListener(Activity activity, PhoneNumbersViews views, PageType page) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String number = ((TextView) v).getText().toString().trim();
        if (!number.isEmpty()) {
            // ACTION_DIAL only fills in the dialer; the user places the call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))));
        }
    }
}
