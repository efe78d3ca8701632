/*
 * Static factory for the three step-one listeners: country selection, submit and home. The private
 * constructor blocks instantiation. Each call returns a new listener, and the first two share the
 * RegistrationContext and view passed in.
 */
package com.norbevia.android.modules.register.step1.presenter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.common.model.registration.common.RegistrationContext;

public final class RegistrationStep1ListenerFactory {

    private RegistrationStep1ListenerFactory() {
    }

    public static AdapterView.OnItemSelectedListener getCountrySelectedListener(RegistrationContext model, RegistrationStep1View view) {
        return new CountrySelectedListener(model, view);
    }

    public static View.OnClickListener getSubmitListener(Activity activity, RegistrationContext model, RegistrationStep1View view) {
        return new RegistrationStep1SubmitListener(activity, model, view);
    }

    public static View.OnClickListener getHomeListener() {
        return new GoHomeOnClickListener();
    }
}
