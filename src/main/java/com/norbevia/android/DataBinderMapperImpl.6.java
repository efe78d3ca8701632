package com.norbevia.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.norbevia.android.c.PdpMapCardFooterW600dpBinding;
import com.norbevia.android.c.PdpRoomVipVapBinding;
import com.norbevia.android.c.PersonNumberIndicatorBinding;
import com.norbevia.android.c.SerForPAutosuggestHeaderItemBinding;
import com.norbevia.android.c.PdpPriceBreakdownItemBinding;
import com.norbevia.android.c.PdpRoomVipVapItemBinding;
import com.norbevia.android.c.RatingBarHotelStarRatingBinding;
import com.norbevia.android.c.SerForPAutosuggestHeaderItemVisualLanguageBinding;
import com.norbevia.android.c.PdpRoomAmenitiesBinding;
import com.norbevia.android.c.PdpSearchRecapBinding;
import com.norbevia.android.c.RoomSelectItemLayoutBinding;
import com.norbevia.android.c.SerForPAutosuggestHotelItemBinding;
import com.norbevia.android.c.PdpRoomBookActionCardifyBinding;
import com.norbevia.android.c.PdpTravelAdsCardviewBinding;
import com.norbevia.android.c.SegmentSelectItemLayoutBinding;
import com.norbevia.android.c.PdpRoomBookInfoBinding;
import com.norbevia.android.c.PdpVipCardBinding;
import com.norbevia.android.c.SerForPActionbarSearchFieldBinding;
import com.norbevia.android.c.PdpHeroCardMoreDetailsBinding;
import com.norbevia.android.c.PdpRoomHighlightItemBinding;
import com.norbevia.android.c.PdpRoomListBinding;
import com.norbevia.android.c.SerForPActionbarSearchFieldVisualLanguageBinding;
import com.norbevia.android.c.PdpHeroCardMoreDetailsTabsRowItemBinding;
import com.norbevia.android.c.PdpRoomImageCardifyBinding;
import com.norbevia.android.c.PdpRoomListNoRoomAvailableBinding;
import com.norbevia.android.c.SerForPAutosuggestAirportItemBinding;
import com.norbevia.android.c.PdpHeroCardPropertySummaryBinding;
import com.norbevia.android.c.PdpRoomInfosCardifyBinding;
import com.norbevia.android.c.PdpRoomsBulletedRowBinding;
import com.norbevia.android.c.SerForPAutosuggestBinding;
import com.norbevia.android.c.PdpHeroCardReviewsLayoutBinding;
import com.norbevia.android.c.PdpRoomLayoutBinding;
import com.norbevia.android.c.PdpStickySaveButtonBinding;
import com.norbevia.android.c.SerForPAutosuggestCityItemBinding;
import com.norbevia.android.c.PdpHeroCardRoomLayoutBinding;
import com.norbevia.android.c.PdpRoomOptionCardifyBinding;
import com.norbevia.android.c.PdpSubpageFooterBinding;
import com.norbevia.android.c.SerForPAutosuggestCurrentlocationItemBinding;
import com.norbevia.android.c.PdpHeroCardSaveButtonLayoutBinding;
import com.norbevia.android.c.PdpRoomPriceBinding;
import com.norbevia.android.c.PdpSubpageTablayoutCustomTabBinding;
import com.norbevia.android.c.SerForPAutosuggestCurrentlocationItemVisualLanguageBinding;
import com.norbevia.android.c.PdpHeroCardSoldOutLayoutBinding;
import com.norbevia.android.c.PdpRoomRefundsCancellationsBinding;
import com.norbevia.android.c.PdpSubpageTablayoutCustomTitleTabBinding;
import com.norbevia.android.c.SerForPAutosuggestGeneralTypeItemBinding;
import com.norbevia.android.c.PdpHeroCardVrboBadgeLayoutBinding;
import com.norbevia.android.c.PdpRoomVipAndPriceBinding;
import com.norbevia.android.c.PdpTravelAdsBinding;
import com.norbevia.android.c.SerForPAutosuggestGeneralTypeItemVisualLanguageBinding;
import com.norbevia.android.c.PdpMapCardFooterBinding;

/**
 * Maps layout ids to their binding classes for the data binding runtime. Each id here stands for
 * one layout name. A layout that exists in more than one resource folder gets one binding class
 * per folder, and the view's tag picks between them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for a view already inflated from layout layoutId. The tag must equal the
   * string the layout's root view carries, of the form folder/name_0, matched exactly. Returns
   * null only when layoutId is outside 201 to 250. A known id with an unexpected tag throws
   * instead, so callers can tell "not handled here" apart from a mismatched view.
   */
  private final ViewDataBinding inflateBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // The handled ids form the contiguous range 201 to 250, one case per layout name. Adding a
    // layout means adding a case and its import under an id no other case uses, and widening the
    // range noted at the null return.
    switch (layoutId) {
      case 201: {
        // The literal is the receiver of equals, so a null tag does not throw a
        // NullPointerException here. It simply fails the match and reaches the exception below,
        // whose message then reads "Received: null".
        if ("layout/pdp_p_hero_card_more_details_0".equals(tag)) {
          return new PdpHeroCardMoreDetailsBinding(component, view);
        }
        // A known id with a tag from the wrong folder or layout is a hard error rather than a null
        // result, since the id alone does not decide which class fits the view. The message names
        // the layout without its folder or suffix.
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_more_details is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/pdp_p_hero_card_more_details_tabs_row_item_0".equals(tag)) {
          return new PdpHeroCardMoreDetailsTabsRowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_more_details_tabs_row_item is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/pdp_p_hero_card_property_summary_0".equals(tag)) {
          return new PdpHeroCardPropertySummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_property_summary is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/pdp_p_hero_card_reviews_layout_0".equals(tag)) {
          return new PdpHeroCardReviewsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_reviews_layout is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/pdp_p_hero_card_room_layout_0".equals(tag)) {
          return new PdpHeroCardRoomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_room_layout is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/pdp_p_hero_card_save_button_layout_0".equals(tag)) {
          return new PdpHeroCardSaveButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_save_button_layout is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/pdp_p_hero_card_sold_out_layout_0".equals(tag)) {
          return new PdpHeroCardSoldOutLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_sold_out_layout is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/pdp_p_hero_card_vrbo_badge_layout_0".equals(tag)) {
          return new PdpHeroCardVrboBadgeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_vrbo_badge_layout is invalid. Received: " + tag);
      }
      // This layout also exists in the w600dp qualified folder, so the same id maps to two binding
      // classes and only the tag tells them apart. Both classes must stay imported and
      // constructible with the same arguments.
      case 209: {
        // The two tags differ as whole strings, so the order of these checks does not change the
        // result. Each tag selects exactly one class, and a view inflated from the qualified
        // folder always gets the W600dp binding.
        if ("layout-w600dp/pdp_p_map_card_footer_0".equals(tag)) {
          return new PdpMapCardFooterW600dpBinding(component, view);
        }
        if ("layout/pdp_p_map_card_footer_0".equals(tag)) {
          return new PdpMapCardFooterBinding(component, view);
        }
        // A tag from any folder not listed above, including another size qualifier, lands here
        // even though the layout name matches. Adding a new folder variant of this layout needs
        // its own check before this throw.
        throw new IllegalArgumentException("The tag for pdp_p_map_card_footer is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/pdp_p_price_breakdown_item_0".equals(tag)) {
          return new PdpPriceBreakdownItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_price_breakdown_item is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/pdp_p_room_amenities_0".equals(tag)) {
          return new PdpRoomAmenitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_amenities is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/pdp_p_room_book_action_cardify_0".equals(tag)) {
          return new PdpRoomBookActionCardifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_book_action_cardify is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/pdp_p_room_book_info_0".equals(tag)) {
          return new PdpRoomBookInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_book_info is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/pdp_p_room_highlight_item_0".equals(tag)) {
          return new PdpRoomHighlightItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_highlight_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/pdp_p_room_image_cardify_0".equals(tag)) {
          return new PdpRoomImageCardifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_image_cardify is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/pdp_p_room_infos_cardify_0".equals(tag)) {
          return new PdpRoomInfosCardifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_infos_cardify is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/pdp_p_room_layout_0".equals(tag)) {
          return new PdpRoomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_layout is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/pdp_p_room_option_cardify_0".equals(tag)) {
          return new PdpRoomOptionCardifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_option_cardify is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/pdp_p_room_price_0".equals(tag)) {
          return new PdpRoomPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_price is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/pdp_p_room_refunds_cancellations_0".equals(tag)) {
          return new PdpRoomRefundsCancellationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_refunds_cancellations is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/pdp_p_room_vip_and_price_0".equals(tag)) {
          return new PdpRoomVipAndPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_vip_and_price is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/pdp_p_room_vip_vap_0".equals(tag)) {
          return new PdpRoomVipVapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_vip_vap is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/pdp_p_room_vip_vap_item_0".equals(tag)) {
          return new PdpRoomVipVapItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_room_vip_vap_item is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/pdp_p_search_recap_0".equals(tag)) {
          return new PdpSearchRecapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_search_recap is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/pdp_p_travel_ads_cardview_0".equals(tag)) {
          return new PdpTravelAdsCardviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_travel_ads_cardview is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/pdp_p_vip_card_0".equals(tag)) {
          return new PdpVipCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_vip_card is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/pdp_room_list_0".equals(tag)) {
          return new PdpRoomListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_room_list is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/pdp_room_list_no_room_available_0".equals(tag)) {
          return new PdpRoomListNoRoomAvailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_room_list_no_room_available is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/pdp_rooms_bulleted_row_0".equals(tag)) {
          return new PdpRoomsBulletedRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_rooms_bulleted_row is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/pdp_sticky_save_button_0".equals(tag)) {
          return new PdpStickySaveButtonBinding(component, view);
        }
        // Same pattern as case 240: the visual_language layouts each take their own id next to
        // their base layout, so the base and visual_language bindings never compete within one
        // case.
        throw new IllegalArgumentException("The tag for pdp_sticky_save_button is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/pdp_subpage_footer_0".equals(tag)) {
          return new PdpSubpageFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_subpage_footer is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/pdp_subpage_tablayout_custom_tab_0".equals(tag)) {
          return new PdpSubpageTablayoutCustomTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_subpage_tablayout_custom_tab is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/pdp_subpage_tablayout_custom_title_tab_0".equals(tag)) {
          return new PdpSubpageTablayoutCustomTitleTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_subpage_tablayout_custom_title_tab is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/pdp_travel_ads_0".equals(tag)) {
          return new PdpTravelAdsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_travel_ads is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/person_number_indicator_0".equals(tag)) {
          return new PersonNumberIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for person_number_indicator is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/rating_bar_hotel_star_rating_0".equals(tag)) {
          return new RatingBarHotelStarRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_bar_hotel_star_rating is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/room_select_item_layout_0".equals(tag)) {
          return new RoomSelectItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_select_item_layout is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/segment_select_item_layout_0".equals(tag)) {
          return new SegmentSelectItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_select_item_layout is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/ser_for_p_actionbar_search_field_0".equals(tag)) {
          return new SerForPActionbarSearchFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_actionbar_search_field is invalid. Received: " + tag);
      }
      // This is a separate layout with its own id, not a folder variant of
      // ser_for_p_actionbar_search_field. It is therefore told apart by layout id, unlike case
      // 209, where two variants share one id and the tag decides.
      case 240: {
        if ("layout/ser_for_p_actionbar_search_field_visual_language_0".equals(tag)) {
          return new SerForPActionbarSearchFieldVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_actionbar_search_field_visual_language is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/ser_for_p_autosuggest_0".equals(tag)) {
          return new SerForPAutosuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/ser_for_p_autosuggest_airport_item_0".equals(tag)) {
          return new SerForPAutosuggestAirportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_airport_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/ser_for_p_autosuggest_city_item_0".equals(tag)) {
          return new SerForPAutosuggestCityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_city_item is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/ser_for_p_autosuggest_currentlocation_item_0".equals(tag)) {
          return new SerForPAutosuggestCurrentlocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_currentlocation_item is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/ser_for_p_autosuggest_currentlocation_item_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestCurrentlocationItemVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_currentlocation_item_visual_language is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/ser_for_p_autosuggest_general_type_item_0".equals(tag)) {
          return new SerForPAutosuggestGeneralTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_general_type_item is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/ser_for_p_autosuggest_general_type_item_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestGeneralTypeItemVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_general_type_item_visual_language is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/ser_for_p_autosuggest_header_item_0".equals(tag)) {
          return new SerForPAutosuggestHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_header_item is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/ser_for_p_autosuggest_header_item_visual_language_0".equals(tag)) {
          return new SerForPAutosuggestHeaderItemVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_header_item_visual_language is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/ser_for_p_autosuggest_hotel_item_0".equals(tag)) {
          return new SerForPAutosuggestHotelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_hotel_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a layoutId outside 201 to 250. No case falls through to here, because every
    // case either returns a binding or throws.
    return null;
  }

}
