/*
 * Converts price-change notification primers into SelectPlanItem queries. mapToQuery turns the
 * primer's price details options and shopped products into a PlacardPrimer of type PRICE_CHANGE,
 * using the private helpers for each nested product, and pairs it with the caller's context.
 * createPlaceholderQuery builds the same shape with no token, no options and no products. Items
 * missing a required token or shopping path are dropped with a warning, so the rest of the query
 * is still built.
 */
package com.ixrezo.packages.udp.features.priceChange.data

import input.ActivityProductInput
import input.ContextInput
import app.content.DateInput
import input.FlightProductInput
import input.GTProductInput
import input.NotificationType
import app.content.PlacardPrimer
import input.PriceDetailsOptionsInput
import input.PropertyProductInput
import input.PropertyRoomInput
import input.PackagesProductInput
import input.ShoppedProductInput
import input.ShoppedProductsInput
import input.TravelerDetailInput
import query.SelectPlanItem
import com.eg.zenlatro.packages.udp.data.NotificationPrimer
import com.eg.zenlatro.packages.udp.data.PlacardShoppedProductData
import com.eg.zenlatro.packages.udp.data.PriceDetailsOptions
import com.eg.zenlatro.packages.udp.data.PropertyRoom
import logging.Logger2
import pc.w0_2

/**
 * Maps domain input types to GraphQL query types for price change component.
 */
internal class PriceChangeMapper {

    /**
     * Maps priceDetailsOptions; removeOptionBadge defaults to false when missing.
     */
    private fun mapToPriceDetailsOptionInput(priceDetailsOptions: PriceDetailsOptions?): PriceDetailsOptionsInput {
        // Every field goes through a safe call, so a null options object still yields an input,
        // with each text field built from null and removeOptionBadge false.
        return PriceDetailsOptionsInput(
            title = w0_2.c(priceDetailsOptions?.title),
            removeOptionBadge = priceDetailsOptions?.removeOptionBadge ?: false,
            subtitle = w0_2.c(priceDetailsOptions?.subtitle),
            footer = w0_2.c(priceDetailsOptions?.footer),
            disclaimer = w0_2.c(priceDetailsOptions?.disclaimer),
        )
    }

    private fun mapToPropertyRoomInput(data: PropertyRoom): PropertyRoomInput {
        return PropertyRoomInput(
            roomType = data.roomType,
            adults = data.adults,
            children = w0_2.c(data.children),
        )
    }

    private fun mapToShoppedProductInput(data: PlacardShoppedProductData): ShoppedProductInput? {
        // The grouped products are built before the shoppingPath check below and are thrown away
        // if that path is missing. A null category list on data is passed to w0_2.c as null, not
        // turned into an empty list.
        val shoppedProductsInput = ShoppedProductsInput(
            activities = w0_2.c(data.activityProducts?.mapNotNull { activityProduct ->
                activityProduct.token?.let { ActivityProductInput(activityId = activityProduct.id, productToken = it) }
                    ?: run {
                        // An activity without a token is dropped and the rest are kept. For
                        // example, three activities where one lacks a token give a list of two.
                        Logger2.warn("PriceChangeMapper: activity missing productToken, skipping")
                        null
                    }
            }),
            flights = w0_2.c(data.flightProducts?.map { flightsProduct ->
                FlightProductInput(
                    outbound = w0_2.c(flightsProduct.outbound),
                    inbound = w0_2.c(flightsProduct.inbound),
                    name = flightsProduct.name,
                    legIds = flightsProduct.legIds,
                    travelers = flightsProduct.travelers.map {
                        TravelerDetailInput(type = w0_2.c(it.type), count = it.count)
                    },
                )
            }),
            gt = w0_2.c(data.gtProducts?.map { gtProduct -> GTProductInput(id = gtProduct.id) }),
            packagesProducts = w0_2.c(data.packagesProducts?.map { PackagesProductInput(id = it.id) }),
            properties = w0_2.c(data.propertyProducts?.map { prop ->
                PropertyProductInput(
                    bookingToken = prop.bookingToken,
                    category = prop.category,
                    checkIn = DateInput(prop.checkIn.year, prop.checkIn.month, prop.checkIn.day),
                    checkOut = DateInput(prop.checkOut.year, prop.checkOut.month, prop.checkOut.day),
                    currency = prop.currency,
                    productToken = prop.productToken,
                    propertyId = w0_2.c(prop.propertyId),
                    ratePlanId = w0_2.c(prop.ratePlanId),
                    rooms = prop.rooms.map { room -> mapToPropertyRoomInput(room) },
                )
            }),
        )

        // A shopped product needs a shoppingPath. Without one, the whole product, its grouped
        // items included, becomes null, and mapToQuery filters it out.
        return data.shoppingPath?.let {
            ShoppedProductInput(
                products = shoppedProductsInput,
                shoppingPath = it,
            )
        }.also {
            if (it == null) Logger2.warn("PriceChangeMapper: shopped product missing shoppingPath, skipping")
        }
    }

    /**
     * Creates a placeholder query with absent price token and price details options.
     */
    fun createPlaceholderQuery(contextInput: ContextInput): SelectPlanItem {
        // Uses the real context and the PRICE_CHANGE type, so it has the same form as a mapToQuery
        // result, but with an empty product list.
        return SelectPlanItem(
            context = contextInput,
            input = PlacardPrimer(
                priceToken = w0_2.a(),
                primerType = NotificationType.PRICE_CHANGE,
                priceDetailsOptionsInput = w0_2.a(),
                shoppedProducts = emptyList(),
            ),
        )
    }

    /**
     * Maps the notification primer to [SelectPlanItem].
     */
    fun mapToQuery(
        primer: NotificationPrimer,
        contextInput: ContextInput,
        priceToken: String?,
    ): SelectPlanItem {
        val notification = primer.notification
        // The options input is always built, even when the notification or its options are null.
        // In that case it holds the defaults from mapToPriceDetailsOptionInput.
        val priceDetailsOptionsInput: w0_2<PriceDetailsOptionsInput> =
            w0_2.c(mapToPriceDetailsOptionInput(primer.notification?.priceDetailsOptions))

        // Products that map to null are dropped, and a missing notification or product list gives
        // an empty list. For example, two shopped products, one without a shoppingPath, yield one
        // entry.
        val shoppedProductsInput = notification?.shoppedProducts?.mapNotNull {
            mapToShoppedProductInput(it)
        } ?: emptyList()

        // The price token comes from the caller, not the primer, and may be null.
        val placardPrimer = PlacardPrimer(
            priceToken = w0_2.c(priceToken),
            primerType = NotificationType.PRICE_CHANGE,
            priceDetailsOptionsInput = priceDetailsOptionsInput,
            shoppedProducts = shoppedProductsInput,
        )

        return SelectPlanItem(context = contextInput, input = placardPrimer)
    }
}
