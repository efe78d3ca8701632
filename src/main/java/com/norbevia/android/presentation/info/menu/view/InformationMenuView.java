package com.norbevia.android.presentation.info.menu.view;

import android.view.View;
import android.view.Window;

import com.norbevia.android.R;

/**
 * The information screen's three menu items (about, terms, privacy), looked up once in the
 * window's content; the layout must be set before it is made.
 */
public class InformationMenuView {

    private final View aboutItem;
    private final View termsItem;
    private final View privacyItem;

    public InformationMenuView(Window window) {
        aboutItem = window.findViewById(R.id.inf_p_information_menu_about_item);
        termsItem = window.findViewById(R.id.inf_p_information_menu_terms_item);
        privacyItem = window.findViewById(R.id.inf_p_information_menu_privacy_item);
    }

    public View getAboutItem() {
        return aboutItem;
    }

    public View getTermsItem() {
        return termsItem;
    }

    public View getPrivacyItem() {
        return privacyItem;
    }
}
