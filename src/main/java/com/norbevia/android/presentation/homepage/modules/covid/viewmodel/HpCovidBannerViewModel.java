/*
 * Supplies the banner layout with the current emergency alert message from an alert model,
 * exposing its title, description and links and falling back to empty values when the message or a
 * field is missing. When showBanner is true the constructor marks the model's page type as HOME
 * and observes its message with the router as owner; each delivered message only triggers
 * notifyChange, so bound views re-read the getters, which always fetch the latest value from the
 * model. onResumed reports the module as loaded and then shows or hides it by the same fixed flag.
 * The banner is never dismissible and hiding needs no cleanup.
 */
package com.norbevia.android.presentation.homepage.modules.covid.viewmodel;

import com.norbevia.android.feature.common.emergencyalert.logic.EmergencyAlertMessageLogic;
import com.norbevia.android.feature.common.emergencyalert.model.EmergencyAlertModel;
import com.norbevia.android.feature.common.emergencyalert.viewmodel.EmergencyAlertLinkViewModel;
import com.norbevia.android.feature.common.emergencyalert.viewmodel.EmergencyAlertViewModel;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertMessage;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertPageType;
import com.norbevia.android.logic.api.emergencyalert.model.Link;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.modules.covid.view.HpCovidBannerRouter;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HpCovidBannerViewModel extends HomePageModuleViewModel implements EmergencyAlertViewModel {
    private final EmergencyAlertModel alertModel;
    private final HpCovidBannerRouter router;
    /**
     * Fixed at construction; it gates both the observer registration and the visibility chosen on
     * every resume.
     */
    private final boolean showBanner;
    private final EmergencyAlertMessageLogic messageLogic;

    /**
     * The message argument is ignored because the getters read the model directly; notifying a
     * change of all properties is enough to refresh the layout.
     */
    private static final void onAlertReceived(HpCovidBannerViewModel hpCovidBannerViewModel, EmergencyAlertMessage emergencyAlertMessage) {
        Intrinsics.checkNotNullParameter(hpCovidBannerViewModel, "this$0");
        hpCovidBannerViewModel.notifyChange();
    }

    @Override
    public boolean getShowBanner() {
        return this.showBanner;
    }

    @Override
    public boolean isDismissible() {
        return false;
    }

    @Override
    public void onHidden() {
    }

    public HpCovidBannerViewModel(HomePageRouter homePageRouter, HpCovidBannerRouter hpCovidBannerRouter, boolean showBanner, EmergencyAlertModel model, EmergencyAlertMessageLogic messageLogic) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(hpCovidBannerRouter, "hpCovidBannerRouter");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(messageLogic, "messageLogic");
        this.router = hpCovidBannerRouter;
        this.showBanner = showBanner;
        this.alertModel = model;
        this.messageLogic = messageLogic;
        registerLifecycleObserver();
        // With showBanner false the model's page type is left untouched and no observer is added,
        // yet the getters still read whatever message the model holds.
        if (showBanner) {
            model.setPageType(EmergencyAlertPageType.HOME);
            model.getMessage().observe(hpCovidBannerRouter, message -> onAlertReceived(this, message));
        }
    }

    @Override
    public String getTitle() {
        // A null message or a null title both yield an empty string, so the layout never receives
        // null here; getDescription follows the same rule.
        EmergencyAlertMessage emergencyAlertMessage = this.alertModel.getMessage().getValue();
        String str = "";
        if (emergencyAlertMessage != null) {
            String title = emergencyAlertMessage.getTitle();
            if (title != null) {
                str = title;
            }
        }
        return str;
    }

    @Override
    public String getDescription() {
        EmergencyAlertMessage emergencyAlertMessage = this.alertModel.getMessage().getValue();
        String str = "";
        if (emergencyAlertMessage != null) {
            String description = emergencyAlertMessage.getDescription();
            if (description != null) {
                str = description;
            }
        }
        return str;
    }

    @Override
    public List<SearchItemViewModel> getLinks() {
        ArrayList arrayList;
        List<SearchItemViewModel> result;
        // Rebuilt on every call: each Link is mapped by messageLogic and wrapped in a new
        // EmergencyAlertLinkViewModel tied to the router and the HOME page type, keeping source
        // order; for example three links give three new view models, while a null message or a
        // null link list gives an empty list.
        EmergencyAlertMessage emergencyAlertMessage = this.alertModel.getMessage().getValue();
        if (emergencyAlertMessage == null) {
            result = null;
        } else {
            List<Link> links = emergencyAlertMessage.getLinks();
            if (links == null) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(links, 10));
                for (Link link : links) {
                    // Mask 8 makes the fourth argument take its default value
                    arrayList.add(new EmergencyAlertLinkViewModel(this.messageLogic.mapLink(link), this.router, EmergencyAlertPageType.HOME, false, 8, null));
                }
            }
            result = arrayList;
        }
        if (result == null) {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    @Override
    public void onResumed() {
        // Reported before the visibility decision, so the module counts as loaded even when it
        // ends up hidden.
        notifyModuleLoaded(ModuleType.COVID_BANNER.toString());
        if (getShowBanner()) {
            show();
        } else {
            hide();
        }
    }
}
