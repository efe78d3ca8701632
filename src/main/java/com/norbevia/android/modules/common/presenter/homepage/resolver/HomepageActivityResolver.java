package com.norbevia.android.modules.common.presenter.homepage.resolver;

import android.app.Activity;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * The home screen that up navigation goes to.
 */
public final class HomepageActivityResolver {

    private HomepageActivityResolver() {
    }

    public static Class<? extends Activity> resolve() {
        return HomePageActivity.class;
    }
}
