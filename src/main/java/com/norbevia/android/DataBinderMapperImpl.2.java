package com.norbevia.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.norbevia.android.databinding.ActivityHotTabPHotelErrorBinding;
import com.norbevia.android.databinding.ActivityPdpGuestReviewsSubpageBinding;
import com.norbevia.android.databinding.ActivityRefundableDepositTooltipBinding;
import com.norbevia.android.databinding.ActivityTravelGuideGettingThereSectionBinding;
import com.norbevia.android.databinding.AboutHotelHealthAndHygieneBinding;
import com.norbevia.android.databinding.ActivityHpLayoutBinding;
import com.norbevia.android.databinding.ActivityPdpHybridBookingLayoutBinding;
import com.norbevia.android.databinding.ActivityReservationSignInBinding;
import com.norbevia.android.databinding.AboutHotelHealthQualificationsBinding;
import com.norbevia.android.databinding.ActivityHpLayoutVisualLanguageBinding;
import com.norbevia.android.databinding.ActivityPdpLayoutBinding;
import com.norbevia.android.databinding.ActivityRoomSelectBinding;
import com.norbevia.android.databinding.AboutHotelMeasuresLayoutBinding;
import com.norbevia.android.databinding.ActivityMerchDealsBinding;
import com.norbevia.android.databinding.ActivityPdpMapSubpageBinding;
import com.norbevia.android.databinding.ActivitySegmentSelectActivityBinding;
import com.norbevia.android.databinding.AboutHotelQualificationTextLayoutBinding;
import com.norbevia.android.databinding.ActivityMerchSaleBinding;
import com.norbevia.android.databinding.ActivityPdpPAbouthotelLayoutBinding;
import com.norbevia.android.databinding.ActivitySerForPBaseActivityLayoutBinding;
import com.norbevia.android.databinding.AboutPlaceContentBinding;
import com.norbevia.android.databinding.ActivityMerchSaleW768dpBinding;
import com.norbevia.android.databinding.ActivityPdpPGalleryLayoutBinding;
import com.norbevia.android.databinding.ActivitySerForPVisualLanguageLayoutBinding;
import com.norbevia.android.databinding.ActivityAddMoreNightsBinding;
import com.norbevia.android.databinding.ActivityMerchSaleTermsAndConditionsBinding;
import com.norbevia.android.databinding.ActivityAutSigPBinding;
import com.norbevia.android.databinding.ActivityPdpPMoreRoomInfoBinding;
import com.norbevia.android.databinding.ActivitySerResPFilterPageLayoutBinding;
import com.norbevia.android.databinding.ActivityMorePageLayoutBinding;
import com.norbevia.android.databinding.ActivitySerResPFilterPageLayoutSw600dpBinding;
import com.norbevia.android.databinding.ActivityContactUsBinding;
import com.norbevia.android.databinding.ActivityPdpPMrpCancellationPolicyBinding;
import com.norbevia.android.databinding.ActivityNeighborhoodBinding;
import com.norbevia.android.databinding.ActivitySerResPLayoutBinding;
import com.norbevia.android.databinding.ActivityFavouritesBinding;
import com.norbevia.android.databinding.ActivityPdpPPriceBreakdownBinding;
import com.norbevia.android.databinding.ActivitySerResPLayoutSw600dpBinding;
import com.norbevia.android.databinding.ActivityNotificationBinding;
import com.norbevia.android.databinding.ActivityFiltersBinding;
import com.norbevia.android.databinding.ActivityNotificationW600dpBinding;
import com.norbevia.android.databinding.ActivityPdpPTabletGalleryLayoutBinding;
import com.norbevia.android.databinding.ActivitySortActivityBinding;
import com.norbevia.android.databinding.ActivityForceUpdateAppLayoutBinding;
import com.norbevia.android.databinding.ActivityOnboardNotificationBinding;
import com.norbevia.android.databinding.ActivitySortOrderInfoPageBinding;
import com.norbevia.android.databinding.ActivityForceUpdateAppLayoutLargeLandBinding;
import com.norbevia.android.databinding.ActivityOnboardRewardsBinding;
import com.norbevia.android.databinding.ActivityPrivacyGdprManageSettingsActivityBinding;
import com.norbevia.android.databinding.ActivityTabHotDetPHotelErrorBinding;
import com.norbevia.android.databinding.ActivityForceUpdateWebLayoutBinding;
import com.norbevia.android.databinding.ActivityForceUpdateWebLayoutLargeLandBinding;
import com.norbevia.android.databinding.ActivityPdpAllroomsBinding;
import com.norbevia.android.databinding.ActivityPrivacyGdprSplashScreenBinding;
import com.norbevia.android.databinding.ActivityTravelGuideGettingThereBinding;
import com.norbevia.android.databinding.ActivityPrivacyCcpaDoNotSellMyPersonalInformationScreenBinding;

/**
 * Maps a layout id plus the tag on that layout's root view to the concrete binding class. Several
 * layouts have screen-size or orientation variants with their own binding classes. Those variants
 * are chosen here from the tag text, not from the current device configuration.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These ids are private to this mapper and numbered densely from 1, in alphabetical order of
     * layout name. They must stay distinct compile-time constants because bind uses them as case
     * labels; a duplicate value would not compile. A new layout needs the next free number (51)
     * and its own case, or bind returns null for it.
     */
    private static final int LAYOUT_ABOUTHOTELHEALTHANDHYGIENE = 1;

    private static final int LAYOUT_ABOUTHOTELHEALTHQUALIFICATIONS = 2;

    private static final int LAYOUT_ABOUTHOTELMEASURESLAYOUT = 3;

    private static final int LAYOUT_ABOUTHOTELQUALIFICATIONTEXTLAYOUT = 4;

    private static final int LAYOUT_ABOUTPLACECONTENT = 5;

    private static final int LAYOUT_ACTIVITYADDMORENIGHTS = 6;

    private static final int LAYOUT_ACTIVITYAUTSIGP = 7;

    private static final int LAYOUT_ACTIVITYCONTACTUS = 8;

    private static final int LAYOUT_ACTIVITYFAVOURITES = 9;

    private static final int LAYOUT_ACTIVITYFILTERS = 10;

    private static final int LAYOUT_ACTIVITYFORCEUPDATEAPPLAYOUT = 11;

    private static final int LAYOUT_ACTIVITYFORCEUPDATEWEBLAYOUT = 12;

    private static final int LAYOUT_ACTIVITYHOTTABPHOTELERROR = 13;

    private static final int LAYOUT_ACTIVITYHPLAYOUT = 14;

    private static final int LAYOUT_ACTIVITYHPLAYOUTVISUALLANGUAGE = 15;

    private static final int LAYOUT_ACTIVITYMERCHDEALS = 16;

    private static final int LAYOUT_ACTIVITYMERCHSALE = 17;

    private static final int LAYOUT_ACTIVITYMERCHSALETERMSANDCONDITIONS = 18;

    private static final int LAYOUT_ACTIVITYMOREPAGELAYOUT = 19;

    private static final int LAYOUT_ACTIVITYNEIGHBORHOOD = 20;

    private static final int LAYOUT_ACTIVITYNOTIFICATION = 21;

    private static final int LAYOUT_ACTIVITYONBOARDNOTIFICATION = 22;

    private static final int LAYOUT_ACTIVITYONBOARDREWARDS = 23;

    private static final int LAYOUT_ACTIVITYPDPALLROOMS = 24;

    private static final int LAYOUT_ACTIVITYPDPGUESTREVIEWSSUBPAGE = 25;

    private static final int LAYOUT_ACTIVITYPDPHYBRIDBOOKINGLAYOUT = 26;

    private static final int LAYOUT_ACTIVITYPDPLAYOUT = 27;

    private static final int LAYOUT_ACTIVITYPDPMAPSUBPAGE = 28;

    private static final int LAYOUT_ACTIVITYPDPPABOUTHOTELLAYOUT = 29;

    private static final int LAYOUT_ACTIVITYPDPPGALLERYLAYOUT = 30;

    private static final int LAYOUT_ACTIVITYPDPPMOREROOMINFO = 31;

    private static final int LAYOUT_ACTIVITYPDPPMRPCANCELLATIONPOLICY = 32;

    private static final int LAYOUT_ACTIVITYPDPPPRICEBREAKDOWN = 33;

    private static final int LAYOUT_ACTIVITYPDPPTABLETGALLERYLAYOUT = 34;

    private static final int LAYOUT_ACTIVITYPRIVACYCCPADONOTSELLMYPERSONALINFORMATIONSCREEN = 35;

    private static final int LAYOUT_ACTIVITYPRIVACYGDPRMANAGESETTINGSACTIVITY = 36;

    private static final int LAYOUT_ACTIVITYPRIVACYGDPRSPLASHSCREEN = 37;

    private static final int LAYOUT_ACTIVITYREFUNDABLEDEPOSITTOOLTIP = 38;

    private static final int LAYOUT_ACTIVITYRESERVATIONSIGNIN = 39;

    private static final int LAYOUT_ACTIVITYROOMSELECT = 40;

    private static final int LAYOUT_ACTIVITYSEGMENTSELECTACTIVITY = 41;

    private static final int LAYOUT_ACTIVITYSERFORPBASEACTIVITYLAYOUT = 42;

    private static final int LAYOUT_ACTIVITYSERFORPVISUALLANGUAGELAYOUT = 43;

    private static final int LAYOUT_ACTIVITYSERRESPFILTERPAGELAYOUT = 44;

    private static final int LAYOUT_ACTIVITYSERRESPLAYOUT = 45;

    private static final int LAYOUT_ACTIVITYSORTACTIVITY = 46;

    private static final int LAYOUT_ACTIVITYSORTORDERINFOPAGE = 47;

    private static final int LAYOUT_ACTIVITYTABHOTDETPHOTELERROR = 48;

    private static final int LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERE = 49;

    private static final int LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERESECTION = 50;

    // Picks the generated binding for a layout id from the root view's tag; null for ids outside 1..50.
    private final ViewDataBinding bind(DataBindingComponent component, View view, int layoutId, Object tag) {
      // Only ids 1 to 50 have cases. Any other int, including 0 and negative values, skips the
      // switch entirely and reaches the null return.
      switch(layoutId) {
        case  LAYOUT_ABOUTHOTELHEALTHANDHYGIENE: {
          // Calling equals on the literal means a null tag cannot cause a NullPointerException. A
          // null or non-String tag just fails the match and reaches the exception below, whose
          // message then shows "null" or the object's toString. The match is exact, character for
          // character, including the folder prefix and the trailing "_0". Renaming or moving the
          // layout file without updating this string makes every bind of it throw.
          if ("layout/about_hotel_health_and_hygiene_0".equals(tag)) {
            return new AboutHotelHealthAndHygieneBinding(component, view);
          }
          // A known id whose tag matches none of its variants is a hard error. This differs from
          // an unknown id, which yields null at the end. A caller therefore cannot use a null
          // return to detect a mismatched tag.
          throw new IllegalArgumentException("The tag for about_hotel_health_and_hygiene is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTHOTELHEALTHQUALIFICATIONS: {
          if ("layout/about_hotel_health_qualifications_0".equals(tag)) {
            return new AboutHotelHealthQualificationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_hotel_health_qualifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTHOTELMEASURESLAYOUT: {
          if ("layout/about_hotel_measures_layout_0".equals(tag)) {
            return new AboutHotelMeasuresLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_hotel_measures_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTHOTELQUALIFICATIONTEXTLAYOUT: {
          if ("layout/about_hotel_qualification_text_layout_0".equals(tag)) {
            return new AboutHotelQualificationTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_hotel_qualification_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTPLACECONTENT: {
          if ("layout/about_place_content_0".equals(tag)) {
            return new AboutPlaceContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_place_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMORENIGHTS: {
          if ("layout/activity_add_more_nights_0".equals(tag)) {
            return new ActivityAddMoreNightsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_more_nights is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTSIGP: {
          if ("layout/activity_aut_sig_p_0".equals(tag)) {
            return new ActivityAutSigPBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aut_sig_p is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOURITES: {
          if ("layout/activity_favourites_0".equals(tag)) {
            return new ActivityFavouritesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERS: {
          if ("layout/activity_filters_0".equals(tag)) {
            return new ActivityFiltersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPDATEAPPLAYOUT: {
          // One layout id covers two binding classes here. The folder prefix in the tag decides
          // which one is built: "layout-large-land/..." or plain "layout/...". Both checks use
          // exact equality, so at most one can match, and their order does not change the result.
          if ("layout-large-land/activity_force_update_app_layout_0".equals(tag)) {
            return new ActivityForceUpdateAppLayoutLargeLandBinding(component, view);
          }
          if ("layout/activity_force_update_app_layout_0".equals(tag)) {
            return new ActivityForceUpdateAppLayoutBinding(component, view);
          }
          // A tag from any other folder, such as a plain "layout-land/" prefix, matches neither
          // check and throws, even though the layout name after the slash is right.
          throw new IllegalArgumentException("The tag for activity_force_update_app_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPDATEWEBLAYOUT: {
          // The same two-variant rule as id 11 applies: the large-land and default web layouts
          // share id 12, and only the tag prefix tells them apart.
          if ("layout-large-land/activity_force_update_web_layout_0".equals(tag)) {
            return new ActivityForceUpdateWebLayoutLargeLandBinding(component, view);
          }
          if ("layout/activity_force_update_web_layout_0".equals(tag)) {
            return new ActivityForceUpdateWebLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTTABPHOTELERROR: {
          if ("layout/activity_hot_tab_p_hotel_error_0".equals(tag)) {
            return new ActivityHotTabPHotelErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_tab_p_hotel_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPLAYOUT: {
          if ("layout/activity_hp_layout_0".equals(tag)) {
            return new ActivityHpLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHPLAYOUTVISUALLANGUAGE: {
          if ("layout/activity_hp_layout_visual_language_0".equals(tag)) {
            return new ActivityHpLayoutVisualLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp_layout_visual_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHDEALS: {
          if ("layout/activity_merch_deals_0".equals(tag)) {
            return new ActivityMerchDealsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merch_deals is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHSALE: {
          // The w768dp variant and the default layout share id 17, so each needs its own tag check
          // before the throw. Dropping either check makes that variant's views fail to bind.
          if ("layout-w768dp/activity_merch_sale_0".equals(tag)) {
            return new ActivityMerchSaleW768dpBinding(component, view);
          }
          if ("layout/activity_merch_sale_0".equals(tag)) {
            return new ActivityMerchSaleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merch_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHSALETERMSANDCONDITIONS: {
          if ("layout/activity_merch_sale_terms_and_conditions_0".equals(tag)) {
            return new ActivityMerchSaleTermsAndConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merch_sale_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREPAGELAYOUT: {
          if ("layout/activity_more_page_layout_0".equals(tag)) {
            return new ActivityMorePageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEIGHBORHOOD: {
          if ("layout/activity_neighborhood_0".equals(tag)) {
            return new ActivityNeighborhoodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_neighborhood is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          // Here the default tag is tested before the w600dp one. Since matching is exact,
          // swapping the order would not change which binding is built.
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBinding(component, view);
          }
          if ("layout-w600dp/activity_notification_0".equals(tag)) {
            return new ActivityNotificationW600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDNOTIFICATION: {
          if ("layout/activity_onboard_notification_0".equals(tag)) {
            return new ActivityOnboardNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboard_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDREWARDS: {
          if ("layout/activity_onboard_rewards_0".equals(tag)) {
            return new ActivityOnboardRewardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboard_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPALLROOMS: {
          if ("layout/activity_pdp_allrooms_0".equals(tag)) {
            return new ActivityPdpAllroomsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_allrooms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPGUESTREVIEWSSUBPAGE: {
          if ("layout/activity_pdp_guest_reviews_subpage_0".equals(tag)) {
            return new ActivityPdpGuestReviewsSubpageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_guest_reviews_subpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPHYBRIDBOOKINGLAYOUT: {
          if ("layout/activity_pdp_hybrid_booking_layout_0".equals(tag)) {
            return new ActivityPdpHybridBookingLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_hybrid_booking_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPLAYOUT: {
          if ("layout/activity_pdp_layout_0".equals(tag)) {
            return new ActivityPdpLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPMAPSUBPAGE: {
          if ("layout/activity_pdp_map_subpage_0".equals(tag)) {
            return new ActivityPdpMapSubpageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_map_subpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPPABOUTHOTELLAYOUT: {
          if ("layout/activity_pdp_p_abouthotel_layout_0".equals(tag)) {
            return new ActivityPdpPAbouthotelLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_p_abouthotel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPPGALLERYLAYOUT: {
          if ("layout/activity_pdp_p_gallery_layout_0".equals(tag)) {
            return new ActivityPdpPGalleryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_p_gallery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPPMOREROOMINFO: {
          if ("layout/activity_pdp_p_more_room_info_0".equals(tag)) {
            return new ActivityPdpPMoreRoomInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_p_more_room_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPPMRPCANCELLATIONPOLICY: {
          if ("layout/activity_pdp_p_mrp_cancellation_policy_0".equals(tag)) {
            return new ActivityPdpPMrpCancellationPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_p_mrp_cancellation_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPPPRICEBREAKDOWN: {
          if ("layout/activity_pdp_p_price_breakdown_0".equals(tag)) {
            return new ActivityPdpPPriceBreakdownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_p_price_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDPPTABLETGALLERYLAYOUT: {
          if ("layout/activity_pdp_p_tablet_gallery_layout_0".equals(tag)) {
            return new ActivityPdpPTabletGalleryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdp_p_tablet_gallery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYCCPADONOTSELLMYPERSONALINFORMATIONSCREEN: {
          if ("layout/activity_privacy_ccpa_do_not_sell_my_personal_information_screen_0".equals(tag)) {
            return new ActivityPrivacyCcpaDoNotSellMyPersonalInformationScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_ccpa_do_not_sell_my_personal_information_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYGDPRMANAGESETTINGSACTIVITY: {
          if ("layout/activity_privacy_gdpr_manage_settings_activity_0".equals(tag)) {
            return new ActivityPrivacyGdprManageSettingsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_gdpr_manage_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYGDPRSPLASHSCREEN: {
          if ("layout/activity_privacy_gdpr_splash_screen_0".equals(tag)) {
            return new ActivityPrivacyGdprSplashScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_gdpr_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDABLEDEPOSITTOOLTIP: {
          if ("layout/activity_refundable_deposit_tooltip_0".equals(tag)) {
            return new ActivityRefundableDepositTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refundable_deposit_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESERVATIONSIGNIN: {
          if ("layout/activity_reservation_sign_in_0".equals(tag)) {
            return new ActivityReservationSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reservation_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMSELECT: {
          if ("layout/activity_room_select_0".equals(tag)) {
            return new ActivityRoomSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEGMENTSELECTACTIVITY: {
          if ("layout/activity_segment_select_activity_0".equals(tag)) {
            return new ActivitySegmentSelectActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_segment_select_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERFORPBASEACTIVITYLAYOUT: {
          if ("layout/activity_ser_for_p_base_activity_layout_0".equals(tag)) {
            return new ActivitySerForPBaseActivityLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ser_for_p_base_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERFORPVISUALLANGUAGELAYOUT: {
          if ("layout/activity_ser_for_p_visual_language_layout_0".equals(tag)) {
            return new ActivitySerForPVisualLanguageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ser_for_p_visual_language_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERRESPFILTERPAGELAYOUT: {
          // The default and sw600dp filter-page layouts share id 44. Each tag maps to a different
          // binding class, so code that casts the result must accept either one.
          if ("layout/activity_ser_res_p_filter_page_layout_0".equals(tag)) {
            return new ActivitySerResPFilterPageLayoutBinding(component, view);
          }
          if ("layout-sw600dp/activity_ser_res_p_filter_page_layout_0".equals(tag)) {
            return new ActivitySerResPFilterPageLayoutSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ser_res_p_filter_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERRESPLAYOUT: {
          // The sw600dp and default search-result layouts share id 45. The result is whichever
          // class matches the tag, so a caller expecting one specific class must allow for both.
          if ("layout-sw600dp/activity_ser_res_p_layout_0".equals(tag)) {
            return new ActivitySerResPLayoutSw600dpBinding(component, view);
          }
          if ("layout/activity_ser_res_p_layout_0".equals(tag)) {
            return new ActivitySerResPLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ser_res_p_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORTACTIVITY: {
          if ("layout/activity_sort_activity_0".equals(tag)) {
            return new ActivitySortActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORTORDERINFOPAGE: {
          if ("layout/activity_sort_order_info_page_0".equals(tag)) {
            return new ActivitySortOrderInfoPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort_order_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABHOTDETPHOTELERROR: {
          if ("layout/activity_tab_hot_det_p_hotel_error_0".equals(tag)) {
            return new ActivityTabHotDetPHotelErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_hot_det_p_hotel_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERE: {
          if ("layout/activity_travel_guide_getting_there_0".equals(tag)) {
            return new ActivityTravelGuideGettingThereBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_guide_getting_there is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERESECTION: {
          if ("layout/activity_travel_guide_getting_there_section_0".equals(tag)) {
            return new ActivityTravelGuideGettingThereSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_guide_getting_there_section is invalid. Received: " + tag);
        }
      }
      // This line is reached only for ids without a case. No exception is raised here, unlike a
      // bad tag for a known id, so the caller has to handle null.
      return null;
    }
}
