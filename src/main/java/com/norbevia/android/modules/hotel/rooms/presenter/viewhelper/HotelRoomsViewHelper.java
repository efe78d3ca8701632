/*
 * Fills the room-details panel of a hotel rooms screen from one selected room and the hotel's
 * details, and toggles its expandable text sections. Selecting a list index, or calling
 * openRoomDetails directly, hides the room list, shows the details container and runs a fixed
 * series of setup steps. Each step either writes data into a widget or sets it GONE when that data
 * is empty. The methods are static and keep no state of their own; the only shared state is the
 * HotelRoomsView widgets they read and write. Text helpers strip numeric prefixes from value-adds,
 * join lists with newlines and reduce HTML to tags worth passing to Html.fromHtml.
 */
package com.norbevia.android.modules.hotel.rooms.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.ExpandableTextView;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.HotelDetailsSiteCatalystUtil;
import com.norbevia.android.modules.hotel.rooms.view.HotelRoomsView;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.URLStringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelRoomsViewHelper {
    /**
     * Must match a whole value-add item: digits, "=", then the rest as group 1, so "12=Free
     * breakfast" yields "Free breakfast" while "Free breakfast" does not match and is left as is.
     */
    private static final Pattern ROOM_VALUE_ADDS_REGEXP = Pattern.compile("\\d+=(.*)");

    private static final String LOG_TAG = "ROOMS_VIEW_HELPER";

    /**
     * Joins price summary and price info with one space, e.g. summary "A" and info "B" become "A
     * B".
     */
    private static final String PRICE_INFO_PRICE_SUMMARY_STUB = "%s %s";

    /**
     * position must be a valid index into the room details list, since List.get throws for
     * anything outside 0..size-1.
     */
    public static void itemIndexSelected(Activity activity, HotelRoomsView view, HotelDetailsContext model, int position) {
        HotelRoomDetail selectedItem = model.getHotelDetails().getRoomRates().getRoomDetails().get(position);
        Log.i(LOG_TAG, "item selected at index: " + position);
        openRoomDetails(activity, view, model, selectedItem);

    }


    /**
     * Hides the list and shows the details container before filling it, then runs every setup step
     * on the same reused widgets. A promo price string that passes Validation.notEmpty selects the
     * struck-through original plus promo layout; otherwise the normal price is shown. The tracking
     * call runs last, after all widgets are filled.
     */
    public static void openRoomDetails(Activity activity, HotelRoomsView view, HotelDetailsContext hotelDetailsContext, HotelRoomDetail hotelRoomDetail) {
        view.getRoomListContainer().setVisibility(View.GONE);
        view.getRoomDetailsContainer().setVisibility(View.VISIBLE);

        if (Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPricePromo())) {
            fillPromoPrice(activity, view, hotelRoomDetail);
        } else {
            fillNormalPrice(activity, view, hotelRoomDetail);
        }

        fillPriceInfo(view, hotelRoomDetail);

        setupRoomValueAdds(view, hotelRoomDetail);
        setupWRImage(view, hotelDetailsContext);
        setupRoomDetailsDDR(view, hotelRoomDetail);
        setupRoomDetailsRateName(view, hotelRoomDetail);
        setupRoomDetailsImage(view, hotelDetailsContext, hotelRoomDetail);
        setupRoomDetailsDescription(view, hotelRoomDetail);
        setupRoomDetailsCancellationPolicy(view, hotelRoomDetail);
        setupRoomDetailsAmenities(view, hotelDetailsContext);
        setupRoomDetailsAccessibility(view, hotelDetailsContext);
        setupRoomDetailsHotelName(view, hotelDetailsContext);
        setupDetailsRateName(view, hotelRoomDetail);
        // track
        HotelDetailsSiteCatalystUtil.track(SiteCatalystPagename.HOTEL_DETAILS_ROOM_DETAILS, hotelDetailsContext, activity.getApplication());
    }

    /**
     * Runs after setupRoomDetailsRateName and sets the same title, so this method's text is what
     * stays. The rate name is shown only when it is non-null and differs from the room type
     * description. Its text is set in both cases, so a hidden view still holds the latest value.
     */
    private static void setupDetailsRateName(HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {

        view.getRoomTitle().setText(hotelRoomDetail.getRoomTypeDesc());
        if (hotelRoomDetail.getRoomRateName() != null && !hotelRoomDetail.getRoomRateName().equals(hotelRoomDetail.getRoomTypeDesc())) {
            view.getRoomRateName().setVisibility(View.VISIBLE);
        } else {
            view.getRoomRateName().setVisibility(View.GONE);
        }
        view.getRoomRateName().setText(hotelRoomDetail.getRoomRateName());

    }

    private static void setupRoomDetailsHotelName(HotelRoomsView view, HotelDetailsContext hotelDetailsContext) {
        view.getRoomDetailsHotelName().setText(hotelDetailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName());
    }

    /**
     * Value-adds are cleaned by preprocessRoomValueAdds before joining, so ["1=A", "2=B"] is
     * displayed as "A" and "B" on separate lines.
     */
    private static void setupRoomValueAdds(HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {
        if (Validation.notEmpty(hotelRoomDetail.getRoomValueAdds())) {
            view.getValueAddsText().setVisibility(View.VISIBLE);
            view.getValueAddsText().setText(transformStringList(preprocessRoomValueAdds(hotelRoomDetail.getRoomValueAdds())));
        } else {
            view.getValueAddsText().setVisibility(View.GONE);
        }
    }

    /**
     * Checks the hotel details object first, so a missing details object hides the image instead
     * of failing on the welcome-rewards lookup.
     */
    private static void setupWRImage(HotelRoomsView view, HotelDetailsContext hotelDetailsContext) {
        if (Validation.notEmpty(hotelDetailsContext.getHotelDetails()) && Validation.notEmpty(hotelDetailsContext.getHotelDetails().getWelcomeRewards())) {
            view.getWrImage().setVisibility(View.VISIBLE);
        } else {
            view.getWrImage().setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three texts: both parts joined through the format stub, the summary alone, or
     * the info alone. The view is hidden only when both are empty. Price match is handled on its
     * own and only after each level of the price chain passes the emptiness check.
     */
    private static void fillPriceInfo(HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {
        String priceInfo = null;
        if (Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceSummary()) || Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceInfo())) {

            // if both are filled join them with a separation space
            if (Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceSummary()) && 
                    Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceInfo())) {
                priceInfo = String.format(PRICE_INFO_PRICE_SUMMARY_STUB, hotelRoomDetail.getRoomPrice().getPriceModule().getPriceSummary(), hotelRoomDetail.getRoomPrice().getPriceModule().getPriceInfo());
            } else if (Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceSummary())) {
                priceInfo = hotelRoomDetail.getRoomPrice().getPriceModule().getPriceSummary();    
            } else {
                priceInfo = hotelRoomDetail.getRoomPrice().getPriceModule().getPriceInfo();
            }

            view.getPriceInfo().setVisibility(View.VISIBLE);
            view.getPriceInfo().setText(priceInfo);
        } else {
            view.getPriceInfo().setVisibility(View.GONE);
        }

        if ((Validation.notEmpty(hotelRoomDetail.getRoomPrice()) && Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule()) && 
                Validation.notEmpty(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceMatch()))) {
            view.getPriceMatch().setVisibility(View.VISIBLE);
            view.getPriceMatch().setText(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceMatch());
        } else {
            view.getPriceMatch().setVisibility(View.GONE);
        }
    }

    /**
     * The strike-through flag is ORed into the existing paint flags, so other flags on the view
     * are kept. Promo text is coloured green here, and fillNormalPrice resets the colour, because
     * the same widgets are reused for every room.
     */
    private static void fillPromoPrice(Context context, HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {
        view.getOriginalPriceText().setText(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceOrig());
        view.getOriginalPriceText().setPaintFlags(view.getOriginalPriceText().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.getOriginalPriceText().setVisibility(View.VISIBLE);

        view.getPromoPriceText().setText(hotelRoomDetail.getRoomPrice().getPriceModule().getPricePromo());
        view.getPromoPriceText().setTextColor(context.getResources().getColor(R.color.text_color_green));
        view.getPromoPriceText().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the original-price view and puts the normal price into the promo-price view, so one
     * widget shows the price in either case.
     */
    private static void fillNormalPrice(Context context, HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {
        view.getOriginalPriceText().setVisibility(View.GONE);
        view.getPromoPriceText().setText(hotelRoomDetail.getRoomPrice().getPriceModule().getPriceNormal());
        view.getPromoPriceText().setTextColor(context.getResources().getColor(R.color.text_color_normal));

        view.getPromoPriceText().setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the footer with a null parent, so the footer gets its layout parameters only when
     * the list adds it. The hotel name is written into it before it is attached.
     */
    public static void addFooterView(Context context, HotelRoomsView view, String hotelName) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout footerView = (LinearLayout) inflater.inflate(R.layout.hot_det_p_rooms_and_rates_list_footer, null);
        TextView tv = (TextView) footerView.findViewById(R.id.text_hotel_name);
        tv.setText(hotelName);
        view.getRoomsListView().addFooterView(footerView);
    }


    /**
     * Each expansion handler first flips the expanded state and only then syncs the short
     * companion label, which reads the new state.
     */
    public static void cancellationPolicyTextExpansionHandler(HotelRoomsView view) {
        setupExpandableTextViewState(view.getCancellationPolicyText());
        setupSmallTextViewVisibility(view.getCancellationPolicyText(), view.getCancellationPolicyTextSmall());
    }


    public static void roomDetailsTextExpansionHandler(HotelRoomsView view) {
        setupExpandableTextViewState(view.getRoomAmenityText());
        setupSmallTextViewVisibility(view.getRoomAmenityText(), view.getRoomAmenityTextSmall());
    }

    public static void accessibilityExpansionHandler(HotelRoomsView view) {
        setupExpandableTextViewState(view.getAccessibilityText());
        setupSmallTextViewVisibility(view.getAccessibilityText(), view.getAccessibilityTextSmall());
    }

    /**
     * Toggles the view: an expanded view collapses and a collapsed one expands, so two calls in a
     * row restore the starting state.
     */
    private static void setupExpandableTextViewState(ExpandableTextView expandableTextView) {
        if (expandableTextView.isExpanded()) {
            expandableTextView.collapse();
        } else {
            expandableTextView.expand();
        }
    }

    /**
     * This only reads the current state, so it must run after any expand or collapse call.
     */
    private static void setupSmallTextViewVisibility(ExpandableTextView expandableTextView, TextView smallTextView) {
        // The short label is visible exactly while the full text is collapsed, so only one of the
        // two shows at a time.
        if (expandableTextView.isExpanded()) {
            smallTextView.setVisibility(View.GONE);
        } else {
            smallTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Accessibility options take precedence over the not-available disclaimer; the disclaimer is
     * shown only when there are no options. With neither present, the method returns early and
     * leaves the old text in place behind a hidden container.
     */
    private static void setupRoomDetailsAccessibility(HotelRoomsView view, HotelDetailsContext hotelDetailsContext) {

        String allAccessibilityFeatures = null;

        if (Validation.notEmpty(hotelDetailsContext.getHotelDetails().getAmenities().getAccessibilityOptions()) || 
                Validation.notEmpty(hotelDetailsContext.getHotelDetails().getAmenities().getAccessibilityDisclaimerNotAvailable())) {

            if (Validation.notEmpty(hotelDetailsContext.getHotelDetails().getAmenities().getAccessibilityOptions())) {
                allAccessibilityFeatures = transformStringList(hotelDetailsContext.getHotelDetails().getAmenities().getAccessibilityOptions().getValues());

            } else {
                allAccessibilityFeatures = hotelDetailsContext.getHotelDetails().getAmenities().getAccessibilityDisclaimerNotAvailable();
            }

        } else {
            // no data to show
            view.getAccessibilityContainer().setVisibility(View.GONE);
            return;
        }

        view.getAccessibilityContainer().setVisibility(View.VISIBLE);
        view.getAccessibilityText().setText(allAccessibilityFeatures);
        view.getAccessibilityText().setVisibility(View.VISIBLE);
        // Keeps the short label consistent with whatever expanded state the text view already has,
        // since filling the text does not change it.
        setupSmallTextViewVisibility(view.getAccessibilityText(), view.getAccessibilityTextSmall());
    }

    /**
     * Needs both the room-amenities object and its value list to be non-empty; an object with an
     * empty list hides the section.
     */
    private static void setupRoomDetailsAmenities(HotelRoomsView view, HotelDetailsContext hotelDetailsContext) {

        if (Validation.notEmpty(hotelDetailsContext.getHotelDetails().getAmenities().getRoomAmenities()) && 
                Validation.notEmpty(hotelDetailsContext.getHotelDetails().getAmenities().getRoomAmenities().getValues())) {
            view.getRoomAmenityContainer().setVisibility(View.VISIBLE);
            view.getRoomAmenityText().setText(transformStringList(hotelDetailsContext.getHotelDetails().getAmenities().getRoomAmenities().getValues()));
            view.getRoomAmenityText().setVisibility(View.VISIBLE);
            setupSmallTextViewVisibility(view.getRoomAmenityText(), view.getRoomAmenityTextSmall());
        } else {
            view.getRoomAmenityContainer().setVisibility(View.GONE);
        }

    }

    /**
     * Policy HTML is reduced by striptUnsupportedTags before Html.fromHtml renders it.
     */
    private static void setupRoomDetailsCancellationPolicy(HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {


        if (Validation.notEmpty(hotelRoomDetail.getCancellationPolicy())) {
            view.getCancellationPolicyContainer().setVisibility(View.VISIBLE);
            view.getCancellationPolicyText().setText(Html.fromHtml(striptUnsupportedTags(hotelRoomDetail.getCancellationPolicy())));
            view.getCancellationPolicyText().setVisibility(View.VISIBLE);
            setupSmallTextViewVisibility(view.getCancellationPolicyText(), view.getCancellationPolicyTextSmall());
        } else {
            view.getCancellationPolicyContainer().setVisibility(View.GONE);
        }
    }

    /**
     * The description comes from the room type qualifier, cleaned and rendered the same way as the
     * cancellation policy.
     */
    private static void setupRoomDetailsDescription(HotelRoomsView view, HotelRoomDetail hotelRoomDetail) {

        if (Validation.notEmpty(hotelRoomDetail.getRoomTypeQualifier())) {
            view.getDescriptionContainert().setVisibility(View.VISIBLE);
            view.getDescriptionText().setText(Html.fromHtml(striptUnsupportedTags(hotelRoomDetail.getRoomTypeQualifier())));
        } else {
            view.getDescriptionContainert().setVisibility(View.GONE);
        }

    }

    /**
     * Returns "" for input rejected by Validation.notEmpty. Otherwise list items get a line break
     * appended, then any tag whose name after "<" or "</" does not start with b, i or br is
     * removed. Trace: "<ul><li>A</li></ul>" becomes "<ul><li>A</li><br /></ul>" and then "A<br
     * />". The lookahead checks only the leading letters, so any tag name starting with b or i is
     * also kept.
     */
    public static String striptUnsupportedTags(String input) {
        String result = "";
        if (Validation.notEmpty(input)) {

            //insert line break after </li>
            input = input.replaceAll("</li>", "</li><br />");

            //remove all tags except for those beginning with b or i (such as <b>, <i>, <br>, </b>, </i>)
            input = input.replaceAll("\\<(?!/?(b|i|br)).*?\\>", "");
            return input;
        }
        return result;

    }

    /**
     * Starts from the room's own photo URL made absolute, then looks for a hotel photo whose
     * thumbnail URL equals it and uses that photo's full URL instead. Only the first match counts;
     * with no match the thumbnail-based URL is used. An empty room photo sends a fixed placeholder
     * URL in place of the lookup result.
     */
    private static void setupRoomDetailsImage(HotelRoomsView view, HotelDetailsContext context, HotelRoomDetail roomDetail) {
        // note: room details returns only the thumbnail URL. To get the normal/large URL, use the URL from the hotel photo.
        String hoteldDetailsLargePhotoUrl = URLStringUtil.toAbsoluteHotelImageUrl(roomDetail.getHotelDetailsPhoto());

        for (HotelPhoto photo : context.getHotelDetails().getPhotos()) {
            if (photo.getThumbnailUrl() != null && photo.getUrl() != null && photo.getThumbnailUrl().equals(roomDetail.getHotelDetailsPhoto())) {
                hoteldDetailsLargePhotoUrl = URLStringUtil.toAbsoluteHotelImageUrl(photo.getUrl());
                break;
            }
        }

        if (Validation.notEmpty(roomDetail.getHotelDetailsPhoto())) {
            view.getRoomImage().setImage(hoteldDetailsLargePhotoUrl);
        } else {
            view.getRoomImage().setImage("http://INVALID_LOCATION");
        }
    }

    /**
     * Sets only the title; setupDetailsRateName later sets the same title and also the rate name.
     */
    private static void setupRoomDetailsRateName(HotelRoomsView view, HotelRoomDetail roomDetail) {

        view.getRoomTitle().setText(roomDetail.getRoomTypeDesc());

    }

    /**
     * Validation.empty on the promo description decides between hiding the deal container and
     * showing it with the description as its title.
     */
    private static void setupRoomDetailsDDR(HotelRoomsView view, HotelRoomDetail roomDetail) {
        if (Validation.empty(roomDetail.getRoomPrice().getRoomPromoDescription())) {
            // hide deal container
            view.getDdrContainer().setVisibility(View.GONE);
        } else {
            // show deal container
            view.getDdrContainer().setVisibility(View.VISIBLE);
            // fill deal title
            view.getDdrTitle().setText(roomDetail.getRoomPrice().getRoomPromoDescription());
        }
    }

    /**
     * Rewrites the caller's list in place and returns that same list, so the room detail keeps the
     * stripped values. Each matching item is replaced at the index that indexOf finds for an equal
     * string; items that do not match are left untouched.
     */
    private static List<String> preprocessRoomValueAdds(List<String> roomValueAdds) {
        for (String item : roomValueAdds) {
            Matcher m = ROOM_VALUE_ADDS_REGEXP.matcher(item);
            if (m.matches()) {
                roomValueAdds.set(roomValueAdds.indexOf(item), m.group(1));
            }
        }
        return roomValueAdds;
    }

    /**
     * Puts a newline after every item but the last, using the counter i: ["A","B","C"] gives
     * "A\nB\nC", a one-item list gives that item alone, and an empty list gives "".
     */
    private static String transformStringList(List<String> roomValueAddsList) {
        StringBuilder roomValueAdds = new StringBuilder();
        int i = 0;
        for (String item : roomValueAddsList) {
            roomValueAdds.append(item);
            if (i < roomValueAddsList.size() - 1) {
                roomValueAdds.append("\n");
            }
            i++;
        }
        return roomValueAdds.toString();
    }


}
