/*
 * Renders a carousel element in one of three layouts, chosen from the model's carousel type and
 * child count, and draws every child through MJElementView with the same onAction callback.
 * Per-size settings for the keys "small", "medium" and "large" are read from the model, with
 * fallbacks, and grouped into the style objects passed to the layouts. Only the multi-item layout
 * widens its measured width and provides LocalContextParent to its children.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

import cl3.h1_2
import cl3.n0_2

import com.ixrezo.bookings.androidcommon.extensions.orFalse
import com.ixrezo.bookings.androidcommon.mojo.defaultInnerSpacing
import com.ixrezo.bookings.androidcommon.mojo.MJElementView
import com.ixrezo.bookings.androidcommon.mojo.utils.createUniformInnerPaddingStyle
import com.ixrezo.bookings.androidcommon.mojo.utils.getInnerPadding
import com.renvarix.ui.platform.mojo.protocol.model.CarouselElement

import dl3.a_2
import dl3.b_2
import dl3.c_2
import dl3.d_2

import qw1.s_2

@Composable
fun MJCarouselView(model: CarouselElement, onAction: (Any) -> Unit = {}) {
    // Only the exact string "paging" selects the paged layout; any other value falls through to
    // free scrolling.
    if (model.carouselType == "paging") PagingCarousel(model, onAction) else FreeScrollCarousel(model, onAction)
}

/**
 * Elements composed inside MultiItemCarousel read "carousel" here; elsewhere they read this
 * default.
 */
val LocalContextParent: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagingCarousel(model: CarouselElement, onAction: (Any) -> Unit) {
    // The page count lambda reads children.size, so an empty child list yields zero pages; paging
    // starts at the first child.
    val pagerState = rememberPagerState(initialPage = 0) { model.children.size }
    h1_2.d(
        Modifier.testTag("MJCarouselView"),
        pagerState,
        e_2.d(com.renvarix.egds.tokens.c_2.a.y0()),
        true,
        true,
    ) {
        // The index runs from 0 up to children.size minus one, matching the page count above.
        MJElementView(model.children[it], onAction)
    }
}

@Composable
private fun FreeScrollCarousel(model: CarouselElement, onAction: (Any) -> Unit) {
    // Only exactly one child takes the single-item path; an empty list also goes to
    // MultiItemCarousel.
    if (model.children.size == 1) {
        SingleItemCarousel(model, onAction)
    } else {
        MultiItemCarousel(model, onAction)
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun SingleItemCarousel(model: CarouselElement, onAction: (Any) -> Unit) {
    // On this path totalItems is always 1, because FreeScrollCarousel calls this only for a single
    // child.
    val totalItems = model.children.size
    val pagingButtonsInset = model.pagingButtonsInset.orFalse()

    val itemStyle = getVisibleItemStyle(model)
    // A single token is used for every size, unlike the per-size padding in MultiItemCarousel.
    val innerPaddingStyle = createUniformInnerPaddingStyle(com.renvarix.egds.tokens.c_2.a.m5())

    n0_2.O(
        totalItems = totalItems,
        modifier = Modifier.testTag("MJCarouselView"),
        visibleItemStyle = itemStyle,
        innerPaddingStyle = innerPaddingStyle,
        isSnapEnabled = pagingButtonsInset,
        content = { index ->
            MJElementView(model.children[index], onAction)
        },
    )
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun MultiItemCarousel(model: CarouselElement, onAction: (Any) -> Unit) {
    val innerSpacing = defaultInnerSpacing()
    // This is an integer pixel amount added to maxWidth below; for example, if s_2.a returns 24, a
    // maxWidth of 1080 becomes 1104.
    val itemSpacing = s_2.a(innerSpacing) * 2
    val totalItems = model.children.size
    val pagingButtonsInset = model.pagingButtonsInset.orFalse()

    val itemStyle = getVisibleItemStyle(model)
    val innerPaddingStyle = createInnerPaddingStyle(model, innerSpacing)
    val peekStyle = createPeekStyle(model)
    val itemSpacingStyle = createItemSpacingStyle(model)

    val scrollState = rememberScrollState()

    n0_2.L(
        totalItems = totalItems,
        scrollState = scrollState,
        modifier = Modifier
            // Measures the carousel wider than the incoming constraints by twice the inner spacing
            .layout { measurable, constraints ->
                val placeable = measurable.measure(
                    constraints.copy(
                        maxWidth = constraints.maxWidth + itemSpacing,
                    ),
                )
                // The layout reports the placeable's widened width instead of clamping it to the
                // incoming maxWidth.
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            }
            .testTag("MJCarouselView"),
        maxShadowCount = pagingButtonsInset,
        itemSpacingStyle = itemSpacingStyle,
        visibleItemStyle = itemStyle,
        peekStyle = peekStyle,
        innerPaddingStyle = innerPaddingStyle,
        content = { index ->
            CompositionLocalProvider(LocalContextParent provides "carousel") {
                // Wrapping each child here lets nested elements read "carousel" from
                // LocalContextParent.
                MJElementView(model.children[index], onAction)
            }
        },
    )
}

// Uses the model's count for the size if present, otherwise a fixed default per size
fun getVisibleItemCount(model: CarouselElement, size: String): Int {
    // If visibleItemCount is null or has no entry for the size, the fixed default is used; for
    // example, "medium" gives 3. Any size other than the three keys throws, although the callers
    // in this file pass only those keys.
    return model.visibleItemCount?.get(size) ?: when (size) {
        "large" -> 4
        "medium" -> 3
        "small" -> 1
        else -> throw IllegalArgumentException("Invalid size: $size")
    }
}

/**
 * The counts are passed in small, medium, large order.
 */
fun getVisibleItemStyle(model: CarouselElement): d_2 = d_2(
    getVisibleItemCount(model, "small"),
    getVisibleItemCount(model, "medium"),
    getVisibleItemCount(model, "large"),
)

/**
 * For each size, horizontalPadding and that size key are passed to getInnerPadding, with the
 * shared inner spacing as the third argument.
 */
@Composable
private fun createInnerPaddingStyle(
    element: CarouselElement,
    defaultPadding: Dp,
) = a_2.a_3(
    getInnerPadding(element.horizontalPadding, "small", defaultPadding),
    getInnerPadding(element.horizontalPadding, "medium", defaultPadding),
    getInnerPadding(element.horizontalPadding, "large", defaultPadding),
)

/**
 * Each size gets its own token as the third argument to getInnerPadding.
 */
@Composable
private fun createPeekStyle(element: CarouselElement) = c_2(
    getInnerPadding(element.peekSize, "small", com.renvarix.egds.tokens.c_2.a.k4()),
    getInnerPadding(element.peekSize, "medium", com.renvarix.egds.tokens.c_2.a.H4()),
    getInnerPadding(element.peekSize, "large", com.renvarix.egds.tokens.c_2.a.z5()),
)

/**
 * All three sizes pass the same w5 token, so only values from the model can make item spacing
 * differ by size.
 */
@Composable
private fun createItemSpacingStyle(element: CarouselElement) = b_2(
    getInnerPadding(element.itemSpacing, "small", com.renvarix.egds.tokens.c_2.a.w5()),
    getInnerPadding(element.itemSpacing, "medium", com.renvarix.egds.tokens.c_2.a.w5()),
    getInnerPadding(element.itemSpacing, "large", com.renvarix.egds.tokens.c_2.a.w5()),
)
