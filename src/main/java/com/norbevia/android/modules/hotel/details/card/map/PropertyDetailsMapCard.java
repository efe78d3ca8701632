/*
 * Fills a property-details map card with a bulleted list of nearby locations, a map-options
 * button, a phone line, a summary line, a distance line and a static map image. updateDetails
 * stores the details context and the user's geolocation and calls refresh. onResume repeats
 * refresh once a context exists. refresh shows the locations, then wires the buttons, then fills
 * the summary, distance and static map. The map button, summary text and static map image share
 * one click listener that records a page view, disables all three and opens the map subpage;
 * updateButtons re-enables them on the next refresh.
 */
package com.norbevia.android.modules.hotel.details.card.map;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.util.DistanceCalculator;
import com.norbevia.android.util.DistanceCalculator.DistanceUnit;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.util.PdpFlags;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.device.DeviceInfo;
import com.norbevia.android.modules.hotel.common.formatter.HotelUrlBuilder;
import com.norbevia.android.modules.hotel.common.fragment.PDPFragment;
import com.norbevia.android.modules.hotel.details.card.map.marker.MapMarkerIcons;
import com.norbevia.android.modules.hotel.details.card.views.MapCardViews;
import com.norbevia.android.modules.hotel.details.subpage.SubpageType;
import com.norbevia.android.modules.hotel.details.tracking.ApptimizeReporter;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.HotelSummary;
import com.norbevia.android.modules.locale.manager.LocaleManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PropertyDetailsMapCard extends PDPFragment {

    /**
     * Keeps at most one decimal digit and drops a trailing zero, so 3.14 prints as 3.1 and 2.0 as
     * 2.
     */
    private static final DecimalFormat distanceFormat = new DecimalFormat("#.#");

    private MapCardViews views;

    private ApptimizeReporter tracker;

    /**
     * Set only by updateDetails and null until then, which is why onResume skips refresh before
     * the first call.
     */
    private HotelDetailsContext context;

    private OnClickListener mapClickListener;

    /**
     * The user's position; updateDistance hides the distance line when ObjectUtils reports it
     * empty.
     */
    private Geolocation geolocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View root = layoutInflater.inflate(R.layout.pdp_map_card, container, false);
        // Every later method reaches the widgets through views, so updateDetails must not be
        // called before onCreateView has run.
        views = new MapCardViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tracker is used only inside the click listeners, to record which map page was
        // opened.
        tracker = new ApptimizeReporter(getPropertyDetailsActivity().getApptimizeReporter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the card on return to the screen, which also re-enables views that a click
        // handler disabled; before updateDetails there is nothing to draw.
        if (ObjectUtils.isNotEmpty(context)) {
            refresh();
        }
    }

    /**
     * Both values are kept so onResume can refresh again later, and the card is redrawn at once.
     */
    public void updateDetails(HotelDetailsContext context, Geolocation geolocation) {
        this.context = context;
        this.geolocation = geolocation;
        refresh();
    }

    private void refresh() {
        // Without a location section, the about-location flag is turned on so the map-options
        // button opens that subpage, and the button's content is centered.
        if (views.hasLocationSection()) {
            showBulletedLocations();
        } else {
            getPropertyDetailsActivity().setShowAboutLocation(true);
            views.getMapOptionsButton().setGravity(Gravity.CENTER);
        }
        // Buttons are wired before the sections are filled; both steps read
        // context.getHotelDetails().getMap(), so the details must carry a map.
        updateButtons();
        updateSections();
    }

    private void updateSections() {
        updateHotelSummary();
        updateDistance();
        updateStaticMap();
    }

    private void showBulletedLocations() {
        // Old rows are cleared first so repeated refreshes do not stack duplicate rows.
        views.getLocationRowContainer().removeAllViews();

        List<String> locations = new ArrayList<String>();
        // Any null link in the details, description or bulleted-content chain leaves the list
        // empty, which hides the section.
        if (context.getHotelDetails() != null && context.getHotelDetails().getDescription() != null
                && context.getHotelDetails().getDescription().getBulletedContent() != null) {
            locations = context.getHotelDetails().getDescription().getBulletedContent().getLocationSection();
        }

        // The first entry is never listed, so the section is only shown with more than one entry
        boolean shouldDisplayLocations = ObjectUtils.isNotEmpty(locations) && locations.size() != 1;

        // For example, one entry hides the section, and three entries show it with two rows.
        views.getLocationSection().setVisibility(shouldDisplayLocations ? View.VISIBLE : View.GONE);
        if (shouldDisplayLocations) {
            addLocationRows(locations);
        }
    }

    private void addLocationRows(List<String> locations) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Index 0 is skipped and at most five rows are added
        int endIndex = Math.min(locations.size(), 6);
        // With eight entries endIndex is 6 and indices 1 to 5 become rows; with three entries only
        // indices 1 and 2 do.
        for (int index = 1; index < endIndex; index++) {
            views.getLocationRowContainer().addView(createLocationRow(inflater, locations.get(index)));
        }
    }

    private View createLocationRow(LayoutInflater inflater, String locationName) {
        // Inflated with a null parent, so the row's root layout attributes are dropped and the
        // container supplies layout params when addView attaches it.
        View locationRow = inflater.inflate(R.layout.pdp_about_this_location_row, null);
        TextView label = (TextView) locationRow.findViewById(R.id.pdp_about_this_location_name_tv);
        label.setText(locationName);
        return locationRow;
    }

    private void updateButtons() {
        // The map-options button shows only when the map has distance groups and the app locale's
        // language equals English, ignoring case; for example "en" shows it and "de" hides it.
        final String language = LocaleManager.getInstance().getLocaleSettings().getHcomLocale().getLanguage();
        boolean showMapButton = ObjectUtils.isNotEmpty(context.getHotelDetails().getMap().getDistanceGroupsAll())
                && Locale.ENGLISH.getLanguage().equalsIgnoreCase(language);
        views.getMapOptionsButton().setVisibility(showMapButton ? View.VISIBLE : View.GONE);
        if (showMapButton) {
            setupMapClick();
        }

        // Re-enabled on every refresh because its click handler disables it; the handler itself is
        // attached only when calling is available.
        views.getPhoneText().setEnabled(true);
        if (PdpFlags.isCallAvailable(getPropertyDetailsActivity())) {
            setupCallClick();
        }
        views.getMapButton().setEnabled(true);
        views.getSummaryText().setEnabled(true);
        views.getStaticMapImage().setEnabled(true);

        // A new listener is built on each refresh and shared by the map button, summary text and
        // static map image, replacing the earlier one on all three.
        mapClickListener = createMapClickListener();
        views.getMapButton().setOnClickListener(mapClickListener);
        views.getSummaryText().setOnClickListener(mapClickListener);
        views.getStaticMapImage().setOnClickListener(mapClickListener);
    }

    private void setupMapClick() {
        views.getMapOptionsButton().setVisibility(View.VISIBLE);
        views.getMapOptionsButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tablets and phones are recorded as different page types.
                tracker.trackPage(DeviceUtils.isTablet(getActivity()) ? ArchivePageType.TABLET_HOTEL_MAP_OPTIONS_PAGE
                        : ArchivePageType.HOTEL_MAP_OPTIONS_PAGE, context);
                // The subpage opens only while the activity flag is set, and the flag is cleared
                // first, so later taps only record the page view until refresh sets it again,
                // which it does only when there is no location section.
                if (getPropertyDetailsActivity().shouldShowAboutLocation()) {
                    getPropertyDetailsActivity().setShowAboutLocation(false);
                    getPropertyDetailsActivity().openSubpage(SubpageType.ABOUT_THIS_LOCATION, context);
                }
            }
        });
    }

    private void setupCallClick() {
        views.getPhoneText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before the call starts so further taps do nothing until updateButtons
                // re-enables it on the next refresh.
                views.getPhoneText().setEnabled(false);
                PdpFlags.startCall(getPropertyDetailsActivity());
            }
        });
    }

    private OnClickListener createMapClickListener() {
        return new OnClickListener() {
            public void onClick(View v) {
                tracker.trackPage(DeviceUtils.isTablet(getActivity()) ? ArchivePageType.TABLET_HOTEL_MAP_PAGE
                        : ArchivePageType.HOTEL_MAP_PAGE, context);

                // All three entry points are disabled together so no tap on any of them opens the
                // map subpage again until refresh re-enables them.
                views.getMapButton().setEnabled(false);
                views.getSummaryText().setEnabled(false);
                views.getStaticMapImage().setEnabled(false);
                SubpageType map = SubpageType.MAP;
                getPropertyDetailsActivity().openSubpage(map, context);
            }
        };
    }

    private void updateHotelSummary() {
        // Requires room rates on the details; a null summary hides the summary line, otherwise its
        // text comes from HotelUrlBuilder.
        HotelSummary hotelSummary = context.getHotelDetails().getRoomRates().getHotelSummary();
        if (hotelSummary != null) {
            HotelUrlBuilder urlBuilder = new HotelUrlBuilder();
            String url = urlBuilder.build(getActivity(), hotelSummary);
            views.getSummaryText().setText(url);
        } else {
            views.getSummaryText().setVisibility(View.GONE);
        }
    }

    private void updateDistance() {
        // Distance needs both the user's geolocation and the hotel map; if either is missing the
        // line is hidden and nothing is calculated.
        boolean bothLocationAvailable = ObjectUtils.isNotEmpty(geolocation) && context.getHotelDetails().getMap() != null;
        views.getDistanceText().setVisibility(bothLocationAvailable ? View.VISIBLE : View.GONE);
        if (bothLocationAvailable) {
            // The configured value must exactly name a DistanceUnit constant, or valueOf throws
            // IllegalArgumentException; KILOMETERS picks the kilometer label and any other unit
            // the mile label.
            DistanceUnit distanceUnit = DistanceUnit.valueOf(ConfigManager.getValue(ConfigKey.DISTANCE_UNIT));
            int unit = (distanceUnit == DistanceUnit.KILOMETERS) ? R.string.pdp_map_card_kilometer : R.string.pdp_map_card_mile;

            Double distance = DistanceCalculator.calculate(geolocation, context.getHotelDetails().getMap().getGeoloc(), distanceUnit);
            // The rounded number and the unit label fill the two placeholders of the localized
            // template; for example 3.14 kilometers gives "3.1" with the kilometer string.
            String location = String.format(getResources().getString(R.string.pdp_p_map_card_distance_from_your_current_location),
                    distanceFormat.format(distance), getResources().getString(unit));
            views.getDistanceText().setText(location);
        }
    }

    private void updateStaticMap() {
        // The marker icon is keyed by whether the context has an enabled room, through the same
        // helper the full map uses with its drr flag.
        views.getMarkerIcon().setImageResource(MapMarkerIcons.getMarkerResource(context.hasEnabledRoom()));
        views.getPhoneText().setText(buildPhoneText());
        views.getStaticMapImage().setImageURI(Uri.parse(context.getHotelDetails().getMap().getStaticMapUrl()));
    }

    /**
     * Joins the localized tel label, a space and the device phone number, then colors only the
     * label: with a four-character label the span covers 0 to 4, and the space and number keep the
     * view's default color.
     */
    private SpannableString buildPhoneText() {
        String tel = getResources().getString(R.string.pdp_p_map_card_tel);
        String fullphoneLabel = tel + " " + DeviceInfo.getPhoneNumber(getActivity());
        SpannableString spannable = new SpannableString(fullphoneLabel);

        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.one_brand_text_general_copy));
        spannable.setSpan(foregroundSpan, 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
