/*
 * Builds the seat-details screen state from a loaded product page. mapRemote hands the page to
 * toSeatState, which either returns null, returns a Failure, or assembles a Details state by
 * calling the other to-methods on the loaded section and its content. Those helpers each accept
 * null input and fall back to empty lists, empty maps or null. Several helpers walk the same items
 * list, so positions in their results can be compared with item positions where the helper keeps
 * one slot per item.
 */
package app.seat.recommendation

import legend.LegendButton
import legend.LegendButtonMapper
import app.flights.mapping.ResultMapper
import messagemapping.mapSeat
import seatmap.SeatMapToastMessage
import app.seat.details.SeatAccessibilityMessages
import app.seat.details.SeatCellData
import app.seat.details.SeatDetailsState
import app.seat.details.SeatMapKey
import seatqueries.ProductPage
import app.lorrato.RecommendedSeatName
import app.lorrato.LorraTo

/**
 * lorraToMapper is used only by toSeatInfos, to turn a seat recommendation's content into a
 * LorraTo.
 */
class SeatLoadedMapper(private val lorraToMapper: ContentMapper) : ResultMapper<ProductPage.Page, SeatDetailsState> {

    override fun mapRemote(remote: ProductPage.Page?): SeatDetailsState? {
        return remote?.toSeatState()
    }

    /**
     * Columns with neither content nor messages are dropped, so result positions can drift from
     * item positions. For example, items [content, empty, content] give two entries.
     */
    fun toSeatMessages(seatLoadedContent: ProductPage.SeatLoadedContent?): List<SeatCellData> {
        return seatLoadedContent?.items?.mapNotNull { column ->
            val content = column.content
            if (content != null) {
                SeatCellData.Detail(
                    seatMap = content.details.group.seatMap,
                    symbol = content.details.primary?.content?.label?.text.orEmpty(),
                    analyticsList = content.details.analyticsList,
                    labels = content.details.notes,
                    emergencyExit = content.details.seatRecommendations.isNotEmpty()
                )
            } else {
                // A column without content becomes a Label only if it has messages.
                column.messages?.run { SeatCellData.Label(symbol = details.seat.mapSeat()) }
            }
        }.orEmpty()
    }

    /**
     * The map always holds all three keys, even for null input. The two error keys each map to a
     * one-element list whose element may be null.
     */
    fun toErrorsMap(seatLoaded: ProductPage.SeatLoaded?): MutableMap<SeatMapKey, List<SeatMapToastMessage?>> {
        return mutableMapOf<SeatMapKey, List<SeatMapToastMessage?>>().apply {
            put(SeatMapKey.SEAT_SELECTION_ERROR, listOf(seatLoaded?.errors?.selection?.message))
            put(SeatMapKey.SEAT_DESELECTION_ERROR, listOf(seatLoaded?.errors?.deselection?.message))
            // Gives one toast per item in item order, with empty text where an item has no cabin
            // message. A missing items list gives an empty list.
            put(SeatMapKey.CABIN_MESSAGES, seatLoaded?.content?.items?.map {
                SeatMapToastMessage(
                    null,
                    null,
                    emptyList(),
                    "",
                    text = it.content?.details?.cabinMessage?.group?.label?.toast?.text.orEmpty()
                )
            } ?: listOf())
        }
    }

    fun toSeatSummary(seatLoaded: ProductPage.SeatLoaded?): SeatAccessibilityMessages? {
        // Returns null when the info content is absent. Otherwise the primary and secondary labels
        // become the two accessibility texts.
        return seatLoaded?.info?.content?.run {
            SeatAccessibilityMessages(
                selectedSeatHtml = primary.primary.label,
                placeTitleHtml = secondary.primary.label
            )
        }
    }

    fun toSeatDetails(seatLoadedContent: ProductPage.SeatLoadedContent?): LegendButton? {
        // Returns null without a legend button. An icon is built only when icon data is present.
        return seatLoadedContent?.detail?.legendButton?.run {
            LegendButton(
                title = title,
                subTitle = subtitle,
                analyticsObject = analytics?.analytics,
                icon = icon?.icon?.let { LegendButtonMapper.create(it, it.iconName) }
            )
        }
    }

    fun toSeatInfos(seatLoadedContent: ProductPage.SeatLoadedContent?): List<LorraTo?> {
        // Keeps one slot per item, null where the item's content, its first recommendation or that
        // recommendation's content is missing, so positions align with items.
        return seatLoadedContent?.items?.map { wrapper ->
            val detail = wrapper.content ?: return@map null
            val text = detail.details?.seatRecommendations?.firstOrNull() ?: return@map null
            lorraToMapper.map(text.content ?: return@map null)
        }.orEmpty()
    }

    fun toIndexedNotes(seatLoadedContent: ProductPage.SeatLoadedContent?): Map<Int, RecommendedSeatName> {
        // Keys are item positions, and items without names are omitted. For example, names on
        // items 0 and 2 give keys 0 and 2.
        return seatLoadedContent?.items?.mapIndexedNotNull { index, wrapper ->
            val names = wrapper.content?.details?.names.orEmpty()
            if (names.isNotEmpty()) index to RecommendedSeatName(index, names) else null
        }?.toMap() ?: mapOf()
    }

    fun ProductPage.Page.toSeatState(): SeatDetailsState? {
        val wrapper = pageContent.wrapper
        // Without a wrapper there is no state at all, and mapRemote returns null.
        wrapper ?: return null
        val seatLoaded = wrapper.seatLoaded
        // A failure message takes precedence and stops before any details are built.
        seatLoaded?.failure?.message?.let {
            return SeatDetailsState.Failure(
                message = it.mapSeat()
            )
        }
        val content = seatLoaded?.content
        // Details is built even when the loaded section is null. It then holds empty collections,
        // null fields and the three error keys.
        return SeatDetailsState.Details(
            allNotes = content?.notes.orEmpty(),
            errors = toErrorsMap(seatLoaded),
            accessibilityMessageInfo = toSeatSummary(seatLoaded),
            seatSelectionReferenceNo = seatLoaded?.offerToken,
            seatInfos = toSeatInfos(content),
            nameRows = toIndexedNotes(content),
            pills = content?.summaries.orEmpty().map { it.pill },
            footer = content?.footer?.data,
            labels = toSeatMessages(content),
            banners = seatLoaded?.banner?.content?.links.orEmpty().map { it.pill },
            bottomSheet = toSeatDetails(content),
            legends = content?.items?.map { item ->
                item.content?.details?.legend?.map { it.item } ?: listOf()
            }.orEmpty(),
            bottomButton = seatLoaded?.banner?.content?.button?.data,
            analytics = seatLoaded?.analytics
        )
    }


}
