/*
 * Converts seat-selection data between screen state and UI models. SeatDetailsState.Details
 * becomes a SeatMapSelectionState with one leg entry per seat cell, and toSeatRows turns that
 * state into rows with one item per traveler. PageContent sections become seat list items whose
 * description comes from a seat message, with the traveler's name put in by fillTemplate. Smaller
 * helpers map journey pills to cards, one legend footer entry to a journey item, and selection
 * details to confirmed details.
 */
package seatdetails

import androidx.compose.runtime.mutableStateOf
import cards.CardModel
import content.ResultStatus
import content.SeatRowUiModel
import content.SeatState
import content.SeatUiItem
import eldaza.SeatListItem
import inputs.AttachRecInputMapper
import journey.ComposableLambdas
import journey.buildLegs
import page.PageContent
import pills.JourneyPill
import seatmap.SeatMapToastMessage
import seatselection.SeatConfirmedDetails
import app.seat.details.SeatCellData
import app.seat.details.SeatDetailsState
import ui.ActionHandler2

/**
 * Builds one row per leg, in leg order, and returns an empty list when legLevels is null.
 */
internal fun toSeatRows(state: SeatMapSelectionState): List<SeatRowUiModel> {
    val rows = mutableListOf<SeatRowUiModel>()
    state.legLevels?.forEachIndexed { index, answer ->
        val seatsSelectionList = mutableListOf<SeatUiItem>()
        // The row holds the same mutable list, so items added after this call still appear in it.
        rows.add(
            SeatRowUiModel(
                index,
                AttachRecInputMapper.of(if (answer.isCabinSuccess()) ResultStatus.SUCCESS else ResultStatus.FAILURE),
                seatsSelectionList,
            ),
        )
        answer.seatConfirmedDetails.forEach {
            seatsSelectionList.add(
                SeatUiItem(it.ancillaryToken?.let { token -> listOf(token) } ?: emptyList(), it.travelerIndex),
            )
        }
        // Travelers without a confirmed seat still get an entry, with no tokens.
        for (i in 0 until answer.totalTravelerCount) {
            // Traveler indexes start at 1. With totalTravelerCount 3 and only traveler 2
            // confirmed, items come out as 2, then 1, then 3, because confirmed travelers are
            // added first.
            if (!answer.seatConfirmedDetails.any { it.travelerIndex == (i + 1) }) {
                seatsSelectionList.add(SeatUiItem(emptyList(), i + 1))
            }
        }
    }
    return rows
}

/**
 * Placeholder i is replaced by replacer[i], or by an empty string when replacer is shorter. A null
 * template gives an empty string.
 */
fun fillTemplate(replacer: Array<String>, template: SeatMapToastMessage?): String {
    return if (template == null) {
        ""
    } else {
        var result = template.text
        // String.replace changes every occurrence of a token, not only the first.
        template.placeholders.forEachIndexed { index, placeholder ->
            result = result.replace(placeholder.token, replacer.getOrNull(index) ?: "")
        }
        result
    }
}

/**
 * Makes one RouteLevelState per seat cell and pairs it with the confirmed details at the same
 * position. A missing entry gives an empty detail list, and travelerSize falls back to 1 when
 * there are no traveler tabs.
 */
internal fun toSeatSelectionState(dataModel: SeatDetailsState.Details): SeatMapSelectionState {
    val cellSize = dataModel.seatCellDetail.size
    val travelerSize = dataModel.travelerTabs?.sections?.size ?: 1
    val hasChangeHappened = dataModel.seatConfirmedDetails
    val list = arrayListOf<RouteLevelState>()
    for (i in 0 until cellSize) {
        val travelerDetail = hasChangeHappened.getOrNull(i)
        list.add(
            RouteLevelState(
                0,
                travelerSize,
                null,
                travelerDetail?.map {
                    SeatSelectionDetail(
                        name = it.name,
                        travelerIndex = it.travelerIndex,
                        ancillaryToken = it.ancillaryToken,
                    )
                }
                    ?: emptyList(),
                dataModel.seatCellDetail.getOrNull(i) is SeatCellData.Selected,
            ),
        )
    }
    return SeatMapSelectionState(travelerScreenLevel = 0, legLevels = list)
}

internal fun PageContent.toSeatListItems(
    currentSelectedSeat: Int?,
    seatSelectionDetails: List<SeatSelectionDetail>,
    isFocused: Boolean,
): List<SeatListItem> {
    return sections.mapIndexed { index, page ->
        val isCurrentSelected = currentSelectedSeat == index
        // Section indexes start at 0 and traveler indexes at 1, so section 0 matches traveler 1.
        val preselectedSeatDetail = seatSelectionDetails.find { it.travelerIndex - 1 == index }
        // A preselected seat uses the SELECTED seat. A focused current section uses CURRENT, and
        // any other section uses UNSELECTED. If no seat has that state, section is null and the
        // description becomes an empty string.
        val section = when {
            preselectedSeatDetail != null -> page.seats.find { it.state == SeatState.SELECTED }
            isCurrentSelected && isFocused -> page.seats.find { it.state == SeatState.CURRENT }
            else -> page.seats.find { it.state == SeatState.UNSELECTED }
        }
        val sectionDescription = section?.detail?.message?.let {
            if (it.placeholders.isEmpty()) {
                it.text
            } else {
                // The name is filled in only when it is present and not empty. Otherwise the raw
                // template text is shown.
                preselectedSeatDetail?.name?.takeIf { it.isNotEmpty() }
                    ?.let { name -> fillTemplate(arrayOf(name), it) }
                    ?: it.text
            }
        }
        SeatListItem(
            title = page.label,
            description = mutableStateOf(sectionDescription ?: ""),
            code = page.key,
            // Unselected seats show the seat's own text instead of the description.
            icon = section?.state?.let { state ->
                if (state.name == "UNSELECTED") section.text else sectionDescription
            },
            showDivider = true,
        )
    }
}

/**
 * When content is missing, the text and icon become empty strings and id becomes null.
 */
fun List<JourneyPill>.toCardModels(): List<CardModel> {
    return this.map {
        CardModel(
            primaryText = it.details.content?.label.orEmpty(),
            primaryIcon = it.details.content?.payload?.details?.part?.uri?.value.orEmpty(),
            primaryIconType = ActionHandler2.Kind.DEFAULT,
            id = it.details.content?.id,
        )
    }
}

fun SeatDetailsState.Details.toJourneyItem(selectedJourneyIndex: Int): ComposableLambdas? {
    // An index outside legendFooter returns null, not an error.
    return this.legendFooter.getOrNull(selectedJourneyIndex)?.let {
        ComposableLambdas(
            label = it.title,
            route = it.buildLegs(),
            isCodeshareFlight = it.source.origin.isCodeshareFlight,
        )
    }
}

/**
 * Copies each field one for one and keeps the list order.
 */
internal fun List<SeatSelectionDetail>.toSeatConfirmedDetails() = this.map {
    SeatConfirmedDetails(
        travelerIndex = it.travelerIndex,
        travelerIndexString = it.travelerIndexString,
        name = it.name,
        ancillaryToken = it.ancillaryToken,
        id = it.id,
    )
}
