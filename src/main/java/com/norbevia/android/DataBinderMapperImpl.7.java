package com.norbevia.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.norbevia.android.databinding.SerForPDisambiguationBindingImpl;
import com.norbevia.android.databinding.SerForPRoomListNumberRowStepperFragmentBindingImpl;
import com.norbevia.android.databinding.SerResPHotelCardPriceInfoLpsVariant1BindingImpl;
import com.norbevia.android.databinding.SerResPSectionLabelBindingImpl;
import com.norbevia.android.databinding.SerForPDisambiguationListHeaderBindingImpl;
import com.norbevia.android.databinding.SerForPRoomListNumberRowStepperFragmentVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerResPHotelCardPriceInfoLpsVariant2BindingImpl;
import com.norbevia.android.databinding.SerForPDisambiguationListHeaderVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerModelIndicatorLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPKeyFilterDisclaimerTagBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestLandmarkItemBindingImpl;
import com.norbevia.android.databinding.SerForPDisambiguationListItemBindingImpl;
import com.norbevia.android.databinding.SerResPActionbarSearchCriteriaIndicatorBindingImpl;
import com.norbevia.android.databinding.SerResPActionbarSearchCriteriaIndicatorBindingSw600dpImpl;
import com.norbevia.android.databinding.SerResPKeyFilterLayoutBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestListItemBindingImpl;
import com.norbevia.android.databinding.SerForPDisambiguationListItemVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerResPBannerCardLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPKeyFilterTagBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestListItemVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerForPDisambiguationVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerResPCovidBannerLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPLateNightCheckinBannerBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestRecentsearchItemBindingImpl;
import com.norbevia.android.databinding.SerForPMessageHeaderBindingImpl;
import com.norbevia.android.databinding.SerResPExpandedAreaLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPLateNightPlaceholderBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestRecentsearchItemVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerForPMessageHeaderVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerResPFilterPageFiltersLayoutMaterialBindingImpl;
import com.norbevia.android.databinding.SerResPListBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestRecommendedItemBindingImpl;
import com.norbevia.android.databinding.SerForPOccupancyBindingImpl;
import com.norbevia.android.databinding.SerResPFreeCancellationLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPLoadingCardBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestRecommendedItemVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerForPRoomListHeaderBindingImpl;
import com.norbevia.android.databinding.SerResPHotelCardContentLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPMapBindingImpl;
import com.norbevia.android.databinding.SerForPAutosuggestVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerForPRoomListHeaderVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerResPHotelCardLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPPlaceholderHotelCardLayoutBindingImpl;
import com.norbevia.android.databinding.SerForPDestinationErrorBindingImpl;
import com.norbevia.android.databinding.SerForPRoomListNumberRowSpinnerFragmentBindingImpl;
import com.norbevia.android.databinding.SerResPHotelCardPinnedLayoutBindingImpl;
import com.norbevia.android.databinding.SerResPRemoveFilterCardLayoutBindingImpl;
import com.norbevia.android.databinding.SerForPDestinationErrorVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerForPRoomListNumberRowSpinnerFragmentVisualLanguageBindingImpl;
import com.norbevia.android.databinding.SerResPHotelCardPriceInfoLpsControlBindingImpl;
import com.norbevia.android.databinding.SerResPRewardsNightBindingImpl;

/**
 * Resolves a layout index plus the tag on an inflated root view to the binding class generated for
 * that layout. The only lookup in this class is the tag check below, with no fallback to a guessed
 * class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout indices 251..300 after checking the root view's tag.
  private final ViewDataBinding bindLayoutByTag(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Each case ties one index to one expected tag string and one binding class. Adding a layout
    // means adding all three together in a new case. An index with no case gets no exception; it
    // returns null below.
    switch (layoutId) {
      // Lowest index this method handles; 250 and anything below match no case and fall through to
      // the null return.
      case 251: {
        // The literal is the receiver of equals, so a null tag yields false rather than a
        // NullPointerException. It then falls through to the throw below with "Received: null".
        // The match is exact: the folder prefix, the layout name and the trailing "_0" must all
        // agree.
        if ("layout/ser_for_p_autosuggest_landmark_item_0".equals(tag)) {
          return new SerForPAutosuggestLandmarkItemBindingImpl(component, view);
        }
        // A mismatched tag means the view did not come from the layout this index stands for.
        // Failing here stops a binding from being built over a view tree of a different layout.
        // The message names the expected layout and echoes whatever tag arrived, so the wrong
        // source can be traced.
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_landmark_item is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/ser_for_p_autosuggest_list_item_0".equals(tag)) {
          return new SerForPAutosuggestListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_list_item is invalid. Received: " + tag);
      }
      case 253: {
        // The visual_language variant is a separate layout with its own index and binding class. A
        // view tagged as the plain list item but passed with index 253 is rejected here rather
        // than bound with the variant class, and the reverse holds at 252.
        if ("layout/ser_for_p_autosuggest_list_item_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestListItemVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_list_item_visual_language is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/ser_for_p_autosuggest_recentsearch_item_0".equals(tag)) {
          return new SerForPAutosuggestRecentsearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_recentsearch_item is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/ser_for_p_autosuggest_recentsearch_item_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestRecentsearchItemVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_recentsearch_item_visual_language is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/ser_for_p_autosuggest_recommended_item_0".equals(tag)) {
          return new SerForPAutosuggestRecommendedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_recommended_item is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/ser_for_p_autosuggest_recommended_item_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestRecommendedItemVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_recommended_item_visual_language is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/ser_for_p_autosuggest_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_visual_language is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/ser_for_p_destination_error_0".equals(tag)) {
          return new SerForPDestinationErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_destination_error is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/ser_for_p_destination_error_visual_language_0".equals(tag)) {
          return new SerForPDestinationErrorVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_destination_error_visual_language is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/ser_for_p_disambiguation_0".equals(tag)) {
          return new SerForPDisambiguationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_disambiguation is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/ser_for_p_disambiguation_list_header_0".equals(tag)) {
          return new SerForPDisambiguationListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_disambiguation_list_header is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/ser_for_p_disambiguation_list_header_visual_language_0".equals(tag)) {
          return new SerForPDisambiguationListHeaderVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_disambiguation_list_header_visual_language is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/ser_for_p_disambiguation_list_item_0".equals(tag)) {
          return new SerForPDisambiguationListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_disambiguation_list_item is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/ser_for_p_disambiguation_list_item_visual_language_0".equals(tag)) {
          return new SerForPDisambiguationListItemVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_disambiguation_list_item_visual_language is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ser_for_p_disambiguation_visual_language_0".equals(tag)) {
          return new SerForPDisambiguationVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_disambiguation_visual_language is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/ser_for_p_message_header_0".equals(tag)) {
          return new SerForPMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_message_header is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/ser_for_p_message_header_visual_language_0".equals(tag)) {
          return new SerForPMessageHeaderVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_message_header_visual_language is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/ser_for_p_occupancy_0".equals(tag)) {
          return new SerForPOccupancyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_occupancy is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/ser_for_p_room_list_header_0".equals(tag)) {
          return new SerForPRoomListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_room_list_header is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/ser_for_p_room_list_header_visual_language_0".equals(tag)) {
          return new SerForPRoomListHeaderVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_room_list_header_visual_language is invalid. Received: " + tag);
      }
      case 272: {
        // The spinner and stepper room-number rows, and each of their visual_language variants,
        // take four separate indices, 272 to 275. A tag from one of them never satisfies another's
        // check, so swapping indices between them causes an exception rather than a silently wrong
        // binding.
        if ("layout/ser_for_p_room_list_number_row_spinner_fragment_0".equals(tag)) {
          return new SerForPRoomListNumberRowSpinnerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_room_list_number_row_spinner_fragment is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/ser_for_p_room_list_number_row_spinner_fragment_visual_language_0".equals(tag)) {
          return new SerForPRoomListNumberRowSpinnerFragmentVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_room_list_number_row_spinner_fragment_visual_language is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/ser_for_p_room_list_number_row_stepper_fragment_0".equals(tag)) {
          return new SerForPRoomListNumberRowStepperFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_room_list_number_row_stepper_fragment is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/ser_for_p_room_list_number_row_stepper_fragment_visual_language_0".equals(tag)) {
          return new SerForPRoomListNumberRowStepperFragmentVisualLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_room_list_number_row_stepper_fragment_visual_language is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/ser_model_indicator_layout_0".equals(tag)) {
          return new SerModelIndicatorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_model_indicator_layout is invalid. Received: " + tag);
      }
      case 277: {
        // This layout has two resource variants, and the tag records which folder the root view
        // was inflated from. The sw600dp tag maps to its own binding class, built for that
        // folder's view tree, so each tree gets the class made for it. The two strings differ, so
        // at most one branch returns and their order does not change the result.
        if ("layout-sw600dp/ser_res_p_actionbar_search_criteria_indicator_0".equals(tag)) {
          return new SerResPActionbarSearchCriteriaIndicatorBindingSw600dpImpl(component, view);
        }
        if ("layout/ser_res_p_actionbar_search_criteria_indicator_0".equals(tag)) {
          return new SerResPActionbarSearchCriteriaIndicatorBindingImpl(component, view);
        }
        // Reached when the tag names neither folder, including a null tag. A view inflated from
        // some other layout is rejected here instead of being handed either binding class.
        throw new IllegalArgumentException("The tag for ser_res_p_actionbar_search_criteria_indicator is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/ser_res_p_banner_card_layout_0".equals(tag)) {
          return new SerResPBannerCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_banner_card_layout is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/ser_res_p_covid_banner_layout_0".equals(tag)) {
          return new SerResPCovidBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_covid_banner_layout is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/ser_res_p_expanded_area_layout_0".equals(tag)) {
          return new SerResPExpandedAreaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_expanded_area_layout is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/ser_res_p_filter_page_filters_layout_material_0".equals(tag)) {
          return new SerResPFilterPageFiltersLayoutMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_filter_page_filters_layout_material is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/ser_res_p_free_cancellation_layout_0".equals(tag)) {
          return new SerResPFreeCancellationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_free_cancellation_layout is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/ser_res_p_hotel_card_content_layout_0".equals(tag)) {
          // This is the only case that wraps the view in a one-element array, because this
          // binding's constructor takes an array of root views rather than a single view. Passing
          // the bare view would not match that constructor, so keep the wrapping as long as the
          // constructor keeps that shape.
          return new SerResPHotelCardContentLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_content_layout is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/ser_res_p_hotel_card_layout_0".equals(tag)) {
          return new SerResPHotelCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_layout is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/ser_res_p_hotel_card_pinned_layout_0".equals(tag)) {
          return new SerResPHotelCardPinnedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_pinned_layout is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/ser_res_p_hotel_card_price_info_lps_control_0".equals(tag)) {
          return new SerResPHotelCardPriceInfoLpsControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_price_info_lps_control is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/ser_res_p_hotel_card_price_info_lps_variant_1_0".equals(tag)) {
          return new SerResPHotelCardPriceInfoLpsVariant1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_price_info_lps_variant_1 is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/ser_res_p_hotel_card_price_info_lps_variant_2_0".equals(tag)) {
          return new SerResPHotelCardPriceInfoLpsVariant2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_price_info_lps_variant_2 is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/ser_res_p_key_filter_disclaimer_tag_0".equals(tag)) {
          return new SerResPKeyFilterDisclaimerTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_key_filter_disclaimer_tag is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/ser_res_p_key_filter_layout_0".equals(tag)) {
          return new SerResPKeyFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_key_filter_layout is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/ser_res_p_key_filter_tag_0".equals(tag)) {
          return new SerResPKeyFilterTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_key_filter_tag is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/ser_res_p_late_night_checkin_banner_0".equals(tag)) {
          return new SerResPLateNightCheckinBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_late_night_checkin_banner is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/ser_res_p_late_night_placeholder_0".equals(tag)) {
          return new SerResPLateNightPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_late_night_placeholder is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/ser_res_p_list_0".equals(tag)) {
          return new SerResPListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_list is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/ser_res_p_loading_card_0".equals(tag)) {
          return new SerResPLoadingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_loading_card is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/ser_res_p_map_0".equals(tag)) {
          return new SerResPMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_map is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/ser_res_p_placeholder_hotel_card_layout_0".equals(tag)) {
          return new SerResPPlaceholderHotelCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_placeholder_hotel_card_layout is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/ser_res_p_remove_filter_card_layout_0".equals(tag)) {
          return new SerResPRemoveFilterCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_remove_filter_card_layout is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/ser_res_p_rewards_night_0".equals(tag)) {
          return new SerResPRewardsNightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_rewards_night is invalid. Received: " + tag);
      }
      // Highest index this method handles; 301 and above match no case and return null.
      case 300: {
        if ("layout/ser_res_p_section_label_0".equals(tag)) {
          return new SerResPSectionLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_section_label is invalid. Received: " + tag);
      }
    }
    // Reached only for a layoutId outside 251..300, since every case inside that range either
    // returns a binding or throws. The caller receives null here, not an exception, so an index
    // that belongs to no case surfaces as a null binding.
    return null;
  }

}
