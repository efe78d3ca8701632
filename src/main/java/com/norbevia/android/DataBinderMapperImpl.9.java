package com.norbevia.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norbevia.android.databinding.TripDetAboutThisPropertyLayout;
import com.norbevia.android.databinding.TrpDetMoreRoomInfo;
import com.norbevia.android.databinding.TrpDetPriceBreakdownRoomAmenityItemWithoutTooltip;
import com.norbevia.android.databinding.TrpDetAboutThePropertyFacilities;
import com.norbevia.android.databinding.TrpDetHeroCardActions;
import com.norbevia.android.databinding.TripDetCancellationPolicySeg;
import com.norbevia.android.databinding.TrpDetMoreRoomInformationRow;
import com.norbevia.android.databinding.TrpDetPriceBreakdownRoomLayout;
import com.norbevia.android.databinding.TrpDetAboutThePropertyGallery;
import com.norbevia.android.databinding.TrpDetHeroCard;
import com.norbevia.android.databinding.TripDetCleanliness;
import com.norbevia.android.databinding.TrpDetPaymentDetails;
import com.norbevia.android.databinding.TrpDetPriceBreakdownSegmentLayout;
import com.norbevia.android.databinding.TripDetCleanlinessTablet;
import com.norbevia.android.databinding.TrpDetAboutThePropertyReviews;
import com.norbevia.android.databinding.TrpDetHeroDatesSection;
import com.norbevia.android.databinding.TrpDetPaymentSchedule;
import com.norbevia.android.databinding.TrpDetPriceBreakdownTaxesAndFeesContainer;
import com.norbevia.android.databinding.TripDetReviewsHcomSummary;
import com.norbevia.android.databinding.TrpDetAboutThePropertyWhatsAround;
import com.norbevia.android.databinding.TrpDetHeroDirectionsShare;
import com.norbevia.android.databinding.TrpDetPaymentScheduleItem;
import com.norbevia.android.databinding.TrpDetPriceBreakdownTaxesAndFeesContainerVrbo;
import com.norbevia.android.databinding.TripDetReviewsLayout;
import com.norbevia.android.databinding.TrpDetAboutThisLocation;
import com.norbevia.android.databinding.TrpDetHeroMainSection;
import com.norbevia.android.databinding.NavigationBarLayout;
import com.norbevia.android.databinding.TrpDetHeroMainSectionWide;
import com.norbevia.android.databinding.TrpDetPriceBreakdown;
import com.norbevia.android.databinding.TrpDetPriceBreakdownTotalPrice;
import com.norbevia.android.databinding.TripDetailsTravelGuideCard;
import com.norbevia.android.databinding.TrpDetCancellationPolicy;
import com.norbevia.android.databinding.NavigationBarLayoutVisualLanguage;
import com.norbevia.android.databinding.TrpDetHeroOccupancySection;
import com.norbevia.android.databinding.TrpDetPriceBreakdownDay;
import com.norbevia.android.databinding.TrpDetRoomCard;
import com.norbevia.android.databinding.TripPlannerCard;
import com.norbevia.android.databinding.TrpDetCheckInInstructions;
import com.norbevia.android.databinding.TrpDetHeroOtherInfoSection;
import com.norbevia.android.databinding.TrpDetPriceBreakdownNightlyPrice;
import com.norbevia.android.databinding.TrpDetRoomCardContent;
import com.norbevia.android.databinding.TripPlannerGetStarted;
import com.norbevia.android.databinding.TrpDetContactUsCard;
import com.norbevia.android.databinding.TrpDetContactUsCardTablet;
import com.norbevia.android.databinding.TrpDetHeroOtherInfoSectionTotalPrice;
import com.norbevia.android.databinding.TrpDetPriceBreakdownPrice;
import com.norbevia.android.databinding.TrpDetRoomCardRoomLayout;
import com.norbevia.android.databinding.TrpCardTitleLayout;
import com.norbevia.android.databinding.TrpDetContactUsCtaOneLine;
import com.norbevia.android.databinding.TrpDetHeroStarRatingSection;
import com.norbevia.android.databinding.TrpDetPriceBreakdownPriceItem;
import com.norbevia.android.databinding.TrpDetRoomCardSegmentLayout;
import com.norbevia.android.databinding.HotelCardContentLayoutBinding;
import com.norbevia.android.databinding.TrpDetAboutThePropertyActions;
import com.norbevia.android.databinding.TrpDetContactUsCtaTwoLine;
import com.norbevia.android.databinding.TrpDetHotelDetailsSection;
import com.norbevia.android.databinding.TrpDetPriceBreakdownReservationSummary;
import com.norbevia.android.databinding.TrpDetTaxiCard;
import com.norbevia.android.databinding.TrpDetAboutThePropertyCard;
import com.norbevia.android.databinding.TrpDetAboutThePropertyCardWide;
import com.norbevia.android.databinding.TrpDetCurrencyPanel;
import com.norbevia.android.databinding.TrpDetInsuranceCard;
import com.norbevia.android.databinding.TrpDetPriceBreakdownRoomAmenitiesLayout;
import com.norbevia.android.databinding.TrpDetTaxiCardHotelDetailsSection;
import com.norbevia.android.databinding.TrpDetInsuranceCardWide;
import com.norbevia.android.databinding.TrpDetAboutThePropertyCardContent;
import com.norbevia.android.databinding.TrpDetDestinationCard;
import com.norbevia.android.databinding.TrpDetInsuranceCardTablet;
import com.norbevia.android.databinding.TrpDetPriceBreakdownRoomAmenityItemWithTooltip;
import com.norbevia.android.databinding.VrpCovidBannerModule;
import com.norbevia.android.databinding.TrpDetAboutThePropertyCardContentWide;
import com.norbevia.android.databinding.TrpDetDestinationCardWide;
import com.norbevia.android.databinding.VrpCovidBannerModuleWide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves generated binding classes from layout resource ids. A resource id is first turned into
 * an internal id. The view's tag then picks the class, and it must name the exact layout file,
 * including any resource qualifier such as -w600dp. A known id with a mismatched tag throws
 * instead of returning null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to the internal binding index (1-based, 0 when unknown).
    private static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(411);

    /**
     * Handles internal ids 351 to 400 only. Any other id falls to the default branch and returns
     * null. The caller has already rejected a null tag, so every failed tag comparison here is a
     * wrong, non-null tag.
     */
    private final ViewDataBinding createBinding351To400(DataBindingComponent bindingComponent, View view,
            int internalId, Object tag) {
        switch (internalId) {
            case 351:
                // The tag must equal the literal exactly. The comparison is case-sensitive, and
                // calling equals on the literal means a null tag would fail the check rather than
                // throw NullPointerException.
                if (!"layout/trip_det_about_this_property_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_det_about_this_property_layout is invalid. Received: "
                            + tag);
                }
                return new TripDetAboutThisPropertyLayout(bindingComponent, view);
            case 352:
                if (!"layout/trip_det_cancellation_policy_seg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_det_cancellation_policy_seg is invalid. Received: "
                            + tag);
                }
                return new TripDetCancellationPolicySeg(bindingComponent, view);
            case 353:
                // This layout has two variants. The unqualified tag is tried first. Then only the
                // w600dp tag is accepted, and any third value throws.
                if ("layout/trip_det_cleanliness_0".equals(tag)) {
                    return new TripDetCleanliness(bindingComponent, view);
                }
                if (!"layout-w600dp/trip_det_cleanliness_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_det_cleanliness is invalid. Received: " + tag);
                }
                return new TripDetCleanlinessTablet(bindingComponent, view);
            case 354:
                if (!"layout/trip_det_reviews_hcom_summary_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_det_reviews_hcom_summary is invalid. Received: "
                            + tag);
                }
                return new TripDetReviewsHcomSummary(bindingComponent, view);
            case 355:
                if (!"layout/trip_det_reviews_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_det_reviews_layout is invalid. Received: " + tag);
                }
                return new TripDetReviewsLayout(bindingComponent, view);
            case 356:
                if (!"layout/trip_details_travel_guide_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_details_travel_guide_card is invalid. Received: "
                            + tag);
                }
                return new TripDetailsTravelGuideCard(bindingComponent, view);
            case 357:
                if (!"layout/trip_planner_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_planner_card is invalid. Received: " + tag);
                }
                return new TripPlannerCard(bindingComponent, view);
            case 358:
                if (!"layout/trip_planner_get_started_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_planner_get_started is invalid. Received: " + tag);
                }
                return new TripPlannerGetStarted(bindingComponent, view);
            case 359:
                if (!"layout/trp_card_title_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_card_title_layout is invalid. Received: " + tag);
                }
                return new TrpCardTitleLayout(bindingComponent, view);
            case 360:
                if (!"layout/trp_det_about_the_property_actions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_actions is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyActions(bindingComponent, view);
            case 361:
                // The w960dp variant is checked before the default one. Both tags are distinct
                // literals, so the order does not change the result, but every accepted tag must
                // appear before the final throwing check.
                if ("layout-w960dp/trp_det_about_the_property_card_0".equals(tag)) {
                    return new TrpDetAboutThePropertyCardWide(bindingComponent, view);
                }
                if (!"layout/trp_det_about_the_property_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_card is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyCard(bindingComponent, view);
            case 362:
                // The order here is the reverse of case 361: the default tag first, then w960dp.
                // Any other tag, including a differently qualified one, is rejected.
                if ("layout/trp_det_about_the_property_card_content_0".equals(tag)) {
                    return new TrpDetAboutThePropertyCardContent(bindingComponent, view);
                }
                if (!"layout-w960dp/trp_det_about_the_property_card_content_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_card_content is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyCardContentWide(bindingComponent, view);
            case 363:
                if (!"layout/trp_det_about_the_property_facilities_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_facilities is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyFacilities(bindingComponent, view);
            case 364:
                if (!"layout/trp_det_about_the_property_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_gallery is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyGallery(bindingComponent, view);
            case 365:
                if (!"layout/trp_det_about_the_property_reviews_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_reviews is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyReviews(bindingComponent, view);
            case 366:
                if (!"layout/trp_det_about_the_property_whats_around_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_whats_around is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyWhatsAround(bindingComponent, view);
            case 367:
                if (!"layout/trp_det_about_this_location_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_this_location is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThisLocation(bindingComponent, view);
            case 368:
                if (!"layout/trp_det_cancellation_policy_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_cancellation_policy is invalid. Received: "
                            + tag);
                }
                return new TrpDetCancellationPolicy(bindingComponent, view);
            case 369:
                if (!"layout/trp_det_check_in_instructions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_check_in_instructions is invalid. Received: "
                            + tag);
                }
                return new TrpDetCheckInInstructions(bindingComponent, view);
            case 370:
                // The w600dp tag returns the tablet binding. Only the unqualified tag is accepted
                // after that.
                if ("layout-w600dp/trp_det_contact_us_card_0".equals(tag)) {
                    return new TrpDetContactUsCardTablet(bindingComponent, view);
                }
                if (!"layout/trp_det_contact_us_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_contact_us_card is invalid. Received: " + tag);
                }
                return new TrpDetContactUsCard(bindingComponent, view);
            case 371:
                if (!"layout/trp_det_contact_us_cta_one_line_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_contact_us_cta_one_line is invalid. Received: "
                            + tag);
                }
                return new TrpDetContactUsCtaOneLine(bindingComponent, view);
            case 372:
                if (!"layout/trp_det_contact_us_cta_two_line_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_contact_us_cta_two_line is invalid. Received: "
                            + tag);
                }
                return new TrpDetContactUsCtaTwoLine(bindingComponent, view);
            case 373:
                if (!"layout/trp_det_currency_panel_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_currency_panel is invalid. Received: " + tag);
                }
                return new TrpDetCurrencyPanel(bindingComponent, view);
            case 374:
                if ("layout-w960dp/trp_det_destination_card_0".equals(tag)) {
                    return new TrpDetDestinationCardWide(bindingComponent, view);
                }
                if (!"layout/trp_det_destination_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_destination_card is invalid. Received: " + tag);
                }
                return new TrpDetDestinationCard(bindingComponent, view);
            case 375:
                if (!"layout/trp_det_hero_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_card is invalid. Received: " + tag);
                }
                return new TrpDetHeroCard(bindingComponent, view);
            case 376:
                if (!"layout/trp_det_hero_card_actions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_card_actions is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroCardActions(bindingComponent, view);
            case 377:
                if (!"layout/trp_det_hero_dates_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_dates_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroDatesSection(bindingComponent, view);
            case 378:
                if (!"layout/trp_det_hero_directions_share_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_directions_share is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroDirectionsShare(bindingComponent, view);
            case 379:
                // The w1024dp tag is checked before the default. Other width qualifiers are not
                // recognised and throw.
                if ("layout-w1024dp/trp_det_hero_main_section_0".equals(tag)) {
                    return new TrpDetHeroMainSectionWide(bindingComponent, view);
                }
                if (!"layout/trp_det_hero_main_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_main_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroMainSection(bindingComponent, view);
            case 380:
                if (!"layout/trp_det_hero_occupancy_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_occupancy_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroOccupancySection(bindingComponent, view);
            case 381:
                if (!"layout/trp_det_hero_other_info_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_other_info_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroOtherInfoSection(bindingComponent, view);
            case 382:
                if (!"layout/trp_det_hero_other_info_section_total_price_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_other_info_section_total_price is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroOtherInfoSectionTotalPrice(bindingComponent, view);
            case 383:
                if (!"layout/trp_det_hero_star_rating_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hero_star_rating_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHeroStarRatingSection(bindingComponent, view);
            case 384:
                if (!"layout/trp_det_hotel_details_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hotel_details_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHotelDetailsSection(bindingComponent, view);
            case 385:
                // Three variants share this id: unqualified, w1024dp and w600dp. The last
                // comparison doubles as the rejection, so adding a fourth variant means inserting
                // a new check before it.
                if ("layout/trp_det_insurance_card_0".equals(tag)) {
                    return new TrpDetInsuranceCard(bindingComponent, view);
                }
                if ("layout-w1024dp/trp_det_insurance_card_0".equals(tag)) {
                    return new TrpDetInsuranceCardWide(bindingComponent, view);
                }
                if (!"layout-w600dp/trp_det_insurance_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_insurance_card is invalid. Received: " + tag);
                }
                return new TrpDetInsuranceCardTablet(bindingComponent, view);
            case 386:
                if (!"layout/trp_det_more_room_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_more_room_info is invalid. Received: " + tag);
                }
                return new TrpDetMoreRoomInfo(bindingComponent, view);
            case 387:
                if (!"layout/trp_det_more_room_information_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_more_room_information_row is invalid. Received: "
                            + tag);
                }
                return new TrpDetMoreRoomInformationRow(bindingComponent, view);
            case 388:
                if (!"layout/trp_det_payment_details_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_payment_details is invalid. Received: " + tag);
                }
                return new TrpDetPaymentDetails(bindingComponent, view);
            case 389:
                if (!"layout/trp_det_payment_schedule_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_payment_schedule is invalid. Received: " + tag);
                }
                return new TrpDetPaymentSchedule(bindingComponent, view);
            case 390:
                if (!"layout/trp_det_payment_schedule_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_payment_schedule_item is invalid. Received: "
                            + tag);
                }
                return new TrpDetPaymentScheduleItem(bindingComponent, view);
            case 391:
                if (!"layout/trp_det_price_breakdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown is invalid. Received: " + tag);
                }
                return new TrpDetPriceBreakdown(bindingComponent, view);
            case 392:
                if (!"layout/trp_det_price_breakdown_day_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_day is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownDay(bindingComponent, view);
            case 393:
                if (!"layout/trp_det_price_breakdown_nightly_price_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_nightly_price is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownNightlyPrice(bindingComponent, view);
            case 394:
                if (!"layout/trp_det_price_breakdown_price_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_price is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownPrice(bindingComponent, view);
            case 395:
                if (!"layout/trp_det_price_breakdown_price_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_price_item is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownPriceItem(bindingComponent, view);
            case 396:
                if (!"layout/trp_det_price_breakdown_reservation_summary_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_reservation_summary is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownReservationSummary(bindingComponent, view);
            case 397:
                if (!"layout/trp_det_price_breakdown_room_amenities_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_room_amenities_layout is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownRoomAmenitiesLayout(bindingComponent, view);
            case 398:
                if (!"layout/trp_det_price_breakdown_room_amenity_item_layout_with_tooltip_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_room_amenity_item_layout_with_tooltip is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownRoomAmenityItemWithTooltip(bindingComponent, view);
            case 399:
                if (!"layout/trp_det_price_breakdown_room_amenity_item_layout_without_tooltip_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_room_amenity_item_layout_without_tooltip is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownRoomAmenityItemWithoutTooltip(bindingComponent, view);
            case 400:
                if (!"layout/trp_det_price_breakdown_room_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_room_layout is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownRoomLayout(bindingComponent, view);
            // Only reached when the id is outside 351 to 400. That cannot happen for callers that
            // group with (internalId - 1) / 50.
            default:
                return null;
        }
    }

    /**
     * Handles internal ids 401 to 450. Only 401 to 411 are assigned here, so 412 to 450 return
     * null through the default branch.
     */
    private final ViewDataBinding createBinding401To450(DataBindingComponent bindingComponent, View view,
            int internalId, Object tag) {
        switch (internalId) {
            case 401:
                if (!"layout/trp_det_price_breakdown_segment_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_segment_layout is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownSegmentLayout(bindingComponent, view);
            case 402:
                if (!"layout/trp_det_price_breakdown_taxes_and_fees_container_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_taxes_and_fees_container is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownTaxesAndFeesContainer(bindingComponent, view);
            case 403:
                if (!"layout/trp_det_price_breakdown_taxes_and_fees_container_vrbo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_taxes_and_fees_container_vrbo is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownTaxesAndFeesContainerVrbo(bindingComponent, view);
            case 404:
                if (!"layout/trp_det_price_breakdown_total_price_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_total_price is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownTotalPrice(bindingComponent, view);
            case 405:
                if (!"layout/trp_det_room_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_room_card is invalid. Received: " + tag);
                }
                return new TrpDetRoomCard(bindingComponent, view);
            case 406:
                if (!"layout/trp_det_room_card_content_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_room_card_content is invalid. Received: "
                            + tag);
                }
                return new TrpDetRoomCardContent(bindingComponent, view);
            case 407:
                if (!"layout/trp_det_room_card_room_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_room_card_room_layout is invalid. Received: "
                            + tag);
                }
                return new TrpDetRoomCardRoomLayout(bindingComponent, view);
            case 408:
                if (!"layout/trp_det_room_card_segment_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_room_card_segment_layout is invalid. Received: "
                            + tag);
                }
                return new TrpDetRoomCardSegmentLayout(bindingComponent, view);
            case 409:
                if (!"layout/trp_det_taxi_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_taxi_card is invalid. Received: " + tag);
                }
                return new TrpDetTaxiCard(bindingComponent, view);
            case 410:
                if (!"layout/trp_det_taxi_card_hotel_details_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_taxi_card_hotel_details_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetTaxiCardHotelDetailsSection(bindingComponent, view);
            case 411:
                // The w590dp variant is matched first. The unqualified tag is the only other value
                // accepted.
                if ("layout-w590dp/vrp_covid_banner_module_0".equals(tag)) {
                    return new VrpCovidBannerModuleWide(bindingComponent, view);
                }
                if (!"layout/vrp_covid_banner_module_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for vrp_covid_banner_module is invalid. Received: " + tag);
                }
                return new VrpCovidBannerModule(bindingComponent, view);
            // Ids 412 to 450 land here and yield null rather than an exception.
            default:
                return null;
        }
    }

    /**
     * Lists mappers this one relies on. A new instance is created on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity is 1 because exactly one dependency is added.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Single-root lookup. Returns null for ids without an internal mapping and throws for a known
     * id whose view has no tag or the wrong tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. Internal ids start at 1, so 0 means "not
        // handled by this mapper".
        int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
        if (internalId > 0) {
            // Only the root view's tag is consulted. A null tag throws RuntimeException here,
            // before any group method is entered.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are split into groups of 50 internal ids, one method per group.
            switch ((internalId - 1) / 50) {
                // The group is (internalId - 1) / 50. For example, id 351 gives 350 / 50 = 7, and
                // id 400 gives 399 / 50 = 7; both go to createBinding351To400. Id 401 gives 400 /
                // 50 = 8.
                case 0:
                    return createBinding1To50(bindingComponent, view, internalId, tag);
                case 1:
                    return createBinding51To100(bindingComponent, view, internalId, tag);
                case 2:
                    return createBinding101To150(bindingComponent, view, internalId, tag);
                case 3:
                    return createBinding151To200(bindingComponent, view, internalId, tag);
                case 4:
                    return createBinding201To250(bindingComponent, view, internalId, tag);
                case 5:
                    return createBinding251To300(bindingComponent, view, internalId, tag);
                case 6:
                    return createBinding301To350(bindingComponent, view, internalId, tag);
                case 7:
                    return createBinding351To400(bindingComponent, view, internalId, tag);
                case 8:
                    return createBinding401To450(bindingComponent, view, internalId, tag);
                // Ids above 450 give a group of 9 or more and return null. Assigning such an id
                // needs a new group method and a new case.
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Lookup for layouts inflated into several root views. It returns null for a null or empty
     * array rather than throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
            if (internalId > 0) {
                // Only the first root's tag is checked. The remaining views are passed to the
                // binding constructor unchecked.
                Object tag = views[0].getTag();
                if (tag == null) {
                    // A missing tag is treated as an error even though a non-null array was
                    // supplied. This matches the single-view overload.
                    throw new RuntimeException("view must have a tag");
                }
                // Only internal ids 176, 177 and 283 have multi-root bindings. Any other known id
                // skips all three checks and returns null, so requesting a single-root layout
                // through this overload yields null, not an exception.
                if (internalId == 176) {
                    if (!"layout/navigation_bar_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for navigation_bar_layout is invalid. Received: "
                                + tag);
                    }
                    return new NavigationBarLayout(bindingComponent, views);
                }
                if (internalId == 177) {
                    if (!"layout/navigation_bar_layout_visual_language_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for navigation_bar_layout_visual_language is invalid. Received: "
                                + tag);
                    }
                    return new NavigationBarLayoutVisualLanguage(bindingComponent, views);
                }
                // The tag names ser_res_p_hotel_card_content_layout while the class is
                // HotelCardContentLayoutBinding. The match is on the tag, not the class name.
                if (internalId == 283) {
                    if (!"layout/ser_res_p_hotel_card_content_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_content_layout is invalid. Received: "
                                + tag);
                    }
                    return new HotelCardContentLayoutBinding(bindingComponent, views);
                }
            }
        }
        return null;
    }

    /**
     * Maps a layout tag string back to its resource id. Both a null tag and an unknown tag give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        int i = 0;
        // Returning early for null means the lookup map is never read, so a null tag never
        // triggers loading of LayoutIds.
        if (tag == null) {
            return 0;
        }
        // The first access to LAYOUT_IDS_BY_NAME loads the nested class, and Java class
        // initialisation guarantees this happens once across threads. A missing key gives null,
        // which is mapped to 0 below.
        Integer integer = LayoutIds.LAYOUT_IDS_BY_NAME.get(tag);
        return integer != null ? integer.intValue() : i;
    }

    // Lazily initialised lookup from layout tag name to layout resource id.
    private static class LayoutIds {
        /**
         * The initial capacity of 447 only sets the starting table size. HashMap resizes if more
         * names are put in.
         */
        static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<>(447);
    }
}
