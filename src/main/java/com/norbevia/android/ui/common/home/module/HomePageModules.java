package com.norbevia.android.ui.common.home.module;

import android.app.Activity;

import java.util.List;

import timber.log.Timber;

/**
 * The modules the home screen shows for one user state, in their order.
 */
public class HomePageModules {

    private final Activity activity;
    private final List<String> modules;
    private boolean prepared;

    public HomePageModules(Activity activity, List<String> modules) {
        this.activity = activity;
        this.modules = modules;
    }

    public void prepare() {
        prepared = true;
    }

    public void display() {
        if (prepared) {
            Timber.d("%s shows modules %s", activity.getClass().getSimpleName(), modules);
        }
    }
}
