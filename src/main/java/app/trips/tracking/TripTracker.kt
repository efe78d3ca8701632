/*
 * Sends analytics events for saved trip items and their affiliate links, picking the event by the
 * saved item's category. Each function walks a nullable chain down to a list and reports one text
 * per element, so a missing link anywhere in the chain sends nothing rather than failing. POI and
 * RESTAURANT read from the saved item or the dialog passed in. Every other category, including a
 * missing saved item, reads from the curated trip response. Two functions report module
 * impressions, and the last also opens a card URL after tracking.
 */
package app.trips.tracking

import android.content.Context

import androidx.compose.runtime.a2_2

import app.analytics.tracking.*

import app.content.Category

import fenvorix.maps.ComposableLambdas

import fragments.AffiliatesCuratedTripSuccessResponse
import fragments.ValueHolder

import components.AffiliatesDialog

import analytics.Tracking

import impressions.ModuleLevel
import impressions.TrackingOptions

import categories.PageCategory

fun trackFenvoRix(affiliatesCuratedTripSuccessResponseFragment : AffiliatesCuratedTripSuccessResponse?, tripsSaveItemFragment : ValueHolder?, tracking: Tracking){
    // A null fragment makes the subject null. That matches neither POI nor RESTAURANT, so the else
    // branch runs and the curated response is tracked.
    when (tripsSaveItemFragment?.category) {

        Category.POI -> {
            // A null element yields a null payload here because no default is applied, unlike the
            // later functions that substitute an empty text.
            tripsSaveItemFragment?.saveDetails?.content?.body?.links?.data?.affiliates?.items?.forEach { affiliatesItems ->
                tracking.trackSavedPoiPayload(payload = affiliatesItems?.link?.text)
            }

        }

        Category.RESTAURANT -> {
            tripsSaveItemFragment?.saveDetails?.content?.body?.links?.data?.affiliates?.items?.forEach { affiliatesItems ->
                tracking.trackAffiliatePayload(payload = affiliatesItems?.link?.text)
            }
        }

        else -> {
            // Only this branch reads the curated response; the saved item serves just to choose
            // the branch.
            affiliatesCuratedTripSuccessResponseFragment?.data?.trips?.section?.affiliates?.items?.forEach { affiliatesItems ->
                tracking.trackTripsPayload(payload = affiliatesItems?.link?.text)
            }
        }

    }
}

fun trackPayload(payload: String, tracking: Tracking) {
    tracking.trackTextPayload(payload = payload)
}


/**
 * The value is read at call time, so the impression carries whatever feature is current then.
 * Without a feature, the id falls back to an empty string and the impression is still sent.
 */
fun trackActivityFeature(tracking: Tracking, isContentShow: a2_2<ComposableLambdas>) {
    tracking.trackModuleImpression(
        moduleLevel = ModuleLevel(isContentShow.value.mapFeature?.id ?: "", PageCategory.ACTIVITY.rawValue),
        options = TrackingOptions()
    )
}
/**
 * This matches the activity variant except for the page category passed to ModuleLevel.
 */
fun trackHotelFeature(tracking: Tracking, isContentShow: a2_2<ComposableLambdas>) {
    tracking.trackModuleImpression(
        moduleLevel = ModuleLevel(isContentShow.value.mapFeature?.id ?: "", PageCategory.HOTEL.rawValue),
        options = TrackingOptions()
    )
}

fun trackSavedItem(tracking: Tracking, item: ValueHolder) {
    // Here item is non-null, but a null category still falls to else and is tracked as an activity
    // payload.
    when (item.category) {
        Category.POI -> {
            item.details?.holder?.defaults?.postAncillary?.items?.forEach { paymentsItems ->
                tracking.trackPoiPayload(payload = paymentsItems?.label?.text ?: "")
            }
        }

        Category.RESTAURANT -> {
            item.details?.holder?.defaults?.postAncillary?.items?.forEach { paymentsItems ->
                tracking.trackRestaurantPayload(payload = paymentsItems?.label?.text ?: "")
            }
        }

        else -> {
            item.details?.holder?.defaults?.postAncillary?.items?.forEach { paymentsItems ->
                tracking.trackActivityPayload(payload = paymentsItems?.label?.text ?: "")
            }
        }
    }
}

fun trackAffiliatesDialog(tripsSaveItemFragment : ValueHolder?, affiliatesDialog: AffiliatesDialog, affiliatesCuratedTripSuccessResponseFragment: AffiliatesCuratedTripSuccessResponse?, tracking: Tracking) {
    // For POI and RESTAURANT the rows come from the dialog argument. For other categories they
    // come from the dialog nested twice inside the curated response, and the dialog argument is
    // not read.
    when (tripsSaveItemFragment?.category) {
        Category.POI -> {
            affiliatesDialog?.content?.bookingSummary?.rows?.forEach { affiliatesRows ->
                tracking.trackSavedPoiPayload(payload = affiliatesRows?.link?.text ?: "")

            }
        }

        Category.RESTAURANT -> {
            affiliatesDialog?.content?.bookingSummary?.rows?.forEach { affiliatesRows ->
                tracking.trackAffiliatePayload(payload = affiliatesRows?.link?.text ?: "")
            }
        }

        else -> {
            affiliatesCuratedTripSuccessResponseFragment?.dialog?.dialog?.content?.bookingSummary?.rows?.forEach { tripsDialogRows ->
                tracking.trackTripsPayload(payload = tripsDialogRows?.link?.text ?: "")
            }
        }

    }
}

// Tracks every affiliate link of the dialog card, then opens the card's URL if it has one.
fun trackAffiliateAndOpen(tripsSaveItemFragment : ValueHolder?,  affiliatesDialog: AffiliatesDialog, affiliatesCuratedTripSuccessResponseFragment: AffiliatesCuratedTripSuccessResponse?, tracking: Tracking, context: Context) {
    // In every branch all labels are tracked before the URL is looked up, so the events are sent
    // before openUrl runs.
    when (tripsSaveItemFragment?.category) {

        Category.POI -> {
            affiliatesDialog?.wrapper?.ancillary?.body?.card?.links?.items?.forEach { saveLinkItems ->
                tracking.trackSavedPoiPayload(payload = saveLinkItems?.label?.text ?: "")

            }
            affiliatesDialog?.wrapper?.ancillary?.body?.card?.links?.url?.let { url ->
                openUrl(url, context)
            }
        }

        Category.RESTAURANT -> {
            affiliatesDialog?.wrapper?.ancillary?.body?.card?.links?.items?.forEach { saveLinkItems ->
                tracking.trackAffiliatePayload(payload = saveLinkItems?.label?.text ?: "")
            }
            affiliatesDialog?.wrapper?.ancillary?.body?.card?.links?.url?.let { url ->
                openUrl(url, context)
            }
        }

        else -> {
            affiliatesCuratedTripSuccessResponseFragment?.dialog?.dialog?.wrapper?.ancillary?.body?.card?.links?.items?.forEach { dialogLinksItems ->
                tracking.trackTripsPayload(payload = dialogLinksItems?.label?.text ?: "")
            }

                // When the card has no URL, the labels are still tracked and nothing is opened.
                affiliatesCuratedTripSuccessResponseFragment?.dialog?.dialog?.wrapper?.ancillary?.body?.card?.links?.url?.let { url ->
                    openUrl(url, context)
                }
        }
    }
}
