/*
 * Keeps a home-page marketing campaign module in sync with the campaign model's view state and
 * exposes that state to the view. The constructor subscribes to the model's view state, and each
 * emitted DTO goes through updateDto and then applyDto. applyDto stores the DTO, shows or hides
 * the module depending on whether a promo code is present, and notifies listeners. The remaining
 * methods read the current viewDto to build URLs, copy the code, or route sign-in and link taps.
 */
package com.norbevia.android.presentation.homepage.modules.marketingcampaign.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect;
import com.norbevia.android.presentation.common.clipboard.ClipboardService;
import com.norbevia.android.presentation.homepage.modules.HomePageModuleType;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.MarketingCampaignRouter;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.model.MarketingCampaignModel;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.model.MarketingCampaignViewDto;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.util.UrlCreator;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewMarketingCampaignViewModel extends HomePageModuleViewModel implements DefaultLifecycleObserver {

    private final MarketingCampaignRouter marketingRouter;
    private final ClipboardService clipboardService;
    private final UrlCreator urlCreator;

    /**
     * Current state read by every getter and action; it is replaced on each emission from the
     * model.
     */
    private MarketingCampaignViewDto viewDto;

    public NewMarketingCampaignViewModel(HomePageRouter homePageRouter,
                                         MarketingCampaignRouter marketingRouter,
                                         ClipboardService clipboardService,
                                         UrlCreator urlCreator,
                                         MarketingCampaignModel model) {
        super(homePageRouter);

        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(marketingRouter, "router");
        Intrinsics.checkNotNullParameter(clipboardService, "clipboardService");
        Intrinsics.checkNotNullParameter(urlCreator, "urlCreator");
        Intrinsics.checkNotNullParameter(model, "marketingCampaignModel");

        this.marketingRouter = marketingRouter;
        this.clipboardService = clipboardService;
        this.urlCreator = urlCreator;
        // Placeholder state, so getViewDto and the URL getters have a non-null DTO to read before
        // the model first emits.
        this.viewDto = new MarketingCampaignViewDto(false, null, null, null, null, false, null, null, null, null, null, null, 4095, null);
        // The router is passed as the owner argument of observe, and each emitted DTO is forwarded
        // through the static updateDto.
        model.getViewState().observe(marketingRouter, new FunctionObserver((Function1<MarketingCampaignViewDto, Unit>) dto -> {
            updateDto(this, dto);
            return Unit.INSTANCE;
        }));
    }

    public static final void updateDto(NewMarketingCampaignViewModel viewModel, MarketingCampaignViewDto dto) {
        viewModel.applyDto(dto);
    }

    /**
     * Visibility depends only on the promo code: a code of length 0 hides the module, and any
     * longer code shows it.
     */
    private void refreshVisibility() {
        if (hasCopyableCode()) {
            showModule();
        } else {
            hideModule();
        }
    }

    private boolean hasCopyableCode() {
        return viewDto.getPromoCode().length() > 0;
    }

    /**
     * Order matters: the DTO is stored before refreshVisibility reads it, and listeners are
     * notified last so they see both the new state and the new visibility.
     */
    private void applyDto(MarketingCampaignViewDto dto) {
        setModuleTag(HomePageModuleType.MARKETING_CAMPAIGN.toString());
        viewDto = dto;
        refreshVisibility();
        notifyModuleUpdated();
    }

    public final String getLinkUrl() {
        return urlCreator.createUrl(viewDto.getLinkPath());
    }

    public final void openLink() {
        // Uses createWebUrl on the target path, unlike getLinkUrl and getHeadlineText, which use
        // createUrl.
        marketingRouter.openUrl(urlCreator.createWebUrl(viewDto.getTargetPath()));
    }

    public final String getHeadlineText() {
        return urlCreator.createUrl(viewDto.getHeadlinePath());
    }

    public final MarketingCampaignViewDto getViewDto() {
        return viewDto;
    }

    public final void onSignInTapped() {
        marketingRouter.openSignIn();
        // Navigation happens first, then the sign-in tap is reported to analytics.
        MarketingCampaignOmnitureAspect.aspectOf().reportSignInTapped();
    }

    public final void onCopyCodeTapped() {
        clipboardService.copyToClipboard(viewDto.getPromoCode());
        marketingRouter.showCodeCopiedMessage();
    }
}
