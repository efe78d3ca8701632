package com.norbevia.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norbevia.android.databinding.SerResPSortOrderDisclaimerBinding;
import com.norbevia.android.databinding.SerResPSortOrderInfoFragmentBinding;
import com.norbevia.android.databinding.SerResPTablayoutCustomTabWithIconBinding;
import com.norbevia.android.databinding.SerResPTripPlannerCardContentBinding;
import com.norbevia.android.databinding.SerResPTripPlannerCardFooterBinding;
import com.norbevia.android.databinding.SerResPTripPlannerCardImageBinding;
import com.norbevia.android.databinding.SerResPTripPlannerCardLayoutBinding;
import com.norbevia.android.databinding.SerResPTripPlannerGetStartedBinding;
import com.norbevia.android.databinding.SerResPTripPlannerGetStartedContentBinding;
import com.norbevia.android.databinding.SerResPTripPlannerGetStartedFullBinding;
import com.norbevia.android.databinding.SerResPTripPlannerGetStartedMapBinding;
import com.norbevia.android.databinding.SerResPTripPlannerHotelCardDetailsBinding;
import com.norbevia.android.databinding.SerResPTripPlannerListBinding;
import com.norbevia.android.databinding.SerResPUnavailableCardContentBinding;
import com.norbevia.android.databinding.SerResPUnavailableCardDetailsBinding;
import com.norbevia.android.databinding.SerResPUnavailableCardImageBinding;
import com.norbevia.android.databinding.SerResPUnavailableCardLayoutBinding;
import com.norbevia.android.databinding.SerSqmRewardsFilterLayoutBinding;
import com.norbevia.android.databinding.SortItemBinding;
import com.norbevia.android.databinding.SqmDatesFragmentBinding;
import com.norbevia.android.databinding.SqmDatesFragmentVisualLanguageBinding;
import com.norbevia.android.databinding.SqmFragmentBinding;
import com.norbevia.android.databinding.SqmFragmentVisualLanguageBinding;
import com.norbevia.android.databinding.SqmFragmentW600dpBinding;
import com.norbevia.android.databinding.SqmRoomFragmentBinding;
import com.norbevia.android.databinding.SqmRoomFragmentVisualLanguageBinding;
import com.norbevia.android.databinding.SqmSpinnerDropdownItemChildAgeBinding;
import com.norbevia.android.databinding.SqmSpinnerItemBinding;
import com.norbevia.android.databinding.SqmSpinnerItemVisualLanguageBinding;
import com.norbevia.android.databinding.StarRatingGuestRatingFilterLayoutBinding;
import com.norbevia.android.databinding.TablayoutCustomTabBinding;
import com.norbevia.android.databinding.TaxiCardStarRatingBinding;
import com.norbevia.android.databinding.TravelGuideCardContentBinding;
import com.norbevia.android.databinding.TravelGuideCardContentVisualLanguageBinding;
import com.norbevia.android.databinding.TravelGuideGettingThereTransportationBinding;
import com.norbevia.android.databinding.TravelGuideHubItemBinding;
import com.norbevia.android.databinding.TravelGuideHubReservationBinding;
import com.norbevia.android.databinding.TravelGuideHubSeparatorBinding;
import com.norbevia.android.databinding.TravelGuidePoiContactsBinding;
import com.norbevia.android.databinding.TravelGuidePoiFooterBinding;
import com.norbevia.android.databinding.TravelGuidePoiHeroBinding;
import com.norbevia.android.databinding.TravelGuidePoiItemBinding;
import com.norbevia.android.databinding.TravelGuidePoiListOverviewSectionBinding;
import com.norbevia.android.databinding.TravelGuidePoiLocationBinding;
import com.norbevia.android.databinding.TravelGuideSectionComingSoonDialogBinding;
import com.norbevia.android.databinding.TravelGuideSourceAndCreditsItemLayoutBinding;
import com.norbevia.android.databinding.TravelGuideSourcesCreditsFooterBinding;
import com.norbevia.android.databinding.TravelGuideTablayoutTabBinding;
import com.norbevia.android.databinding.TravelGuideTablayoutTitleTabBinding;
import com.norbevia.android.databinding.TravelGuideTransportationItemBinding;
import com.norbevia.android.databinding.TripDetAboutThisPropertyBinding;

/**
 * Chooses which ViewDataBinding subclass wraps an inflated view from two keys: the integer
 * layoutId and the String tag on the view's root. Both keys must agree. A known id with an
 * unexpected tag is rejected instead of being bound with a class whose fields would not fit the
 * view tree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 301 to 350 after checking the root view's tag.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // The cases run without gaps from 301 to 350, one layout name each. Adding a layout means
    // adding a case, its tag check, its exception and the binding import together.
    switch(layoutId) {
      // Every case uses the same pattern: equals is called on the string literal, not on tag. A
      // null tag therefore causes no NullPointerException here. It fails the check and reaches the
      // IllegalArgumentException, whose message ends in "Received: null".
      case 301: {
        // The match is exact and case-sensitive against the full string, including the "layout/"
        // directory prefix and the "_0" ending. A tag that differs in any character, or is not a
        // String at all, is rejected.
        if ("layout/ser_res_p_sort_order_disclaimer_0".equals(tag)) {
          return new SerResPSortOrderDisclaimerBinding(component, view);
        }
        // This is reached only when the id is known but the tag disagrees. It is kept separate
        // from the null return at the end, so callers can tell a wrong tag from an id this method
        // does not handle.
        throw new IllegalArgumentException("The tag for ser_res_p_sort_order_disclaimer is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/ser_res_p_sort_order_info_fragment_0".equals(tag)) {
          return new SerResPSortOrderInfoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_sort_order_info_fragment is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/ser_res_p_tablayout_custom_tab_with_icon_0".equals(tag)) {
          return new SerResPTablayoutCustomTabWithIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_tablayout_custom_tab_with_icon is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/ser_res_p_trip_planner_card_content_0".equals(tag)) {
          return new SerResPTripPlannerCardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_card_content is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/ser_res_p_trip_planner_card_footer_0".equals(tag)) {
          return new SerResPTripPlannerCardFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_card_footer is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/ser_res_p_trip_planner_card_image_0".equals(tag)) {
          return new SerResPTripPlannerCardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_card_image is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/ser_res_p_trip_planner_card_layout_0".equals(tag)) {
          return new SerResPTripPlannerCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_card_layout is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/ser_res_p_trip_planner_get_started_0".equals(tag)) {
          return new SerResPTripPlannerGetStartedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_get_started is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/ser_res_p_trip_planner_get_started_content_0".equals(tag)) {
          return new SerResPTripPlannerGetStartedContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_get_started_content is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/ser_res_p_trip_planner_get_started_full_0".equals(tag)) {
          return new SerResPTripPlannerGetStartedFullBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_get_started_full is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/ser_res_p_trip_planner_get_started_map_0".equals(tag)) {
          return new SerResPTripPlannerGetStartedMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_get_started_map is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/ser_res_p_trip_planner_hotel_card_details_0".equals(tag)) {
          return new SerResPTripPlannerHotelCardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_hotel_card_details is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/ser_res_p_trip_planner_list_0".equals(tag)) {
          return new SerResPTripPlannerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_trip_planner_list is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/ser_res_p_unavailable_card_content_0".equals(tag)) {
          return new SerResPUnavailableCardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_unavailable_card_content is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/ser_res_p_unavailable_card_details_0".equals(tag)) {
          return new SerResPUnavailableCardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_unavailable_card_details is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/ser_res_p_unavailable_card_image_0".equals(tag)) {
          return new SerResPUnavailableCardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_unavailable_card_image is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/ser_res_p_unavailable_card_layout_0".equals(tag)) {
          return new SerResPUnavailableCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_unavailable_card_layout is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/ser_sqm_rewards_filter_layout_0".equals(tag)) {
          return new SerSqmRewardsFilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_sqm_rewards_filter_layout is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/sort_item_0".equals(tag)) {
          return new SortItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_item is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/sqm_dates_fragment_0".equals(tag)) {
          return new SqmDatesFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_dates_fragment is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/sqm_dates_fragment_visual_language_0".equals(tag)) {
          return new SqmDatesFragmentVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_dates_fragment_visual_language is invalid. Received: " + tag);
      }
      // This is the only case that accepts two tags for one id. The default "layout/" variant gets
      // SqmFragmentBinding, and the "layout-w600dp/" variant gets SqmFragmentW600dpBinding. The
      // binding class therefore depends on which resource directory supplied the inflated file.
      // For example, a window at least 600dp wide that resolves to the w600dp file produces the
      // W600dp binding, even though layoutId stays 322.
      case 322: {
        if ("layout/sqm_fragment_0".equals(tag)) {
          return new SqmFragmentBinding(component, view);
        }
        // The two tags cannot both match, so the order of these checks does not change the result.
        // Any further qualified variant of sqm_fragment needs its own check here before the throw.
        if ("layout-w600dp/sqm_fragment_0".equals(tag)) {
          return new SqmFragmentW600dpBinding(component, view);
        }
        // This is thrown when the tag matches neither the default nor the w600dp variant of
        // sqm_fragment.
        throw new IllegalArgumentException("The tag for sqm_fragment is invalid. Received: " + tag);
      }
      case 323: {
        // "visual_language" layouts such as this one have their own id and binding class. They are
        // not a second tag under the id of the plain layout, unlike the w600dp variant in case
        // 322. A tag for sqm_fragment_visual_language sent with id 322 is rejected.
        if ("layout/sqm_fragment_visual_language_0".equals(tag)) {
          return new SqmFragmentVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_fragment_visual_language is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/sqm_room_fragment_0".equals(tag)) {
          return new SqmRoomFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_room_fragment is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/sqm_room_fragment_visual_language_0".equals(tag)) {
          return new SqmRoomFragmentVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_room_fragment_visual_language is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/sqm_spinner_dropdown_item_child_age_0".equals(tag)) {
          return new SqmSpinnerDropdownItemChildAgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_spinner_dropdown_item_child_age is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/sqm_spinner_item_0".equals(tag)) {
          return new SqmSpinnerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_spinner_item is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/sqm_spinner_item_visual_language_0".equals(tag)) {
          return new SqmSpinnerItemVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_spinner_item_visual_language is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/star_rating_guest_rating_filter_layout_0".equals(tag)) {
          return new StarRatingGuestRatingFilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_rating_guest_rating_filter_layout is invalid. Received: " + tag);
      }
      case 330: {
        // Names that share a stem still need their own exact tags. tablayout_custom_tab here,
        // ser_res_p_tablayout_custom_tab_with_icon under 303 and travel_guide_tablayout_tab under
        // 347 never accept each other's tags.
        if ("layout/tablayout_custom_tab_0".equals(tag)) {
          return new TablayoutCustomTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tablayout_custom_tab is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/taxi_card_star_rating_0".equals(tag)) {
          return new TaxiCardStarRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for taxi_card_star_rating is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/travel_guide_card_content_0".equals(tag)) {
          return new TravelGuideCardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_card_content is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/travel_guide_card_content_visual_language_0".equals(tag)) {
          return new TravelGuideCardContentVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_card_content_visual_language is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/travel_guide_getting_there_transportation_0".equals(tag)) {
          return new TravelGuideGettingThereTransportationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_getting_there_transportation is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/travel_guide_hub_item_0".equals(tag)) {
          return new TravelGuideHubItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_hub_item is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/travel_guide_hub_reservation_0".equals(tag)) {
          // travel_guide_hub_reservation and its sibling hub layouts each bind to a distinct
          // class. Reusing one id for another hub layout would reach this throw instead of
          // silently picking the wrong binding.
          return new TravelGuideHubReservationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_hub_reservation is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/travel_guide_hub_separator_0".equals(tag)) {
          return new TravelGuideHubSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_hub_separator is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/travel_guide_poi_contacts_0".equals(tag)) {
          return new TravelGuidePoiContactsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_poi_contacts is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/travel_guide_poi_footer_0".equals(tag)) {
          return new TravelGuidePoiFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_poi_footer is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/travel_guide_poi_hero_0".equals(tag)) {
          return new TravelGuidePoiHeroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_poi_hero is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/travel_guide_poi_item_0".equals(tag)) {
          return new TravelGuidePoiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_poi_item is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/travel_guide_poi_list_overview_section_0".equals(tag)) {
          return new TravelGuidePoiListOverviewSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_poi_list_overview_section is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/travel_guide_poi_location_0".equals(tag)) {
          return new TravelGuidePoiLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_poi_location is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/travel_guide_section_coming_soon_dialog_0".equals(tag)) {
          return new TravelGuideSectionComingSoonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_section_coming_soon_dialog is invalid. Received: " + tag);
      }
      case 345: {
        // Sibling layouts with a common prefix, such as the travel_guide_poi_* and
        // travel_guide_hub_* names, each map to exactly one id and one binding class. There is no
        // prefix or fallback matching.
        if ("layout/travel_guide_source_and_credits_item_layout_0".equals(tag)) {
          return new TravelGuideSourceAndCreditsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_source_and_credits_item_layout is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/travel_guide_sources_credits_footer_0".equals(tag)) {
          return new TravelGuideSourcesCreditsFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_sources_credits_footer is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/travel_guide_tablayout_tab_0".equals(tag)) {
          return new TravelGuideTablayoutTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_tablayout_tab is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/travel_guide_tablayout_title_tab_0".equals(tag)) {
          return new TravelGuideTablayoutTitleTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_tablayout_title_tab is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/travel_guide_transportation_item_0".equals(tag)) {
          return new TravelGuideTransportationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_guide_transportation_item is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/trip_det_about_this_property_0".equals(tag)) {
          return new TripDetAboutThisPropertyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_det_about_this_property is invalid. Received: " + tag);
      }
    }
    // Reached for any layoutId outside 301 to 350. It returns null and does not throw, so every
    // caller must check for null before using the result. A null here means "not handled by this
    // method", while an exception means "handled, but the view's tag is wrong".
    return null;
  }

}
