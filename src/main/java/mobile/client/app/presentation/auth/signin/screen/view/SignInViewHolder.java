/*
 * Looks up the sign-in form's views once from an inflated root and returns the same instances on
 * every get, so callers never search the tree again. It holds no other state and changes no view.
 */
package mobile.client.app.presentation.auth.signin.screen.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.login.widget.LoginButton;
import com.norbevia.android.R;

/**
 * The views of the sign-in form.
 */
public class SignInViewHolder {

    private final Button signInButton;
    private final View forgotPasswordView;
    private final EditText emailField;
    private final EditText passwordField;
    private final LoginButton facebookLoginButton;
    private final View connectInfoView;
    private final View defaultHeaderView;
    private final View facebookSection;
    private final ImageView profilePictureView;

    /**
     * findViewById returns null for an id missing from root's tree, so a getter can return null. A
     * view of a different class under one of these ids throws ClassCastException here, at
     * construction.
     */
    public SignInViewHolder(View root) {
        signInButton = root.findViewById(R.id.aut_sig_p_signin_btn_sign_in);
        forgotPasswordView = root.findViewById(R.id.lbl_sign_in_forgot_password);
        emailField = root.findViewById(R.id.txt_sign_in_email_address);
        passwordField = root.findViewById(R.id.txt_sign_in_password);
        // The layout must use the Facebook LoginButton class under this id, or the assignment
        // fails as above.
        facebookLoginButton = root.findViewById(R.id.fb_login_button);
        connectInfoView = root.findViewById(R.id.aut_sig_p_signin_profile_layout);
        defaultHeaderView = root.findViewById(R.id.lbl_sign_in_message);
        facebookSection = root.findViewById(R.id.aut_sign_in_fb_signin_layout);
        // The profile picture must be an ImageView; the header, info, forgot-password and
        // Facebook-section entries may be any View.
        profilePictureView = root.findViewById(R.id.aut_sig_p_signin_user_img);
    }

    public Button getSignInButton() {
        return signInButton;
    }

    public View getForgotPasswordView() {
        return forgotPasswordView;
    }

    public EditText getEmailField() {
        return emailField;
    }

    public EditText getPasswordField() {
        return passwordField;
    }

    public LoginButton getFacebookLoginButton() {
        return facebookLoginButton;
    }

    public View getConnectInfoView() {
        return connectInfoView;
    }

    public View getDefaultHeaderView() {
        return defaultHeaderView;
    }

    public View getFacebookSection() {
        return facebookSection;
    }

    public ImageView getProfilePictureView() {
        return profilePictureView;
    }
}
