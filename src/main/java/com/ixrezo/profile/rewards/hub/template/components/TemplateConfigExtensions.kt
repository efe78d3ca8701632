package com.ixrezo.profile.rewards.hub.template.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

import com.ixrezo.bookings.loyalty.LoyaltyMojoProxyProvider
import com.ixrezo.profile.rewards.hub.RewardsHubBatchingManager
import com.renvarix.egds.tokens.DesignTokens

import toolbar.ToolbarSize
import toolbar.ToolbarType

import cards.CardVariant

import themes.BrightTheme
import themes.ComponentDefaults
import themes.ComposeTracer
import themes.DataResult
import themes.ErrorRenderers
import themes.FlightsQueries
import themes.LightTheme
import themes.ModuleLevel
import themes.PageNavigator
import themes.PriceSummaryAction
import themes.QueryDefaults
import themes.ScaffoldDefaults
import themes.SortAndFilterBody

/**
 * Renders a list of child components with consistent parameters and proxy providers.
 */
@Composable
fun List<RewardsHubComponent>.RenderChildren(
    modifier: Modifier = Modifier,
    componentParams: RewardsHubComponentParameters,
    batchingManager: RewardsHubBatchingManager,
    loyaltyMojoProvider: LoyaltyMojoProxyProvider
) {
    // Every child receives the same modifier instance, so size or padding set here applies to each
    // child individually.
    this.forEach { child ->
        child.ComponentView(
            modifier = modifier,
            componentParams = componentParams,
            batchingManager = batchingManager,
            loyaltyMojoProvider = loyaltyMojoProvider
        )
    }
}

/**
 * Maps a raw string size modifier ("fillMaxWidth", "wrapContentSize", etc.) to the corresponding
 * Compose [Modifier] extension, returning `this` unchanged for null or unrecognized values.
 */
fun Modifier.applySize(sizeModifier: String?): Modifier {
    // Matching ignores case, so "FillMaxWidth" and "fillmaxwidth" both apply fillMaxWidth.
    return when (sizeModifier?.lowercase()) {
        "fillmaxwidth" -> this.fillMaxWidth()
        "wrapcontentheight" -> this.wrapContentHeight()
        "wrapcontentwidth" -> this.wrapContentWidth()
        "wrapcontentsize" -> this.wrapContentSize()
        "fillmaxheight" -> this.fillMaxHeight()
        "fillmaxsize" -> this.fillMaxSize()
        else -> this
    }
}

/**
 * Returns null for null or unknown types; the parse functions below replace that with PRIMARY.
 */
fun getCardType(type: String?): CardVariant? {
    return cardTypeMap[type?.lowercase()]
}

/**
 * Values are composable lambdas because theme() must run in composition. Only the matched entry is
 * invoked. Keys are lowercase so that lowercased input can match. Several keys may map to the same
 * theme.
 */
private val themeMap: Map<String, @Composable () -> ModuleLevel> = mapOf(
    "light-1" to @Composable { LightTheme.theme() },
    "bright-1" to @Composable { BrightTheme.theme() },
    "dark-1" to @Composable { ScaffoldDefaults.theme() },
    "dark-2" to @Composable { DataResult.theme() },
    "global-loyalty-extra-high-bright" to @Composable { PriceSummaryAction.theme() },
    "global-loyalty-extra-high" to @Composable { PriceSummaryAction.theme() },
    "global-loyalty-high-bright" to @Composable { SortAndFilterBody.theme() },
    "global-loyalty-high" to @Composable { PageNavigator.theme() },
    "global-loyalty-mid-bright" to @Composable { ComponentDefaults.theme() },
    "global-loyalty-mid" to @Composable { ComposeTracer.theme() },
    "global-loyalty-low-bright" to @Composable { ErrorRenderers.theme() },
    "global-loyalty-low" to @Composable { QueryDefaults.theme() },
    "marketing-3" to @Composable { FlightsQueries.theme() }
)

/**
 * Keys are lowercase to match the lowercased input in getCardType.
 */
private val cardTypeMap = mapOf(
    "primary" to CardVariant.PRIMARY,
    "secondary" to CardVariant.SECONDARY,
    "placeholder-light" to CardVariant.PLACEHOLDER_LIGHT,
    "placeholder-dark" to CardVariant.PLACEHOLDER_DARK,
    "global-loyalty-standard" to CardVariant.GLOBAL_LOYALTY_STANDARD,
    "global-loyalty-low" to CardVariant.GLOBAL_LOYALTY_LOW,
    "global-loyalty-middle" to CardVariant.GLOBAL_LOYALTY_MIDDLE,
    "global-loyalty-high" to CardVariant.GLOBAL_LOYALTY_HIGH,
    "global-loyalty-extra-high" to CardVariant.GLOBAL_LOYALTY_EXTRA_HIGH,
    "highlight" to CardVariant.HIGHLIGHT
)

/**
 * Retrieves the [ModuleLevel] theme object for a given key string.
 *
 * Used for mapping string theme keys (such as "bright-1", "dark-2") to their Compose theme objects.
 *
 * @param key The theme key (case-insensitive).
 * @return The mapped [ModuleLevel] or `null` if the key is unrecognized.
 */
@Composable
fun getThemeByKey(key: String?): ModuleLevel? {
    // The key is lowercased before lookup. A null or unknown key returns null without invoking any
    // theme.
    return themeMap[key?.lowercase()]?.invoke()
}

/**
 * Maps a string key to a [Color] from the given [ModuleLevel] theme.
 *
 * Looks up the key across multiple color groups and returns the first match, or null if not found.
 *
 * @param key The color key string (case-insensitive).
 * @param theme The theme to use for color lookup.
 * @return The matched [Color], or null if not found.
 */
@Composable
fun getColorFromTheme(key: String?, theme: ModuleLevel): Color? {
    // A null key short-circuits to null, so callers fall back to their own default colour.
    return when (key) {
        null -> null
        else -> {
            // Groups are tried in this order and the first non-null colour wins. Each group
            // lowercases the key, so "OnPrimary" and "onprimary" resolve the same.
            theme.getPrimaryColors(key)
                ?: theme.getSecondaryColors(key)
                ?: theme.getTertiaryColors(key)
                ?: theme.getSurfaceColors(key)
                ?: theme.getStateColors(key)
                ?: theme.getOverlayColors(key)
        }
    }
}

@Composable
private fun ModuleLevel.getOverlayColors(key: String): Color? {
    return when (key.lowercase()) {
        "onoverlay" -> onOverlay
        "overlay" -> overlay
        "shadow" -> shadow
        "scrimopacitylow" -> scrimOpacityLow
        "scrim" -> scrim
        "scrimopacityhigh" -> scrimOpacityHigh
        "scrimopacitynone" -> scrimOpacityNone
        "scrimopacityxxlow" -> scrimOpacityXxLow
        else -> null
    }
}

@Composable
private fun ModuleLevel.getPrimaryColors(key: String): Color? {
    return when (key.lowercase()) {
        "primarycontainervariant" -> primaryContainerVariant
        "onprimary" -> onPrimary
        "primary" -> primary
        "primaryvariant" -> primaryVariant
        "onprimarycontainer" -> onPrimaryContainer
        "primarycontainer" -> primaryContainer
        else -> null
    }
}

@Composable
private fun ModuleLevel.getSecondaryColors(key: String): Color? {
    return when (key.lowercase()) {
        "secondary" -> secondary
        "onsecondarycontainer" -> onSecondaryContainer
        "secondarycontainer" -> secondaryContainer
        "onsecondary" -> onSecondary
        "secondarycontainervariant" -> secondaryContainerVariant
        else -> null
    }
}

@Composable
private fun ModuleLevel.getStateColors(key: String): Color? {
    return when (key.lowercase()) {
        "onfeatured" -> onFeatured
        "oncriticalcontainer" -> onCriticalContainer
        "onfeaturedcontainer" -> onFeaturedContainer
        "oninfo" -> onInfo
        "onpositive" -> onPositive
        "onpositivecontainer" -> onPositiveContainer
        "featured" -> featured
        "info" -> info
        "criticalcontainer" -> criticalContainer
        "featuredcontainer" -> featuredContainer
        "oncritical" -> onCritical
        "positive" -> positive
        "positivecontainer" -> positiveContainer
        "infocontainer" -> infoContainer
        "oninfocontainer" -> onInfoContainer
        "critical" -> critical
        else -> null
    }
}

@Composable
private fun ModuleLevel.getSurfaceColors(key: String): Color? {
    return when (key.lowercase()) {
        "inverseonsurface" -> inverseOnSurface
        "surfaceopacitynone" -> surfaceOpacityNone
        "surfacecontainervariant" -> surfaceContainerVariant
        "surface" -> surface
        "onsurfacevariant" -> onSurfaceVariant
        "outlinefocus" -> outlineFocus
        "surfacemediumelevation" -> surfaceMediumElevation
        "outline" -> outline
        "surfaceopacitymid" -> surfaceOpacityMid
        "surfacecontainer" -> surfaceContainer
        "surfacelowelevation" -> surfaceLowElevation
        "surfacecontainervariantopacitynone" -> surfaceContainerVariantOpacityNone
        "outlinevariant" -> outlineVariant
        "surfacehighelevation" -> surfaceHighElevation
        "surfaceopacityxhigh" -> surfaceOpacityXHigh
        "inversesurface" -> inverseSurface
        "onsurface" -> onSurface
        else -> null
    }
}

@Composable
private fun ModuleLevel.getTertiaryColors(key: String): Color? {
    return when (key.lowercase()) {
        "tertiary" -> tertiary
        "tertiarycontainervariant" -> tertiaryContainerVariant
        "ontertiarycontainer" -> onTertiaryContainer
        "tertiarycontainer" -> tertiaryContainer
        "ontertiary" -> onTertiary
        else -> null
    }
}

/**
 * Only a leading hyphen counts; a hyphen elsewhere in the string does not.
 */
fun String.isNegativeOffset(): Boolean {
    return startsWith("-")
}

@Composable
fun toEGDSSpacing(s: String?): Dp {
    // Matching is case-sensitive and, unlike the other lookups in this file, not lowercased.
    // "zeroHalf" must keep its capital H. Null, unknown or misspelt names (including numbers
    // without a case, such as "seven") all resolve to spacingZero rather than failing.
    return when (s) {
        "zero" -> DesignTokens.spacingZero
        "one" -> DesignTokens.spacingOne
        "two" -> DesignTokens.spacingTwo
        "three" -> DesignTokens.spacingThree
        "four" -> DesignTokens.spacingFour
        "five" -> DesignTokens.spacingFive
        "six" -> DesignTokens.spacingSix
        "eight" -> DesignTokens.spacingEight
        "ten" -> DesignTokens.spacingTen
        "twelve" -> DesignTokens.spacingTwelve
        "fourteen" -> DesignTokens.spacingFourteen
        "sixteen" -> DesignTokens.spacingSixteen
        "eleven" -> DesignTokens.spacingEleven
        "zeroHalf" -> DesignTokens.spacingZeroHalf
        else -> DesignTokens.spacingZero
    }
}

/**
 * Extensions for parsing a template configuration [Map] into Compose-utilized objects.
 */

fun Map<String, Any?>?.parseSizeModifier(): Modifier {
    // A non-string value is treated like an absent one and leaves the size unchanged.
    val size = this?.get("sizeModifier") as? String
    return Modifier.applySize(size)
}

/**
 * An absent or non-string value yields an empty string, never null.
 */
fun Map<String, Any?>?.parseMojoPlacementID(): String =
    this?.get("mojoPlacementID") as? String ?: ""

fun Map<String, Any?>?.parseMojoPageName(): String =
    this?.get("mojoPageName") as? String ?: ""

fun Map<String, Any?>?.parseToolbarType(): ToolbarType {
    val toolbarTypeMap = this?.get("toolbarType") as? Map<*, *>
    val toolbarVariant = toolbarTypeMap?.get("toolbarVariant") as? String
    val toolbarMargin = toolbarTypeMap?.get("toolbarMargin") as? String

    // Only "large" (any case) selects LARGE; everything else, including null, gives SMALL.
    val size = when (toolbarMargin?.lowercase()) {
        "large" -> ToolbarSize.LARGE
        else -> ToolbarSize.SMALL
    }

    // An unknown or absent variant falls back to StandardFloating. The margin size is still
    // applied.
    return when (toolbarVariant?.lowercase()) {
        "standardflat" -> ToolbarType.StandardFlat(size)
        "standardfloating" -> ToolbarType.StandardFloating(size)
        "transparentaction" -> ToolbarType.TransparentAction(size)
        else -> ToolbarType.StandardFloating(size)
    }
}

/**
 * True only when the value is a Boolean true; absent or non-Boolean values give false.
 */
fun Map<String, Any?>?.parseWithContentPadding(): Boolean =
    this?.get("withContentPadding") as? Boolean ?: false

/**
 * Unlike the Mojo fields, absence is reported as null here.
 */
fun Map<String, Any?>?.parseNotificationLocation(): String? =
    this?.get("notificationLocation") as? String

fun Map<String, Any?>?.parseLightModeCardType(): CardVariant {
    // The cast checks only that the value is a Map, not its key or value types. A missing or
    // non-string "lightMode" gives PRIMARY.
    val map = this?.get("cardType") as? Map<String, Any?>
    val valueString = map?.get("lightMode") as? String
    return getCardType(valueString) ?: CardVariant.PRIMARY
}

fun Map<String, Any?>?.parseDarkModeCardType(): CardVariant {
    // A missing or non-string "darkMode" entry gives PRIMARY.
    val map = this?.get("cardType") as? Map<String, Any?>
    val valueString = map?.get("darkMode") as? String
    return getCardType(valueString) ?: CardVariant.PRIMARY
}

@Composable
fun parseLightTheme(map: Map<String, Any?>?): ModuleLevel {
    val themeMap = map?.get("theme") as? Map<String, Any?>
    val lightModeKey = themeMap?.get("lightMode") as? String
    // Missing or unknown light keys fall back to LightTheme, the same theme "light-1" maps to.
    return getThemeByKey(lightModeKey) ?: LightTheme.theme()
}

@Composable
fun parseDarkTheme(map: Map<String, Any?>?): ModuleLevel {
    val themeMap = map?.get("theme") as? Map<String, Any?>
    val darkModeKey = themeMap?.get("darkMode") as? String
    // Missing or unknown dark keys fall back to ScaffoldDefaults, the same theme "dark-1" maps to.
    return getThemeByKey(darkModeKey) ?: ScaffoldDefaults.theme()
}

@Composable
fun parseLightModeBackgroundColor(map: Map<String, Any?>?): Color {
    val theme = parseLightTheme(map)
    val backgroundMap = map?.get("backgroundColor") as? Map<String, Any?>
    val colorKey = backgroundMap?.get("lightMode") as? String
    // The colour key is resolved against the light theme parsed from the same map. If the key is
    // missing or unmatched, that theme's surface colour is used.
    return getColorFromTheme(colorKey, theme) ?: theme.surface
}

@Composable
fun parseDarkModeBackgroundColor(map: Map<String, Any?>?): Color {
    val theme = parseDarkTheme(map)
    val backgroundMap = map?.get("backgroundColor") as? Map<String, Any?>
    val colorKey = backgroundMap?.get("darkMode") as? String
    // The colour key is resolved against the dark theme parsed from the same map. If the key is
    // missing or unmatched, that theme's surface colour is used.
    return getColorFromTheme(colorKey, theme) ?: theme.surface
}

@Composable
fun parsePaddingValues(map: Map<String, Any?>?): PaddingValues {
    val paddingMap = map?.get("padding") as? Map<String, Any?>
    val paddingAll = paddingMap?.get("paddingAll") as? String

    // paddingAll, when present as a string, overrides every per-side value. Otherwise each unset
    // side resolves to spacingZero.
    return if (paddingAll != null) {
        PaddingValues(toEGDSSpacing(paddingAll))
    } else {
        val paddingTop = paddingMap?.get("paddingTop") as? String
        val paddingBottom = paddingMap?.get("paddingBottom") as? String
        val paddingStart = paddingMap?.get("paddingStart") as? String
        val paddingEnd = paddingMap?.get("paddingEnd") as? String

        PaddingValues(
            top = toEGDSSpacing(paddingTop),
            bottom = toEGDSSpacing(paddingBottom),
            start = toEGDSSpacing(paddingStart),
            end = toEGDSSpacing(paddingEnd)
        )
    }
}

@Composable
private fun parseOffset(map: Map<String, Any?>?, key: String): Dp {
    val offsetMap = map?.get("offset") as? Map<String, Any?>
    val offsetValue = offsetMap?.get(key) as? String

    // Only a leading hyphen marks a negative value. For example, "-two" becomes the negated
    // spacingTwo token. replace drops every hyphen before the token lookup.
    return if (offsetValue != null && offsetValue.isNegativeOffset()) {
        val spacingString = offsetValue.replace("-", "")
        -toEGDSSpacing(spacingString)
    } else {
        toEGDSSpacing(offsetValue)
    }
}

/**
 * Parses the `offsetY` property from the given component template configuration [Map].
 *
 * @param map The component template configuration map.
 * @return A [Dp] representing the vertical offset.
 */
@Composable
fun parseOffsetY(map: Map<String, Any?>?): Dp = parseOffset(map, "offsetY")

/**
 * Parses the `offsetX` property from the given component template configuration [Map].
 *
 * @param map The component template configuration map.
 * @return A [Dp] representing the horizontal offset.
 */
@Composable
fun parseOffsetX(map: Map<String, Any?>?): Dp = parseOffset(map, "offsetX")

@Composable
private fun parseMargin(map: Map<String, Any?>?, key: String): Dp {
    val marginMap = map?.get("margin") as? Map<String, Any?>
    val marginValue = marginMap?.get(key) as? String

    // Same sign handling as parseOffset: "-four" gives the negated spacingFour token, and anything
    // unmapped gives zero.
    return if (marginValue != null && marginValue.isNegativeOffset()) {
        val spacingString = marginValue.replace("-", "")
        -toEGDSSpacing(spacingString)
    } else {
        toEGDSSpacing(marginValue)
    }
}

/**
 * Parses the `marginTop` property from the given component template configuration [Map].
 *
 * @param map The component template configuration map.
 * @return A [Dp] representing the vertical margin.
 */
@Composable
fun parseMarginTop(map: Map<String, Any?>?): Dp = parseMargin(map, "marginTop")

/**
 * Parses the `marginBottom` property from the given component template configuration [Map].
 *
 * @param map The component template configuration map.
 * @return A [Dp] representing the vertical margin.
 */
@Composable
fun parseMarginBottom(map: Map<String, Any?>?): Dp = parseMargin(map, "marginBottom")

/**
 * Parses the `marginStart` property from the given component template configuration [Map].
 *
 * @param map The component template configuration map.
 * @return A [Dp] representing the horizontal margin.
 */
@Composable
fun parseMarginStart(map: Map<String, Any?>?): Dp = parseMargin(map, "marginStart")

/**
 * Parses the `marginEnd` property from the given component template configuration [Map].
 *
 * @param map The component template configuration map.
 * @return A [Dp] representing the horizontal margin.
 */
@Composable
fun parseMarginEnd(map: Map<String, Any?>?): Dp = parseMargin(map, "marginEnd")

/**
 * Composes a [Modifier] chain from the given template configuration [Map].
 *
 * This function builds a final modifier for a component by selectively applying padding,
 * offset, and layout modifiers based on the presence and values of keys in the provided map.
 *
 * Padding is applied first, followed by size and offset adjustments; margins, when set,
 * are applied last through a custom layout.
 *
 * Example:
 * ```
 * val modifier = templateConfig.parseTemplateModifier()
 * Box(modifier = modifier) { ... }
 * ```
 *
 * @receiver The component template configuration map.
 * @return A [Modifier] representing the parsed layout configuration.
 */
@Composable
fun Map<String, Any?>?.parseTemplateModifier(): Modifier {
    val topPx = parseMarginTop(this)
    val bottomPx = parseMarginBottom(this)
    val startPx = parseMarginStart(this)
    val endPx = parseMarginEnd(this)

    // The custom layout is added only when some margin is non-zero. When all four are zero, an
    // empty Modifier is appended instead.
    val hasCustomMargin =
        topPx != 0.dp || bottomPx != 0.dp || startPx != 0.dp || endPx != 0.dp

    // Modifiers earlier in the chain wrap later ones, so padding is outermost, then size, then
    // offset. The margin layout appended below sits closest to the content.
    val builtModifier =
        Modifier
            .padding(parsePaddingValues(this))
            .then(this.parseSizeModifier())
            .offset(x = parseOffsetX(this), y = parseOffsetY(this))

    return builtModifier.then(
        if (hasCustomMargin) {
            // Margins are applied by measuring the content with the incoming constraints reduced
            // by any positive margin total and reporting a larger or smaller box. Negative
            // margins shrink the reported size, so neighbours can overlap the content.
            Modifier.layout { measurable, constraints ->
                val topMarginPx = topPx.roundToPx()
                val bottomMarginPx = bottomPx.roundToPx()
                val startMarginPx = startPx.roundToPx()
                val endMarginPx = endPx.roundToPx()

                val placeable = measurable.measure(
                    constraints.offset(
                        -(startMarginPx + endMarginPx).coerceAtLeast(0),
                        -(topMarginPx + bottomMarginPx).coerceAtLeast(0),
                    ),
                )

                // Worked example: content 100 px wide with start 8 px and end 8 px gives 116 px.
                // With start and end of -60 px each, the sum is -20, and it is coerced to 0
                // because a layout size cannot be negative.
                val totalWidth =
                    (placeable.width + startMarginPx + endMarginPx).coerceAtLeast(
                        0,
                    )
                val totalHeight =
                    (placeable.height + topMarginPx + bottomMarginPx).coerceAtLeast(
                        0,
                    )

                layout(totalWidth, totalHeight) {
                    // Content is shifted by the start and top margins only. placeRelative mirrors
                    // the x position in right-to-left layouts, so start stays on the leading edge.
                    placeable.placeRelative(startMarginPx, topMarginPx)
                }
            }
        } else {
            Modifier
        },
    )
}
