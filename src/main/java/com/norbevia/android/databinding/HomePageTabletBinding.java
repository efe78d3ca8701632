package com.norbevia.android.databinding;

import android.view.View;

/**
 * Binding of layout/home_page_tablet: the same views and bindings as layout/home_page_phone's.
 */
public class HomePageTabletBinding extends HomePagePhoneBinding {

    protected HomePageTabletBinding(View root) {
        super(root);
    }

    public static HomePageTabletBinding bind(View root) {
        return new HomePageTabletBinding(root);
    }
}
