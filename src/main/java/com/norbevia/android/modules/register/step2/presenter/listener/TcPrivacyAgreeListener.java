/*
 * Keeps the submit button enabled only while the terms and privacy checkbox is checked, by passing
 * each checked-state change to the view helper.
 */
package com.norbevia.android.modules.register.step2.presenter.listener;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.norbevia.android.modules.register.step2.presenter.viewhelper.RegistrationStep2ViewHelper;
import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;

public class TcPrivacyAgreeListener implements OnCheckedChangeListener{

    private RegistrationStep2View view;

    public TcPrivacyAgreeListener(RegistrationStep2View view) {

        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RegistrationStep2ViewHelper.setSubmitEnabled(view, isChecked);
    }

}
