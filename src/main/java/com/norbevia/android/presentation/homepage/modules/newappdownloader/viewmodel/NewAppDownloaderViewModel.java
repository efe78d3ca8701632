/*
 * Presents the new app downloader module on the home page: it mirrors the model's state, decides
 * visibility from two feature flags and eligibility, and turns taps into routing, clipboard and
 * analytics calls. The constructor observes the model's state with homePageRouter as lifecycle
 * owner. Each emission goes through onStateChanged, which reports the module loaded, stores any
 * non-null state, shows or hides the module and notifies bound views. The user actions read the
 * stored state for the code and the terms URL, so they use the last non-null state received, or
 * the default built in the constructor.
 */
package com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.aspect.hp.NewAppDownloaderAspect;
import com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderState;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import kotlin.jvm.internal.Intrinsics;

public final class NewAppDownloaderViewModel extends HomePageModuleViewModel implements DefaultLifecycleObserver {

    private final com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderRouter appRouter;
    private final com.norbevia.android.ui.common.clipboard.ClipboardService clipboardService;
    private final com.norbevia.android.ui.homepage.modules.shared.url.UrlCreator urlCreator;
    private final MvtConfig mvtConfig;
    private final com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderModel model;
    /**
     * Last non-null state from the model; it changes only through setState, which rejects null.
     */
    private NewAppDownloaderState state;

    public NewAppDownloaderViewModel(HomePageRouter homePageRouter,
                                     com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderRouter router,
                                     com.norbevia.android.ui.common.clipboard.ClipboardService clipboardService,
                                     com.norbevia.android.ui.homepage.modules.shared.url.UrlCreator urlCreator,
                                     MvtConfig mvtConfig,
                                     com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderModel model) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(clipboardService, "clipboardService");
        Intrinsics.checkNotNullParameter(urlCreator, "urlCreator");
        Intrinsics.checkNotNullParameter(mvtConfig, "mvtConfig");
        Intrinsics.checkNotNullParameter(model, "model");

        this.appRouter = router;
        this.clipboardService = clipboardService;
        this.urlCreator = urlCreator;
        this.mvtConfig = mvtConfig;
        this.model = model;
        // Default state used until the model first emits, so getters and actions have a state
        // object before any data arrives.
        this.state = new NewAppDownloaderState(false, null, null, null, false, null, 63, null);

        model.getState().observe(homePageRouter, state -> onStateChanged(state));
        registerLifecycleObserver();
    }

    private void onStateChanged(NewAppDownloaderState newState) {
        // Loaded is reported on every emission, before visibility is decided, including emissions
        // of null.
        notifyModuleLoaded(com.norbevia.android.ui.homepage.modules.ModuleType.NEW_APP_DOWNLOADER.toString());
        // A null emission keeps the previous state, so the visibility check below judges that
        // older state.
        if (newState != null) {
            setState(newState);
        }
        // Either flag is enough, but eligibility is also required. For example, US-only on, home
        // off and an eligible state shows the module, while both flags off hides it whatever the
        // eligibility.
        if ((mvtConfig.isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false) ||
                mvtConfig.isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false)) &&
                state.isEligible()) {
            show();
        } else {
            hide();
        }
        notifyChange();
        // The raw newState is reported, so the tracked value can be null even though the stored
        // state never is.
        NewAppDownloaderAspect.aspectOf().reportTargetAudience(newState);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The model is started and an impression is reported on each start callback.
        model.onStart();
        NewAppDownloaderAspect.aspectOf().reportImpression(this);
    }

    @Override
    public void onResumed() {
        notifyModuleLoaded(com.norbevia.android.ui.homepage.modules.ModuleType.NEW_APP_DOWNLOADER.toString());
    }

    public final void onDismiss() {
        hide();
        NewAppDownloaderAspect.aspectOf().reportDismissTapped();
    }

    public final void onCopyCode() {
        // Copies the code from the stored state; after this, isCodeCopied is true while the
        // clipboard text equals that code.
        clipboardService.copy(state.getCode());
        appRouter.onCodeCopied();
        // Notifying after the copy lets bound views re-read isCodeCopied against the new clipboard
        // text.
        notifyChange();
        NewAppDownloaderAspect.aspectOf().reportCopyCodeTapped();
    }

    public final NewAppDownloaderState getState() {
        return state;
    }

    public final boolean isCodeCopied() {
        // An empty code never counts as copied, even when the clipboard is empty too; a null
        // clipboard text compares unequal to a non-empty code.
        return !state.getCode().isEmpty() && Intrinsics.areEqual(state.getCode(), clipboardService.getText());
    }

    public final void onSignIn() {
        appRouter.navigateToSignIn();
        NewAppDownloaderAspect.aspectOf().reportSignInCTAIntlid();
    }

    public final void onCreateAccount() {
        appRouter.navigateToCreateAccount();
        NewAppDownloaderAspect.aspectOf().reportCreateAccountCTAIntlid();
    }

    public final void onFindYourStay() {
        appRouter.navigateToFindYourStay();
        NewAppDownloaderAspect.aspectOf().reportFindYourStayTapped();
    }

    public final void onTermsAndConditions() {
        // The stored terms URL goes through urlCreator first, so routing receives the created URL
        // rather than the raw value.
        appRouter.navigateToUrl(urlCreator.createUrl(state.getTermsUrl()));
        NewAppDownloaderAspect.aspectOf().reportTermsAndConditionsTapped();
    }

    public final void setState(NewAppDownloaderState newAppDownloaderState) {
        // Rejecting null keeps the stored state non-null for readers such as getCode and
        // isEligible.
        Intrinsics.checkNotNullParameter(newAppDownloaderState, "<set-?>");
        this.state = newAppDownloaderState;
    }
}
