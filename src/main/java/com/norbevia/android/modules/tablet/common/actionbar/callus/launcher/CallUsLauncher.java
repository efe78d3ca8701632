package com.norbevia.android.modules.tablet.common.actionbar.callus.launcher;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;

/**
 * Shows the call-us details (the customer service number) from a tablet action bar item.
 */
public final class CallUsLauncher {

    private CallUsLauncher() {
    }

    /**
     * @param anchor the view of the tapped action item (absent when the item has no view)
     */
    public static void show(Activity activity, View anchor) {
        String phoneNumber = new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce()).formatPhoneNumber(activity, null);
        DialogFactory.showAlertDialog(activity, activity.getString(R.string.call_us_dialog_title), phoneNumber, null);
    }
}
