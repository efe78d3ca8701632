/*
 * Binds the hotel search form layout. inflate() inflates the layout straight into a
 * caller-supplied parent, then bind() resolves twelve required children by id and stores them in
 * public final fields. The parent itself becomes the binding's root, so getRoot() returns the
 * caller's container rather than a new view. If any child is not found, binding aborts with an
 * exception naming that child's resource id, and no partial binding is returned.
 */
package com.ixrezo.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.eg.android.ui.components.input.UDSFormField;
import com.ixrezo.android.design.component.UDSBanner;
import com.ixrezo.android.design.component.UDSButton;
import com.ixrezo.android.design.component.UDSToolbar;
import com.ixrezo.bookings.androidcommon.calendar.CalendarWidgetV2;
import com.ixrezo.bookings.androidcommon.search.suggestion.SearchSuggestionPresenter;
import com.ixrezo.hotels.R;

import f7.ViewBinding;
import f7.ViewBindings;

public final class WidgetHotelSearchBinding implements ViewBinding {
  /**
   * Holds whatever View was passed to bind(); when reached through inflate() this is the parent
   * container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarWidgetV2 calendarCard;

  @NonNull
  public final UDSFormField destinationCard;

  /**
   * The three ViewStub fields keep referring to the stubs themselves; once a stub is inflated
   * Android removes it from the hierarchy, so inflated content must be taken from the stub's
   * inflate() result.
   */
  @NonNull
  public final ViewStub hotelMultiRoomTravelerWidgetStub;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final UDSBanner postMidnightBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UDSButton searchBtn;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final SearchSuggestionPresenter searchSuggestionPresenter;

  @NonNull
  public final UDSToolbar searchToolbar;

  @NonNull
  public final ViewStub swpStub;

  @NonNull
  public final ViewStub travelerMultiRoomStub;

  private WidgetHotelSearchBinding(@NonNull View rootView, @NonNull CalendarWidgetV2 calendarCard,
      @NonNull UDSFormField destinationCard,
      @NonNull ViewStub hotelMultiRoomTravelerWidgetStub, @NonNull LinearLayout mainContainer,
      @NonNull UDSBanner postMidnightBanner, @NonNull NestedScrollView scrollView,
      @NonNull UDSButton searchBtn, @NonNull LinearLayout searchContainer,
      @NonNull SearchSuggestionPresenter searchSuggestionPresenter,
      @NonNull UDSToolbar searchToolbar, @NonNull ViewStub swpStub,
      @NonNull ViewStub travelerMultiRoomStub) {
    this.rootView = rootView;
    this.calendarCard = calendarCard;
    this.destinationCard = destinationCard;
    this.hotelMultiRoomTravelerWidgetStub = hotelMultiRoomTravelerWidgetStub;
    this.mainContainer = mainContainer;
    this.postMidnightBanner = postMidnightBanner;
    this.scrollView = scrollView;
    this.searchBtn = searchBtn;
    this.searchContainer = searchContainer;
    this.searchSuggestionPresenter = searchSuggestionPresenter;
    this.searchToolbar = searchToolbar;
    this.swpStub = swpStub;
    this.travelerMultiRoomStub = travelerMultiRoomStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHotelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parent-less overload here, because the layout is inflated into parent and parent
    // is then bound as root, so a null parent would leave nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the children land
    // inside parent at once; its return value is not needed because bind works from parent.
    inflater.inflate(R.layout.widget_hotel_search, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetHotelSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Success returns from inside this labelled block; only a break, taken when a lookup yields
    // null, falls through to the error code below, with id still set to the child that failed.
    missingId: {
      id = R.id.calendar_card;
      // Each step assigns id before the lookup, so id always names the lookup in progress when a
      // break happens.
      CalendarWidgetV2 calendarCard = ViewBindings.findChildViewById(rootView, id);
      if (calendarCard == null) {
        break missingId;
      }

      id = R.id.destination_card;
      UDSFormField destinationCard = ViewBindings.findChildViewById(rootView, id);
      if (destinationCard == null) {
        break missingId;
      }

      id = R.id.hotel_multi_room_traveler_widget_stub;
      ViewStub hotelMultiRoomTravelerWidgetStub = ViewBindings.findChildViewById(rootView, id);
      if (hotelMultiRoomTravelerWidgetStub == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.post_midnight_banner;
      UDSBanner postMidnightBanner = ViewBindings.findChildViewById(rootView, id);
      if (postMidnightBanner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both search_btn and swp_stub were absent, the error
      // would name only search_btn.
      id = R.id.search_btn;
      UDSButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_suggestion_presenter;
      SearchSuggestionPresenter searchSuggestionPresenter = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionPresenter == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      UDSToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.swp_stub;
      ViewStub swpStub = ViewBindings.findChildViewById(rootView, id);
      if (swpStub == null) {
        break missingId;
      }

      id = R.id.traveler_multi_room_stub;
      ViewStub travelerMultiRoomStub = ViewBindings.findChildViewById(rootView, id);
      if (travelerMultiRoomStub == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument is non-null, matching
      // the @NonNull fields.
      return new WidgetHotelSearchBinding(rootView, calendarCard, destinationCard,
          hotelMultiRoomTravelerWidgetStub, mainContainer, postMidnightBanner, scrollView,
          searchBtn, searchContainer, searchSuggestionPresenter, searchToolbar, swpStub,
          travelerMultiRoomStub);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry
    // for the message; Android throws Resources.NotFoundException instead if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
