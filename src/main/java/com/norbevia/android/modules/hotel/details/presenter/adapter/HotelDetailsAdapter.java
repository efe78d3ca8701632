/*
 * Shows a single row that is never clickable, with the hotel's stars, guest rating, photo gallery,
 * address, call number and a welcome-rewards marker. Image size limits are converted from dp to
 * pixels once in the constructor. They are applied to the gallery's loader only when the row is
 * first inflated, which is also the only time photo URLs are added. The helper for the last bound
 * row is kept in a field so the pause, resume and photo-index methods can reach the gallery; pause
 * and resume do nothing until getView has run.
 */
package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.modules.common.navigation.listener.CallHotelsComListener;
import com.norbevia.android.modules.hotel.details.view.DetailsRowView;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.URLStringUtil;

import java.io.File;

public class HotelDetailsAdapter extends HotelDetailsAdapterSection {

    /**
     * Image bounds in dp. The constructor converts them with the display density; at density 2.0,
     * 275, 225 and 50 dp become 550, 450 and 100 pixels.
     */
    private static final int MAX_IMAGE_HEIGHT_DP = 275;
    private static final int MIN_IMAGE_HEIGHT_DP = 225;
    private static final int MAX_IMAGE_WIDTH_MARGIN_DP = 50;

    private final Activity activity;
    private final HotelDetailsRemoteResult model;
    private final File cacheDir;
    
    /**
     * Helper for the most recently bound row; null until getView runs.
     */
    private DetailsRowView view;
    
    private int maxHeightPixels;
    private int minHeightPixels;
    private int maxWidthMarginPixels;

    public HotelDetailsAdapter(Activity activity, HotelDetailsRemoteResult model, File cacheDir) {
        super();
        this.activity = activity;
        this.model = model;
        this.cacheDir = cacheDir;

        Resources r = activity.getResources();
        maxHeightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_IMAGE_HEIGHT_DP, r
                .getDisplayMetrics());
        minHeightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_IMAGE_HEIGHT_DP, r
                .getDisplayMetrics());
        maxWidthMarginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_IMAGE_WIDTH_MARGIN_DP, r
                .getDisplayMetrics());
    }

    /**
     * Requires getView to have run first, since view is null before that.
     */
    public int getPhotoIndex() {
        return view.getImage().getCurrentImageIndex();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Remembered so the gallery is set up only on a freshly inflated row. A recycled row keeps
        // its cache directory, size limits and URL list.
        boolean newRow = row == null;
        if (newRow) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.hot_det_p_row_details, null);
        }
        
        view = new DetailsRowView(row);
        HotelSummary hotel = model.getRoomRates().getHotelSummary();

        view.getStars().setRating(hotel.getStarRating().floatValue());

        if (hotel.getGuestRatingValue() != null) {
            // Uses one decimal place in the default locale, so a rating of 3.8 shows as 3.8 or 3,8
            // depending on the device.
            view.getRating().setText(String.format("%1.1f", hotel.getGuestRatingValue()));
            view.getRatingText().setText(R.string.ser_for_p_searchresult_row_guest_rating);
        } else {
            view.getRating().setText("");
            view.getRatingText().setText(R.string.ser_lis_p_searchresultlist_no_guest_rating);
        }

        if (newRow) {
            setImageView(view);
        }
        setWelcomeRewardsVisible(view);

        view.getAddress().setText(getHotelAddress(hotel));
        view.getPhone().setText(CallHotelsComListener.getCallUsNumber(activity));

        return row;
    }

    private void setImageView(DetailsRowView view) {
        view.getImage().setCacheDirectory(cacheDir);

        Display display = activity.getWindowManager().getDefaultDisplay();

        ImageTransformerParameters params = view.getImage().getLoaderImageParameters();
        params.setMaxHeight(maxHeightPixels);
        params.setMinHeight(minHeightPixels);
        // The width limit is the full display width minus the margin; for example, 1080 minus 100
        // gives 980 pixels.
        params.setMaxWidth(display.getWidth() - maxWidthMarginPixels);
        params.setRotate(true);
        params.setAddFrame(true);
        params.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Photos with empty URLs are skipped, and the rest are made absolute and queued in list
        // order.
        if (model.getPhotos() != null && model.getPhotos().size() > 0) {
            for (HotelPhoto photo : model.getPhotos()) {
                if (Validation.notEmpty(photo.getUrl())) {
                    view.getImage().addImageUrl(URLStringUtil.toAbsoluteHotelImageUrl(photo.getUrl()));
                }
            }
        }
    }

    public void pauseDownloads() {
        if (view != null) {
            view.getImage().stopBackgroundDownloads();
        }
    }

    public void resumeDownloads() {
        if (view != null) {
            view.getImage().restartBackgroundDownloads();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void setWelcomeRewardsVisible(DetailsRowView view) {
        if (model.getWelcomeRewards() != null) {
            view.getWelcomeRewards().setVisibility(View.VISIBLE);
        } else {
            view.getWelcomeRewards().setVisibility(View.GONE);
        }
    }

    /**
     * Joins the non-empty address parts with comma separators and puts a line break before the
     * postal code. For parts a1, empty, L, P, C the result is "a1, L," followed by a new line with
     * "P, C".
     */
    private CharSequence getHotelAddress(HotelSummary hotel) {
        StringBuilder b = new StringBuilder();
        addAddressLine(b, hotel.getAddress1(), false);
        addAddressLine(b, hotel.getAddress2(), false);
        addAddressLine(b, hotel.getLocality(), false);
        addAddressLine(b, hotel.getPostalCode(), true);
        addAddressLine(b, hotel.getCountryName(), false);
        return b;
    }

    /**
     * Separators are written only when something already precedes this part, so an empty first
     * part never causes a leading comma. A postal code that is the first non-empty part gets no
     * line break.
     */
    private void addAddressLine(StringBuilder b, String line, boolean forceNewlineBefore) {
        if (Validation.notEmpty(line)) {
            if (b.length() > 0) {
                b.append(",");

                if (forceNewlineBefore) {
                    b.append("\n");
                } else {
                    b.append(" ");
                }
            }
            b.append(line);
        }
    }
}
