package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import com.norbevia.android.presentation.common.choice.presenter.ChoicePresenter;

/**
 * Sets the choice screen's injected fields from outside its package.
 */
public final class ChoiceActivity_MembersInjector {

    private ChoiceActivity_MembersInjector() {
    }

    public static void injectPresenter(ChoiceActivity instance, ChoicePresenter presenter) {
        instance.presenter = presenter;
    }
}
