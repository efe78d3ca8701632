package com.ixrezo.packages.udp.features.lodging.ui

import android.content.Context
import com.eg.zenlatro.packages.udp.data.MishopUIPropertyContentPrimer
import dialog.DialogHelper
import analytics.Tracking

/**
 * Parameters for UDP-specific Mishop lodging interactions.
 *
 * @property propertyContentPrimer UDP property content primer
 * @property dialogHelper Helper for showing UDP dialogs
 * @property misId Property ID (mishopId)
 * @property context Android context
 * @property tracking Tracking used for analytics
 */
private data class InteractionParams(
    val propertyContentPrimer: MishopUIPropertyContentPrimer?,
    val dialogHelper: DialogHelper,
    val misId: String,
    val context: Context,
    val tracking: Tracking,
)
