/*
 * Models the recently viewed properties card as a template list item. It carries a Response2 of
 * card data, a loading flag and layout properties for the card, and it always reports the same
 * block view type.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import cardmodel.CardModel
import cardproperties.CardsProperties
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType
import com.ixrezo.bookings.androidcommon.util.ScreenSizeBorderRatioByPage
import app.content.CardContentSize
import app.graphql.Response2

/**
 * Unless a caller passes its own, cardProperties uses the abbreviated-rating content size and the
 * home page border ratio. The id is a fixed default, so two default items differ only in their
 * other fields.
 */
data class RecentlyViewedPropertiesV2Item(
    override val id: String = "recently_viewed_v2_card",
    override val templateComponentId: String? = null,
    override val isLoading: Boolean,
    override val payloadId: String? = null,
    val data: Response2<CardModel.Data>,
    val cardProperties: CardsProperties = CardsProperties(
        cardContentSize = CardContentSize.UBER_ABBREVIATED_RATING,
        screenSizeBorderRatio = ScreenSizeBorderRatioByPage.HOME.value
    ),
    val isFnFVersion: Boolean = false,
    override val customTopPadding: String? = null
) : TemplateComponentItem(), StorefrontItem {
    /**
     * This is computed on each access and does not depend on the data or loading state.
     */
    override val blockViewType: BlockViewType
        get() = BlockViewType.RECENTLY_VIEWED_PROPERTIES
}
