/*
 * Controls the home page credit card module: on each resume it shows the module when openFromHome
 * is true and hides it otherwise, then reports the module as loaded in either case, while
 * openApplication hands off straight to the credit card router.
 */
package com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel;

import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.feature.homepage.modules.creditcard.router.CreditCardRouter;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import kotlin.jvm.internal.Intrinsics;

public final class CreditCardViewModel extends HomePageModuleViewModel {
    private final CreditCardRouter creditCardRouter;
    /**
     * Fixed at construction, so every resume makes the same show or hide choice.
     */
    private final boolean openFromHome;

    public CreditCardViewModel(HomePageRouter homePageRouter, CreditCardRouter router, boolean openFromHome) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(router, "router");
        this.creditCardRouter = router;
        this.openFromHome = openFromHome;
    }

    @Override
    public void onResumed() {
        if (this.openFromHome) {
            show();
        } else {
            hide();
        }
        notifyModuleLoaded(ModuleType.CREDIT_CARD.toString());
    }

    public final void openApplication() {
        this.creditCardRouter.openApplication();
    }
}
