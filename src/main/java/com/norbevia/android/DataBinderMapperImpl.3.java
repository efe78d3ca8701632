package com.norbevia.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.norbevia.android.databinding.ActivityWebPEmbeddedbrowserWithNavbarBinding;
import com.norbevia.android.databinding.CleanlinessCardLayoutBinding;
import com.norbevia.android.databinding.HpCompletedReservationCardItemVisualLanguageBinding;
import com.norbevia.android.databinding.FilterItemBinding;
import com.norbevia.android.databinding.BookingFormTitleBinding;
import com.norbevia.android.databinding.CommonDateBinding;
import com.norbevia.android.databinding.ActivityTravelGuideHubMainBinding;
import com.norbevia.android.databinding.FilterToolbarLayoutBinding;
import com.norbevia.android.databinding.BulletPointItemVisualLanguageBinding;
import com.norbevia.android.databinding.CommonDateVisualLanguageBinding;
import com.norbevia.android.databinding.ActivityTravelGuideMapLayoutBinding;
import com.norbevia.android.databinding.FreeCancellationLayoutBinding;
import com.norbevia.android.databinding.BulletedListItemBinding;
import com.norbevia.android.databinding.CovidBannerContentBinding;
import com.norbevia.android.databinding.ActivityTravelGuidePoiDetailsBinding;
import com.norbevia.android.databinding.FullDividerBinding;
import com.norbevia.android.databinding.BulletedListItemWithPaddingBinding;
import com.norbevia.android.databinding.CovidBannerContentVisualLanguageBinding;
import com.norbevia.android.databinding.ActivityTravelGuidePoiListBinding;
import com.norbevia.android.databinding.GuestReviewsHcomRatingBarRowBinding;
import com.norbevia.android.databinding.BulletedListWithTitleBinding;
import com.norbevia.android.databinding.DialogChatbotInformationBinding;
import com.norbevia.android.databinding.ActivityTripPlannerBinding;
import com.norbevia.android.databinding.GuestReviewsHcomReviewItemBinding;
import com.norbevia.android.databinding.BulletedListWithTitleWithPaddingBinding;
import com.norbevia.android.databinding.DriveDirectNotificationLocalItemWithButtonBinding;
import com.norbevia.android.databinding.ActivityTrpDetMapSubpageBinding;
import com.norbevia.android.databinding.GuestReviewsLoaderBinding;
import com.norbevia.android.databinding.CardSectionSeparatorBinding;
import com.norbevia.android.databinding.DrivedirectLocalNotificationDetailBinding;
import com.norbevia.android.databinding.ActivityTrpDetOfflineStaticMapDialogBinding;
import com.norbevia.android.databinding.DrivedirectLocalNotificationDetailW600dpBinding;
import com.norbevia.android.databinding.GuestReviewsSectionHeaderBinding;
import com.norbevia.android.databinding.CardSeparatorBinding;
import com.norbevia.android.databinding.ActivityTrpDetPageBinding;
import com.norbevia.android.databinding.EmergencyAlertLinkBinding;
import com.norbevia.android.databinding.HpCompletedReservationCardDetailsBinding;
import com.norbevia.android.databinding.CheckInBulletedRowBinding;
import com.norbevia.android.databinding.ActivityTrpLisPLayoutBinding;
import com.norbevia.android.databinding.EmergencyAlertLinkVisualLanguageBinding;
import com.norbevia.android.databinding.HpCompletedReservationCardDetailsVisualLanguageBinding;
import com.norbevia.android.databinding.CheckInInstructionContentBinding;
import com.norbevia.android.databinding.ActivityTrpSubpageContainerBinding;
import com.norbevia.android.databinding.FavouritesGetStartedLayoutVisualLanguageBinding;
import com.norbevia.android.databinding.HpCompletedReservationCardFooterVisualLanguageBinding;
import com.norbevia.android.databinding.ActivityTrpSubpageContainerSw600dpBinding;
import com.norbevia.android.databinding.CheckInParagraphBinding;
import com.norbevia.android.databinding.FavouritesHeaderVisualLanguageBinding;
import com.norbevia.android.databinding.HpCompletedReservationCardItemBinding;
import com.norbevia.android.databinding.ActivityWebPEmbeddedbrowserWithCollapsibleToolbarBinding;
import com.norbevia.android.databinding.CheckboxComponentBinding;
import com.norbevia.android.databinding.HpCompletedReservationCardItemW768dpBinding;
import com.norbevia.android.databinding.FavouritesItemLayoutBinding;

/**
 * Maps a layout id and its inflated root view to the matching binding class. Each id has its own
 * case, and each case accepts only the tag string or strings listed for that id. Adding a layout
 * variant therefore means adding both a tag check and the binding class it returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Builds the binding for layout ids 51 to 100 after checking the root view's tag.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int type, Object tag) {
        // The type picks which tags are acceptable, and the tag then confirms the view really came
        // from that layout. If a type is paired with a view inflated from a different layout, this
        // method always throws. It never builds a binding class against a view hierarchy it was
        // not made for.
        switch(type) {
            case 51:
                // The string literal is the receiver of equals, so a null tag compares false and
                // reaches the throw below with "Received: null" in the message, rather than
                // raising a NullPointerException. The same holds in every case of this switch. The
                // match is exact, including the folder prefix and the "_0" suffix, so a tag that
                // differs in any character is rejected.
                if ("layout/activity_travel_guide_hub_main_0".equals(tag))
                    return new ActivityTravelGuideHubMainBinding(component, view);
                // The received tag is put into the message so that a mismatch can be traced to the
                // layout the view was actually inflated from. A null tag shows up here as the word
                // "null".
                throw new IllegalArgumentException("The tag for activity_travel_guide_hub_main is invalid. Received: " + tag);
            case 52:
                if ("layout/activity_travel_guide_map_layout_0".equals(tag))
                    return new ActivityTravelGuideMapLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_travel_guide_map_layout is invalid. Received: " + tag);
            case 53:
                if ("layout/activity_travel_guide_poi_details_0".equals(tag))
                    return new ActivityTravelGuidePoiDetailsBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_travel_guide_poi_details is invalid. Received: " + tag);
            case 54:
                if ("layout/activity_travel_guide_poi_list_0".equals(tag))
                    return new ActivityTravelGuidePoiListBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_travel_guide_poi_list is invalid. Received: " + tag);
            case 55:
                if ("layout/activity_trip_planner_0".equals(tag))
                    return new ActivityTripPlannerBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trip_planner is invalid. Received: " + tag);
            case 56:
                if ("layout/activity_trp_det_map_subpage_0".equals(tag))
                    return new ActivityTrpDetMapSubpageBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trp_det_map_subpage is invalid. Received: " + tag);
            case 57:
                if ("layout/activity_trp_det_offline_static_map_dialog_0".equals(tag))
                    return new ActivityTrpDetOfflineStaticMapDialogBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trp_det_offline_static_map_dialog is invalid. Received: " + tag);
            case 58:
                if ("layout/activity_trp_det_page_0".equals(tag))
                    return new ActivityTrpDetPageBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trp_det_page is invalid. Received: " + tag);
            case 59:
                if ("layout/activity_trp_lis_p_layout_0".equals(tag))
                    return new ActivityTrpLisPLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trp_lis_p_layout is invalid. Received: " + tag);
            case 60:
                // Case 60 accepts two tags for one layout id: the default "layout/" folder and the
                // "layout-sw600dp/" variant. Each tag leads to its own binding class, so the tag
                // on the view alone decides which one is built. The default is tested first here,
                // but because both comparisons are exact matches, their order does not change the
                // result.
                if ("layout/activity_trp_subpage_container_0".equals(tag))
                    return new ActivityTrpSubpageContainerBinding(component, view);
                if ("layout-sw600dp/activity_trp_subpage_container_0".equals(tag))
                    return new ActivityTrpSubpageContainerSw600dpBinding(component, view);
                // The message names only the bare layout, without any folder prefix. It reads the
                // same whichever variant was expected, and the received tag shows which folder the
                // view actually came from.
                throw new IllegalArgumentException("The tag for activity_trp_subpage_container is invalid. Received: " + tag);
            case 61:
                if ("layout/activity_web_p_embeddedbrowser_with_collapsible_toolbar_0".equals(tag))
                    return new ActivityWebPEmbeddedbrowserWithCollapsibleToolbarBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_web_p_embeddedbrowser_with_collapsible_toolbar is invalid. Received: " + tag);
            case 62:
                if ("layout/activity_web_p_embeddedbrowser_with_navbar_0".equals(tag))
                    return new ActivityWebPEmbeddedbrowserWithNavbarBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_web_p_embeddedbrowser_with_navbar is invalid. Received: " + tag);
            case 63:
                if ("layout/booking_form_title_0".equals(tag))
                    return new BookingFormTitleBinding(component, view);
                throw new IllegalArgumentException("The tag for booking_form_title is invalid. Received: " + tag);
            case 64:
                if ("layout/bullet_point_item_visual_language_0".equals(tag))
                    return new BulletPointItemVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for bullet_point_item_visual_language is invalid. Received: " + tag);
            case 65:
                if ("layout/bulleted_list_item_0".equals(tag))
                    return new BulletedListItemBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_item is invalid. Received: " + tag);
            case 66:
                if ("layout/bulleted_list_item_with_padding_0".equals(tag))
                    return new BulletedListItemWithPaddingBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_item_with_padding is invalid. Received: " + tag);
            case 67:
                if ("layout/bulleted_list_with_title_0".equals(tag))
                    return new BulletedListWithTitleBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_with_title is invalid. Received: " + tag);
            case 68:
                if ("layout/bulleted_list_with_title_with_padding_0".equals(tag))
                    return new BulletedListWithTitleWithPaddingBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_with_title_with_padding is invalid. Received: " + tag);
            case 69:
                if ("layout/card_section_separator_0".equals(tag))
                    return new CardSectionSeparatorBinding(component, view);
                throw new IllegalArgumentException("The tag for card_section_separator is invalid. Received: " + tag);
            case 70:
                if ("layout/card_separator_0".equals(tag))
                    return new CardSeparatorBinding(component, view);
                throw new IllegalArgumentException("The tag for card_separator is invalid. Received: " + tag);
            case 71:
                if ("layout/check_in_bulleted_row_0".equals(tag))
                    return new CheckInBulletedRowBinding(component, view);
                throw new IllegalArgumentException("The tag for check_in_bulleted_row is invalid. Received: " + tag);
            case 72:
                if ("layout/check_in_instruction_content_0".equals(tag))
                    return new CheckInInstructionContentBinding(component, view);
                throw new IllegalArgumentException("The tag for check_in_instruction_content is invalid. Received: " + tag);
            case 73:
                if ("layout/check_in_paragraph_0".equals(tag))
                    return new CheckInParagraphBinding(component, view);
                throw new IllegalArgumentException("The tag for check_in_paragraph is invalid. Received: " + tag);
            case 74:
                if ("layout/checkbox_component_0".equals(tag))
                    return new CheckboxComponentBinding(component, view);
                throw new IllegalArgumentException("The tag for checkbox_component is invalid. Received: " + tag);
            case 75:
                if ("layout/cleanliness_card_layout_0".equals(tag))
                    return new CleanlinessCardLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for cleanliness_card_layout is invalid. Received: " + tag);
            case 76:
                if ("layout/common_date_0".equals(tag))
                    return new CommonDateBinding(component, view);
                throw new IllegalArgumentException("The tag for common_date is invalid. Received: " + tag);
            case 77:
                if ("layout/common_date_visual_language_0".equals(tag))
                    return new CommonDateVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for common_date_visual_language is invalid. Received: " + tag);
            case 78:
                if ("layout/covid_banner_content_0".equals(tag))
                    return new CovidBannerContentBinding(component, view);
                throw new IllegalArgumentException("The tag for covid_banner_content is invalid. Received: " + tag);
            case 79:
                if ("layout/covid_banner_content_visual_language_0".equals(tag))
                    return new CovidBannerContentVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for covid_banner_content_visual_language is invalid. Received: " + tag);
            case 80:
                if ("layout/dialog_chatbot_information_0".equals(tag))
                    return new DialogChatbotInformationBinding(component, view);
                throw new IllegalArgumentException("The tag for dialog_chatbot_information is invalid. Received: " + tag);
            case 81:
                if ("layout/drive_direct_notification_local_item_with_button_0".equals(tag))
                    return new DriveDirectNotificationLocalItemWithButtonBinding(component, view);
                throw new IllegalArgumentException("The tag for drive_direct_notification_local_item_with_button is invalid. Received: " + tag);
            case 82:
                // The "layout-w600dp/" variant is tested before the default, the reverse of case
                // 60. Both checks are exact equality on distinct strings, so at most one can
                // match, and either branch may be moved without effect.
                if ("layout-w600dp/drivedirect_local_notification_detail_0".equals(tag))
                    return new DrivedirectLocalNotificationDetailW600dpBinding(component, view);
                if ("layout/drivedirect_local_notification_detail_0".equals(tag))
                    return new DrivedirectLocalNotificationDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for drivedirect_local_notification_detail is invalid. Received: " + tag);
            case 83:
                if ("layout/emergency_alert_link_0".equals(tag))
                    return new EmergencyAlertLinkBinding(component, view);
                throw new IllegalArgumentException("The tag for emergency_alert_link is invalid. Received: " + tag);
            case 84:
                if ("layout/emergency_alert_link_visual_language_0".equals(tag))
                    return new EmergencyAlertLinkVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for emergency_alert_link_visual_language is invalid. Received: " + tag);
            case 85:
                if ("layout/favourites_get_started_layout_visual_language_0".equals(tag))
                    return new FavouritesGetStartedLayoutVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for favourites_get_started_layout_visual_language is invalid. Received: " + tag);
            case 86:
                if ("layout/favourites_header_visual_language_0".equals(tag))
                    return new FavouritesHeaderVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for favourites_header_visual_language is invalid. Received: " + tag);
            case 87:
                if ("layout/favourites_item_layout_0".equals(tag))
                    return new FavouritesItemLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for favourites_item_layout is invalid. Received: " + tag);
            case 88:
                if ("layout/filter_item_0".equals(tag))
                    return new FilterItemBinding(component, view);
                throw new IllegalArgumentException("The tag for filter_item is invalid. Received: " + tag);
            case 89:
                if ("layout/filter_toolbar_layout_0".equals(tag))
                    return new FilterToolbarLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for filter_toolbar_layout is invalid. Received: " + tag);
            case 90:
                if ("layout/free_cancellation_layout_0".equals(tag))
                    return new FreeCancellationLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for free_cancellation_layout is invalid. Received: " + tag);
            case 91:
                if ("layout/full_divider_0".equals(tag))
                    return new FullDividerBinding(component, view);
                throw new IllegalArgumentException("The tag for full_divider is invalid. Received: " + tag);
            case 92:
                if ("layout/guest_reviews_hcom_rating_bar_row_0".equals(tag))
                    return new GuestReviewsHcomRatingBarRowBinding(component, view);
                throw new IllegalArgumentException("The tag for guest_reviews_hcom_rating_bar_row is invalid. Received: " + tag);
            case 93:
                if ("layout/guest_reviews_hcom_review_item_0".equals(tag))
                    return new GuestReviewsHcomReviewItemBinding(component, view);
                throw new IllegalArgumentException("The tag for guest_reviews_hcom_review_item is invalid. Received: " + tag);
            case 94:
                if ("layout/guest_reviews_loader_0".equals(tag))
                    return new GuestReviewsLoaderBinding(component, view);
                throw new IllegalArgumentException("The tag for guest_reviews_loader is invalid. Received: " + tag);
            case 95:
                if ("layout/guest_reviews_section_header_0".equals(tag))
                    return new GuestReviewsSectionHeaderBinding(component, view);
                throw new IllegalArgumentException("The tag for guest_reviews_section_header is invalid. Received: " + tag);
            case 96:
                if ("layout/hp_completed_reservation_card_details_0".equals(tag))
                    return new HpCompletedReservationCardDetailsBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_details is invalid. Received: " + tag);
            case 97:
                if ("layout/hp_completed_reservation_card_details_visual_language_0".equals(tag))
                    return new HpCompletedReservationCardDetailsVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_details_visual_language is invalid. Received: " + tag);
            case 98:
                if ("layout/hp_completed_reservation_card_footer_visual_language_0".equals(tag))
                    return new HpCompletedReservationCardFooterVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_footer_visual_language is invalid. Received: " + tag);
            case 99:
                // The wide-screen binding class is returned only when the tag carries the
                // "layout-w768dp/" prefix. The default tag gets the plain class. As with the other
                // two-variant cases, the order of the two checks does not matter because no tag
                // can equal both strings.
                if ("layout-w768dp/hp_completed_reservation_card_item_0".equals(tag))
                    return new HpCompletedReservationCardItemW768dpBinding(component, view);
                if ("layout/hp_completed_reservation_card_item_0".equals(tag))
                    return new HpCompletedReservationCardItemBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_item is invalid. Received: " + tag);
            case 100:
                if ("layout/hp_completed_reservation_card_item_visual_language_0".equals(tag))
                    return new HpCompletedReservationCardItemVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_item_visual_language is invalid. Received: " + tag);
        }
        // Any type outside 51 to 100 reaches this line and yields null instead of an exception.
        // Callers must treat a null result as "no binding for this id" and check it before use. A
        // tag mismatch inside a listed case never lands here, because every case ends in a throw.
        return null;
    }
}
