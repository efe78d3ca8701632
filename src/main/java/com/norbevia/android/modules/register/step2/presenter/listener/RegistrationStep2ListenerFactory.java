/*
 * Supplies the listeners that the step-two screen wires to its controls. Each static method
 * returns a new instance. Navigation listeners take no arguments, while the submit and agreement
 * listeners capture the view, and for submit also the model, that they act on.
 */
package com.norbevia.android.modules.register.step2.presenter.listener;

import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.navigation.listener.StartPrivacyPolicyActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartTermsAndConditionsActivityListener;
import com.norbevia.android.modules.common.navigation.listener.WelcomeRewardsAboutListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;

public final class RegistrationStep2ListenerFactory {

    private RegistrationStep2ListenerFactory() {

    }

    public static OnClickListener getPrivacyListener() {
        return new StartPrivacyPolicyActivityListener();
    }

    /**
     * The observer must also be an Activity, because the submit listener casts it to reach the
     * Application for analytics when validation fails.
     */
    public static OnClickListener getSubmitListener(AsyncTaskObserver<? super RegistrationResult> observer, RegistrationContext model,
            RegistrationStep2View view) {
        return new RegistrationStep2SubmitListener(observer, model, view);
    }

    public static OnClickListener getTcListener() {
        return new StartTermsAndConditionsActivityListener();
    }

    /**
     * The returned listener keeps the submit button's enabled state equal to the checked state of
     * the agreement checkbox.
     */
    public static OnCheckedChangeListener getTcPrivacyAgreeListener(RegistrationStep2View view) {
        return new TcPrivacyAgreeListener(view);
    }

    public static OnClickListener getWelcomeRewardsAboutListener() {
        return new WelcomeRewardsAboutListener();
    }

    public static OnClickListener getWelcomeRewardsTcListener() {
        // Builds the step-two terms listener, which opens the configured terms URL in the embedded
        // browser.
        return new WelcomeRewardsTcListener();
    }

    public static OnClickListener getHomeListener() {
        return new GoHomeOnClickListener();
    }

}
