package com.norbevia.android.di.component.homepage;

import android.content.Intent;

import com.norbevia.android.presentation.homepage.modules.creditcard.view.CreditCardModuleFragment;
import com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel.CreditCardViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * The home page credit card module's objects: its view model, with the home screen as its
 * HomePageRouter and a router that opens the credit card application's browser screen.
 */
public class CreditCardModuleComponent {

    public static final Builder builder = new Builder();

    public static final class Builder {

        private Builder() {
        }

        public CreditCardModuleComponent build(HomePageActivity activity) {
            return new CreditCardModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private CreditCardModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(CreditCardModuleFragment fragment) {
        // The module sits on the home screen, so the application opens from home.
        fragment.viewModel = new CreditCardViewModel(activity, () -> activity.startActivity(new Intent().setClassName(activity,
                "com.norbevia.android.presentation.web.presenter.creditcard.CreditCardBrowserActivity")), true);
    }
}
