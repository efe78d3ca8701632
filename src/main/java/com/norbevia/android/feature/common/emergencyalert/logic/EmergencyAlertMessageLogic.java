package com.norbevia.android.feature.common.emergencyalert.logic;

import com.norbevia.android.logic.api.emergencyalert.model.Link;
import com.norbevia.android.util.UrlProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns an alert's links into the addresses the app opens: a path of the site (the server sends
 * them so) goes on the mobile site of the device's POS; a full address stays as it is.
 */
public class EmergencyAlertMessageLogic {

    public Link mapLink(Link link) {
        Intrinsics.checkNotNullParameter(link, "link");
        String href = link.getHref();
        if (href.startsWith("http://") || href.startsWith("https://")) {
            return link;
        }
        String base = UrlProvider.getBaseUrl();
        if (base == null) {
            return link;
        }
        String path = href.startsWith("/") ? href.substring(1) : href;
        return new Link(link.getText(), base.endsWith("/") ? base + path : base + "/" + path);
    }
}
