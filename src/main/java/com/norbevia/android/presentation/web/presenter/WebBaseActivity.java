package com.norbevia.android.presentation.web.presenter;

import android.os.Bundle;

/**
 * Base of the phone web screens that are their own navigation root: the embedded browser with a
 * toolbar, whose dependencies a screen fills in initDependencies (calling super first), with an
 * analytics page name and a toolbar title of its own.
 */
public abstract class WebBaseActivity extends EmbeddedBrowserWithToolbarActivity {

    @Override
    protected final void injectDependencies() {
        initDependencies();
    }

    /**
     * Fills the fields of every embedded browser; a screen adds its own after calling super.
     */
    protected void initDependencies() {
        super.injectDependencies();
    }

    /**
     * The page name the screen is reported under.
     */
    public abstract String getPageName();

    /**
     * The title the screen shows in its toolbar.
     */
    protected abstract String getToolbarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getToolbarTitle());
    }
}
