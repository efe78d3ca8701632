/*
 * Finds the share dialog's three button views once in the given container and hands them out, so
 * callers attach listeners without repeating the lookups.
 */
package com.norbevia.android.ui.common.share.view.holder;

import android.view.View;

import com.norbevia.android.R;

/**
 * The share dialog's three buttons.
 */
public class ShareButtonsHolder {

    private final View firstShareButton;
    private final View secondShareButton;
    private final View thirdShareButton;

    public ShareButtonsHolder(View container) {
        // findViewById returns null for an id the container lacks, so a getter can return null.
        firstShareButton = container.findViewById(R.id.share_first_button);
        secondShareButton = container.findViewById(R.id.share_second_button);
        thirdShareButton = container.findViewById(R.id.share_third_button);
    }

    public View getFirstShareButton() {
        return firstShareButton;
    }

    public View getSecondShareButton() {
        return secondShareButton;
    }

    public View getThirdShareButton() {
        return thirdShareButton;
    }
}
