package com.norbevia.android.ui.common.home.module;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import timber.log.Timber;

/**
 * The modules the home screen shows for one user state, in their order: each module's fragment
 * goes into its container of the screen's layout.
 */
public class HomePageModules {

    private final FragmentActivity activity;
    private final Map<Integer, Supplier<? extends Fragment>> modules;
    private final Map<Integer, Fragment> fragments = new LinkedHashMap<>();

    public HomePageModules(FragmentActivity activity, Map<Integer, Supplier<? extends Fragment>> modules) {
        this.activity = activity;
        this.modules = modules;
    }

    /**
     * Makes each module's fragment.
     */
    public void prepare() {
        fragments.clear();
        for (Map.Entry<Integer, Supplier<? extends Fragment>> module : modules.entrySet()) {
            fragments.put(module.getKey(), module.getValue().get());
        }
    }

    /**
     * Puts the prepared fragments into their containers, each in place of the one shown before.
     */
    public void display() {
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Map.Entry<Integer, Fragment> module : fragments.entrySet()) {
            transaction.replace(module.getKey(), module.getValue());
        }
        transaction.commit();
        Timber.d("%s shows modules %s", activity.getClass().getSimpleName(), fragments.values());
    }
}
