/*
 * Holds references to the sign-in screen's widgets for the code that drives the screen. The
 * constructor looks up each widget once by id in an inflated layout root, then pads the email and
 * password fields. Getters expose the stored references, which never change after construction.
 * The caller must pass a view whose layout contains these ids. A missing id makes findViewById
 * return null, and the matching getter then returns that null. A widget of the wrong type for its
 * id makes the cast throw ClassCastException while the view is being built.
 */
package com.norbevia.android.modules.authentication.model.signin.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.login.widget.LoginButton;
import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.common.widget.TypefacedButton;
import com.norbevia.android.modules.common.widget.TypefacedEditText;
import com.norbevia.android.modules.common.widget.TypefacedTextView;

public class SignInView {

    /**
     * Value in dp, converted to pixels for the current device inside applyPadding. The same value
     * is used for the top and bottom and for the left and right.
     */
    private static final int VERTICAL_PADDING = 11;

    private final LinearLayout fbProfileLayout;
    private final RoundedProfilePictureView fbUserProfileImage;
    private final LoginButton fbLoginButton;
    private final TypefacedEditText emailAddressPromptEditText;
    private final TypefacedEditText passwordPromptEditText;
    private final TypefacedButton signInButton;
    private final LinearLayout signUpLayout;
    private final TypefacedTextView signUpButton;
    private final LinearLayout fbSignInLayout;
    private final TypefacedTextView signInHeaderText;

    public SignInView(View view) {
        fbProfileLayout = (LinearLayout) view.findViewById(R.id.aut_sig_p_signin_profile_layout);
        fbUserProfileImage = (RoundedProfilePictureView) view.findViewById(R.id.aut_sig_p_signin_user_img);
        emailAddressPromptEditText = (TypefacedEditText) view.findViewById(R.id.txt_sign_in_email_address);
        passwordPromptEditText = (TypefacedEditText) view.findViewById(R.id.txt_sign_in_password);
        signInButton = (TypefacedButton) view.findViewById(R.id.aut_sig_p_signin_btn_sign_in);
        signUpLayout = (LinearLayout) view.findViewById(R.id.aut_sign_in_signup_layout);
        signUpButton = (TypefacedTextView) view.findViewById(R.id.aut_sig_p_signin_btn_sign_up);
        fbSignInLayout = (LinearLayout) view.findViewById(R.id.aut_sign_in_fb_signin_layout);
        fbLoginButton = (LoginButton) view.findViewById(R.id.fb_login_button);
        signInHeaderText = (TypefacedTextView) view.findViewById(R.id.lbl_sign_in_message);

        // Padding is set in code on just these two text fields, replacing whatever padding the
        // layout gave them.
        applyPadding(view.getContext(), emailAddressPromptEditText, passwordPromptEditText);
    }

    /**
     * Converts the dp value to pixels once and applies that one pixel value to all four sides of
     * every view passed in. Passing no views does nothing beyond the conversion.
     */
    private void applyPadding(Context context, View...views) {
        int verticalPadding = DeviceUtils.dpToPx(context, VERTICAL_PADDING);
        int horizontalPadding = DeviceUtils.dpToPx(context, VERTICAL_PADDING);
        for (View view: views) {
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    /**
     * This and the getters below return the same instances found in the constructor, so changes
     * made through them affect the live screen.
     */
    public LinearLayout getFbProfileLayout() {
        return fbProfileLayout;
    }

    public RoundedProfilePictureView getFbUserProfileImage() {
        return fbUserProfileImage;
    }

    public TypefacedButton getSignInButton() {
        return signInButton;
    }

    public TypefacedEditText getEmailAddressPromptEditText() {
        return emailAddressPromptEditText;
    }

    public TypefacedEditText getPasswordPromptEditText() {
        return passwordPromptEditText;
    }

    public LoginButton getFbLoginButton() {
        return fbLoginButton;
    }

    public TypefacedTextView getSignUpButton() {
        return signUpButton;
    }

    public LinearLayout getSignUpLayout() {
        return signUpLayout;
    }


    public LinearLayout getFbSignInLayout() {
        return fbSignInLayout;
    }
}
