/*
 * Shows the hotel card on the trip details screen. The card stays hidden until bindData gives it a
 * model. onCreateView inflates the card and hands its offline and online parts to the
 * network-aware base class. bindData stores the model and, only while online, builds the footer,
 * click listeners, info sections, review score and link styling. showImages can run before or
 * after bindData: it stores the images and shows the first one with the count. Both paths then
 * call setupImageListener, which wires the gallery click only once cardModel and hotelImages are
 * both set.
 */
package com.norbevia.android.presentation.trips.details.cards.hotel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.TripHotelCardComponent;
import com.norbevia.android.util.RtlUtil;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.image.ImageUrlBuilder;
import com.norbevia.android.logic.preferences.AppPreferences;
import com.norbevia.android.logic.network.NetworkClassifier;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.logic.feature.model.PermissionType;
import com.norbevia.android.presentation.common.layout.LayoutHelper;
import com.norbevia.android.presentation.common.widget.image.DraweeLoader;
import com.norbevia.android.modules.common.widget.card.CardView;
import com.norbevia.android.presentation.common.widget.card.footer.FooterAdapter;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItemModel;
import com.norbevia.android.presentation.hotel.details.model.HotelDetailsDto;
import com.norbevia.android.presentation.trips.details.cards.hotel.listener.HotelCardClickListener;
import com.norbevia.android.presentation.trips.details.cards.hotel.listener.HotelCardImageClickListener;
import com.norbevia.android.presentation.trips.details.cards.hotel.model.HotelCardModel;
import com.norbevia.android.presentation.trips.details.cards.hotel.view.HotelCardPrimaryInfoBinder;
import com.norbevia.android.presentation.trips.details.cards.hotel.view.HotelCardSecondaryInfoBinder;
import com.norbevia.android.presentation.trips.details.cards.hotel.view.HotelCardStateBinder;
import com.norbevia.android.presentation.trips.details.cards.hotel.view.HotelCardViewHolder;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsNetworkAwareFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class TripHotelCardFragment extends TripDetailsNetworkAwareFragment {

    @Inject
    AppPreferences imageSizeProvider;

    @Inject
    DestinationOmnitureTracker omnitureTracker;

    /**
     * Passed straight to HotelCardViewHolder when the view is created, so it must be injected
     * before onCreateView runs.
     */
    @Inject
    boolean compact;

    /**
     * Only the REVIEW_SCALE_TEST entry is read; its provider is called again on every
     * updateClickableState, so the value is read at bind time, not at injection.
     */
    @Inject
    Map<PermissionType, Provider<Boolean>> featureFlags;

    private CardView cardView;

    private HotelCardViewHolder viewHolder;

    /**
     * Stays null until showImages receives a non-empty list while online; bindData and
     * setupImageListener both check it for emptiness.
     */
    private List<ImageData> hotelImages;

    /**
     * Null until bindData runs; setupImageListener checks it because showImages may come first.
     */
    private HotelCardModel cardModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so that compact and the other fields are set before
        // onCreateView builds the view holder.
        TripHotelCardComponent.Builder.builder().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cardView = (CardView) inflater.inflate(R.layout.trp_det_hotel_card, container, false);
        viewHolder = new HotelCardViewHolder(cardView, compact);

        // The card starts GONE and only bindData makes it visible, so an unbound card takes no
        // space.
        cardView.setVisibility(View.GONE);

        // The base class switches between these two containers depending on connectivity.
        setOfflineView(cardView.findViewById(R.id.offline_content));
        setOnlineView(cardView.findViewById(R.id.online_content));
        return cardView;
    }

    public void showImages(List<ImageData> imageDatas) {
        // Empty lists and offline calls are ignored entirely, so hotelImages keeps its earlier
        // value and the image views are left as they were.
        if (ValidationUtils.isNotEmpty(imageDatas) && isOnline()) {
            hotelImages = imageDatas;
            final SimpleDraweeView imageView = viewHolder.getImageView();
            // Only the first image is loaded, while the count shows the whole list: with five
            // images, index 0 is displayed and the badge reads "5".
            final Uri uri = Uri.parse(ImageUrlBuilder.build(RtlUtil.getLocale(getContext()), imageDatas.get(0), imageSizeProvider.getImageSize()));
            imageView.setVisibility(View.VISIBLE);
            // Loading is passed to LayoutHelper.runWhenReady with the view, not started directly.
            LayoutHelper.runWhenReady(imageView, () -> loadImage(imageView, uri));
            // Covers the case where bindData ran first; if no model is bound yet, nothing is
            // attached and setupButtons does it later.
            setupImageListener();
            viewHolder.getImageCountView().setVisibility(View.VISIBLE);
            viewHolder.getImageCountView().setText(String.valueOf(imageDatas.size()));
        }
    }

    private static void loadImage(SimpleDraweeView imageView, Uri uri) {
        new DraweeLoader.Builder(imageView)
                .withFadeIn()
                .withCache()
                .load(uri);
    }

    /**
     * Can be called more than once, and each online call repeats the full view setup.
     */
    public void bindData(final HotelCardModel hotelCardModel) {
        cardModel = hotelCardModel;

        cardView.setVisibility(View.VISIBLE);
        // Runs before the isOnline check, so the overlay and the offline/online containers are
        // refreshed even when the rest is skipped.
        updateViews();

        if (isOnline()) {
            // With no images yet, the image becomes INVISIBLE, so it keeps its space for a later
            // showImages, and the count becomes GONE.
            if (ValidationUtils.isEmpty(hotelImages)) {
                viewHolder.getImageView().setVisibility(View.INVISIBLE);
                viewHolder.getImageCountView().setVisibility(View.GONE);
            }

            // The footer must be added before setupButtons, because setupButtons reads it back
            // through getFooter to attach the click listener.
            addFooter();
            setupButtons();
            setupPrimaryInfo();
            setupSecondaryInfo();
            updateClickableState();
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // The overlay is shown only when offline and hidden otherwise; cards without an overlay
        // skip this.
        if (cardView.hasOverlayView()) {
            cardView.getOverlayView().setVisibility(isOnline() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void setupButtons() {
        // One listener instance handles the address link, map link, action button and footer.
        final HotelCardClickListener itemClickListener = new HotelCardClickListener(getTripDetailsActivity(), viewHolder, omnitureTracker);
        viewHolder.getAddressLink().setOnClickListener(itemClickListener);
        viewHolder.getMapLink().setOnClickListener(itemClickListener);
        viewHolder.getActionButton().setVisibility(cardModel.isActionVisible() ? View.VISIBLE : View.GONE);
        viewHolder.getActionButton().setOnClickListener(itemClickListener);

        final FooterView footer = (FooterView) cardView.getFooter();
        // The footer exists only when addFooter found hotel details, so the null case is normal.
        if (footer != null) {
            footer.setClickListener(itemClickListener);
        }

        setupImageListener();
    }

    private void setupImageListener() {
        // Both the model and the images must be present; whichever of bindData or showImages
        // finishes last is the one that attaches the gallery listener.
        if (ValidationUtils.isNotEmpty(cardModel) && ValidationUtils.isNotEmpty(hotelImages)) {
            HotelCardImageClickListener imageClickListener = new HotelCardImageClickListener(getTripDetailsActivity(), hotelImages,
                    cardModel.getHotelName(), omnitureTracker);
            viewHolder.getImageView().setOnClickListener(imageClickListener);
        }
    }

    private void setupPrimaryInfo() {
        // An empty primary info hides its section instead of binding empty views; secondary info
        // follows the same rule below.
        if (ValidationUtils.isEmpty(cardModel.getPrimaryInfo())) {
            viewHolder.hidePrimaryInfo();
        } else {
            final HotelCardPrimaryInfoBinder primaryInfoBinder = new HotelCardPrimaryInfoBinder(cardModel.getPrimaryInfo(),
                    viewHolder.getPrimaryInfoContainer(), getActivity());
            primaryInfoBinder.bind();
        }
    }

    private void setupSecondaryInfo() {
        if (ValidationUtils.isEmpty(cardModel.getSecondaryInfo())) {
            viewHolder.hideSecondaryInfo();
        } else {
            final HotelCardSecondaryInfoBinder secondaryInfoBinder = new HotelCardSecondaryInfoBinder(cardModel.getSecondaryInfo(),
                    viewHolder.getSecondaryInfoContainer(), getActivity());
            secondaryInfoBinder.bind();
        }
    }

    private void updateClickableState() {

        final HotelCardStateBinder hotelCardStateBinder = new HotelCardStateBinder(getContext()
                .getApplicationContext(), cardModel, viewHolder, featureFlags.get(PermissionType.REVIEW_SCALE_TEST).get());
        hotelCardStateBinder.applyResources(getResources());
        // When no score is available, the reviews view is removed entirely rather than left blank.
        if (hotelCardStateBinder.isScoreAvailable()) {
            hotelCardStateBinder.bindScore(getResources());
        } else {
            viewHolder.getReviewsView().setVisibility(View.GONE);
        }

        // This connectivity check goes through NetworkClassifier separately from isOnline. When
        // disconnected, the address and map links stop responding and the address and reviews text
        // turns to the dimmed colour; when connected, both are restored to the link colour.
        if (!NetworkClassifier.getInstance().isConnected(getContext())) {
            viewHolder.getAddressLink().setClickable(false);
            viewHolder.getAddressView().setTextColor(getResources().getColor(R.color.text_color_40));
            viewHolder.getMapLink().setClickable(false);
            viewHolder.getReviewsView().setTextColor(getResources().getColor(R.color.text_color_40));
        } else {
            viewHolder.getAddressLink().setClickable(true);
            viewHolder.getAddressView().setTextColor(getResources().getColor(R.color.link));
            viewHolder.getMapLink().setClickable(true);
            viewHolder.getReviewsView().setTextColor(getResources().getColor(R.color.link));
        }
    }

    private void addFooter() {
        // The footer is built only when the presenter's hotel details hold at least one section;
        // otherwise the card gets no footer and setupButtons finds null.
        if (hasHotelDetails()) {
            final Context context = getActivity();
            final FooterItemModel footerItem = new FooterItemModel();
            footerItem.setType(0);
            footerItem.setLabel(context.getString(R.string.trp_det_hotel_card_footer_label));
            final List<FooterItemModel> footerItemModels = new ArrayList<>();
            footerItemModels.add(footerItem);

            final FooterAdapter footerAdapter = new FooterAdapter(footerItemModels, context);
            final FooterView footerView = new FooterView(context);
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setAdapter(footerAdapter);
            cardView.setFooter(footerView);
        }
    }

    private boolean hasHotelDetails() {
        // Returns true if any one of amenities, policies, reviews or location is non-null; for
        // example, details with only reviews still produce the footer.
        final HotelDetailsDto hotelDetailsDto = getTripDetailsActivity().getPresenter().getHotelDetailsDto();

        return hotelDetailsDto.getAmenities() != null || hotelDetailsDto.getPolicies() != null || hotelDetailsDto.getReviews() != null
                || hotelDetailsDto.getLocation() != null;
    }
}
