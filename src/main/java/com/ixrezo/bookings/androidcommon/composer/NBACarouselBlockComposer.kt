/*
 * Renders an NBACarouselItem by passing the next-best-action title string resource, the block's
 * list and its carousel analytics to s_2.i, all inside e_2.a.b.
 */
package com.ixrezo.bookings.androidcommon.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixrezo.bookings.androidcommon.R
import com.ixrezo.bookings.androidcommon.action.NBAAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.NBACarouselItem
import m1.h_2
import ur1.s_2
import wn2.e_2

class NBACarouselBlockComposer : AbstractBlockComposer<NBACarouselItem>() {

    @Composable
    override fun Content(
        block: NBACarouselItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        e_2.a.b {
            // Each value the final lambda receives is wrapped unchanged, so every callback sends
            // exactly one NBAAction to onAction.
            s_2.i(
                h_2.b(R.string.next_best_action_title),
                block.list,
                block.analyticsCarousel,
                { onAction(NBAAction(it)) },
            )
        }
    }
}
