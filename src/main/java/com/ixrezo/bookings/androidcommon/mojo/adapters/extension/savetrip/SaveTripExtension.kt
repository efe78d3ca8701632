/*
 * Builds save-to-trip data from a TripSaveItemV1 model and hands it to x1_2.R, wrapping each
 * resulting s_2 action in CategoricalRecommendationsAction.Interaction for the caller. The model
 * flows through getTripItemAttributes and roomConfigurationBuilder into a dk_2 value, which w1_2.u
 * turns into delegated state read as data.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.extension.savetrip

import a40.dk_2
import a40.n0_2
import a40.tk_2
import a40.ul_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import b72.s_2
import com.ixrezo.bookings.androidcommon.action.CategoricalRecommendationsAction
import com.renvarix.ui.platform.mojo.extensions.control.save.tripsaveitemv1.TripSaveItemV1
import kf0.aw0_2
import kf0.kq2_2
import me.z_2
import wj2.x1_2
import x93.e_2
import zj2.w1_2

@Composable
fun SaveTripExtension(
    model: TripSaveItemV1,
    onInteraction: (Any) -> Unit = {}
) {

    // The default onInteraction ignores every action, so callers must pass one to receive them.
    val interaction: (s_2) -> Unit = { action ->
        onInteraction(CategoricalRecommendationsAction.Interaction(action))
    }

    // An absent itemId or initialChecked falls back to an empty string and false.
    val itemId = model.itemId ?: ""
    val attributes = getTripItemAttributes(model)
    val showHeart = model.initialChecked ?: false
    // If remove or save is null, the safe call passes null to tk_2 for that accessibility text.
    val alternativeAccessibility = dk_2.d_2("", tk_2(model.remove?.accessibility, null))
    val alternativeAccessibility2 = dk_2.e_2("", tk_2(model.save?.accessibility, null))
    // The source and the aw0_2 argument are fixed to SEARCH_RESULTS and HOTEL whatever the model
    // holds.
    val data by w1_2.u(
        dk_2(
            attributes = attributes,
            showHeart = showHeart,
            itemId = itemId,
            alternativeAccessibility = alternativeAccessibility,
            alternativeAccessibility2 = alternativeAccessibility2,
            source = kq2_2.SEARCH_RESULTS,
            null,
            null,
            null,
            null,
        ),
        aw0_2.HOTEL
    )

    e_2.a.b {

        x1_2.R(
            data = data,
            onWishlistStateChanged = { tripsViewData ->
                interaction(s_2.t_2(false))
                interaction(s_2.u_2(tripsViewData))
            },
            onAddToClipboardTapped = {
                interaction(s_2.t_2(true))
            },
        )
    }
}

/**
 * Missing date parts become 0, so a null checkInDate gives day, month and year 0/0/0. With no
 * attributes, only roomRecords is set, and it is then always empty.
 */
private fun getTripItemAttributes(model: TripSaveItemV1): dk_2.b_2 {
    return model.attributes?.let {
        dk_2.b_2(
            "",
            null,
            attributes = ul_2(
                from = ul_2.a_2(
                    "",
                    date = z_2(
                        day = it.checkInDate?.day?.toInt() ?: 0,
                        month = it.checkInDate?.month?.toInt() ?: 0,
                        year = it.checkInDate?.year?.toInt() ?: 0
                    )
                ),
                endDate = ul_2.b_2(
                    "",
                    date = z_2(
                        day = it.checkOutDate?.day?.toInt() ?: 0,
                        month = it.checkOutDate?.month?.toInt() ?: 0,
                        year = it.checkOutDate?.year?.toInt() ?: 0
                    )
                ),
                searchTerm = it.regionId,
                roomRecords = roomConfigurationBuilder(model)
            ),
            null,
            null,
            null
        )
    } ?: dk_2.b_2(
        "",
        null,
        attributes = ul_2(
            null,
            null,
            null,
            roomRecords = roomConfigurationBuilder(model)
        ),
        null,
        null,
        null
    )
}

/**
 * Adds one entry per room record, in order. A record with null childAges and numberOfAdults 2
 * gives childAge [] and adultNumber 2.
 */
private fun roomConfigurationBuilder(model: TripSaveItemV1): List<ul_2.c_2> {
    val roomConfigurationList = emptyList<ul_2.c_2>().toMutableList()
    model.attributes?.roomConfiguration?.forEach { record ->
        roomConfigurationList.add(
            ul_2.c_2(
                "",
                roomRecord = n0_2(
                    childAge = (record.childAges?.map { it.toInt() } ?: emptyList()),
                    adultNumber = record.numberOfAdults?.toInt() ?: 0
                )
            )
        )
    }
    return roomConfigurationList
}
