/*
 * Sends a plain-text share through the system chooser. share() builds an ACTION_SEND intent whose
 * body is getText() and whose chooser title is the hotel name; subclasses override getText or wrap
 * share.
 */
package com.norbevia.android.ui.common.share.action.simple;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.share.model.item.base.ShareItem;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;

/**
 * Shares the page's address through the device's share sheet.
 */
public class SimpleShareAction implements ShareItem {

    protected final SharedInfo sharedInfo;
    protected final Activity activity;

    public SimpleShareAction(SharedInfo sharedInfo, Activity activity) {
        this.sharedInfo = sharedInfo;
        this.activity = activity;
    }

    /**
     * The default body is only the hotel's page address; subclasses replace it.
     */
    protected String getText() {
        return sharedInfo.getHotelURL();
    }

    @Override
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getText());
        activity.startActivity(Intent.createChooser(send, sharedInfo.getHotelName()));
    }
}
