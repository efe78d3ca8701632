package com.norbevia.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.norbevia.android.databinding.MorePageManageYourAccountRowBinding;
import com.norbevia.android.databinding.PdpActivitySeeAllLayoutDefaultBinding;
import com.norbevia.android.databinding.PdpPComparisonMessageBinding;
import com.norbevia.android.databinding.HpVaccineCampaignBinding;
import com.norbevia.android.databinding.MorePageMessageItemRowBinding;
import com.norbevia.android.databinding.PdpActivitySeeAllLayoutTraveladsBinding;
import com.norbevia.android.databinding.PdpPHeroCardAboutThisHotelLayoutBinding;
import com.norbevia.android.databinding.IcSwipeTooltipLayoutBinding;
import com.norbevia.android.databinding.MorePageSeparatorBinding;
import com.norbevia.android.databinding.PdpBulletedRowBinding;
import com.norbevia.android.databinding.PdpPHeroCardBinding;
import com.norbevia.android.databinding.ImageZoomableGalleryItemBinding;
import com.norbevia.android.databinding.PdpPHeroCardW600dpBinding;
import com.norbevia.android.databinding.NavbarBadgeBinding;
import com.norbevia.android.databinding.PdpGuestReviewsHcomBinding;
import com.norbevia.android.databinding.LocalNotificationDetailBinding;
import com.norbevia.android.databinding.PdpPHeroCardHotelNameLayoutBinding;
import com.norbevia.android.databinding.HpTravelGuideModuleBinding;
import com.norbevia.android.databinding.LocalNotificationDetailLargeLandBinding;
import com.norbevia.android.databinding.NavbarBadgeVisualLanguageBinding;
import com.norbevia.android.databinding.PdpGuestReviewsHcomSummaryBinding;
import com.norbevia.android.databinding.LocalNotificationDetailW1024dpLandBinding;
import com.norbevia.android.databinding.HpTravelGuideModuleVisualLanguageBinding;
import com.norbevia.android.databinding.LocalNotificationDetailW1280dpLandBinding;
import com.norbevia.android.databinding.NavigationBarLayout;
import com.norbevia.android.databinding.PdpHybridBookingContentBinding;
import com.norbevia.android.databinding.HpUpcomingReservationCardDetailsBinding;
import com.norbevia.android.databinding.MarketingCampaingLayoutBinding;
import com.norbevia.android.databinding.NavigationBarLayoutVisualLanguage;
import com.norbevia.android.databinding.PdpMapCardBinding;
import com.norbevia.android.databinding.HpUpcomingReservationCardDetailsVisualLanguageBinding;
import com.norbevia.android.databinding.MerchDealsItemDealsNearMeBinding;
import com.norbevia.android.databinding.NeighborhoodContentBinding;
import com.norbevia.android.databinding.PdpMapCardContentBinding;
import com.norbevia.android.databinding.HpUpcomingReservationCardItemBinding;
import com.norbevia.android.databinding.MerchDealsItemSaleBinding;
import com.norbevia.android.databinding.NotificationListItemBinding;
import com.norbevia.android.databinding.PdpPAboutThisPropertySectionBinding;
import com.norbevia.android.databinding.HpUpcomingReservationCardItemW768dpBinding;
import com.norbevia.android.databinding.MerchSecretPriceItemBinding;
import com.norbevia.android.databinding.NotificationLocalItemBinding;
import com.norbevia.android.databinding.PdpPAboutThisPropertySectionItemBinding;
import com.norbevia.android.databinding.HpUpcomingReservationCardItemVisualLanguageBinding;
import com.norbevia.android.databinding.MorePageCreditCardRowBinding;
import com.norbevia.android.databinding.NotificationLocalItemWithButtonBinding;
import com.norbevia.android.databinding.PdpPActionbarSearchCriteriaIndicatorBinding;
import com.norbevia.android.databinding.HpUpcomingReservationCardReservationDetailsBinding;
import com.norbevia.android.databinding.MorePageHeaderBinding;
import com.norbevia.android.databinding.PdpAboutHotelBinding;
import com.norbevia.android.databinding.PdpPCancellationPolicyItemBinding;
import com.norbevia.android.databinding.HpUpcomingReservationsModuleBinding;
import com.norbevia.android.databinding.MorePageItemRowBinding;
import com.norbevia.android.databinding.PdpAboutThisPropertyParagraphBinding;
import com.norbevia.android.databinding.PdpPCardSeparatorBinding;
import com.norbevia.android.databinding.HpUpcomingReservationsModuleVisualLanguageBinding;

/**
 * Each case pairs one layout id from 151 to 200 with one layout name, and the tag strings inside a
 * case may only use that name. Moving a tag string to another case would make views of that layout
 * fail with the wrong message or get the wrong binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for a layout id, checking that the view's tag names a known variant of that layout.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int artLayoutId, Object tag) {
    // An id that no case lists falls out of the switch and the method returns null. A listed id
    // with a tag that matches none of its strings throws instead. Callers can tell "not this
    // mapper's layout" from "known layout, unexpected view" only through this difference, so new
    // cases should keep it.
    switch (artLayoutId) {
      case  151: {
        // The literal sits on the left of equals, so a null tag just fails the match and reaches
        // the throw, whose message then ends in "Received: null". A NullPointerException would
        // lose the layout name from the error.
        if ("layout/hp_travel_guide_module_0".equals(tag)) {
          return new HpTravelGuideModuleBinding(component, view);
        }
        // The message names the layout without the folder prefix or the "_0" suffix, so the same
        // text covers every tag variant the case accepts. The received tag is appended as given,
        // which shows which folder the view actually came from.
        throw new IllegalArgumentException("The tag for hp_travel_guide_module is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/hp_travel_guide_module_visual_language_0".equals(tag)) {
          return new HpTravelGuideModuleVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_travel_guide_module_visual_language is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/hp_upcoming_reservation_card_details_0".equals(tag)) {
          return new HpUpcomingReservationCardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservation_card_details is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/hp_upcoming_reservation_card_details_visual_language_0".equals(tag)) {
          return new HpUpcomingReservationCardDetailsVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservation_card_details_visual_language is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/hp_upcoming_reservation_card_item_0".equals(tag)) {
          return new HpUpcomingReservationCardItemBinding(component, view);
        }
        // The tag carries the resource folder, so the same id 155 builds a different binding class
        // when the view came from the "layout-w768dp" folder. The match is exact: a tag from any
        // other folder, or with a different suffix, throws rather than falling back to the default
        // binding.
        if ("layout-w768dp/hp_upcoming_reservation_card_item_0".equals(tag)) {
          return new HpUpcomingReservationCardItemW768dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservation_card_item is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/hp_upcoming_reservation_card_item_visual_language_0".equals(tag)) {
          return new HpUpcomingReservationCardItemVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservation_card_item_visual_language is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/hp_upcoming_reservation_card_reservation_details_0".equals(tag)) {
          return new HpUpcomingReservationCardReservationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservation_card_reservation_details is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/hp_upcoming_reservations_module_0".equals(tag)) {
          return new HpUpcomingReservationsModuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservations_module is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/hp_upcoming_reservations_module_visual_language_0".equals(tag)) {
          return new HpUpcomingReservationsModuleVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_upcoming_reservations_module_visual_language is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/hp_vaccine_campaign_0".equals(tag)) {
          return new HpVaccineCampaignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_vaccine_campaign is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/ic_swipe_tooltip_layout_0".equals(tag)) {
          return new IcSwipeTooltipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ic_swipe_tooltip_layout is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/image_zoomable_gallery_item_0".equals(tag)) {
          return new ImageZoomableGalleryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_zoomable_gallery_item is invalid. Received: " + tag);
      }
      // Id 163 accepts four tags, one per folder, and each maps to its own binding class. Every
      // string is distinct and compared exactly, so the order of these four checks never changes
      // the result. A layout added in a fifth folder needs its own branch here or its views will
      // throw.
      case  163: {
        if ("layout/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailBinding(component, view);
        }
        // A tag naming both a width and an orientation must be written exactly as the folder name,
        // qualifiers in the same order, or the comparison fails.
        if ("layout-w1280dp-land/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailW1280dpLandBinding(component, view);
        }
        if ("layout-large-land/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailLargeLandBinding(component, view);
        }
        if ("layout-w1024dp-land/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailW1024dpLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for local_notification_detail is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/marketing_campaing_layout_0".equals(tag)) {
          return new MarketingCampaingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_campaing_layout is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/merch_deals_item_deals_near_me_0".equals(tag)) {
          return new MerchDealsItemDealsNearMeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_deals_item_deals_near_me is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/merch_deals_item_sale_0".equals(tag)) {
          return new MerchDealsItemSaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_deals_item_sale is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/merch_secret_price_item_0".equals(tag)) {
          return new MerchSecretPriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_secret_price_item is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/more_page_credit_card_row_0".equals(tag)) {
          return new MorePageCreditCardRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_credit_card_row is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/more_page_header_0".equals(tag)) {
          return new MorePageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_header is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/more_page_item_row_0".equals(tag)) {
          return new MorePageItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_item_row is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/more_page_manage_your_account_row_0".equals(tag)) {
          return new MorePageManageYourAccountRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_manage_your_account_row is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/more_page_message_item_row_0".equals(tag)) {
          return new MorePageMessageItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_message_item_row is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/more_page_separator_0".equals(tag)) {
          return new MorePageSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_separator is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/navbar_badge_0".equals(tag)) {
          return new NavbarBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navbar_badge is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/navbar_badge_visual_language_0".equals(tag)) {
          return new NavbarBadgeVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navbar_badge_visual_language is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/navigation_bar_layout_0".equals(tag)) {
          // This binding is built from an array of root views rather than a single view. The one
          // view passed in is wrapped in a one-element array to fit that constructor, so the
          // binding sees exactly one root.
          return new NavigationBarLayout(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for navigation_bar_layout is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/navigation_bar_layout_visual_language_0".equals(tag)) {
          // Same one-element array form as the navigation bar layout above. Passing the bare view
          // would not match this binding's constructor.
          return new NavigationBarLayoutVisualLanguage(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for navigation_bar_layout_visual_language is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/neighborhood_content_0".equals(tag)) {
          return new NeighborhoodContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for neighborhood_content is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/notification_list_item_0".equals(tag)) {
          return new NotificationListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/notification_local_item_0".equals(tag)) {
          return new NotificationLocalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_local_item is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/notification_local_item_with_button_0".equals(tag)) {
          return new NotificationLocalItemWithButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_local_item_with_button is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/pdp_about_hotel_0".equals(tag)) {
          return new PdpAboutHotelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_about_hotel is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/pdp_about_this_property_paragraph_0".equals(tag)) {
          return new PdpAboutThisPropertyParagraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_about_this_property_paragraph is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/pdp_activity_see_all_layout_default_0".equals(tag)) {
          return new PdpActivitySeeAllLayoutDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_activity_see_all_layout_default is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/pdp_activity_see_all_layout_travelads_0".equals(tag)) {
          return new PdpActivitySeeAllLayoutTraveladsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_activity_see_all_layout_travelads is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/pdp_bulleted_row_0".equals(tag)) {
          return new PdpBulletedRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_bulleted_row is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/pdp_guest_reviews_hcom_0".equals(tag)) {
          return new PdpGuestReviewsHcomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_guest_reviews_hcom is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/pdp_guest_reviews_hcom_summary_0".equals(tag)) {
          return new PdpGuestReviewsHcomSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_guest_reviews_hcom_summary is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/pdp_hybrid_booking_content_0".equals(tag)) {
          return new PdpHybridBookingContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_hybrid_booking_content is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/pdp_map_card_0".equals(tag)) {
          return new PdpMapCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_map_card is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/pdp_map_card_content_0".equals(tag)) {
          return new PdpMapCardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_map_card_content is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/pdp_p_about_this_property_section_0".equals(tag)) {
          return new PdpPAboutThisPropertySectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_about_this_property_section is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/pdp_p_about_this_property_section_item_0".equals(tag)) {
          return new PdpPAboutThisPropertySectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_about_this_property_section_item is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/pdp_p_actionbar_search_criteria_indicator_0".equals(tag)) {
          return new PdpPActionbarSearchCriteriaIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_actionbar_search_criteria_indicator is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/pdp_p_cancellation_policy_item_0".equals(tag)) {
          return new PdpPCancellationPolicyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_cancellation_policy_item is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/pdp_p_card_separator_0".equals(tag)) {
          return new PdpPCardSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_card_separator is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/pdp_p_comparison_message_0".equals(tag)) {
          return new PdpPComparisonMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_comparison_message is invalid. Received: " + tag);
      }
      case  198: {
        // Here the w600dp variant is tested before the default, the reverse of the other
        // multi-folder cases. Because both comparisons are exact, swapping them would not change
        // which class is returned for either tag.
        if ("layout-w600dp/pdp_p_hero_card_0".equals(tag)) {
          return new PdpPHeroCardW600dpBinding(component, view);
        }
        // The plain "layout/" tag is still required for the default class. An empty or missing tag
        // does not select it and ends in the throw below.
        if ("layout/pdp_p_hero_card_0".equals(tag)) {
          return new PdpPHeroCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/pdp_p_hero_card_about_this_hotel_layout_0".equals(tag)) {
          return new PdpPHeroCardAboutThisHotelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_about_this_hotel_layout is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/pdp_p_hero_card_hotel_name_layout_0".equals(tag)) {
          return new PdpPHeroCardHotelNameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_hotel_name_layout is invalid. Received: " + tag);
      }
    }
    // Only ids outside the listed cases reach this line. Every id from 151 to 200 either returns a
    // binding or throws inside its case, so a null result always means the id was not one of
    // these.
    return null;
  }
}
