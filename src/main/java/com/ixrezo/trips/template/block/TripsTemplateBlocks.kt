/*
 * Maps each TripsTemplateBlockType value to the TripsTemplateBlock object that handles it, so the
 * block for a type is found by one map lookup instead of a branch on the enum. Each value in the
 * map is a Kotlin object, which means every lookup for a given type hands back the same shared
 * singleton and no block is built per request. The table is read-only and built once, so callers
 * only query it. Changing which block serves a type, or adding a type, means editing the entries
 * in blockMap.
 */
package com.ixrezo.trips.template.block

import com.ixrezo.trips.template.block.catalog.DaldaViaBlock
import com.ixrezo.trips.template.block.catalog.BabyQuipRecommendationsBlock
import com.ixrezo.trips.template.block.catalog.LegacyNonTemplateTripDetailsBlock
import com.ixrezo.trips.template.block.catalog.LegacyTripItemDetailsSegmentsBlock
import com.ixrezo.trips.template.block.catalog.LegacyTripListFilteredBlock
import com.ixrezo.trips.template.block.catalog.LegacyTripListSegmentsBlock
import com.ixrezo.trips.template.block.catalog.LegacyTripOverviewSegmentsBlock
import com.ixrezo.trips.template.block.catalog.LegacyTripsFabBlock
import com.ixrezo.trips.template.block.catalog.LegacyTripsNavBarBlock
import com.ixrezo.trips.template.block.catalog.ManageExternalItemsBlock
import com.ixrezo.trips.template.block.catalog.RequestToJoinTripBlock
import com.ixrezo.trips.template.block.catalog.TripAcceptRequestToJoinBlock
import com.ixrezo.trips.template.block.catalog.ZallaLioBlock
import com.ixrezo.trips.template.block.catalog.BrameVanGoalBlock
import com.ixrezo.trips.template.block.catalog.TripAttachSavingsCollapsibleBannerBlock
import com.ixrezo.trips.template.block.catalog.TripBookingConfirmationSheetBlock
import com.ixrezo.trips.template.block.catalog.TripCollaborationEntryPointBlock
import com.ixrezo.trips.template.block.catalog.TripDestinationGuideBlock
import com.ixrezo.trips.template.block.catalog.TripDetailsInsuranceBlock
import com.ixrezo.trips.template.block.catalog.TripDetailsPageHeaderBlock
import com.ixrezo.trips.template.block.catalog.TripFloatingMapButtonBlock
import com.ixrezo.trips.template.block.catalog.TripHotMipBlock
import com.ixrezo.trips.template.block.catalog.TripInsightsCardBlock
import com.ixrezo.trips.template.block.catalog.TripItemBookingSummaryBlock
import com.ixrezo.trips.template.block.catalog.TripItemCancellationPolicyBlock
import com.ixrezo.trips.template.block.catalog.TripItemContextualCardBlock
import com.ixrezo.trips.template.block.catalog.TripItemContextualCardWrapperBlock
import com.ixrezo.trips.template.block.catalog.TripItemCustomerSupportBlock
import com.ixrezo.trips.template.block.catalog.IxnoLorBlock
import com.ixrezo.trips.template.block.catalog.RalviNixBlock
import com.ixrezo.trips.template.block.catalog.TripListBlock
import com.ixrezo.trips.template.block.catalog.TripLocationDetailsBlock
import com.ixrezo.trips.template.block.catalog.TripManageParticipantsBlock
import com.ixrezo.trips.template.block.catalog.TripNotAuthorizedBlock
import com.ixrezo.trips.template.block.catalog.ZaltaVioContentBlock
import com.ixrezo.trips.template.block.catalog.ZaltaVioToolbarBlock
import com.ixrezo.trips.template.block.catalog.TripOverviewInsureTechBlock
import com.ixrezo.trips.template.block.catalog.QuabeDorBlock
import com.ixrezo.trips.template.block.catalog.QuabeDorContainerBlock
import com.ixrezo.trips.template.block.catalog.TripPageHeaderTitleBlock
import com.ixrezo.trips.template.block.catalog.TripPageHeaderToolbarBlock
import com.ixrezo.trips.template.block.catalog.TripPersonalizedModuleListBlock
import com.ixrezo.trips.template.block.catalog.TripPricingAndRewardsBlock
import com.ixrezo.trips.template.block.catalog.TripPropertyGuideBlock
import com.ixrezo.trips.template.block.catalog.TripBelvaTiaBlock
import com.ixrezo.trips.template.block.catalog.TripRideShareFooterComponentBlock
import com.ixrezo.trips.template.block.catalog.TripRoomDetailsBlock
import com.ixrezo.trips.template.block.catalog.TripShareBannerBlock
import com.ixrezo.trips.template.block.catalog.TripTabsBlock
import com.ixrezo.trips.template.block.catalog.TripTabsContainerBlock
import com.ixrezo.trips.template.block.catalog.TripTakeOverBottomSheetBlock
import com.ixrezo.trips.template.block.catalog.TripRenvoNixControlFloatingButtonBlock
import com.ixrezo.trips.template.block.catalog.TripsCustomerNotificationBlock
import com.ixrezo.trips.template.block.catalog.TripsDetailsSignInBlock
import com.ixrezo.trips.template.block.catalog.TripsSollaLioViewBlock
import com.ixrezo.trips.template.block.catalog.TripsPartnerGalleryBlock
import com.ixrezo.trips.template.block.catalog.MelvoTiaBlock
import com.ixrezo.trips.template.block.catalog.layout.TripFloatingSectionBlock
import com.ixrezo.trips.template.block.catalog.layout.TripHorizontalSectionBlock
import com.ixrezo.trips.template.block.catalog.layout.TripOverlaySectionBlock
import com.ixrezo.trips.template.block.catalog.layout.TripPinnedSectionBlock
import com.ixrezo.trips.template.block.catalog.layout.TripSingleColumnLayoutBlock
import com.ixrezo.trips.template.block.catalog.layout.TripVerticalScrollableSectionBlock
import com.ixrezo.trips.template.block.catalog.layout.TripVerticalSectionBlock
import com.ixrezo.trips.template.block.catalog.layout.TripsDefaultSectionBlock

/**
 * As a Kotlin object, this holder is initialized once on first access, and the mapOf call below
 * runs only at that moment. Touching blockMap therefore also initializes every block object it
 * references, including the layout section blocks.
 */
object TripsTemplateBlocks {
    /**
     * Lookup works per type, for example blockMap[TripsTemplateBlockType.TRIP_LIST_BLOCK] yields
     * TripListBlock. For a type with no entry, get or [] returns null and getValue throws
     * NoSuchElementException, so callers must cope with absent types. mapOf keeps insertion order,
     * so iterating entries follows source order, starting with the layout section blocks and
     * ending with the partner gallery block. If a key were listed twice, the later pair would
     * silently replace the earlier one with no error, so each type should appear once. Several
     * blocks are named here without an import, namely TripRAFBlock,
     * TripRideShareOfferComponentBlock and TripRideShareSummaryComponentBlock, so they resolve
     * from this package. The entry for the virtual agent control floating button wraps onto the
     * next line only for length.
     */
    val blockMap: Map<TripsTemplateBlockType, TripsTemplateBlock> = mapOf(
        TripsTemplateBlockType.TRIP_OVERLAY_SECTION_BLOCK to TripOverlaySectionBlock,
        TripsTemplateBlockType.TRIP_FLOATING_SECTION_BLOCK to TripFloatingSectionBlock,
        TripsTemplateBlockType.TRIP_VERTICAL_SCROLLABLE_SECTION to TripVerticalScrollableSectionBlock,
        TripsTemplateBlockType.TRIP_VERTICAL_SECTION_BLOCK to TripVerticalSectionBlock,
        TripsTemplateBlockType.TRIP_HORIZONTAL_SECTION_BLOCK to TripHorizontalSectionBlock,
        TripsTemplateBlockType.TRIP_PINNED_SECTION_BLOCK to TripPinnedSectionBlock,
        TripsTemplateBlockType.TRIP_SINGLE_COLUMN_LAYOUT_BLOCK to TripSingleColumnLayoutBlock,
        TripsTemplateBlockType.TRIP_DEFAULT_SECTION_BLOCK to TripsDefaultSectionBlock,
        TripsTemplateBlockType.TRIP_NOT_AUTHORIZED_BLOCK to TripNotAuthorizedBlock,
        TripsTemplateBlockType.TRIP_CUSTOMER_NOTIFICATION_BLOCK to TripsCustomerNotificationBlock,
        TripsTemplateBlockType.TRIPS_PAGE_HEADER_TOOLBAR_BLOCK to TripPageHeaderToolbarBlock,
        TripsTemplateBlockType.TRIPS_PAGE_HEADER_TITLE_BLOCK to TripPageHeaderTitleBlock,
        TripsTemplateBlockType.VOICE_OF_THE_CUSTOMER to MelvoTiaBlock,
        TripsTemplateBlockType.REQUEST_TO_JOIN_TRIP_BLOCK to RequestToJoinTripBlock,
        TripsTemplateBlockType.TRIP_ACTION_GROUP_BLOCK to ZallaLioBlock,
        TripsTemplateBlockType.TRIP_SHARE_BANNER_BLOCK to TripShareBannerBlock,
        TripsTemplateBlockType.LEGACY_TRIP_OVERVIEW_SEGMENTS_BLOCK to LegacyTripOverviewSegmentsBlock,
        TripsTemplateBlockType.LEGACY_TRIP_ITEM_DETAILS_SEGMENT_BLOCK to LegacyTripItemDetailsSegmentsBlock,
        TripsTemplateBlockType.LEGACY_TRIP_LIST_SEGMENTS_BLOCK to LegacyTripListSegmentsBlock,
        TripsTemplateBlockType.LEGACY_TRIP_NAV_BAR to LegacyTripsNavBarBlock,
        TripsTemplateBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON_BLOCK to LegacyTripsFabBlock,
        TripsTemplateBlockType.LEGACY_TRIP_LIST_FILTERED_BLOCK to LegacyTripListFilteredBlock,
        TripsTemplateBlockType.TRIP_MANAGE_PARTICIPANTS_BLOCK to TripManageParticipantsBlock,
        TripsTemplateBlockType.TRIP_OVERVIEW_TABS_BLOCK to QuabeDorBlock,
        TripsTemplateBlockType.TRIP_OVERVIEW_TABS_CONTAINER_BLOCK to QuabeDorContainerBlock,
        TripsTemplateBlockType.TRIP_ITEMS_BLOCK to IxnoLorBlock,
        TripsTemplateBlockType.TRIP_HOT_MIP_BLOCK to TripHotMipBlock,
        TripsTemplateBlockType.TRIP_ATTACH_SAVINGS_COLLAPSIBLE_BANNER to TripAttachSavingsCollapsibleBannerBlock,
        TripsTemplateBlockType.TRIP_PERSONALIZED_MODULE_LIST to TripPersonalizedModuleListBlock,
        TripsTemplateBlockType.TRIP_COLLABORATION_ENTRYPOINT_BLOCK to TripCollaborationEntryPointBlock,
        TripsTemplateBlockType.MANAGE_EXTERNAL_ITEMS_BLOCK to ManageExternalItemsBlock,
        TripsTemplateBlockType.TRIP_DESTINATION_GUIDE_BLOCK to TripDestinationGuideBlock,
        TripsTemplateBlockType.TRIP_FLOATING_MAP_BUTTON_BLOCK to TripFloatingMapButtonBlock,
        TripsTemplateBlockType.TRIP_OVERVIEW_ITINERARY_BUILDER_BLOCK to RalviNixBlock,
        TripsTemplateBlockType.TRIP_TAKE_OVER_BOTTOM_SHEET_BLOCK to TripTakeOverBottomSheetBlock,
        TripsTemplateBlockType.TRIP_ACCEPT_REQUEST_TO_JOIN_BLOCK to TripAcceptRequestToJoinBlock,
        TripsTemplateBlockType.TRIP_INSIGHTS_CARD_BLOCK to TripInsightsCardBlock,
        TripsTemplateBlockType.TRIP_BABYQUIP_RECOMMENDATIONS_BLOCK to BabyQuipRecommendationsBlock,
        TripsTemplateBlockType.TRIP_OVERVIEW_INSURE_TECH_BLOCK to TripOverviewInsureTechBlock,
        TripsTemplateBlockType.TRIP_OVERVIEW_HEADER_CONTENT_BLOCK to ZaltaVioContentBlock,
        TripsTemplateBlockType.TRIP_OVERVIEW_HEADER_TOOLBAR_BLOCK to ZaltaVioToolbarBlock,
        TripsTemplateBlockType.ATTACH_RECOMMENDATION_BLOCK to DaldaViaBlock,
        TripsTemplateBlockType.TRIP_INVITE_LANDING_BLOCK to TripsSollaLioViewBlock,
        TripsTemplateBlockType.TRIP_ITEM_CONTEXTUAL_CARD_BLOCK to TripItemContextualCardBlock,
        TripsTemplateBlockType.TRIP_CONTEXTUAL_CARD_WRAPPER_BLOCK to TripItemContextualCardWrapperBlock,
        TripsTemplateBlockType.TRIP_ITEM_CUSTOMER_SUPPORT_BLOCK to TripItemCustomerSupportBlock,
        TripsTemplateBlockType.TRIP_ITEM_BOOKING_SUMMARY_BLOCK to TripItemBookingSummaryBlock,
        TripsTemplateBlockType.TRIP_ITEM_DETAILS_NON_TEMPLATE_BLOCK to LegacyNonTemplateTripDetailsBlock,
        TripsTemplateBlockType.TRIP_BOOKING_CONFIRMATION_SHEET to TripBookingConfirmationSheetBlock,
        TripsTemplateBlockType.TRIP_ITEM_CANCELLATION_POLICY_BLOCK to TripItemCancellationPolicyBlock,
        TripsTemplateBlockType.TRIP_PRICING_AND_REWARDS_BLOCK to TripPricingAndRewardsBlock,
        TripsTemplateBlockType.TRIP_LOCATION_DETAILS_BLOCK to TripLocationDetailsBlock,
        TripsTemplateBlockType.TRIP_PROPERTY_GUIDE_BLOCK to TripPropertyGuideBlock,
        TripsTemplateBlockType.TRIPS_DETAILS_SIGNIN_BLOCK to TripsDetailsSignInBlock,
        TripsTemplateBlockType.TRIP_DETAILS_PAGE_HEADER_BLOCK to TripDetailsPageHeaderBlock,
        TripsTemplateBlockType.TRIPS_ROOM_DETAILS_BLOCK to TripRoomDetailsBlock,
        TripsTemplateBlockType.TRIPS_INSURANCE_BLOCK to TripDetailsInsuranceBlock,
        TripsTemplateBlockType.TRIP_ASSIST_GOAL_BLOCK to BrameVanGoalBlock,
        TripsTemplateBlockType.TRIP_LIST_BLOCK to TripListBlock,
        TripsTemplateBlockType.TRIP_REVIEW_CAROUSEL_BLOCK to TripBelvaTiaBlock,
        TripsTemplateBlockType.TRIP_VIRTUAL_AGENT_CONTROL_FLOATING_BUTTON_BLOCK to
                TripRenvoNixControlFloatingButtonBlock,

        TripsTemplateBlockType.TRIP_REFER_A_FRIEND_BANNER_BLOCK to TripRAFBlock,
        TripsTemplateBlockType.TRIP_TABS_BLOCK to TripTabsBlock,
        TripsTemplateBlockType.TRIP_TABS_CONTAINER_BLOCK to TripTabsContainerBlock,
        TripsTemplateBlockType.TRIP_ITEM_RIDE_SHARE_OFFERS_BLOCK to TripRideShareOfferComponentBlock,
        TripsTemplateBlockType.TRIP_ITEM_RIDE_SHARE_FOOTER_BLOCK to TripRideShareFooterComponentBlock,
        TripsTemplateBlockType.TRIP_ITEM_RIDE_SHARE_SUMMARY_BLOCK to TripRideShareSummaryComponentBlock,
        TripsTemplateBlockType.SPONSORED_CONTENT_PARTNER_GALLERY_BLOCK to TripsPartnerGalleryBlock,
     )
}
