/*
 * Looks up the secret price module's close button once in the given view and hands it out for
 * click handling.
 */
package com.norbevia.android.presentation.homepage.modules.secretprice.view;

import android.view.View;

import com.norbevia.android.R;

/**
 * The secret price module's views: its close button.
 */
public class SecretPriceModuleView {

    private final View closeButton;

    public SecretPriceModuleView(View view) {
        // Null if the view has no child with this id.
        closeButton = view.findViewById(R.id.secretPriceClose);
    }

    public View getCloseButton() {
        return closeButton;
    }
}
