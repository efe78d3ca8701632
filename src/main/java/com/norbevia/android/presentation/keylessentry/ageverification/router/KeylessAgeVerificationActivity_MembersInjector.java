/*
 * Hands the age verification activity its presenter and its card view model in one static call,
 * which assigns the fields directly.
 */
package com.norbevia.android.presentation.keylessentry.ageverification.router;

import com.norbevia.android.presentation.keylessentry.ageverification.presenter.AgeVerificationPresenter;
import com.norbevia.android.presentation.keylessentry.ageverification.viewmodel.AgeVerificationViewModel;

/**
 * Sets the age verification screen's injected fields from outside its package.
 */
public final class KeylessAgeVerificationActivity_MembersInjector {

    private KeylessAgeVerificationActivity_MembersInjector() {
    }

    /**
     * Nothing is checked, so a null argument is stored exactly as given.
     */
    public static void injectMembers(KeylessAgeVerificationActivity instance, AgeVerificationPresenter presenter,
            AgeVerificationViewModel viewModel) {
        instance.presenter = presenter;
        instance.viewModel = viewModel;
    }
}
