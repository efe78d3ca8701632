/*
 * Shares plain text by wrapping an ACTION_SEND intent in a system chooser, titled from a string
 * resource, so the user picks the receiving app each time.
 */
package com.norbevia.android.presentation.common.share.launcher;

import android.content.Context;
import android.content.Intent;

import com.norbevia.android.R;

/**
 * Shares a text through the app the user picks.
 */
public class ShareLauncher {

    private final Context context;

    public ShareLauncher(Context context) {
        this.context = context;
    }

    public void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.trp_det_share_chooser_title)));
    }
}
