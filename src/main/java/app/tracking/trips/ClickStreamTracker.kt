/*
 * Sends UI interaction events to a shared Tracking instance, choosing one of two paths on each
 * call. When ClickStreamProperties are present, an EventBuilder method turns them into an event,
 * which is tracked together with properties.payload(). When they are absent, most methods fall
 * back to a ClientSideAnalytics value, either passed in or mapped from the UI model, and hand it
 * to AnalyticsHelper.trackAnalytics. Methods that take only properties record nothing when
 * properties is null, and the location and traveler methods always use the mapper path. The
 * packages fallback is the only method that bypasses tracking; it emits a performance event
 * through the optional rumTrackable instead.
 */
package app.tracking.trips

import analytics.AnalyticsHelper
import buttonmodels.SearchButton
import app.analytics3.ClickStreamProperties
import app.analytics3.EventBuilder
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import dateanalytics.DatePickerMapper
import datemodels.DatePicker
import formanalytics.CommonMappers
import formanalytics.ErrorSummaryMapper
import formanalytics.LocationMapper
import formanalytics.SearchButtonMapper
import formmodels.CheckBox
import formmodels.Travelers
import locationmodels.Location
import packagemodels.AncillaryRequest
import packagemodels.TriggeredPackage
import pageanalytics.ClientAnalyticsMapper
import pageanalytics.PageName
import rum.EventType2
import rum.PerformanceTrackable
import rum.TrackingEvent
import tracking.Tracking

/**
 * Holds no mutable state, and both collaborators are fixed at construction. rumTrackable may be
 * null, and in that case the packages fallback event is not sent.
 */
class ClickStreamTracker(
    @JvmField val tracking: Tracking,
    @JvmField val rumTrackable: PerformanceTrackable?
) {
    /**
     * This is the click-stream path only, so a null properties value records nothing and has no
     * analytics fallback.
     */
    fun trackClickStream(properties: ClickStreamProperties?) {
        if (properties != null) {
            tracking.track(EventBuilder.buildDestinationEvent(properties), properties.payload())
        }
    }

    fun trackClickOrFallback(
        properties: ClickStreamProperties?,
        clientSideAnalytics: ClientSideAnalytics?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildFlightClassEvent(properties), properties.payload())
        } else {
            // clientSideAnalytics is handed over as given, even when null, so what a null value
            // does here is up to AnalyticsHelper.
            AnalyticsHelper.trackAnalytics(tracking, clientSideAnalytics)
        }
    }

    /**
     * This method has the same shape as trackClickOrFallback and differs only in the EventBuilder
     * method it uses.
     */
    fun trackClickOrAnalytics(
        properties: ClickStreamProperties?,
        clientSideAnalytics: ClientSideAnalytics?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildFlightClassEventAlt(properties), properties.payload())
        } else {
            AnalyticsHelper.trackAnalytics(tracking, clientSideAnalytics)
        }
    }

    fun trackClickOnly(properties: ClickStreamProperties?) {
        if (properties != null) {
            tracking.track(EventBuilder.buildChildAgeEvent(properties), properties.payload())
        }
    }

    /**
     * The DatePicker is read only when properties is null, so it is ignored whenever click-stream
     * data exists.
     */
    fun trackDatePickerClick(
        datePicker: DatePicker?,
        properties: ClickStreamProperties?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildPriceRangeEvent(properties), properties.payload())
        } else {
            AnalyticsHelper.trackAnalytics(tracking, DatePickerMapper.datePickerAnalytics(datePicker))
        }
    }

    fun trackLocationView(location: Location?) {
        AnalyticsHelper.trackAnalytics(tracking, LocationMapper.locationViewAnalytics(location))
    }

    fun trackLocationChange(location: Location?) {
        AnalyticsHelper.trackAnalytics(tracking, LocationMapper.locationChangeAnalytics(location))
    }

    fun trackLocation(location: Location?) {
        AnalyticsHelper.trackAnalytics(tracking, LocationMapper.locationAnalytics(location))
    }

    fun trackTravelers(data: Travelers?) {
        AnalyticsHelper.trackAnalytics(
            tracking,
            CommonMappers.travelersAnalytics(data)
        )
    }

    fun trackEventClick(properties: ClickStreamProperties?) {
        if (properties != null) {
            tracking.track(EventBuilder.buildPropertyViewEvent(properties), properties.payload())
        }
    }

    /**
     * There are three outcomes. Properties present sends a click-stream event. Properties null
     * with data present forwards mapped analytics. Both null records nothing.
     */
    fun trackTriggeredPackage(
        properties: ClickStreamProperties?,
        data: TriggeredPackage?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildMultiRoomEvent(properties), properties.payload())
        } else if (data != null) {
            // If details() or its analyticsData() is null, trackAnalytics is still called, with
            // null instead of a mapped value.
            val triggerData = data.details()?.analyticsData()
            AnalyticsHelper.trackAnalytics(
                tracking,
                if (triggerData != null) ClientAnalyticsMapper.toClientSideAnalytics(triggerData) else null
            )
        }
    }

    fun trackCheckBox(
        properties: ClickStreamProperties?,
        checkBox: CheckBox?
    ) {
        // A null checkBox ends the call before either path runs, even when properties are present.
        if (checkBox == null) return
        if (properties != null) {
            // The result of orFalse on checked() picks the builder. For example, a true result
            // tracks buildPhotoViewEvent and a false result tracks buildLinkClickEvent.
            val isFullCategory = CommonMappers.orFalse(checkBox.checked())
            val event = if (isFullCategory)
                EventBuilder.buildPhotoViewEvent(properties)
            else
                EventBuilder.buildLinkClickEvent(properties)
            tracking.track(event, properties.payload())
        } else {
            // The same check picks the mapper on this path. True gives checkedAnalytics and false
            // gives uncheckedAnalytics, and either result is built from the checkBox itself.
            val isFullCategory = CommonMappers.orFalse(checkBox.checked())
            val mapper = if (isFullCategory)
                LocationMapper.checkedAnalytics(checkBox)
            else
                LocationMapper.uncheckedAnalytics(checkBox)
            AnalyticsHelper.trackAnalytics(tracking, mapper)
        }
    }

    fun trackPrimaryAction(
        properties: ClickStreamProperties?,
        clientSideAnalytics: ClientSideAnalytics?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildWidgetClickEvent(properties), properties.payload())
        } else {
            AnalyticsHelper.trackAnalytics(tracking, clientSideAnalytics)
        }
    }

    /**
     * This has the same shape as trackPrimaryAction, differing only in the EventBuilder method.
     */
    fun trackSecondaryAction(
        properties: ClickStreamProperties?,
        clientSideAnalytics: ClientSideAnalytics?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildGuestCountEvent(properties), properties.payload())
        } else {
            AnalyticsHelper.trackAnalytics(tracking, clientSideAnalytics)
        }
    }

    fun trackSearchButton(
        data: SearchButton?,
        properties: ClickStreamProperties?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildSearchPayload(properties), properties.payload())
        } else {
            // The SearchButton is mapped only on this path, so data is unused when properties
            // exist.
            AnalyticsHelper.trackAnalytics(
                tracking,
                SearchButtonMapper.searchButtonAnalytics(data)
            )
        }
    }

    fun trackErrorSummary(
        data: AncillaryRequest.ErrorSummary?,
        properties: ClickStreamProperties?
    ) {
        if (properties != null) {
            tracking.track(EventBuilder.buildRoomsEvent(properties), properties.payload())
        } else {
            // The mapper runs only when both data and its analyticsData() are non-null; otherwise
            // null is passed to trackAnalytics.
            AnalyticsHelper.trackAnalytics(
                tracking,
                data?.analyticsData()?.let { ErrorSummaryMapper.errorSummaryAnalytics(it) }
            )
        }
    }

    fun trackCustomClick(properties: ClickStreamProperties?) {
        if (properties != null) {
            tracking.track(EventBuilder.buildSortEvent(properties), properties.payload())
        }
    }

    /**
     * The event uses the packages page name, the CUSTOM type and a fixed name, and it does not
     * depend on ClickStreamProperties.
     */
    fun trackPackagesSearchFallback() {
        val event = TrackingEvent(
            PageName.PACKAGES.value(),
            EventType2.CUSTOM,
            NAME_PACKAGES_FALLBACK
        )
        // When rumTrackable is null, the ?. call skips the event and nothing is recorded anywhere.
        rumTrackable?.trackEvent(event)
    }

    private companion object {
        /**
         * Changing this value changes the name sent with every packages fallback event.
         */
        const val NAME_PACKAGES_FALLBACK = "PackagesSearchFormFallback"
    }
}
