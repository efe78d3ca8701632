package com.norbevia.android.ui.homepage.modules.campaign.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A marketing campaign as the home page module shows it. Each field has a default (false, ""),
 * which the constructor's mask selects (bit i for the i-th field).
 */
public final class CampaignData {
    /** Whether the campaign is for members: a signed-out user is asked to sign in. */
    private final boolean signInRequired;
    private final String title;
    private final String description;
    /** The code the user copies; a campaign without one is not shown. */
    private final String campaignCode;
    /** Path of the campaign's main page. */
    private final String primaryLink;
    /** Whether the user may share the campaign. */
    private final boolean shareable;
    /** Path of the campaign's second page. */
    private final String secondaryLink;
    /** Path of the page that a share sends. */
    private final String shareUrl;
    private final String primaryLinkText;
    private final String secondaryLinkText;
    private final String expiryText;
    private final String termsText;

    public CampaignData(boolean signInRequired, String title, String description, String campaignCode, String primaryLink, boolean shareable, String secondaryLink, String shareUrl, String primaryLinkText, String secondaryLinkText, String expiryText, String termsText) {
        this.signInRequired = signInRequired;
        this.title = title == null ? "" : title;
        this.description = description == null ? "" : description;
        this.campaignCode = campaignCode == null ? "" : campaignCode;
        this.primaryLink = primaryLink == null ? "" : primaryLink;
        this.shareable = shareable;
        this.secondaryLink = secondaryLink == null ? "" : secondaryLink;
        this.shareUrl = shareUrl == null ? "" : shareUrl;
        this.primaryLinkText = primaryLinkText == null ? "" : primaryLinkText;
        this.secondaryLinkText = secondaryLinkText == null ? "" : secondaryLinkText;
        this.expiryText = expiryText == null ? "" : expiryText;
        this.termsText = termsText == null ? "" : termsText;
    }

    public CampaignData(boolean signInRequired, String title, String description, String campaignCode, String primaryLink, boolean shareable, String secondaryLink, String shareUrl, String primaryLinkText, String secondaryLinkText, String expiryText, String termsText, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : signInRequired,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : description,
                (mask & 8) != 0 ? "" : campaignCode,
                (mask & 16) != 0 ? "" : primaryLink,
                (mask & 32) != 0 ? false : shareable,
                (mask & 64) != 0 ? "" : secondaryLink,
                (mask & 128) != 0 ? "" : shareUrl,
                (mask & 256) != 0 ? "" : primaryLinkText,
                (mask & 512) != 0 ? "" : secondaryLinkText,
                (mask & 1024) != 0 ? "" : expiryText,
                (mask & 2048) != 0 ? "" : termsText);
    }

    public final boolean isSignInRequired() {
        return signInRequired;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getCampaignCode() {
        return campaignCode;
    }

    public final String getPrimaryLink() {
        return primaryLink;
    }

    public final boolean isShareable() {
        return shareable;
    }

    public final String getSecondaryLink() {
        return secondaryLink;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getPrimaryLinkText() {
        return primaryLinkText;
    }

    public final String getSecondaryLinkText() {
        return secondaryLinkText;
    }

    public final String getExpiryText() {
        return expiryText;
    }

    public final String getTermsText() {
        return termsText;
    }
}
