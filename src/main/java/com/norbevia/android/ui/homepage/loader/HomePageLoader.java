package com.norbevia.android.ui.homepage.loader;

/**
 * The home screen's loading state that its layout binds: loading until loaded, reloading on each
 * resume after the first.
 */
public class HomePageLoader {

    private boolean loading;
    private int loads;

    public void load() {
        loading = true;
        loads++;
    }

    public void onResume() {
        if (loads > 0 && !loading) {
            load();
        }
    }

    public void onLoaded() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
