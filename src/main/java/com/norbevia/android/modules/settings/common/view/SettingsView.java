/*
 * Looks up the settings screen's widgets once from a Window and hands them out through getters, so
 * presenter code works with typed widgets instead of repeating findViewById calls.
 */
package com.norbevia.android.modules.settings.common.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

public class SettingsView {

    /**
     * Typed as a ViewGroup rather than a Button, so the layout element behind this id must be a
     * container; any other widget type fails the cast in the constructor.
     */
    private final ViewGroup yourCounryButton;
    private final TextView yourCounryText;
    private final ImageButton home;
    private final TextView versionText;
    private final CheckBox rememberMySignInStatusCheckBox;
    private final CheckBox useMyCurrentLocationCheckBox;
    private final Button signOutButton;

    /**
     * findViewById is called on the Window, so it searches the window's whole view hierarchy;
     * construct this only after the layout is set, otherwise the lookups return null and the
     * getters hand out null.
     */
    public SettingsView(Window view) {
        yourCounryButton = (ViewGroup) view.findViewById(R.id.set_com_p_settings_btn_your_country);
        yourCounryText = (TextView) view.findViewById(R.id.set_com_p_settings_txt_your_country);
        // The same home id is also looked up by ContinentsView.
        home = (ImageButton) view.findViewById(R.id.common_btn_home);
        versionText = (TextView) view.findViewById(R.id.set_com_p_settings_txt_version_number);
        rememberMySignInStatusCheckBox = (CheckBox) view.findViewById(R.id.set_com_p_settings_chb_remember_my_sign_in_status);
        useMyCurrentLocationCheckBox = (CheckBox) view.findViewById(R.id.set_com_p_settings_chb_use_my_current_location);
        signOutButton = (Button) view.findViewById(R.id.set_com_p_settings_btn_sign_out);
    }

    public ViewGroup getYourCounryButton() {
        return yourCounryButton;
    }

    public TextView getYourCounryText() {
        return yourCounryText;
    }

    public ImageButton getHome() {
        return home;
    }

    public TextView getVersionText() {
        return versionText;
    }

    public CheckBox getRememberMySignInStatusCheckBox() {
        return rememberMySignInStatusCheckBox;
    }

    public CheckBox getUseMyCurrentLocationCheckBox() {
        return useMyCurrentLocationCheckBox;
    }

    public Button getSignOutButton() {
        return signOutButton;
    }
}
