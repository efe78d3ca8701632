/*
 * Builds a hotel share's text: the hotel's name, a newline, then its page address from SharedInfo,
 * for ContentShareAction to send.
 */
package com.norbevia.android.ui.common.share.action.content;

import android.app.Activity;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;

/**
 * A shared hotel: its name and address.
 */
public class PdpShareContent implements ShareContent {

    private final Activity activity;

    public PdpShareContent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getText(SharedInfo sharedInfo) {
        return sharedInfo.getHotelName() + "\n" + sharedInfo.getHotelURL();
    }
}
