package com.norbevia.android.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the company's startup servers (configuration, version check, sign-in state,
 * reservations, recent searches). A tiny
 * HTTP server on this machine that computes each answer from the request and the small data set
 * below. The program finds it through the server_base_url setting (or -Dnorbevia.server.url).
 *
 * GET /config?locale=en_GB            the POS configuration of the locale's country
 * GET /pce/settings?appVersion=2.1    the versions the platform requires of this app version
 * GET /signin/state (Cookie: session=..) the signed-in user of the session, or an error code
 * GET /reservations?today=ms (Cookie)  the session user's bookings (each with its hotel's city): upcoming, completed, cancelled
 *                                     (each also with the change page's id of the booking, "c-" and its confirmation digits)
 * GET /reservations?lastName=l&confirmationNumber=n&today=ms  the one booking made under that
 *                                     guest's last name with that confirmation (itinerary) number,
 *                                     signed in or not, or REMOTE_SERVICE_REMOTE_ERROR
 * GET /reservations/details?confirmationId=c&today=ms (Cookie) the details of the session user's
 *                                     booking with that confirmation number or itinerary id (its hotel's
 *                                     address, stars, position and phone number, its destination and adults, and the
 *                                     card that paid for it: name on it, type, masked number), and its rooms:
 *                                     cancellable and changeable unless the booking is cancelled; its receiptData: a caption
 *                                     and the address of its receipt on this server (/reservations/receipt?itineraryId=i,
 *                                     which the device's PDF reader opens; the server makes no PDF)
 * POST /reservations/list (search=true, lastName, itineraryId | creditCardNumber) | (Cookie)  the older
 *                                     services' list: the bookings under that last name and number (or card),
 *                                     each with its change page's id,
 *                                     or the session user's, by state from today; ERROR when none
 * GET /reservations/itinerary?itineraryId=i[&confirmationId=c][&surname=s] (Cookie)  the older details
 *                                     of that booking (by surname or the session user's), or ERROR
 * POST /reservations/itinerary (form: changeId, itineraryId, lastName)  the booking's change page (HTML):
 *                                     the booking made under that last name with that itinerary number (its hotel,
 *                                     numbers, guest, stay and rooms), or 404
 * GET /hotels/details?hotelId=h       a booked or searchable hotel's details: SUCCESS with its name and position (latitude,
 *                                     longitude) (and a searchable one's city, country, stars, guest rating and reviews count,
 *                                     its nightly price (USD), its neighbourhood: its city with how many other hotels are
 *                                     in it, and its rooms (id, name, most adults, amenities) with their rate plans: a room-only rate
 *                                     at the room's nightly price and breakfast included at 15% more; a hotel of 4 stars or more
 *                                     offers each also paid later, at 5% more), or NOT_FOUND
 * GET /hotels/images?hotelId=h        a hotel's pictures (none for an unknown hotel)
 * GET /reviews?hotelId=h&page=p       a hotel's guest reviews, newest first, REVIEWS_PAGE_SIZE a page
 *                                     (page 1 when none is given): SUCCESS with the page's reviews
 *                                     grouped by language (same locale, English; each group titled), the hotel's
 *                                     overview (review count, overall score and badge, its guests' average scores of room comfort,
 *                                     service, condition and cleanliness, the share recommending it) and whether
 *                                     a next page exists; an unknown hotel or a page past the last
 *                                     one has no reviews
 * GET /hotels/info?hotelId=h[&roomno=n&rooms[0].numberOfAdults=a..]  the older details service's
 *                                     answer for a searchable hotel: SUCCESS with its destination, summary (name, city,
 *                                     country, stars, guest rating, reviews count), the rooms that take the most adults
 *                                     asked for a room (each with its nightly price), its map link (q=latitude,longitude,
 *                                     its city), its pictures and the stay asked (travelDetails: the next such dates,
 *                                     the rooms' adults and children's ages); ERROR for another hotel
 * GET /hotels/search?destinationId=..|destinationName=..|resolvedLocation=..|lat=..&lon=..
 *     &monthCheckIn=4&dayInMonthCheckIn=10&monthCheckOut=4&dayInMonthCheckOut=12&nr=1&r=2,5;1[&ming=8][&maxp=300][&sr=4&sr=5]
 *                                     the older search service's answer: the hotels of the destination (by id, by city
 *                                     name, or within 50 km of the point) with a room for each room's adults and no
 *                                     sold-out night in the stay (the next such dates from today), within the guest
 *                                     rating, price for the stay and stars asked: SUCCESS with each hotel's name,
 *                                     position, stars, rating, reviews count, city and nightly price, the place
 *                                     searched, the box the hotels lie in (one page); ERROR for an unknown destination
 *                                     name (destinationNameError) or no dates (arrivalDateError)
 * GET /hotels/search/map?...&vt=MAP&mb=swLat,swLng,neLat,neLng&mmh=50  the same, of the hotels in the
 *                                     map's box, at most mmh of them
 * GET /hotels/rooms?hotelId=h         a searchable hotel's rooms (id, name, most adults, nightly
 *                                     price), or NOT_FOUND
 * POST /booking (initialBookingData.hotelId, roomTypeCode, arrivalDate, departureDate,
 *               roomOccupancies[i].numberOfAdults)  the booking page of the hotel's room for the
 *                                     stay (nights, adults, total), or 404 when it can't be booked
 * GET /signin                        the site's sign-in page (HTML): its form sends email and password
 *                                     to /signin, and it links to /signin/close
 * POST /signin (email, password | fbToken) signs a user in: a new session cookie, also as SESSID
 *                                     (with her rewards tier as /rewards counts it), or the error
 * POST /signout (Cookie)             ends the session user's session and drops the cookie: SUCCESS,
 *                                     or ERROR without a valid session
 * POST /signin/facebook/connect (token, userName, password) links a Facebook token to the account:
 *                                     200 with the quoted sign-in token, or 401
 * POST /signin/facebook/status (token) the state of the account behind a Facebook login: 200 with
 *                                     EXISTING_CONNECTED (linked), EXISTING_UNCONNECTED (its e-mail
 *                                     address has an account) or NEW, or 400 for an unknown login
 * POST /signin/facebook/create (token, clientId) creates the account of a new Facebook login and
 *                                     links the two: 200 with the quoted sign-in token, or 400
 * GET /register/formdata             the new account form's titles, countries, states and currencies
 * POST /register (profileInformation.email, confirmEmail, profileInformation.password,
 *                 confirmPassword, the contact fields) creates the account: SUCCESS, or ERROR with
 *                                     each field's errors under its path
 * GET /recentsearches?count=n (Cookie) the session user's n latest searches, latest first
 * GET /recenthotels?count=n (Cookie)  the session user's n hotels viewed last, latest first, with
 *                                     the stay each was viewed for
 * POST /graphql (JSON: operationName, variables) the GraphQL operations: CurrencyCatalog(country),
 *                                     the currencies with the country's own first; Hub(reservationId),
 *                                     the travel guide of the booking's destination;
 *                                     TravelGuideAvailability(hotelId), the guide around the hotel; GettingThere(cityName),
 *                                     the ways into the city by section; EatDrink(placeId) and
 *                                     NearbyPoi(placeId), the place's points of interest by kind;
 *                                     ProductSummary(productSummaryInput.sessionId), the checkout
 *                                     session's hotel with its dates, nights and rooms;
 *                                     SpecialRequest(sessionId, type), the session's special request
 *                                     link and form (none for a product other than LODGING)
 *                                     Promotions(sessionId), the session's promotions link and the kinds
 *                                     it takes; ApplyPromotion(sessionId, kind, code), a coupon code or
 *                                     gift card number applied or turned down
 * GET /sales?pos=HCOM_US&locale=en_US  the sales that the POS runs, with their pages
 * GET /sales/code/summer-30?pos=HCOM_US&locale=en_US  one sale of the POS by its code (its page's
 *                                     last part), as in the list; 404 when the POS runs none such
 * GET /sales/id/summer-30             one sale by its id, of any POS; 404 when there is none
 * GET /localservices?latitude=38.7077&longitude=-9.1365  the services within 2 km of the point,
 *                                     nearest first, each with its distance in metres
 * GET /favorites (Cookie)             the session user's saved hotels, latest saved first
 * POST /favorites/add (propertyId)    saves a hotel of the catalogue for the session user
 * POST /favorites/remove (propertyId) removes one of the session user's saved hotels
 * GET /keyless/entry?confirmationNumber=c&guestName=g&checkIn=2030-06-12 | ?reservationId=i  the
 *                                     keyless key of that guest's (or that reservation's) booking: FOUND (entry, key good until check-out
 *                                     noon) or NOT_FOUND
 * GET /search?checkIn=2030-04-10&checkOut=2030-04-12&adults=2[&destinationId=..|&destinationName=..]
 *     [&maxPrice=300&stars=4,5&minGuestRating=8]
 *                                     the hotels of the destination (all when none is given) that
 *                                     have a room for the adults on every night of the stay (and,
 *                                     when asked, cost at most maxPrice for the stay, have one of
 *                                     the stars and at least the guest rating)
 * GET /emergencyalert?page=HOME&locale=en_US  the emergency alert that the locale's country shows on
 *                                     that page (title, description, links), or no alert
 * GET /campaign?pos=HCOM_US&locale=en_US  the marketing campaign that the POS runs (its code, texts
 *                                     and page paths), or no campaign
 * GET /appdownloader?pos=HCOM_US (Cookie)  the POS's offer to new app users: shown while the POS
 *                                     runs one; the user's state (signed out, signed in eligible,
 *                                     signed in not eligible: she has booked before), the code
 *                                     (for an eligible signed-in user), the discount and terms
 * GET /destinations/recommended[?count=n]  the destinations of the hotel catalogue (id, name, and
 *                                     the name its picture is kept under: its id), those with
 *                                     the most hotels first, then by name; the first n when asked
 * GET /rewards?pos=HCOM_US (Cookie)   the session user's rewards: a point a night of her stays
 *                                     checked out (not cancelled), a free night per 10 points, her
 *                                     tier by points, and her new app coupon (none once she has
 *                                     booked); nothing without a valid session
 * GET /pos/change?pos=HCOM_DE&locale=de_DE  sets the session's POS: SUCCESS with the POS and locale
 *                                     now in force (the US one for a country the server doesn't serve)
 * GET /info/about-us (Cookie: hp_pos)  the POS's site page about itself (HTML): its host, country and
 *                                     currency, and the hotels and cities of the catalogue (the US site
 *                                     without a served POS); /info/privacy-policy and
 *                                     /info/terms-and-conditions, the site's privacy and booking terms
 * GET /welcome-rewards/info           how rewards are earned (HTML): a point a night, a free night per
 *                                     10 points, the tiers; /welcome-rewards/terms, the rules /rewards counts by
 * GET /welcome-rewards/summary (Cookie)  the session user's rewards (HTML) as /rewards counts them, or
 *                                     a note to sign in without a valid session
 * POST /crashreport (STACK_TRACE, versionCode, deviceId, ...)  takes a crash report: the count of the
 *                                     device's reports so far, or 400 without a stack trace or version
 */
public final class StartServer {

    /** Country -> currency, site host, first day of week (1 = Sunday, 2 = Monday). */
    private static final Map<String, String[]> COUNTRIES = new LinkedHashMap<>();
    /** Currency code -> name, symbol; in the order the catalog lists them after the country's own. */
    private static final Map<String, String[]> CURRENCIES = new LinkedHashMap<>();
    /** Session token -> user name and whether the session is still valid. */
    private static final Map<String, String[]> SESSIONS = new java.util.concurrent.ConcurrentHashMap<>();
    /** Accounts: e-mail address -> password, user name. */
    private static final Map<String, String[]> USERS = new HashMap<>();
    /** Facebook token -> e-mail address of the account it was linked to. */
    private static final Map<String, String> FACEBOOK_LINKS = new java.util.concurrent.ConcurrentHashMap<>();
    /** Facebook logins (token -> e-mail address, name), as Facebook would describe them. */
    private static final Map<String, String[]> FACEBOOK_PROFILES = new HashMap<>();
    private static final String WRONG_CREDENTIALS = "The email address or password is incorrect.";
    /** The app's key for the experiments service (Apptimize), sent with every configuration. */
    private static final String APPTIMIZE_APP_KEY = "AKnV7xQhTq2mWc9bLr4s";
    private static final String FACEBOOK_APP_ID = "418230967151204";
    /** Checkout sessions: session id, hotel id, check-in, check-out, rooms. */
    static final String[][] CHECKOUT_SESSIONS = {
            {"checkout-1", "118923", "2030-08-01", "2030-08-03", "1"},
            {"checkout-2", "410087", "2030-07-20", "2030-07-24", "2"},
    };
    /** The promotions a checkout session takes: kind, code (a coupon code or gift card number), what it gives. */
    private static final String[][] PROMOTIONS = {
            {"COUPON", "SUMMER10", "10% off your stay"},
            {"COUPON", "WELCOME25", "25 off your first booking"},
            {"GIFT_CARD", "6006491234567890", "a balance of 50.00"},
    };
    /** The fields of the special request form of a stay: id, label. */
    private static final String[][] SPECIAL_REQUEST_FIELDS = {
            {"bed", "Bed type"},
            {"arrival", "Arrival time"},
            {"other", "Other requests"},
    };
    /**
     * Bookings: user, itinerary, hotel id, hotel name, check-in, check-out, cancelled, confirmation
     * number, the guest's last name, adults.
     */
    private static final String[][] BOOKINGS = {
            {"Alice", "7231001", "118923", "Harbour View Hotel", "2025-03-02", "2025-03-05", "false", "HV-50311", "Marsh", "2"},
            {"Alice", "7231077", "245510", "Old Town Suites", "2030-06-12", "2030-06-15", "false", "OT-88120", "Marsh", "2"},
            {"Alice", "7231102", "118923", "Harbour View Hotel", "2030-08-01", "2030-08-03", "true", "HV-50877", "Marsh", "1"},
            {"Bob", "7239001", "302211", "Lakeside Inn", "2030-05-20", "2030-05-22", "false", "LI-20045", "Lindqvist", "2"},
    };
    /** The rooms of each booking: itinerary number, order line, room type, segment number. */
    private static final String[][] BOOKING_ROOMS = {
            {"7231001", "ol-50311-1", "Double room", "1"},
            {"7231077", "ol-88120-1", "Double room", "1"},
            {"7231077", "ol-88120-2", "Twin room", "2"},
            {"7231102", "ol-50877-1", "Double room", "1"},
            {"7239001", "ol-20045-1", "Single room", "1"},
    };
    /** The card that paid for each booking: itinerary number, card type, its last four digits. */
    private static final String[][] BOOKING_CARDS = {
            {"7231001", "VISA", "4242"},
            {"7231077", "VISA", "4242"},
            {"7231102", "MASTERCARD", "5454"},
            {"7239001", "AMEX", "0005"},
    };
    /** Hotel id -> its pictures. */
    private static final Map<String, String[]> HOTEL_IMAGES = new HashMap<>();
    /** Searches, oldest first: user, destination, check-in, check-out, adults. */
    private static final String[][] SEARCHES = {
            {"Alice", "Lisbon", "2030-04-10", "2030-04-12", "2"},
            {"Bob", "Oslo", "2030-05-01", "2030-05-03", "1"},
            {"Alice", "Porto", "2030-06-12", "2030-06-15", "2"},
            {"Alice", "Madrid", "2030-07-20", "2030-07-21", "1"},
    };
    /** Sales: POS, type, id, main title, subtitle, ends (yyyy-MM-dd); the page of each is /sales/id. */
    private static final String[][] SALES = {
            {"HCOM_US", "seasonal-sale", "summer-30", "Summer sale", "Up to 30% off", "2030-09-01"},
            {"HCOM_US", "local-deals", "near-you", "Deals near you", "Stays close to home", "2030-12-31"},
            {"HCOM_US", "flash-sale", "weekend-48", "48-hour flash sale", "This weekend only", "2030-06-02"},
            {"HCOM_GB", "secret-prices", "members-10", "Secret prices", "10% off for members", "2030-12-31"},
            {"HCOM_GB", "seasonal-sale", "autumn-25", "Autumn sale", "Up to 25% off", "2030-11-30"},
    };
    /**
     * Hotels: id, name, city, country, stars, reviews, guest rating, rating badge; for the search:
     * destination id, nightly price (USD), most adults a room takes, the nights (yyyy-MM-dd) on
     * which it is sold out.
     */
    private static final String[][] HOTELS = {
            {"118923", "Harbour View Hotel", "Lisbon", "Portugal", "4", "812", "8.6", "Excellent", "1001", "142", "3", "2030-04-11"},
            {"245510", "Old Town Suites", "Porto", "Portugal", "3", "340", "8.1", "Very good", "1003", "98", "2", ""},
            {"302211", "Lakeside Inn", "Oslo", "Norway", "3", "129", "7.4", "Good", "1002", "175", "4", "2030-05-01,2030-05-02"},
            {"410087", "Gran Via Palace", "Madrid", "Spain", "5", "1520", "9.1", "Wonderful", "1004", "260", "3", "2030-07-20"},
            {"410877", "Fjord Lodge", "Oslo", "Norway", "5", "455", "9.2", "Wonderful", "1002", "310", "2", ""},
    };
    /**
     * Guest reviews: hotel id, posted on (yyyy-MM-dd), rating (of 10), language group
     * (SAME_LOCALE, ENGLISH_LANGUAGE), trip type, subject, summary, and the guest's scores (of 5)
     * of room comfort, service, hotel condition and cleanliness, and whether the guest recommends
     * the hotel.
     */
    private static final String[][] REVIEWS = {
            {"118923", "2030-03-02", "9.0", "SAME_LOCALE", "Couple", "Great view", "The river view from the fifth floor was worth every cent.", "4.5", "4.6", "4.4", "4.8", "true"},
            {"118923", "2030-02-14", "8.0", "SAME_LOCALE", "Family", "Quiet room", "Quiet at night although the street is busy.", "4.0", "4.2", "3.8", "4.3", "true"},
            {"118923", "2030-01-20", "8.8", "ENGLISH_LANGUAGE", "Business", "Friendly staff", "The front desk kept our bags after check-out.", "4.3", "4.9", "4.2", "4.5", "false"},
            {"245510", "2030-02-01", "8.1", "SAME_LOCALE", "Friends", "Central", "Five minutes from the old town on foot.", "4.1", "4.0", "4.0", "4.2", "true"},
            {"410087", "2030-03-10", "9.4", "SAME_LOCALE", "Couple", "Rooftop pool", "The rooftop pool is open until midnight.", "4.7", "4.8", "4.6", "4.9", "true"},
    };
    /** Reviews on one page of /reviews. */
    static final int REVIEWS_PAGE_SIZE = 2;
    /** Where the hotels lie: id, latitude, longitude. */
    private static final String[][] HOTEL_POSITIONS = {
            {"118923", "38.7077", "-9.1365"},
            {"245510", "41.1413", "-8.6110"},
            {"302211", "59.9139", "10.7522"},
            {"410087", "40.4200", "-3.7058"},
            {"410877", "59.9075", "10.7530"},
    };
    /** The front desk's phone number of each hotel that gives one: id, number. */
    private static final String[][] HOTEL_PHONES = {
            {"118923", "+351 21 000 1234"},
            {"245510", "+351 22 000 5678"},
    };
    /** The travel guide of each city: city, kind (place, event or guide), name. */
    private static final String[][] GUIDE_ENTRIES = {
            {"Porto", "place", "Ribeira"},
            {"Porto", "place", "Livraria Lello"},
            {"Porto", "event", "Festa de Sao Joao"},
            {"Porto", "guide", "Three days in Porto"},
            {"Lisbon", "place", "Belem Tower"},
            {"Lisbon", "guide", "Lisbon by tram"},
    };
    /** The centre of each city of the travel guide (where directions lead): city, latitude, longitude. */
    private static final String[][] CITY_CENTRES = {
            {"Porto", "41.1469", "-8.6110"},
            {"Lisbon", "38.7107", "-9.1366"},
    };
    /** The ways into each city: city, section, name, description, latitude, longitude. */
    private static final String[][] WAYS_IN = {
            {"Porto", "By air", "Porto Airport", "Metro line E to Trindade, about 30 minutes.", "41.2481", "-8.6814"},
            {"Porto", "By train", "Campanha station", "Trains from Lisbon in about 3 hours; metro to the centre.", "41.1487", "-8.5855"},
            {"Porto", "By train", "Sao Bento station", "Regional trains, in the centre.", "41.1456", "-8.6105"},
            {"Lisbon", "By air", "Lisbon Airport", "Metro red line to the centre, about 25 minutes.", "38.7742", "-9.1342"},
    };
    /** Points of interest of the travel guide's places: city, kind (see, eat, drink, shop), id, name, description. */
    private static final String[][] POIS = {
            {"Porto", "see", "poi-1", "Clerigos Tower", "The baroque bell tower over the old town."},
            {"Porto", "eat", "poi-2", "Cafe Santiago", "Francesinha since 1959."},
            {"Porto", "drink", "poi-3", "Graham's Lodge", "Port wine tastings in Gaia."},
            {"Porto", "shop", "poi-4", "Bolhao Market", "Fresh food and flowers."},
            {"Porto", "eat", "poi-5", "Mercado Beira-Rio", "Food hall by the river."},
            {"Lisbon", "see", "poi-6", "Sao Jorge Castle", "The castle above Alfama."},
    };
    /** Services: id, name, category, latitude, longitude. */
    private static final String[][] LOCAL_SERVICES = {
            {"ls-1", "Farmacia Baixa", "pharmacy", "38.7100", "-9.1380"},
            {"ls-2", "Tasca do Cais", "restaurant", "38.7069", "-9.1350"},
            {"ls-3", "Lisboa Taxis", "taxi", "38.7150", "-9.1400"},
            {"ls-4", "Apotek Sentrum", "pharmacy", "59.9120", "10.7500"},
            {"ls-5", "Farmacia Ribeira", "pharmacy", "41.1405", "-8.6120"},
    };
    /** Hotels viewed, oldest first: user, hotel id, viewed at (ISO instant), check-in, check-out. */
    private static final String[][] VIEWED = {
            {"Alice", "245510", "2030-03-28T09:15:00Z", "2030-06-12", "2030-06-15"},
            {"Bob", "410877", "2030-04-02T18:40:00Z", "2030-05-01", "2030-05-03"},
            {"Alice", "410087", "2030-04-05T20:05:00Z", "2030-07-20", "2030-07-21"},
    };
    /** Rooms of the searchable hotels: hotel id, room id, name, most adults, nightly price (USD), amenities (;). */
    private static final String[][] ROOMS = {
            {"118923", "r-118923-1", "Standard Double Room", "2", "142", "Free WiFi;Air conditioning"},
            {"118923", "r-118923-2", "Family Suite", "3", "198", "Free WiFi;Sofa bed;Kitchenette"},
            {"245510", "r-245510-1", "Classic Double Room", "2", "98", "Free WiFi;Rain shower"},
            {"245510", "r-245510-2", "Junior Suite", "2", "129", "Free WiFi;Bathtub;City view"},
            {"302211", "r-302211-1", "Lake View Room", "4", "175", "Balcony;Lake view"},
            {"410087", "r-410087-1", "Deluxe King Room", "3", "260", "Free WiFi;Minibar"},
            {"410877", "r-410877-1", "Fjord Cabin", "2", "310", "Fireplace;Fjord view"},
    };
    /** Saved hotels at the start, oldest first: user, hotel id. */
    private static final String[][] SAVED = {
            {"Alice", "118923"},
            {"Alice", "410087"},
            {"Bob", "302211"},
    };
    /**
     * Emergency alerts: page type, country, title, description, then link text and site path
     * pairs.
     */
    private static final String[][] ALERTS = {
            {"HOME", "US", "Travel updates", "Check the entry rules of your destination before you go.",
                    "Travel advice", "page/travel-advice", "Cancellation options", "page/flexible-booking"},
            {"SRP", "US", "Travel updates", "Some properties have changed their opening times.",
                    "Travel advice", "page/travel-advice"},
            {"HOME", "GB", "Rail strikes", "Check your train times before you travel.",
                    "Travel advice", "page/travel-advice"},
    };
    /**
     * Marketing campaigns: POS, code, title, description, members only, shareable, main page path
     * and text, second page path and text, shared page path, last day (yyyy-MM-dd), terms.
     */
    private static final String[][] CAMPAIGNS = {
            {"HCOM_US", "SPRING15", "Spring into travel", "15% off your next stay with this code.", "false", "true",
                    "page/spring-sale", "See the deals", "page/spring-sale/terms", "Terms", "page/spring-sale", "2030-05-31",
                    "One use per member. Not valid with other offers."},
            {"HCOM_GB", "MEMBERS10", "Members' weekend", "10% off weekend stays for members.", "true", "false",
                    "page/members-weekend", "See the deals", "", "", "page/members-weekend", "2030-10-31",
                    "Members only."},
    };
    /** Offers to new app users: POS, code, discount, terms page path. */
    private static final String[][] APP_OFFERS = {
            {"HCOM_US", "APP20", "20% off", "page/app-offer/terms"},
            {"HCOM_GB", "APP15", "15% off", "page/app-offer/terms"},
    };
    /** App version lines: the lowest supported version and the remote API version it needs. */
    private static final String[][] VERSION_LINES = {
            {"1", "1.4", "2.0"},
            {"2", "2.1", "3.9"},
            {"3", "3.0", "4.2"},
    };

    static {
        COUNTRIES.put("GB", new String[]{"GBP", "uk.norbevia.com", "2"});
        COUNTRIES.put("US", new String[]{"USD", "www.norbevia.com", "1"});
        COUNTRIES.put("DE", new String[]{"EUR", "de.norbevia.com", "2"});
        COUNTRIES.put("JP", new String[]{"JPY", "jp.norbevia.com", "1"});
        CURRENCIES.put("EUR", new String[]{"Euro", "\u20ac"});
        CURRENCIES.put("GBP", new String[]{"British pound", "\u00a3"});
        CURRENCIES.put("USD", new String[]{"US dollar", "$"});
        CURRENCIES.put("JPY", new String[]{"Japanese yen", "\u00a5"});
        CURRENCIES.put("CHF", new String[]{"Swiss franc", "CHF"});
        HOTEL_IMAGES.put("118923", new String[]{"https://images.norbevia.com/118923/harbour.jpg", "https://images.norbevia.com/118923/room.jpg"});
        HOTEL_IMAGES.put("245510", new String[]{"https://images.norbevia.com/245510/suite.jpg"});
        SESSIONS.put("s-4711", new String[]{"Alice", "valid"});
        SESSIONS.put("s-0815", new String[]{"Bob", "expired"});
        USERS.put("alice@example.com", new String[]{"harbour7", "Alice"});
        USERS.put("bob@example.com", new String[]{"lakeside3", "Bob"});
        FACEBOOK_PROFILES.put("fb-alice", new String[]{"alice@example.com", "Alice"});
        FACEBOOK_PROFILES.put("fb-carol", new String[]{"carol@example.com", "Carol"});
    }

    private final HttpServer server;
    /** User -> ids of her saved hotels, oldest first; each server starts from SAVED. */
    private final Map<String, java.util.List<String>> favorites = new java.util.concurrent.ConcurrentHashMap<>();
    /** Device id -> how many crash reports it has sent to this server. */
    private final Map<String, Integer> crashReports = new java.util.concurrent.ConcurrentHashMap<>();

    public StartServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> answer(exchange, () -> config(query(exchange))));
        server.createContext("/pos/change", exchange -> answer(exchange, () -> changePos(query(exchange))));
        server.createContext("/booking", exchange -> booking(exchange));
        server.createContext("/pce/settings", exchange -> answer(exchange, () -> pceSettings(query(exchange))));
        server.createContext("/signin/state", exchange -> answer(exchange, () -> signInState(exchange)));
        server.createContext("/signin", exchange -> signIn(exchange));
        server.createContext("/signin/facebook/connect", exchange -> connectFacebook(exchange));
        server.createContext("/signin/facebook/status", exchange -> facebookStatus(exchange));
        server.createContext("/signin/facebook/create", exchange -> createFacebookUser(exchange));
        server.createContext("/signout", exchange -> signOut(exchange));
        server.createContext("/register/formdata", exchange -> answer(exchange, StartServer::registrationFormData));
        server.createContext("/register", exchange -> register(exchange));
        server.createContext("/recentsearches", exchange -> answer(exchange, () -> recentSearches(exchange, query(exchange))));
        server.createContext("/recenthotels", exchange -> answer(exchange, () -> recentHotels(exchange, query(exchange))));
        server.createContext("/graphql", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(exchange, () -> graphql(new JSONObject(request)));
        });
        server.createContext("/reservations", exchange -> answer(exchange, () -> reservations(exchange, query(exchange))));
        server.createContext("/reservations/details", exchange -> answer(exchange, () -> reservationDetails(exchange, query(exchange))));
        server.createContext("/reservations/list", exchange -> {
            Map<String, String> form = form(exchange);
            answer(exchange, () -> reservationList(exchange, form));
        });
        server.createContext("/reservations/itinerary", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())
                    && String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                changeReservationPage(exchange, form(exchange));
            } else {
                answer(exchange, () -> reservationItinerary(exchange, query(exchange)));
            }
        });
        server.createContext("/hotels/details", exchange -> answer(exchange, () -> hotelDetails(query(exchange))));
        server.createContext("/hotels/images", exchange -> answer(exchange, () -> hotelImages(query(exchange))));
        server.createContext("/reviews", exchange -> answer(exchange, () -> reviews(query(exchange))));
        server.createContext("/hotels/rooms", exchange -> answer(exchange, () -> hotelRooms(query(exchange))));
        server.createContext("/hotels/info", exchange -> answer(exchange, () -> hotelInfo(query(exchange))));
        server.createContext("/hotels/search", exchange -> answer(exchange, () -> hotelSearch(exchange.getRequestURI().getRawQuery(), false)));
        server.createContext("/hotels/search/map", exchange -> answer(exchange, () -> hotelSearch(exchange.getRequestURI().getRawQuery(), true)));
        server.createContext("/sales", exchange -> answer(exchange, () -> sales(query(exchange))));
        server.createContext("/sales/code/", exchange -> answerSale(exchange, sale(lastSegment(exchange), query(exchange).get("pos"),
                query(exchange).getOrDefault("locale", "en_US"))));
        server.createContext("/localservices", exchange -> answer(exchange, () -> localServices(query(exchange))));
        server.createContext("/sales/id/", exchange -> answerSale(exchange, sale(lastSegment(exchange), null, "en_US")));
        server.createContext("/favorites", exchange -> favorites(exchange));
        for (String[] saved : SAVED) {
            favorites.computeIfAbsent(saved[0], user -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(saved[1]);
        }
        server.createContext("/search", exchange -> answer(exchange, () -> search(query(exchange))));
        server.createContext("/keyless/entry", exchange -> answer(exchange, () -> keylessEntry(query(exchange))));
        server.createContext("/emergencyalert", exchange -> answer(exchange, () -> emergencyAlert(query(exchange))));
        server.createContext("/campaign", exchange -> answer(exchange, () -> campaign(query(exchange))));
        server.createContext("/appdownloader", exchange -> answer(exchange, () -> appDownloader(exchange, query(exchange))));
        server.createContext("/rewards", exchange -> answer(exchange, () -> rewards(exchange, query(exchange))));
        server.createContext("/destinations/recommended", exchange -> answer(exchange, () -> recommendedDestinations(query(exchange))));
        server.createContext("/autosuggest", exchange -> answer(exchange, () -> autosuggest(query(exchange))));
        for (String page : new String[]{"/info/about-us", "/info/privacy-policy", "/info/terms-and-conditions",
                "/welcome-rewards/info", "/welcome-rewards/terms", "/welcome-rewards/summary"}) {
            server.createContext(page, exchange -> sitePage(exchange, page));
        }
        server.createContext("/crashreport", exchange -> crashReport(exchange));
    }

    public StartServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return url(server);
    }

    /** The server's base URL, which the addresses it hands out start with. */
    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static JSONObject config(Map<String, String> query) throws JSONException {
        String locale = query.getOrDefault("locale", "en_US");
        String country = locale.contains("_") ? locale.substring(locale.indexOf('_') + 1) : "US";
        String[] row = COUNTRIES.getOrDefault(country, COUNTRIES.get("US"));
        return new JSONObject()
                .put("POS_COUNTRY", COUNTRIES.containsKey(country) ? country : "US")
                .put("CURRENCY", row[0])
                .put("MOBILE_SITE_URL", "https://" + row[1] + "/" + locale.toLowerCase().replace('_', '-'))
                .put("CALENDAR_FIRST_DAY_OF_WEEK", row[2])
                .put("SERVICE_EMAIL", "service@" + row[1])
                .put("CREDIT_CARD_INFO_URL", "/creditcard?pos=%s&locale=%s&rfrr=%s")
                .put("CUSTOMER_CARE_PORTAL_URL", "https://" + row[1] + "/customer-care?title=%s")
                .put("SALES_LANDING_PAGE_ENABLED", "true")
                .put("BRAND_SIGN_IN_ENABLED", "true")
                .put("DEALS_NEAR_ME_URL", "/deals/near-me")
                .put("GUEST_REVIEWS_URL", "/reviews")
                .put("AUTOSUGGEST_QUERY_URL", "/autosuggest")
                .put("REGISTER_FORMDATA_URL", "/register/formdata")
                .put("REGISTER_SIGNUP_URL", "/register")
                .put("GPS_LOCATION_EXPIRE_TIME", "900000")
                .put("HANDLE_UNTRUSTED_CERTIFICATES", "false")
                .put("APPTIMIZE_APP_KEY", APPTIMIZE_APP_KEY)
                .put("FACEBOOK_APP_ID", FACEBOOK_APP_ID)
                .put("EMBEDDED_UPDATE_YOUR_ACCOUNT_SETTINGS_URL", "/account/settings")
                .put("EMBEDDED_MANAGE_YOUR_PAYMENT_CARDS_URL", "/account/payment-cards")
                .put("EMBEDDED_YOUR_REVIEWS_URL", "/account/reviews")
                .put("EMBEDDED_YOUR_PROPERTY_URL", "https://" + row[1] + "/%s/list-your-property?locale=%s")
                .put("INFO_VRBO_TERMS_AND_CONDITIONS_URL", "https://" + row[1] + "/vrbo/terms")
                .put("INFO_COOKIE_POLICY_URL", "/cookie-policy");
    }

    /**
     * A GraphQL request. CurrencyCatalog: the currency of the country (US when unknown) first, then
     * the others. Any other operation: an error.
     */
    static JSONObject graphql(JSONObject request) throws JSONException {
        if ("FenroNixConversationView".equals(request.optString("operationName")) || "FenroNixSendMessage".equals(request.optString("operationName"))) {
            return ConversationsServer.answer(request.optString("operationName"), request.optJSONObject("variables") == null
                    ? new JSONObject() : request.getJSONObject("variables"));
        }
        if ("ProductDetail".equals(request.optString("operationName"))) {
            return ProductDetailServer.answer(request.optJSONObject("variables") == null ? new JSONObject() : request.getJSONObject("variables"));
        }
        if ("Hub".equals(request.optString("operationName"))) {
            return travelGuideHub(request.optJSONObject("variables") == null ? ""
                    : request.getJSONObject("variables").optString("reservationId", ""));
        }
        if ("TravelGuideAvailability".equals(request.optString("operationName"))) {
            return travelGuideAvailability(request.optJSONObject("variables") == null ? ""
                    : request.getJSONObject("variables").optString("hotelId", ""));
        }
        if ("GettingThere".equals(request.optString("operationName"))) {
            return gettingThere(request.optJSONObject("variables") == null ? ""
                    : request.getJSONObject("variables").optString("cityName", ""));
        }
        if ("EatDrink".equals(request.optString("operationName")) || "NearbyPoi".equals(request.optString("operationName"))) {
            return pois(request.optString("operationName"), request.optJSONObject("variables") == null ? ""
                    : request.getJSONObject("variables").optString("placeId", ""));
        }
        if ("ProductSummary".equals(request.optString("operationName")) || "SpecialRequest".equals(request.optString("operationName"))) {
            return checkout(request.optString("operationName"), request.optJSONObject("variables") == null
                    ? new JSONObject() : request.getJSONObject("variables"));
        }
        if ("Promotions".equals(request.optString("operationName")) || "ApplyPromotion".equals(request.optString("operationName"))) {
            return promotions(request.optString("operationName"), request.optJSONObject("variables") == null
                    ? new JSONObject() : request.getJSONObject("variables"));
        }
        if (CheckoutModulesServer.answers(request.optString("operationName"))) {
            return CheckoutModulesServer.answer(request.optString("operationName"), request.optJSONObject("variables") == null
                    ? new JSONObject() : request.getJSONObject("variables"));
        }
        if (!"CurrencyCatalog".equals(request.optString("operationName"))) {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                    .put("message", "Unknown operation " + request.optString("operationName"))));
        }
        String country = request.optJSONObject("variables") == null ? "US"
                : request.getJSONObject("variables").optString("country", "US");
        String own = COUNTRIES.getOrDefault(country, COUNTRIES.get("US"))[0];
        JSONArray entries = new JSONArray().put(currency(own));
        for (String code : CURRENCIES.keySet()) {
            if (!code.equals(own)) {
                entries.put(currency(code));
            }
        }
        return new JSONObject().put("data", new JSONObject().put("catalog", new JSONObject().put("entries", entries)));
    }

    /**
     * A checkout session's promotions module (the entry link and the kinds of promotion it takes),
     * or the answer to applying a coupon code or gift card number to it: applied, with what it
     * gives, when the code is one of that kind; otherwise turned down. An error for an unknown session.
     */
    static JSONObject promotions(String operation, JSONObject variables) throws JSONException {
        String sessionId = variables.optString("sessionId", "");
        boolean known = false;
        for (String[] session : CHECKOUT_SESSIONS) {
            known |= session[0].equals(sessionId);
        }
        if (!known) {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                    .put("message", "Unknown checkout session " + sessionId)));
        }
        if ("Promotions".equals(operation)) {
            return new JSONObject().put("data", new JSONObject()
                    .put("dalbeTor", new JSONObject().put("link", new JSONObject().put("text", "Add a coupon or gift card")))
                    .put("content", new JSONArray().put("COUPON").put("GIFT_CARD")));
        }
        String kind = variables.optString("kind", "");
        String code = variables.optString("code", "");
        String name = "GIFT_CARD".equals(kind) ? "Gift card" : "Coupon";
        JSONObject answer = new JSONObject().put("applied", false).put("message", name + " " + code + " is not valid");
        for (String[] promotion : PROMOTIONS) {
            if (promotion[0].equals(kind) && promotion[1].equalsIgnoreCase(code)) {
                answer = new JSONObject().put("applied", true).put("message", name + " applied: " + promotion[2]);
            }
        }
        return new JSONObject().put("data", new JSONObject().put("applyPromotion", answer));
    }

    /**
     * A checkout session's product summary (its hotel as the heading, then its dates, nights and
     * rooms) or its special request section (the link's title and the form, with the hotel in the
     * form's heading; none for a product other than LODGING). An error for an unknown session.
     */
    static JSONObject checkout(String operation, JSONObject variables) throws JSONException {
        String sessionId = "ProductSummary".equals(operation)
                ? variables.optJSONObject("productSummaryInput") == null ? "" : variables.getJSONObject("productSummaryInput").optString("sessionId", "")
                : variables.optString("sessionId", "");
        for (String[] session : CHECKOUT_SESSIONS) {
            if (!session[0].equals(sessionId)) {
                continue;
            }
            String hotelName = "";
            for (String[] hotel : HOTELS) {
                if (hotel[0].equals(session[1])) {
                    hotelName = hotel[1];
                }
            }
            if ("SpecialRequest".equals(operation)) {
                if (!"LODGING".equals(variables.optString("type"))) {
                    return new JSONObject().put("data", new JSONObject().put("specialRequest", JSONObject.NULL));
                }
                JSONArray fields = new JSONArray();
                for (String[] field : SPECIAL_REQUEST_FIELDS) {
                    fields.put(new JSONObject().put("id", field[0]).put("label", field[1]));
                }
                JSONObject form = new JSONObject().put("heading", "Special requests for " + hotelName)
                        .put("fields", fields).put("saveLabel", "Save");
                return new JSONObject().put("data", new JSONObject().put("specialRequest", new JSONObject()
                        .put("title", "Add a special request").put("section", new JSONObject().put("form", form))));
            }
            long nights = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(session[2]), java.time.LocalDate.parse(session[3]));
            int rooms = Integer.parseInt(session[4]);
            JSONArray details = new JSONArray().put("Check-in " + session[2]).put("Check-out " + session[3])
                    .put(nights + (nights == 1 ? " night" : " nights")).put(rooms + (rooms == 1 ? " room" : " rooms"));
            return new JSONObject().put("data", new JSONObject().put("summary", new JSONObject()
                    .put("heading", hotelName).put("details", details)));
        }
        return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                .put("message", "Unknown checkout session " + sessionId)));
    }

    /**
     * The travel guide hub of the booking with that confirmation number: the destination (its
     * hotel's city) as the header's title, and the city's places, events and guides (none for a
     * city without a guide). An error for a booking that the server does not know.
     */
    static JSONObject travelGuideHub(String confirmationNumber) throws JSONException {
        for (String[] booking : BOOKINGS) {
            if (booking[7].equals(confirmationNumber)) {
                String city = "";
                for (String[] hotel : HOTELS) {
                    if (hotel[0].equals(booking[2])) {
                        city = hotel[2];
                    }
                }
                JSONObject details = new JSONObject().put("header", new JSONObject().put("title", city));
                for (String kind : new String[]{"place", "event", "guide"}) {
                    JSONArray entries = new JSONArray();
                    for (String[] entry : GUIDE_ENTRIES) {
                        if (entry[0].equals(city) && entry[1].equals(kind)) {
                            entries.put(new JSONObject().put("name", entry[2]));
                        }
                    }
                    details.put(kind + "s", entries);
                }
                return new JSONObject().put("data", new JSONObject().put("details", details));
            }
        }
        return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                .put("message", "Unknown reservation " + confirmationNumber)));
    }

    /**
     * The travel guide's availability around the hotel: its city's guide entries, the places (as
     * rooms), the events (as rates) and the guides (as the details' packages); no availability data
     * for an unknown hotel or a city without a guide.
     */
    static JSONObject travelGuideAvailability(String hotelId) throws JSONException {
        String city = null;
        for (String[] hotel : HOTELS) {
            if (hotel[0].equals(hotelId)) {
                city = hotel[2];
            }
        }
        Map<String, JSONArray> kinds = new LinkedHashMap<>();
        for (String kind : new String[]{"place", "event", "guide"}) {
            kinds.put(kind, new JSONArray());
        }
        boolean any = false;
        for (String[] entry : GUIDE_ENTRIES) {
            if (entry[0].equals(city)) {
                kinds.get(entry[1]).put(new JSONObject().put("name", entry[2]));
                any = true;
            }
        }
        if (!any) {
            return new JSONObject().put("data", new JSONObject().put("availabilityData", JSONObject.NULL));
        }
        return new JSONObject().put("data", new JSONObject().put("availabilityData", new JSONObject()
                .put("rooms", kinds.get("place")).put("rates", kinds.get("event"))
                .put("details", new JSONObject().put("rooms", new JSONArray()).put("rates", new JSONArray())
                        .put("packages", kinds.get("guide")).put("offers", new JSONArray()))));
    }

    /**
     * How to get to the city: its centre and its sections (in the order of their first way in),
     * each with its ways in; no details for a city without a guide.
     */
    static JSONObject gettingThere(String city) throws JSONException {
        for (String[] centre : CITY_CENTRES) {
            if (centre[0].equals(city)) {
                Map<String, JSONArray> sections = new LinkedHashMap<>();
                for (String[] way : WAYS_IN) {
                    if (way[0].equals(city)) {
                        sections.computeIfAbsent(way[1], name -> new JSONArray()).put(new JSONObject().put("name", way[2])
                                .put("description", way[3]).put("latitude", Double.parseDouble(way[4]))
                                .put("longitude", Double.parseDouble(way[5])));
                    }
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONArray> section : sections.entrySet()) {
                    list.put(new JSONObject().put("name", section.getKey()).put("options", section.getValue()));
                }
                return new JSONObject().put("data", new JSONObject().put("details", new JSONObject()
                        .put("latitude", Double.parseDouble(centre[1])).put("longitude", Double.parseDouble(centre[2]))
                        .put("sections", list)));
            }
        }
        return new JSONObject().put("data", new JSONObject().put("details", JSONObject.NULL));
    }

    /**
     * The points of interest of the place (a city): EatDrink, where to eat (nodes) and to drink
     * (groups); NearbyPoi, what to see, where to eat and where to shop. Each list's title names the
     * place.
     */
    static JSONObject pois(String operation, String place) throws JSONException {
        JSONObject data;
        if ("EatDrink".equals(operation)) {
            data = new JSONObject().put("details", new JSONObject().put("title", "Eat and drink in " + place)
                    .put("nodes", poiNodes(place, "eat")).put("groups", poiNodes(place, "drink")));
        } else {
            data = new JSONObject().put("details", new JSONObject().put("title", "Near your hotel in " + place))
                    .put("seeNodes", poiNodes(place, "see")).put("eatNodes", poiNodes(place, "eat"))
                    .put("shopNodes", poiNodes(place, "shop"));
        }
        return new JSONObject().put("data", new JSONObject().put("data", data));
    }

    private static JSONArray poiNodes(String place, String kind) throws JSONException {
        JSONArray nodes = new JSONArray();
        for (String[] poi : POIS) {
            if (poi[0].equals(place) && poi[1].equals(kind)) {
                nodes.put(new JSONObject().put("poi", new JSONObject().put("id", poi[2]).put("name", poi[3])
                        .put("description", poi[4])));
            }
        }
        return nodes;
    }

    private static JSONObject currency(String code) throws JSONException {
        return new JSONObject().put("value", code).put("name", CURRENCIES.get(code)[0]).put("symbol", CURRENCIES.get(code)[1]);
    }

    /**
     * The alert of the page for the locale's country (the first that matches), its links as paths
     * of the country's site; an empty answer when there is none.
     */
    static JSONObject emergencyAlert(Map<String, String> query) throws JSONException {
        String page = query.getOrDefault("page", "");
        String locale = query.getOrDefault("locale", "en_US");
        String country = locale.contains("_") ? locale.substring(locale.indexOf('_') + 1) : "US";
        for (String[] alert : ALERTS) {
            if (alert[0].equals(page) && alert[1].equals(country)) {
                JSONArray links = new JSONArray();
                for (int i = 4; i + 1 < alert.length; i += 2) {
                    links.put(new JSONObject().put("text", alert[i]).put("href", "/" + alert[i + 1]));
                }
                return new JSONObject().put("alert", new JSONObject().put("title", alert[2])
                        .put("description", alert[3]).put("links", links));
            }
        }
        return new JSONObject();
    }

    /**
     * The campaign that the POS runs (the first of its own), while its last day has not passed
     * (today, or the request's today in ms); an empty answer when there is none.
     */
    static JSONObject campaign(Map<String, String> query) throws JSONException {
        String pos = query.getOrDefault("pos", "");
        java.time.LocalDate today = query.containsKey("today")
                ? java.time.Instant.ofEpochMilli(Long.parseLong(query.get("today"))).atZone(java.time.ZoneOffset.UTC).toLocalDate()
                : java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        for (String[] campaign : CAMPAIGNS) {
            if (campaign[0].equals(pos) && !today.isAfter(java.time.LocalDate.parse(campaign[11]))) {
                return new JSONObject().put("campaign", new JSONObject().put("code", campaign[1])
                        .put("title", campaign[2]).put("description", campaign[3])
                        .put("signInRequired", Boolean.parseBoolean(campaign[4])).put("shareable", Boolean.parseBoolean(campaign[5]))
                        .put("primaryLink", campaign[6]).put("primaryLinkText", campaign[7])
                        .put("secondaryLink", campaign[8]).put("secondaryLinkText", campaign[9])
                        .put("shareUrl", campaign[10]).put("expiryText", "Ends " + campaign[11]).put("termsText", campaign[12]));
            }
        }
        return new JSONObject();
    }

    /**
     * The POS's offer to new app users for the session's user: a signed-in user who has booked
     * before is not eligible; the code goes only to an eligible signed-in user.
     */
    static JSONObject appDownloader(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String pos = query.getOrDefault("pos", "");
        String[] session = session(exchange);
        String user = session != null && "valid".equals(session[1]) ? session[0] : null;
        for (String[] offer : APP_OFFERS) {
            if (offer[0].equals(pos)) {
                boolean booked = false;
                for (String[] booking : BOOKINGS) {
                    booked |= booking[0].equals(user);
                }
                String state = user == null ? "SIGNED_OUT" : booked ? "SIGNED_IN_NOT_ELIGIBLE" : "SIGNED_IN_ELIGIBLE";
                return new JSONObject().put("displayed", true).put("userState", state).put("eligible", !booked)
                        .put("code", "SIGNED_IN_ELIGIBLE".equals(state) ? offer[1] : "")
                        .put("discount", offer[2]).put("termsUrl", offer[3]);
            }
        }
        return new JSONObject().put("displayed", false).put("userState", user == null ? "SIGNED_OUT" : "SIGNED_IN_NOT_ELIGIBLE")
                .put("eligible", false);
    }

    /**
     * The session user's rewards (see the list above); an empty answer without a valid session.
     */
    static JSONObject rewards(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String[] session = session(exchange);
        if (session == null || !"valid".equals(session[1])) {
            return new JSONObject();
        }
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        long nights = 0;
        boolean booked = false;
        for (String[] booking : BOOKINGS) {
            if (booking[0].equals(session[0])) {
                booked = true;
                java.time.LocalDate checkIn = java.time.LocalDate.parse(booking[4]);
                java.time.LocalDate checkOut = java.time.LocalDate.parse(booking[5]);
                if (!Boolean.parseBoolean(booking[6]) && !checkOut.isAfter(today)) {
                    nights += java.time.temporal.ChronoUnit.DAYS.between(checkIn, checkOut);
                }
            }
        }
        String coupon = "";
        for (String[] offer : APP_OFFERS) {
            if (!booked && offer[0].equals(query.getOrDefault("pos", ""))) {
                coupon = offer[1];
            }
        }
        return new JSONObject().put("tier", nights >= 30 ? "GOLD" : nights >= 10 ? "SILVER" : "WELCOMEREWARDS")
                .put("pointBalance", nights).put("numberOfFreeNights", nights / 10)
                .put("pointsUntilNextReward", 10 - nights % 10).put("yearlyLimitReached", false).put("coupon", coupon);
    }

    /**
     * The sales that the POS runs (its own, in the order above), each with its page on the POS's
     * site in the request's locale.
     */
    static JSONObject sales(Map<String, String> query) throws JSONException {
        String pos = query.getOrDefault("pos", "");
        String locale = query.getOrDefault("locale", "en_US");
        String country = locale.contains("_") ? locale.substring(locale.indexOf('_') + 1) : "US";
        String site = COUNTRIES.getOrDefault(country, COUNTRIES.get("US"))[1];
        JSONArray sales = new JSONArray();
        for (String[] sale : SALES) {
            if (sale[0].equals(pos)) {
                sales.put(new JSONObject().put("type", sale[1]).put("uuid", sale[2])
                        .put("url", "https://" + site + "/sales/" + sale[2]).put("mainTitle", sale[3])
                        .put("subTitle", sale[4]).put("hurryMessage", "Ends " + sale[5]));
            }
        }
        return new JSONObject().put("sales", sales);
    }

    /**
     * The sale of that id (of the POS, when one is given), as the list gives it; null when there
     * is none.
     */
    static JSONObject sale(String id, String pos, String locale) {
        for (String[] sale : SALES) {
            if (sale[2].equals(id) && (pos == null || sale[0].equals(pos))) {
                try {
                    JSONArray sales = sales(Map.of("pos", sale[0], "locale", locale)).getJSONArray("sales");
                    for (int i = 0; i < sales.length(); i++) {
                        if (id.equals(sales.getJSONObject(i).getString("uuid"))) {
                            return sales.getJSONObject(i);
                        }
                    }
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The services within 2 km of the point, nearest first, each with its distance in metres.
     */
    static JSONObject localServices(Map<String, String> query) throws JSONException {
        double latitude = Double.parseDouble(query.getOrDefault("latitude", "0"));
        double longitude = Double.parseDouble(query.getOrDefault("longitude", "0"));
        java.util.List<JSONObject> near = new java.util.ArrayList<>();
        for (String[] service : LOCAL_SERVICES) {
            int distance = (int) Math.round(metres(latitude, longitude, Double.parseDouble(service[3]), Double.parseDouble(service[4])));
            if (distance <= 2000) {
                near.add(new JSONObject().put("id", service[0]).put("name", service[1]).put("category", service[2])
                        .put("distance", distance));
            }
        }
        near.sort(java.util.Comparator.comparingInt(service -> service.optInt("distance")));
        return new JSONObject().put("services", new JSONArray(near));
    }

    static JSONObject recommendedDestinations(Map<String, String> query) throws JSONException {
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Integer> hotels = new HashMap<>();
        for (String[] hotel : HOTELS) {
            names.put(hotel[8], hotel[2]);
            hotels.merge(hotel[8], 1, Integer::sum);
        }
        java.util.List<String> ids = new java.util.ArrayList<>(names.keySet());
        ids.sort(java.util.Comparator.<String>comparingInt(hotels::get).reversed().thenComparing(names::get));
        int count = Integer.parseInt(query.getOrDefault("count", String.valueOf(ids.size())));
        JSONArray destinations = new JSONArray();
        for (String id : ids.subList(0, Math.max(0, Math.min(count, ids.size())))) {
            destinations.put(new JSONObject().put("destinationId", Long.parseLong(id)).put("destinationName", names.get(id))
                    .put("image", id));
        }
        return new JSONObject().put("recommendedDestinations", destinations);
    }

    /** Suggestions of each group that /autosuggest lists; it counts the others as remaining matches. */
    static final int AUTOSUGGEST_GROUP_SIZE = 5;

    /**
     * The cities and hotels whose names hold every word of the query (any case): type 4 (hotels
     * only) gives the hotels alone, of the destinationId when given. No landmark or airport is
     * known. Each group lists its first AUTOSUGGEST_GROUP_SIZE; the rest are remainingMatches.
     */
    static JSONObject autosuggest(Map<String, String> query) throws JSONException {
        String text = query.getOrDefault("query", "");
        boolean hotelsOnly = "4".equals(query.get("type"));
        String destinationId = query.get("destinationId");
        Map<String, String> cities = new LinkedHashMap<>();
        JSONArray hotels = new JSONArray();
        int remaining = 0;
        for (String[] hotel : HOTELS) {
            if (!hotelsOnly && matchesWords(hotel[2], text) && !cities.containsKey(hotel[8])) {
                cities.put(hotel[8], hotel[2] + ", " + hotel[3]);
            }
            if (matchesWords(hotel[1], text) && (destinationId == null || destinationId.equals(hotel[8]))) {
                if (hotels.length() < AUTOSUGGEST_GROUP_SIZE) {
                    hotels.put(new JSONObject().put("label", hotel[1] + ", " + hotel[2]).put("hotelId", Long.parseLong(hotel[0]))
                            .put("destinationId", Long.parseLong(hotel[8])));
                } else {
                    remaining++;
                }
            }
        }
        JSONArray cityItems = new JSONArray();
        for (Map.Entry<String, String> city : cities.entrySet()) {
            if (cityItems.length() < AUTOSUGGEST_GROUP_SIZE) {
                cityItems.put(new JSONObject().put("label", city.getValue()).put("destinationId", Long.parseLong(city.getKey())));
            } else {
                remaining++;
            }
        }
        return new JSONObject().put("inputString", text).put("cities", cityItems).put("landmarks", new JSONArray())
                .put("airports", new JSONArray()).put("hotels", hotels).put("remainingMatches", remaining);
    }

    private static boolean matchesWords(String name, String text) {
        for (String word : text.trim().toLowerCase(java.util.Locale.ROOT).split("\\s+")) {
            if (!name.toLowerCase(java.util.Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The distance between two points on the earth, in metres (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The sale, or 404 when there is none.
     */
    private static void answerSale(HttpExchange exchange, JSONObject sale) throws IOException {
        if (sale == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            answer(exchange, () -> sale);
        }
    }

    /**
     * The hotels of the destination (by id, else by city name; every hotel when neither is given)
     * with a room for the adults and no sold-out night from check-in up to check-out, each with
     * its price for the stay; within maxPrice, stars and minGuestRating when they are given. A stay
     * of no night, or missing dates, gives the error INVALID_DATES.
     */
    static JSONObject search(Map<String, String> query) throws JSONException {
        JSONObject answer = new JSONObject().put("errors", new JSONArray());
        java.time.LocalDate checkIn;
        java.time.LocalDate checkOut;
        try {
            checkIn = java.time.LocalDate.parse(query.getOrDefault("checkIn", ""));
            checkOut = java.time.LocalDate.parse(query.getOrDefault("checkOut", ""));
        } catch (java.time.format.DateTimeParseException e) {
            checkIn = null;
            checkOut = null;
        }
        if (checkIn == null || !checkOut.isAfter(checkIn)) {
            answer.getJSONArray("errors").put("INVALID_DATES");
            return answer.put("hotels", new JSONArray());
        }
        long nights = java.time.temporal.ChronoUnit.DAYS.between(checkIn, checkOut);
        int adults = Integer.parseInt(query.getOrDefault("adults", "1"));
        String destinationId = query.get("destinationId");
        String destinationName = query.get("destinationName");
        String maxPrice = query.get("maxPrice");
        String stars = query.get("stars");
        String minGuestRating = query.get("minGuestRating");
        JSONArray hotels = new JSONArray();
        for (String[] hotel : HOTELS) {
            boolean inDestination = destinationId != null ? hotel[8].equals(destinationId)
                    : destinationName == null || destinationName.isEmpty() || hotel[2].equalsIgnoreCase(destinationName.trim());
            boolean available = adults <= Integer.parseInt(hotel[10]);
            for (String soldOut : hotel[11].isEmpty() ? new String[0] : hotel[11].split(",")) {
                java.time.LocalDate night = java.time.LocalDate.parse(soldOut);
                available &= night.isBefore(checkIn) || !night.isBefore(checkOut);
            }
            long price = Long.parseLong(hotel[9]) * nights;
            boolean filtered = (maxPrice == null || price <= Long.parseLong(maxPrice))
                    && (stars == null || java.util.Arrays.asList(stars.split(",")).contains(hotel[4]))
                    && (minGuestRating == null || Double.parseDouble(hotel[6]) >= Double.parseDouble(minGuestRating));
            if (inDestination && available && filtered) {
                hotels.put(new JSONObject().put("hotelId", Long.parseLong(hotel[0])).put("name", hotel[1])
                        .put("locality", hotel[2]).put("starRating", hotel[4]).put("guestRating", hotel[6])
                        .put("price", "$" + price)
                        .put("priceSummary", nights + (nights == 1 ? " night" : " nights")));
            }
        }
        return answer.put("hotels", hotels);
    }

    /**
     * The site's pages (see the list above) as plain HTML; the POS's country comes from its hp_pos
     * cookie, as the program sets it.
     */
    static void sitePage(HttpExchange exchange, String page) throws IOException {
        String pos = cookie(exchange, "hp_pos");
        String country = pos != null && pos.startsWith("HCOM_") && COUNTRIES.containsKey(pos.substring(5)) ? pos.substring(5) : "US";
        String[] site = COUNTRIES.get(country);
        java.util.Set<String> cities = new java.util.TreeSet<>();
        for (String[] hotel : HOTELS) {
            cities.add(hotel[2]);
        }
        String title;
        String text;
        switch (page) {
            case "/info/about-us":
                title = "About " + site[1];
                text = site[1] + " books stays for travellers of " + new Locale("", country).getDisplayCountry(Locale.ENGLISH)
                        + " in " + site[0] + ": " + HOTELS.length + " hotels in " + cities.size() + " cities (" + String.join(", ", cities) + ").";
                break;
            case "/info/privacy-policy":
                title = "Privacy policy";
                text = site[1] + " keeps your bookings, searches and saved hotels for your account and shares them with the hotel you book only.";
                break;
            case "/info/terms-and-conditions":
                title = "Terms and conditions";
                text = "Bookings on " + site[1] + " are charged in " + site[0] + "; a cancelled booking is not charged.";
                break;
            case "/welcome-rewards/info":
                title = "Welcome Rewards";
                text = "Collect a point for each night you stay; each 10 points give a free night. Silver from 10 points, Gold from 30.";
                break;
            case "/welcome-rewards/terms":
                title = "Welcome Rewards terms";
                text = "A night counts once its stay is checked out and was not cancelled.";
                break;
            default:
                JSONObject rewards;
                try {
                    rewards = rewards(exchange, java.util.Collections.singletonMap("pos", "HCOM_" + country));
                    title = "Your rewards";
                    text = !rewards.has("tier") ? "Sign in to see your rewards." : rewards.getString("tier") + ": "
                            + rewards.getLong("pointBalance") + " points, " + rewards.getLong("numberOfFreeNights")
                            + " free nights, " + rewards.getLong("pointsUntilNextReward") + " points to your next free night.";
                } catch (JSONException e) {
                    throw new IOException(e);
                }
        }
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        text(exchange, 200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    /** A crash report (see the list above). */
    void crashReport(HttpExchange exchange) throws IOException {
        Map<String, String> report = form(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || report.getOrDefault("STACK_TRACE", "").isEmpty()
                || !report.containsKey("versionCode")) {
            text(exchange, 400, "{\"received\":false}");
            return;
        }
        int count = crashReports.merge(report.getOrDefault("deviceId", ""), 1, Integer::sum);
        answer(exchange, () -> new JSONObject().put("received", true).put("reports", count));
    }

    static JSONObject changePos(Map<String, String> query) throws JSONException {
        String pos = query.getOrDefault("pos", "");
        boolean served = pos.startsWith("HCOM_") && COUNTRIES.containsKey(pos.substring(5));
        return new JSONObject().put("viewType", "SUCCESS").put("pos", served ? pos : "HCOM_US")
                .put("locale", served ? query.getOrDefault("locale", "") : "en_US");
    }

    /**
     * POST /booking (initialBookingData.hotelId, roomTypeCode, arrivalDate, departureDate
     * (yyyy-MM-dd), roomOccupancies[i].numberOfAdults): the booking page (HTML) of that room of a
     * searchable hotel: the hotel, its city, the room, the stay, the adults of each room and the
     * price of the stay (the room's nightly price a night a room); 404 for an unknown hotel or
     * room, a stay without nights, or a room taking fewer adults than asked.
     */
    static void booking(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String[] hotel = hotel(form.get("initialBookingData.hotelId"));
        String[] room = null;
        for (String[] candidate : ROOMS) {
            room = hotel != null && candidate[0].equals(hotel[0]) && candidate[1].equals(form.get("initialBookingData.roomTypeCode")) ? candidate : room;
        }
        long nights = 0;
        List<String> adults = new ArrayList<>();
        try {
            nights = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(form.get("initialBookingData.arrivalDate")),
                    java.time.LocalDate.parse(form.get("initialBookingData.departureDate")));
            for (int i = 0; form.containsKey("initialBookingData.roomOccupancies[" + i + "].numberOfAdults"); i++) {
                adults.add(form.get("initialBookingData.roomOccupancies[" + i + "].numberOfAdults"));
                nights = Integer.parseInt(adults.get(i)) <= Integer.parseInt(room[3]) ? nights : 0;
            }
        } catch (RuntimeException e) {
            nights = 0;
        }
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        if (room == null || nights <= 0 || adults.isEmpty()) {
            text(exchange, 404, "<html><body><h1>This room cannot be booked</h1></body></html>");
            return;
        }
        text(exchange, 200, "<html><head><title>Book " + hotel[1] + "</title></head><body><h1>" + hotel[1] + ", " + hotel[2]
                + "</h1><p>" + room[2] + "</p><p>" + form.get("initialBookingData.arrivalDate") + " to "
                + form.get("initialBookingData.departureDate") + ", " + nights + " nights, adults: " + String.join(", ", adults)
                + "</p><p>Total: USD " + Integer.parseInt(room[4]) * nights * adults.size() + "</p></body></html>");
    }

    static JSONObject pceSettings(Map<String, String> query) throws JSONException {
        String appVersion = query.getOrDefault("appVersion", "0");
        String major = appVersion.split("\\.")[0];
        String[] line = VERSION_LINES[VERSION_LINES.length - 1];
        for (String[] candidate : VERSION_LINES) {
            if (candidate[0].equals(major)) {
                line = candidate;
            }
        }
        return new JSONObject().put("requiredAppVersion", line[1]).put("requiredRemoteVersion", line[2]);
    }

    /**
     * The valid session user's saved hotels (GET, latest saved first), or a change to them: POST
     * /favorites/add saves the catalogue's hotel of the form's propertyId (once), POST
     * /favorites/remove removes it. Without a valid session: AUTO_SIGNIN_ERROR and no hotels.
     */
    private void favorites(HttpExchange exchange) throws IOException {
        String[] session = session(exchange);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = "POST".equals(exchange.getRequestMethod()) ? form(exchange) : new HashMap<>();
        answer(exchange, () -> {
            JSONObject answer = new JSONObject().put("errors", new JSONArray()).put("favorites", new JSONArray());
            if (session == null || !"valid".equals(session[1])) {
                answer.getJSONArray("errors").put("AUTO_SIGNIN_ERROR");
                return answer;
            }
            java.util.List<String> saved = favorites.computeIfAbsent(session[0], user -> new java.util.concurrent.CopyOnWriteArrayList<>());
            String id = form.getOrDefault("propertyId", "");
            if (path.equals("/favorites/add") && hotel(id) == null) {
                answer.getJSONArray("errors").put("UNKNOWN_PROPERTY");
            } else if (path.equals("/favorites/add") && !saved.contains(id)) {
                saved.add(id);
            } else if (path.equals("/favorites/remove")) {
                saved.remove(id);
            }
            for (int i = saved.size() - 1; i >= 0; i--) {
                String[] hotel = hotel(saved.get(i));
                answer.getJSONArray("favorites").put(new JSONObject().put("propertyId", Long.parseLong(hotel[0]))
                        .put("propertyName", hotel[1]).put("cityName", hotel[2]).put("countryName", hotel[3])
                        .put("starRating", Double.parseDouble(hotel[4])).put("numberOfReviews", Integer.parseInt(hotel[5]))
                        .put("guestRatingScore", Double.parseDouble(hotel[6])).put("guestRatingBadge", hotel[7])
                        .put("imageUrl", "https://images.norbevia.com/hotels/" + hotel[0] + ".jpg"));
            }
            return answer;
        });
    }

    private static String[] hotel(String id) {
        for (String[] hotel : HOTELS) {
            if (hotel[0].equals(id)) {
                return hotel;
            }
        }
        return null;
    }

    /**
     * The bookings of the session's user, each upcoming, completed (checked out before the day of
     * the request's "today", in ms) or cancelled. Without a valid session: AUTO_SIGNIN_ERROR. A
     * request with a last name finds, with or without session, the booking made under that guest's
     * name (any case) with that confirmation (itinerary) number; none: REMOTE_SERVICE_REMOTE_ERROR.
     */
    static JSONObject reservations(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String[] session = session(exchange);
        JSONObject answer = new JSONObject().put("errors", new JSONArray());
        String lastName = query.get("lastName");
        if (lastName != null) {
            boolean found = false;
            for (String[] booking : BOOKINGS) {
                found |= isFound(booking, lastName, query.get("confirmationNumber"));
            }
            if (!found) {
                answer.getJSONArray("errors").put("REMOTE_SERVICE_REMOTE_ERROR");
                return answer;
            }
        } else if (session == null || !"valid".equals(session[1])) {
            answer.getJSONArray("errors").put("AUTO_SIGNIN_ERROR");
            return answer;
        }
        java.time.LocalDate today = java.time.Instant.ofEpochMilli(Long.parseLong(query.getOrDefault("today", "0")))
                .atZone(java.time.ZoneOffset.UTC).toLocalDate();
        JSONArray upcoming = new JSONArray();
        JSONArray completed = new JSONArray();
        JSONArray cancelled = new JSONArray();
        for (String[] booking : BOOKINGS) {
            if (lastName == null ? !booking[0].equals(session[0]) : !isFound(booking, lastName, query.get("confirmationNumber"))) {
                continue;
            }
            java.time.LocalDate checkIn = java.time.LocalDate.parse(booking[4]);
            java.time.LocalDate checkOut = java.time.LocalDate.parse(booking[5]);
            JSONObject item = new JSONObject().put("itineraryId", booking[1]).put("confirmationId", booking[7]).put("hotelId", booking[2])
                    .put("hotelName", booking[3]).put("checkIn", booking[4]).put("checkOut", booking[5])
                    .put("checkInDate", checkIn.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                    .put("checkOutDate", checkOut.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                    .put("encryptedChangeId", changeId(booking));
            for (String[] hotel : HOTELS) {
                if (hotel[0].equals(booking[2])) {
                    item.put("city", hotel[2]);
                }
            }
            if (Boolean.parseBoolean(booking[6])) {
                cancelled.put(item);
            } else if (checkOut.isBefore(today)) {
                completed.put(item);
            } else {
                upcoming.put(item);
            }
        }
        return answer.put("upcoming", upcoming).put("completed", completed).put("cancelled", cancelled)
                .put("pending", new JSONArray());
    }

    /**
     * The keyless key of the booking (not cancelled) with that reservation (itinerary) id, or with
     * that confirmation number and check-in day whose guest's name ends in the booking's last name
     * (any case): FOUND, with the hotel's entry
     * (id and name) and the key good until noon (UTC) of the check-out day; else NOT_FOUND, with
     * no key still good (expiryDate 0).
     */
    static JSONObject keylessEntry(Map<String, String> query) throws JSONException {
        String[] guest = query.getOrDefault("guestName", "").trim().split("\\s+");
        for (String[] booking : BOOKINGS) {
            boolean byReservation = booking[1].equals(query.get("reservationId"));
            if (!Boolean.parseBoolean(booking[6]) && (byReservation || booking[7].equals(query.get("confirmationNumber"))
                    && booking[4].equals(query.get("checkIn")) && guest[guest.length - 1].equalsIgnoreCase(booking[8]))) {
                return new JSONObject().put("status", "FOUND").put("entryId", booking[2]).put("entryName", booking[3])
                        .put("expiryDate", java.time.LocalDate.parse(booking[5]).atTime(12, 0)
                                .toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
            }
        }
        return new JSONObject().put("status", "NOT_FOUND").put("expiryDate", 0);
    }

    /** The booking was made under that guest's last name (any case) with that itinerary number. */
    private static boolean isFound(String[] booking, String lastName, String confirmationNumber) {
        return booking[8].equalsIgnoreCase(lastName.trim()) && booking[1].equals(confirmationNumber);
    }

    /**
     * The details of the session user's booking with the query's confirmation number: its numbers,
     * state (as in /reservations, by the request's "today"), hotel, rooms and dates. Without a valid
     * session: AUTO_SIGNIN_ERROR; no such booking of the user: RESERVATION_NOT_FOUND.
     */
    static JSONObject reservationDetails(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String[] session = session(exchange);
        JSONObject answer = new JSONObject().put("errors", new JSONArray());
        if (session == null || !"valid".equals(session[1])) {
            answer.getJSONArray("errors").put("AUTO_SIGNIN_ERROR");
            return answer;
        }
        java.time.LocalDate today = java.time.Instant.ofEpochMilli(Long.parseLong(query.getOrDefault("today", "0")))
                .atZone(java.time.ZoneOffset.UTC).toLocalDate();
        for (String[] booking : BOOKINGS) {
            if (booking[0].equals(session[0]) && (booking[7].equals(query.get("confirmationId")) || booking[1].equals(query.get("confirmationId")))) {
                java.time.LocalDate checkIn = java.time.LocalDate.parse(booking[4]);
                java.time.LocalDate checkOut = java.time.LocalDate.parse(booking[5]);
                String state = Boolean.parseBoolean(booking[6]) ? "CANCELLED"
                        : checkOut.isBefore(today) ? "COMPLETED" : "UPCOMING";
                return answer.put("confirmationNo", booking[7]).put("itineraryId", booking[1])
                        .put("reservationState", state)
                        .put("hotel", bookedHotel(booking))
                        .put("destinationName", hotelRow(booking[2]) == null ? JSONObject.NULL : hotelRow(booking[2])[2])
                        .put("adults", Integer.parseInt(booking[9]))
                        .put("rooms", rooms(booking, "CANCELLED".equals(state)))
                        .put("paymentInformation", paymentInformation(booking))
                        .put("receiptData", receiptData(exchange, booking))
                        .put("dates", new JSONObject()
                                .put("checkInDate", checkIn.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                                .put("checkOutDate", checkOut.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                                .put("duration", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(checkIn, checkOut))));
            }
        }
        answer.getJSONArray("errors").put("RESERVATION_NOT_FOUND");
        return answer;
    }

    /** The booking's receipt: a caption and the address of its receipt (PDF) on this server. */
    private static JSONObject receiptData(HttpExchange exchange, String[] booking) throws JSONException {
        return new JSONObject().put("buttonCaption", "View receipt")
                .put("receiptURL", url(exchange.getHttpContext().getServer()) + "/reservations/receipt?itineraryId=" + booking[1]);
    }

    /**
     * The older client's reservation list (config.xml's RESERVATION_LIST_URL). A POSTed search
     * (search=true, lastName, itineraryId, creditCardNumber) finds, signed in or not, the bookings
     * made under that guest's last name (any case) with that itinerary number, or, without one, paid
     * by a card ending in the number's last four digits; without a search, the session user's
     * bookings. SUCCESS: reservationResult with the bookings upcoming, completed (checked out before
     * today, UTC) and cancelled, each with its hotel's city and the guest's last name; a search that
     * finds none, or no search without a valid session: ERROR with errorObject (errorHeader, errors).
     */
    static JSONObject reservationList(HttpExchange exchange, Map<String, String> form) throws JSONException {
        String[] session = session(exchange);
        boolean search = "true".equals(form.get("search"));
        if (!search && (session == null || !"valid".equals(session[1]))) {
            return legacyError("Please sign in", "Sign in to see your reservations.");
        }
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        JSONObject lists = new JSONObject().put("reservationUpcoming", new JSONArray()).put("reservationCompleted", new JSONArray())
                .put("reservationCancelled", new JSONArray()).put("reservationPending", new JSONArray());
        boolean found = false;
        for (String[] booking : BOOKINGS) {
            if (search ? !isSearched(booking, form) : !booking[0].equals(session[0])) {
                continue;
            }
            found = true;
            java.time.LocalDate checkOut = java.time.LocalDate.parse(booking[5]);
            String[] hotel = hotelRow(booking[2]);
            JSONObject item = new JSONObject().put("itineraryId", booking[1]).put("confirmationId", booking[7]).put("hotelId", booking[2])
                    .put("hotelName", booking[3]).put("location", hotel == null ? JSONObject.NULL : hotel[2])
                    .put("checkIn", booking[4]).put("checkOut", booking[5])
                    .put("checkInDate", java.time.LocalDate.parse(booking[4]).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                    .put("checkOutDate", checkOut.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                    .put("guestEncryptedLastName", booking[8]).put("encryptedChangeId", changeId(booking));
            lists.getJSONArray(Boolean.parseBoolean(booking[6]) ? "reservationCancelled"
                    : checkOut.isBefore(today) ? "reservationCompleted" : "reservationUpcoming").put(item);
        }
        if (search && !found) {
            return legacyError("We can't find your reservation", "No reservation " + form.get("itineraryId") + " under the name "
                    + form.get("lastName") + ".");
        }
        return new JSONObject().put("viewType", "SUCCESS").put("reservationResult", lists);
    }

    /**
     * The search's last name (any case) is the booking's guest's, and its itinerary number the
     * booking's, or, without one, its card number ends in the last four digits of the booking's card.
     */
    private static boolean isSearched(String[] booking, Map<String, String> form) {
        String itineraryId = form.getOrDefault("itineraryId", "").trim();
        String card = form.getOrDefault("creditCardNumber", "").replaceAll("\\D", "");
        boolean paidBy = false;
        for (String[] bookingCard : BOOKING_CARDS) {
            paidBy |= bookingCard[0].equals(booking[1]) && card.length() >= 4 && card.endsWith(bookingCard[2]);
        }
        return booking[8].equalsIgnoreCase(form.getOrDefault("lastName", "").trim())
                && (itineraryId.isEmpty() ? paidBy : booking[1].equals(itineraryId));
    }

    /**
     * The older client's details of one booking (config.xml's RESERVATION_DETAILS_URL): the booking
     * with the query's itineraryId (and confirmationId, when given) of the session's user or made
     * under the query's surname (any case). SUCCESS: reservationDetails with its numbers, dates
     * (days, nights), how many rooms, the first room (its type, the guest's name, adults) and its
     * hotel (as /reservations/details gives it, with its guest rating and its position as location);
     * else ERROR with errorObject (errorHeader, errors).
     */
    static JSONObject reservationItinerary(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String[] session = session(exchange);
        String user = session != null && "valid".equals(session[1]) ? session[0] : null;
        String confirmationId = query.getOrDefault("confirmationId", "");
        for (String[] booking : BOOKINGS) {
            if (booking[1].equals(query.get("itineraryId")) && (confirmationId.isEmpty() || booking[7].equals(confirmationId))
                    && (booking[0].equals(user) || booking[8].equalsIgnoreCase(query.getOrDefault("surname", "").trim()))) {
                java.time.LocalDate checkIn = java.time.LocalDate.parse(booking[4]);
                java.time.LocalDate checkOut = java.time.LocalDate.parse(booking[5]);
                JSONObject room = new JSONObject().put("firstName", booking[0]).put("lastName", booking[8])
                        .put("guests", booking[9] + ("1".equals(booking[9]) ? " adult" : " adults"));
                int rooms = 0;
                for (String[] bookingRoom : BOOKING_ROOMS) {
                    if (bookingRoom[0].equals(booking[1]) && rooms++ == 0) {
                        room.put("roomType", bookingRoom[2]);
                    }
                }
                JSONObject hotel = bookedHotel(booking);
                if (hotel.has("latitude")) {
                    hotel.put("location", new JSONObject().put("lat", hotel.getDouble("latitude")).put("lng", hotel.getDouble("longitude")));
                }
                if (hotelRow(booking[2]) != null) {
                    hotel.put("guestRating", Double.parseDouble(hotelRow(booking[2])[6]));
                }
                return new JSONObject().put("viewType", "SUCCESS").put("reservationDetails", new JSONObject()
                        .put("itineraryId", booking[1]).put("confirmationNo", booking[7])
                        .put("roomAmount", String.valueOf(rooms)).put("room", room).put("hotel", hotel)
                        .put("dates", new JSONObject().put("checkInDateAp", booking[4]).put("checkOutDateAp", booking[5])
                                .put("duration", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(checkIn, checkOut)))
                                .put("checkInDate", checkIn.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                                .put("checkOutDate", checkOut.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())));
            }
        }
        return legacyError("We can't find your reservation", "No reservation " + query.get("itineraryId") + " under the name "
                + query.get("surname") + ".");
    }

    /**
     * The web site's page to change a booking, as the embedded browser posts its form (changeId,
     * itineraryId, lastName): the booking made under that guest's last name (any case) with that
     * itinerary number, its hotel (and city), numbers, guest, stay (nights) and rooms; 404 when none.
     */
    static void changeReservationPage(HttpExchange exchange, Map<String, String> form) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        for (String[] booking : BOOKINGS) {
            if (isFound(booking, form.getOrDefault("lastName", ""), form.get("itineraryId"))) {
                String[] hotel = hotelRow(booking[2]);
                List<String> rooms = new ArrayList<>();
                for (String[] room : BOOKING_ROOMS) {
                    if (room[0].equals(booking[1])) {
                        rooms.add(room[2]);
                    }
                }
                long nights = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(booking[4]), java.time.LocalDate.parse(booking[5]));
                text(exchange, 200, "<html><head><title>Change your reservation</title></head><body><h1>" + booking[3]
                        + (hotel == null ? "" : ", " + hotel[2]) + "</h1><p>Itinerary " + booking[1] + ", confirmation " + booking[7]
                        + ", guest " + booking[0] + " " + booking[8] + "</p><p>" + booking[4] + " to " + booking[5] + ", " + nights
                        + " nights, rooms: " + String.join(", ", rooms) + "</p></body></html>");
                return;
            }
        }
        text(exchange, 404, "<html><body><h1>We can't find your reservation</h1></body></html>");
    }

    /** The id that the web site's change page knows a booking by: its confirmation number's digits. */
    private static String changeId(String[] booking) {
        return "c-" + booking[7].replaceAll("\\D", "");
    }

    /** The older client's error answer: viewType ERROR and its errorObject. */
    private static JSONObject legacyError(String header, String error) throws JSONException {
        return new JSONObject().put("viewType", "ERROR")
                .put("errorObject", new JSONObject().put("errorHeader", header).put("errors", new JSONArray().put(error)));
    }

    /** The hotels table's row of that id; null for a hotel that is not in it. */
    static String[] hotelRow(String hotelId) {
        for (String[] hotel : HOTELS) {
            if (hotel[0].equals(hotelId)) {
                return hotel;
            }
        }
        return null;
    }

    /**
     * A booking's hotel: id and name, and where the hotels table has it, its address (city and
     * country), stars and position.
     */
    static JSONObject bookedHotel(String[] booking) throws JSONException {
        JSONObject hotel = new JSONObject().put("hotelId", booking[2]).put("hotelName", booking[3]);
        String[] row = hotelRow(booking[2]);
        if (row != null) {
            hotel.put("hotelAddress", row[2] + ", " + row[3]).put("starRating", Integer.parseInt(row[4]));
        }
        for (String[] phone : HOTEL_PHONES) {
            if (phone[0].equals(booking[2])) {
                hotel.put("phoneNumber", phone[1]);
            }
        }
        return withPosition(booking[2], hotel);
    }

    /**
     * The card that paid for the booking, in the guest's name, its number masked but for the last
     * four digits; none for a booking without a card.
     */
    static JSONObject paymentInformation(String[] booking) throws JSONException {
        for (String[] card : BOOKING_CARDS) {
            if (card[0].equals(booking[1])) {
                return new JSONObject().put("firstNameOnCard", booking[0]).put("lastNameOnCard", booking[8])
                        .put("creditCardType", card[1]).put("creditCardNumber", "**** **** **** " + card[2]);
            }
        }
        return null;
    }

    /**
     * The booking's rooms, each under the guest's name and the booking's confirmation number, in
     * "upcoming" (cancellable) or, for a cancelled booking, "cancelled".
     */
    static JSONObject rooms(String[] booking, boolean cancelled) throws JSONException {
        JSONArray rooms = new JSONArray();
        for (String[] room : BOOKING_ROOMS) {
            if (room[0].equals(booking[1])) {
                rooms.put(new JSONObject().put("orderLineGuid", room[1]).put("roomType", room[2])
                        .put("segment", Integer.parseInt(room[3])).put("confirmationId", booking[7])
                        .put("lastName", booking[8]).put("cancellable", !cancelled).put("changeable", !cancelled));
            }
        }
        return new JSONObject().put("upcoming", cancelled ? new JSONArray() : rooms).put("cancelled", cancelled ? rooms : new JSONArray());
    }

    /**
     * The booked or searchable hotel of that id: SUCCESS with its name (never sold out here) and,
     * for a searchable one, its city, country and stars; else NOT_FOUND.
     */
    static JSONObject hotelDetails(Map<String, String> query) throws JSONException {
        for (String[] hotel : HOTELS) {
            if (hotel[0].equals(query.get("hotelId"))) {
                JSONObject details = new JSONObject().put("result", "SUCCESS").put("hotelId", hotel[0]).put("hotelName", hotel[1])
                        .put("city", hotel[2]).put("country", hotel[3]).put("starRating", Integer.parseInt(hotel[4]))
                        .put("guestRatingScore", Double.parseDouble(hotel[6])).put("guestRatingBadge", hotel[7])
                        .put("reviewsTotalCount", Integer.parseInt(hotel[5])).put("soldOut", false)
                        .put("nightlyPrice", Integer.parseInt(hotel[9]));
                int others = 0;
                for (String[] other : HOTELS) {
                    others += other[2].equals(hotel[2]) && other != hotel ? 1 : 0;
                }
                details.put("neighborhood", new JSONObject().put("name", hotel[2])
                        .put("description", others == 0 ? "No other of our hotels nearby" : others + " more of our hotels nearby"));
                JSONArray rooms = new JSONArray();
                for (String[] room : ROOMS) {
                    if (room[0].equals(hotel[0])) {
                        int price = Integer.parseInt(room[4]);
                        rooms.put(new JSONObject().put("roomId", room[1]).put("name", room[2]).put("maxAdults", Integer.parseInt(room[3]))
                                .put("amenities", new JSONArray(java.util.Arrays.asList(room[5].split(";"))))
                                .put("ratePlans", new JSONArray().put(payLater(hotel, new JSONObject().put("code", room[1] + "-RO").put("name", "Room only").put("price", price)))
                                        .put(payLater(hotel, new JSONObject().put("code", room[1] + "-BB").put("name", "Breakfast included")
                                                .put("price", Math.round(price * 1.15))))));
                    }
                }
                details.put("rooms", rooms);
                return withPosition(hotel[0], details);
            }
        }
        for (String[] booking : BOOKINGS) {
            if (booking[2].equals(query.get("hotelId"))) {
                return withPosition(booking[2], new JSONObject().put("result", "SUCCESS").put("hotelId", booking[2])
                        .put("hotelName", booking[3]).put("soldOut", false));
            }
        }
        return new JSONObject().put("result", "NOT_FOUND");
    }

    /** The rate plan, which a hotel of 4 stars or more also lets be paid at the hotel later, at 5% more. */
    static JSONObject payLater(String[] hotel, JSONObject ratePlan) throws JSONException {
        return Integer.parseInt(hotel[4]) < 4 ? ratePlan : ratePlan.put("payLater", Math.round(ratePlan.getInt("price") * 1.05));
    }

    /** The details with the hotel's latitude and longitude, where its position is known. */
    static JSONObject withPosition(String hotelId, JSONObject details) throws JSONException {
        for (String[] position : HOTEL_POSITIONS) {
            if (position[0].equals(hotelId)) {
                details.put("latitude", Double.parseDouble(position[1])).put("longitude", Double.parseDouble(position[2]));
            }
        }
        return details;
    }

    /**
     * A page of the hotel's guest reviews, newest first, in the shape of the reviews service
     * (viewType, result.guestReviewGroups: guestReviews by language group, guestReviewOverview,
     * guestReviewPagination). The overview counts the hotel's reviews and averages their ratings;
     * its badge is the hotel's rating badge.
     */
    static JSONObject reviews(Map<String, String> query) throws JSONException {
        String hotelId = query.getOrDefault("hotelId", "");
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        List<String[]> hotelReviews = new ArrayList<>();
        for (String[] review : REVIEWS) {
            if (review[0].equals(hotelId)) {
                hotelReviews.add(review);
            }
        }
        hotelReviews.sort((a, b) -> b[1].compareTo(a[1]));
        int from = Math.min(hotelReviews.size(), (page - 1) * REVIEWS_PAGE_SIZE);
        int to = Math.min(hotelReviews.size(), from + REVIEWS_PAGE_SIZE);
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (String[] review : hotelReviews.subList(from, to)) {
            groups.computeIfAbsent(review[3], id -> new JSONArray()).put(new JSONObject()
                    .put("postedOn", java.time.LocalDate.parse(review[1]).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
                    .put("rating", Double.parseDouble(review[2])).put("tripType", review[4])
                    .put("subject", review[5]).put("summary", review[6]));
        }
        JSONArray guestReviews = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            guestReviews.put(new JSONObject().put("id", group.getKey()).put("reviews", group.getValue())
                    .put("title", "SAME_LOCALE".equals(group.getKey()) ? "Reviews in your language" : "Reviews in English"));
        }
        JSONObject overview = new JSONObject().put("totalCount", hotelReviews.size());
        if (!hotelReviews.isEmpty()) {
            double sum = 0;
            for (String[] review : hotelReviews) {
                sum += Double.parseDouble(review[2]);
            }
            overview.put("overall", String.format(Locale.ROOT, "%.1f", sum / hotelReviews.size()));
            String[] scores = {"roomComfort", "hotelService", "hotelCondition", "cleanliness"};
            for (int i = 0; i < scores.length; i++) {
                double score = 0;
                for (String[] review : hotelReviews) {
                    score += Double.parseDouble(review[7 + i]);
                }
                overview.put(scores[i], String.format(Locale.ROOT, "%.1f", score / hotelReviews.size()));
            }
            int recommending = 0;
            for (String[] review : hotelReviews) {
                recommending += Boolean.parseBoolean(review[11]) ? 1 : 0;
            }
            overview.put("recommendedPercent", Math.round(100.0 * recommending / hotelReviews.size()) + " %");
            String[] hotel = hotelRow(hotelId);
            if (hotel != null) {
                overview.put("qualitativeBadgeText", hotel[7]);
            }
        }
        return new JSONObject().put("viewType", "SUCCESS").put("result", new JSONObject().put("guestReviewGroups", new JSONObject()
                .put("guestReviews", guestReviews).put("guestReviewOverview", overview)
                .put("guestReviewPagination", new JSONObject().put("page", page).put("nextPage", to < hotelReviews.size()))));
    }

    /**
     * A searchable hotel's details in the older details service's shape (viewType, result:
     * roomRates.hotelSummary and roomDetails, map, photos): the rooms that take the most adults
     * asked for any one room (rooms[i].numberOfAdults; all rooms when none is asked). ERROR for
     * any other hotel.
     */
    static JSONObject hotelInfo(Map<String, String> query) throws JSONException {
        String[] hotel = null;
        for (String[] row : HOTELS) {
            hotel = row[0].equals(query.get("hotelId")) ? row : hotel;
        }
        if (hotel == null) {
            return new JSONObject().put("viewType", "ERROR");
        }
        int adults = 0;
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            if (parameter.getKey().matches("rooms\\[\\d+\\]\\.numberOfAdults")) {
                adults = Math.max(adults, Integer.parseInt(parameter.getValue()));
            }
        }
        JSONArray rooms = new JSONArray();
        for (String[] room : ROOMS) {
            if (room[0].equals(hotel[0]) && adults <= Integer.parseInt(room[3])) {
                rooms.put(new JSONObject().put("roomTypeCode", room[1]).put("roomTypeDesc", room[2]).put("currency", "USD")
                        .put("roomPrice", new JSONObject().put("priceModule", new JSONObject()
                                .put("priceNormal", "$" + room[4]).put("priceSummary", "per night"))));
            }
        }
        JSONObject summary = new JSONObject().put("hotelName", hotel[1]).put("locality", hotel[2]).put("countryName", hotel[3])
                .put("starRating", Double.parseDouble(hotel[4])).put("guestRatingValue", Double.parseDouble(hotel[6]))
                .put("reviewsTotalCount", Integer.parseInt(hotel[5]));
        JSONObject position = withPosition(hotel[0], new JSONObject());
        JSONArray photos = new JSONArray();
        for (String image : HOTEL_IMAGES.getOrDefault(hotel[0], new String[0])) {
            photos.put(new JSONObject().put("url", image).put("thumbnailUrl", image));
        }
        return new JSONObject().put("viewType", "SUCCESS").put("result", new JSONObject()
                .put("hotelId", Long.parseLong(hotel[0])).put("destinationId", Long.parseLong(hotel[8]))
                .put("roomRates", new JSONObject().put("hotelSummary", summary).put("roomDetails", rooms))
                .put("map", new JSONObject().put("areaName", hotel[2]).put("mobileGoogleMapLink",
                        "https://maps.google.com/maps?q=" + position.getDouble("latitude") + "," + position.getDouble("longitude")))
                .put("photos", photos).put("travelDetails", travelDetails(query)));
    }

    /** The stay of a request by month and day (monthCheckIn, dayInMonthCheckIn, ...): the next such dates from today. */
    static java.time.LocalDate[] stay(java.util.function.Function<String, String> query) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate checkIn = java.time.MonthDay.of(Integer.parseInt(query.apply("monthCheckIn")),
                Integer.parseInt(query.apply("dayInMonthCheckIn"))).atYear(today.getYear());
        checkIn = checkIn.isBefore(today) ? checkIn.plusYears(1) : checkIn;
        java.time.LocalDate checkOut = java.time.MonthDay.of(Integer.parseInt(query.apply("monthCheckOut")),
                Integer.parseInt(query.apply("dayInMonthCheckOut"))).atYear(checkIn.getYear());
        return new java.time.LocalDate[]{checkIn, checkOut.isAfter(checkIn) ? checkOut : checkOut.plusYears(1)};
    }

    /** The details request's stay (dates and rooms[i] adults and children's ages), which the booking page is opened with. */
    static JSONObject travelDetails(Map<String, String> query) throws JSONException {
        JSONArray rooms = new JSONArray();
        for (int i = 0; query.containsKey("rooms[" + i + "].numberOfAdults"); i++) {
            JSONArray ages = new JSONArray();
            for (int j = 0; query.containsKey("rooms[" + i + "].childrenAges[" + j + "]"); j++) {
                ages.put(Integer.parseInt(query.get("rooms[" + i + "].childrenAges[" + j + "]")));
            }
            rooms.put(new JSONObject().put("numberOfAdults", Integer.parseInt(query.get("rooms[" + i + "].numberOfAdults")))
                    .put("childrenAges", ages));
        }
        JSONObject travelDetails = new JSONObject().put("roomDetails", rooms);
        try {
            java.time.LocalDate[] stay = stay(query::get);
            travelDetails.put("arrivalDate", stay[0].toString()).put("departureDate", stay[1].toString());
        } catch (RuntimeException e) {
            // no stay asked for: the details come without dates
        }
        return travelDetails;
    }

    /**
     * The older search service's answer (viewType, result: hotels, resolvedLocation, destinationId,
     * page, moreResultsAvailable and the box of the hotels) for the raw query: the destination by
     * resolvedLocation or destinationName (a city), destinationId, or lat/lon (within 50 km); the
     * stay by month and day, the next such dates from today; the rooms' adults (r=adults,ages;..);
     * the filters ming, maxp (the stay's price) and sr. On the map, only the hotels in mb, at most mmh.
     */
    static JSONObject hotelSearch(String rawQuery, boolean map) throws JSONException {
        Map<String, List<String>> query = new HashMap<>();
        for (String part : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] pair = part.split("=", 2);
            query.computeIfAbsent(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), key -> new ArrayList<>())
                    .add(pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        java.util.function.Function<String, String> first = key -> query.containsKey(key) ? query.get(key).get(0) : null;
        String city = first.apply("resolvedLocation") != null ? first.apply("resolvedLocation") : first.apply("destinationName");
        city = city == null ? null : city.split(",")[0].trim();
        String destinationId = first.apply("destinationId");
        if (city != null) {
            destinationId = null;
            for (String[] hotel : HOTELS) {
                destinationId = hotel[2].equalsIgnoreCase(city) ? hotel[8] : destinationId;
            }
            if (destinationId == null) {
                return new JSONObject().put("viewType", "ERROR").put("errors", new JSONObject()
                        .put("destinationNameError", new JSONArray().put("We know no destination called " + city + ".")));
            }
        }
        java.time.LocalDate checkIn;
        java.time.LocalDate checkOut;
        try {
            java.time.LocalDate[] dates = stay(first);
            checkIn = dates[0];
            checkOut = dates[1];
        } catch (RuntimeException e) {
            return new JSONObject().put("viewType", "ERROR").put("errors", new JSONObject()
                    .put("arrivalDateError", new JSONArray().put("Choose the dates of your stay.")));
        }
        long nights = java.time.temporal.ChronoUnit.DAYS.between(checkIn, checkOut);
        int adults = 1;
        for (String room : first.apply("r") == null ? new String[0] : first.apply("r").split(";")) {
            adults = Math.max(adults, Integer.parseInt(room.split(",")[0]));
        }
        String[] bounds = map && first.apply("mb") != null ? first.apply("mb").split(",") : null;
        int most = map && first.apply("mmh") != null ? Integer.parseInt(first.apply("mmh")) : Integer.MAX_VALUE;
        JSONArray hotels = new JSONArray();
        double[] box = {90, -90, 180, -180};
        for (String[] hotel : HOTELS) {
            JSONObject position = withPosition(hotel[0], new JSONObject());
            double lat = position.getDouble("latitude");
            double lon = position.getDouble("longitude");
            boolean inDestination = destinationId != null ? hotel[8].equals(destinationId)
                    : first.apply("lat") == null || metres(Double.parseDouble(first.apply("lat")), Double.parseDouble(first.apply("lon")), lat, lon) <= 50000;
            boolean available = adults <= Integer.parseInt(hotel[10]);
            for (String soldOut : hotel[11].isEmpty() ? new String[0] : hotel[11].split(",")) {
                java.time.LocalDate night = java.time.LocalDate.parse(soldOut);
                available &= night.isBefore(checkIn) || !night.isBefore(checkOut);
            }
            long price = Long.parseLong(hotel[9]) * nights;
            boolean filtered = (first.apply("maxp") == null || price <= Long.parseLong(first.apply("maxp")))
                    && (!query.containsKey("sr") || query.get("sr").contains(hotel[4]))
                    && (first.apply("ming") == null || Double.parseDouble(hotel[6]) >= Double.parseDouble(first.apply("ming")));
            boolean onMap = bounds == null || (lat >= Double.parseDouble(bounds[0]) && lon >= Double.parseDouble(bounds[1])
                    && lat <= Double.parseDouble(bounds[2]) && lon <= Double.parseDouble(bounds[3]));
            if (inDestination && available && filtered && onMap && hotels.length() < most) {
                hotels.put(new JSONObject().put("hotelId", Long.parseLong(hotel[0])).put("hotelName", hotel[1])
                        .put("lat", lat).put("lon", lon).put("starRating", hotel[4]).put("guestReviewRating", hotel[6])
                        .put("numberOfGuestReviews", Integer.parseInt(hotel[5])).put("location", hotel[2])
                        .put("avgPrice", "$" + hotel[9]).put("avgPriceDescription", "per night"));
                box = new double[] {Math.min(box[0], lat), Math.max(box[1], lat), Math.min(box[2], lon), Math.max(box[3], lon)};
            }
        }
        JSONObject result = new JSONObject().put("hotels", hotels).put("page", 1).put("moreResultsAvailable", false);
        if (destinationId != null) {
            String[] row = null;
            for (String[] hotel : HOTELS) {
                row = row == null && hotel[8].equals(destinationId) ? hotel : row;
            }
            result.put("destinationId", Long.parseLong(destinationId));
            if (row != null) {
                result.put("resolvedLocation", row[2] + ", " + row[3]);
            }
        }
        if (hotels.length() > 0) {
            result.put("minLat", box[0]).put("maxLat", box[1]).put("minLon", box[2]).put("maxLon", box[3]);
        }
        return new JSONObject().put("viewType", "SUCCESS").put("result", result);
    }

    /** The rooms of the searchable hotel of that id, in the table's order; else NOT_FOUND. */
    static JSONObject hotelRooms(Map<String, String> query) throws JSONException {
        for (String[] hotel : HOTELS) {
            if (hotel[0].equals(query.get("hotelId"))) {
                JSONArray rooms = new JSONArray();
                for (String[] room : ROOMS) {
                    if (room[0].equals(hotel[0])) {
                        rooms.put(new JSONObject().put("roomId", room[1]).put("name", room[2])
                                .put("maxAdults", Integer.parseInt(room[3])).put("price", Integer.parseInt(room[4])));
                    }
                }
                return new JSONObject().put("result", "SUCCESS").put("hotelId", hotel[0]).put("rooms", rooms);
            }
        }
        return new JSONObject().put("result", "NOT_FOUND");
    }

    /** The pictures of the hotel of that id; none for a hotel without any. */
    static JSONObject hotelImages(Map<String, String> query) throws JSONException {
        String hotelId = query.getOrDefault("hotelId", "");
        return new JSONObject().put("result", "SUCCESS").put("hotel", new JSONObject().put("hotelId", hotelId)
                .put("hotelImages", new JSONArray(java.util.Arrays.asList(HOTEL_IMAGES.getOrDefault(hotelId, new String[0])))));
    }

    /**
     * The valid session user's latest searches, latest first, at most "count" (default 5); none
     * without a valid session.
     */
    /**
     * The hotels the session's user viewed last (at most count), latest first: each hotel's id, name,
     * place, stars, rating, when it was viewed and the stay it was viewed for. None without a valid
     * session.
     */
    static JSONObject recentHotels(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String[] session = session(exchange);
        int count = Integer.parseInt(query.getOrDefault("count", "5"));
        JSONArray hotels = new JSONArray();
        for (int i = VIEWED.length - 1; i >= 0 && hotels.length() < count; i--) {
            String[] viewed = VIEWED[i];
            if (session == null || !"valid".equals(session[1]) || !viewed[0].equals(session[0])) {
                continue;
            }
            for (String[] hotel : HOTELS) {
                if (hotel[0].equals(viewed[1])) {
                    hotels.put(new JSONObject().put("hotelId", Long.parseLong(hotel[0])).put("hotelName", hotel[1])
                            .put("locality", hotel[2]).put("countryName", hotel[3]).put("starRating", hotel[4])
                            .put("reviewsTotalCount", Integer.parseInt(hotel[5])).put("guestRatingScore", hotel[6])
                            .put("guestRatingBadge", hotel[7]).put("destinationId", Long.parseLong(hotel[8]))
                            .put("viewedDate", java.time.Instant.parse(viewed[2]).toEpochMilli())
                            .put("checkIn", viewed[3]).put("checkOut", viewed[4]));
                }
            }
        }
        return new JSONObject().put("hotels", hotels);
    }

    static JSONObject recentSearches(HttpExchange exchange, Map<String, String> query) throws JSONException {
        String[] session = session(exchange);
        int count = Integer.parseInt(query.getOrDefault("count", "5"));
        JSONArray searches = new JSONArray();
        for (int i = SEARCHES.length - 1; i >= 0 && searches.length() < count; i--) {
            String[] search = SEARCHES[i];
            if (session != null && "valid".equals(session[1]) && search[0].equals(session[0])) {
                searches.put(new JSONObject().put("destination", search[1]).put("checkIn", search[2])
                        .put("checkOut", search[3]).put("adults", Integer.parseInt(search[4])));
            }
        }
        return new JSONObject().put("searches", searches);
    }

    /** The value of the request's cookie of that name; null if none. */
    private static String cookie(HttpExchange exchange, String name) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The session that the request's "session" cookie names: user and validity; null if none. */
    private static String[] session(HttpExchange exchange) {
        String token = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("session")) {
                    token = pair[1];
                }
            }
        }
        return token == null ? null : SESSIONS.get(token);
    }

    static JSONObject signInState(HttpExchange exchange) throws JSONException {
        String token = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("session")) {
                    token = pair[1];
                }
            }
        }
        JSONObject answer = new JSONObject().put("errors", new JSONArray());
        String[] session = token == null ? null : SESSIONS.get(token);
        if (token != null && (session == null || !"valid".equals(session[1]))) {
            answer.getJSONArray("errors").put("SESSION_EXPIRED");
        }
        answer.put("signedIn", session != null && "valid".equals(session[1]));
        answer.put("name", session != null && "valid".equals(session[1]) ? session[0] : JSONObject.NULL);
        return answer;
    }

    /**
     * Signs in the account whose password matches (or that a Facebook token was linked to): a new
     * valid session for the user, sent as the session cookie. A GET gets the sign-in page.
     */
    static void signIn(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            text(exchange, 200, "<html><head><title>Sign in</title></head><body><h1>Sign in</h1>"
                    + "<form action=\"/signin\" method=\"get\"><input type=\"email\" name=\"email\" placeholder=\"Email\">"
                    + "<input type=\"password\" name=\"password\" placeholder=\"Password\"><button>Sign in</button></form>"
                    + "<a href=\"/signin/close\">Close</a></body></html>");
            return;
        }
        Map<String, String> form = form(exchange);
        String email = form.containsKey("fbToken") ? FACEBOOK_LINKS.get(form.get("fbToken")) : form.get("email");
        String[] user = email == null ? null : USERS.get(email.trim().toLowerCase());
        boolean valid = user != null && (form.containsKey("fbToken") || user[0].equals(form.get("password")));
        if (valid) {
            String token = "s-" + Integer.toHexString((email + System.nanoTime()).hashCode());
            SESSIONS.put(token, new String[]{user[1], "valid"});
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
            // the older services keep the session under the name SESSID
            exchange.getResponseHeaders().add("Set-Cookie", "SESSID=" + token + "; Path=/");
            answer(exchange, () -> new JSONObject().put("viewType", "SUCCESS")
                    .put("informalSalutation", user[1]).put("loginToken", token)
                    .put("wrEnabled", true).put("customerEliteLevel", rewardsTier(user[1])));
        } else {
            answer(exchange, () -> new JSONObject().put("viewType", "ERROR")
                    .put("globalErrors", new JSONArray().put(WRONG_CREDENTIALS)));
        }
    }

    /**
     * Ends the valid session of the request's session cookie (it no longer counts as signed in) and
     * drops the cookie: SUCCESS, or ERROR when no valid session was sent.
     */
    static void signOut(HttpExchange exchange) throws IOException {
        String token = cookie(exchange, "session");
        String[] session = token == null ? null : SESSIONS.get(token);
        boolean valid = session != null && "valid".equals(session[1]);
        if (valid) {
            SESSIONS.put(token, new String[]{session[0], "signed out"});
            exchange.getResponseHeaders().add("Set-Cookie", "session=; Path=/; Max-Age=0");
            exchange.getResponseHeaders().add("Set-Cookie", "SESSID=; Path=/; Max-Age=0");
        }
        answer(exchange, () -> new JSONObject().put("viewType", valid ? "SUCCESS" : "ERROR"));
    }

    /** The user's rewards tier, as /rewards counts it: by the nights of her stays checked out (not cancelled). */
    private static String rewardsTier(String user) {
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        long nights = 0;
        for (String[] booking : BOOKINGS) {
            java.time.LocalDate checkOut = java.time.LocalDate.parse(booking[5]);
            if (booking[0].equals(user) && !Boolean.parseBoolean(booking[6]) && !checkOut.isAfter(today)) {
                nights += java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(booking[4]), checkOut);
            }
        }
        return nights >= 30 ? "GOLD" : nights >= 10 ? "SILVER" : "WELCOMEREWARDS";
    }

    /**
     * The choices of the new account form: titles, the countries of the site (named in English),
     * the states of those that have them, the currencies of the catalog.
     */
    static JSONObject registrationFormData() throws JSONException {
        JSONObject countries = new JSONObject();
        for (String code : COUNTRIES.keySet()) {
            countries.put(code, new java.util.Locale("", code).getDisplayCountry(java.util.Locale.ENGLISH));
        }
        JSONObject currencies = new JSONObject();
        for (Map.Entry<String, String[]> currency : CURRENCIES.entrySet()) {
            currencies.put(currency.getKey(), currency.getValue()[0]);
        }
        return new JSONObject()
                .put("titles", new JSONObject().put("MR", "Mr").put("MRS", "Mrs").put("MS", "Ms"))
                .put("countries", countries)
                .put("statesOrProvinces", new JSONObject().put("US", new JSONObject()
                        .put("CA", "California").put("NY", "New York").put("WA", "Washington")))
                .put("currencies", currencies);
    }

    /**
     * Creates the account of the new account form (its URL-encoded fields) when its e-mail address
     * is new and its two e-mail addresses and passwords are given and match; else the errors, each
     * under the path of its field.
     */
    static void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String email = form.getOrDefault("profileInformation.email", "").trim().toLowerCase();
        String password = form.getOrDefault("profileInformation.password", "");
        JSONArray errors = new JSONArray();
        try {
            if (email.isEmpty() || !email.equals(form.getOrDefault("confirmEmail", "").trim().toLowerCase())) {
                errors.put(fieldError("profileInformation.email", "Please enter your email address twice."));
            } else if (USERS.containsKey(email)) {
                errors.put(fieldError("profileInformation.email", "An account with this email address already exists."));
            }
            if (password.isEmpty()) {
                errors.put(fieldError("profileInformation.password", "Please enter a password."));
            } else if (!password.equals(form.get("confirmPassword"))) {
                errors.put(fieldError("confirmPassword", "The passwords do not match."));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (errors.length() == 0) {
            String name = form.getOrDefault("profileInformation.customerContact.firstName", "");
            synchronized (USERS) {
                USERS.put(email, new String[]{password, name});
            }
            answer(exchange, () -> new JSONObject().put("viewType", "SUCCESS").put("informalSalutation", name));
        } else {
            answer(exchange, () -> new JSONObject().put("viewType", "ERROR").put("errors", errors));
        }
    }

    private static JSONObject fieldError(String path, String message) throws JSONException {
        return new JSONObject().put("path", path)
                .put("errorMessages", new JSONArray().put(new JSONObject().put("errorMessage", message)));
    }

    /** Links the Facebook token to the account if the user name and password match it. */
    static void connectFacebook(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String email = form.getOrDefault("userName", "").trim().toLowerCase();
        String[] user = USERS.get(email);
        byte[] bytes;
        if (user != null && user[0].equals(form.get("password")) && !form.getOrDefault("token", "").isEmpty()) {
            FACEBOOK_LINKS.put(form.get("token"), email);
            bytes = ("\"" + form.get("token") + "\"\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
        } else {
            bytes = WRONG_CREDENTIALS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(401, bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The state of the account behind the Facebook login of the token. */
    static void facebookStatus(HttpExchange exchange) throws IOException {
        String token = form(exchange).getOrDefault("token", "");
        String[] profile = FACEBOOK_PROFILES.get(token);
        if (FACEBOOK_LINKS.containsKey(token)) {
            text(exchange, 200, "EXISTING_CONNECTED");
        } else if (profile == null) {
            text(exchange, 400, "{\"userMessage\":\"Unknown Facebook login\"}");
        } else {
            text(exchange, 200, USERS.containsKey(profile[0]) ? "EXISTING_UNCONNECTED" : "NEW");
        }
    }

    /** Creates the account of a Facebook login whose e-mail address has none, and links the two. */
    static synchronized void createFacebookUser(HttpExchange exchange) throws IOException {
        String token = form(exchange).getOrDefault("token", "");
        String[] profile = FACEBOOK_PROFILES.get(token);
        if (profile != null && (!USERS.containsKey(profile[0]) || profile[0].equals(FACEBOOK_LINKS.get(token)))) {
            USERS.putIfAbsent(profile[0], new String[]{"fb-" + Integer.toHexString(token.hashCode()), profile[1]});
            FACEBOOK_LINKS.put(token, profile[0]);
            text(exchange, 200, "\"" + token + "\"\n");
        } else {
            text(exchange, 400, "{\"userMessage\":\"The account can't be created\"}");
        }
    }

    private static void text(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The URL-encoded form of a POST body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> result = new HashMap<>();
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : raw.split("&")) {
            if (!part.isEmpty()) {
                String[] pair = part.split("=", 2);
                result.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] pair = part.split("=", 2);
                result.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private interface Answer {
        JSONObject compute() throws JSONException;
    }

    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes;
        try {
            bytes = answer.compute().toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StartServer server = new StartServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("Start server on " + server.getUrl());
    }
}
