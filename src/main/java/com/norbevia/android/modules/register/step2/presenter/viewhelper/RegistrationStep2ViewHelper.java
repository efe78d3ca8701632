/*
 * Applies presenter decisions to the step-two screen: shows or hides the rewards section, shows
 * field error messages, toggles the submit button and attaches listeners. Error display reads the
 * map built by Step2ErrorMessageBuilder through its two key strings and then scrolls the form.
 * Every method works through RegistrationStep2View getters and keeps no state of its own.
 */
package com.norbevia.android.modules.register.step2.presenter.viewhelper;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;

import java.util.Map;

public final class RegistrationStep2ViewHelper {
    private RegistrationStep2ViewHelper() {

    }

    /**
     * When the rewards section is not shown it uses GONE, so it takes no layout space.
     */
    public static void initView(RegistrationStep2View view, boolean showWelcomeRewards) {
        view.getWrContainer().setVisibility((showWelcomeRewards ? View.VISIBLE : View.GONE));
    }

    /**
     * Both fields are always updated, so a missing key clears that field's old error and hides its
     * container. For example, a map holding only "password" shows the password error and hides the
     * confirm-password one.
     */
    public static void synchronizeViewFromErrors(RegistrationStep2View view, Map<String, String> errors) {
        setPasswordErrorText(view, errors.get("password"));
        setConfirmPasswordErrorText(view, errors.get("confirmPassword"));
        scrollToErrors(view);
    }

    public static void setSubmitEnabled(RegistrationStep2View view, boolean isChecked) {
        view.getSubmit().setEnabled(isChecked);
    }

    public static void setPasswordErrorText(RegistrationStep2View view, String errorMessage) {
        view.getPasswordError().setText(errorMessage);
        // Only null hides the container; an empty string would still show it, with blank text.
        view.getPasswordErrorContainer().setVisibility(errorMessage == null ? View.GONE : View.VISIBLE);
    }

    public static void setConfirmPasswordErrorText(RegistrationStep2View view, String errorMessage) {
        view.getConfirmPasswordError().setText(errorMessage);
        view.getConfirmPasswordErrorContainer().setVisibility(errorMessage == null ? View.GONE : View.VISIBLE);
    }

    public static void setTcPrivacyAgreeListener(RegistrationStep2View view, OnCheckedChangeListener listener) {
        view.getTcPrivacyAgree().setOnCheckedChangeListener(listener);
    }

    public static void setSubmitListener(RegistrationStep2View view, OnClickListener listener) {
        view.getSubmit().setOnClickListener(listener);
    }

    public static void setWelcomeRewardsAboutListener(RegistrationStep2View view, OnClickListener listener) {
        view.getWelcomeRewardsAbout().setOnClickListener(listener);
    }

    public static void setWelcomeRewardsTcListener(RegistrationStep2View view, OnClickListener listener) {
        view.getWelcomeRewardsTc().setOnClickListener(listener);
    }

    public static void setTcListener(RegistrationStep2View view, OnClickListener listener) {
        view.getTc().setOnClickListener(listener);
    }

    public static void setPrivacyListener(RegistrationStep2View view, OnClickListener listener) {
        view.getPrivacy().setOnClickListener(listener);
    }

    /**
     * The cancel listener is attached to the home control.
     */
    public static void setCancelListener(RegistrationStep2View view, OnClickListener listener) {
        view.getHome().setOnClickListener(listener);
    }

    /**
     * The scroll target is the terms control's position in window coordinates, used directly as
     * the scroll view's x and y.
     */
    private static void scrollToErrors(RegistrationStep2View view) {
        int[] location = new int[2];
        view.getTc().getLocationInWindow(location); // fills in the x and y
                                                        // position of the view in its window
        view.getScrollView().scrollTo(location[0], location[1]);
    }
}
