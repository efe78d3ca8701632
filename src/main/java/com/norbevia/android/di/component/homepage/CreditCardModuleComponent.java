package com.norbevia.android.di.component.homepage;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.presentation.homepage.modules.creditcard.view.CreditCardModuleFragment;
import com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel.CreditCardViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardNavigator;

/**
 * The home screen's credit card module: its view model, which opens the credit card application
 * in the credit card browser. The module is shown when the credit card offer's MVT switch (which
 * also badges the More menu's credit card row) is on.
 */
public final class CreditCardModuleComponent {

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
        boolean openFromHome = AppComponent.AppComponentHelper.get(activity).mvtConfig().isFeatureOn(MvtFeature.CREDIT_CARD_BADGING_SWITCH);
        fragment.viewModel = new CreditCardViewModel(activity, () -> {
            CreditCardNavigator navigator = new CreditCardNavigator();
            navigator.init();
            navigator.prepare();
            navigator.navigate(activity);
        }, openFromHome);
    }
}
