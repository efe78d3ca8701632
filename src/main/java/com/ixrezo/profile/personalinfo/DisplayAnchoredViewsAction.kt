package com.ixrezo.profile.personalinfo

import components.ItemModel

/** Shows [views] anchored outside the screen's list. */
data class DisplayAnchoredViewsAction(val views: List<ItemModel<*>>) : NativeAction
