/*
 * Turns an SDUI trips button into a toolbar action item, or returns null when it cannot be shown.
 * The click listener is built from the button's action, and the icon, if there is one, is resolved
 * to a drawable holder.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.androidcommon.data.DrawableResIdHolderFactory
import com.ixrezo.bookings.data.sdui.trips.SDUITripsButton
import toolbar.ActionHandler2

class TripsTopNavRightActionItemFactoryImpl(
    private val clickListenerFactory: EGClickListenerFactory,
    private val drawableResIdHolderFactory: DrawableResIdHolderFactory,
) : TripsTopNavRightActionItemFactory {
    override fun create(button: SDUITripsButton): ActionHandler2? {
        val label = button.primary
        val icon = button.icon
        val action = button.action
        val contentDescription = button.accessibilityLabel

        // Returns null unless there is an action and either a non-blank label or an icon; a blank
        // label still passes through when an icon exists.
        if (action == null) return null
        if (label.isNullOrBlank() && icon == null) return null

        val iconHolder = icon?.let { drawableResIdHolderFactory.create(it) }

        return TripsToolbarActionItemModel(
            label = label,
            icon = iconHolder,
            clickListener = clickListenerFactory.create(action),
            contentDescription = contentDescription,
        )
    }
}
