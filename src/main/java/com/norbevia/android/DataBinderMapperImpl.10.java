package com.norbevia.android;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * IdLookup holds a fixed table from a layout key, made of resource folder and layout name, to that
 * layout's R.layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The table lives in a nested holder class, so its static block runs when IdLookup is first
     * touched, not when DataBinderMapperImpl is loaded. All 447 puts therefore happen on first use
     * of IdLookup. The JVM runs a class initializer once and makes other threads wait until it
     * finishes, so a reader that reaches idsByName through IdLookup sees the table complete.
     */
    private static class IdLookup {
        /**
         * The initial capacity 447 equals the number of put calls in the static block. HashMap
         * rounds it up to a 512-bucket table. At the default load factor 0.75 that table resizes
         * past 384 entries, so the 385th put doubles it to 1024 buckets (threshold 768), and the
         * map ends there with 447 entries. The field is final, but the map itself stays mutable. A
         * put made after initialization would change what every later lookup returns.
         */
        static final HashMap<String, Integer> idsByName = new HashMap<>(447);

        static {
            // Every key has the form "<folder>/<layout name>_0". The folder is "layout" for the
            // default variant and "layout-<qualifiers>" for a configuration-specific one. Keys
            // match by exact, case-sensitive String equality, so a lookup must carry the same
            // folder and the "_0" ending. A key that is not listed makes get return null, and
            // unboxing that null into an int throws NullPointerException. Putting the same key
            // twice keeps only the later value and raises no error, so a new variant needs a
            // folder that differs from the existing keys for that name.
            idsByName.put("layout/about_hotel_health_and_hygiene_0", R.layout.about_hotel_health_and_hygiene);
            idsByName.put("layout/about_hotel_health_qualifications_0", R.layout.about_hotel_health_qualifications);
            idsByName.put("layout/about_hotel_measures_layout_0", R.layout.about_hotel_measures_layout);
            idsByName.put("layout/about_hotel_qualification_text_layout_0", R.layout.about_hotel_qualification_text_layout);
            idsByName.put("layout/about_place_content_0", R.layout.about_place_content);
            idsByName.put("layout/activity_add_more_nights_0", R.layout.activity_add_more_nights);
            idsByName.put("layout/activity_aut_sig_p_0", R.layout.activity_aut_sig_p);
            idsByName.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
            idsByName.put("layout/activity_favourites_0", R.layout.activity_favourites);
            idsByName.put("layout/activity_filters_0", R.layout.activity_filters);
            // Some layouts appear under more than one folder. Each qualified key in this table has
            // a matching plain "layout/" key, and both map to the same R.layout id, because
            // Android gives all configuration variants of one layout a single id. The folder in
            // the key is the only thing that tells the variants apart; the value never does.
            // "large-land" selects large screens in landscape orientation.
            idsByName.put("layout-large-land/activity_force_update_app_layout_0", R.layout.activity_force_update_app_layout);
            idsByName.put("layout/activity_force_update_app_layout_0", R.layout.activity_force_update_app_layout);
            // The large-landscape and default variants of activity_force_update_web_layout share
            // one id, like the pair above.
            idsByName.put("layout-large-land/activity_force_update_web_layout_0", R.layout.activity_force_update_web_layout);
            idsByName.put("layout/activity_force_update_web_layout_0", R.layout.activity_force_update_web_layout);
            idsByName.put("layout/activity_hot_tab_p_hotel_error_0", R.layout.activity_hot_tab_p_hotel_error);
            idsByName.put("layout/activity_hp_layout_0", R.layout.activity_hp_layout);
            // A name ending in _visual_language is its own layout with its own R.layout id, listed
            // under the plain "layout/" folder. It is not a folder variant of the layout with the
            // shorter name.
            idsByName.put("layout/activity_hp_layout_visual_language_0", R.layout.activity_hp_layout_visual_language);
            idsByName.put("layout/activity_merch_deals_0", R.layout.activity_merch_deals);
            // "w768dp" variants apply when the available width is at least 768dp. Available width
            // changes with rotation, so one device can switch between this key and the plain one.
            idsByName.put("layout-w768dp/activity_merch_sale_0", R.layout.activity_merch_sale);
            idsByName.put("layout/activity_merch_sale_0", R.layout.activity_merch_sale);
            idsByName.put("layout/activity_merch_sale_terms_and_conditions_0", R.layout.activity_merch_sale_terms_and_conditions);
            idsByName.put("layout/activity_more_page_layout_0", R.layout.activity_more_page_layout);
            idsByName.put("layout/activity_neighborhood_0", R.layout.activity_neighborhood);
            idsByName.put("layout/activity_notification_0", R.layout.activity_notification);
            // Here the qualified key follows the plain one, while elsewhere it comes first. Order
            // has no effect on lookups, since HashMap keeps no insertion order and the keys
            // differ; only a repeated key would make order matter. "w600dp" means an available
            // width of at least 600dp.
            idsByName.put("layout-w600dp/activity_notification_0", R.layout.activity_notification);
            idsByName.put("layout/activity_onboard_notification_0", R.layout.activity_onboard_notification);
            idsByName.put("layout/activity_onboard_rewards_0", R.layout.activity_onboard_rewards);
            idsByName.put("layout/activity_pdp_allrooms_0", R.layout.activity_pdp_allrooms);
            idsByName.put("layout/activity_pdp_guest_reviews_subpage_0", R.layout.activity_pdp_guest_reviews_subpage);
            idsByName.put("layout/activity_pdp_hybrid_booking_layout_0", R.layout.activity_pdp_hybrid_booking_layout);
            idsByName.put("layout/activity_pdp_layout_0", R.layout.activity_pdp_layout);
            idsByName.put("layout/activity_pdp_map_subpage_0", R.layout.activity_pdp_map_subpage);
            idsByName.put("layout/activity_pdp_p_abouthotel_layout_0", R.layout.activity_pdp_p_abouthotel_layout);
            idsByName.put("layout/activity_pdp_p_gallery_layout_0", R.layout.activity_pdp_p_gallery_layout);
            idsByName.put("layout/activity_pdp_p_more_room_info_0", R.layout.activity_pdp_p_more_room_info);
            idsByName.put("layout/activity_pdp_p_mrp_cancellation_policy_0", R.layout.activity_pdp_p_mrp_cancellation_policy);
            idsByName.put("layout/activity_pdp_p_price_breakdown_0", R.layout.activity_pdp_p_price_breakdown);
            idsByName.put("layout/activity_pdp_p_tablet_gallery_layout_0", R.layout.activity_pdp_p_tablet_gallery_layout);
            idsByName.put("layout/activity_privacy_ccpa_do_not_sell_my_personal_information_screen_0", R.layout.activity_privacy_ccpa_do_not_sell_my_personal_information_screen);
            idsByName.put("layout/activity_privacy_gdpr_manage_settings_activity_0", R.layout.activity_privacy_gdpr_manage_settings_activity);
            idsByName.put("layout/activity_privacy_gdpr_splash_screen_0", R.layout.activity_privacy_gdpr_splash_screen);
            idsByName.put("layout/activity_refundable_deposit_tooltip_0", R.layout.activity_refundable_deposit_tooltip);
            idsByName.put("layout/activity_reservation_sign_in_0", R.layout.activity_reservation_sign_in);
            idsByName.put("layout/activity_room_select_0", R.layout.activity_room_select);
            idsByName.put("layout/activity_segment_select_activity_0", R.layout.activity_segment_select_activity);
            idsByName.put("layout/activity_ser_for_p_base_activity_layout_0", R.layout.activity_ser_for_p_base_activity_layout);
            idsByName.put("layout/activity_ser_for_p_visual_language_layout_0", R.layout.activity_ser_for_p_visual_language_layout);
            idsByName.put("layout/activity_ser_res_p_filter_page_layout_0", R.layout.activity_ser_res_p_filter_page_layout);
            // "sw600dp" tests the smallest screen width, which does not change on rotation, unlike
            // the "w" qualifiers used elsewhere in this table. This layout and the one on the next
            // line both have such a variant.
            idsByName.put("layout-sw600dp/activity_ser_res_p_filter_page_layout_0", R.layout.activity_ser_res_p_filter_page_layout);
            idsByName.put("layout-sw600dp/activity_ser_res_p_layout_0", R.layout.activity_ser_res_p_layout);
            idsByName.put("layout/activity_ser_res_p_layout_0", R.layout.activity_ser_res_p_layout);
            idsByName.put("layout/activity_sort_activity_0", R.layout.activity_sort_activity);
            idsByName.put("layout/activity_sort_order_info_page_0", R.layout.activity_sort_order_info_page);
            idsByName.put("layout/activity_tab_hot_det_p_hotel_error_0", R.layout.activity_tab_hot_det_p_hotel_error);
            idsByName.put("layout/activity_travel_guide_getting_there_0", R.layout.activity_travel_guide_getting_there);
            idsByName.put("layout/activity_travel_guide_getting_there_section_0", R.layout.activity_travel_guide_getting_there_section);
            idsByName.put("layout/activity_travel_guide_hub_main_0", R.layout.activity_travel_guide_hub_main);
            idsByName.put("layout/activity_travel_guide_map_layout_0", R.layout.activity_travel_guide_map_layout);
            idsByName.put("layout/activity_travel_guide_poi_details_0", R.layout.activity_travel_guide_poi_details);
            idsByName.put("layout/activity_travel_guide_poi_list_0", R.layout.activity_travel_guide_poi_list);
            idsByName.put("layout/activity_trip_planner_0", R.layout.activity_trip_planner);
            idsByName.put("layout/activity_trp_det_map_subpage_0", R.layout.activity_trp_det_map_subpage);
            idsByName.put("layout/activity_trp_det_offline_static_map_dialog_0", R.layout.activity_trp_det_offline_static_map_dialog);
            idsByName.put("layout/activity_trp_det_page_0", R.layout.activity_trp_det_page);
            idsByName.put("layout/activity_trp_lis_p_layout_0", R.layout.activity_trp_lis_p_layout);
            idsByName.put("layout/activity_trp_subpage_container_0", R.layout.activity_trp_subpage_container);
            // This sw600dp key shares the id of activity_trp_subpage_container with the plain key
            // above it.
            idsByName.put("layout-sw600dp/activity_trp_subpage_container_0", R.layout.activity_trp_subpage_container);
            idsByName.put("layout/activity_web_p_embeddedbrowser_with_collapsible_toolbar_0", R.layout.activity_web_p_embeddedbrowser_with_collapsible_toolbar);
            idsByName.put("layout/activity_web_p_embeddedbrowser_with_navbar_0", R.layout.activity_web_p_embeddedbrowser_with_navbar);
            idsByName.put("layout/booking_form_title_0", R.layout.booking_form_title);
            idsByName.put("layout/bullet_point_item_visual_language_0", R.layout.bullet_point_item_visual_language);
            idsByName.put("layout/bulleted_list_item_0", R.layout.bulleted_list_item);
            idsByName.put("layout/bulleted_list_item_with_padding_0", R.layout.bulleted_list_item_with_padding);
            idsByName.put("layout/bulleted_list_with_title_0", R.layout.bulleted_list_with_title);
            idsByName.put("layout/bulleted_list_with_title_with_padding_0", R.layout.bulleted_list_with_title_with_padding);
            idsByName.put("layout/card_section_separator_0", R.layout.card_section_separator);
            idsByName.put("layout/card_separator_0", R.layout.card_separator);
            idsByName.put("layout/check_in_bulleted_row_0", R.layout.check_in_bulleted_row);
            idsByName.put("layout/check_in_instruction_content_0", R.layout.check_in_instruction_content);
            idsByName.put("layout/check_in_paragraph_0", R.layout.check_in_paragraph);
            idsByName.put("layout/checkbox_component_0", R.layout.checkbox_component);
            idsByName.put("layout/cleanliness_card_layout_0", R.layout.cleanliness_card_layout);
            idsByName.put("layout/common_date_0", R.layout.common_date);
            idsByName.put("layout/common_date_visual_language_0", R.layout.common_date_visual_language);
            idsByName.put("layout/covid_banner_content_0", R.layout.covid_banner_content);
            idsByName.put("layout/covid_banner_content_visual_language_0", R.layout.covid_banner_content_visual_language);
            idsByName.put("layout/dialog_chatbot_information_0", R.layout.dialog_chatbot_information);
            idsByName.put("layout/drive_direct_notification_local_item_with_button_0", R.layout.drive_direct_notification_local_item_with_button);
            // The w600dp variant of drivedirect_local_notification_detail has the same id as the
            // plain key that follows.
            idsByName.put("layout-w600dp/drivedirect_local_notification_detail_0", R.layout.drivedirect_local_notification_detail);
            idsByName.put("layout/drivedirect_local_notification_detail_0", R.layout.drivedirect_local_notification_detail);
            idsByName.put("layout/emergency_alert_link_0", R.layout.emergency_alert_link);
            idsByName.put("layout/emergency_alert_link_visual_language_0", R.layout.emergency_alert_link_visual_language);
            idsByName.put("layout/favourites_get_started_layout_visual_language_0", R.layout.favourites_get_started_layout_visual_language);
            idsByName.put("layout/favourites_header_visual_language_0", R.layout.favourites_header_visual_language);
            idsByName.put("layout/favourites_item_layout_0", R.layout.favourites_item_layout);
            idsByName.put("layout/filter_item_0", R.layout.filter_item);
            idsByName.put("layout/filter_toolbar_layout_0", R.layout.filter_toolbar_layout);
            idsByName.put("layout/free_cancellation_layout_0", R.layout.free_cancellation_layout);
            idsByName.put("layout/full_divider_0", R.layout.full_divider);
            idsByName.put("layout/guest_reviews_hcom_rating_bar_row_0", R.layout.guest_reviews_hcom_rating_bar_row);
            idsByName.put("layout/guest_reviews_hcom_review_item_0", R.layout.guest_reviews_hcom_review_item);
            idsByName.put("layout/guest_reviews_loader_0", R.layout.guest_reviews_loader);
            idsByName.put("layout/guest_reviews_section_header_0", R.layout.guest_reviews_section_header);
            idsByName.put("layout/hp_completed_reservation_card_details_0", R.layout.hp_completed_reservation_card_details);
            idsByName.put("layout/hp_completed_reservation_card_details_visual_language_0", R.layout.hp_completed_reservation_card_details_visual_language);
            idsByName.put("layout/hp_completed_reservation_card_footer_visual_language_0", R.layout.hp_completed_reservation_card_footer_visual_language);
            // The completed, current and upcoming reservation card item layouts each have a w768dp
            // variant besides the plain one. Each pair maps to that layout's single id.
            idsByName.put("layout-w768dp/hp_completed_reservation_card_item_0", R.layout.hp_completed_reservation_card_item);
            idsByName.put("layout/hp_completed_reservation_card_item_0", R.layout.hp_completed_reservation_card_item);
            idsByName.put("layout/hp_completed_reservation_card_item_visual_language_0", R.layout.hp_completed_reservation_card_item_visual_language);
            idsByName.put("layout/hp_completed_reservation_card_reservation_details_0", R.layout.hp_completed_reservation_card_reservation_details);
            idsByName.put("layout/hp_completed_reservation_card_reservation_details_visual_language_0", R.layout.hp_completed_reservation_card_reservation_details_visual_language);
            idsByName.put("layout/hp_completed_reservations_module_0", R.layout.hp_completed_reservations_module);
            idsByName.put("layout/hp_completed_reservations_module_visual_language_0", R.layout.hp_completed_reservations_module_visual_language);
            idsByName.put("layout/hp_covid_banner_module_0", R.layout.hp_covid_banner_module);
            idsByName.put("layout/hp_covid_banner_module_visual_language_0", R.layout.hp_covid_banner_module_visual_language);
            idsByName.put("layout/hp_credit_card_module_0", R.layout.hp_credit_card_module);
            // This sw600dp variant of hp_credit_card_module uses the smallest-width test rather
            // than available width.
            idsByName.put("layout-sw600dp/hp_credit_card_module_0", R.layout.hp_credit_card_module);
            idsByName.put("layout/hp_current_reservation_card_details_0", R.layout.hp_current_reservation_card_details);
            idsByName.put("layout-w768dp/hp_current_reservation_card_item_0", R.layout.hp_current_reservation_card_item);
            idsByName.put("layout/hp_current_reservation_card_item_0", R.layout.hp_current_reservation_card_item);
            idsByName.put("layout/hp_current_reservation_card_reservation_details_0", R.layout.hp_current_reservation_card_reservation_details);
            idsByName.put("layout/hp_current_reservations_module_0", R.layout.hp_current_reservations_module);
            idsByName.put("layout/hp_hcom_rewards_emphasised_sign_in_bottom_layout_0", R.layout.hp_hcom_rewards_emphasised_sign_in_bottom_layout);
            // The hp_hcom_rewards layouts on this and the following lines carry w768dp variants.
            // Their *_visual_language neighbours have only a plain key, so a w768dp key for one of
            // those finds nothing and get returns null.
            idsByName.put("layout-w768dp/hp_hcom_rewards_emphasised_sign_in_bottom_layout_0", R.layout.hp_hcom_rewards_emphasised_sign_in_bottom_layout);
            idsByName.put("layout/hp_hcom_rewards_free_night_0", R.layout.hp_hcom_rewards_free_night);
            idsByName.put("layout/hp_hcom_rewards_free_night_visual_language_0", R.layout.hp_hcom_rewards_free_night_visual_language);
            idsByName.put("layout-w768dp/hp_hcom_rewards_module_signed_in_0", R.layout.hp_hcom_rewards_module_signed_in);
            idsByName.put("layout/hp_hcom_rewards_module_signed_in_0", R.layout.hp_hcom_rewards_module_signed_in);
            idsByName.put("layout/hp_hcom_rewards_module_signed_in_visual_language_0", R.layout.hp_hcom_rewards_module_signed_in_visual_language);
            idsByName.put("layout-w768dp/hp_hcom_rewards_module_signed_out_0", R.layout.hp_hcom_rewards_module_signed_out);
            idsByName.put("layout/hp_hcom_rewards_module_signed_out_0", R.layout.hp_hcom_rewards_module_signed_out);
            idsByName.put("layout/hp_hcom_rewards_module_signed_out_visual_language_0", R.layout.hp_hcom_rewards_module_signed_out_visual_language);
            idsByName.put("layout/hp_hcom_rewards_nights_layout_0", R.layout.hp_hcom_rewards_nights_layout);
            idsByName.put("layout-w768dp/hp_hcom_rewards_nights_layout_0", R.layout.hp_hcom_rewards_nights_layout);
            idsByName.put("layout/hp_hcom_rewards_nights_visual_language_layout_0", R.layout.hp_hcom_rewards_nights_visual_language_layout);
            idsByName.put("layout/hp_header_0", R.layout.hp_header);
            idsByName.put("layout/hp_header_visual_language_0", R.layout.hp_header_visual_language);
            idsByName.put("layout/hp_marketing_campaign_bulleted_list_item_0", R.layout.hp_marketing_campaign_bulleted_list_item);
            idsByName.put("layout/hp_marketing_campaign_bulleted_list_item_visual_language_0", R.layout.hp_marketing_campaign_bulleted_list_item_visual_language);
            idsByName.put("layout/hp_marketing_campaign_module_0", R.layout.hp_marketing_campaign_module);
            // hp_marketing_campaign_module, hp_need_a_hotel_module, hp_new_app_downloader_module
            // and hp_slim_reservation_module each carry a w768dp variant. Their visual_language
            // counterparts do not.
            idsByName.put("layout-w768dp/hp_marketing_campaign_module_0", R.layout.hp_marketing_campaign_module);
            idsByName.put("layout/hp_marketing_campaign_module_visual_language_0", R.layout.hp_marketing_campaign_module_visual_language);
            idsByName.put("layout/hp_marketing_campaign_text_content_0", R.layout.hp_marketing_campaign_text_content);
            idsByName.put("layout/hp_marketing_campaign_text_content_visual_language_0", R.layout.hp_marketing_campaign_text_content_visual_language);
            idsByName.put("layout/hp_need_a_hotel_module_0", R.layout.hp_need_a_hotel_module);
            idsByName.put("layout-w768dp/hp_need_a_hotel_module_0", R.layout.hp_need_a_hotel_module);
            idsByName.put("layout/hp_need_a_hotel_module_visual_language_0", R.layout.hp_need_a_hotel_module_visual_language);
            idsByName.put("layout/hp_new_app_downloader_content_0", R.layout.hp_new_app_downloader_content);
            idsByName.put("layout/hp_new_app_downloader_content_visual_language_0", R.layout.hp_new_app_downloader_content_visual_language);
            idsByName.put("layout/hp_new_app_downloader_module_0", R.layout.hp_new_app_downloader_module);
            idsByName.put("layout-w768dp/hp_new_app_downloader_module_0", R.layout.hp_new_app_downloader_module);
            idsByName.put("layout/hp_new_app_downloader_module_visual_language_0", R.layout.hp_new_app_downloader_module_visual_language);
            idsByName.put("layout/hp_new_app_downloader_signed_out_find_out_more_0", R.layout.hp_new_app_downloader_signed_out_find_out_more);
            idsByName.put("layout/hp_p_recent_search_item_visual_language_0", R.layout.hp_p_recent_search_item_visual_language);
            idsByName.put("layout/hp_recent_hotels_item_0", R.layout.hp_recent_hotels_item);
            idsByName.put("layout/hp_recent_hotels_item_visual_language_0", R.layout.hp_recent_hotels_item_visual_language);
            idsByName.put("layout/hp_recent_hotels_module_0", R.layout.hp_recent_hotels_module);
            idsByName.put("layout/hp_recent_hotels_module_visual_language_0", R.layout.hp_recent_hotels_module_visual_language);
            idsByName.put("layout/hp_recent_searches_item_0", R.layout.hp_recent_searches_item);
            idsByName.put("layout/hp_recent_searches_item_visual_language_0", R.layout.hp_recent_searches_item_visual_language);
            idsByName.put("layout/hp_recent_searches_module_0", R.layout.hp_recent_searches_module);
            idsByName.put("layout/hp_recent_searches_module_visual_language_0", R.layout.hp_recent_searches_module_visual_language);
            idsByName.put("layout/hp_reservation_va_content_0", R.layout.hp_reservation_va_content);
            idsByName.put("layout/hp_slim_reservation_module_0", R.layout.hp_slim_reservation_module);
            idsByName.put("layout-w768dp/hp_slim_reservation_module_0", R.layout.hp_slim_reservation_module);
            idsByName.put("layout/hp_slim_reservation_module_content_0", R.layout.hp_slim_reservation_module_content);
            idsByName.put("layout/hp_slim_reservation_module_content_visual_language_0", R.layout.hp_slim_reservation_module_content_visual_language);
            idsByName.put("layout/hp_slim_reservation_module_visual_language_0", R.layout.hp_slim_reservation_module_visual_language);
            idsByName.put("layout/hp_sqm_layout_0", R.layout.hp_sqm_layout);
            idsByName.put("layout/hp_travel_guide_module_0", R.layout.hp_travel_guide_module);
            idsByName.put("layout/hp_travel_guide_module_visual_language_0", R.layout.hp_travel_guide_module_visual_language);
            idsByName.put("layout/hp_upcoming_reservation_card_details_0", R.layout.hp_upcoming_reservation_card_details);
            idsByName.put("layout/hp_upcoming_reservation_card_details_visual_language_0", R.layout.hp_upcoming_reservation_card_details_visual_language);
            idsByName.put("layout/hp_upcoming_reservation_card_item_0", R.layout.hp_upcoming_reservation_card_item);
            idsByName.put("layout-w768dp/hp_upcoming_reservation_card_item_0", R.layout.hp_upcoming_reservation_card_item);
            idsByName.put("layout/hp_upcoming_reservation_card_item_visual_language_0", R.layout.hp_upcoming_reservation_card_item_visual_language);
            idsByName.put("layout/hp_upcoming_reservation_card_reservation_details_0", R.layout.hp_upcoming_reservation_card_reservation_details);
            idsByName.put("layout/hp_upcoming_reservations_module_0", R.layout.hp_upcoming_reservations_module);
            idsByName.put("layout/hp_upcoming_reservations_module_visual_language_0", R.layout.hp_upcoming_reservations_module_visual_language);
            idsByName.put("layout/hp_vaccine_campaign_0", R.layout.hp_vaccine_campaign);
            idsByName.put("layout/ic_swipe_tooltip_layout_0", R.layout.ic_swipe_tooltip_layout);
            idsByName.put("layout/image_zoomable_gallery_item_0", R.layout.image_zoomable_gallery_item);
            idsByName.put("layout/local_notification_detail_0", R.layout.local_notification_detail);
            // local_notification_detail is the only layout here with four keys: plain,
            // w1280dp-land, large-land and w1024dp-land, all mapped to one id. Android picks the
            // folder at inflation by its own qualifier precedence, not by the order of these puts.
            idsByName.put("layout-w1280dp-land/local_notification_detail_0", R.layout.local_notification_detail);
            idsByName.put("layout-large-land/local_notification_detail_0", R.layout.local_notification_detail);
            idsByName.put("layout-w1024dp-land/local_notification_detail_0", R.layout.local_notification_detail);
            idsByName.put("layout/marketing_campaing_layout_0", R.layout.marketing_campaing_layout);
            idsByName.put("layout/merch_deals_item_deals_near_me_0", R.layout.merch_deals_item_deals_near_me);
            idsByName.put("layout/merch_deals_item_sale_0", R.layout.merch_deals_item_sale);
            idsByName.put("layout/merch_secret_price_item_0", R.layout.merch_secret_price_item);
            idsByName.put("layout/more_page_credit_card_row_0", R.layout.more_page_credit_card_row);
            idsByName.put("layout/more_page_header_0", R.layout.more_page_header);
            idsByName.put("layout/more_page_item_row_0", R.layout.more_page_item_row);
            idsByName.put("layout/more_page_manage_your_account_row_0", R.layout.more_page_manage_your_account_row);
            idsByName.put("layout/more_page_message_item_row_0", R.layout.more_page_message_item_row);
            idsByName.put("layout/more_page_separator_0", R.layout.more_page_separator);
            idsByName.put("layout/navbar_badge_0", R.layout.navbar_badge);
            idsByName.put("layout/navbar_badge_visual_language_0", R.layout.navbar_badge_visual_language);
            idsByName.put("layout/navigation_bar_layout_0", R.layout.navigation_bar_layout);
            idsByName.put("layout/navigation_bar_layout_visual_language_0", R.layout.navigation_bar_layout_visual_language);
            idsByName.put("layout/neighborhood_content_0", R.layout.neighborhood_content);
            idsByName.put("layout/notification_list_item_0", R.layout.notification_list_item);
            idsByName.put("layout/notification_local_item_0", R.layout.notification_local_item);
            idsByName.put("layout/notification_local_item_with_button_0", R.layout.notification_local_item_with_button);
            idsByName.put("layout/pdp_about_hotel_0", R.layout.pdp_about_hotel);
            idsByName.put("layout/pdp_about_this_property_paragraph_0", R.layout.pdp_about_this_property_paragraph);
            idsByName.put("layout/pdp_activity_see_all_layout_default_0", R.layout.pdp_activity_see_all_layout_default);
            idsByName.put("layout/pdp_activity_see_all_layout_travelads_0", R.layout.pdp_activity_see_all_layout_travelads);
            idsByName.put("layout/pdp_bulleted_row_0", R.layout.pdp_bulleted_row);
            idsByName.put("layout/pdp_guest_reviews_hcom_0", R.layout.pdp_guest_reviews_hcom);
            idsByName.put("layout/pdp_guest_reviews_hcom_summary_0", R.layout.pdp_guest_reviews_hcom_summary);
            idsByName.put("layout/pdp_hybrid_booking_content_0", R.layout.pdp_hybrid_booking_content);
            idsByName.put("layout/pdp_map_card_0", R.layout.pdp_map_card);
            idsByName.put("layout/pdp_map_card_content_0", R.layout.pdp_map_card_content);
            idsByName.put("layout/pdp_p_about_this_property_section_0", R.layout.pdp_p_about_this_property_section);
            idsByName.put("layout/pdp_p_about_this_property_section_item_0", R.layout.pdp_p_about_this_property_section_item);
            idsByName.put("layout/pdp_p_actionbar_search_criteria_indicator_0", R.layout.pdp_p_actionbar_search_criteria_indicator);
            idsByName.put("layout/pdp_p_cancellation_policy_item_0", R.layout.pdp_p_cancellation_policy_item);
            idsByName.put("layout/pdp_p_card_separator_0", R.layout.pdp_p_card_separator);
            idsByName.put("layout/pdp_p_comparison_message_0", R.layout.pdp_p_comparison_message);
            // pdp_p_hero_card, and pdp_p_map_card_footer further down, have w600dp variants
            // sharing the plain key's id.
            idsByName.put("layout-w600dp/pdp_p_hero_card_0", R.layout.pdp_p_hero_card);
            idsByName.put("layout/pdp_p_hero_card_0", R.layout.pdp_p_hero_card);
            idsByName.put("layout/pdp_p_hero_card_about_this_hotel_layout_0", R.layout.pdp_p_hero_card_about_this_hotel_layout);
            idsByName.put("layout/pdp_p_hero_card_hotel_name_layout_0", R.layout.pdp_p_hero_card_hotel_name_layout);
            idsByName.put("layout/pdp_p_hero_card_more_details_0", R.layout.pdp_p_hero_card_more_details);
            idsByName.put("layout/pdp_p_hero_card_more_details_tabs_row_item_0", R.layout.pdp_p_hero_card_more_details_tabs_row_item);
            idsByName.put("layout/pdp_p_hero_card_property_summary_0", R.layout.pdp_p_hero_card_property_summary);
            idsByName.put("layout/pdp_p_hero_card_reviews_layout_0", R.layout.pdp_p_hero_card_reviews_layout);
            idsByName.put("layout/pdp_p_hero_card_room_layout_0", R.layout.pdp_p_hero_card_room_layout);
            idsByName.put("layout/pdp_p_hero_card_save_button_layout_0", R.layout.pdp_p_hero_card_save_button_layout);
            idsByName.put("layout/pdp_p_hero_card_sold_out_layout_0", R.layout.pdp_p_hero_card_sold_out_layout);
            idsByName.put("layout/pdp_p_hero_card_vrbo_badge_layout_0", R.layout.pdp_p_hero_card_vrbo_badge_layout);
            idsByName.put("layout-w600dp/pdp_p_map_card_footer_0", R.layout.pdp_p_map_card_footer);
            idsByName.put("layout/pdp_p_map_card_footer_0", R.layout.pdp_p_map_card_footer);
            idsByName.put("layout/pdp_p_price_breakdown_item_0", R.layout.pdp_p_price_breakdown_item);
            idsByName.put("layout/pdp_p_room_amenities_0", R.layout.pdp_p_room_amenities);
            idsByName.put("layout/pdp_p_room_book_action_cardify_0", R.layout.pdp_p_room_book_action_cardify);
            idsByName.put("layout/pdp_p_room_book_info_0", R.layout.pdp_p_room_book_info);
            idsByName.put("layout/pdp_p_room_highlight_item_0", R.layout.pdp_p_room_highlight_item);
            idsByName.put("layout/pdp_p_room_image_cardify_0", R.layout.pdp_p_room_image_cardify);
            idsByName.put("layout/pdp_p_room_infos_cardify_0", R.layout.pdp_p_room_infos_cardify);
            idsByName.put("layout/pdp_p_room_layout_0", R.layout.pdp_p_room_layout);
            idsByName.put("layout/pdp_p_room_option_cardify_0", R.layout.pdp_p_room_option_cardify);
            idsByName.put("layout/pdp_p_room_price_0", R.layout.pdp_p_room_price);
            idsByName.put("layout/pdp_p_room_refunds_cancellations_0", R.layout.pdp_p_room_refunds_cancellations);
            idsByName.put("layout/pdp_p_room_vip_and_price_0", R.layout.pdp_p_room_vip_and_price);
            idsByName.put("layout/pdp_p_room_vip_vap_0", R.layout.pdp_p_room_vip_vap);
            idsByName.put("layout/pdp_p_room_vip_vap_item_0", R.layout.pdp_p_room_vip_vap_item);
            idsByName.put("layout/pdp_p_search_recap_0", R.layout.pdp_p_search_recap);
            idsByName.put("layout/pdp_p_travel_ads_cardview_0", R.layout.pdp_p_travel_ads_cardview);
            idsByName.put("layout/pdp_p_vip_card_0", R.layout.pdp_p_vip_card);
            idsByName.put("layout/pdp_room_list_0", R.layout.pdp_room_list);
            idsByName.put("layout/pdp_room_list_no_room_available_0", R.layout.pdp_room_list_no_room_available);
            idsByName.put("layout/pdp_rooms_bulleted_row_0", R.layout.pdp_rooms_bulleted_row);
            idsByName.put("layout/pdp_sticky_save_button_0", R.layout.pdp_sticky_save_button);
            idsByName.put("layout/pdp_subpage_footer_0", R.layout.pdp_subpage_footer);
            idsByName.put("layout/pdp_subpage_tablayout_custom_tab_0", R.layout.pdp_subpage_tablayout_custom_tab);
            idsByName.put("layout/pdp_subpage_tablayout_custom_title_tab_0", R.layout.pdp_subpage_tablayout_custom_title_tab);
            idsByName.put("layout/pdp_travel_ads_0", R.layout.pdp_travel_ads);
            idsByName.put("layout/person_number_indicator_0", R.layout.person_number_indicator);
            idsByName.put("layout/rating_bar_hotel_star_rating_0", R.layout.rating_bar_hotel_star_rating);
            idsByName.put("layout/room_select_item_layout_0", R.layout.room_select_item_layout);
            idsByName.put("layout/segment_select_item_layout_0", R.layout.segment_select_item_layout);
            idsByName.put("layout/ser_for_p_actionbar_search_field_0", R.layout.ser_for_p_actionbar_search_field);
            idsByName.put("layout/ser_for_p_actionbar_search_field_visual_language_0", R.layout.ser_for_p_actionbar_search_field_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_0", R.layout.ser_for_p_autosuggest);
            idsByName.put("layout/ser_for_p_autosuggest_airport_item_0", R.layout.ser_for_p_autosuggest_airport_item);
            idsByName.put("layout/ser_for_p_autosuggest_city_item_0", R.layout.ser_for_p_autosuggest_city_item);
            idsByName.put("layout/ser_for_p_autosuggest_currentlocation_item_0", R.layout.ser_for_p_autosuggest_currentlocation_item);
            idsByName.put("layout/ser_for_p_autosuggest_currentlocation_item_visual_language_0", R.layout.ser_for_p_autosuggest_currentlocation_item_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_general_type_item_0", R.layout.ser_for_p_autosuggest_general_type_item);
            idsByName.put("layout/ser_for_p_autosuggest_general_type_item_visual_language_0", R.layout.ser_for_p_autosuggest_general_type_item_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_header_item_0", R.layout.ser_for_p_autosuggest_header_item);
            idsByName.put("layout/ser_for_p_autosuggest_header_item_visual_language_0", R.layout.ser_for_p_autosuggest_header_item_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_hotel_item_0", R.layout.ser_for_p_autosuggest_hotel_item);
            idsByName.put("layout/ser_for_p_autosuggest_landmark_item_0", R.layout.ser_for_p_autosuggest_landmark_item);
            idsByName.put("layout/ser_for_p_autosuggest_list_item_0", R.layout.ser_for_p_autosuggest_list_item);
            idsByName.put("layout/ser_for_p_autosuggest_list_item_visual_language_0", R.layout.ser_for_p_autosuggest_list_item_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_recentsearch_item_0", R.layout.ser_for_p_autosuggest_recentsearch_item);
            idsByName.put("layout/ser_for_p_autosuggest_recentsearch_item_visual_language_0", R.layout.ser_for_p_autosuggest_recentsearch_item_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_recommended_item_0", R.layout.ser_for_p_autosuggest_recommended_item);
            idsByName.put("layout/ser_for_p_autosuggest_recommended_item_visual_language_0", R.layout.ser_for_p_autosuggest_recommended_item_visual_language);
            idsByName.put("layout/ser_for_p_autosuggest_visual_language_0", R.layout.ser_for_p_autosuggest_visual_language);
            idsByName.put("layout/ser_for_p_destination_error_0", R.layout.ser_for_p_destination_error);
            idsByName.put("layout/ser_for_p_destination_error_visual_language_0", R.layout.ser_for_p_destination_error_visual_language);
            idsByName.put("layout/ser_for_p_disambiguation_0", R.layout.ser_for_p_disambiguation);
            idsByName.put("layout/ser_for_p_disambiguation_list_header_0", R.layout.ser_for_p_disambiguation_list_header);
            idsByName.put("layout/ser_for_p_disambiguation_list_header_visual_language_0", R.layout.ser_for_p_disambiguation_list_header_visual_language);
            idsByName.put("layout/ser_for_p_disambiguation_list_item_0", R.layout.ser_for_p_disambiguation_list_item);
            idsByName.put("layout/ser_for_p_disambiguation_list_item_visual_language_0", R.layout.ser_for_p_disambiguation_list_item_visual_language);
            idsByName.put("layout/ser_for_p_disambiguation_visual_language_0", R.layout.ser_for_p_disambiguation_visual_language);
            idsByName.put("layout/ser_for_p_message_header_0", R.layout.ser_for_p_message_header);
            idsByName.put("layout/ser_for_p_message_header_visual_language_0", R.layout.ser_for_p_message_header_visual_language);
            idsByName.put("layout/ser_for_p_occupancy_0", R.layout.ser_for_p_occupancy);
            idsByName.put("layout/ser_for_p_room_list_header_0", R.layout.ser_for_p_room_list_header);
            idsByName.put("layout/ser_for_p_room_list_header_visual_language_0", R.layout.ser_for_p_room_list_header_visual_language);
            idsByName.put("layout/ser_for_p_room_list_number_row_spinner_fragment_0", R.layout.ser_for_p_room_list_number_row_spinner_fragment);
            idsByName.put("layout/ser_for_p_room_list_number_row_spinner_fragment_visual_language_0", R.layout.ser_for_p_room_list_number_row_spinner_fragment_visual_language);
            idsByName.put("layout/ser_for_p_room_list_number_row_stepper_fragment_0", R.layout.ser_for_p_room_list_number_row_stepper_fragment);
            idsByName.put("layout/ser_for_p_room_list_number_row_stepper_fragment_visual_language_0", R.layout.ser_for_p_room_list_number_row_stepper_fragment_visual_language);
            idsByName.put("layout/ser_model_indicator_layout_0", R.layout.ser_model_indicator_layout);
            // This sw600dp variant of the search criteria indicator maps to the same id as the
            // plain key after it.
            idsByName.put("layout-sw600dp/ser_res_p_actionbar_search_criteria_indicator_0", R.layout.ser_res_p_actionbar_search_criteria_indicator);
            idsByName.put("layout/ser_res_p_actionbar_search_criteria_indicator_0", R.layout.ser_res_p_actionbar_search_criteria_indicator);
            idsByName.put("layout/ser_res_p_banner_card_layout_0", R.layout.ser_res_p_banner_card_layout);
            idsByName.put("layout/ser_res_p_covid_banner_layout_0", R.layout.ser_res_p_covid_banner_layout);
            idsByName.put("layout/ser_res_p_expanded_area_layout_0", R.layout.ser_res_p_expanded_area_layout);
            idsByName.put("layout/ser_res_p_filter_page_filters_layout_material_0", R.layout.ser_res_p_filter_page_filters_layout_material);
            idsByName.put("layout/ser_res_p_free_cancellation_layout_0", R.layout.ser_res_p_free_cancellation_layout);
            idsByName.put("layout/ser_res_p_hotel_card_content_layout_0", R.layout.ser_res_p_hotel_card_content_layout);
            idsByName.put("layout/ser_res_p_hotel_card_layout_0", R.layout.ser_res_p_hotel_card_layout);
            idsByName.put("layout/ser_res_p_hotel_card_pinned_layout_0", R.layout.ser_res_p_hotel_card_pinned_layout);
            idsByName.put("layout/ser_res_p_hotel_card_price_info_lps_control_0", R.layout.ser_res_p_hotel_card_price_info_lps_control);
            idsByName.put("layout/ser_res_p_hotel_card_price_info_lps_variant_1_0", R.layout.ser_res_p_hotel_card_price_info_lps_variant_1);
            idsByName.put("layout/ser_res_p_hotel_card_price_info_lps_variant_2_0", R.layout.ser_res_p_hotel_card_price_info_lps_variant_2);
            idsByName.put("layout/ser_res_p_key_filter_disclaimer_tag_0", R.layout.ser_res_p_key_filter_disclaimer_tag);
            idsByName.put("layout/ser_res_p_key_filter_layout_0", R.layout.ser_res_p_key_filter_layout);
            idsByName.put("layout/ser_res_p_key_filter_tag_0", R.layout.ser_res_p_key_filter_tag);
            idsByName.put("layout/ser_res_p_late_night_checkin_banner_0", R.layout.ser_res_p_late_night_checkin_banner);
            idsByName.put("layout/ser_res_p_late_night_placeholder_0", R.layout.ser_res_p_late_night_placeholder);
            idsByName.put("layout/ser_res_p_list_0", R.layout.ser_res_p_list);
            idsByName.put("layout/ser_res_p_loading_card_0", R.layout.ser_res_p_loading_card);
            idsByName.put("layout/ser_res_p_map_0", R.layout.ser_res_p_map);
            idsByName.put("layout/ser_res_p_placeholder_hotel_card_layout_0", R.layout.ser_res_p_placeholder_hotel_card_layout);
            idsByName.put("layout/ser_res_p_remove_filter_card_layout_0", R.layout.ser_res_p_remove_filter_card_layout);
            idsByName.put("layout/ser_res_p_rewards_night_0", R.layout.ser_res_p_rewards_night);
            idsByName.put("layout/ser_res_p_section_label_0", R.layout.ser_res_p_section_label);
            idsByName.put("layout/ser_res_p_sort_order_disclaimer_0", R.layout.ser_res_p_sort_order_disclaimer);
            idsByName.put("layout/ser_res_p_sort_order_info_fragment_0", R.layout.ser_res_p_sort_order_info_fragment);
            idsByName.put("layout/ser_res_p_tablayout_custom_tab_with_icon_0", R.layout.ser_res_p_tablayout_custom_tab_with_icon);
            idsByName.put("layout/ser_res_p_trip_planner_card_content_0", R.layout.ser_res_p_trip_planner_card_content);
            idsByName.put("layout/ser_res_p_trip_planner_card_footer_0", R.layout.ser_res_p_trip_planner_card_footer);
            idsByName.put("layout/ser_res_p_trip_planner_card_image_0", R.layout.ser_res_p_trip_planner_card_image);
            idsByName.put("layout/ser_res_p_trip_planner_card_layout_0", R.layout.ser_res_p_trip_planner_card_layout);
            idsByName.put("layout/ser_res_p_trip_planner_get_started_0", R.layout.ser_res_p_trip_planner_get_started);
            idsByName.put("layout/ser_res_p_trip_planner_get_started_content_0", R.layout.ser_res_p_trip_planner_get_started_content);
            idsByName.put("layout/ser_res_p_trip_planner_get_started_full_0", R.layout.ser_res_p_trip_planner_get_started_full);
            idsByName.put("layout/ser_res_p_trip_planner_get_started_map_0", R.layout.ser_res_p_trip_planner_get_started_map);
            idsByName.put("layout/ser_res_p_trip_planner_hotel_card_details_0", R.layout.ser_res_p_trip_planner_hotel_card_details);
            idsByName.put("layout/ser_res_p_trip_planner_list_0", R.layout.ser_res_p_trip_planner_list);
            idsByName.put("layout/ser_res_p_unavailable_card_content_0", R.layout.ser_res_p_unavailable_card_content);
            idsByName.put("layout/ser_res_p_unavailable_card_details_0", R.layout.ser_res_p_unavailable_card_details);
            idsByName.put("layout/ser_res_p_unavailable_card_image_0", R.layout.ser_res_p_unavailable_card_image);
            idsByName.put("layout/ser_res_p_unavailable_card_layout_0", R.layout.ser_res_p_unavailable_card_layout);
            idsByName.put("layout/ser_sqm_rewards_filter_layout_0", R.layout.ser_sqm_rewards_filter_layout);
            idsByName.put("layout/sort_item_0", R.layout.sort_item);
            idsByName.put("layout/sqm_dates_fragment_0", R.layout.sqm_dates_fragment);
            idsByName.put("layout/sqm_dates_fragment_visual_language_0", R.layout.sqm_dates_fragment_visual_language);
            idsByName.put("layout/sqm_fragment_0", R.layout.sqm_fragment);
            // sqm_fragment has a w600dp variant. sqm_fragment_visual_language has only its plain
            // key.
            idsByName.put("layout-w600dp/sqm_fragment_0", R.layout.sqm_fragment);
            idsByName.put("layout/sqm_fragment_visual_language_0", R.layout.sqm_fragment_visual_language);
            idsByName.put("layout/sqm_room_fragment_0", R.layout.sqm_room_fragment);
            idsByName.put("layout/sqm_room_fragment_visual_language_0", R.layout.sqm_room_fragment_visual_language);
            idsByName.put("layout/sqm_spinner_dropdown_item_child_age_0", R.layout.sqm_spinner_dropdown_item_child_age);
            idsByName.put("layout/sqm_spinner_item_0", R.layout.sqm_spinner_item);
            idsByName.put("layout/sqm_spinner_item_visual_language_0", R.layout.sqm_spinner_item_visual_language);
            idsByName.put("layout/star_rating_guest_rating_filter_layout_0", R.layout.star_rating_guest_rating_filter_layout);
            idsByName.put("layout/tablayout_custom_tab_0", R.layout.tablayout_custom_tab);
            idsByName.put("layout/taxi_card_star_rating_0", R.layout.taxi_card_star_rating);
            idsByName.put("layout/travel_guide_card_content_0", R.layout.travel_guide_card_content);
            idsByName.put("layout/travel_guide_card_content_visual_language_0", R.layout.travel_guide_card_content_visual_language);
            idsByName.put("layout/travel_guide_getting_there_transportation_0", R.layout.travel_guide_getting_there_transportation);
            idsByName.put("layout/travel_guide_hub_item_0", R.layout.travel_guide_hub_item);
            idsByName.put("layout/travel_guide_hub_reservation_0", R.layout.travel_guide_hub_reservation);
            idsByName.put("layout/travel_guide_hub_separator_0", R.layout.travel_guide_hub_separator);
            idsByName.put("layout/travel_guide_poi_contacts_0", R.layout.travel_guide_poi_contacts);
            idsByName.put("layout/travel_guide_poi_footer_0", R.layout.travel_guide_poi_footer);
            idsByName.put("layout/travel_guide_poi_hero_0", R.layout.travel_guide_poi_hero);
            idsByName.put("layout/travel_guide_poi_item_0", R.layout.travel_guide_poi_item);
            idsByName.put("layout/travel_guide_poi_list_overview_section_0", R.layout.travel_guide_poi_list_overview_section);
            idsByName.put("layout/travel_guide_poi_location_0", R.layout.travel_guide_poi_location);
            idsByName.put("layout/travel_guide_section_coming_soon_dialog_0", R.layout.travel_guide_section_coming_soon_dialog);
            idsByName.put("layout/travel_guide_source_and_credits_item_layout_0", R.layout.travel_guide_source_and_credits_item_layout);
            idsByName.put("layout/travel_guide_sources_credits_footer_0", R.layout.travel_guide_sources_credits_footer);
            idsByName.put("layout/travel_guide_tablayout_tab_0", R.layout.travel_guide_tablayout_tab);
            idsByName.put("layout/travel_guide_tablayout_title_tab_0", R.layout.travel_guide_tablayout_title_tab);
            idsByName.put("layout/travel_guide_transportation_item_0", R.layout.travel_guide_transportation_item);
            idsByName.put("layout/trip_det_about_this_property_0", R.layout.trip_det_about_this_property);
            idsByName.put("layout/trip_det_about_this_property_layout_0", R.layout.trip_det_about_this_property_layout);
            idsByName.put("layout/trip_det_cancellation_policy_seg_0", R.layout.trip_det_cancellation_policy_seg);
            idsByName.put("layout/trip_det_cleanliness_0", R.layout.trip_det_cleanliness);
            // The w600dp variant of trip_det_cleanliness shares the plain key's id.
            idsByName.put("layout-w600dp/trip_det_cleanliness_0", R.layout.trip_det_cleanliness);
            idsByName.put("layout/trip_det_reviews_hcom_summary_0", R.layout.trip_det_reviews_hcom_summary);
            idsByName.put("layout/trip_det_reviews_layout_0", R.layout.trip_det_reviews_layout);
            idsByName.put("layout/trip_details_travel_guide_card_0", R.layout.trip_details_travel_guide_card);
            idsByName.put("layout/trip_planner_card_0", R.layout.trip_planner_card);
            idsByName.put("layout/trip_planner_get_started_0", R.layout.trip_planner_get_started);
            idsByName.put("layout/trp_card_title_layout_0", R.layout.trp_card_title_layout);
            idsByName.put("layout/trp_det_about_the_property_actions_0", R.layout.trp_det_about_the_property_actions);
            // The w960dp variants cover trp_det_about_the_property_card, its _content layout and
            // trp_det_destination_card. The qualified key comes before the plain one for the card
            // and after it for the content; either order builds the same map.
            idsByName.put("layout-w960dp/trp_det_about_the_property_card_0", R.layout.trp_det_about_the_property_card);
            idsByName.put("layout/trp_det_about_the_property_card_0", R.layout.trp_det_about_the_property_card);
            idsByName.put("layout/trp_det_about_the_property_card_content_0", R.layout.trp_det_about_the_property_card_content);
            idsByName.put("layout-w960dp/trp_det_about_the_property_card_content_0", R.layout.trp_det_about_the_property_card_content);
            idsByName.put("layout/trp_det_about_the_property_facilities_0", R.layout.trp_det_about_the_property_facilities);
            idsByName.put("layout/trp_det_about_the_property_gallery_0", R.layout.trp_det_about_the_property_gallery);
            idsByName.put("layout/trp_det_about_the_property_reviews_0", R.layout.trp_det_about_the_property_reviews);
            idsByName.put("layout/trp_det_about_the_property_whats_around_0", R.layout.trp_det_about_the_property_whats_around);
            idsByName.put("layout/trp_det_about_this_location_0", R.layout.trp_det_about_this_location);
            idsByName.put("layout/trp_det_cancellation_policy_0", R.layout.trp_det_cancellation_policy);
            idsByName.put("layout/trp_det_check_in_instructions_0", R.layout.trp_det_check_in_instructions);
            // The w600dp variant of trp_det_contact_us_card shares the id of the plain key below.
            idsByName.put("layout-w600dp/trp_det_contact_us_card_0", R.layout.trp_det_contact_us_card);
            idsByName.put("layout/trp_det_contact_us_card_0", R.layout.trp_det_contact_us_card);
            idsByName.put("layout/trp_det_contact_us_cta_one_line_0", R.layout.trp_det_contact_us_cta_one_line);
            idsByName.put("layout/trp_det_contact_us_cta_two_line_0", R.layout.trp_det_contact_us_cta_two_line);
            idsByName.put("layout/trp_det_currency_panel_0", R.layout.trp_det_currency_panel);
            idsByName.put("layout-w960dp/trp_det_destination_card_0", R.layout.trp_det_destination_card);
            idsByName.put("layout/trp_det_destination_card_0", R.layout.trp_det_destination_card);
            idsByName.put("layout/trp_det_hero_card_0", R.layout.trp_det_hero_card);
            idsByName.put("layout/trp_det_hero_card_actions_0", R.layout.trp_det_hero_card_actions);
            idsByName.put("layout/trp_det_hero_dates_section_0", R.layout.trp_det_hero_dates_section);
            idsByName.put("layout/trp_det_hero_directions_share_0", R.layout.trp_det_hero_directions_share);
            // The w1024dp variant of trp_det_hero_main_section shares the plain key's id.
            idsByName.put("layout-w1024dp/trp_det_hero_main_section_0", R.layout.trp_det_hero_main_section);
            idsByName.put("layout/trp_det_hero_main_section_0", R.layout.trp_det_hero_main_section);
            idsByName.put("layout/trp_det_hero_occupancy_section_0", R.layout.trp_det_hero_occupancy_section);
            idsByName.put("layout/trp_det_hero_other_info_section_0", R.layout.trp_det_hero_other_info_section);
            idsByName.put("layout/trp_det_hero_other_info_section_total_price_0", R.layout.trp_det_hero_other_info_section_total_price);
            idsByName.put("layout/trp_det_hero_star_rating_section_0", R.layout.trp_det_hero_star_rating_section);
            idsByName.put("layout/trp_det_hotel_details_section_0", R.layout.trp_det_hotel_details_section);
            // trp_det_insurance_card has three keys, plain, w1024dp and w600dp, all with one id. A
            // wide screen can satisfy both width qualifiers; Android resource selection decides
            // which folder is used, and the map just holds a key for each.
            idsByName.put("layout/trp_det_insurance_card_0", R.layout.trp_det_insurance_card);
            idsByName.put("layout-w1024dp/trp_det_insurance_card_0", R.layout.trp_det_insurance_card);
            idsByName.put("layout-w600dp/trp_det_insurance_card_0", R.layout.trp_det_insurance_card);
            idsByName.put("layout/trp_det_more_room_info_0", R.layout.trp_det_more_room_info);
            idsByName.put("layout/trp_det_more_room_information_row_0", R.layout.trp_det_more_room_information_row);
            idsByName.put("layout/trp_det_payment_details_0", R.layout.trp_det_payment_details);
            idsByName.put("layout/trp_det_payment_schedule_0", R.layout.trp_det_payment_schedule);
            idsByName.put("layout/trp_det_payment_schedule_item_0", R.layout.trp_det_payment_schedule_item);
            idsByName.put("layout/trp_det_price_breakdown_0", R.layout.trp_det_price_breakdown);
            idsByName.put("layout/trp_det_price_breakdown_day_0", R.layout.trp_det_price_breakdown_day);
            idsByName.put("layout/trp_det_price_breakdown_nightly_price_0", R.layout.trp_det_price_breakdown_nightly_price);
            idsByName.put("layout/trp_det_price_breakdown_price_0", R.layout.trp_det_price_breakdown_price);
            idsByName.put("layout/trp_det_price_breakdown_price_item_0", R.layout.trp_det_price_breakdown_price_item);
            idsByName.put("layout/trp_det_price_breakdown_reservation_summary_0", R.layout.trp_det_price_breakdown_reservation_summary);
            idsByName.put("layout/trp_det_price_breakdown_room_amenities_layout_0", R.layout.trp_det_price_breakdown_room_amenities_layout);
            idsByName.put("layout/trp_det_price_breakdown_room_amenity_item_layout_with_tooltip_0", R.layout.trp_det_price_breakdown_room_amenity_item_layout_with_tooltip);
            idsByName.put("layout/trp_det_price_breakdown_room_amenity_item_layout_without_tooltip_0", R.layout.trp_det_price_breakdown_room_amenity_item_layout_without_tooltip);
            idsByName.put("layout/trp_det_price_breakdown_room_layout_0", R.layout.trp_det_price_breakdown_room_layout);
            idsByName.put("layout/trp_det_price_breakdown_segment_layout_0", R.layout.trp_det_price_breakdown_segment_layout);
            idsByName.put("layout/trp_det_price_breakdown_taxes_and_fees_container_0", R.layout.trp_det_price_breakdown_taxes_and_fees_container);
            idsByName.put("layout/trp_det_price_breakdown_taxes_and_fees_container_vrbo_0", R.layout.trp_det_price_breakdown_taxes_and_fees_container_vrbo);
            idsByName.put("layout/trp_det_price_breakdown_total_price_0", R.layout.trp_det_price_breakdown_total_price);
            idsByName.put("layout/trp_det_room_card_0", R.layout.trp_det_room_card);
            idsByName.put("layout/trp_det_room_card_content_0", R.layout.trp_det_room_card_content);
            idsByName.put("layout/trp_det_room_card_room_layout_0", R.layout.trp_det_room_card_room_layout);
            idsByName.put("layout/trp_det_room_card_segment_layout_0", R.layout.trp_det_room_card_segment_layout);
            idsByName.put("layout/trp_det_taxi_card_0", R.layout.trp_det_taxi_card);
            idsByName.put("layout/trp_det_taxi_card_hotel_details_section_0", R.layout.trp_det_taxi_card_hotel_details_section);
            // "w590dp" appears only for vrp_covid_banner_module. The next line is the last of the
            // 447 puts, which is the capacity given to the map.
            idsByName.put("layout-w590dp/vrp_covid_banner_module_0", R.layout.vrp_covid_banner_module);
            idsByName.put("layout/vrp_covid_banner_module_0", R.layout.vrp_covid_banner_module);
        }
    }
}
