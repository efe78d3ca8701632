package com.norbevia.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norbevia.android.databinding.CompletedReservationCardDetailsBinding;
import com.norbevia.android.databinding.CompletedReservationCardDetailsVisualLanguageBinding;
import com.norbevia.android.databinding.CompletedReservationsModuleBinding;
import com.norbevia.android.databinding.CompletedReservationsModuleVisualLanguageBinding;
import com.norbevia.android.databinding.CovidBannerModuleBinding;
import com.norbevia.android.databinding.CovidBannerModuleVisualLanguageBinding;
import com.norbevia.android.databinding.CreditCardModuleBinding;
import com.norbevia.android.databinding.CreditCardModuleTabletBinding;
import com.norbevia.android.databinding.CurrentReservationCardDetailsBinding;
import com.norbevia.android.databinding.CurrentReservationCardItemBinding;
import com.norbevia.android.databinding.CurrentReservationCardItemTabletBinding;
import com.norbevia.android.databinding.CurrentReservationCardReservationDetailsBinding;
import com.norbevia.android.databinding.CurrentReservationsModuleBinding;
import com.norbevia.android.databinding.HcomRewardsEmphasisedSignInBottomBinding;
import com.norbevia.android.databinding.HcomRewardsEmphasisedSignInBottomTabletBinding;
import com.norbevia.android.databinding.HcomRewardsFreeNightBinding;
import com.norbevia.android.databinding.HcomRewardsFreeNightVisualLanguageBinding;
import com.norbevia.android.databinding.HcomRewardsModuleSignedInBinding;
import com.norbevia.android.databinding.HcomRewardsModuleSignedInTabletBinding;
import com.norbevia.android.databinding.HcomRewardsModuleSignedInVisualLanguageBinding;
import com.norbevia.android.databinding.HcomRewardsModuleSignedOutBinding;
import com.norbevia.android.databinding.HcomRewardsModuleSignedOutTabletBinding;
import com.norbevia.android.databinding.HcomRewardsModuleSignedOutVisualLanguageBinding;
import com.norbevia.android.databinding.HcomRewardsNightsLayoutBinding;
import com.norbevia.android.databinding.HcomRewardsNightsLayoutTabletBinding;
import com.norbevia.android.databinding.HcomRewardsNightsVisualLanguageLayoutBinding;
import com.norbevia.android.databinding.HeaderBinding;
import com.norbevia.android.databinding.HeaderVisualLanguageBinding;
import com.norbevia.android.databinding.MarketingCampaignBulletedListItemBinding;
import com.norbevia.android.databinding.MarketingCampaignBulletedListItemVisualLanguageBinding;
import com.norbevia.android.databinding.MarketingCampaignModuleBinding;
import com.norbevia.android.databinding.MarketingCampaignModuleTabletBinding;
import com.norbevia.android.databinding.MarketingCampaignModuleVisualLanguageBinding;
import com.norbevia.android.databinding.MarketingCampaignTextContentBinding;
import com.norbevia.android.databinding.MarketingCampaignTextContentVisualLanguageBinding;
import com.norbevia.android.databinding.NeedAHotelModuleBinding;
import com.norbevia.android.databinding.NeedAHotelModuleTabletBinding;
import com.norbevia.android.databinding.NeedAHotelModuleVisualLanguageBinding;
import com.norbevia.android.databinding.NewAppDownloaderContentBinding;
import com.norbevia.android.databinding.NewAppDownloaderContentVisualLanguageBinding;
import com.norbevia.android.databinding.NewAppDownloaderModuleBinding;
import com.norbevia.android.databinding.NewAppDownloaderModuleTabletBinding;
import com.norbevia.android.databinding.NewAppDownloaderModuleVisualLanguageBinding;
import com.norbevia.android.databinding.NewAppDownloaderSignedOutFindOutMoreBinding;
import com.norbevia.android.databinding.RecentSearchItemVisualLanguageBinding;
import com.norbevia.android.databinding.RecentHotelsItemBinding;
import com.norbevia.android.databinding.RecentHotelsItemVisualLanguageBinding;
import com.norbevia.android.databinding.RecentHotelsModuleBinding;
import com.norbevia.android.databinding.RecentHotelsModuleVisualLanguageBinding;
import com.norbevia.android.databinding.RecentSearchesItemBinding;
import com.norbevia.android.databinding.RecentSearchesItemVisualLanguageBinding;
import com.norbevia.android.databinding.RecentSearchesModuleBinding;
import com.norbevia.android.databinding.RecentSearchesModuleVisualLanguageBinding;
import com.norbevia.android.databinding.ReservationVaContentBinding;
import com.norbevia.android.databinding.SlimReservationModuleBinding;
import com.norbevia.android.databinding.SlimReservationModuleTabletBinding;
import com.norbevia.android.databinding.SlimReservationModuleContentBinding;
import com.norbevia.android.databinding.SlimReservationModuleContentVisualLanguageBinding;
import com.norbevia.android.databinding.SlimReservationModuleVisualLanguageBinding;
import com.norbevia.android.databinding.SqmLayoutBinding;

/*
 * Picks a binding for a layout id: checks the tag against the expected layout names
 * and returns the matching binding, or null when the id is unknown.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids run from 101 to 150 with no gaps and no repeats. Java rejects duplicate case labels
   * at compile time, so two constants given the same value stop the switch from compiling. A
   * number outside this set falls through to the null return.
   */
  private static final int LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILS = 101;

  private static final int LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILSVISUALLANGUAGE = 102;

  private static final int LAYOUT_HPCOMPLETEDRESERVATIONSMODULE = 103;

  private static final int LAYOUT_HPCOMPLETEDRESERVATIONSMODULEVISUALLANGUAGE = 104;

  private static final int LAYOUT_HPCOVIDBANNERMODULE = 105;

  private static final int LAYOUT_HPCOVIDBANNERMODULEVISUALLANGUAGE = 106;

  private static final int LAYOUT_HPCREDITCARDMODULE = 107;

  private static final int LAYOUT_HPCURRENTRESERVATIONCARDDETAILS = 108;

  private static final int LAYOUT_HPCURRENTRESERVATIONCARDITEM = 109;

  private static final int LAYOUT_HPCURRENTRESERVATIONCARDRESERVATIONDETAILS = 110;

  private static final int LAYOUT_HPCURRENTRESERVATIONSMODULE = 111;

  private static final int LAYOUT_HPHCOMREWARDSEMPHASISEDSIGNINBOTTOMLAYOUT = 112;

  private static final int LAYOUT_HPHCOMREWARDSFREENIGHT = 113;

  private static final int LAYOUT_HPHCOMREWARDSFREENIGHTVISUALLANGUAGE = 114;

  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDIN = 115;

  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDINVISUALLANGUAGE = 116;

  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDOUT = 117;

  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDOUTVISUALLANGUAGE = 118;

  private static final int LAYOUT_HPHCOMREWARDSNIGHTSLAYOUT = 119;

  private static final int LAYOUT_HPHCOMREWARDSNIGHTSVISUALLANGUAGELAYOUT = 120;

  private static final int LAYOUT_HPHEADER = 121;

  private static final int LAYOUT_HPHEADERVISUALLANGUAGE = 122;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNBULLETEDLISTITEM = 123;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNBULLETEDLISTITEMVISUALLANGUAGE = 124;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNMODULE = 125;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNMODULEVISUALLANGUAGE = 126;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNTEXTCONTENT = 127;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNTEXTCONTENTVISUALLANGUAGE = 128;

  private static final int LAYOUT_HPNEEDAHOTELMODULE = 129;

  private static final int LAYOUT_HPNEEDAHOTELMODULEVISUALLANGUAGE = 130;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERCONTENT = 131;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERCONTENTVISUALLANGUAGE = 132;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERMODULE = 133;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERMODULEVISUALLANGUAGE = 134;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERSIGNEDOUTFINDOUTMORE = 135;

  private static final int LAYOUT_HPPRECENTSEARCHITEMVISUALLANGUAGE = 136;

  private static final int LAYOUT_HPRECENTHOTELSITEM = 137;

  private static final int LAYOUT_HPRECENTHOTELSITEMVISUALLANGUAGE = 138;

  private static final int LAYOUT_HPRECENTHOTELSMODULE = 139;

  private static final int LAYOUT_HPRECENTHOTELSMODULEVISUALLANGUAGE = 140;

  private static final int LAYOUT_HPRECENTSEARCHESITEM = 141;

  private static final int LAYOUT_HPRECENTSEARCHESITEMVISUALLANGUAGE = 142;

  private static final int LAYOUT_HPRECENTSEARCHESMODULE = 143;

  private static final int LAYOUT_HPRECENTSEARCHESMODULEVISUALLANGUAGE = 144;

  private static final int LAYOUT_HPRESERVATIONVACONTENT = 145;

  private static final int LAYOUT_HPSLIMRESERVATIONMODULE = 146;

  private static final int LAYOUT_HPSLIMRESERVATIONMODULECONTENT = 147;

  private static final int LAYOUT_HPSLIMRESERVATIONMODULECONTENTVISUALLANGUAGE = 148;

  private static final int LAYOUT_HPSLIMRESERVATIONMODULEVISUALLANGUAGE = 149;

  /**
   * 150 is currently the highest id. A new layout needs a new constant, its own case with its own
   * tag strings, and a binding class to construct.
   */
  private static final int LAYOUT_HPSQMLAYOUT = 150;

  /**
   * Resolves a binding in two steps. The layout id picks the case, then the tag picks the class
   * within it. An id with no case returns null. A known id whose tag matches none of its strings
   * throws IllegalArgumentException, so a caller can tell "not mine" (null) from "mine but
   * inconsistent" (exception). Every call that succeeds builds a new binding around the given
   * root.
   */
  private final ViewDataBinding createBinding(DataBindingComponent dataBindingComponent, View root, int layoutId, Object tag) {
    // Each case block either returns or throws, so no case falls through into the next one.
    switch (layoutId) {
	case LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILS: {
		// The literal is the receiver of equals, so a null tag never throws NullPointerException
		// here. It fails every comparison and ends in the IllegalArgumentException below, with
		// "Received: null" in the message. The match is exact and case-sensitive, and it includes
		// the "layout/" folder prefix and the "_0" suffix. A tag from any other folder or with any
		// other suffix is rejected.
		if ("layout/hp_completed_reservation_card_reservation_details_0".equals(tag)) {
		        // The class returned for id 101 is CompletedReservationCardDetailsBinding, even
		        // though the constant and the tag carry the longer "card_reservation_details"
		        // name. Go by this line, not the constant name, when looking for the binding used
		        // for this layout.
		        return new CompletedReservationCardDetailsBinding(dataBindingComponent, root);
		}
		// The message gives the layout name and concatenates the tag as received. A null tag shows
		// as "null", and any other object shows its toString().
		throw new IllegalArgumentException("The tag for hp_completed_reservation_card_reservation_details is invalid. Received: " + tag);
	}
	// Visual-language layouts have their own ids and are not extra tags under the plain layout's
	// id. Id 101 with this tag throws, and id 102 with the plain tag throws too.
	case LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILSVISUALLANGUAGE: {
		if ("layout/hp_completed_reservation_card_reservation_details_visual_language_0".equals(tag)) {
		        return new CompletedReservationCardDetailsVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_completed_reservation_card_reservation_details_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPCOMPLETEDRESERVATIONSMODULE: {
		if ("layout/hp_completed_reservations_module_0".equals(tag)) {
		        return new CompletedReservationsModuleBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_completed_reservations_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPCOMPLETEDRESERVATIONSMODULEVISUALLANGUAGE: {
		if ("layout/hp_completed_reservations_module_visual_language_0".equals(tag)) {
		        return new CompletedReservationsModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_completed_reservations_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPCOVIDBANNERMODULE: {
		if ("layout/hp_covid_banner_module_0".equals(tag)) {
		        return new CovidBannerModuleBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_covid_banner_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPCOVIDBANNERMODULEVISUALLANGUAGE: {
		if ("layout/hp_covid_banner_module_visual_language_0".equals(tag)) {
		        return new CovidBannerModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_covid_banner_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPCREDITCARDMODULE: {
		if ("layout/hp_credit_card_module_0".equals(tag)) {
		        return new CreditCardModuleBinding(dataBindingComponent, root);
		}
		// This layout's second variant is keyed by the "layout-sw600dp" folder. Every other
		// two-variant layout here uses "layout-w768dp". A "layout-w768dp/hp_credit_card_module_0"
		// tag is not accepted for id 107 and throws.
		if ("layout-sw600dp/hp_credit_card_module_0".equals(tag)) {
			return new CreditCardModuleTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_credit_card_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPCURRENTRESERVATIONCARDDETAILS: {
		if ("layout/hp_current_reservation_card_details_0".equals(tag)) {
		        return new CurrentReservationCardDetailsBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_current_reservation_card_details is invalid. Received: " + tag);
	}
	case LAYOUT_HPCURRENTRESERVATIONCARDITEM: {
		// Here the wide variant is tested before the default one. In other cases the default comes
		// first. The order has no effect because each test is an exact string match and no tag can
		// equal both literals.
		if ("layout-w768dp/hp_current_reservation_card_item_0".equals(tag)) {
			return new CurrentReservationCardItemTabletBinding(dataBindingComponent, root);
		}
		if ("layout/hp_current_reservation_card_item_0".equals(tag)) {
		        return new CurrentReservationCardItemBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_current_reservation_card_item is invalid. Received: " + tag);
	}
	case LAYOUT_HPCURRENTRESERVATIONCARDRESERVATIONDETAILS: {
		if ("layout/hp_current_reservation_card_reservation_details_0".equals(tag)) {
		        return new CurrentReservationCardReservationDetailsBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_current_reservation_card_reservation_details is invalid. Received: " + tag);
	}
	case LAYOUT_HPCURRENTRESERVATIONSMODULE: {
		if ("layout/hp_current_reservations_module_0".equals(tag)) {
		        return new CurrentReservationsModuleBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_current_reservations_module is invalid. Received: " + tag);
	}
	// Two tags are valid for this id. The "layout/" tag gives
	// HcomRewardsEmphasisedSignInBottomBinding, and the "layout-w768dp/" tag gives the Tablet
	// binding. Any other tag throws.
	case LAYOUT_HPHCOMREWARDSEMPHASISEDSIGNINBOTTOMLAYOUT: {
		if ("layout/hp_hcom_rewards_emphasised_sign_in_bottom_layout_0".equals(tag)) {
		        return new HcomRewardsEmphasisedSignInBottomBinding(dataBindingComponent, root);
		}
		if ("layout-w768dp/hp_hcom_rewards_emphasised_sign_in_bottom_layout_0".equals(tag)) {
			return new HcomRewardsEmphasisedSignInBottomTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_emphasised_sign_in_bottom_layout is invalid. Received: " + tag);
	}
	case LAYOUT_HPHCOMREWARDSFREENIGHT: {
		if ("layout/hp_hcom_rewards_free_night_0".equals(tag)) {
		        return new HcomRewardsFreeNightBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_free_night is invalid. Received: " + tag);
	}
	case LAYOUT_HPHCOMREWARDSFREENIGHTVISUALLANGUAGE: {
		if ("layout/hp_hcom_rewards_free_night_visual_language_0".equals(tag)) {
		        return new HcomRewardsFreeNightVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_free_night_visual_language is invalid. Received: " + tag);
	}
	// The "layout-w768dp/" tag gives HcomRewardsModuleSignedInTabletBinding and the "layout/" tag
	// gives the default binding. The visual-language version of this module is id 116, not a third
	// tag here.
	case LAYOUT_HPHCOMREWARDSMODULESIGNEDIN: {
		if ("layout-w768dp/hp_hcom_rewards_module_signed_in_0".equals(tag)) {
			return new HcomRewardsModuleSignedInTabletBinding(dataBindingComponent, root);
		}
		if ("layout/hp_hcom_rewards_module_signed_in_0".equals(tag)) {
		        return new HcomRewardsModuleSignedInBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_module_signed_in is invalid. Received: " + tag);
	}
	case LAYOUT_HPHCOMREWARDSMODULESIGNEDINVISUALLANGUAGE: {
		if ("layout/hp_hcom_rewards_module_signed_in_visual_language_0".equals(tag)) {
		        return new HcomRewardsModuleSignedInVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_module_signed_in_visual_language is invalid. Received: " + tag);
	}
	// This case has the same two-folder pattern as 115. The "layout-w768dp/" tag gives the Tablet
	// binding, and the visual-language version is id 118.
	case LAYOUT_HPHCOMREWARDSMODULESIGNEDOUT: {
		if ("layout-w768dp/hp_hcom_rewards_module_signed_out_0".equals(tag)) {
			return new HcomRewardsModuleSignedOutTabletBinding(dataBindingComponent, root);
		}
		if ("layout/hp_hcom_rewards_module_signed_out_0".equals(tag)) {
		        return new HcomRewardsModuleSignedOutBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_module_signed_out is invalid. Received: " + tag);
	}
	case LAYOUT_HPHCOMREWARDSMODULESIGNEDOUTVISUALLANGUAGE: {
		if ("layout/hp_hcom_rewards_module_signed_out_visual_language_0".equals(tag)) {
		        return new HcomRewardsModuleSignedOutVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_module_signed_out_visual_language is invalid. Received: " + tag);
	}
	// The nights layout has a default variant and a "layout-w768dp" variant. Its visual-language
	// version is id 120, whose tag ends in "nights_visual_language_layout_0", not
	// "nights_layout_visual_language_0".
	case LAYOUT_HPHCOMREWARDSNIGHTSLAYOUT: {
		if ("layout/hp_hcom_rewards_nights_layout_0".equals(tag)) {
		        return new HcomRewardsNightsLayoutBinding(dataBindingComponent, root);
		}
		if ("layout-w768dp/hp_hcom_rewards_nights_layout_0".equals(tag)) {
			return new HcomRewardsNightsLayoutTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_nights_layout is invalid. Received: " + tag);
	}
	case LAYOUT_HPHCOMREWARDSNIGHTSVISUALLANGUAGELAYOUT: {
		if ("layout/hp_hcom_rewards_nights_visual_language_layout_0".equals(tag)) {
		        return new HcomRewardsNightsVisualLanguageLayoutBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_hcom_rewards_nights_visual_language_layout is invalid. Received: " + tag);
	}
	case LAYOUT_HPHEADER: {
		if ("layout/hp_header_0".equals(tag)) {
		        return new HeaderBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_header is invalid. Received: " + tag);
	}
	case LAYOUT_HPHEADERVISUALLANGUAGE: {
		if ("layout/hp_header_visual_language_0".equals(tag)) {
		        return new HeaderVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_header_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPMARKETINGCAMPAIGNBULLETEDLISTITEM: {
		if ("layout/hp_marketing_campaign_bulleted_list_item_0".equals(tag)) {
		        return new MarketingCampaignBulletedListItemBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_marketing_campaign_bulleted_list_item is invalid. Received: " + tag);
	}
	case LAYOUT_HPMARKETINGCAMPAIGNBULLETEDLISTITEMVISUALLANGUAGE: {
		if ("layout/hp_marketing_campaign_bulleted_list_item_visual_language_0".equals(tag)) {
		        return new MarketingCampaignBulletedListItemVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_marketing_campaign_bulleted_list_item_visual_language is invalid. Received: " + tag);
	}
	// Two variants are valid: "layout/" gives MarketingCampaignModuleBinding and "layout-w768dp/"
	// gives MarketingCampaignModuleTabletBinding.
	case LAYOUT_HPMARKETINGCAMPAIGNMODULE: {
		if ("layout/hp_marketing_campaign_module_0".equals(tag)) {
		        return new MarketingCampaignModuleBinding(dataBindingComponent, root);
		}
		if ("layout-w768dp/hp_marketing_campaign_module_0".equals(tag)) {
			return new MarketingCampaignModuleTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_marketing_campaign_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPMARKETINGCAMPAIGNMODULEVISUALLANGUAGE: {
		if ("layout/hp_marketing_campaign_module_visual_language_0".equals(tag)) {
		        return new MarketingCampaignModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_marketing_campaign_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPMARKETINGCAMPAIGNTEXTCONTENT: {
		if ("layout/hp_marketing_campaign_text_content_0".equals(tag)) {
		        return new MarketingCampaignTextContentBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_marketing_campaign_text_content is invalid. Received: " + tag);
	}
	case LAYOUT_HPMARKETINGCAMPAIGNTEXTCONTENTVISUALLANGUAGE: {
		if ("layout/hp_marketing_campaign_text_content_visual_language_0".equals(tag)) {
		        return new MarketingCampaignTextContentVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_marketing_campaign_text_content_visual_language is invalid. Received: " + tag);
	}
	// Two variants are valid: "layout/" gives NeedAHotelModuleBinding and "layout-w768dp/" gives
	// NeedAHotelModuleTabletBinding.
	case LAYOUT_HPNEEDAHOTELMODULE: {
		if ("layout/hp_need_a_hotel_module_0".equals(tag)) {
		        return new NeedAHotelModuleBinding(dataBindingComponent, root);
		}
		if ("layout-w768dp/hp_need_a_hotel_module_0".equals(tag)) {
			return new NeedAHotelModuleTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_need_a_hotel_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPNEEDAHOTELMODULEVISUALLANGUAGE: {
		if ("layout/hp_need_a_hotel_module_visual_language_0".equals(tag)) {
		        return new NeedAHotelModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_need_a_hotel_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPNEWAPPDOWNLOADERCONTENT: {
		if ("layout/hp_new_app_downloader_content_0".equals(tag)) {
		        return new NewAppDownloaderContentBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_new_app_downloader_content is invalid. Received: " + tag);
	}
	case LAYOUT_HPNEWAPPDOWNLOADERCONTENTVISUALLANGUAGE: {
		if ("layout/hp_new_app_downloader_content_visual_language_0".equals(tag)) {
		        return new NewAppDownloaderContentVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_new_app_downloader_content_visual_language is invalid. Received: " + tag);
	}
	// Two variants are valid: "layout/" gives NewAppDownloaderModuleBinding and "layout-w768dp/"
	// gives NewAppDownloaderModuleTabletBinding. The content layout (131) and the find-out-more
	// layout (135) each accept only a "layout/" tag.
	case LAYOUT_HPNEWAPPDOWNLOADERMODULE: {
		if ("layout/hp_new_app_downloader_module_0".equals(tag)) {
		        return new NewAppDownloaderModuleBinding(dataBindingComponent, root);
		}
		if ("layout-w768dp/hp_new_app_downloader_module_0".equals(tag)) {
			return new NewAppDownloaderModuleTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_new_app_downloader_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPNEWAPPDOWNLOADERMODULEVISUALLANGUAGE: {
		if ("layout/hp_new_app_downloader_module_visual_language_0".equals(tag)) {
		        return new NewAppDownloaderModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_new_app_downloader_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPNEWAPPDOWNLOADERSIGNEDOUTFINDOUTMORE: {
		if ("layout/hp_new_app_downloader_signed_out_find_out_more_0".equals(tag)) {
		        return new NewAppDownloaderSignedOutFindOutMoreBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_new_app_downloader_signed_out_find_out_more is invalid. Received: " + tag);
	}
	// This constant has a doubled P (HPP) and its tag reads
	// "hp_p_recent_search_item_visual_language". It returns RecentSearchItemVisualLanguageBinding,
	// singular "Search". Id 142 is a different case: it uses the
	// "hp_recent_searches_item_visual_language" tag and returns
	// RecentSearchesItemVisualLanguageBinding. Each of the two ids accepts only its own tag, so
	// the pair cannot be swapped.
	case LAYOUT_HPPRECENTSEARCHITEMVISUALLANGUAGE: {
		if ("layout/hp_p_recent_search_item_visual_language_0".equals(tag)) {
		        return new RecentSearchItemVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_p_recent_search_item_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTHOTELSITEM: {
		if ("layout/hp_recent_hotels_item_0".equals(tag)) {
		        return new RecentHotelsItemBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_hotels_item is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTHOTELSITEMVISUALLANGUAGE: {
		if ("layout/hp_recent_hotels_item_visual_language_0".equals(tag)) {
		        return new RecentHotelsItemVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_hotels_item_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTHOTELSMODULE: {
		if ("layout/hp_recent_hotels_module_0".equals(tag)) {
		        return new RecentHotelsModuleBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_hotels_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTHOTELSMODULEVISUALLANGUAGE: {
		if ("layout/hp_recent_hotels_module_visual_language_0".equals(tag)) {
		        return new RecentHotelsModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_hotels_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTSEARCHESITEM: {
		if ("layout/hp_recent_searches_item_0".equals(tag)) {
		        return new RecentSearchesItemBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_searches_item is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTSEARCHESITEMVISUALLANGUAGE: {
		if ("layout/hp_recent_searches_item_visual_language_0".equals(tag)) {
		        return new RecentSearchesItemVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_searches_item_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTSEARCHESMODULE: {
		if ("layout/hp_recent_searches_module_0".equals(tag)) {
		        return new RecentSearchesModuleBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_searches_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPRECENTSEARCHESMODULEVISUALLANGUAGE: {
		if ("layout/hp_recent_searches_module_visual_language_0".equals(tag)) {
		        return new RecentSearchesModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_recent_searches_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPRESERVATIONVACONTENT: {
		if ("layout/hp_reservation_va_content_0".equals(tag)) {
		        return new ReservationVaContentBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_reservation_va_content is invalid. Received: " + tag);
	}
	// Two variants are valid: "layout/" gives SlimReservationModuleBinding and "layout-w768dp/"
	// gives SlimReservationModuleTabletBinding. The content layout (147) accepts only its
	// "layout/" tag.
	case LAYOUT_HPSLIMRESERVATIONMODULE: {
		if ("layout/hp_slim_reservation_module_0".equals(tag)) {
		        return new SlimReservationModuleBinding(dataBindingComponent, root);
		}
		if ("layout-w768dp/hp_slim_reservation_module_0".equals(tag)) {
			return new SlimReservationModuleTabletBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_slim_reservation_module is invalid. Received: " + tag);
	}
	case LAYOUT_HPSLIMRESERVATIONMODULECONTENT: {
		if ("layout/hp_slim_reservation_module_content_0".equals(tag)) {
		        return new SlimReservationModuleContentBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_slim_reservation_module_content is invalid. Received: " + tag);
	}
	case LAYOUT_HPSLIMRESERVATIONMODULECONTENTVISUALLANGUAGE: {
		if ("layout/hp_slim_reservation_module_content_visual_language_0".equals(tag)) {
		        return new SlimReservationModuleContentVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_slim_reservation_module_content_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPSLIMRESERVATIONMODULEVISUALLANGUAGE: {
		if ("layout/hp_slim_reservation_module_visual_language_0".equals(tag)) {
		        return new SlimReservationModuleVisualLanguageBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_slim_reservation_module_visual_language is invalid. Received: " + tag);
	}
	case LAYOUT_HPSQMLAYOUT: {
		if ("layout/hp_sqm_layout_0".equals(tag)) {
		        return new SqmLayoutBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_sqm_layout is invalid. Received: " + tag);
	}
      }
      // Only an id that matches no case reaches this line. A matched id never returns null,
      // because it either builds a binding or throws.
      return null;
  }

}
