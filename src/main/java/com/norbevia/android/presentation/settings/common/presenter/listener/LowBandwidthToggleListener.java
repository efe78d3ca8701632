/*
 * Sends each change of the switch to two collaborators in turn: the provider stores the new mode,
 * then the reporter reports it, both with the same checked value.
 */
package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.app.Activity;
import android.widget.CompoundButton;

import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;

/**
 * The low bandwidth switch: keeps the user's choice and reports it.
 */
public class LowBandwidthToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final LowBandwidthModeProvider lowBandwidthModeProvider;
    private final CallUsPresenter reporter;

    public LowBandwidthToggleListener(Activity activity, LowBandwidthModeProvider lowBandwidthModeProvider, CallUsPresenter reporter) {
        this.lowBandwidthModeProvider = lowBandwidthModeProvider;
        this.reporter = reporter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The mode is stored before the report goes out. A setChecked call from code that changes
        // the state also triggers both.
        lowBandwidthModeProvider.setLowBandwidthMode(isChecked);
        reporter.reportLowBandwidthMode(isChecked);
    }
}
