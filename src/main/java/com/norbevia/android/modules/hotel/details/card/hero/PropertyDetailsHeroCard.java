/*
 * Fills the hero card at the top of a property details page with name, stars, address, prices,
 * reviews, amenities, description and images. Data arrives in two passes. bindHotel draws a quick
 * first pass from a search-result Hotel and shows the header loading view. bindDetails stores the
 * full HotelDetailsContext and search state, then calls refreshAll, which rebinds the same fields
 * from room rates and hides the loading view. Image loading and selection go through
 * HeroCardPresenter, and onImageResult stores the image result and rebuilds the click listeners
 * around it. onCreateView must run before any bind call, and once the hotel name text is
 * non-empty, later binds keep it.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.util.NumberUtils;
import com.norbevia.android.util.PriceFormatter;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.util.PdpFlags;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.text.PluralsFormatter;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.hotel.common.adapter.AmenityTableAdapter;
import com.norbevia.android.modules.hotel.common.fragment.PDPFragment;
import com.norbevia.android.modules.hotel.details.card.listener.HeroCardClickListener;
import com.norbevia.android.modules.hotel.details.card.hero.holder.HeroCardViewHolder;
import com.norbevia.android.modules.hotel.details.presenter.HeroCardPresenter;
import com.norbevia.android.modules.hotel.details.presenter.PriceDisplayModel;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.HotelRoomDetail;
import com.norbevia.android.modules.hoteldetails.model.RoomRates;
import com.norbevia.android.modules.hotelimage.model.HotelImageResult;
import com.norbevia.android.modules.hotelimage.model.ImageData;
import com.norbevia.android.modules.hotelimage.model.PdpInitialImageDataFromSearch;
import com.norbevia.android.modules.loyalty.util.LoyaltyBadgeHelper;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.model.Hotel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetailsHeroCard extends PDPFragment {

    /**
     * Read once when the class loads, from the application context's resources, so every fade in
     * this card uses the same duration.
     */
    private static final int animationDuration = HotelsAndroidApplication.getAppContext().getResources().getInteger(R.integer.animation_duration);

    private SearchModel searchModel;
    private HeroCardPresenter presenter;
    private HeroCardViewHolder viewHolder;
    private HotelImageResult hotelImageResult;
    private HotelDetailsContext hotelDetailsContext;
    private SearchFormHistory searchFormHistory;
    /**
     * Position passed to presenter.selectImage. It stays 0 until setSelectedIndex is called, and
     * refreshAll reapplies it after each details load.
     */
    private int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The passed inflater is not used; a new one is taken from the activity. The root is not
        // attached here because the returned view is what the fragment shows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_p_hero_card, container, false);
        viewHolder = new HeroCardViewHolder(view);
        // The presenter gets the same holder, so it and this fragment change the same views.
        presenter = new HeroCardPresenter(getActivity(), viewHolder);

        return view;
    }

    /**
     * hotelDetailsContext must be non-null with hotel details and room rates, because refreshAll
     * dereferences them straight away; searchModel and searchFormHistory are only stored for the
     * click listener.
     */
    public void bindDetails(HotelDetailsContext hotelDetailsContext, SearchModel searchModel, SearchFormHistory searchFormHistory) {
        this.searchModel = searchModel;
        this.searchFormHistory = searchFormHistory;
        this.hotelDetailsContext = hotelDetailsContext;
        refreshAll();
    }

    public void onImageResult(final HotelImageResult imageResult) {
        hotelImageResult = imageResult;
        // Listeners are rebuilt before any check, so taps get a listener holding this result even
        // when it reports an error.
        bindClickListeners();

        // Images reach the presenter only when there is no error and both the remote result and
        // its hotel are non-null; otherwise the presenter keeps whatever images it already had.
        if (!imageResult.isHasError() && ObjectUtils.isNotNull(imageResult.getHotelImagesRemoteResult()) && ObjectUtils
                .isNotNull(imageResult.getHotelImagesRemoteResult().getHotel())) {
            setImageData(imageResult.getHotelImagesRemoteResult().getHotel().getHotelImages());
        }
    }

    /**
     * While the hotel name text is still empty, the header fades from 0 to 1. Once a name is
     * shown, the gallery is made visible and faded in instead, on tablets only.
     */
    public void animateIn() {
        if (!hasHotelName()) {
            viewHolder.getHeaderView().setAlpha(0f);
            viewHolder.getHeaderView().animate().setDuration(animationDuration).alpha(1f);
        } else {
            if (DeviceUtils.isTablet(getActivity())) {
                viewHolder.getGalleryView().setVisibility(View.VISIBLE);
                viewHolder.getGalleryView().setAlpha(0f);
                viewHolder.getGalleryView().animate().setDuration(animationDuration).alpha(1f);
            }
        }

        // The content view is animated to full alpha in every case, from whatever alpha it already
        // has.
        viewHolder.getContentView().animate().setDuration(animationDuration).alpha(1f);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The new index is applied at once, not only on the next refresh.
        showSelectedImage();
    }

    /**
     * Fast first pass from a search-list Hotel before details arrive. No city is passed to
     * bindAddress and no room list to the price model. The secret-price check doubles as the price
     * colour flag. getStarRating() is unboxed with floatValue, so it must be non-null.
     */
    public void bindHotel(Hotel hotel) {
        showHeaderLoading();
        bindInitialImage();
        bindHotelName(hotel.getHotelName());
        bindStarRating(hotel.getStarRating().floatValue());
        bindAddress(hotel.getPriceSummary(), null);
        bindSecretPriceTag(LoyaltyBadgeHelper.isSecretPrice(hotel), hotel.isDealOfTheDay());
        bindRoomPrice(hotel.getAvgPrice(), hotel.getPromoPrice(), null, LoyaltyBadgeHelper.isSecretPrice(hotel));
    }

    /**
     * Nothing is added for an empty list. Each cell is placed by its index, and the items
     * are inflated without a parent.
     */
    protected void addAmenities(LayoutInflater layoutInflater, List<String> amenities) {
        if (amenities.size() > 0) {

            TableLayout tableLayout = viewHolder.getAmenitiesTable();
            tableLayout.setShrinkAllColumns(true);
            // A new adapter is made on every call over the same table; showAmenities empties the
            // table first, so rows from an earlier bind are not kept.
            AmenityTableAdapter adapter = new AmenityTableAdapter(2, tableLayout);

            for (int idx = 0, amenitiesSize = amenities.size(); idx < amenitiesSize; idx++) {
                String amenity = amenities.get(idx);
                View amenityView = layoutInflater.inflate(R.layout.pdp_p_hero_card_amenity_item_layout, null);
                TextView txtView = (TextView) amenityView.findViewById(R.id.pdp_p_amenity_textview);
                txtView.setText(amenity);
                adapter.addCell(idx, amenityView);
            }
        }
    }

    /**
     * Room rates come first so the name and prices are set. Listeners are then built from the
     * current search state and context. Images and amenities follow, then the header loading view
     * is hidden, and last the stored selected index is reapplied.
     */
    private void refreshAll() {
        bindRoomRates();
        bindClickListeners();
        updateHeroImage();
        hideHeaderLoading();
        showSelectedImage();
    }

    private void updateHeroImage() {
        // Online, the presenter loads images for the context. Offline, showFallbackImage styles or
        // hides the image area instead.
        if (ConnectivityChecker.getInstance().isConnected(getActivity())) {
            loadImages();
        } else {
            showFallbackImage();
        }

        // The gallery container is shown on tablets and hidden on phones on every refresh.
        viewHolder.getGalleryContainer().setVisibility(DeviceUtils.isTablet(getActivity()) ? View.VISIBLE : View.GONE);
        showAmenities();
    }

    private void showAmenities() {
        // Cleared first so repeated bindDetails calls do not stack amenity rows.
        viewHolder.getAmenitiesTable().removeAllViews();

        List<String> amenities = new ArrayList<String>();
        // Each link of the chain is null-checked before reading the property section; if any is
        // null, the empty list is kept and the container is hidden.
        if (hotelDetailsContext.getHotelDetails() != null && hotelDetailsContext.getHotelDetails().getDescription() != null
                && hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent() != null) {
            amenities = hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent().getPropertySection();
        }
        if (ObjectUtils.isNotEmpty(amenities)) {
            // Caps the list at six. For example, 9 amenities give subList(0, 6) and 4 give
            // subList(0, 4); subList is a view of the source list, not a copy.
            List<String> limitedAmenities = amenities.subList(0, Math.min(amenities.size(), 6));
            addAmenities(getLayoutInflater(null), limitedAmenities);
        } else {
            viewHolder.getAmenitiesContainer().setVisibility(View.GONE);
        }
    }

    private void loadImages() {
        presenter.loadImages(hotelDetailsContext);
    }

    private void setImageData(List<ImageData> imageData) {
        presenter.setImages(imageData);
        // The presenter gets the list even when it is empty. The indicator is hidden only for an
        // empty list, and only when this layout has one.
        if (ObjectUtils.isEmpty(imageData) && viewHolder.getGalleryIndicator() != null) {
            viewHolder.getGalleryIndicator().setVisibility(View.GONE);
        }
    }

    /**
     * On phones, the search thumbnail goes into a single image view, and only when its URL is
     * non-empty. On tablets, the URL is wrapped in a one-item list for the presenter, even when
     * empty, and shown.
     */
    private void bindInitialImage() {
        // Needs the details activity, its params and their hotel to be non-null.
        String imageURL = getPropertyDetailsActivity().getDetailsParams().getHotel().getImageUrl();
        if (!DeviceUtils.isTablet(getActivity())) {
            if (ObjectUtils.isNotEmpty(imageURL)) {
                viewHolder.getInitialImageView().setVisibility(View.VISIBLE);
                viewHolder.getInitialImageView().setImageURI(Uri.parse(imageURL));
            }
        } else {
            List<ImageData> initialImageData = new ArrayList<>();
            initialImageData.add(new PdpInitialImageDataFromSearch(imageURL));

            presenter.setInitialImages(initialImageData);
            presenter.showImages();
        }
        // The loading view may be absent from a layout, so it is null-checked before hiding.
        if (viewHolder.getImageLoadingView() != null) {
            viewHolder.getImageLoadingView().setVisibility(View.GONE);
        }
    }

    private void showSelectedImage() {
        presenter.selectImage(selectedIndex);
    }

    private void showFallbackImage() {
        // When the layout has a loading view, the image container stays visible with a solid
        // header colour. Without one, the whole container is hidden.
        if (viewHolder.getImageLoadingView() != null) {
            viewHolder.getImageContainer().setBackgroundResource(R.color.one_brand_text_main_headers);
            viewHolder.getImageLoadingView().setVisibility(View.GONE);
        } else {
            viewHolder.getImageContainer().setVisibility(View.GONE);
        }
    }

    private void bindRoomRates() {
        // getHotelSummary() is dereferenced below without checks, so the rates and their summary
        // must be non-null.
        RoomRates rates = hotelDetailsContext.getHotelDetails().getRoomRates();

        bindReviewCount(rates);

        bindTripAdvisor(rates);

        // hasRoomWithPrice is used twice here: as the price colour flag and, below, as the
        // secret-tag flag.
        bindRoomPrice(rates.getLowPrice(), rates.getPromoLowPrice(), rates.getRoomDetails(), hotelDetailsContext.hasRoomWithPrice());

        // bindHotelName writes only into an empty text, so a name already set by bindHotel is
        // kept.
        bindHotelName(rates.getHotelSummary().getHotelName());

        bindStarRating(rates.getHotelSummary().getStarRating().floatValue());

        bindSecretPriceTag(hotelDetailsContext.hasRoomWithPrice(), hotelDetailsContext.getHotelDetails().isMobileExclusive());

        // Price info is used as the first part and price summary as the second, joined with a
        // comma by bindAddress.
        bindAddress(rates.getPriceInfo(), rates.getPriceSummary());

        bindDescription();
        bindRenovationNotice();
    }

    private void bindTripAdvisor(RoomRates rates) {
        // Needs the review summary, its count and its score to be non-null. A count of zero still
        // passes and ends in showNoTripAdvisor.
        if (ObjectUtils.isNotNull(rates.getHotelSummary().getTripAdvisorReviewSummary()) && rates.getHotelSummary().getTripAdvisorReviewSummary()
                .getTotalReviewCount() != null && rates.getHotelSummary().getTripAdvisorReviewSummary().getScore() != null) {

            showTripAdvisorRating(rates);

        } else {
            viewHolder.getTripAdvisorReviewText().setVisibility(View.GONE);
        }
    }

    private void showTripAdvisorRating(RoomRates rates) {
        // Unboxing is safe here because bindTripAdvisor already rejected a null count.
        int reviewCount = rates.getHotelSummary().getTripAdvisorReviewSummary().getTotalReviewCount();
        if (reviewCount > 0) {
            String text = PluralsFormatter.formatQuantity(getResources(), reviewCount, R.plurals.trip_advisor_reviews_text, R.string.pdp_p_hero_card_tripadvisor_review_text);
            viewHolder.getTripAdvisorReviewText().setText(text);
            viewHolder.getTripAdvisorRatingBar().setRating(rates.getHotelSummary().getTripAdvisorReviewSummary().getScore());
            viewHolder.getTripAdvisorReviewText().setVisibility(View.VISIBLE);
        } else {
            showNoTripAdvisor();
        }
    }

    private void bindRoomPrice(String price, String promoPrice, List<HotelRoomDetail> rooms, boolean hasRoomPrices) {
        PriceDisplayModel priceModel = new PriceDisplayModel(price, promoPrice, rooms);
        bindPrices(priceModel.getPrices().getRegularPrice(), priceModel.getPrices().getDiscountedPrice(), hasRoomPrices);
    }

    /**
     * Three outcomes. With room prices and no mobile exclusive, the tag is shown with the
     * secret-price text and background. With mobile exclusive, the tag is visible with its text
     * left as is. With neither, the tag is invisible.
     */
    private void bindSecretPriceTag(boolean hasRoomPrices, boolean hasMobileExclusive) {
        // the tag keeps its space in the layout when hidden
        boolean shouldShow = hasRoomPrices || hasMobileExclusive;
        viewHolder.getSecretPriceTag().setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        if (hasRoomPrices && !hasMobileExclusive) {
            showSecretPrice();
        }
    }

    /**
     * Joins the parts with ", " only when both are present. For example, "A" and "B" give "A, B";
     * only "B" gives "B" with no leading comma. Both empty set empty text, which clears the view.
     */
    private void bindAddress(String address, String city) {
        StringBuilder addressString = new StringBuilder();
        if (ObjectUtils.isNotEmpty(address)) {
            addressString.append(address);
        }

        if (ObjectUtils.isNotEmpty(city)) {
            if (addressString.length() > 0) {
                addressString.append(", ");
            }
            addressString.append(city);
        }
        viewHolder.getAddressText().setText(addressString.toString());
    }

    private void bindDescription() {
        // hasBulletedContent must be checked first: hasTagLineOrFreebies dereferences the same
        // chain without null checks, and && stops before it when content is missing.
        if (hasBulletedContent() && hasTagLineOrFreebies()) {
            showTagLineAndFreebies();
        } else {
            viewHolder.getDescriptionContainer().setVisibility(View.GONE);
        }
    }

    private void showTagLineAndFreebies() {
        // The tag line goes through NumberUtils.emptyIfNull and then Html.fromHtml, so markup in
        // it is rendered rather than shown as text.
        viewHolder.getTagLineText()
                .setText(
                        Html.fromHtml(NumberUtils.emptyIfNull(hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent().getTagLine())));
        if (ObjectUtils.isNotEmpty(hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent().getFreebies())) {
            viewHolder.getFreebiesText().setVisibility(View.VISIBLE);
            viewHolder.getFreebiesText().setText(formatFreebies());
        } else {
            viewHolder.getFreebiesText().setVisibility(View.GONE);
        }
    }

    private boolean hasBulletedContent() {
        return ObjectUtils.isNotNull(hotelDetailsContext.getHotelDetails()) && ObjectUtils.isNotNull(hotelDetailsContext.getHotelDetails().getDescription()) &&
                ObjectUtils.isNotNull(hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent());
    }

    private boolean hasTagLineOrFreebies() {
        return ObjectUtils.isNotEmpty(hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent().getTagLine()) ||
                ObjectUtils.isNotEmpty(hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent().getFreebies());
    }

    private void bindRenovationNotice() {
        // Only the notice's presence matters; its text is not shown by this card.
        if (hotelDetailsContext.getHotelDetails() != null &&
                hotelDetailsContext.getHotelDetails().getDescription() != null &&
                hotelDetailsContext.getHotelDetails().getDescription().getNotifications() != null &&
                hotelDetailsContext.getHotelDetails().getDescription().getNotifications().getRenovationNotice() != null) {
            viewHolder.getRenovationNoticeView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getRenovationNoticeView().setVisibility(View.GONE);
        }
    }

    private void showSecretPrice() {
        // Reached only with room prices and no mobile exclusive, so a mobile-exclusive tag keeps
        // its own text.
        viewHolder.getSecretPriceTag().setText(R.string.drive_direct_secret_price_msg);
        DeviceUtils.setBackground(viewHolder.getSecretPriceTag(), R.drawable.secret_price_tag_bg);
    }

    /**
     * Joins at most the first three freebies with a bare comma and no space. For example, [a, b,
     * c, d] gives "a,b,c", [a] gives "a", and an empty list gives "".
     */
    private String formatFreebies() {
        StringBuilder freeBiesString = new StringBuilder();
        List<String> freeBies = hotelDetailsContext.getHotelDetails().getDescription().getBulletedContent().getFreebies();
        if (ObjectUtils.isNotEmpty(freeBies)) {

            for (int idx = 0; idx < Math.min(freeBies.size(), 3); idx++) {
                if (idx != 0) {
                    freeBiesString.append(",");
                }
                freeBiesString.append(freeBies.get(idx));
            }
        }
        return freeBiesString.toString();
    }

    private void bindReviewCount(RoomRates rates) {
        // The review total is read as an int, so it must be non-null.
        int reviews = rates.getHotelSummary().getReviewsTotalCount();
        if (reviews > 0) {
            String text = PluralsFormatter
                    .formatQuantity(getResources(), reviews, R.plurals.pdp_verified_guest_review_text, R.string.pdp_p_hero_card_hotels_com_review_text);
            viewHolder.getReviewCountText().setText(text);
            // The guest rating is bound only when there is at least one review; with none, the
            // whole reviews container is hidden instead.
            bindGuestRating(rates.getHotelSummary().getQualitativeBadgeText(), rates.getHotelSummary().getGuestRatingValue());
        } else {
            showNoReviews();
        }
    }

    private void bindGuestRating(String ratingText, Double ratingValue) {
        // Badge text, one space, then the formatted rating value, parsed as HTML. A null badge
        // gives a leading space before the value.
        StringBuilder guestRating = new StringBuilder(NumberUtils.emptyIfNull(ratingText)).append(" ").append(PriceFormatter.format(ratingValue, false));
        viewHolder.getGuestRatingText().setText(Html.fromHtml(guestRating.toString()));
    }

    private void bindPrices(String regularPrice, String discountedPrice, boolean hasSecretPrice) {
        // With both prices, the discounted one is the main price and the regular one is shown as
        // the original. The colour depends on the secret-price flag.
        if (regularPrice != null && discountedPrice != null) {
            viewHolder.getPriceText().setVisibility(View.VISIBLE);
            viewHolder.getPriceText().setText(discountedPrice);
            viewHolder.getOriginalPriceText().setText(regularPrice);
            viewHolder.getOriginalPriceText().setVisibility(View.VISIBLE);
            viewHolder.getPriceText().setTextColor(
                    hasSecretPrice ? getResources().getColor(R.color.secret_price_color) : getResources().getColor(R.color.pdp_p_discounted_red));
        } else if (regularPrice != null) {
            viewHolder.getOriginalPriceText().setVisibility(View.GONE);
            viewHolder.getPriceText().setText(regularPrice);
            viewHolder.getPriceText().setTextColor(getResources().getColor(R.color.one_brand_chp_bigbox_badge));
        } else if (discountedPrice != null) {
            viewHolder.getOriginalPriceText().setVisibility(View.GONE);
            viewHolder.getPriceText().setText(discountedPrice);
            viewHolder.getPriceText().setTextColor(getResources().getColor(R.color.one_brand_chp_bigbox_badge));
        }
    }

    private void bindClickListeners() {
        // In preview mode no listeners are attached and the extra action button's visibility is
        // left as in the layout.
        if (!getPropertyDetailsActivity().isPreviewMode()) {
            // One listener instance serves all six views and captures the fields as they are now.
            // That is why it is rebuilt from both refreshAll and onImageResult; if an image result
            // comes before bindDetails, the search state and context it holds are null.
            HeroCardClickListener clickListener = new HeroCardClickListener(getPropertyDetailsActivity(), viewHolder, searchModel, searchFormHistory,
                                                                            hotelDetailsContext, hotelImageResult);

            viewHolder.getGalleryView().setOnClickListener(clickListener);
            viewHolder.getImageArea().setOnClickListener(clickListener);
            viewHolder.getReviewsContainer().setOnClickListener(clickListener);
            viewHolder.getTripAdvisorContainer().setOnClickListener(clickListener);
            viewHolder.getGuestRatingContainer().setOnClickListener(clickListener);
            viewHolder.getExtraActionButton().setOnClickListener(clickListener);
            viewHolder.getExtraActionButton().setVisibility(PdpFlags.isExtraActionEnabled(getPropertyDetailsActivity()) ? View.VISIBLE : View.GONE);
        }
    }

    private void showNoReviews() {
        // The no-reviews view takes the place of the reviews container.
        viewHolder.getNoReviewsView().setVisibility(View.VISIBLE);
        viewHolder.getReviewsContainer().setVisibility(View.GONE);
    }

    /**
     * The no-TripAdvisor view takes the place of the TripAdvisor container.
     */
    private void showNoTripAdvisor() {
        viewHolder.getNoTripAdvisorView().setVisibility(View.VISIBLE);
        viewHolder.getTripAdvisorContainer().setVisibility(View.GONE);
    }

    private void bindHotelName(String hotelName) {
        // Writes only into an empty text, so the first non-empty name set by either pass stays for
        // the life of the view.
        if (!hasHotelName()) {
            viewHolder.getHotelNameText().setText(hotelName);
        }
    }

    private void bindStarRating(float rating) {
        viewHolder.getStarRatingBar().setRating(rating);
    }

    private boolean hasHotelName() {
        // Reads the current text of the name view; both bindHotelName and animateIn branch on it.
        return ObjectUtils.isNotEmpty(viewHolder.getHotelNameText().getText().toString());
    }

    private void showHeaderLoading() {
        viewHolder.getHeaderLoadingView().setVisibility(View.VISIBLE);
    }

    private void hideHeaderLoading() {
        viewHolder.getHeaderLoadingView().setVisibility(View.GONE);
    }
}
