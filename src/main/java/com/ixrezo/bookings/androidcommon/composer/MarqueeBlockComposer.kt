/*
 * Composes a marquee ad block and turns its callbacks into actions for onAction. Content skips the
 * first composition and then builds the container. With lazy loading on, the container gets the
 * Boolean that the sh2.c_2.c lambda receives; otherwise it gets true. CreateMarqueeContainer
 * builds the locale context, the page context, the click lambda and the impression lambda, then
 * hands them all to v_2.b. Clicks become an IxveLorComponentAction or a MesoAnalyticsAction,
 * depending on a feature gate, and impressions become a LazyMarqueeImpressionAction.
 */
package com.ixrezo.bookings.androidcommon.composer

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.ixrezo.bookings.androidcommon.action.LazyMarqueeImpressionAction
import com.ixrezo.bookings.androidcommon.action.MerchAction
import com.ixrezo.bookings.androidcommon.action.MesoAnalyticsAction
import com.ixrezo.bookings.androidcommon.action.IxveLorComponentAction
import com.ixrezo.bookings.androidcommon.ixvelor.IxveLorType
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.MarqueeItem
import com.ixrezo.bookings.androidcommon.utils.DeviceUtils
import d2.h_2
import do2.e0_2
import ga.w0_2
import hh2.v_2
import rh2.f_2
import rh2.g_2
import wn2.e_2
import xb0.cs2_2
import xb0.jg3_2
import xb0.k30_2

class MarqueeBlockComposer : AbstractBlockComposer<MarqueeItem>() {

    @Composable
    @SuppressLint("UnsafeOptInUsageError")
    override fun Content(
        block: MarqueeItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        var isFirstCompositionCall by remember { mutableStateOf(true) }
        // The effect is keyed on Unit, so it runs once each time this composer enters composition.
        // If it leaves and re-enters, the state is remembered anew and the empty first pass
        // happens again.
        LaunchedEffect(Unit) {
            isFirstCompositionCall = false
        }

        // Nothing is drawn in the first composition; the effect above triggers the real one.
        if (isFirstCompositionCall) return
        e_2.a.b {
            if (block.shouldLazyLoadMarqueeAdView) {
                // The screen height in dp, as a Float, is passed together with 1.0f. The Boolean
                // the lambda receives becomes the bounds flag for the container.
                sh2.c_2.c(
                    rh2.h_2.a(h_2.o(LocalConfiguration.current.screenHeightDp.toFloat()), 1.0f),
                ) { isViewInValidScreenBounds ->
                    CreateMarqueeContainer(block, isViewInValidScreenBounds, onAction)
                }
            } else {
                // Without lazy loading, the view is always treated as being within valid screen
                // bounds.
                CreateMarqueeContainer(
                    block = block,
                    isViewInValidScreenBounds = true,
                    onAction = onAction,
                )
            }
        }
    }

    @Suppress("CParamCheck")
    @Composable
    private fun CreateMarqueeContainer(
        block: MarqueeItem,
        isViewInValidScreenBounds: Boolean,
        onAction: (Any) -> Unit,
    ) {
        // The current k30_2 from e0_2.C() is the base context, which getMarqueeContextInput may
        // replace with a copy marked CAN_TRACK.
        val useContext: k30_2 = e0_2.C()
        val correctLocaleContext = getMarqueeContextInput(block = block, useContext = useContext)
        val ixveLorContextInput = getIxveLorContextInput(block)
        val interaction = handleInteraction(block, onAction)
        // The container gets a plain Modifier, not the modifier passed into Content.
        val contentModifier = Modifier
        val isTablet = DeviceUtils.isTablet(LocalContext.current)
        // Each list given to this lambda becomes its own LazyMarqueeImpressionAction.
        val tracking: (List<String>) -> Unit = { impressions -> handleTracking(impressions, onAction) }

        v_2.b(
            correctLocaleContext,
            ixveLorContextInput,
            modifier = contentModifier,
            isTablet = isTablet,
            isViewInValidScreenBounds = isViewInValidScreenBounds,
            onInteraction = interaction,
            onImpression = tracking,
        )
    }

    // Marks the context as trackable for en_US when privacy tracking is enabled.
    fun getMarqueeContextInput(
        block: MarqueeItem,
        useContext: k30_2
    ): k30_2 {
        // Both conditions must hold. For any other locale string, or with privacy tracking off,
        // the same useContext instance is returned.
        return if (block.marqueeQueryParams.isPrivacyTrackingEnabled && useContext.i() == "en_US") {
            k30_2.b(useContext, null, null, null, null, null, null, null, w0_2.a.b(cs2_2.CAN_TRACK), 0, null, 895, null)
        } else {
            useContext
        }
    }

    /**
     * pageName and ixveLorId are passed by position, so their order must match the parameter order
     * of jg3_2.
     */
    fun getIxveLorContextInput(block: MarqueeItem): jg3_2 {
        return jg3_2(
            block.marqueeQueryParams.pageName,
            block.marqueeQueryParams.ixveLorId,
        )
    }

    /**
     * Returns a lambda rather than acting at once, so the feature gate is read from the captured
     * marqueeItem each time a click arrives.
     */
    fun handleInteraction(
        marqueeItem: MarqueeItem,
        onAction: (Any) -> Unit
    ): (String, xn2.a_2, List<String>) -> Unit = { heading, httpURI, mesoAdUrls ->
        if (marqueeItem.isWebViewActionFeatureGateEnabled) {
            val ixveLorComponentAction = IxveLorComponentAction(
                action = g_2.a_2(xn2.b_2.a.b(httpURI)),
                clickMesoUrlList = f_2.c_2(mesoAdUrls),
                ixveLorType = IxveLorType.Marquee,
            )
            // On this branch, httpURI is converted into the action and mesoAdUrls are wrapped by
            // f_2.c_2, rather than being passed as a plain list.
            onAction(ixveLorComponentAction)
        } else {
            // This branch sends a MesoAnalyticsAction wrapping a MerchAction instead of a
            // IxveLorComponentAction; the click meso URLs reach onAction on both
            // branches.
            val mesoActionParameters = ad1.a_2(
                heading,
                xn2.a_2(httpURI.a()),
                1,
                "id",
            )
            // The parameters come from heading, a new xn2.a_2 built from httpURI.a(), and the
            // fixed arguments 1 and "id".
            val actionOnMerch = MerchAction(mesoActionParameters, false)
            onAction(MesoAnalyticsAction(merchAction = actionOnMerch, clickMesoUrlList = mesoAdUrls))
        }
    }

    /**
     * Called once per impression list; an empty list still produces an action.
     */
    fun handleTracking(mesoAdUrls: List<String>, onAction: (Any) -> Unit) {
        onAction(
            LazyMarqueeImpressionAction(
                impressionMesoUrls = mesoAdUrls,
            ),
        )
    }
}
