package com.norbevia.android.presentation.homepage.presenter;

import androidx.lifecycle.LifecycleOwner;

/**
 * The home screen as its modules' view models see it: its lifecycle, and where a module reports
 * that it has loaded.
 */
public interface HomePageRouter extends LifecycleOwner {

    void markModuleLoaded(String feature);
}
