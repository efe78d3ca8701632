/*
 * Turns a price-match response into the data for a price-match promise card. The extension
 * mapResponse reads the response's add action, remove action and price details. It builds a
 * checkbox from the icon fields, an add button through mapFareSummary, a remove link through
 * mapPriceBreakdown, and an info trigger from the breakdown. Each per-item helper copies an item's
 * code, name, price and currency into an input and wraps it in a summary with a fixed "Product
 * Details" header. The helper then pairs that summary with the item's label, and only the first
 * item's pair is kept.
 */
package app.flights.mapping

import clickstream.events.ClickstreamEvent
import clickstream.Experience2
import clickstream.events.RemoveCalvaZaSelected
import product.ProductItem
import productinfo.ProductInfoHeader
import productinfo.ProductInfoInput
import productinfo.ProductInfoSummary
import productdetails.ProductDetailsHeader
import productdetails.ProductDetailsInput
import productdetails.ProductDetailsSummary
import pricematch.AddAction
import pricematch.PriceBreakdown
import pricematch.PriceMatchResponse

object DetailsMapper {

    /**
     * Safe calls mean a missing add or remove action gives a null button or link, and a missing
     * price details block leaves every checkbox field null.
     */
    fun PriceMatchResponse.mapResponse(): PriceMatchPromiseActionableCardData {
        val addAction = data.addAction
        val removeAction = data.removeAction
        val priceDetails = data.priceDetails
        val icon = priceDetails?.iconWrapper?.content?.fragments?.graphic?.fragments?.icon;
        // Only clientAction is named; the other arguments are positional, so their order must
        // match the constructor's parameter order.
        val checkBox = PriceMatchPromiseActionableCardData.CheckBox(
            clientAction = priceDetails?.clientActionWrapper?.clientAction,
            icon?.id,
            priceDetails?.state,
            icon?.size,
            icon?.description,
            icon?.title
        )
        val addActionButton = addAction?.let { mapFareSummary(it) }
        val removeActionLink = removeAction?.let { mapPriceBreakdown(it) }
        // The info trigger is always built, even when the price breakdown is missing
        val priceBreakdown = details.breakdown.priceBreakdown
        // Every item is mapped, but firstOrNull keeps only the first pair; an empty list or any
        // null link in the chain makes both summary and label null.
        val productInfo = priceBreakdown?.details?.breakdown?.items?.map { pin -> mapProductInfo(pin.product) }?.firstOrNull()
        val infoTrigger = PriceMatchPromiseActionableCardData.InfoTrigger(
             productInfo?.first,
             productInfo?.second,
             priceBreakdown?.primary,
             priceBreakdown?.accessibility,
             details.status.name
        )
        // Analytics is null when either the banner or its tracking is missing.
        return PriceMatchPromiseActionableCardData(
            heading = this.heading,
            summaryPrimaryText = this.summary.priceDetailsSummary,
            analytics = this.banner?.tracking?.analytics,
            checkBox = checkBox,
            addActionButton = addActionButton,
            removeActionLink = removeActionLink,
            infoTrigger = infoTrigger
        )

    }


    private fun mapProductInfo(productItem: ProductItem) : Pair<ProductInfoSummary,String> {
       val input = ProductInfoInput.builder()
            .code(productItem.data.details.code)
            .name(productItem.data.details.name)
            .price(productItem.data.details.price)
            .currency(productItem.data.details.currency)
            .build()
        val productInfoSummary = ProductInfoSummary.create(input, header = ProductInfoHeader("Product Details"))
        return Pair(productInfoSummary.summary, productItem.label)
    }

    /**
     * Same fields as mapProductInfo but produces product-details types; mapFareSummary uses it for
     * the add button.
     */
    private fun mapProductDetails(productItem: ProductItem) : Pair<ProductDetailsSummary, String> {
        val input = ProductDetailsInput.builder()
            .code(productItem.data.details.code)
            .name(productItem.data.details.name)
            .price(productItem.data.details.price)
            .currency(productItem.data.details.currency)
            .build()
        val productDetailSummary = ProductDetailsSummary.create(input,
            header = ProductDetailsHeader("Product Details"))
        return Pair(productDetailSummary.summary,productItem.label)
    }

    /**
     * The item list comes from the add action's fragment, which is also passed on as the button's
     * analytics, so both are null together.
     */
    private fun mapFareSummary(fareSummary: AddAction): PriceMatchPromiseActionableCardData.AddActionButton {
        val analytics = fareSummary.data.fragment;
        val productItem = analytics?.items?.map {  mapProductDetails(it.product) }?.firstOrNull()

        return PriceMatchPromiseActionableCardData.AddActionButton(
            fareSummary.width,
            fareSummary.style,
            fareSummary.primary,
            analytics, productItem?.first, productItem?.second
        )
    }

    /**
     * Analytics here comes from insuranceCriteria, not from the item fragment used by the add
     * button.
     */
    private fun mapPriceBreakdown(priceBreakdown: PriceBreakdown) : PriceMatchPromiseActionableCardData.RemoveActionLink {
        val analytics = priceBreakdown?.details?.insuranceCriteria;
        val productItem = priceBreakdown?.details?.breakdown?.items?.map {  mapProductInfoSummary(it.product) }?.firstOrNull()
        return PriceMatchPromiseActionableCardData.RemoveActionLink(
            priceBreakdown.primary,
            analytics, productItem?.first, productItem?.second
        )
    }

    /**
     * Feeds the item fields into a clickstream event and wraps it with an Experience2 header; its
     * pair fills the remove link's last two fields.
     */
    private fun mapProductInfoSummary(productItem: ProductItem) : Pair<RemoveCalvaZaSelected,String> {
      val input =  ClickstreamEvent.builder()
            .code(productItem.data.details.code)
            .name(productItem.data.details.name)
            .price(productItem.data.details.price)
            .currency(productItem.data.details.currency)
            .build()
        val productInfoSummary = RemoveCalvaZaSelected.create(input, header = Experience2("Product Details"))
        return Pair(productInfoSummary.summary, productItem.label)
    }


}
