/*
 * Hosts the keyless check-in screen: it builds its dependency component, injects itself, gives the
 * injected presenter to the inflated data binding, and ties the presenter's start and stop to the
 * activity's visible lifecycle. The presenter field is only filled by injection, so
 * onBindingInflated and onStart both rely on injectDependencies having run first.
 */
package com.norbevia.android.presentation.keylessentry.checkin.router;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessEntryCheckInBinding;
import com.norbevia.android.dependency.injection.component.KeylessEntryCheckInComponent;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.keylessentry.checkin.presenter.KeylessEntryCheckInPresenter;

public class KeylessEntryCheckInActivity extends HcomBaseActivity implements KeylessEntryCheckInView {
    KeylessEntryCheckInPresenter presenter;
    KeylessEntryCheckInComponent injector;

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        // The presenter stops before the superclass stop runs, the reverse of onStart, where super
        // runs first and the presenter then starts.
        presenter.stop();
        super.onStop();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();

        // The built component stays in the injector field after it has injected this activity.
        injector = KeylessEntryCheckInComponent.Builder.create(this);
        injector.inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);
        ((KeylessEntryCheckInBinding) binding).setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyless_entry_check_in_activity;
    }
}
