/*
 * Resolves an inflated layout to the ViewDataBinding subclass that wraps it. Class initialisation
 * first fills IdLookup.idsByName, which maps root-view tag strings to layout resource ids. It then
 * derives INTERNAL_LAYOUT_IDS, which numbers the distinct layout names from 1 in sorted order.
 * getDataBinder turns a resource id into that number, reads the root view's tag and passes both to
 * one of nine createBinding methods, each owning fifty numbers; that method checks the tag against
 * the layout's variants and either builds the binding or throws. getLayoutId maps a tag back to a
 * resource id, and the View[] overload serves three multi-root layouts.
 */
package com.norbevia.android;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.ViewDataBinding;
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
import com.norbevia.android.databinding.TrpDetHeroMainSectionWide;
import com.norbevia.android.databinding.TrpDetPriceBreakdown;
import com.norbevia.android.databinding.TrpDetPriceBreakdownTotalPrice;
import com.norbevia.android.databinding.TripDetailsTravelGuideCard;
import com.norbevia.android.databinding.TrpDetCancellationPolicy;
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
import java.util.Map;
import java.util.TreeMap;

// Static table that maps layout resource ids to integer codes.
public class DataBinderMapperImpl extends DataBinderMapper {
    private final static SparseIntArray layoutIds = new SparseIntArray(411);
    static {
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_about_us, 2);
        layoutIds.put(R.layout.activity_account_settings, 3);
        layoutIds.put(R.layout.activity_add_fav, 4);
        layoutIds.put(R.layout.activity_booking_details, 5);
        layoutIds.put(R.layout.activity_change_email, 6);
        layoutIds.put(R.layout.activity_change_flight_booking_request, 7);
        layoutIds.put(R.layout.activity_change_language, 8);
        layoutIds.put(R.layout.activity_change_password, 9);
        layoutIds.put(R.layout.activity_confirm_order, 10);
        layoutIds.put(R.layout.activity_confirm_order_on_account, 11);
        layoutIds.put(R.layout.activity_customer_challenge, 12);
        layoutIds.put(R.layout.activity_filn, 13);
        layoutIds.put(R.layout.activity_forgot_email, 14);
        layoutIds.put(R.layout.activity_forgot_enterrate, 15);
        layoutIds.put(R.layout.activity_forgot_password, 16);
        layoutIds.put(R.layout.activity_ftr_finished, 17);
        layoutIds.put(R.layout.activity_ftr_not_applicable, 18);
        layoutIds.put(R.layout.activity_ftr_process, 19);
        layoutIds.put(R.layout.activity_ftr_save_password, 20);
        layoutIds.put(R.layout.activity_homepage, 21);
        layoutIds.put(R.layout.activity_hotels_list_view, 22);
        layoutIds.put(R.layout.activity_hotels_page_orientation, 23);
        layoutIds.put(R.layout.activity_images, 24);
        layoutIds.put(R.layout.activity_imageuploader, 25);
        layoutIds.put(R.layout.activity_land_hotels_landing, 26);
        layoutIds.put(R.layout.activity_more_tab, 27);
        layoutIds.put(R.layout.activity_my_account, 28);
        layoutIds.put(R.layout.activity_my_account_land, 29);
        layoutIds.put(R.layout.activity_my_bookings_end, 30);
        layoutIds.put(R.layout.activity_my_bookings_navigator, 31);
        layoutIds.put(R.layout.activity_my_bookings_start, 32);
        layoutIds.put(R.layout.activity_new_account, 33);
        layoutIds.put(R.layout.activity_new_account_alerts, 34);
        layoutIds.put(R.layout.activity_new_account_preferences, 35);
        layoutIds.put(R.layout.activity_new_account_remove, 36);
        layoutIds.put(R.layout.activity_new_account_success, 37);
        layoutIds.put(R.layout.activity_passport_details, 38);
        layoutIds.put(R.layout.activity_payment_cards, 39);
        layoutIds.put(R.layout.activity_post_booking_activity, 40);
        layoutIds.put(R.layout.activity_post_stay_rating, 41);
        layoutIds.put(R.layout.activity_post_stay_thankyou, 42);
        layoutIds.put(R.layout.activity_post_stay_tips, 43);
        layoutIds.put(R.layout.activity_reservation_details_landing, 44);
        layoutIds.put(R.layout.activity_reset_password, 45);
        layoutIds.put(R.layout.activity_rooms_rates_page, 46);
        layoutIds.put(R.layout.activity_salutation_settings, 47);
        layoutIds.put(R.layout.activity_tips, 48);
        layoutIds.put(R.layout.activity_travel_insurance, 49);
        layoutIds.put(R.layout.activity_travel_insurance_details, 50);
        layoutIds.put(R.layout.activity_travel_insurance_more, 51);
        layoutIds.put(R.layout.activity_travel_insurance_my_itinerary, 52);
        layoutIds.put(R.layout.activity_travel_insurance_plans, 53);
        layoutIds.put(R.layout.activity_travel_plus_more_detail, 54);
        layoutIds.put(R.layout.activity_travel_plus_plan_detail, 55);
        layoutIds.put(R.layout.activity_tripadvisor_tab, 56);
        layoutIds.put(R.layout.activity_tripadvisor_tab_head, 57);
        layoutIds.put(R.layout.activity_trips_details, 58);
        layoutIds.put(R.layout.activity_trips_details_more_tab, 59);
        layoutIds.put(R.layout.activity_trips_details_rebook_tab, 60);
        layoutIds.put(R.layout.activity_trips_details_share_tab, 61);
        layoutIds.put(R.layout.activity_trips_details_status_tab, 62);
        layoutIds.put(R.layout.activity_trips_insurance_details, 63);
        layoutIds.put(R.layout.activity_trips_landing, 64);
        layoutIds.put(R.layout.activity_trips_more_tab, 65);
        layoutIds.put(R.layout.activity_trips_my_itinerary, 66);
        layoutIds.put(R.layout.activity_trips_share_tab, 67);
        layoutIds.put(R.layout.activity_trips_status_tab, 68);
        layoutIds.put(R.layout.alert_layout, 69);
        layoutIds.put(R.layout.base, 70);
        layoutIds.put(R.layout.booking_complete_pay_in_person_timer, 71);
        layoutIds.put(R.layout.booking_paid_in_full_footer, 72);
        layoutIds.put(R.layout.booking_partial_pay_in_full_footer, 73);
        layoutIds.put(R.layout.booking_partial_payment_footer, 74);
        layoutIds.put(R.layout.booking_partial_payment_footer_one, 75);
        layoutIds.put(R.layout.breadcrumb_scrollview, 76);
        layoutIds.put(R.layout.breadcrumb_scrollview_custom, 77);
        layoutIds.put(R.layout.card_lite, 78);
        layoutIds.put(R.layout.card_lite_holder, 79);
        layoutIds.put(R.layout.container_sticky_pay_itable, 80);
        layoutIds.put(R.layout.coupon_card_itemview, 81);
        layoutIds.put(R.layout.custom_alert_dialog, 82);
        layoutIds.put(R.layout.custom_tooltip_layout, 83);
        layoutIds.put(R.layout.daily_rate_ljt_item, 84);
        layoutIds.put(R.layout.daily_rates_headline, 85);
        layoutIds.put(R.layout.daily_rates_info_layout, 86);
        layoutIds.put(R.layout.daily_rates_line_item, 87);
        layoutIds.put(R.layout.deep_link_video_view, 88);
        layoutIds.put(R.layout.device_calendar, 89);
        layoutIds.put(R.layout.dialog_info_alert, 90);
        layoutIds.put(R.layout.disabled_drawer_item, 91);
        layoutIds.put(R.layout.drawer_footer, 92);
        layoutIds.put(R.layout.drawer_header_tablet, 93);
        layoutIds.put(R.layout.drawer_item, 94);
        layoutIds.put(R.layout.drawer_main, 95);
        layoutIds.put(R.layout.fare_retrieval_landing, 96);
        layoutIds.put(R.layout.fare_retrieval_not_qualified, 97);
        layoutIds.put(R.layout.fare_retrieval_qualified, 98);
        layoutIds.put(R.layout.filter_by_popup, 99);
        layoutIds.put(R.layout.filter_by_popup_v2, 100);
        layoutIds.put(R.layout.filters_apply_footer, 101);
        layoutIds.put(R.layout.first_night_discount_banner_view, 102);
        layoutIds.put(R.layout.fragment_reservation_confirmation_header, 103);
        layoutIds.put(R.layout.fragment_reservation_header, 104);
        layoutIds.put(R.layout.fragment_reservation_header_payment_confirmation, 105);
        layoutIds.put(R.layout.fragment_reservation_header_user_info, 106);
        layoutIds.put(R.layout.gone_behind_toolbar_raft, 107);
        layoutIds.put(R.layout.gone_behind_toolbar_with_footer_raft, 108);
        layoutIds.put(R.layout.gone_behind_toolbar_with_no_footer_raft, 109);
        layoutIds.put(R.layout.hotel_badge_layout, 110);
        layoutIds.put(R.layout.icon_card_view, 111);
        layoutIds.put(R.layout.image_loader_content, 112);
        layoutIds.put(R.layout.item_address_input_section, 113);
        layoutIds.put(R.layout.item_alerts, 114);
        layoutIds.put(R.layout.item_apps_of_money, 115);
        layoutIds.put(R.layout.item_area_of_interest, 116);
        layoutIds.put(R.layout.item_blank_space, 117);
        layoutIds.put(R.layout.item_country_picker, 118);
        layoutIds.put(R.layout.item_country_picker_layout, 119);
        layoutIds.put(R.layout.item_dc_tablet_filter_left_scroll, 120);
        layoutIds.put(R.layout.item_default, 121);
        layoutIds.put(R.layout.item_email_opt_in_section, 122);
        layoutIds.put(R.layout.item_empty_space, 123);
        layoutIds.put(R.layout.item_form_title, 124);
        layoutIds.put(R.layout.item_frequent_city, 125);
        layoutIds.put(R.layout.item_gift_card_amt_preset, 126);
        layoutIds.put(R.layout.item_hotelistgrid, 127);
        layoutIds.put(R.layout.item_hotels, 128);
        layoutIds.put(R.layout.item_hotels_layout_logo, 129);
        layoutIds.put(R.layout.item_images, 130);
        layoutIds.put(R.layout.item_in_out_simple, 131);
        layoutIds.put(R.layout.item_payment_building_block, 132);
        layoutIds.put(R.layout.item_payment_card, 133);
        layoutIds.put(R.layout.item_payment_disclaimer_text, 134);
        layoutIds.put(R.layout.item_payment_radio_button, 135);
        layoutIds.put(R.layout.item_payment_single_line_edittext, 136);
        layoutIds.put(R.layout.item_payment_single_line_readonly_spinner, 137);
        layoutIds.put(R.layout.item_payment_single_line_spinner, 138);
        layoutIds.put(R.layout.item_payment_title, 139);
        layoutIds.put(R.layout.item_payment_two_line_spinner, 140);
        layoutIds.put(R.layout.item_pay_one, 141);
        layoutIds.put(R.layout.item_payments, 142);
        layoutIds.put(R.layout.item_pdp_single_monthly_month, 143);
        layoutIds.put(R.layout.item_pdp_single_monthly_year, 144);
        layoutIds.put(R.layout.item_personal_details, 145);
        layoutIds.put(R.layout.item_prices, 146);
        layoutIds.put(R.layout.item_program, 147);
        layoutIds.put(R.layout.item_pwp_small, 148);
        layoutIds.put(R.layout.item_rates_navigation_common, 149);
        layoutIds.put(R.layout.item_rates_navigation_common_inverse, 150);
        layoutIds.put(R.layout.item_reward, 151);
        layoutIds.put(R.layout.item_room_description, 152);
        layoutIds.put(R.layout.item_room_image, 153);
        layoutIds.put(R.layout.item_room_type, 154);
        layoutIds.put(R.layout.item_search_field_common, 155);
        layoutIds.put(R.layout.item_search_place_holder, 156);
        layoutIds.put(R.layout.item_section_header, 157);
        layoutIds.put(R.layout.item_side_title, 158);
        layoutIds.put(R.layout.item_side_title_country_picker, 159);
        layoutIds.put(R.layout.item_side_title_target, 160);
        layoutIds.put(R.layout.item_side_title_target_center_vertical, 161);
        layoutIds.put(R.layout.item_simple, 162);
        layoutIds.put(R.layout.item_single_image, 163);
        layoutIds.put(R.layout.item_value, 164);
        layoutIds.put(R.layout.layout_text_black_download_v_margin, 165);
        layoutIds.put(R.layout.light_black_filters_apply_footer, 166);
        layoutIds.put(R.layout.lite_ycs_driving_directions, 167);
        layoutIds.put(R.layout.lite_ycs_get_share_sms, 168);
        layoutIds.put(R.layout.lite_ycs_homepage, 169);
        layoutIds.put(R.layout.lite_ycs_no_driving_directions, 170);
        layoutIds.put(R.layout.lvp_container_with_filters, 171);
        layoutIds.put(R.layout.lvp_map_fragment, 172);
        layoutIds.put(R.layout.lvp_price_switch_tips, 173);
        layoutIds.put(R.layout.mobile_card, 174);
        layoutIds.put(R.layout.mobile_cms_accelerator_view, 175);
        layoutIds.put(R.layout.mobile_cms_banner_v1, 176);
        layoutIds.put(R.layout.mobile_cms_country_property_selector, 177);
        layoutIds.put(R.layout.mobile_cms_good_stock, 178);
        layoutIds.put(R.layout.mobile_cms_header_street, 179);
        layoutIds.put(R.layout.mp_deeplink_header_item, 180);
        layoutIds.put(R.layout.mp_friend_invited_vector, 181);
        layoutIds.put(R.layout.my_account_landing_red_dot, 182);
        layoutIds.put(R.layout.node_area_destination, 183);
        layoutIds.put(R.layout.node_auth_request, 184);
        layoutIds.put(R.layout.node_auth_request_section, 185);
        layoutIds.put(R.layout.node_auth_replies, 186);
        layoutIds.put(R.layout.node_auth_title, 187);
        layoutIds.put(R.layout.node_branding, 188);
        layoutIds.put(R.layout.node_country_selector, 189);
        layoutIds.put(R.layout.node_email_input, 190);
        layoutIds.put(R.layout.node_email_picker, 191);
        layoutIds.put(R.layout.node_forget_password, 192);
        layoutIds.put(R.layout.node_form_title, 193);
        layoutIds.put(R.layout.node_hot_price_banner, 194);
        layoutIds.put(R.layout.node_image, 195);
        layoutIds.put(R.layout.node_link, 196);
        layoutIds.put(R.layout.node_link_option, 197);
        layoutIds.put(R.layout.node_login_facebook, 198);
        layoutIds.put(R.layout.node_logo_opentsb, 199);
        layoutIds.put(R.layout.node_navigation_button, 200);
        layoutIds.put(R.layout.node_news_letter_sign_up, 201);
        layoutIds.put(R.layout.node_password_repeat, 202);
        layoutIds.put(R.layout.node_password_update_form, 203);
        layoutIds.put(R.layout.node_primary_button, 204);
        layoutIds.put(R.layout.node_question, 205);
        layoutIds.put(R.layout.node_root, 206);
        layoutIds.put(R.layout.node_section_title, 207);
        layoutIds.put(R.layout.node_separator, 208);
        layoutIds.put(R.layout.node_signin_request, 209);
        layoutIds.put(R.layout.node_title, 210);
        layoutIds.put(R.layout.node_title_name, 211);
        layoutIds.put(R.layout.node_two_line_input, 212);
        layoutIds.put(R.layout.node_two_option_dialog, 213);
        layoutIds.put(R.layout.notification_settings_layout, 214);
        layoutIds.put(R.layout.ob_ycs_settings_dialog, 215);
        layoutIds.put(R.layout.ob_ycs_settings_spinner, 216);
        layoutIds.put(R.layout.ob_ycs_user_settings_signin_one, 217);
        layoutIds.put(R.layout.ob_ycs_user_settings_signup, 218);
        layoutIds.put(R.layout.ob_ycs_user_settings_signup_one, 219);
        layoutIds.put(R.layout.ob_ycs_user_settings_start, 220);
        layoutIds.put(R.layout.outbrain_tab, 221);
        layoutIds.put(R.layout.pager_item_amenity_more_icon_min, 222);
        layoutIds.put(R.layout.pager_item_amenity_more_small, 223);
        layoutIds.put(R.layout.pager_item_image_generic, 224);
        layoutIds.put(R.layout.passbook_layout, 225);
        layoutIds.put(R.layout.payment_add_card_fragment, 226);
        layoutIds.put(R.layout.payment_autofill_fragment, 227);
        layoutIds.put(R.layout.payment_autofill_layout, 228);
        layoutIds.put(R.layout.payment_card_box_header_section, 229);
        layoutIds.put(R.layout.payment_card_info_section, 230);
        layoutIds.put(R.layout.payment_countrypicker_layout, 231);
        layoutIds.put(R.layout.payment_guest_fragment, 232);
        layoutIds.put(R.layout.payment_guest_info_section, 233);
        layoutIds.put(R.layout.payment_guest_username_section, 234);
        layoutIds.put(R.layout.payment_initialise_fragment, 235);
        layoutIds.put(R.layout.payment_lite_reservation_summary_section, 236);
        layoutIds.put(R.layout.payment_optin_layout, 237);
        layoutIds.put(R.layout.payment_optins_fragment, 238);
        layoutIds.put(R.layout.payment_popup_list_frag, 239);
        layoutIds.put(R.layout.pay_ycs_accept_terms, 240);
        layoutIds.put(R.layout.pay_ycs_accept_terms_item, 241);
        layoutIds.put(R.layout.pay_ycs_activity_completed, 242);
        layoutIds.put(R.layout.pay_ycs_activity_completed_item, 243);
        layoutIds.put(R.layout.pay_ycs_add_cards, 244);
        layoutIds.put(R.layout.pay_ycs_address, 245);
        layoutIds.put(R.layout.pay_ycs_billing_address, 246);
        layoutIds.put(R.layout.pay_ycs_billing_address_card, 247);
        layoutIds.put(R.layout.pay_ycs_billing_address_form, 248);
        layoutIds.put(R.layout.pay_ycs_card_installment, 249);
        layoutIds.put(R.layout.pay_ycs_card_type, 250);
        layoutIds.put(R.layout.pay_ycs_card_type_item, 251);
        layoutIds.put(R.layout.pay_ycs_check_pin, 252);
        layoutIds.put(R.layout.pay_ycs_edit_card_select, 253);
        layoutIds.put(R.layout.pay_ycs_my_card, 254);
        layoutIds.put(R.layout.pay_ycs_my_card_item, 255);
        layoutIds.put(R.layout.pay_ycs_my_card_view, 256);
        layoutIds.put(R.layout.pay_ycs_my_cards_best_price, 257);
        layoutIds.put(R.layout.pay_ycs_my_stored_cards, 258);
        layoutIds.put(R.layout.pay_ycs_none_stored, 259);
        layoutIds.put(R.layout.pay_ycs_paynow_popup_dialog, 260);
        layoutIds.put(R.layout.pay_ycs_pin_code, 261);
        layoutIds.put(R.layout.pay_ycs_price_details_body, 262);
        layoutIds.put(R.layout.pay_ycs_price_details_footer_restricted, 263);
        layoutIds.put(R.layout.pay_ycs_price_details_header, 264);
        layoutIds.put(R.layout.pay_ycs_price_details_header_landing, 265);
        layoutIds.put(R.layout.pay_ycs_review_guest_details, 266);
        layoutIds.put(R.layout.pay_ycs_reward_dialog, 267);
        layoutIds.put(R.layout.pay_ycs_sent_activity, 268);
        layoutIds.put(R.layout.pay_ycs_sent_activity_item, 269);
        layoutIds.put(R.layout.pay_ycs_smart_locker, 270);
        layoutIds.put(R.layout.pay_ycs_smart_locker_features, 271);
        layoutIds.put(R.layout.pay_ycs_smart_locker_info, 272);
        layoutIds.put(R.layout.pay_ycs_smart_locker_refund, 273);
        layoutIds.put(R.layout.pay_ycs_smart_locker_toast, 274);
        layoutIds.put(R.layout.pay_ycs_summary, 275);
        layoutIds.put(R.layout.pay_ycs_summary_amount, 276);
        layoutIds.put(R.layout.pay_ycs_summary_book_now, 277);
        layoutIds.put(R.layout.pay_ycs_summary_book_now_one, 278);
        layoutIds.put(R.layout.pay_ycs_summary_book_now_three, 279);
        layoutIds.put(R.layout.pay_ycs_summary_book_now_two, 280);
        layoutIds.put(R.layout.pay_ycs_summary_book_now_zero, 281);
        layoutIds.put(R.layout.pay_ycs_summary_footer_msg, 282);
        layoutIds.put(R.layout.pay_ycs_summary_footer_vpc_part, 283);
        layoutIds.put(R.layout.pay_ycs_summary_header_vpc, 284);
        layoutIds.put(R.layout.pay_ycs_summary_price_item, 285);
        layoutIds.put(R.layout.pay_ycs_summary_price_without_tax, 286);
        layoutIds.put(R.layout.pay_ycs_summary_traveller, 287);
        layoutIds.put(R.layout.pay_ycs_summary_traveller_item, 288);
        layoutIds.put(R.layout.pay_ycs_summary_tree_view, 289);
        layoutIds.put(R.layout.pay_ycs_summary_tree_view_item, 290);
        layoutIds.put(R.layout.pay_ycs_taxes_item, 291);
        layoutIds.put(R.layout.pay_ycs_toast, 292);
        layoutIds.put(R.layout.pay_ycs_user_settings_confirm_update_dialog, 293);
        layoutIds.put(R.layout.pay_ycs_user_settings_saved_cards, 294);
        layoutIds.put(R.layout.pay_ycs_user_settings_update, 295);
        layoutIds.put(R.layout.pay_ycs_user_settings_update_one, 296);
        layoutIds.put(R.layout.payment_mark_on_map_layout, 297);
        layoutIds.put(R.layout.payment_new_card_aft_fragment, 298);
        layoutIds.put(R.layout.payment_tablet_layout, 299);
        layoutIds.put(R.layout.popup_dialog, 300);
        layoutIds.put(R.layout.preference_settings_container, 301);
        layoutIds.put(R.layout.price_per_night_info_layout, 302);
        layoutIds.put(R.layout.price_per_night_ljt_meal_plan, 303);
        layoutIds.put(R.layout.price_per_night_ljt_rates, 304);
        layoutIds.put(R.layout.price_per_night_popup, 305);
        layoutIds.put(R.layout.pwp_summary_layout, 306);
        layoutIds.put(R.layout.raft_circle_tab, 307);
        layoutIds.put(R.layout.raft_img_vector_description_view, 308);
        layoutIds.put(R.layout.raft_main, 309);
        layoutIds.put(R.layout.raft_pic_grid, 310);
        layoutIds.put(R.layout.raft_pic_pager, 311);
        layoutIds.put(R.layout.raft_price_night, 312);
        layoutIds.put(R.layout.raft_stars_read, 313);
        layoutIds.put(R.layout.raft_static_map, 314);
        layoutIds.put(R.layout.raft_table_content, 315);
        layoutIds.put(R.layout.raft_table_content_footer, 316);
        layoutIds.put(R.layout.raft_table_content_header, 317);
        layoutIds.put(R.layout.raft_table_content_price_header, 318);
        layoutIds.put(R.layout.rating_summary_view, 319);
        layoutIds.put(R.layout.recent_payments, 320);
        layoutIds.put(R.layout.restricted_drawer_item, 321);
        layoutIds.put(R.layout.rewards_transactions, 322);
        layoutIds.put(R.layout.rooms_and_rates_row, 323);
        layoutIds.put(R.layout.roomstyles_1, 324);
        layoutIds.put(R.layout.roomstyles_2, 325);
        layoutIds.put(R.layout.roomstyles_3, 326);
        layoutIds.put(R.layout.roomstyles_4, 327);
        layoutIds.put(R.layout.rr_image_view_pager_container, 328);
        layoutIds.put(R.layout.searchbox_landing, 329);
        layoutIds.put(R.layout.secondary_toolbar, 330);
        layoutIds.put(R.layout.seven_d_two_f_tabs_fragment, 331);
        layoutIds.put(R.layout.simple_category_header, 332);
        layoutIds.put(R.layout.stored_cards_checkout_body, 333);
        layoutIds.put(R.layout.stored_cards_checkout_footer, 334);
        layoutIds.put(R.layout.stored_cards_checkout_header, 335);
        layoutIds.put(R.layout.summary_avai, 336);
        layoutIds.put(R.layout.summary_avai_suggestion_pop, 337);
        layoutIds.put(R.layout.summary_cancellation, 338);
        layoutIds.put(R.layout.summary_cancellation_pop, 339);
        layoutIds.put(R.layout.summary_deposit, 340);
        layoutIds.put(R.layout.summary_deposit_pop, 341);
        layoutIds.put(R.layout.summary_failure_dialog, 342);
        layoutIds.put(R.layout.summary_failure_page, 343);
        layoutIds.put(R.layout.summary_fraud_msg, 344);
        layoutIds.put(R.layout.summary_payments_collected, 345);
        layoutIds.put(R.layout.summary_price, 346);
        layoutIds.put(R.layout.summary_price_breakdown, 347);
        layoutIds.put(R.layout.summary_price_breakdown_hinted, 348);
        layoutIds.put(R.layout.summary_price_one, 349);
        layoutIds.put(R.layout.summary_price_pop, 350);
        layoutIds.put(R.layout.summary_resort, 351);
        layoutIds.put(R.layout.summary_san_msg, 352);
        layoutIds.put(R.layout.summary_stay, 353);
        layoutIds.put(R.layout.summary_stay_breakdown, 354);
        layoutIds.put(R.layout.summary_stay_one, 355);
        layoutIds.put(R.layout.summary_title, 356);
        layoutIds.put(R.layout.summary_title_one, 357);
        layoutIds.put(R.layout.summary_traveller_info, 358);
        layoutIds.put(R.layout.summary_view_map, 359);
        layoutIds.put(R.layout.tablet_filter_city_center_distance, 360);
        layoutIds.put(R.layout.tablet_filter_fb_accept_deals, 361);
        layoutIds.put(R.layout.tablet_filter_header, 362);
        layoutIds.put(R.layout.tablet_filter_host_quality_rating, 363);
        layoutIds.put(R.layout.tablet_filter_naming_convention_parking, 364);
        layoutIds.put(R.layout.tablet_filter_naming_convention_private_pet_beach, 365);
        layoutIds.put(R.layout.tablet_filter_popular_filter_section, 366);
        layoutIds.put(R.layout.tablet_filter_price_per_night, 367);
        layoutIds.put(R.layout.tablet_filter_property_type_layout, 368);
        layoutIds.put(R.layout.tablet_filter_rewards, 369);
        layoutIds.put(R.layout.tablet_filter_room_type, 370);
        layoutIds.put(R.layout.tablet_filter_star_rating, 371);
        layoutIds.put(R.layout.tablet_filter_user_rating, 372);
        layoutIds.put(R.layout.tabs_holder, 373);
        layoutIds.put(R.layout.taj_image_view_pager_container, 374);
        layoutIds.put(R.layout.terms_conditions_box, 375);
        layoutIds.put(R.layout.tip_bar_layout, 376);
        layoutIds.put(R.layout.traffic_feature_layout, 377);
        layoutIds.put(R.layout.traffic_info_footer, 378);
        layoutIds.put(R.layout.traffic_info_footer_generic, 379);
        layoutIds.put(R.layout.transaction_item_view, 380);
        layoutIds.put(R.layout.travel_plus_how_it_works_cell, 381);
        layoutIds.put(R.layout.travel_plus_how_it_works_long_details, 382);
        layoutIds.put(R.layout.travel_plus_not_qualified_disable_cell, 383);
        layoutIds.put(R.layout.travel_plus_not_qualified_your_trip, 384);
        layoutIds.put(R.layout.tripadvisor_tab_calender_view, 385);
        layoutIds.put(R.layout.tripadvisor_tab_review_head, 386);
        layoutIds.put(R.layout.trip_details_enabled_customerchallenge, 387);
        layoutIds.put(R.layout.trip_details_year_title_layout, 388);
        layoutIds.put(R.layout.trip_info_template, 389);
        layoutIds.put(R.layout.trips_details_head, 390);
        layoutIds.put(R.layout.trips_details_header_status, 391);
        layoutIds.put(R.layout.trips_details_header_status_retail, 392);
        layoutIds.put(R.layout.trips_details_hotelname, 393);
        layoutIds.put(R.layout.trips_details_hotelname_stars, 394);
        layoutIds.put(R.layout.trips_details_icons, 395);
        layoutIds.put(R.layout.trips_details_icons_share_more, 396);
        layoutIds.put(R.layout.trips_details_landing, 397);
        layoutIds.put(R.layout.trips_details_layout, 398);
        layoutIds.put(R.layout.trips_details_layout_past_trips_details, 399);
        layoutIds.put(R.layout.trips_details_more, 400);
        layoutIds.put(R.layout.trips_details_more_landing, 401);
        layoutIds.put(R.layout.trips_details_more_retail_landing, 402);
        layoutIds.put(R.layout.trips_details_more_tab, 403);
        layoutIds.put(R.layout.trips_details_more_tab_simple, 404);
        layoutIds.put(R.layout.trips_details_more_tab_simple_new_flow, 405);
        layoutIds.put(R.layout.trips_details_more_tab_simple_new_flow_for_deeplink, 406);
        layoutIds.put(R.layout.trips_details_more_tab_simple_new_flow_from_deeplink, 407);
        layoutIds.put(R.layout.trips_details_mp_container_with_filters, 408);
        layoutIds.put(R.layout.trips_details_rebook_tab, 409);
        layoutIds.put(R.layout.trips_details_share_tab, 410);
        layoutIds.put(R.layout.view_about_city, 411);
    }

    /**
     * These ids are private to this mapper and numbered densely from 1, in alphabetical order of
     * layout name. They must stay distinct compile-time constants because createBinding1To50 uses them as case
     * labels; a duplicate value would not compile. A new layout needs the next free number (51)
     * and its own case, or createBinding1To50 returns null for it.
     */
    private static final int LAYOUT_ABOUTHOTELHEALTHANDHYGIENE = 1;

    /**
     * Value 2 follows from sorting. The keys about_hotel_health_and_hygiene_0 and
     * about_hotel_health_qualifications_0 first differ at a versus q, so hygiene takes 1 and this
     * layout takes 2. INTERNAL_LAYOUT_IDS gives R.layout.about_hotel_health_qualifications the
     * same number at start-up, and only that agreement lets getDataBinder reach the case that
     * builds AboutHotelHealthQualificationsBinding.
     */
    private static final int LAYOUT_ABOUTHOTELHEALTHQUALIFICATIONS = 2;

    /**
     * The names split after about_hotel_ at h versus m, so both health layouts come before this
     * one and it takes 3. A root tagged layout/about_hotel_measures_layout_0 is then matched in
     * the third case of createBinding1To50.
     */
    private static final int LAYOUT_ABOUTHOTELMEASURESLAYOUT = 3;

    /**
     * about_hotel_measures_layout and about_hotel_qualification_text_layout differ at m versus q,
     * which puts this name fourth. Its case accepts the single tag
     * layout/about_hotel_qualification_text_layout_0 and throws for any other.
     */
    private static final int LAYOUT_ABOUTHOTELQUALIFICATIONTEXTLAYOUT = 4;

    /**
     * about_place_content follows every about_hotel_ name because h sorts before p after the
     * shared about_ prefix. It therefore closes the about_ block at 5, before the activity_ names
     * begin.
     */
    private static final int LAYOUT_ABOUTPLACECONTENT = 5;

    /**
     * This is the first activity_ name: about_ and activity_ differ at b versus c, so every about_
     * layout precedes it. activity_add_more_nights takes 6, and its case builds
     * ActivityAddMoreNightsBinding.
     */
    private static final int LAYOUT_ACTIVITYADDMORENIGHTS = 6;

    /**
     * activity_ad sorts before activity_au, which gives 7 to activity_aut_sig_p. Its case checks
     * layout/activity_aut_sig_p_0 and builds ActivityAutSigPBinding.
     */
    private static final int LAYOUT_ACTIVITYAUTSIGP = 7;

    /**
     * activity_contact_us follows activity_aut_sig_p because a sorts before c after the shared
     * activity_ prefix, so it takes 8.
     */
    private static final int LAYOUT_ACTIVITYCONTACTUS = 8;

    /**
     * activity_favourites takes 9. It and activity_filters differ at a versus i, which is why
     * favourites comes before filters.
     */
    private static final int LAYOUT_ACTIVITYFAVOURITES = 9;

    /**
     * activity_filters sits at 10, between favourites and force_update, because fa, fi and fo sort
     * in that order.
     */
    private static final int LAYOUT_ACTIVITYFILTERS = 10;

    /**
     * One number serves two tags here. idsByName holds a layout/ key and a layout-large-land/ key
     * for activity_force_update_app_layout, both with the same resource id. INTERNAL_LAYOUT_IDS
     * drops the folder part, so the two keys collapse into one name numbered 11. The case under
     * this constant then separates them by tag into ActivityForceUpdateAppLayoutLargeLandBinding
     * or ActivityForceUpdateAppLayoutBinding.
     */
    private static final int LAYOUT_ACTIVITYFORCEUPDATEAPPLAYOUT = 11;

    /**
     * As with 11, this number covers a layout/ tag and a layout-large-land/ tag. Within the shared
     * prefix activity_force_update_, app sorts before web, so the web layout takes 12.
     */
    private static final int LAYOUT_ACTIVITYFORCEUPDATEWEBLAYOUT = 12;

    /**
     * activity_hot_tab_p_hotel_error precedes activity_hp_layout because the characters after
     * activity_h are o and p, and o sorts first. That gives this layout 13.
     */
    private static final int LAYOUT_ACTIVITYHOTTABPHOTELERROR = 13;

    /**
     * activity_hp_layout_0 takes 14, ahead of its visual language sibling, because after the
     * common activity_hp_layout_ the digit 0 sorts before the letter v.
     */
    private static final int LAYOUT_ACTIVITYHPLAYOUT = 14;

    /**
     * The _visual_language layout is a separate layout with its own resource id, not a folder
     * variant. It therefore gets its own number, 15, its own case, and its own binding class,
     * ActivityHpLayoutVisualLanguageBinding.
     */
    private static final int LAYOUT_ACTIVITYHPLAYOUTVISUALLANGUAGE = 15;

    /**
     * activity_merch_deals takes 16, because after activity_merch_ the d of deals sorts before the
     * s of sale.
     */
    private static final int LAYOUT_ACTIVITYMERCHDEALS = 16;

    /**
     * activity_merch_sale has a layout/ tag and a layout-w768dp/ tag that share one resource id
     * and therefore this one number, 17. The tag alone decides between
     * ActivityMerchSaleW768dpBinding and ActivityMerchSaleBinding.
     */
    private static final int LAYOUT_ACTIVITYMERCHSALE = 17;

    /**
     * activity_merch_sale_terms_and_conditions follows activity_merch_sale because the sorted keys
     * keep the _0 suffix. activity_merch_sale_0 and activity_merch_sale_terms_and_conditions_0
     * differ at 0 versus t, and digits sort before letters, so this layout takes 18.
     */
    private static final int LAYOUT_ACTIVITYMERCHSALETERMSANDCONDITIONS = 18;

    /**
     * activity_more_page_layout takes 19, after both merch names, because me sorts before mo.
     */
    private static final int LAYOUT_ACTIVITYMOREPAGELAYOUT = 19;

    /**
     * activity_neighborhood takes 20. Since ne sorts before no, it precedes activity_notification.
     */
    private static final int LAYOUT_ACTIVITYNEIGHBORHOOD = 20;

    /**
     * activity_notification's layout/ and layout-w600dp/ tags collapse into 21. Its case checks
     * the layout/ tag first. Each check is an exact string match and a tag can match at most one
     * of them, so the order of the two checks never changes which binding is built.
     */
    private static final int LAYOUT_ACTIVITYNOTIFICATION = 21;

    /**
     * activity_onboard_notification takes 22. Every activity_n name precedes the activity_o names,
     * and within onboard_ the n of notification sorts before the r of rewards.
     */
    private static final int LAYOUT_ACTIVITYONBOARDNOTIFICATION = 22;

    /**
     * activity_onboard_rewards takes 23 and closes the activity_o names; the activity_pdp_ names
     * start at 24.
     */
    private static final int LAYOUT_ACTIVITYONBOARDREWARDS = 23;

    /**
     * activity_pdp_allrooms is the first activity_pdp_ name, because after that prefix a sorts
     * before g, h, l, m and p. It takes 24.
     */
    private static final int LAYOUT_ACTIVITYPDPALLROOMS = 24;

    /**
     * activity_pdp_guest_reviews_subpage takes 25, between allrooms and hybrid_booking_layout,
     * because a, g and h sort in that order.
     */
    private static final int LAYOUT_ACTIVITYPDPGUESTREVIEWSSUBPAGE = 25;

    /**
     * activity_pdp_hybrid_booking_layout takes 26. Since h sorts before l, it precedes
     * activity_pdp_layout.
     */
    private static final int LAYOUT_ACTIVITYPDPHYBRIDBOOKINGLAYOUT = 26;

    /**
     * activity_pdp_layout takes 27, because after activity_pdp_ its l sorts before the m of
     * map_subpage and the p of the activity_pdp_p_ names.
     */
    private static final int LAYOUT_ACTIVITYPDPLAYOUT = 27;

    /**
     * activity_pdp_map_subpage takes 28. It is the last activity_pdp_ name before the
     * activity_pdp_p_ group, since m sorts before p.
     */
    private static final int LAYOUT_ACTIVITYPDPMAPSUBPAGE = 28;

    /**
     * activity_pdp_p_abouthotel_layout opens the activity_pdp_p_ group at 29, because a precedes
     * g, m, p and t after that prefix.
     */
    private static final int LAYOUT_ACTIVITYPDPPABOUTHOTELLAYOUT = 29;

    /**
     * activity_pdp_p_gallery_layout takes 30. The tablet gallery is a separate layout name and
     * sorts later, at 34, because t follows g, m and p.
     */
    private static final int LAYOUT_ACTIVITYPDPPGALLERYLAYOUT = 30;

    /**
     * activity_pdp_p_more_room_info takes 31 and sits ahead of mrp_cancellation_policy, because
     * after m the o sorts before r.
     */
    private static final int LAYOUT_ACTIVITYPDPPMOREROOMINFO = 31;

    /**
     * activity_pdp_p_mrp_cancellation_policy takes 32. Suppose a layout named activity_pdp_p_n
     * were added to idsByName: price_breakdown and every later layout would shift up by one at
     * start-up, and each hand-written case label from here on would have to move with them.
     */
    private static final int LAYOUT_ACTIVITYPDPPMRPCANCELLATIONPOLICY = 32;

    /**
     * activity_pdp_p_price_breakdown takes 33, between mrp_cancellation_policy and
     * tablet_gallery_layout, because m, p and t sort in that order.
     */
    private static final int LAYOUT_ACTIVITYPDPPPRICEBREAKDOWN = 33;

    /**
     * activity_pdp_p_tablet_gallery_layout takes 34 and is the last activity_pdp_ name.
     * activity_pd sorts before activity_pr, so the privacy layouts follow it.
     */
    private static final int LAYOUT_ACTIVITYPDPPTABLETGALLERYLAYOUT = 34;

    /**
     * activity_privacy_ccpa_do_not_sell_my_personal_information_screen takes 35. Within
     * activity_privacy_, c sorts before g, so it precedes both gdpr layouts.
     */
    private static final int LAYOUT_ACTIVITYPRIVACYCCPADONOTSELLMYPERSONALINFORMATIONSCREEN = 35;

    /**
     * activity_privacy_gdpr_manage_settings_activity takes 36, because manage sorts before splash
     * at m versus s.
     */
    private static final int LAYOUT_ACTIVITYPRIVACYGDPRMANAGESETTINGSACTIVITY = 36;

    /**
     * activity_privacy_gdpr_splash_screen takes 37 and closes the activity_privacy_ block.
     */
    private static final int LAYOUT_ACTIVITYPRIVACYGDPRSPLASHSCREEN = 37;

    /**
     * activity_refundable_deposit_tooltip takes 38. activity_pr sorts before activity_re, and ref
     * sorts before res.
     */
    private static final int LAYOUT_ACTIVITYREFUNDABLEDEPOSITTOOLTIP = 38;

    /**
     * activity_reservation_sign_in takes 39, before activity_room_select because e sorts before o.
     */
    private static final int LAYOUT_ACTIVITYRESERVATIONSIGNIN = 39;

    /**
     * activity_room_select takes 40 and is the last activity_r name.
     */
    private static final int LAYOUT_ACTIVITYROOMSELECT = 40;

    /**
     * activity_segment_select_activity takes 41. Since seg sorts before ser, it precedes the
     * ser_for_p and ser_res_p layouts.
     */
    private static final int LAYOUT_ACTIVITYSEGMENTSELECTACTIVITY = 41;

    /**
     * activity_ser_for_p_base_activity_layout takes 42. Within activity_ser_, f sorts before r, so
     * both ser_for_p names come before the ser_res_p names.
     */
    private static final int LAYOUT_ACTIVITYSERFORPBASEACTIVITYLAYOUT = 42;

    /**
     * activity_ser_for_p_visual_language_layout takes 43, after base_activity_layout because b
     * sorts before v.
     */
    private static final int LAYOUT_ACTIVITYSERFORPVISUALLANGUAGELAYOUT = 43;

    /**
     * activity_ser_res_p_filter_page_layout takes 44 for both its layout/ tag and its
     * layout-sw600dp/ tag. Its case picks ActivitySerResPFilterPageLayoutBinding or
     * ActivitySerResPFilterPageLayoutSw600dpBinding by tag.
     */
    private static final int LAYOUT_ACTIVITYSERRESPFILTERPAGELAYOUT = 44;

    /**
     * activity_ser_res_p_layout takes 45, because after activity_ser_res_p_ the f of filter sorts
     * before the l of layout. Its layout-sw600dp/ and layout/ tags share this number.
     */
    private static final int LAYOUT_ACTIVITYSERRESPLAYOUT = 45;

    /**
     * activity_sort_activity takes 46. Since se sorts before so, every activity_se name precedes
     * it.
     */
    private static final int LAYOUT_ACTIVITYSORTACTIVITY = 46;

    /**
     * activity_sort_order_info_page takes 47, after sort_activity because a sorts before o.
     */
    private static final int LAYOUT_ACTIVITYSORTORDERINFOPAGE = 47;

    /**
     * activity_tab_hot_det_p_hotel_error takes 48. activity_ta sorts before activity_tr, so it
     * precedes the travel_guide and trp layouts.
     */
    private static final int LAYOUT_ACTIVITYTABHOTDETPHOTELERROR = 48;

    /**
     * activity_travel_guide_getting_there takes 49. Its key activity_travel_guide_getting_there_0
     * ends in 0, and 0 sorts before the s of the _section sibling.
     */
    private static final int LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERE = 49;

    /**
     * activity_travel_guide_getting_there_section takes 50, the highest number createBinding1To50
     * handles. The next name, activity_travel_guide_hub_main, is handled as the bare literal case
     * 51 in createBinding51To100 rather than through a named constant.
     */
    private static final int LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERESECTION = 50;

    // Picks the generated binding for a layout id from the root view's tag; null for ids outside 1..50.
    private final ViewDataBinding createBinding1To50(DataBindingComponent component, View view, int layoutId, Object tag) {
      // The switch is on the dense internal number, not on the R.layout value. getDataBinder calls
      // this method only when (number - 1) / 50 is 0, that is, for numbers 1 to 50.
      switch(layoutId) {
        // Each case makes one tag check. equals is called on the literal, so a tag that is not a
        // String, such as an Integer, compares false and reaches the throw instead of failing with
        // a cast error.
        case  LAYOUT_ABOUTHOTELHEALTHANDHYGIENE: {
          if ("layout/about_hotel_health_and_hygiene_0".equals(tag)) {
            // The constructor receives the component and the same root view whose tag was just
            // checked; the case reads nothing from the view except its tag.
            return new AboutHotelHealthAndHygieneBinding(component, view);
          }
          // A known number with the wrong tag is treated as an error, not a miss. The throw keeps
          // the switch from reaching the final return null, and the message concatenates the
          // received tag, so a non-String tag is printed through its toString.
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
        // Two tags map to one number here. The layout-large-land/ check runs first, but both
        // checks are exact matches, so swapping them changes nothing. A tag from a folder that is
        // not listed, such as layout-land/activity_force_update_app_layout_0, reaches the throw.
        case  LAYOUT_ACTIVITYFORCEUPDATEAPPLAYOUT: {
          if ("layout-large-land/activity_force_update_app_layout_0".equals(tag)) {
            return new ActivityForceUpdateAppLayoutLargeLandBinding(component, view);
          }
          // The plain layout/ tag builds the default binding. Both tags give the same resource id
          // in idsByName, so the tag is the only thing that tells the two binding classes apart.
          if ("layout/activity_force_update_app_layout_0".equals(tag)) {
            return new ActivityForceUpdateAppLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update_app_layout is invalid. Received: " + tag);
        }
        // This case follows the same two-folder pattern as case 11, for the web layout: the
        // large-land tag is checked first, then the layout/ tag, and anything else throws.
        case  LAYOUT_ACTIVITYFORCEUPDATEWEBLAYOUT: {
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
        // activity_merch_sale is the only layout among 1 to 50 with a layout-w768dp/ variant; that
        // tag builds ActivityMerchSaleW768dpBinding.
        case  LAYOUT_ACTIVITYMERCHSALE: {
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
        // Here the default tag is tested before the layout-w600dp/ tag, the opposite order from
        // case 17. This has no effect, because each tag matches at most one branch.
        case  LAYOUT_ACTIVITYNOTIFICATION: {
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
        // Cases 44 and 45 are the only layouts in this block with layout-sw600dp/ variants. Here
        // the sw600dp tag builds ActivitySerResPFilterPageLayoutSw600dpBinding.
        case  LAYOUT_ACTIVITYSERRESPFILTERPAGELAYOUT: {
          if ("layout/activity_ser_res_p_filter_page_layout_0".equals(tag)) {
            return new ActivitySerResPFilterPageLayoutBinding(component, view);
          }
          if ("layout-sw600dp/activity_ser_res_p_filter_page_layout_0".equals(tag)) {
            return new ActivitySerResPFilterPageLayoutSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ser_res_p_filter_page_layout is invalid. Received: " + tag);
        }
        // For activity_ser_res_p_layout the sw600dp tag is tested first and builds
        // ActivitySerResPLayoutSw600dpBinding; the layout/ tag builds
        // ActivitySerResPLayoutBinding.
        case  LAYOUT_ACTIVITYSERRESPLAYOUT: {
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
        // This is the last case of the block. getDataBinder routes 51 and higher to other methods,
        // because (51 - 1) / 50 is 1, so a case numbered above 50 added here would never be
        // reached.
        case  LAYOUT_ACTIVITYTRAVELGUIDEGETTINGTHERESECTION: {
          if ("layout/activity_travel_guide_getting_there_section_0".equals(tag)) {
            return new ActivityTravelGuideGettingThereSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_guide_getting_there_section is invalid. Received: " + tag);
        }
      }
      // This line is reached only when the number matches no case; every matched case returns or
      // throws before it.
      return null;
    }

    /**
     * Maps a layout id and its inflated root view to the matching binding class. Each id has its own
     * case, and each case accepts only the tag string or strings listed for that id. Adding a layout
     * variant therefore means adding both a tag check and the binding class it returns.
     */
    // Builds the binding for layout ids 51 to 100 after checking the root view's tag.
    private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int type, Object tag) {
        // The case labels here are bare integers rather than named constants, so they must be
        // checked against the sorted name order by hand. For example, 51 is
        // activity_travel_guide_hub_main and 100 is
        // hp_completed_reservation_card_item_visual_language.
        switch(type) {
            // activity_travel_guide_hub_main takes 51 because, after activity_travel_guide_, the g
            // of getting_there sorts before the h of hub.
            case 51:
                // Without braces the if guards only the return. The throw on the next statement
                // runs whenever the tag differs, so no case falls through into the next label.
                if ("layout/activity_travel_guide_hub_main_0".equals(tag))
                    return new ActivityTravelGuideHubMainBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_travel_guide_hub_main is invalid. Received: " + tag);
            // activity_travel_guide_map_layout takes 52, after hub_main because h sorts before m.
            // poi_details and poi_list follow at 53 and 54, because d sorts before l.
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
            // activity_trip_planner takes 55. activity_tra sorts before activity_tri, and
            // activity_tri sorts before activity_trp at i versus p.
            case 55:
                if ("layout/activity_trip_planner_0".equals(tag))
                    return new ActivityTripPlannerBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trip_planner is invalid. Received: " + tag);
            // activity_trp_det_map_subpage opens the activity_trp_ names at 56. Within trp_det_,
            // map, offline and page sort in that order, giving 56, 57 and 58.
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
            // activity_trp_lis_p_layout takes 59, after the trp_det_ names because d sorts before
            // l.
            case 59:
                if ("layout/activity_trp_lis_p_layout_0".equals(tag))
                    return new ActivityTrpLisPLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trp_lis_p_layout is invalid. Received: " + tag);
            // activity_trp_subpage_container has a layout/ tag and a layout-sw600dp/ tag. The
            // default tag is tried first, and the sw600dp tag builds
            // ActivityTrpSubpageContainerSw600dpBinding.
            case 60:
                if ("layout/activity_trp_subpage_container_0".equals(tag))
                    return new ActivityTrpSubpageContainerBinding(component, view);
                if ("layout-sw600dp/activity_trp_subpage_container_0".equals(tag))
                    return new ActivityTrpSubpageContainerSw600dpBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_trp_subpage_container is invalid. Received: " + tag);
            // The activity_web_p_ names follow activity_trp_ because t sorts before w.
            // with_collapsible_toolbar takes 61, ahead of with_navbar at 62, because c sorts
            // before n.
            case 61:
                if ("layout/activity_web_p_embeddedbrowser_with_collapsible_toolbar_0".equals(tag))
                    return new ActivityWebPEmbeddedbrowserWithCollapsibleToolbarBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_web_p_embeddedbrowser_with_collapsible_toolbar is invalid. Received: " + tag);
            case 62:
                if ("layout/activity_web_p_embeddedbrowser_with_navbar_0".equals(tag))
                    return new ActivityWebPEmbeddedbrowserWithNavbarBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_web_p_embeddedbrowser_with_navbar is invalid. Received: " + tag);
            // booking_form_title takes 63. It is the first name that does not start with
            // activity_, because a sorts before b.
            case 63:
                if ("layout/booking_form_title_0".equals(tag))
                    return new BookingFormTitleBinding(component, view);
                throw new IllegalArgumentException("The tag for booking_form_title is invalid. Received: " + tag);
            // bullet_point_item_visual_language takes 64, ahead of the bulleted_ names. The names
            // agree through bullet and then differ at underscore versus e, and underscore sorts
            // before lowercase letters.
            case 64:
                if ("layout/bullet_point_item_visual_language_0".equals(tag))
                    return new BulletPointItemVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for bullet_point_item_visual_language is invalid. Received: " + tag);
            // bulleted_list_item_0 takes 65 and bulleted_list_item_with_padding_0 takes 66,
            // because 0 sorts before w.
            case 65:
                if ("layout/bulleted_list_item_0".equals(tag))
                    return new BulletedListItemBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_item is invalid. Received: " + tag);
            case 66:
                if ("layout/bulleted_list_item_with_padding_0".equals(tag))
                    return new BulletedListItemWithPaddingBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_item_with_padding is invalid. Received: " + tag);
            // bulleted_list_with_title takes 67, after both bulleted_list_item names because i
            // sorts before w.
            case 67:
                if ("layout/bulleted_list_with_title_0".equals(tag))
                    return new BulletedListWithTitleBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_with_title is invalid. Received: " + tag);
            case 68:
                if ("layout/bulleted_list_with_title_with_padding_0".equals(tag))
                    return new BulletedListWithTitleWithPaddingBinding(component, view);
                throw new IllegalArgumentException("The tag for bulleted_list_with_title_with_padding is invalid. Received: " + tag);
            // card_section_separator takes 69 and card_separator takes 70, because sec and sep
            // differ at c versus p.
            case 69:
                if ("layout/card_section_separator_0".equals(tag))
                    return new CardSectionSeparatorBinding(component, view);
                throw new IllegalArgumentException("The tag for card_section_separator is invalid. Received: " + tag);
            case 70:
                if ("layout/card_separator_0".equals(tag))
                    return new CardSeparatorBinding(component, view);
                throw new IllegalArgumentException("The tag for card_separator is invalid. Received: " + tag);
            // check_in_bulleted_row takes 71. The three check_in_ names sort ahead of
            // checkbox_component at 74, because check_ and checkb differ at underscore versus b.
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
            // checkbox_component takes 74 and ends the ch names; cleanliness_card_layout follows
            // at 75 because h sorts before l.
            case 74:
                if ("layout/checkbox_component_0".equals(tag))
                    return new CheckboxComponentBinding(component, view);
                throw new IllegalArgumentException("The tag for checkbox_component is invalid. Received: " + tag);
            case 75:
                if ("layout/cleanliness_card_layout_0".equals(tag))
                    return new CleanlinessCardLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for cleanliness_card_layout is invalid. Received: " + tag);
            // common_date takes 76 and its visual language sibling 77. Then covid_banner_content
            // takes 78, because com sorts before cov.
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
            // dialog_chatbot_information takes 80 and opens the d names.
            case 80:
                if ("layout/dialog_chatbot_information_0".equals(tag))
                    return new DialogChatbotInformationBinding(component, view);
                throw new IllegalArgumentException("The tag for dialog_chatbot_information is invalid. Received: " + tag);
            // drive_direct_notification_local_item_with_button takes 81, before
            // drivedirect_local_notification_detail, because drive_ and drived differ at
            // underscore versus d.
            case 81:
                if ("layout/drive_direct_notification_local_item_with_button_0".equals(tag))
                    return new DriveDirectNotificationLocalItemWithButtonBinding(component, view);
                throw new IllegalArgumentException("The tag for drive_direct_notification_local_item_with_button is invalid. Received: " + tag);
            // drivedirect_local_notification_detail tests its layout-w600dp/ tag first, building
            // DrivedirectLocalNotificationDetailW600dpBinding. The layout/ tag builds
            // DrivedirectLocalNotificationDetailBinding.
            case 82:
                if ("layout-w600dp/drivedirect_local_notification_detail_0".equals(tag))
                    return new DrivedirectLocalNotificationDetailW600dpBinding(component, view);
                if ("layout/drivedirect_local_notification_detail_0".equals(tag))
                    return new DrivedirectLocalNotificationDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for drivedirect_local_notification_detail is invalid. Received: " + tag);
            // emergency_alert_link takes 83 and its visual language sibling 84, because 0 sorts
            // before v after the shared prefix.
            case 83:
                if ("layout/emergency_alert_link_0".equals(tag))
                    return new EmergencyAlertLinkBinding(component, view);
                throw new IllegalArgumentException("The tag for emergency_alert_link is invalid. Received: " + tag);
            case 84:
                if ("layout/emergency_alert_link_visual_language_0".equals(tag))
                    return new EmergencyAlertLinkVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for emergency_alert_link_visual_language is invalid. Received: " + tag);
            // favourites_get_started_layout_visual_language takes 85. get, header and item sort in
            // that order within favourites_, giving 85, 86 and 87.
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
            // filter_item takes 88 and filter_toolbar_layout 89, because i sorts before t after
            // filter_.
            case 88:
                if ("layout/filter_item_0".equals(tag))
                    return new FilterItemBinding(component, view);
                throw new IllegalArgumentException("The tag for filter_item is invalid. Received: " + tag);
            case 89:
                if ("layout/filter_toolbar_layout_0".equals(tag))
                    return new FilterToolbarLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for filter_toolbar_layout is invalid. Received: " + tag);
            // free_cancellation_layout takes 90, between filter_ and full_divider, because i, r
            // and u sort in that order.
            case 90:
                if ("layout/free_cancellation_layout_0".equals(tag))
                    return new FreeCancellationLayoutBinding(component, view);
                throw new IllegalArgumentException("The tag for free_cancellation_layout is invalid. Received: " + tag);
            case 91:
                if ("layout/full_divider_0".equals(tag))
                    return new FullDividerBinding(component, view);
                throw new IllegalArgumentException("The tag for full_divider is invalid. Received: " + tag);
            // guest_reviews_hcom_rating_bar_row opens the guest_reviews_ names at 92. The loader
            // and section_header follow at 94 and 95, because h, l and s sort in that order.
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
            // hp_completed_reservation_card_details takes 96 and is the first hp_ name, since g
            // sorts before h.
            case 96:
                if ("layout/hp_completed_reservation_card_details_0".equals(tag))
                    return new HpCompletedReservationCardDetailsBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_details is invalid. Received: " + tag);
            case 97:
                if ("layout/hp_completed_reservation_card_details_visual_language_0".equals(tag))
                    return new HpCompletedReservationCardDetailsVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_details_visual_language is invalid. Received: " + tag);
            // hp_completed_reservation_card_footer_visual_language takes 98, after the details
            // layouts because d sorts before f.
            case 98:
                if ("layout/hp_completed_reservation_card_footer_visual_language_0".equals(tag))
                    return new HpCompletedReservationCardFooterVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_footer_visual_language is invalid. Received: " + tag);
            // hp_completed_reservation_card_item tests its layout-w768dp/ tag first, building
            // HpCompletedReservationCardItemW768dpBinding; the layout/ tag builds
            // HpCompletedReservationCardItemBinding.
            case 99:
                if ("layout-w768dp/hp_completed_reservation_card_item_0".equals(tag))
                    return new HpCompletedReservationCardItemW768dpBinding(component, view);
                if ("layout/hp_completed_reservation_card_item_0".equals(tag))
                    return new HpCompletedReservationCardItemBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_item is invalid. Received: " + tag);
            // Case 100 is the last one here; the next name,
            // hp_completed_reservation_card_reservation_details, is handled as 101 by
            // createBinding101To150.
            case 100:
                if ("layout/hp_completed_reservation_card_item_visual_language_0".equals(tag))
                    return new HpCompletedReservationCardItemVisualLanguageBinding(component, view);
                throw new IllegalArgumentException("The tag for hp_completed_reservation_card_item_visual_language is invalid. Received: " + tag);
        }
        // This line is reached only for a number with no case; getDataBinder sends only 51 to 100
        // here.
        return null;
    }

    /*
     * Picks a binding for a layout id: checks the tag against the expected layout names
     * and returns the matching binding, or null when the id is unknown.
     */
  private static final int LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILS = 101;

  /**
   * hp_completed_reservation_card_reservation_details_visual_language takes 102, after its plain
   * sibling at 101 because 0 sorts before v.
   */
  private static final int LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILSVISUALLANGUAGE = 102;

  /**
   * hp_completed_reservations_module takes 103, after every hp_completed_reservation_card name,
   * because reservation_ and reservations differ at underscore versus s, and underscore sorts
   * first.
   */
  private static final int LAYOUT_HPCOMPLETEDRESERVATIONSMODULE = 103;

  /**
   * The visual language module takes 104, because hp_completed_reservations_module_0 sorts before
   * hp_completed_reservations_module_visual_language_0 at 0 versus v.
   */
  private static final int LAYOUT_HPCOMPLETEDRESERVATIONSMODULEVISUALLANGUAGE = 104;

  /**
   * hp_covid_banner_module takes 105, because hp_com and hp_cov differ at m versus v.
   */
  private static final int LAYOUT_HPCOVIDBANNERMODULE = 105;

  private static final int LAYOUT_HPCOVIDBANNERMODULEVISUALLANGUAGE = 106;

  /**
   * hp_credit_card_module takes 107 for both its layout/ tag and its layout-sw600dp/ tag, because
   * hp_co sorts before hp_cr.
   */
  private static final int LAYOUT_HPCREDITCARDMODULE = 107;

  /**
   * hp_current_reservation_card_details takes 108. hp_cr sorts before hp_cu, so credit_card
   * precedes every current_ name.
   */
  private static final int LAYOUT_HPCURRENTRESERVATIONCARDDETAILS = 108;

  /**
   * hp_current_reservation_card_item takes 109, shared by its layout/ and layout-w768dp/ tags,
   * because details sorts before item at d versus i.
   */
  private static final int LAYOUT_HPCURRENTRESERVATIONCARDITEM = 109;

  /**
   * hp_current_reservation_card_reservation_details takes 110, because item and reservation differ
   * at i versus r.
   */
  private static final int LAYOUT_HPCURRENTRESERVATIONCARDRESERVATIONDETAILS = 110;

  /**
   * hp_current_reservations_module takes 111. It follows the reservation_card names because
   * underscore sorts before s, the same rule that orders 101 to 104.
   */
  private static final int LAYOUT_HPCURRENTRESERVATIONSMODULE = 111;

  /**
   * hp_hcom_rewards_emphasised_sign_in_bottom_layout takes 112. Every hp_c name precedes hp_h, and
   * within hp_hcom_rewards_ the e of emphasised sorts first.
   */
  private static final int LAYOUT_HPHCOMREWARDSEMPHASISEDSIGNINBOTTOMLAYOUT = 112;

  /**
   * hp_hcom_rewards_free_night takes 113, after emphasised because e sorts before f.
   */
  private static final int LAYOUT_HPHCOMREWARDSFREENIGHT = 113;

  private static final int LAYOUT_HPHCOMREWARDSFREENIGHTVISUALLANGUAGE = 114;

  /**
   * hp_hcom_rewards_module_signed_in takes 115, after free_night because f sorts before m.
   */
  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDIN = 115;

  /**
   * hp_hcom_rewards_module_signed_in_visual_language takes 116. Both signed_in names precede
   * signed_out because, after signed_, i sorts before o.
   */
  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDINVISUALLANGUAGE = 116;

  /**
   * hp_hcom_rewards_module_signed_out takes 117 for its layout/ and layout-w768dp/ tags.
   */
  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDOUT = 117;

  private static final int LAYOUT_HPHCOMREWARDSMODULESIGNEDOUTVISUALLANGUAGE = 118;

  /**
   * hp_hcom_rewards_nights_layout takes 119, because module sorts before nights at m versus n.
   */
  private static final int LAYOUT_HPHCOMREWARDSNIGHTSLAYOUT = 119;

  /**
   * hp_hcom_rewards_nights_visual_language_layout takes 120, because nights_l and nights_v differ
   * at l versus v.
   */
  private static final int LAYOUT_HPHCOMREWARDSNIGHTSVISUALLANGUAGELAYOUT = 120;

  /**
   * hp_header takes 121, after every hp_hcom_ name because hc and he differ at c versus e.
   */
  private static final int LAYOUT_HPHEADER = 121;

  private static final int LAYOUT_HPHEADERVISUALLANGUAGE = 122;

  /**
   * hp_marketing_campaign_bulleted_list_item takes 123. Within hp_marketing_campaign_, bulleted,
   * module and text sort in that order.
   */
  private static final int LAYOUT_HPMARKETINGCAMPAIGNBULLETEDLISTITEM = 123;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNBULLETEDLISTITEMVISUALLANGUAGE = 124;

  /**
   * hp_marketing_campaign_module takes 125, and both its layout/ tag and its layout-w768dp/ tag
   * resolve here.
   */
  private static final int LAYOUT_HPMARKETINGCAMPAIGNMODULE = 125;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNMODULEVISUALLANGUAGE = 126;

  /**
   * hp_marketing_campaign_text_content takes 127 and its visual language sibling takes 128.
   */
  private static final int LAYOUT_HPMARKETINGCAMPAIGNTEXTCONTENT = 127;

  private static final int LAYOUT_HPMARKETINGCAMPAIGNTEXTCONTENTVISUALLANGUAGE = 128;

  /**
   * hp_need_a_hotel_module takes 129, because hp_nee sorts before hp_new at e versus w.
   */
  private static final int LAYOUT_HPNEEDAHOTELMODULE = 129;

  private static final int LAYOUT_HPNEEDAHOTELMODULEVISUALLANGUAGE = 130;

  /**
   * hp_new_app_downloader_content takes 131, before module at 133 because c sorts before m.
   */
  private static final int LAYOUT_HPNEWAPPDOWNLOADERCONTENT = 131;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERCONTENTVISUALLANGUAGE = 132;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERMODULE = 133;

  private static final int LAYOUT_HPNEWAPPDOWNLOADERMODULEVISUALLANGUAGE = 134;

  /**
   * hp_new_app_downloader_signed_out_find_out_more takes 135, after the module names because m
   * sorts before s.
   */
  private static final int LAYOUT_HPNEWAPPDOWNLOADERSIGNEDOUTFINDOUTMORE = 135;

  /**
   * The constant's name reads HPP, but the layout is hp_p_recent_search_item_visual_language. It
   * takes 136 ahead of every hp_recent_ name because hp_p sorts before hp_r.
   */
  private static final int LAYOUT_HPPRECENTSEARCHITEMVISUALLANGUAGE = 136;

  /**
   * hp_recent_hotels_item takes 137. Within hp_recent_, hotels sorts before searches, and item
   * sorts before module.
   */
  private static final int LAYOUT_HPRECENTHOTELSITEM = 137;

  private static final int LAYOUT_HPRECENTHOTELSITEMVISUALLANGUAGE = 138;

  private static final int LAYOUT_HPRECENTHOTELSMODULE = 139;

  private static final int LAYOUT_HPRECENTHOTELSMODULEVISUALLANGUAGE = 140;

  /**
   * hp_recent_searches_item takes 141, after the four hp_recent_hotels_ names because h sorts
   * before s.
   */
  private static final int LAYOUT_HPRECENTSEARCHESITEM = 141;

  private static final int LAYOUT_HPRECENTSEARCHESITEMVISUALLANGUAGE = 142;

  private static final int LAYOUT_HPRECENTSEARCHESMODULE = 143;

  private static final int LAYOUT_HPRECENTSEARCHESMODULEVISUALLANGUAGE = 144;

  /**
   * hp_reservation_va_content takes 145, because hp_rec sorts before hp_res at c versus s.
   */
  private static final int LAYOUT_HPRESERVATIONVACONTENT = 145;

  /**
   * hp_slim_reservation_module takes 146 for both its layout/ tag and its layout-w768dp/ tag.
   */
  private static final int LAYOUT_HPSLIMRESERVATIONMODULE = 146;

  /**
   * hp_slim_reservation_module_content takes 147, because module_0 and module_c differ at 0 versus
   * c.
   */
  private static final int LAYOUT_HPSLIMRESERVATIONMODULECONTENT = 147;

  private static final int LAYOUT_HPSLIMRESERVATIONMODULECONTENTVISUALLANGUAGE = 148;

  /**
   * hp_slim_reservation_module_visual_language takes 149, after both content names, because
   * module_c sorts before module_v.
   */
  private static final int LAYOUT_HPSLIMRESERVATIONMODULEVISUALLANGUAGE = 149;

  /**
   * hp_sqm_layout takes 150, because hp_sl and hp_sq differ at l versus q.
   */
  private static final int LAYOUT_HPSQMLAYOUT = 150;

  /**
   * This method covers 101 to 150, the hp_ layouts from
   * hp_completed_reservation_card_reservation_details to hp_sqm_layout. Many binding class names
   * here drop the hp_ prefix, for example HeaderBinding for hp_header, so only the tag string ties
   * a case to its layout.
   */
  private final ViewDataBinding createBinding101To150(DataBindingComponent dataBindingComponent, View root, int layoutId, Object tag) {
    switch (layoutId) {
	// Case 101 pairs the tag layout/hp_completed_reservation_card_reservation_details_0 with
	// CompletedReservationCardDetailsBinding. Case 96, for hp_completed_reservation_card_details,
	// builds HpCompletedReservationCardDetailsBinding. The case number and the tag, not the class
	// name, decide which class a view receives.
	case LAYOUT_HPCOMPLETEDRESERVATIONCARDRESERVATIONDETAILS: {
		if ("layout/hp_completed_reservation_card_reservation_details_0".equals(tag)) {
		        return new CompletedReservationCardDetailsBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_completed_reservation_card_reservation_details is invalid. Received: " + tag);
	}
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
	// hp_credit_card_module tests its layout/ tag first, and its layout-sw600dp/ tag builds
	// CreditCardModuleTabletBinding. In this block sw600dp appears only here; the other two-tag
	// layouts use layout-w768dp/.
	case LAYOUT_HPCREDITCARDMODULE: {
		if ("layout/hp_credit_card_module_0".equals(tag)) {
		        return new CreditCardModuleBinding(dataBindingComponent, root);
		}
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
	// hp_current_reservation_card_item tests its layout-w768dp/ tag first, building
	// CurrentReservationCardItemTabletBinding; the layout/ tag builds
	// CurrentReservationCardItemBinding.
	case LAYOUT_HPCURRENTRESERVATIONCARDITEM: {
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
	// For the emphasised sign-in layout the default tag is tested first, and the layout-w768dp/
	// tag builds HcomRewardsEmphasisedSignInBottomTabletBinding.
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
	// The signed_in module tests its w768dp tag first, building
	// HcomRewardsModuleSignedInTabletBinding, and falls back to the layout/ tag for
	// HcomRewardsModuleSignedInBinding.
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
	// The signed_out module mirrors case 115: the w768dp tag builds
	// HcomRewardsModuleSignedOutTabletBinding and the layout/ tag builds
	// HcomRewardsModuleSignedOutBinding.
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
	// hp_hcom_rewards_nights_layout checks its layout/ tag first, and its layout-w768dp/ tag
	// builds HcomRewardsNightsLayoutTabletBinding.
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
	// hp_marketing_campaign_module builds MarketingCampaignModuleTabletBinding for its
	// layout-w768dp/ tag and MarketingCampaignModuleBinding for its layout/ tag.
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
	// hp_need_a_hotel_module builds NeedAHotelModuleTabletBinding for its layout-w768dp/ tag and
	// NeedAHotelModuleBinding for its layout/ tag.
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
	// hp_new_app_downloader_module builds NewAppDownloaderModuleTabletBinding for its
	// layout-w768dp/ tag and NewAppDownloaderModuleBinding for its layout/ tag.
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
	// The layout name keeps its p_ segment, hp_p_recent_search_item_visual_language, while the
	// class RecentSearchItemVisualLanguageBinding does not. A mismatch between the tag and the
	// name in the message would make the error misleading but would not change which class is
	// built.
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
	// hp_slim_reservation_module builds SlimReservationModuleTabletBinding for its layout-w768dp/
	// tag and SlimReservationModuleBinding for its layout/ tag.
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
	// Case 150 closes the block. The next name, hp_travel_guide_module, sorts after hp_sqm_layout
	// because s precedes t, and it is handled as the literal 151 in createBinding151To200.
	case LAYOUT_HPSQMLAYOUT: {
		if ("layout/hp_sqm_layout_0".equals(tag)) {
		        return new SqmLayoutBinding(dataBindingComponent, root);
		}
		throw new IllegalArgumentException("The tag for hp_sqm_layout is invalid. Received: " + tag);
	}
      }
      // This line is reached only for a number with no case here; getDataBinder sends only 101 to
      // 150 to this method.
      return null;
  }

    /**
     * Each case pairs one layout id from 151 to 200 with one layout name, and the tag strings inside a
     * case may only use that name. Moving a tag string to another case would make views of that layout
     * fail with the wrong message or get the wrong binding class.
     */
  // Builds the binding for a layout id, checking that the view's tag names a known variant of that layout.
  private final ViewDataBinding createBinding151To200(DataBindingComponent component, View view,
      int artLayoutId, Object tag) {
    // The switch is on artLayoutId, the same dense number used elsewhere. The labels are literals
    // 151 to 200, running from hp_travel_guide_module to pdp_p_hero_card_hotel_name_layout.
    switch (artLayoutId) {
      // hp_travel_guide_module takes 151, after hp_sqm_layout because s sorts before t.
      case  151: {
        if ("layout/hp_travel_guide_module_0".equals(tag)) {
          return new HpTravelGuideModuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_travel_guide_module is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/hp_travel_guide_module_visual_language_0".equals(tag)) {
          return new HpTravelGuideModuleVisualLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_travel_guide_module_visual_language is invalid. Received: " + tag);
      }
      // hp_upcoming_reservation_card_details takes 153, because hp_t sorts before hp_u.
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
      // hp_upcoming_reservation_card_item tests its layout/ tag first, and its layout-w768dp/ tag
      // builds HpUpcomingReservationCardItemW768dpBinding.
      case  155: {
        if ("layout/hp_upcoming_reservation_card_item_0".equals(tag)) {
          return new HpUpcomingReservationCardItemBinding(component, view);
        }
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
      // hp_vaccine_campaign takes 160 and is the last hp_ name, because u sorts before v.
      case  160: {
        if ("layout/hp_vaccine_campaign_0".equals(tag)) {
          return new HpVaccineCampaignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hp_vaccine_campaign is invalid. Received: " + tag);
      }
      // ic_swipe_tooltip_layout takes 161, because hp_ and ic_ differ at h versus i.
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
      // local_notification_detail accepts four tags, tested in the order layout/,
      // layout-w1280dp-land/, layout-large-land/, layout-w1024dp-land/. Each test is an exact
      // match, so the order cannot favour one folder over another. A tag from a folder that is not
      // listed, such as layout-land/local_notification_detail_0, throws.
      case  163: {
        if ("layout/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailBinding(component, view);
        }
        // The w1280dp-land tag builds LocalNotificationDetailW1280dpLandBinding.
        if ("layout-w1280dp-land/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailW1280dpLandBinding(component, view);
        }
        // The large-land tag builds LocalNotificationDetailLargeLandBinding.
        if ("layout-large-land/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailLargeLandBinding(component, view);
        }
        // The w1024dp-land tag, the last one accepted, builds
        // LocalNotificationDetailW1024dpLandBinding; anything else reaches the throw below.
        if ("layout-w1024dp-land/local_notification_detail_0".equals(tag)) {
          return new LocalNotificationDetailW1024dpLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for local_notification_detail is invalid. Received: " + tag);
      }
      // marketing_campaing_layout takes 164, spelled as in the tag, because l sorts before m. The
      // spelling must match the layout name exactly or the equals check fails.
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
      // more_page_credit_card_row opens the more_page_ names at 168. credit, header, item, manage,
      // message and separator sort in that order, giving 168 to 173.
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
      // navbar_badge takes 174 and its visual language sibling takes 175; navigation_ follows,
      // because navb sorts before navi.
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
      // The NavigationBarLayout constructor takes a View array, so the single root is wrapped in a
      // one-element array. The View[] overload of getDataBinder builds the same class from the
      // caller's whole array.
      case  176: {
        if ("layout/navigation_bar_layout_0".equals(tag)) {
          return new NavigationBarLayout(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for navigation_bar_layout is invalid. Received: " + tag);
      }
      // Case 177 handles the visual language navigation bar the same way, with a one-element array
      // passed to NavigationBarLayoutVisualLanguage.
      case  177: {
        if ("layout/navigation_bar_layout_visual_language_0".equals(tag)) {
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
      // pdp_about_hotel takes 182, before pdp_about_this_property_paragraph because h sorts before
      // t after pdp_about_.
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
      // pdp_map_card takes 190 and pdp_map_card_content 191, because 0 sorts before c.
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
      // pdp_p_about_this_property_section opens the pdp_p_ names at 192, because pdp_m sorts
      // before pdp_p.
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
      // pdp_p_hero_card tests its layout-w600dp/ tag first, building PdpPHeroCardW600dpBinding.
      // The name pdp_p_hero_card_0 sorts before pdp_p_hero_card_about_this_hotel_layout_0 at 0
      // versus a, which gives 198 and 199.
      case  198: {
        if ("layout-w600dp/pdp_p_hero_card_0".equals(tag)) {
          return new PdpPHeroCardW600dpBinding(component, view);
        }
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
    // This line is reached only for a number with no case here; getDataBinder sends only 151 to
    // 200 to this method.
    return null;
  }

  /**
   * This method covers 201 to 250: the remaining pdp_p_hero_card_ layouts, the pdp_p_room_ and
   * pdp_subpage_ layouts, and the first ser_for_p_autosuggest_ items. Several binding classes here
   * drop the p_ part of the layout name, such as PdpHeroCardMoreDetailsBinding for
   * pdp_p_hero_card_more_details, so searching by class name will not find the tag.
   */
  private final ViewDataBinding createBinding201To250(DataBindingComponent component, View view, int layoutId, Object tag) {
    switch (layoutId) {
      // Case 201 follows 200 because, after pdp_p_hero_card_, hotel_name sorts before more_details
      // at h versus m.
      case 201: {
        if ("layout/pdp_p_hero_card_more_details_0".equals(tag)) {
          return new PdpHeroCardMoreDetailsBinding(component, view);
        }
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
      // pdp_p_hero_card_vrbo_badge_layout takes 208 and is the last hero card name;
      // pdp_p_map_card_footer follows because h sorts before m.
      case 208: {
        if ("layout/pdp_p_hero_card_vrbo_badge_layout_0".equals(tag)) {
          return new PdpHeroCardVrboBadgeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_hero_card_vrbo_badge_layout is invalid. Received: " + tag);
      }
      // pdp_p_map_card_footer is the only two-tag layout in this block. Its layout-w600dp/ tag is
      // tested first and builds PdpMapCardFooterW600dpBinding.
      case 209: {
        if ("layout-w600dp/pdp_p_map_card_footer_0".equals(tag)) {
          return new PdpMapCardFooterW600dpBinding(component, view);
        }
        // The plain layout/ tag builds PdpMapCardFooterBinding; any other tag, including another
        // width folder, reaches the throw.
        if ("layout/pdp_p_map_card_footer_0".equals(tag)) {
          return new PdpMapCardFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_map_card_footer is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/pdp_p_price_breakdown_item_0".equals(tag)) {
          return new PdpPriceBreakdownItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_p_price_breakdown_item is invalid. Received: " + tag);
      }
      // pdp_p_room_amenities opens the pdp_p_room_ names at 211, because pdp_p_price sorts before
      // pdp_p_room at p versus r.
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
      // pdp_room_list takes 227 and follows every pdp_p_ name, because pdp_p and pdp_r differ at p
      // versus r.
      case 227: {
        if ("layout/pdp_room_list_0".equals(tag)) {
          return new PdpRoomListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_room_list is invalid. Received: " + tag);
      }
      // pdp_room_list_no_room_available takes 228, because pdp_room_list_0 sorts before it at 0
      // versus n.
      case 228: {
        if ("layout/pdp_room_list_no_room_available_0".equals(tag)) {
          return new PdpRoomListNoRoomAvailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_room_list_no_room_available is invalid. Received: " + tag);
      }
      // pdp_rooms_bulleted_row takes 229, after both pdp_room_list names because pdp_room_ and
      // pdp_rooms differ at underscore versus s.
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
      // person_number_indicator takes 235, after every pdp_ name because pd sorts before pe.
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
      // ser_for_p_actionbar_search_field takes 239. segment_select_item_layout precedes it at 238,
      // because seg sorts before ser.
      case 239: {
        if ("layout/ser_for_p_actionbar_search_field_0".equals(tag)) {
          return new SerForPActionbarSearchFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_actionbar_search_field is invalid. Received: " + tag);
      }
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
      // Case 250 ends the block with the hotel item. The landmark item follows at 251 in
      // createBinding251To300, because h sorts before l.
      case 250: {
        if ("layout/ser_for_p_autosuggest_hotel_item_0".equals(tag)) {
          return new SerForPAutosuggestHotelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_hotel_item is invalid. Received: " + tag);
      }
    }
    // This line is reached only for a number with no case here; getDataBinder sends only 201 to
    // 250 to this method.
    return null;
  }

    /**
     * Resolves a layout index plus the tag on an inflated root view to the binding class generated for
     * that layout. The only lookup in this class is the tag check below, with no fallback to a guessed
     * class.
     */
  // Creates the binding for internal layout indices 251..300 after checking the root view's tag.
  private final ViewDataBinding createBinding251To300(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      // Case 251 continues the autosuggest items. Every binding class built in this block has a
      // name ending in Impl.
      case 251: {
        if ("layout/ser_for_p_autosuggest_landmark_item_0".equals(tag)) {
          return new SerForPAutosuggestLandmarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_landmark_item is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/ser_for_p_autosuggest_list_item_0".equals(tag)) {
          return new SerForPAutosuggestListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_for_p_autosuggest_list_item is invalid. Received: " + tag);
      }
      case 253: {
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
      // ser_for_p_autosuggest_visual_language takes 258, after every ser_for_p_autosuggest_ item
      // name because autosuggest_r sorts before autosuggest_v.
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
      // ser_model_indicator_layout takes 276, between ser_for_p_ and ser_res_p_ because f, m and r
      // sort in that order.
      case 276: {
        if ("layout/ser_model_indicator_layout_0".equals(tag)) {
          return new SerModelIndicatorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_model_indicator_layout is invalid. Received: " + tag);
      }
      // ser_res_p_actionbar_search_criteria_indicator, the first ser_res_p_ name, is the only
      // two-tag layout in this block. Its layout-sw600dp/ tag builds
      // SerResPActionbarSearchCriteriaIndicatorBindingSw600dpImpl.
      case 277: {
        if ("layout-sw600dp/ser_res_p_actionbar_search_criteria_indicator_0".equals(tag)) {
          return new SerResPActionbarSearchCriteriaIndicatorBindingSw600dpImpl(component, view);
        }
        // The plain layout/ tag builds SerResPActionbarSearchCriteriaIndicatorBindingImpl; any
        // other folder throws.
        if ("layout/ser_res_p_actionbar_search_criteria_indicator_0".equals(tag)) {
          return new SerResPActionbarSearchCriteriaIndicatorBindingImpl(component, view);
        }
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
      // Case 283 passes the single root as a one-element array to
      // SerResPHotelCardContentLayoutBindingImpl. The View[] overload also handles 283, but it
      // builds HotelCardContentLayoutBinding instead.
      case 283: {
        if ("layout/ser_res_p_hotel_card_content_layout_0".equals(tag)) {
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
      // Among the price info layouts, control takes 286, then variant_1 287 and variant_2 288,
      // because c sorts before v and 1 sorts before 2.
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
      case 300: {
        if ("layout/ser_res_p_section_label_0".equals(tag)) {
          return new SerResPSectionLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_res_p_section_label is invalid. Received: " + tag);
      }
    }
    // This line is reached only for a number with no case here; getDataBinder sends only 251 to
    // 300 to this method.
    return null;
  }

    /**
     * Chooses which ViewDataBinding subclass wraps an inflated view from two keys: the integer
     * layoutId and the String tag on the view's root. Both keys must agree. A known id with an
     * unexpected tag is rejected instead of being bound with a class whose fields would not fit the
     * view tree.
     */
  // Creates the binding for layout ids 301 to 350 after checking the root view's tag.
  private final ViewDataBinding createBinding301To350(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      // ser_res_p_sort_order_disclaimer takes 301, after ser_res_p_section_label at 300 because se
      // sorts before so.
      case 301: {
        if ("layout/ser_res_p_sort_order_disclaimer_0".equals(tag)) {
          return new SerResPSortOrderDisclaimerBinding(component, view);
        }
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
      // sort_item takes 319. Every ser_ name precedes it because ser and sor differ at e versus o,
      // so ser_sqm_rewards_filter_layout sits at 318.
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
      // sqm_fragment tests its layout/ tag first, and its layout-w600dp/ tag builds
      // SqmFragmentW600dpBinding. It is the only two-tag layout between 301 and 350.
      case 322: {
        if ("layout/sqm_fragment_0".equals(tag)) {
          return new SqmFragmentBinding(component, view);
        }
        if ("layout-w600dp/sqm_fragment_0".equals(tag)) {
          return new SqmFragmentW600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sqm_fragment is invalid. Received: " + tag);
      }
      case 323: {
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
      // star_rating_guest_rating_filter_layout takes 329, after the sqm_ names because sq sorts
      // before st.
      case 329: {
        if ("layout/star_rating_guest_rating_filter_layout_0".equals(tag)) {
          return new StarRatingGuestRatingFilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_rating_guest_rating_filter_layout is invalid. Received: " + tag);
      }
      // tablayout_custom_tab takes 330 and taxi_card_star_rating 331, because tab and tax differ
      // at b versus x.
      case 330: {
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
      // travel_guide_source_and_credits_item_layout takes 345 and
      // travel_guide_sources_credits_footer 346, because source_ and sources differ at underscore
      // versus s.
      case 345: {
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
      // trip_det_about_this_property takes 350, because travel and trip differ at a versus i. The
      // next trip_det_ names continue in createBinding351To400.
      case 350: {
        if ("layout/trip_det_about_this_property_0".equals(tag)) {
          return new TripDetAboutThisPropertyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_det_about_this_property is invalid. Received: " + tag);
      }
    }
    // This line is reached only for a number with no case here; getDataBinder sends only 301 to
    // 350 to this method.
    return null;
  }

    /**
     * Resolves generated binding classes from layout resource ids. A resource id is first turned into
     * an internal id. The view's tag then picks the class, and it must name the exact layout file,
     * including any resource qualifier such as -w600dp. A known id with a mismatched tag throws
     * instead of returning null.
     */
    // Maps a layout resource id to the internal binding index (1-based, 0 when unknown).
    private static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(411);
    static {
        // Internal ids follow the alphabetical order of the distinct layout names, so they are
        // assigned by walking the names known to IdLookup in sorted order. Folder variants share
        // one name and one resource id, so each layout gets exactly one internal id.
        TreeMap<String, Integer> byName = new TreeMap<>();
        // idsByName is a HashMap, so this loop visits keys in no defined order. Copying them into
        // a TreeMap first makes the numbering below independent of that order.
        for (Map.Entry<String, Integer> entry : IdLookup.idsByName.entrySet()) {
            String key = entry.getKey();
            // indexOf finds the first slash, so the folder part is dropped whatever its
            // qualifiers: layout/sqm_fragment_0 and layout-w600dp/sqm_fragment_0 both become
            // sqm_fragment_0. Both keys carry R.layout.sqm_fragment, so the later put replaces the
            // value with an equal one, and the 447 keys collapse to 411 names.
            byName.put(key.substring(key.indexOf('/') + 1), entry.getValue());
        }
        // Starting at 0 and pre-incrementing makes the first name 1, which leaves 0 free as the
        // not-found result of SparseIntArray.get in getDataBinder.
        int internalId = 0;
        // TreeMap.values returns values in ascending key order, and String order compares char
        // codes. The _0 suffix takes part in that comparison, so activity_hp_layout_0 sorts before
        // activity_hp_layout_visual_language_0.
        for (Integer resId : byName.values()) {
            // The key is the resource id, not the name. about_hotel_health_and_hygiene_0 is the
            // smallest name, so R.layout.about_hotel_health_and_hygiene maps to 1;
            // vrp_covid_banner_module_0 is the largest, so it maps to 411. SparseIntArray keeps
            // its keys sorted, so inserting ids in name order only affects where each one lands.
            INTERNAL_LAYOUT_IDS.put(resId, ++internalId);
        }
    }

    /**
     * This method covers 351 to 400, mostly the trip_det_ and trp_det_ layouts. Each case tests
     * the negated tag and throws, so the constructor call comes last. A multi-variant case tests
     * its extra tags positively before that final negated check.
     */
    private final ViewDataBinding createBinding351To400(DataBindingComponent bindingComponent, View view,
            int internalId, Object tag) {
        switch (internalId) {
            // trip_det_about_this_property_layout takes 351, right after
            // trip_det_about_this_property at 350, because that key ends in _0 and 0 sorts before
            // l.
            case 351:
                // The negated test throws for any other tag. The cases have no braces, but every
                // path ends in a throw or a return, so control never falls into the next label.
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
            // trip_det_cleanliness takes 353 and has a layout/ tag and a layout-w600dp/ tag. The
            // layout/ tag returns at once. Any other tag reaches the negated w600dp check, which
            // throws unless the tag is exactly that variant, so the last line builds
            // TripDetCleanlinessTablet.
            case 353:
                if ("layout/trip_det_cleanliness_0".equals(tag)) {
                    return new TripDetCleanliness(bindingComponent, view);
                }
                if (!"layout-w600dp/trip_det_cleanliness_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_det_cleanliness is invalid. Received: " + tag);
                }
                return new TripDetCleanlinessTablet(bindingComponent, view);
            // trip_det_reviews_hcom_summary takes 354 and trip_det_reviews_layout 355, because h
            // sorts before l after trip_det_reviews_.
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
            // trip_details_travel_guide_card takes 356, after every trip_det_ name, because
            // trip_det_ and trip_deta differ at underscore versus a.
            case 356:
                if (!"layout/trip_details_travel_guide_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trip_details_travel_guide_card is invalid. Received: "
                            + tag);
                }
                return new TripDetailsTravelGuideCard(bindingComponent, view);
            // trip_planner_card takes 357 and trip_planner_get_started 358, because c sorts before
            // g after trip_planner_.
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
            // trp_card_title_layout takes 359 and is the first trp_ name, because trip and trp
            // differ at i versus p.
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
            // For trp_det_about_the_property_card, the layout-w960dp/ tag builds
            // TrpDetAboutThePropertyCardWide. Only the plain layout/ tag survives the negated
            // check to build TrpDetAboutThePropertyCard.
            case 361:
                if ("layout-w960dp/trp_det_about_the_property_card_0".equals(tag)) {
                    return new TrpDetAboutThePropertyCardWide(bindingComponent, view);
                }
                if (!"layout/trp_det_about_the_property_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_about_the_property_card is invalid. Received: "
                            + tag);
                }
                return new TrpDetAboutThePropertyCard(bindingComponent, view);
            // Case 362 reverses that order: the default tag returns first, and the w960dp tag is
            // the one left for the final check, which builds
            // TrpDetAboutThePropertyCardContentWide.
            case 362:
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
            // trp_det_about_this_location takes 367, after all the about_the_ names because the
            // and thi differ at e versus i.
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
            // trp_det_contact_us_card tests its layout-w600dp/ tag first, building
            // TrpDetContactUsCardTablet, and only its layout/ tag reaches TrpDetContactUsCard.
            case 370:
                if ("layout-w600dp/trp_det_contact_us_card_0".equals(tag)) {
                    return new TrpDetContactUsCardTablet(bindingComponent, view);
                }
                if (!"layout/trp_det_contact_us_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_contact_us_card is invalid. Received: " + tag);
                }
                return new TrpDetContactUsCard(bindingComponent, view);
            // trp_det_contact_us_cta_one_line takes 371, after contact_us_card because ca sorts
            // before ct; two_line follows at 372.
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
            // trp_det_destination_card builds TrpDetDestinationCardWide for its layout-w960dp/
            // tag, and TrpDetDestinationCard for the layout/ tag that passes the negated check.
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
            // trp_det_hero_main_section builds TrpDetHeroMainSectionWide for its layout-w1024dp/
            // tag, and TrpDetHeroMainSection for its layout/ tag.
            case 379:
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
            // trp_det_hero_other_info_section_total_price takes 382, after the plain
            // other_info_section at 381 because 0 sorts before t.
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
            // trp_det_hotel_details_section takes 384, after every hero_ name because hero and
            // hote differ at e versus o.
            case 384:
                if (!"layout/trp_det_hotel_details_section_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_hotel_details_section is invalid. Received: "
                            + tag);
                }
                return new TrpDetHotelDetailsSection(bindingComponent, view);
            // trp_det_insurance_card is the only layout in this block with three tags. The layout/
            // tag returns TrpDetInsuranceCard, layout-w1024dp/ returns TrpDetInsuranceCardWide,
            // and layout-w600dp/ passes the negated check and returns TrpDetInsuranceCardTablet. A
            // tag such as layout-w960dp/trp_det_insurance_card_0 throws.
            case 385:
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
            // trp_det_more_room_information_row takes 387, after more_room_info at 386, because
            // the keys more_room_info_0 and more_room_information_row_0 differ at underscore
            // versus r.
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
            // trp_det_price_breakdown_room_amenities_layout takes 397, ahead of the amenity item
            // layouts, because amenities and amenity differ at i versus y.
            case 397:
                if (!"layout/trp_det_price_breakdown_room_amenities_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_room_amenities_layout is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownRoomAmenitiesLayout(bindingComponent, view);
            // The with_tooltip layout takes 398 and the without_tooltip layout 399, because with_
            // and witho differ at underscore versus o.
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
            // The default returns null for numbers outside 351 to 400; getDataBinder's group
            // arithmetic never sends those numbers here.
            default:
                return null;
        }
    }

    /**
     * This is the last block, covering 401 up to the final number, 411. Its name allows up to 450,
     * but no layout is numbered above 411, so the default catches the rest.
     */
    private final ViewDataBinding createBinding401To450(DataBindingComponent bindingComponent, View view,
            int internalId, Object tag) {
        switch (internalId) {
            // trp_det_price_breakdown_segment_layout takes 401, after room_layout at 400 because r
            // sorts before s.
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
            // trp_det_price_breakdown_total_price takes 404, after both taxes_and_fees names
            // because ta sorts before to.
            case 404:
                if (!"layout/trp_det_price_breakdown_total_price_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for trp_det_price_breakdown_total_price is invalid. Received: "
                            + tag);
                }
                return new TrpDetPriceBreakdownTotalPrice(bindingComponent, view);
            // trp_det_room_card takes 405, after every price_breakdown name because p sorts before
            // r; content, room_layout and segment_layout follow in that order.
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
            // trp_det_taxi_card takes 409 and its hotel details section 410, because ro sorts
            // before ta after trp_det_.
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
            // vrp_covid_banner_module is the largest name and takes 411, the largest number
            // INTERNAL_LAYOUT_IDS assigns. Its layout-w590dp/ tag builds VrpCovidBannerModuleWide.
            case 411:
                if ("layout-w590dp/vrp_covid_banner_module_0".equals(tag)) {
                    return new VrpCovidBannerModuleWide(bindingComponent, view);
                }
                // Only the exact layout/ tag reaches VrpCovidBannerModule; any other tag throws
                // here.
                if (!"layout/vrp_covid_banner_module_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for vrp_covid_banner_module is invalid. Received: " + tag);
                }
                return new VrpCovidBannerModule(bindingComponent, view);
            // The default returns null for numbers 412 to 450, which no layout receives.
            default:
                return null;
        }
    }

    /**
     * Declares the one other mapper this one relies on. The returned list holds a single androidx
     * base adapters mapper, so a caller that walks dependencies can also query it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single element added below.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // The fully qualified name is needed because this class is also named
        // DataBinderMapperImpl, and Java does not allow importing a type with the same simple
        // name. A new instance is created on every call.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Entry point for a single root view. For example, for R.layout.sqm_fragment,
     * INTERNAL_LAYOUT_IDS yields 322. A root tagged layout-w600dp/sqm_fragment_0 then goes to
     * group (322 - 1) / 50 = 6, which is createBinding301To350, and its case 322 builds
     * SqmFragmentW600dpBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. The numbering loop
        // pre-increments from 0, so no layout ever gets 0, and 0 means the resource id does not
        // belong to this mapper.
        int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
        // For an unknown id the tag is never read, and the method falls through to return null.
        if (internalId > 0) {
            Object tag = view.getTag();
            // A null tag is rejected with a plain RuntimeException before any createBinding method
            // runs, so those methods never see null. A non-null tag that matches no variant gets
            // an IllegalArgumentException from them instead.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are split into groups of 50 internal ids, one method per group.
            switch ((internalId - 1) / 50) {
                // Integer division maps 1 to 50 onto 0, 51 to 100 onto 1, and so on. For example,
                // 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1, which is why each method's range
                // starts at a multiple of 50 plus 1.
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
                // Group 8 covers 401 to 450. Only 401 to 411 are numbered, so
                // createBinding401To450 returns null for anything above 411.
                case 8:
                    return createBinding401To450(bindingComponent, view, internalId, tag);
                // A number above 450 would land here and return null. The 411 numbers assigned at
                // start-up all stay below that.
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Entry point for several root views, whose bindings take an array. Only internal numbers 176,
     * 177 and 283 are handled. Any other layout returns null here, even when its number is known
     * and the single-view overload would build a binding for it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below
        // from throwing.
        if (views != null && views.length != 0) {
            // This is the same resource-id-to-number lookup as in the single-view overload; an
            // unknown id gives 0 and skips to return null.
            int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
            if (internalId > 0) {
                // Only the first view's tag is checked; the remaining roots are passed to the
                // constructor without a tag check.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Number 176 is navigation_bar_layout, the same number whose single-view case
                // wraps one view in an array. Here the caller's whole array goes to the
                // constructor.
                if (internalId == 176) {
                    if (!"layout/navigation_bar_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for navigation_bar_layout is invalid. Received: "
                                + tag);
                    }
                    return new NavigationBarLayout(bindingComponent, views);
                }
                // Number 177 is the visual language navigation bar, handled the same way with
                // NavigationBarLayoutVisualLanguage.
                if (internalId == 177) {
                    if (!"layout/navigation_bar_layout_visual_language_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for navigation_bar_layout_visual_language is invalid. Received: "
                                + tag);
                    }
                    return new NavigationBarLayoutVisualLanguage(bindingComponent, views);
                }
                // Number 283 is ser_res_p_hotel_card_content_layout. With an array this path
                // builds HotelCardContentLayoutBinding, while the single-view path in
                // createBinding251To300 builds SerResPHotelCardContentLayoutBindingImpl, so the
                // class a caller receives depends on the overload it uses.
                if (internalId == 283) {
                    if (!"layout/ser_res_p_hotel_card_content_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for ser_res_p_hotel_card_content_layout is invalid. Received: "
                                + tag);
                    }
                    return new HotelCardContentLayoutBinding(bindingComponent, views);
                }
            }
        }
        // This line is reached for a null or empty array, an unknown id, or a known id other than
        // the three above.
        return null;
    }

    /**
     * This is the reverse of the tag check: given a full root tag string, it returns the layout
     * resource id. For example, layout-w600dp/sqm_fragment_0 and layout/sqm_fragment_0 both return
     * R.layout.sqm_fragment. sqm_fragment_0 without its folder returns 0, because idsByName is
     * keyed by the full string.
     */
    @Override
    public int getLayoutId(String tag) {
        // i stays 0 and is the value returned for a tag with no entry, matching the 0 that
        // INTERNAL_LAYOUT_IDS uses for an unknown layout.
        int i = 0;
        // Returning early for null means the lookup map is never read for a null tag.
        if (tag == null) {
            return 0;
        }
        // idsByName is filled during class initialisation, which Java guarantees happens once
        // across threads. A missing key gives null,
        // which is mapped to 0 below.
        Integer integer = IdLookup.idsByName.get(tag);
        // idsByName stores boxed Integers because a HashMap cannot hold int values; intValue
        // unboxes only after the null check, which avoids a NullPointerException for a missing
        // key.
        return integer != null ? integer.intValue() : i;
    }

    // Lazily initialised lookup from layout tag name to layout resource id.
    private static class LayoutIds {
        static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<>(447);
    }

    /**
     * The table lives in a nested holder class, so its static block runs when IdLookup is first
     * touched, which happens while DataBinderMapperImpl builds its internal id table. All 447 puts
     * therefore happen on first use of IdLookup. The JVM runs a class initializer once and makes other threads wait until it
     * finishes, so a reader that reaches idsByName through IdLookup sees the table complete.
     */
    private static class IdLookup {
        /**
         * Keys are full root tags, folder included, and values are layout resource ids. There are
         * 447 keys for 411 distinct names, so 36 keys are extra folder variants whose value
         * repeats the id of their plain layout/ key.
         */
        static final HashMap<String, Integer> idsByName = new HashMap<>(447);

        static {
            // This is the first name in sorted order and ends up with internal number 1. The order
            // of these puts does not matter, because INTERNAL_LAYOUT_IDS re-sorts the names and a
            // HashMap keeps no order.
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
            // Two keys share one resource id: getLayoutId returns
            // R.layout.activity_force_update_app_layout for either tag, and the numbering
            // collapses them into 11. A new folder variant must reuse its plain layout's R.layout
            // value here; otherwise the TreeMap would keep whichever value it met last for the
            // shared name.
            idsByName.put("layout-large-land/activity_force_update_app_layout_0", R.layout.activity_force_update_app_layout);
            idsByName.put("layout/activity_force_update_app_layout_0", R.layout.activity_force_update_app_layout);
            idsByName.put("layout-large-land/activity_force_update_web_layout_0", R.layout.activity_force_update_web_layout);
            idsByName.put("layout/activity_force_update_web_layout_0", R.layout.activity_force_update_web_layout);
            idsByName.put("layout/activity_hot_tab_p_hotel_error_0", R.layout.activity_hot_tab_p_hotel_error);
            idsByName.put("layout/activity_hp_layout_0", R.layout.activity_hp_layout);
            idsByName.put("layout/activity_hp_layout_visual_language_0", R.layout.activity_hp_layout_visual_language);
            idsByName.put("layout/activity_merch_deals_0", R.layout.activity_merch_deals);
            // The layout-w768dp/ and layout/ keys for activity_merch_sale both point at
            // R.layout.activity_merch_sale, so both tags resolve to number 17.
            idsByName.put("layout-w768dp/activity_merch_sale_0", R.layout.activity_merch_sale);
            idsByName.put("layout/activity_merch_sale_0", R.layout.activity_merch_sale);
            idsByName.put("layout/activity_merch_sale_terms_and_conditions_0", R.layout.activity_merch_sale_terms_and_conditions);
            idsByName.put("layout/activity_more_page_layout_0", R.layout.activity_more_page_layout);
            idsByName.put("layout/activity_neighborhood_0", R.layout.activity_neighborhood);
            idsByName.put("layout/activity_notification_0", R.layout.activity_notification);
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
            idsByName.put("layout-sw600dp/hp_credit_card_module_0", R.layout.hp_credit_card_module);
            idsByName.put("layout/hp_current_reservation_card_details_0", R.layout.hp_current_reservation_card_details);
            idsByName.put("layout-w768dp/hp_current_reservation_card_item_0", R.layout.hp_current_reservation_card_item);
            idsByName.put("layout/hp_current_reservation_card_item_0", R.layout.hp_current_reservation_card_item);
            idsByName.put("layout/hp_current_reservation_card_reservation_details_0", R.layout.hp_current_reservation_card_reservation_details);
            idsByName.put("layout/hp_current_reservations_module_0", R.layout.hp_current_reservations_module);
            idsByName.put("layout/hp_hcom_rewards_emphasised_sign_in_bottom_layout_0", R.layout.hp_hcom_rewards_emphasised_sign_in_bottom_layout);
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
            // hp_p_recent_search_item_visual_language is numbered 136, ahead of every hp_recent_
            // name, because hp_p sorts before hp_r.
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
            // local_notification_detail has four keys, the most of any layout here. All four carry
            // R.layout.local_notification_detail and collapse to number 163, where
            // createBinding151To200 tells the four binding classes apart by tag.
            idsByName.put("layout/local_notification_detail_0", R.layout.local_notification_detail);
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
            // navigation_bar_layout and its visual language sibling become 176 and 177, the two
            // numbers that both getDataBinder overloads serve.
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
            idsByName.put("layout-sw600dp/ser_res_p_actionbar_search_criteria_indicator_0", R.layout.ser_res_p_actionbar_search_criteria_indicator);
            idsByName.put("layout/ser_res_p_actionbar_search_criteria_indicator_0", R.layout.ser_res_p_actionbar_search_criteria_indicator);
            idsByName.put("layout/ser_res_p_banner_card_layout_0", R.layout.ser_res_p_banner_card_layout);
            idsByName.put("layout/ser_res_p_covid_banner_layout_0", R.layout.ser_res_p_covid_banner_layout);
            idsByName.put("layout/ser_res_p_expanded_area_layout_0", R.layout.ser_res_p_expanded_area_layout);
            idsByName.put("layout/ser_res_p_filter_page_filters_layout_material_0", R.layout.ser_res_p_filter_page_filters_layout_material);
            idsByName.put("layout/ser_res_p_free_cancellation_layout_0", R.layout.ser_res_p_free_cancellation_layout);
            // ser_res_p_hotel_card_content_layout becomes 283, the third layout that the View[]
            // overload accepts.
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
            idsByName.put("layout-w600dp/trip_det_cleanliness_0", R.layout.trip_det_cleanliness);
            idsByName.put("layout/trip_det_reviews_hcom_summary_0", R.layout.trip_det_reviews_hcom_summary);
            idsByName.put("layout/trip_det_reviews_layout_0", R.layout.trip_det_reviews_layout);
            idsByName.put("layout/trip_details_travel_guide_card_0", R.layout.trip_details_travel_guide_card);
            idsByName.put("layout/trip_planner_card_0", R.layout.trip_planner_card);
            idsByName.put("layout/trip_planner_get_started_0", R.layout.trip_planner_get_started);
            idsByName.put("layout/trp_card_title_layout_0", R.layout.trp_card_title_layout);
            idsByName.put("layout/trp_det_about_the_property_actions_0", R.layout.trp_det_about_the_property_actions);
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
            idsByName.put("layout-w1024dp/trp_det_hero_main_section_0", R.layout.trp_det_hero_main_section);
            idsByName.put("layout/trp_det_hero_main_section_0", R.layout.trp_det_hero_main_section);
            idsByName.put("layout/trp_det_hero_occupancy_section_0", R.layout.trp_det_hero_occupancy_section);
            idsByName.put("layout/trp_det_hero_other_info_section_0", R.layout.trp_det_hero_other_info_section);
            idsByName.put("layout/trp_det_hero_other_info_section_total_price_0", R.layout.trp_det_hero_other_info_section_total_price);
            idsByName.put("layout/trp_det_hero_star_rating_section_0", R.layout.trp_det_hero_star_rating_section);
            idsByName.put("layout/trp_det_hotel_details_section_0", R.layout.trp_det_hotel_details_section);
            // The three keys for trp_det_insurance_card all carry the same id and collapse into
            // number 385, where three binding classes are chosen by tag.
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
            // The with_tooltip and without_tooltip keys are separate layouts with separate ids,
            // not folder variants, so they keep separate numbers, 398 and 399.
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
            // This is the last put. vrp_covid_banner_module_0 sorts last among all names, so
            // R.layout.vrp_covid_banner_module maps to 411 for both its layout-w590dp/ key and its
            // layout/ key.
            idsByName.put("layout-w590dp/vrp_covid_banner_module_0", R.layout.vrp_covid_banner_module);
            idsByName.put("layout/vrp_covid_banner_module_0", R.layout.vrp_covid_banner_module);
        }
    }
}
