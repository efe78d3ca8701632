/*
 * Drives the new app downloader home-page module from the model's view state, an A/A test flag and
 * the home page lifecycle. Each state emission reaches applyDto through updateDto. The module is
 * shown only when the flag is enabled and the stored DTO marks the user as target audience.
 * Because the view model also observes the home page lifecycle, onStop tells the model the home
 * page stopped and reports an impression. User actions read the current viewDto to copy the promo
 * code or open URLs and screens, and each tap is reported to the analytics aspect.
 */
package com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.aspect.hp.NewAppDownloaderAspect;
import com.norbevia.android.presentation.common.clipboard.ClipboardService;
import com.norbevia.android.presentation.homepage.modules.HomePageModuleType;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.util.UrlCreator;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.NewAppDownloaderRouter;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.model.NewAppDownloaderModel;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.model.NewAppDownloaderViewDto;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.key.AaTestKey;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewNewAppDownloaderViewModel extends HomePageModuleViewModel implements DefaultLifecycleObserver {

    /**
     * Static join point for onStop, set by ajc$preClinit from the static initializer before any
     * instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private final NewAppDownloaderRouter router;
    private final ClipboardService clipboardService;
    private final UrlCreator urlCreator;
    private final MvtConfig mvtConfig;


    private final NewAppDownloaderModel model;

    private NewAppDownloaderViewDto viewDto;

    public NewNewAppDownloaderViewModel(HomePageRouter homePageRouter, NewAppDownloaderRouter router, ClipboardService clipboardService, UrlCreator urlCreator, MvtConfig mvtConfig, NewAppDownloaderModel model) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(clipboardService, "clipboardService");
        Intrinsics.checkNotNullParameter(urlCreator, "urlCreator");
        Intrinsics.checkNotNullParameter(mvtConfig, "mvtConfig");
        Intrinsics.checkNotNullParameter(model, "model");

        this.router = router;
        this.clipboardService = clipboardService;
        this.urlCreator = urlCreator;
        this.mvtConfig = mvtConfig;
        this.model = model;
        // Placeholder state, so the getters and hasMatchingCode have a DTO to read before the
        // first emission.
        this.viewDto = new NewAppDownloaderViewDto(false, null, null, null, false, null, 63, null);
        model.getViewState().observe(router, new FunctionObserver((Function1<NewAppDownloaderViewDto, Unit>) dto -> {
            updateDto(this, dto);
            return Unit.INSTANCE;
        }));
        // Registers this instance for home page lifecycle callbacks; without this, onStop would
        // never run and no impression would be reported.
        homePageRouter.getLifecycle().addObserver(this);
    }

    public static final void updateDto(NewNewAppDownloaderViewModel viewModel, NewAppDownloaderViewDto dto) {
        viewModel.applyDto(dto);
    }

    private final void applyDto(NewAppDownloaderViewDto dto) {

        setModuleTag(HomePageModuleType.NEW_APP_DOWNLOADER.toString());

        // A null emission keeps the previous DTO, but visibility is still recomputed, and the raw,
        // possibly null, dto is what gets reported below.
        if (dto != null) {
            viewDto = dto;
        }
        // The flag lookup uses the default-argument form of isEnabled. For example, with the flag
        // on and isTargetAudience true the module is shown, while with the flag off it is hidden
        // regardless of audience.
        if (MvtConfig.IsEnabled.isEnabled$default(mvtConfig, AaTestKey.NEW_APP_DOWNLOADER_HOME, false, 2, null) && viewDto.isTargetAudience()) {
            showModule();
        } else {
            hideModule();
        }
        notifyModuleUpdated();
        NewAppDownloaderAspect.aspectOf().reportTargetAudience(dto);
    }

    public final void openTermsAndConditions() {
        router.openUrl(urlCreator.createWebUrl(viewDto.getTermsPath()));

        NewAppDownloaderAspect.aspectOf().reportTermsAndConditionsTapped();
    }

    public final void onDismissTapped() {
        // Dismiss only hides the module and leaves the stored DTO untouched, so the next applyDto
        // recomputes visibility and can show the module again.
        hideModule();
        NewAppDownloaderAspect.aspectOf().reportDismissTapped();
    }

    public final NewAppDownloaderViewDto getViewDto() {
        return viewDto;
    }

    public final boolean hasMatchingCode() {
        boolean hasCode;
        // An empty promo code never counts as a match, even if the clipboard text is also empty;
        // otherwise the code must equal the clipboard text exactly.
        if (viewDto.getPromoCode().length() > 0) {
            hasCode = true;
        } else {
            hasCode = false;
        }
        return (hasCode && Intrinsics.areEqual(viewDto.getPromoCode(), clipboardService.getClipboardText()));
    }

    public final void onFindStayTapped() {
        router.openSearch();
        NewAppDownloaderAspect.aspectOf().reportFindYourStayTapped();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Wraps this call's target and owner argument into a join point for the impression report
        // below.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, owner);
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The model is told first, and the impression is reported afterwards.
        model.onHomePageStopped();
        NewAppDownloaderAspect.aspectOf().reportImpression(joinPoint);
    }

    public final void onSignInTapped() {
        router.openSignIn();
        NewAppDownloaderAspect.aspectOf().reportSignInCTAIntlid();
    }

    public final void onCopyCodeTapped() {
        clipboardService.copyToClipboard(viewDto.getPromoCode());
        router.showCodeCopiedMessage();
        // Listeners are notified after copying because hasMatchingCode depends on the clipboard
        // text, which this call has just changed.
        notifyModuleUpdated();
        NewAppDownloaderAspect.aspectOf().reportCopyCodeTapped();
    }

    public final void onCreateAccountTapped() {
        router.openCreateAccount();
        NewAppDownloaderAspect.aspectOf().reportCreateAccountCTAIntlid();
    }

    static {
        ajc$preClinit();
    }

    // Builds the AspectJ join point used for the onStop impression report.
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewNewAppDownloaderViewModel.kt", NewNewAppDownloaderViewModel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel.NewNewAppDownloaderViewModel", "androidx.lifecycle.LifecycleOwner", "owner", "", "void"), 0);
    }
}
