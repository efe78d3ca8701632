package com.norbevia.android.ui.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The device's clipboard as the home page modules use it: a code is copied as plain text, and
 * the text it holds is read back.
 */
public class ClipboardService {

    private final Context context;

    public ClipboardService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * The clipboard's first item as text; "" when it holds nothing.
     */
    public String getText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
