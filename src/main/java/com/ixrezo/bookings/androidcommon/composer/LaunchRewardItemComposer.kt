/*
 * Renders a LaunchRewardItem block by passing its background image, brand icon, brand text icon
 * and optional title pair to k_2.p. A click is turned into a RewardClickAction that carries the
 * block's rewardsInfoURL and is sent through onAction.
 */
package com.ixrezo.bookings.androidcommon.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b82.k_2
import b82.l_2
import com.ixrezo.bookings.androidcommon.action.RewardClickAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.LaunchRewardItem

class LaunchRewardItemComposer : AbstractBlockComposer<LaunchRewardItem>() {

    @Composable
    override fun Content(
        block: LaunchRewardItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        val backgroundImage = block.backgroundImage
        val brandIcon = block.brandIcon
        val brandTextIcon = block.brandTextIcon
        // A null title gives null here, so subTitle is dropped whenever title is missing, even if
        // subTitle itself is set.
        val title = block.title.takeIf { it != null }?.let { title ->
            l_2(title, block.subTitle)
        }
        k_2.p(
            backgroundImage,
            modifier,
            brandIcon,
            brandTextIcon,
            title,
        ) { onAction(RewardClickAction(block.rewardsInfoURL)) }
    }
}
