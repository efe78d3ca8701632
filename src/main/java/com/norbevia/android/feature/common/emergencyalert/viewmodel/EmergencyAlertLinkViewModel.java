/*
 * Wraps one Link of an alert banner list together with its page type and a travel advisory flag.
 * The getters expose these values, and onClick passes the link's href to the router unchanged.
 * Every instance reports item type 0 to the list.
 */
package com.norbevia.android.feature.common.emergencyalert.viewmodel;

import com.norbevia.android.feature.common.emergencyalert.router.EmergencyAlertRouter;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertPageType;
import com.norbevia.android.logic.api.emergencyalert.model.Link;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One link of an emergency alert banner: its text, and a tap opens its page through the router.
 */
public final class EmergencyAlertLinkViewModel extends SearchItemViewModel {

    private final Link link;
    private final EmergencyAlertRouter router;
    private final EmergencyAlertPageType pageType;
    private final boolean travelAdvisory;

    /**
     * Each of the three object arguments is checked at once, and a null throws
     * NullPointerException before any field is set.
     */
    public EmergencyAlertLinkViewModel(Link link, EmergencyAlertRouter router, EmergencyAlertPageType pageType, boolean travelAdvisory) {
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        this.link = link;
        this.router = router;
        this.pageType = pageType;
        this.travelAdvisory = travelAdvisory;
    }

    /**
     * Bit 8 of the mask leaves travelAdvisory at its default, false.
     */
    public EmergencyAlertLinkViewModel(Link link, EmergencyAlertRouter router, EmergencyAlertPageType pageType, boolean travelAdvisory, int mask, DefaultConstructorMarker marker) {
        // With mask 9, 9 & 8 is 8, so travelAdvisory becomes false whatever was passed; with mask
        // 1 the passed value is kept, and other bits are ignored here.
        this(link, router, pageType, (mask & 8) != 0 ? false : travelAdvisory);
    }

    public String getText() {
        // A null link text shows as an empty string; the href getter below returns the stored
        // value as it is.
        return link.getText() == null ? "" : link.getText();
    }

    public String getHref() {
        return link.getHref();
    }

    public EmergencyAlertPageType getPageType() {
        return pageType;
    }

    public boolean isTravelAdvisory() {
        return travelAdvisory;
    }

    /**
     * The href goes out exactly as held, so a site path stays a path unless the Link was mapped
     * first, for example by EmergencyAlertMessageLogic.mapLink.
     */
    public void onClick() {
        router.openLink(link.getHref());
    }

    @Override
    public int getItemType() {
        // Every link row reports type 0, so a list cannot tell link rows apart by item type.
        return 0;
    }
}
