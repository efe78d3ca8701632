/*
 * Looks up the Facebook connect form's user name field, password field and connect button once,
 * from the view given to the constructor, and hands out those same instances afterwards.
 */
package com.norbevia.android.ui.auth.signin.presenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbevia.android.R;

/**
 * The Facebook connect form's fields and button.
 */
public class FacebookConnectViewHolder {

    private final EditText userNameField;
    private final EditText passwordField;
    private final Button connectButton;

    /**
     * Each lookup is null if the view has no child with that id.
     */
    public FacebookConnectViewHolder(View view) {
        userNameField = view.findViewById(R.id.facebook_connect_user_name);
        passwordField = view.findViewById(R.id.facebook_connect_password);
        connectButton = view.findViewById(R.id.facebook_connect_button);
    }

    public EditText getUserNameField() {
        return userNameField;
    }

    public EditText getPasswordField() {
        return passwordField;
    }

    public Button getConnectButton() {
        return connectButton;
    }
}
