package com.norbevia.android.modules.info.phonenumbers.view;

import android.view.Window;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The phone numbers screen's texts, looked up once in the window; its content must be set first.
 */
public class PhoneNumbersViews {

    public final TextView pagePhoneNumberText;
    public final TextView tollPhoneNumberText;
    public final TextView hintText;
    public final TextView additionalInfoText;

    public PhoneNumbersViews(Window window) {
        pagePhoneNumberText = (TextView) window.findViewById(R.id.hot_pho_p_page_phone_number);
        tollPhoneNumberText = (TextView) window.findViewById(R.id.hot_pho_p_toll_phone_number);
        hintText = (TextView) window.findViewById(R.id.hot_pho_p_toll_phone_number_hint);
        additionalInfoText = (TextView) window.findViewById(R.id.hot_pho_p_additional_info);
    }
}
