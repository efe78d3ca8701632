package com.norbevia.android.feature.common.phone;

import android.content.Context;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.ui.common.callus.data.CallUsData;

import java.util.Collections;

/**
 * The customer care phone number of the device's POS.
 */
public class CallUsTextFormatter {

    private final PhoneNumberServiceImpl phoneNumberService;

    public CallUsTextFormatter(PhoneNumberServiceImpl phoneNumberService) {
        this.phoneNumberService = phoneNumberService;
    }

    /**
     * True when the POS has a general phone number.
     */
    public boolean hasPhoneNumber() {
        String phoneNumber = phoneNumberService.getPhoneNumber(Collections.emptyList());
        return phoneNumber != null && !phoneNumber.isEmpty();
    }

    /**
     * Whether the screen offers to call customer care: when the POS has a general phone number.
     */
    public boolean isCallUsEnabled() {
        return hasPhoneNumber();
    }

    /**
     * Whether the screen offers a chat with customer care: no chat service is configured for any
     * POS of the tree, so no.
     */
    public boolean isChatEnabled() {
        return false;
    }

    /**
     * The number that the call-us dialog shows for the given screen: the POS's general phone
     * number on every screen (no screen of the tree has a number of its own).
     */
    public String formatPhoneNumber(Context context, CallUsData screenType) {
        return phoneNumberService.getPhoneNumber(Collections.emptyList());
    }
}
