/*
 * Turns share-button data from GraphQL query results and fragments into the view data a share
 * button is drawn from. The entry points toActionData and toSocialShareFragment flatten the button
 * union into a GalleLinFragment. That fragment holds the typename plus up to four
 * SocialShareEGDSButtonData slots, and the small mappers below convert each variant, its icon and
 * its analytics. getButtonData then matches the typename, picks the single matching slot and a
 * ButtonStyle, and hands them to getGalleLinData. getGalleLinData works out the icon, text size,
 * colours and analytics, or returns null when nothing can be shown. getButtonData, getGalleLinData
 * and toGalleLin are composable, so they can only be called from a composition.
 */
package app.socialshare

import androidx.compose.runtime.Composable
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.bex.graphqlmodels.egds.fragment.Icon
import analytics.ConversationDetailContent
import analytics.ShareButtonFragment
import analytics.UiSecondaryButtonFragment
import theme.resolve
import icons.iconResourceId
import overlaybutton.EgdsOverlayButtonFragment
import notificationmodel.EgdsOverlayButtonType
import notificationmodel.UiPrimaryButtonType
import notificationmodel.UiSecondaryButtonType
import notificationmodel.UiTertiaryButtonType
import buttonstyle.AncillaryCardContent
import buttonstyle.ButtonStyle
import buttonstyle.TextSize
import tertiarybutton.TertiaryButtonFragment
import gallelin.GalleLinQuery

// Picks the button variant whose typename matches the fragment's type.
@Composable
fun getButtonData(
    galleLinFragment: GalleLinFragment?,
    socialShareActionArgument: SocialShareActionArgument?,
    textSize: TextSize?,
    clickAnalytics: AnalyticsEvent? = null,
    errorToastAnalyticsTitle: String? = null,
    errorToastAnalyticsPayload: String? = null,
    impressionClickstreamAnalytics: ShareClickstreamAnalytics? = null,
    selectedClickStreamAnalytics: ShareClickstreamAnalytics? = null,
    moduleName: String?
): GalleLinData? {
    // The fragment's type string is compared with each variant's type name. A null fragment, a
    // null type or any unmatched string falls to else and yields null, so the caller gets no
    // button. Only the primary branch forwards the error toast title and payload; the other three
    // branches leave them at their null defaults.
    return when (galleLinFragment?.type) {
        UiPrimaryButtonType.type.name -> {
            val buttonData = galleLinFragment?.uiPrimaryButton
            // buttonData is read once and used both for the label-based default size and as the
            // button itself.
            getGalleLinData(
                button = buttonData,
                buttonStyle = ButtonStyle.ConversationDetailPrimaryButtonStyle(
                    defaultSize(buttonData, textSize)
                ),
                clickAnalytics = clickAnalytics,
                actionArgument = socialShareActionArgument,
                errorToastAnalyticsTitle = errorToastAnalyticsTitle,
                errorToastAnalyticsPayload = errorToastAnalyticsPayload,
                impressionClickstreamAnalytics = impressionClickstreamAnalytics,
                selectedClickStreamAnalytics = selectedClickStreamAnalytics,
                moduleName = moduleName
            )
        }

        // The size comes from defaultSize on the same slot, so a caller's textSize wins and
        // otherwise the slot's label decides.
        UiSecondaryButtonType.type.name -> getGalleLinData(
            button = galleLinFragment?.uiSecondaryButton,
            buttonStyle = ButtonStyle.ConversationDetailSecondaryButtonStyle(
                size = defaultSize(galleLinFragment?.uiSecondaryButton, textSize)
            ),
            clickAnalytics = clickAnalytics,
            actionArgument = socialShareActionArgument,
            impressionClickstreamAnalytics = impressionClickstreamAnalytics,
            selectedClickStreamAnalytics = selectedClickStreamAnalytics,
            moduleName = moduleName
        )

        UiTertiaryButtonType.type.name -> getGalleLinData(
            button = galleLinFragment?.uiTertiaryButton,
            buttonStyle = ButtonStyle.ConversationDetailTertiaryButtonStyle(
                size = defaultSize(galleLinFragment?.uiTertiaryButton, textSize)
            ),
            clickAnalytics = clickAnalytics,
            actionArgument = socialShareActionArgument,
            impressionClickstreamAnalytics = impressionClickstreamAnalytics,
            selectedClickStreamAnalytics = selectedClickStreamAnalytics,
            moduleName = moduleName
        )

        // An overlay typename selects the overlay slot with the engagement overlay style rather
        // than a conversation detail style.
        EgdsOverlayButtonType.type.name -> getGalleLinData(
            button = galleLinFragment?.egdsOverlayButton,
            buttonStyle = ButtonStyle.ConversationEngagementOverlayButtonStyle(
                size = defaultSize(galleLinFragment?.egdsOverlayButton, textSize)
            ),
            clickAnalytics = clickAnalytics,
            actionArgument = socialShareActionArgument,
            impressionClickstreamAnalytics = impressionClickstreamAnalytics,
            selectedClickStreamAnalytics = selectedClickStreamAnalytics,
            moduleName = moduleName
        )

        else -> null
    }
}

/**
 * Returns the caller's size whenever one is given; otherwise the button's label decides. A null or
 * empty label gives MEDIUM_ICON_ONLY and anything else gives MEDIUM. For example, size null with
 * label "Share" gives MEDIUM, and size null with a null button gives MEDIUM_ICON_ONLY.
 */
fun defaultSize(button: SocialShareEGDSButtonData?, size: TextSize?): TextSize {
    val buttonText = button?.primary
    return if (size != null) {
        size
    } else {
        if (buttonText.isNullOrEmpty()) TextSize.MEDIUM_ICON_ONLY else TextSize.MEDIUM
    }
}

/**
 * Builds the final GalleLinData for one chosen button slot and its style, returning null when
 * there is nothing to draw.
 */
@Composable
fun getGalleLinData(
    button: SocialShareEGDSButtonData?,
    buttonStyle: ButtonStyle,
    clickAnalytics: AnalyticsEvent?,
    actionArgument: SocialShareActionArgument?,
    errorToastAnalyticsTitle: String? = null,
    errorToastAnalyticsPayload: String? = null,
    impressionClickstreamAnalytics: ShareClickstreamAnalytics?,
    selectedClickStreamAnalytics: ShareClickstreamAnalytics?,
    moduleName: String?
): GalleLinData? {
    val buttonText = button?.primary
    val iconData = button?.icon
    // The icon resource is looked up from the icon id only when the button, its icon data and the
    // id are all present; otherwise icon stays null.
    val icon = iconData?.id?.let {
        it.iconResourceId()
    }
    // The icon slot follows the icon and the label. An icon with a non-empty label gives
    // IconWithText, an icon with a null or empty label gives IconOnly, and no icon gives NoIcon.
    // The accessibility text travels with either icon case.
    val ancillaryForButton = if (icon != null) {
        if (!buttonText.isNullOrEmpty()) {
            AncillaryCardContent.IconWithText(icon, button?.accessibility)
        } else {
            AncillaryCardContent.IconOnly(icon, button?.accessibility)
        }
    } else {
        AncillaryCardContent.NoIcon
    }
    // A button with neither an icon nor a label is not shown.
    if (icon == null && buttonText.isNullOrEmpty()) {
        return null
    }
    // Colours come from the style's background and text tokens through resolve. The button's own
    // analytics go to uiPrimaryButtonAnalyticsData, while the caller's clickAnalytics go to
    // analyticsData.
    return GalleLinData(
        buttonStyle = buttonStyle,
        buttonIconSlot = ancillaryForButton,
        buttonPrimary = buttonText,
        buttonAccessibility = button?.accessibility,
        uiPrimaryButtonAnalyticsData = button?.analyticsData,
        analyticsData = clickAnalytics,
        socialShareActionArgument = actionArgument,
        primaryTextButtonBackgroundColor = resolve(buttonStyle.backgroundColor.token),
        primaryTextButtonTextColor = resolve(buttonStyle.textColor.token),
        errorToastAnalyticsTitle = errorToastAnalyticsTitle,
        errorToastAnalyticsPayload = errorToastAnalyticsPayload,
        impressionClickstreamAnalytics = impressionClickstreamAnalytics,
        selectedClickStreamAnalytics = selectedClickStreamAnalytics,
        moduleName = moduleName
    )
}

/**
 * Yields null when the analytics fragment, its content or its tracking is missing. The four event
 * fields come from tracking, while the payload is read from the fragment itself.
 */
fun GalleLinQuery.ImpressionClickstreamAnalytics.toSize(): ShareClickstreamAnalytics? {
    return this.shareClickstreamAnalyticsFragment?.content?.tracking?.let {
        ShareClickstreamAnalytics(
            eventCategory = it.eventCategory,
            eventName = it.eventName,
            eventType = it.eventType,
            eventVersion = it.eventVersion,
            eventPayload = this.shareClickstreamAnalyticsFragment.payload
        )
    }
}

/**
 * Same mapping as toSize, applied to the query's selected-click analytics.
 */
fun GalleLinQuery.SelectedClickstreamAnalytics.toOverlaySize(): ShareClickstreamAnalytics? {
    return this.shareClickstreamAnalyticsFragment?.content?.tracking?.let {
        ShareClickstreamAnalytics(
            eventCategory = it.eventCategory,
            eventName = it.eventName,
            eventType = it.eventType,
            eventVersion = it.eventVersion,
            eventPayload = this.shareClickstreamAnalyticsFragment.payload
        )
    }
}

/**
 * The analytics object's own event type wins and the argument is only a fallback. So rawValue null
 * with "CLICK" passed yields eventType "CLICK", while a set rawValue ignores the argument. Link
 * name and referrer id are copied as they are.
 */
fun ClientSideAnalytics.toAnalyticsData(
    eventType: String
): AnalyticsEvent {
    return AnalyticsEvent(
        eventType = this.eventType?.rawValue ?: eventType,
        linkName = this.linkName,
        referrerId = this.referrerId
    )
}

/**
 * Reads the display message and the nested client-side analytics of the server-side toast without
 * safe calls, and passes the caller's event type on as the fallback.
 */
fun GalleLinQuery.ClientSideErrorToast.toErrorToastData(
    eventType: String
): SocialShareErrorData {
    val errorToastDisplayMessage = this.serverSideErrorToast.message
    val analyticsData = this.serverSideErrorToast.source.analytics.clientSideAnalytics
    return SocialShareErrorData(
        analyticsData = analyticsData.toAnalyticsData(
            eventType = eventType
        ),
        errorToastDisplayMessage = errorToastDisplayMessage
    )
}

/**
 * Copies the typename and fills each of the four slots from the root's matching sub-fragment
 * through its converter. Absent sub-fragments leave their slots null, and getButtonData later
 * reads only the slot named by type.
 */
fun ShareButtonFragment.Root.toSocialShareFragment(): GalleLinFragment {
    return GalleLinFragment(
        type = type,
        uiPrimaryButton = primary?.uiSecondaryButtonFragment?.toUiSecondaryButton(),
        uiSecondaryButton = secondary?.conversationDetailContent?.toUiPrimaryButton(),
        uiTertiaryButton = tertiary?.tertiaryButtonFragment?.toUiTertiaryButton(),
        egdsOverlayButton = overlay?.egdsOverlayButtonFragment?.toEgdsOverlayButton()
    )
}

/**
 * Converts the root and passes it straight to getButtonData. clickAnalytics is not forwarded, so
 * it stays null in the result.
 */
@Composable
fun ShareButtonFragment.Root.toGalleLin(
    textSize: TextSize? = null,
    actionArgument: SocialShareActionArgument? = null,
    errorToastAnalyticsTitle: String? = null,
    errorToastAnalyticsPayload: String? = null,
    impressionClickstreamAnalytics: ShareClickstreamAnalytics? = null,
    selectedClickStreamAnalytics: ShareClickstreamAnalytics? = null,
    moduleName: String? = null
): GalleLinData? {
    return getButtonData(
        galleLinFragment = this.toSocialShareFragment(),
        socialShareActionArgument = actionArgument,
        textSize = textSize,
        errorToastAnalyticsTitle = errorToastAnalyticsTitle,
        errorToastAnalyticsPayload = errorToastAnalyticsPayload,
        impressionClickstreamAnalytics = impressionClickstreamAnalytics,
        selectedClickStreamAnalytics = selectedClickStreamAnalytics,
        moduleName = moduleName
    )
}

/**
 * Each field is copied, and icon and analytics become null when missing. "IMPRESSION" is only the
 * fallback event type, used when the analytics carry none.
 */
fun ConversationDetailContent.toUiPrimaryButton(): SocialShareEGDSButtonData {
    val analyticsData = this.analytics?.clientSideAnalytics
    val resolvedIconData = this.icon?.icon?.toIconData()
    val analytics = analyticsData?.toAnalyticsData(
        eventType = "IMPRESSION"
    )
    return SocialShareEGDSButtonData(
        accessibility = this.accessibility,
        disabled = this.disabled,
        primary = this.primary,
        icon = resolvedIconData,
        analyticsData = analytics
    )
}

/**
 * Same shape as toUiPrimaryButton, reading from the secondary button fragment.
 */
fun UiSecondaryButtonFragment.toUiSecondaryButton(): SocialShareEGDSButtonData {
    val analyticsData = this.analytics?.clientSideAnalytics
    val resolvedIconData = this.icon?.icon?.toIconData()
    val analytics = analyticsData?.toAnalyticsData(
        eventType = "IMPRESSION"
    )
    return SocialShareEGDSButtonData(
        accessibility = this.accessibility,
        disabled = this.disabled,
        primary = this.primary,
        icon = resolvedIconData,
        analyticsData = analytics
    )
}

/**
 * Analytics are resolved in one safe-call chain, so a missing analytics wrapper or missing
 * client-side analytics gives null analyticsData.
 */
fun EgdsOverlayButtonFragment.toEgdsOverlayButton(): SocialShareEGDSButtonData {
    val resolvedIconData = this.icon?.icon?.toIconData()
    val analytics = this.analytics?.clientSideAnalytics?.toAnalyticsData(
        eventType = "IMPRESSION"
    )
    return SocialShareEGDSButtonData(
        accessibility = this.accessibility,
        disabled = this.disabled,
        primary = this.primary,
        icon = resolvedIconData,
        analyticsData = analytics
    )
}

/**
 * The tertiary icon comes through its own wrapper and is converted by toTertiaryIconData rather
 * than toIconData.
 */
fun TertiaryButtonFragment.toUiTertiaryButton(): SocialShareEGDSButtonData {
    val analyticsData = this.analytics?.clientSideAnalytics
    val resolvedIconData = this.icon?.toTertiaryIconData()
    val analytics = analyticsData?.toAnalyticsData(
        eventType = "IMPRESSION"
    )
    return SocialShareEGDSButtonData(
        accessibility = this.accessibility,
        disabled = this.disabled,
        primary = this.primary,
        icon = resolvedIconData,
        analyticsData = analytics
    )
}

/**
 * A field-for-field copy of the shared Icon fragment into SocialShareIcon.
 */
fun Icon.toIconData(): SocialShareIcon {
    return SocialShareIcon(
        description = this.description,
        id = this.id,
        token = this.token,
        size = this.size,
        theme = this.theme,
        spotLight = this.spotLight,
        title = this.title
    )
}

/**
 * Unwraps the wrapper's inner icon, read without a safe call, and copies the same seven fields as
 * toIconData.
 */
fun TertiaryButtonFragment.IconWrapper.toTertiaryIconData(): SocialShareIcon {
    return SocialShareIcon(
        description = this.icon.description,
        id = this.icon.id,
        token = this.icon.token,
        size = this.icon.size,
        theme = this.icon.theme,
        spotLight = this.icon.spotLight,
        title = this.icon.title
    )
}

/**
 * Flattens one GalleLin query result into SocialShareActionData, carrying the caller's action
 * argument and text size through unchanged.
 */
fun GalleLinQuery.GalleLin.toActionData(
    socialShareActionArgument: SocialShareActionArgument?,
    size: TextSize?
): SocialShareActionData {
    val button = this.button
    val clickAnalyticsData = this.clickAnalytics?.clientSideAnalytics
    val clientSideErrorToast = this.clientSideErrorToast
    // The slot type is the button union's __typename, and each inline-fragment branch feeds one
    // slot. getButtonData later compares this typename with each variant's type name.
    val galleLinFragment = GalleLinFragment(
        type = this.button?.__typename,
        uiPrimaryButton = button?.onUIPrimaryButton?.socialShareUIiPrimaryButton?.toUiSecondaryButton(),
        uiSecondaryButton = button?.onUISecondaryButton?.socialShareUISecondaryButton?.toUiPrimaryButton(),
        uiTertiaryButton = button?.onUITertiaryButton?.uITertiaryButton?.toUiTertiaryButton(),
        egdsOverlayButton = button?.onEGDSOverlayButton?.egdsOverlayButton?.toEgdsOverlayButton()
    )
    // When the server analytics give no event type, click analytics fall back to "CLICK" and the
    // error toast to "CLIENT_SIDE_ERROR_TOAST". clientSideErrorToast is used here without a safe
    // call.
    return SocialShareActionData(
        galleLinFragment = galleLinFragment,
        clickAnalytics = clickAnalyticsData?.toAnalyticsData(
            eventType = "CLICK"
        ),
        selectedClickStreamAnalytics = this.selectedClickstreamAnalytics?.toOverlaySize(),
        impressionClickstreamAnalytics = this.impressionClickstreamAnalytics?.toSize(),
        sheetType = this.sheetType,
        errorToastData = clientSideErrorToast.toErrorToastData(
            eventType = "CLIENT_SIDE_ERROR_TOAST"
        ),
        socialShareActionArgument = socialShareActionArgument,
        textSize = size
    )
}
