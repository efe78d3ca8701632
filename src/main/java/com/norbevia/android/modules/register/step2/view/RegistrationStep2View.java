/*
 * Looks up every widget of the second registration screen once, from the window passed to the
 * constructor, and keeps the references in final fields that callers read through getters. No
 * listeners, text or state are set here, so any behaviour comes from the code that reads these
 * getters.
 */
package com.norbevia.android.modules.register.step2.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Holds references to all widgets used in Registration Step 2 View.
 */
public class RegistrationStep2View {

    /**
     * Three opt-in checkboxes whose checked state is read by callers; this class never checks or
     * unchecks them.
     */
    private final CheckBox welcomeRewardsSignup;
    private final CheckBox communicationPrefsSignup;
    private final CheckBox tcPrivacyAgree;
    
    /**
     * The two password inputs; comparing them is left to callers.
     */
    private final EditText password;
    private final EditText confirmPassword;

    private final Button submit;
    
    /**
     * Each error label and the FrameLayout around it are held separately, so a caller can change
     * the text and the container independently.
     */
    private final TextView passwordError;
    private final TextView confirmPasswordError;
    private final FrameLayout passwordErrorContainer;
    private final FrameLayout confirmPasswordErrorContainer;
    
    private final Button welcomeRewardsAbout;
    private final Button welcomeRewardsTc;
    private final Button tc;
    private final Button privacy;
    /**
     * Uses a layout id shared with other screens; CancellationPolicyView looks up the same
     * common_btn_home id.
     */
    private final ImageButton home;
    private final ScrollView scrollView;
    private final ViewGroup wrContainer;

    /**
     * Must run after the window's content view is set. Window.findViewById returns null for an id
     * that is not in the current hierarchy, and each cast throws ClassCastException if the layout
     * declares a different widget type for that id.
     */
    public RegistrationStep2View(Window view) {

        welcomeRewardsSignup = (CheckBox)view.findViewById(R.id.register_2_welcome_rewards_signup);
        communicationPrefsSignup = (CheckBox)view.findViewById(R.id.register_2_communication_prefs_signup);
        tcPrivacyAgree = (CheckBox)view.findViewById(R.id.register_2_tc_privacy_agree);

        password = (EditText)view.findViewById(R.id.register_2_password);
        confirmPassword = (EditText)view.findViewById(R.id.register_2_confirm_password);

        submit = (Button)view.findViewById(R.id.register_2_submit);

        passwordError = (TextView)view.findViewById(R.id.register_2_password_error);
        confirmPasswordError = (TextView)view.findViewById(R.id.register_2_confrim_password_error);
        
        passwordErrorContainer = (FrameLayout)view.findViewById(R.id.register_2_password_error_container);
        confirmPasswordErrorContainer = (FrameLayout)view.findViewById(R.id.register_2_confirm_password_error_container);
        
        welcomeRewardsAbout = (Button)view.findViewById(R.id.register_2_welcome_rewards_about);
        welcomeRewardsTc = (Button)view.findViewById(R.id.register_2_welcome_rewards_tc);
        tc = (Button)view.findViewById(R.id.register_2_tc);
        privacy = (Button)view.findViewById(R.id.register_2_privacy);
        home = (ImageButton)view.findViewById(R.id.common_btn_home);
        scrollView = (ScrollView)view.findViewById(R.id.register_2_scroll_view);
        // Typed as ViewGroup, so any container subclass that the layout uses under this id passes
        // the cast.
        wrContainer = (ViewGroup)view.findViewById(R.id.register_2_wr_container);
    }

    public CheckBox getWelcomeRewardsSignup() {
        return welcomeRewardsSignup;
    }

    public CheckBox getCommunicationPrefsSignup() {
        return communicationPrefsSignup;
    }

    public CheckBox getTcPrivacyAgree() {
        return tcPrivacyAgree;
    }

    public EditText getPassword() {
        return password;
    }

    public EditText getConfirmPassword() {
        return confirmPassword;
    }

    public Button getSubmit() {
        return submit;
    }

    public TextView getPasswordError() {
        return passwordError;
    }

    public TextView getConfirmPasswordError() {
        return confirmPasswordError;
    }

    public FrameLayout getPasswordErrorContainer() {
        return passwordErrorContainer;
    }
    
    public FrameLayout getConfirmPasswordErrorContainer() {
        return confirmPasswordErrorContainer;
    }

    public Button getWelcomeRewardsAbout() {
        return welcomeRewardsAbout;
    }

    public Button getWelcomeRewardsTc() {
        return welcomeRewardsTc;
    }

    public Button getTc() {
        return tc;
    }

    public Button getPrivacy() {
        return privacy;
    }
    
    public ImageButton getHome() {
        return home;
    }
    
    public ScrollView getScrollView() {
        return scrollView;
    }

    public ViewGroup getWrContainer() {
        return wrContainer;
    }
}
