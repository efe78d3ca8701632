/*
 * Converts one ClickStreamProperties bag into a typed clickstream event, with one builder per
 * event kind, each drawing on its own event package. Nearly every builder does the same three
 * steps. It makes a header from eventName and eventVersion, replacing null with an empty string.
 * It makes an experience object from pageName, often with a product-line wrapper defaulted the
 * same way. Then it adds a payload made from whichever properties that event kind needs. Nullable
 * payload values pass through unchanged and lists become arrays. The object keeps no state between
 * calls, so the builders are independent and can be called in any order.
 */
package app.analytics3

import com.eg.clickstream.Event
import pages.PageName
import suggestionclick.AncillaryCardContent
import suggestionclick.DataResult
import suggestionclick.ListingsHeaderArgs

/**
 * Has no fields, so each builder's result depends only on its arguments, and no call depends on an
 * earlier one.
 */
object EventBuilder {

    /**
     * Builds the event for a clicked typeahead suggestion. It fills the header, experience,
     * encrypted clickstream, search destination, listings header and data sections, all from the
     * same properties object. The typeahead input, result type, destination id, product line and
     * suggestion count each appear in more than one section.
     */
    fun buildSuggestionClickEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent = suggestionclick.EventHeader(
            eventName = clickStreamProperties.eventName ?: "",
            eventVersion = clickStreamProperties.eventVersion ?: "",
        )
        val experience2 = suggestionclick.Experience(
            clickStreamProperties.pageName ?: ""
        )

        // The encrypted clickstream string and its encryption version are passed through as they
        // are, so either may be null in the event.
        val encryptedClickstream =
            AncillaryCardContent(
                clickStreamProperties.encryptedClickstream,
                clickStreamProperties.encryptionVersion
            )
        val search =
            suggestionclick.SearchDestination(
                clickStreamProperties.destinationId,
                clickStreamProperties.destinationType,
                clickStreamProperties.destinationDescription,
                clickStreamProperties.resultType,
                clickStreamProperties.regionId
            )
        // suggestions?.size gives null when the list is null and 0 when it is empty. The same
        // count is given again to DataResult below, so both sections always report the same
        // number.
        val listingsHeader = ListingsHeaderArgs(
            clickStreamProperties.typeaheadInput,
            clickStreamProperties.selectedIndex,
            clickStreamProperties.suggestions?.size,
            clickStreamProperties.resultType,
            clickStreamProperties.destinationId,
            clickStreamProperties.productLine
        )

        val data = DataResult(
            clickStreamProperties.productLine,
            clickStreamProperties.suggestions?.size,
            clickStreamProperties.suggestions
                ?.map {
                    // Each suggestion becomes four fields: category, detailed region name, gaia id
                    // and ESS source name. The safe calls mean a suggestion with no region names
                    // or no ESS id gives a null field instead of throwing. For example, a
                    // suggestion whose getRegionNames() returns null yields a result whose
                    // region-name field is null.
                    suggestionclick.GenericTypeAheadResult(
                        it.getCategory(),
                        it.getRegionNames()?.getAnyDetailedRegionName(),
                        it.getGaiaId(),
                        it.getEssId()?.getSourceName(),
                    )
                }
                ?.toTypedArray(),
            clickStreamProperties.typeaheadInput,
        )

        // The constructor takes its sections by position in this order: header, experience,
        // encrypted clickstream, search, listings header, data.
        return suggestionclick.SuggestionClickEvent(
            clickstreamEvent,
            experience2,
            encryptedClickstream,
            search,
            listingsHeader,
            data
        )
    }

    /**
     * Builds the search-submit event. Its declared return type is the concrete searchsubmit type,
     * not Event, so callers get its specific members without a cast.
     */
    fun buildSearchPayload(properties: ClickStreamProperties
    ): searchsubmit.SearchSubmitEvent {
        val eventPOJO = searchsubmit.EventHeader(
            eventName = properties.eventName ?: "",
            eventVersion = properties.eventVersion ?: ""
        )
        val experiencePOJO = searchsubmit.Experience(properties.pageName ?: "")
        // The fifteen values are positional and must stay in this order. filterOptions is always
        // wrapped in a FilterOptions object, which holds a null array when the list is null.
        // sortOptions stays null when its list is null.
        val eventDetailsPOJO = searchsubmit.SearchSubmitDetails(
            properties.encryptionVersion,
            properties.actionDestination,
            properties.actionOrigin,
            properties.adultTravelerCount,
            properties.childTravelerCount,
            properties.roomCount,
            properties.clickStreamSource,
            properties.clickStreamSourceVersion,
            properties.deviceType,
            properties.displayedListingsCount,
            properties.encryptedApiClickstream,
            properties.searchCriteria,
            searchsubmit.FilterOptions(properties.filterOptions?.toTypedArray()),
            properties.sortOptions?.toTypedArray(),
            properties.searchTerm
        )
        // Uses the searchsubmit SearchForm type, not the clickstream2 one that buildWidgetClickEvent
        // fills with only the product line.
        val searchFormsPOJO = searchsubmit.SearchForm(
            properties.searchType,
            properties.searchedInput,
            properties.searchedInputCoordinates
        )

        // Carries the same five destination fields, in the same order, that
        // buildSuggestionClickEvent puts into its SearchDestination.
        val searchTelemetryPojo = searchsubmit.SuggestionTelemetry(
            properties.destinationId,
            properties.destinationType,
            properties.destinationDescription,
            properties.resultType,
            properties.regionId,
        )

        // The telemetry section comes before the search-form section in this constructor, which is
        // the reverse of the order in which they are built above.
        return searchsubmit.SearchSubmitEvent(eventPOJO, experiencePOJO, eventDetailsPOJO, searchTelemetryPojo, searchFormsPOJO)
    }

    /**
     * Builds the guest-count event. It gives both the previous and the current traveler counts so
     * that the change can be seen from the event.
     */
    fun buildGuestCountEvent(it: ClickStreamProperties): Event {
        val event = guestcount.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = guestcount.Experience(it.pageName ?: "")
        val productLine = guestcount.ProductLine(it.productLine ?: "")
        // Takes previous adult and child counts first, then current ones, then child ages and room
        // count. childAges stays null when the list is null; an empty list gives an empty array.
        val payload = guestcount.GuestCount(
                it.previousAdultTravelerCount,
                it.previousChildTravelerCount,
                it.adultTravelerCount,
                it.childTravelerCount,
                it.childAges?.toTypedArray(),
                it.roomCount
        )
        return guestcount.GuestCountEvent(event, experience, payload, productLine)
    }

    /**
     * Builds the room-count event with the same header, experience and product-line sections as
     * the guest-count event.
     */
    fun buildRoomCountEvent(it: ClickStreamProperties): Event {
        val event = roomcount.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = roomcount.Experience(it.pageName ?: "")
        val productLine = roomcount.ProductLine(it.productLine ?: "")
        // Unlike GuestCount and DateRange, RoomCount takes the current adult and child counts
        // before the previous ones. Keep that order when changing the arguments.
        val payload = roomcount.RoomCount(
                it.adultTravelerCount,
                it.childTravelerCount,
                it.previousAdultTravelerCount,
                it.previousChildTravelerCount
        )
        return roomcount.RoomCountEvent(event, experience, payload, productLine)
    }

    /**
     * Builds the date-range event. Its payload is made only from traveler counts, with previous
     * counts before current ones.
     */
    fun buildDateRangeEvent(it: ClickStreamProperties): Event {
        val event = daterange.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = daterange.Experience(it.pageName ?: "")
        val productLine = daterange.ProductLine(it.productLine ?: "")
        val payload = daterange.DateRange(
                it.previousAdultTravelerCount,
                it.previousChildTravelerCount,
                it.adultTravelerCount,
                it.childTravelerCount
        )
        return daterange.DateRangeEvent(event, experience, payload, productLine)
    }

    /**
     * Builds the filter-change event from the header, experience and product line only. No filter
     * values are put into this event.
     */
    fun buildFilterEvent(it: ClickStreamProperties): Event {
        val event = filterchange.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = filterchange.Experience(it.pageName ?: "")
        val productLine = filterchange.ProductLine(it.productLine ?: "")
        return filterchange.FilterEvent(event, experience, productLine)
    }

    /**
     * Builds the sort-change event with the same three sections as the filter event, and also no
     * sort values.
     */
    fun buildSortEvent(it: ClickStreamProperties): Event {
        val event = sortchange.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = sortchange.Experience(it.pageName ?: "")
        val productLine = sortchange.ProductLine(it.productLine ?: "")
        return sortchange.SortEvent(event, experience, productLine)
    }

    /**
     * Builds the cabin-class event. flightLegIndex is nested two levels deep, first in AirAttach
     * and then in Air. The constructor takes the product line before the air section.
     */
    fun buildCabinClassEvent(it: ClickStreamProperties): Event {
        val event = cabinclass.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = cabinclass.Experience(it.pageName ?: "")
        val productLine = cabinclass.ProductLine(it.productLine ?: "")
        val airAttach = cabinclass.AirAttach(it.flightLegIndex)
        val air = cabinclass.Air(airAttach)
        return cabinclass.CabinClassEvent(event, experience, productLine, air)
    }

    /**
     * Builds the trip-type event with the same nesting of flightLegIndex, but TripTypeEvent takes
     * the air section before the product line.
     */
    fun buildTripTypeEvent(it: ClickStreamProperties): Event {
        val event = triptype.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = triptype.Experience(it.pageName ?: "")
        val productLine = triptype.ProductLine(it.productLine ?: "")
        val airAttach = triptype.AirAttach(it.flightLegIndex)
        val air = triptype.Air(airAttach)
        return triptype.TripTypeEvent(event, experience, air, productLine)
    }

    /**
     * Builds the location-swap event. Its search section carries only clickStreamSource, which may
     * be null.
     */
    fun buildLocationEvent(it: ClickStreamProperties): Event {
        val event = locationswap.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = locationswap.Experience(it.pageName ?: "")
        val productLine = locationswap.ProductLine(it.productLine ?: "")
        val search = locationswap.Search(it.clickStreamSource)
        return locationswap.LocationSwapEvent(event, experience, search, productLine)
    }

    /**
     * Builds the accommodation state event. detailText and detailId go into StateAccommodation3,
     * which is wrapped in StateAccommodation4. Both values may be null.
     */
    fun buildAccommodationEvent(properties: ClickStreamProperties): accommodation.StateAccommodation {
        val eventPOJO = accommodation.StateAccommodation1(eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = accommodation.StateAccommodation2(properties.pageName ?: "")
        val cabinClassPOJO = accommodation.StateAccommodation4(
                accommodation.StateAccommodation3(properties.detailText,
                        properties.detailId)
        )
        return accommodation.StateAccommodation(eventPOJO, experiencePOJO, cabinClassPOJO)
    }

    /**
     * Has the same structure as buildAccommodationEvent, using the rental types. detailText and
     * detailId are nested the same way.
     */
    fun buildRentalEvent(properties: ClickStreamProperties): rental.StateRental {
        val eventPOJO = rental.StateRental1(eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = rental.StateRental2(properties.pageName ?: "")
        val cabinClassPOJO = rental.StateRental4(
                rental.StateRental3(properties.detailText,
                        properties.detailId)
        )
        return rental.StateRental(eventPOJO, experiencePOJO, cabinClassPOJO)
    }

    /**
     * Needs no input. The event name is a fixed literal and the page name always comes from
     * PageName.LODGING. No event version is passed, and the builder is given only the header and
     * experience before build().
     */
    fun buildLodgingEvent_A(): lodgingsearchstart.LodgingSearchEvent {
        val eventPOJO = lodgingsearchstart.StateLodging1(
            eventName = "search_query_module"
        )
        val experiencePOJO = lodgingsearchstart.StateLodging2(PageName.LODGING.value)
        return lodgingsearchstart.LodgingSearchEvent.builder(eventPOJO, experiencePOJO).build()
    }

    /**
     * Matches buildLodgingEvent_A field for field but produces the lodgingsearchchange type. The
     * three lodging builders differ only in the package they build from.
     */
    fun buildLodgingEvent_B(): lodgingsearchchange.LodgingSearchEvent {
        val eventPOJO = lodgingsearchchange.StateLodging1(eventName = "search_query_module")
        val experiencePOJO = lodgingsearchchange.StateLodging2(PageName.LODGING.value)
        return lodgingsearchchange.LodgingSearchEvent.builder(eventPOJO, experiencePOJO).build()
    }

    /**
     * Builds the same fixed lodging header and experience as the other two lodging builders, using
     * the lodgingsearchend types.
     */
    fun buildLodgingEvent_C(): lodgingsearchend.LodgingSearchEvent {
        val eventPOJO = lodgingsearchend.StateLodging1(eventName = "search_query_module")
        val experiencePOJO = lodgingsearchend.StateLodging2(PageName.LODGING.value)
        return lodgingsearchend.LodgingSearchEvent.builder(eventPOJO, experiencePOJO).build()
    }

    /**
     * Builds the destination event from the header, experience and product line, with no
     * destination values.
     */
    fun buildDestinationEvent(it: ClickStreamProperties): Event {
        val event = destination.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = destination.Experience(it.pageName ?: "")
        val productLine = destination.ProductLine(it.productLine ?: "")
        return destination.DestinationEvent(event, experience, productLine)
    }

    /**
     * Builds the flight-class event. The free-text cabinClass is turned into an enum entry, and a
     * value that cannot be matched becomes null rather than an error.
     */
    fun buildFlightClassEvent(it: ClickStreamProperties): Event {
        val event = flightclass.EventHeader(eventName = it.eventName ?: "",
                eventVersion = it.eventVersion ?: "")
        val experience = flightclass.Experience(it.pageName ?: "")
        val productLine = flightclass.ProductLine(it.productLine ?: "")

        // Long cabin class names become their one-letter codes; any other value is matched as it is
        val cabinClass: flightclass.CabinClass? =
                it.cabinClass
                        ?.uppercase()
                        ?.let { upper ->
                            val code = when (upper) {
                                "FIRST_CLASS" -> "F"
                                "ECONOMY_PREMIUM" -> "P"
                                "BUSINESS" -> "B"
                                "COACH" -> "E"
                                else -> upper
                            }
                            // Matches on the enum entry's name. For example, "coach" is uppercased
                            // to "COACH", which maps to "E" and then finds the entry named E. "f"
                            // becomes "F" and is looked up directly. An unmatched value such as
                            // "ECONOMY" gives null.
                            flightclass.CabinClass.values().firstOrNull { entry -> entry.name == code }
                        }

        // FlightClass is built even when cabinClass is null, so the data section is always present
        // and may hold a null class.
        val data = flightclass.FlightClassData(flightclass.FlightClass(cabinClass))
        return flightclass.FlightClassEvent(event, experience, productLine, data)
    }

    /**
     * Has the same steps as buildFlightClassEvent but uses the flightclasschange types. Any change
     * to the cabin-class mapping must be made in both builders for them to stay in step.
     */
    fun buildFlightClassEventAlt(
            properties: ClickStreamProperties,
    ): Event {
        val eventPOJO = flightclasschange.EventHeader(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = flightclasschange.Experience(properties.pageName ?: "")
        val productLinePOJO =
                flightclasschange.ProductLine(
                        properties.productLine ?: ""
                )

        // Long cabin class names become their one-letter codes; any other value is matched as it is
        val cabinClass: flightclasschange.CabinClass? =
                properties.cabinClass
                        ?.uppercase()
                        ?.let {
                            val code = when (it) {
                                "FIRST_CLASS" -> "F"
                                "ECONOMY_PREMIUM" -> "P"
                                "BUSINESS" -> "B"
                                "COACH" -> "E"
                                else -> it
                            }
                            // uppercase() in Kotlin does not depend on the device locale, so
                            // matching against the enum names gives the same result in every
                            // locale.
                            flightclasschange.CabinClass.values().firstOrNull { entry -> entry.name == code }
                        }

        val data =
                flightclasschange.FlightClassData(
                        flightclasschange.FlightClass(cabinClass),
                )
        // FlightClassChangeEvent takes the data section before the product line, which is the
        // reverse of FlightClassEvent.
        return flightclasschange.FlightClassChangeEvent(
                eventPOJO,
                experiencePOJO,
                data,
                productLinePOJO
        )
    }

    /**
     * Builds the occupancy state event from the header and experience only. No traveler counts are
     * included.
     */
    fun buildOccupancyEvent(
            properties: ClickStreamProperties,
    ): occupancy.StateOccupancy {
        val eventPOJO = occupancy.StateOccupancy1(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = occupancy.StateOccupancy2(properties.pageName ?: "")
        return occupancy.StateOccupancy(
                eventPOJO,
                experiencePOJO
        )
    }

    /**
     * Builds the child-age state event from the header and experience only. The childAges list is
     * not used here, though the guest-count event does use it.
     */
    fun buildChildAgeEvent(
            properties: ClickStreamProperties,
    ): childage.StateChildAge {
        val eventPOJO = childage.StateChildAge1(eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = childage.StateChildAge2(properties.pageName ?: "")

        return childage.StateChildAge(
                eventPOJO,
                experiencePOJO
        )
    }

    /**
     * Builds the adults state event. Its third section carries the adult and child counts as
     * display text, not as numbers. Either text may be null.
     */
    fun buildAdultsEvent(
            properties: ClickStreamProperties,
    ): adults.StateAdults {
        val eventPOJO = adults.StateAdults1(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = adults.StateAdults2(properties.pageName ?: "")
        val productLinePOJO =
                adults.StateAdults3(
                        properties.adultCountText,
                        properties.childCountText
                )


        return adults.StateAdults(
                eventPOJO,
                experiencePOJO,
                productLinePOJO
        )
    }

    /**
     * Builds the price-range state event. Its payload is made from the action destination, action
     * origin and displayed listings count, in that order.
     */
    fun buildPriceRangeEvent(
            properties: ClickStreamProperties,
    ): pricerange.StatePriceRange {
        val eventPOJO = pricerange.StatePriceRange1(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = pricerange.StatePriceRange2(properties.pageName ?: "")
        val productLinePOJO =
                pricerange.StatePriceRange3(
                        properties.actionDestination,
                        properties.actionOrigin,
                        properties.displayedListingsCount,
                )
        return pricerange.StatePriceRange(
                eventPOJO,
                experiencePOJO,
                productLinePOJO
        )
    }

    /**
     * Builds the room-selection state event. Its data is the rooms list as an array.
     */
    fun buildRoomsEvent(
            properties: ClickStreamProperties,
    ): roomselection.StateRooms {
        val eventPOJO = roomselection.StateRooms1(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = roomselection.StateRooms2(properties.pageName ?: "")
        // Stays null when rooms is null, so the event can be built without any room data.
        val data = properties.rooms?.toTypedArray()

        return roomselection.StateRooms(
                eventPOJO,
                experiencePOJO,
                data
        )
    }

    /**
     * Builds the map-view state event, with a map section for the zoom level and a derived section
     * for the selected marker.
     */
    fun buildMapEvent(
            properties: ClickStreamProperties,
    ): mapview.StateMap {
        val eventPOJO = mapview.StateMap1(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = mapview.StateMap2(properties.pageName ?: "")

        // zoomLevel is wrapped in MapState and then in MapSection. It may be null.
        val mapState = mapview.MapState(
                properties.zoomLevel,
        )
        val mapPOJO = mapview.MapSection(mapState)

        // detailId is used as the selected marker's identifier and is wrapped in DerivedState.
        val selectedMarker = mapview.SelectedMarker(
                properties.detailId,
        )
        val derivedPOJO = mapview.DerivedState(selectedMarker)

        return mapview.StateMap(
                eventPOJO,
                experiencePOJO,
                mapPOJO,
                derivedPOJO
        )
    }

    /**
     * Builds the rating state event from the header and experience only.
     */
    fun buildRatingEvent(
            properties: ClickStreamProperties,
    ): rating.StateRating {
        val eventPOJO = rating.StateRating1(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = rating.StateRating2(properties.pageName ?: "")

        return rating.StateRating(
                eventPOJO,
                experiencePOJO
        )
    }

    /**
     * Builds the suggestion-list event. It maps suggestions the same way as
     * buildSuggestionClickEvent but uses the suggestionlist types, and it does not include the
     * typeahead input.
     */
    fun buildSuggestionListEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent = suggestionlist.EventHeader(
                eventName = clickStreamProperties.eventName ?: "",
                eventVersion = clickStreamProperties.eventVersion ?: "",
        )
        val experience2 = suggestionlist.Experience(
                clickStreamProperties.pageName ?: "",
        )

        // SearchDestination here takes the description before the type, which is the reverse of
        // the suggestionclick version.
        val search = suggestionlist.SearchDestination(
                clickStreamProperties.destinationId,
                clickStreamProperties.destinationDescription,
                clickStreamProperties.destinationType,
        )
        // Argument order is result type, product line, suggestion count, then selected index. A
        // null suggestions list gives a null count.
        val listingsHeaderArgs = suggestionlist.ListingsHeaderArgs(
                clickStreamProperties.resultType,
                clickStreamProperties.productLine,
                clickStreamProperties.suggestions?.size,
                clickStreamProperties.selectedIndex,
        )
        // Each suggestion becomes the same four fields as in buildSuggestionClickEvent, with the
        // same null handling through safe calls. The product line follows the mapped array.
        val data = suggestionlist.SuggestionData(
                clickStreamProperties.suggestions?.map {
                    suggestionlist.GenericTypeAheadResult(
                            it.getCategory(),
                            it.getRegionNames()?.getAnyDetailedRegionName(),
                            it.getGaiaId(),
                            it.getEssId()?.getSourceName(),
                    )
                }?.toTypedArray(),
                clickStreamProperties.productLine,
        )

        return suggestionlist.SuggestionListEvent(
                clickstreamEvent,
                experience2,
                search,
                listingsHeaderArgs,
                data
        )
    }

    /**
     * Builds the hotel typeahead event. The typeahead input and product line appear in both the
     * search section and the data section.
     */
    fun buildHotelSuggestionEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent = hotelsuggestion.EventHeader(
                eventName = clickStreamProperties.eventName ?: "", eventVersion = clickStreamProperties.eventVersion ?: "")
        val experience2 =
                hotelsuggestion.Experience(clickStreamProperties.pageName ?: "")
        // Both values are passed as they are and may be null. No empty-string default is applied
        // here.
        val search = hotelsuggestion.TypeaheadSearch(clickStreamProperties.typeaheadInput, clickStreamProperties.productLine)
        val data = hotelsuggestion.SuggestionData(
                clickStreamProperties.productLine,
                clickStreamProperties.suggestions?.size,
                clickStreamProperties.suggestions?.map {
                    hotelsuggestion.SuggestionResult(
                            it.getCategory(),
                            it.getRegionNames()?.getAnyDetailedRegionName(),
                            it.getGaiaId(),
                            it.getEssId()?.getSourceName(),
                    )
                }?.toTypedArray(),
                clickStreamProperties.typeaheadInput)
        return hotelsuggestion.HotelSuggestionEvent(
                clickstreamEvent,
                experience2,
                search = search,
                data = data
        )
    }

    /**
     * Has the same structure as buildHotelSuggestionEvent but uses the regionsuggestion types.
     * SuggestionData takes product line, count, mapped results and input, in that order.
     */
    fun buildRegionSuggestionEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent = regionsuggestion.EventHeader(
                eventName = clickStreamProperties.eventName ?: "",
                eventVersion = clickStreamProperties.eventVersion ?: "",
        )
        val experience2 = regionsuggestion.Experience(
                clickStreamProperties.pageName ?: "",
        )

        val search = regionsuggestion.TypeaheadSearch(
                clickStreamProperties.typeaheadInput,
                clickStreamProperties.productLine,
        )
        val data = regionsuggestion.SuggestionData(
                clickStreamProperties.productLine,
                clickStreamProperties.suggestions?.size,
                clickStreamProperties.suggestions?.map {
                    regionsuggestion.SuggestionResult(
                            it.getCategory(),
                            it.getRegionNames()?.getAnyDetailedRegionName(),
                            it.getGaiaId(),
                            it.getEssId()?.getSourceName(),
                    )
                }?.toTypedArray(),
                clickStreamProperties.typeaheadInput)
        return regionsuggestion.RegionSuggestionEvent(
                clickstreamEvent,
                experience2,
                search = search,
                data = data
        )
    }

    /**
     * Builds a clickstream2 event whose only payload is a SearchForm holding the product line,
     * which defaults to an empty string when null.
     */
    fun buildWidgetClickEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent =
                clickstream2.ClickstreamEvent(
                        eventName = clickStreamProperties.eventName ?: "",
                        eventVersion = clickStreamProperties.eventVersion ?: "",
                )
        val experience2 = clickstream2.Experience2(
                clickStreamProperties.pageName ?: "",
        )

        val search = clickstream2.SearchForm(
                clickStreamProperties.productLine ?: "",
        )
        return clickstream2.SearchLocationSwappedSelected(
                clickstreamEvent,
                experience2,
                search
        )
    }
        /**
         * Builds the multi-room event with header, experience, encrypted payload, room data and
         * search type. The constructor takes the room data before the search type.
         */
        fun buildMultiRoomEvent(clickStreamProperties: ClickStreamProperties): Event {
            val clickstreamEvent =
              multiroom.EventHeader(
              eventName = clickStreamProperties.eventName ?: "",
                eventVersion = clickStreamProperties.eventVersion ?: "",
            )
            val experience2 = multiroom.Experience(
              clickStreamProperties.pageName ?: "",
            )
            val search = multiroom.SearchType(
              clickStreamProperties.productLine ?: "",
            )

            // Always builds exactly one RoomData containing exactly one RoomItem, made from
            // selectedItemId. The arrays' size does not depend on any input.
            val data = arrayOf(multiroom.RoomData(
              arrayOf(multiroom.RoomItem(clickStreamProperties.selectedItemId))
            ))

            return multiroom.MultiRoomEvent(
              clickstreamEvent,
              experience2,
              multiroom.EncryptedPayload(
                multiroom.EncryptedData(
                  clickStreamProperties.detailText,
                  clickStreamProperties.detailId
                )
              ),
              data,
              search
            )
        }
    /**
     * Builds the photo-view event from the header, experience and product line. The product line
     * defaults to an empty string.
     */
    fun buildPhotoViewEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent =
                photoview.EventHeader(
                eventName = clickStreamProperties.eventName ?: "",
                eventVersion = clickStreamProperties.eventVersion ?: "",
            )
        val experience2 = photoview.Experience(
                clickStreamProperties.pageName ?: "",
            )

            val search = photoview.ProductLine(clickStreamProperties.productLine ?: "")


            return photoview.PhotoViewEvent(
                    clickstreamEvent,
                experience2,
                search,
            )
        }
    /**
     * Builds the link-click event with the same three sections as buildPhotoViewEvent, using the
     * linkclick types.
     */
    fun buildLinkClickEvent(clickStreamProperties: ClickStreamProperties): Event {
        val clickstreamEvent =
                linkclick.EventHeader(
                eventName = clickStreamProperties.eventName ?: "",
                eventVersion = clickStreamProperties.eventVersion ?: "",
            )
        val experience2 = linkclick.Experience(
                clickStreamProperties.pageName ?: "",
            )

        val search = linkclick.ProductLine(clickStreamProperties.productLine ?: "")


            return linkclick.LinkClickEvent(
                    clickstreamEvent,
                experience2,
                search,
            )
        }
      /**
       * Builds the property-view event. Its search section carries the action destination and
       * action origin, both nullable.
       */
      fun buildPropertyViewEvent(it: ClickStreamProperties): Event {
        val clickstreamEvent  =       propertyview.EventHeader(eventName = it.eventName ?: "", eventVersion = it.eventVersion ?: "")
        val experience2       =                propertyview.Experience(it.pageName ?: "")
        val search            =         propertyview.Search(it.actionDestination, it.actionOrigin)

        return                   propertyview.PropertyViewEvent(
                clickstreamEvent,
                experience2,
                search,
          )
    }

    /**
     * Unlike the other builders, this one takes plain non-null strings instead of
     * ClickStreamProperties, so no empty-string defaults are applied. Experience is given the
     * eventName argument, and ComponentInfo gets the same component string for both of its fields.
     */
    fun buildComponentEvent(
            productLine: String,
            component: String,
            eventName: String,
            eventVersion: String
    ): componentview.ComponentEvent {
        return componentview.ComponentEvent(
                componentview.EventHeader(
                        eventName = eventName,
                        eventVersion = eventVersion),
                componentview.Experience(eventName),
                componentview.ComponentData(componentview.ComponentInfo(
                        component,
                        component
                )),
                componentview.ProductLine(productLine)
        )


    }

    /**
     * Builds the review event. detailText is wrapped in ReviewError, which goes inside ReviewData,
     * and it may be null.
     */
    fun buildReviewEvent(
            properties: ClickStreamProperties,
    ): review.ReviewEvent {
        val eventPOJO = review.EventHeader(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = review.Experience(properties.pageName ?: "")
        val data =     review.ReviewData(
                review.ReviewError(
                        properties.detailText,
                )
        )
        return review.ReviewEvent(
                eventPOJO,
                experiencePOJO,
                data
        )
    }
    /**
     * Has the same structure as buildReviewEvent but uses the reviewsummary types. detailText is
     * nested the same way.
     */
    fun buildReviewSummaryEvent(
            properties: ClickStreamProperties,
    ): reviewsummary.ReviewSummaryEvent {
        val eventPOJO = reviewsummary.EventHeader(
                eventName = properties.eventName ?: "",
                eventVersion = properties.eventVersion ?: "")
        val experiencePOJO = reviewsummary.Experience(properties.pageName ?: "")
        val data =     reviewsummary.ReviewSummaryData(
                reviewsummary.ReviewSummaryError(
                        properties.detailText,
                )
        )
        return reviewsummary.ReviewSummaryEvent(
                    eventPOJO,
                    experiencePOJO,
                    data
            )
    }

}
