package com.norbevia.android.di.component.settings.continent;

import com.norbevia.android.presentation.settings.continent.presenter.ContinentActivity;

/**
 * The continent list's objects: it has none of its own (its list is the fixed continent catalog).
 */
public final class ContinentActivityComponent {

    private ContinentActivityComponent() {
    }

    public static ContinentActivityComponent create(ContinentActivity activity) {
        return new ContinentActivityComponent();
    }

    public void inject(ContinentActivity activity) {
    }
}
