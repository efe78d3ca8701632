package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.trips.SDUIButton
import heading.TitleSubtitleViewModel
import itemmodel.ItemModel
import toolbar.ActionHandler2

/**
 * Factory implementation for creating trips view headings in SDUI.
 * This factory converts raw model data into a [TitleSubtitleViewModel],
 * which is then wrapped in an [ItemModel] for rendering a title/subtitle
 */
class TripsViewHeadingFactoryImpl(
    private val rightActionItemFactory: TripsTopNavRightActionItemFactory,
) : TripsViewHeadingFactory {
    override fun create(
        title: String,
        subTitle: String?,
        rightAction: SDUIButton?,
        tag: String?,
    ): ItemModel.TitleSubtitle {
        // The heading has no right action when rightAction or its button is null, or when the item
        // factory returns null for the button.
        val rightActionItem: ActionHandler2? = rightAction?.button?.let { action ->
            rightActionItemFactory.create(action)
        }
        // tag is passed through as the heading's trackingId.
        val model = TitleSubtitleViewModel(
            title = title,
            subtitle = subTitle,
            rightAction = rightActionItem,
            trackingId = tag,
        )
        return ItemModel.TitleSubtitle(model)
    }
}
