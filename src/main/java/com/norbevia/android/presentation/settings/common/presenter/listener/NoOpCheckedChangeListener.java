package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.widget.CompoundButton;

/**
 * Takes a switch's changes and does nothing with them.
 */
public class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
