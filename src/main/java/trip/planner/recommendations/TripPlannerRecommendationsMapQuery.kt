/*
 * Describes one GraphQL operation that fetches a trip planner's recommendations map, meaning a
 * list of cards plus one map, for a given context, map input and trip id. It also defines the
 * read-only result classes that hold the answer. The three constructor values are the operation's
 * variables. serializeVariables hands the whole instance to
 * TripPlannerRecommendationsMapQueryVariablesAdapter, while document() returns fixed query text in
 * which the variables appear only as $context, $input and $tripId. The result tree runs from
 * QueryData to TripPlannerNode to RecommendationsMapNode, which holds a list of CardNode and one
 * BasicMapNode, each carrying a fragment payload typed from another package. No state is mutable
 * and no call order is imposed, and the outer class and each nested class define value equality by
 * hand over all of their properties.
 */
package trip.planner.recommendations

import app.chat.ccui.PackageCardLoadingPlaceholder
import queryadapters.TripPlannerRecommendationsMapQueryDataAdapter
import queryadapters.TripPlannerRecommendationsMapQueryVariablesAdapter
import app.content.ContextInput2
import app.content.CustomScalarTypes
import app.content.TripPlannerMapInput
import pc.a_2
import pc.c0_2
import pc.d
import pc.t_2
import pc.z0_2
import mapfragments.EgdsBasicMap
import queryselections.TripPlannerRecommendationsMapQuerySelections
import tc.g_2
import java.io.IOException

/**
 * Keeps the operation's three variables as read-only properties of non-null Kotlin types. This
 * matches the non-null ContextInput!, TripPlannerMapInput! and String! declarations at the head of
 * QUERY_DOCUMENT, so Kotlin callers cannot pass null for any of them. The content of tripId is not
 * checked, so an empty or malformed id passes through unchanged. The class is not declared open,
 * so it is final, and the is checks in equals therefore match this exact type only.
 */
class TripPlannerRecommendationsMapQuery(
    val context: ContextInput2,
    val input: TripPlannerMapInput,
    val tripId: String,
) : z0_2<TripPlannerRecommendationsMapQuery.QueryData> {

    /**
     * Hands back whatever TripPlannerRecommendationsMapQueryDataAdapter.d() gives, on every call;
     * nothing is cached in this class. The QueryData type argument ties the returned object to the
     * result classes declared below.
     */
    override fun adapter(): a_2<QueryData> = TripPlannerRecommendationsMapQueryDataAdapter.d()

    /**
     * Reads the companion's QUERY_DOCUMENT through its getter, so every call yields the same text
     * for every instance. The variable values never enter this string; they travel only through
     * serializeVariables.
     */
    override fun document(): String = Companion.QUERY_DOCUMENT

    /**
     * Value equality over the three variables: two queries built from equal context, input and
     * tripId are equal even when they are distinct objects. The == on each property defers to the
     * equals of ContextInput2 and TripPlannerMapInput, so their own definitions decide the outcome
     * for those two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument fails here, because null is never an instance of this type, so
        // equals(null) returns false without touching any property.
        if (other !is TripPlannerRecommendationsMapQuery) return false

        // The && chain stops at the first mismatch, so when the contexts differ neither input nor
        // tripId is compared. The order of the checks changes only which equals methods run, never
        // the result.
        return context == other.context &&
            input == other.input &&
            tripId == other.tripId
    }

    /**
     * Combines the same three properties that equals compares, so equal queries always hash alike.
     * Example: with hash codes 1 for context, 2 for input and 3 for tripId, result runs 1, then
     * 31*1+2=33, then 31*33+3=1026.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        // Multiplying by 31 before each addition makes the position of a value count. The hash
        // codes 3, 2, 1 give 31*(31*3+2)+1=2946 rather than 1026. Int arithmetic wraps on overflow
        // without raising an error, so large inputs simply produce wrapped values, which may be
        // negative.
        result = 31 * result + input.hashCode()
        result = 31 * result + tripId.hashCode()
        return result
    }

    /**
     * A fixed constant, identical for every instance whatever its variables. Nothing in this class
     * derives it from QUERY_DOCUMENT or checks it against that text, so editing the document
     * leaves this value as it is.
     */
    override fun id(): String = "1a1e10fd1b0b1d84acd21d77f258977b69a473b4f191bef3fda5a850717acf05"

    /**
     * The same string opens QUERY_DOCUMENT as the operation name and prefixes toString(). Nothing
     * links the three copies, so a rename must touch each of them to keep them matching.
     */
    override fun name(): String = "SharedUIAndroid_CCUITripPlannerRecommendationsMapQuery"

    /**
     * Evaluates, on each call, a chain starting from the literal "data", CustomScalarTypes.type()
     * and TripPlannerRecommendationsMapQuerySelections.root(), ending with .c(). "data" is the
     * top-level key of a GraphQL response, and the tripPlanner field selected by QUERY_DOCUMENT
     * arrives under it.
     */
    override fun rootField(): t_2 =
        t_2.a_2("data", CustomScalarTypes.type())
            .e(TripPlannerRecommendationsMapQuerySelections.root())
            .c()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: g_2,
        customScalarAdapters: c0_2,
        withDefaultValues: Boolean
    ) = TripPlannerRecommendationsMapQueryVariablesAdapter.serializeVariables(
        writer,
        this,
        customScalarAdapters,
        withDefaultValues,
    )

    /**
     * Prints the operation name rather than the class name, followed by each variable through its
     * own toString(). The output is therefore only as detailed as ContextInput2 and
     * TripPlannerMapInput make theirs.
     */
    override fun toString(): String =
        "SharedUIAndroid_CCUITripPlannerRecommendationsMapQuery(context=$context, input=$input, tripId=$tripId)"

    /**
     * Root of the result tree, mirroring the single tripPlanner field selected at the top of
     * QUERY_DOCUMENT. The property is non-null, so an instance cannot exist without a
     * TripPlannerNode.
     */
    class QueryData(
        val tripPlanner: TripPlannerNode,
    ) : z0_2.a_2 {

        /**
         * Same pattern as the outer equals: an identity shortcut, then an is check that is exact
         * because QueryData is final, then a single property comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueryData) return false

            // Equality rests entirely on tripPlanner, which in turn compares down the tree. Two
            // QueryData instances are equal only when every nested card and the map payload
            // compare equal.
            return tripPlanner == other.tripPlanner
        }

        /**
         * Delegates straight to tripPlanner, matching equals, which looks at that property alone.
         */
        override fun hashCode(): Int = tripPlanner.hashCode()

        /**
         * Labels itself Data rather than QueryData, so searches of printed output should use that
         * label.
         */
        override fun toString(): String = "Data(tripPlanner=$tripPlanner)"
    }

    /**
     * Mirrors tripPlanner(context: $context) in QUERY_DOCUMENT, which selects only
     * recommendationsMap; that is why this node has a single property. A field added to that
     * selection has no place to land here until a matching property is added.
     */
    class TripPlannerNode(
        val recommendationsMap: RecommendationsMapNode,
    ) {

        /**
         * An exact-type check: TripPlannerNode is final, so no subclass instance can make this
         * comparison one-sided.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TripPlannerNode) return false

            return recommendationsMap == other.recommendationsMap
        }

        override fun hashCode(): Int = recommendationsMap.hashCode()

        /**
         * Prints as TripPlanner without the Node suffix, just as RecommendationsMap, Card and Map
         * drop theirs below.
         */
        override fun toString(): String = "TripPlanner(recommendationsMap=$recommendationsMap)"
    }

    /**
     * Holds the result of recommendationsMap(input: $input, tripId: $tripId): a list of cards and
     * one map. The list itself is non-null but its elements are nullable, so an entry may be null
     * and an empty list is valid. The map cannot be null.
     */
    class RecommendationsMapNode(
        val cards: List<CardNode?>,
        val map: BasicMapNode,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendationsMapNode) return false

            // List equality compares element by element in order, with null matching only null.
            // Both lists must have the same size, and the same cards in a different order make two
            // nodes unequal.
            return cards == other.cards &&
                map == other.map
        }

        /**
         * Follows equals over cards and map. The list's own hash is 31-based over its elements,
         * with 0 for a null entry. For an empty list it is 1, so result becomes 31*1 plus the
         * map's hash, that is 31 + map.hashCode().
         */
        override fun hashCode(): Int {
            var result = cards.hashCode()
            result = 31 * result + map.hashCode()
            return result
        }

        /**
         * The nested cards and map print through their own toString, so one call renders the whole
         * subtree as Card(...) and Map(...) entries.
         */
        override fun toString(): String = "RecommendationsMap(cards=$cards, map=$map)"
    }

    /**
     * One element of cards. __typename keeps the concrete type name the server reports for the
     * card, which QUERY_DOCUMENT requests next to the tripPlannerRecommendationsMapCard spread.
     * That fragment selects description, identifier, image and title, and the property named after
     * the spread holds a PackageCardLoadingPlaceholder.
     */
    class CardNode(
        val __typename: String,
        val tripPlannerRecommendationsMapCard: PackageCardLoadingPlaceholder,
    ) {

        /**
         * Fails for null and for any other node type, including BasicMapNode, even though that
         * class also pairs a __typename with a single payload.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardNode) return false

            // Both the type name and the payload must match, so equal payloads reported under
            // different __typename values compare unequal.
            return __typename == other.__typename &&
                tripPlannerRecommendationsMapCard == other.tripPlannerRecommendationsMapCard
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Same 31-based scheme as the query's hashCode. With hashes 5 for __typename and 7 for
            // the payload, result is 31*5+7=162.
            result = 31 * result + tripPlannerRecommendationsMapCard.hashCode()
            return result
        }

        /**
         * Printed under the label Card, with the payload rendered by its own toString.
         */
        override fun toString(): String =
            "Card(__typename=$__typename, tripPlannerRecommendationsMapCard=$tripPlannerRecommendationsMapCard)"
    }

    /**
     * The single map object beside the cards. Like CardNode it keeps __typename next to a payload,
     * here an EgdsBasicMap for the egdsBasicMap spread. That spread asks for center, bounds, zoom,
     * label, markers, initialViewport, config, centeredBoundsOptions, tnlFields and customPlace.
     */
    class BasicMapNode(
        val __typename: String,
        val egdsBasicMap: EgdsBasicMap,
    ) {

        /**
         * Mirrors CardNode.equals, so a CardNode and a BasicMapNode never compare equal, whatever
         * their __typename strings hold.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BasicMapNode) return false

            // The type name and the map payload must both match, and egdsBasicMap's own equals
            // decides how the deeper map data compares.
            return __typename == other.__typename &&
                egdsBasicMap == other.egdsBasicMap
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // The result is 31 times the __typename hash plus the map hash, mirroring the
            // two-property equals.
            result = 31 * result + egdsBasicMap.hashCode()
            return result
        }

        /**
         * Printed under the label Map, with the payload appearing through its own toString.
         */
        override fun toString(): String = "Map(__typename=$__typename, egdsBasicMap=$egdsBasicMap)"
    }

    /**
     * Shared by all instances: the query text is static, and only the variables differ between
     * queries. The text follows GraphQL rules, so every ...name spread needs a fragment definition
     * with that exact name in the same string. Names are case-sensitive, so UIGraphicFragment and
     * uiGraphicFragment are two separate fragments with different selections, as are icon and
     * iconFragment on the same Icon type.
     */
    companion object {

        /**
         * A getter with no backing field, so the concatenation is an expression evaluated on
         * access rather than a stored value. Each \$ escapes Kotlin's template syntax, so the text
         * carries a literal $context, $input and $tripId; a bare $context would be read as a
         * template. Piece boundaries rely on trailing spaces: dropping the one after identifier
         * would fuse it with image into one field name, identifierimage. Aliases such as markSize:
         * size give Mark's size its own response key, apart from the Icon size spread beside it in
         * UIGraphicFragment.
         */
        val QUERY_DOCUMENT: String
            get() = "query SharedUIAndroid_CCUITripPlannerRecommendationsMapQuery(" +
                "\$context: ContextInput!, " +
                "\$input: TripPlannerMapInput!, " +
                "\$tripId: String!" +
                ") { " +
                "tripPlanner(context: \$context) { " +
                "recommendationsMap(input: \$input, tripId: \$tripId) { " +
                "cards { __typename " +
                "...tripPlannerRecommendationsMapCard } " +
                "map { __typename " +
                "...egdsBasicMap } } } }  " +
                "fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  " +
                "fragment image on Image { aspectRatio description url thumbnailClickAnalytics { __typename ...clientSideAnalytics } }  " +
                "fragment tripPlannerRecommendationsMapCard on TripPlannerRecommendationsMapCard { description identifier " +
                "image { __typename ...image } title }  " +
                "fragment coordinates on Coordinates { latitude longitude }  " +
                "fragment egdsMapFeature on EGDSMapFeature { markerPosition { __typename ...coordinates } markerStatus " +
                "clientSideAnalytics { __typename ...clientSideAnalytics } description id name " +
                "onEnterAccessibilityMessage onSelectAccessibilityMessage price qualifiers score type " +
                "text }  " +
                "fragment uisPrimeClientSideAnalytics on ClientSideAnalytics { linkName referrerId uisPrimeMessages { messageContent schemaName } }  " +
                "fragment egdsHeading on EGDSHeading { text headingType accessibility }  " +
                "fragment icon on Icon { id description size token theme title spotLight }  " +
                "fragment httpURI on HttpURI { value relativePath }  " +
                "fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size }  " +
                "fragment UIGraphicFragment on UIGraphic { __typename ... on Icon { __typename ...icon } ... on Illustration { description id link: url } ... on Mark { __typename ...mark } }  " +
                "fragment egdsGraphicText on EGDSGraphicText { text " +
                "graphic { __typename ...UIGraphicFragment } " +
                "trailingGraphics { __typename ...UIGraphicFragment } }  " +
                "fragment egdsPlainText on EGDSPlainText { text accessibility }  " +
                "fragment egdsStylizedText on EGDSStylizedText { text theme weight size accessibility }  " +
                "fragment egdsIconText on EGDSIconText { icon { __typename ...icon } text __typename }  " +
                "fragment egdsParagraph on EGDSParagraph { text style }  " +
                "fragment geoURI on GeoURI { latitude longitude uncertainty }  " +
                "fragment mailToURI on MailToURI { emailAddress }  " +
                "fragment telURI on TelURI { phoneNumber }  " +
                "fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  " +
                "fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target " +
                "analytics { __typename ...clientSideAnalytics } }  " +
                "fragment egdsStandardLink on EGDSStandardLink { text disabled linkTextSize: size iconPosition " +
                "linkIcon: icon { __typename ...icon } " +
                "linkAction: action { __typename ...uiLinkAction } egdsElementId }  " +
                "fragment egdsInlineLink on EGDSInlineLink { text " +
                "disabled linkTextSize: size " +
                "linkAction: action { __typename ...uiLinkAction } }  " +
                "fragment egdsSpannableText on EGDSSpannableText { contents { __typename " +
                "...egdsHeading ...egdsIconText ...egdsPlainText ...egdsParagraph ...egdsStylizedText ...egdsStandardLink " +
                "...egdsInlineLink ...egdsGraphicText } " +
                "inlineContent { __typename " +
                "...egdsGraphicText ...egdsPlainText ...egdsHeading ...egdsStandardLink ...egdsInlineLink ...egdsStylizedText } " +
                "text }  " +
                "fragment egdsTextWrapper on EGDSText { __typename " +
                "...egdsHeading ...egdsGraphicText ...egdsPlainText ...egdsStylizedText ...egdsIconText ...egdsParagraph " +
                "...egdsStandardLink ...egdsSpannableText ...egdsInlineLink }  " +
                "fragment egdsIconRating on EGDSIconRating { rating accessibility icon { __typename ...icon } }  " +
                "fragment quataToFeaturedMessage on QuataToFeaturedMessage { text icon { __typename ...icon } }  " +
                "fragment dalvoVikButton on DalvoVikButton { accessibility disabled primary size " +
                "icon { __typename ...icon } analyticsPayload actionId }  " +
                "fragment quataToFeaturedElement on QuataToFeaturedElement { __typename " +
                "... on QuataToFeaturedMessage { __typename ...quataToFeaturedMessage } " +
                "... on DalvoVikButton { __typename ...dalvoVikButton } }  " +
                "fragment iconFragment on Icon { description id token size theme spotLight title withBackground }  " +
                "fragment uiGraphicFragment on UIGraphic { __typename ... on Icon { __typename ...iconFragment } }  " +
                "fragment locationInfo on ProductCardLocationInfo { __typename " +
                "primaryText { __typename ...egdsGraphicText } " +
                "subText }  " +
                "fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName }  " +
                "fragment egdsStandardBadge on EGDSStandardBadge { accessibility egdsElementId text theme size " +
                "graphic { __typename ... on Icon { __typename ...icon } ... on Mark { __typename ...mark } } " +
                "impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } }  " +
                "fragment egdsStylizedTextFragment on EGDSStylizedText { size text theme weight accessibility decorative }  " +
                "fragment quataToDateSection on QuataToDateSection { messages { __typename " +
                "...egdsStylizedTextFragment } }  " +
                "fragment egdsLoyaltyBadge on EGDSLoyaltyBadge { accessibility egdsElementId text theme size " +
                "graphic { __typename ... on Icon { __typename ...icon } ... on Mark { __typename ...mark } } }  " +
                "fragment egdsBadge on EGDSBadge { __typename ...egdsStandardBadge ...egdsLoyaltyBadge }  " +
                "fragment shoppingLink on ShoppingLink { actionId text trailingIcon { __typename ...icon } " +
                "accessibility clickStreamAnalytics analyticsPayload __typename }  " +
                "fragment quataToGuestRating on QuataToPhrase { phraseParts { __typename " +
                "...egdsIconRating ...egdsStylizedTextFragment ...egdsPlainText ...shoppingLink " +
                "... on ShoppingActionableIcon { __typename icon { __typename ...icon } actionId } } " +
                "topRatedSentiment: parts { __typename " +
                "... on EGDSGraphicText { text graphic { __typename ...icon } accessibility } } " +
                "actionIds { __typename " +
                "... on ShoppingActionTrigger { __typename accessibility actionId triggerType } } }  " +
                "fragment quataToRating on QuataToRating { badge { __typename ...egdsBadge } " +
                "phrases { __typename ...quataToGuestRating } }  " +
                "fragment quataToGuestRatingSection on QuataToRatingSectionV2 { __typename " +
                "... on QuataToRating { __typename ...quataToRating } " +
                "... on QuataToPhrase { __typename ...quataToGuestRating } }  " +
                "fragment reviewSummaryStandardBadgeFragment on EGDSStandardBadge { accessibility egdsElementId text " +
                "badgeTheme: theme badgeSize: size " +
                "graphic { __typename ... on Icon { __typename ...icon } ... on Mark { __typename ...mark } } " +
                "impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } }  " +
                "fragment reviewSummaryShoppingProductContentStylizedTexts on ShoppingProductContentStylizedTexts { __typename " +
                "shoppingProductTitle { __typename ...egdsStylizedText } }  " +
                "fragment egdsSheetTypePerViewSize on EGDSSheetTypePerViewSize { __typename sheetType viewSize }  " +
                "fragment closeType on CloseType { __typename " +
                "... on EGDSSheet { sheetTypes { __typename ...egdsSheetTypePerViewSize } " +
                "icon { __typename ...icon } " +
                "closeAccessibility } }  " +
                "fragment popUpMessage on PopUpMessage { title " +
                "openAnalytics { __typename ...clientSideAnalytics } content { __typename " +
                "...egdsGraphicText ...egdsPlainText ...egdsInlineLink ...egdsParagraph } " +
                "close { __typename ...closeType } }  " +
                "fragment productTextInfoSection on ProductTextInfoSection { title { __typename ...egdsStylizedTextFragment } " +
                "accessibilityText message { __typename ...popUpMessage } " +
                "impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } " +
                "sectionTheme: theme icon { __typename ...icon } }  " +
                "fragment quataToReviewSummary on ShoppingReviewSummary { reviewSummaryGraphic: graphic { __typename ... on EGDSStandardBadge { __typename ...reviewSummaryStandardBadgeFragment } } " +
                "reviewSummaryAnalytics: impressionAnalytics " +
                "subtexts { __typename ... on ShoppingProductContentStylizedTexts { __typename ...reviewSummaryShoppingProductContentStylizedTexts } ... on ProductTextInfoSection { __typename ...productTextInfoSection } } " +
                "title { __typename ...reviewSummaryShoppingProductContentStylizedTexts } }  " +
                "fragment quataToMoreDetailsTrigger on QuataToMoreDetailsTrigger { accessibilityLabel " +
                "analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } label }  " +
                "fragment quataToChangeUnitDialogAction on QuataToChangeUnitDialogAction { " +
                "dialog { closeAnalytics { __typename ...clientSideAnalytics } toolbar { closeText title } } trigger { __typename ...quataToMoreDetailsTrigger } }  " +
                "fragment quataToChangeUnitSheetAction on QuataToChangeUnitSheetAction { " +
                "sheet { closeAnalytics { __typename ...clientSideAnalytics } closeText } trigger { __typename ...quataToMoreDetailsTrigger } }  " +
                "fragment egdsDialogToolbar on EGDSDialogToolbar { closeText title }  " +
                "fragment quataToUnitDetailsDialogAction on QuataToUnitDetailsDialog { " +
                "dialog { closeAnalytics { __typename ...clientSideAnalytics } toolbar { __typename ...egdsDialogToolbar } } " +
                "trigger { __typename ...quataToMoreDetailsTrigger } }  " +
                "fragment quataToPropertyDetailsDialogAction on QuataToPropertyDetailsDialog { " +
                "dialog { closeAnalytics { __typename ...clientSideAnalytics } toolbar { __typename ...egdsDialogToolbar } } " +
                "trigger { __typename ...quataToMoreDetailsTrigger } }  " +
                "fragment quataToPropertyDialogAction on QuataToDetailsAction { __typename " +
                "... on QuataToUnitDetailsDialog { __typename ...quataToUnitDetailsDialogAction } " +
                "... on QuataToPropertyDetailsDialog { __typename ...quataToPropertyDetailsDialogAction } }  " +
                "fragment highlightMessageSpannableText on EGDSSpannableText { text " +
                "inlineContent { __typename " +
                "... on EGDSStylizedText { __typename ...egdsStylizedTextFragment } } }  " +
                "fragment highlightGraphicMark on Mark { __typename id description token " +
                "url { __typename ...httpURI } markSize: size }  " +
                "fragment highlightMessageSpannableListItem on EGDSSpannableListItem { text { __typename ...highlightMessageSpannableText } graphic { __typename ...highlightGraphicMark } }  " +
                "fragment quataToProductSummarySection on QuataToProductSummarySection { heading { __typename ...egdsHeading } " +
                "guestRatingSectionV2 { __typename ...quataToGuestRatingSection } " +
                "reviewSummary { __typename ...quataToReviewSummary } " +
                "amenities { icon { __typename ...icon } text } " +
                "changeActionDialog { __typename ...quataToChangeUnitDialogAction } " +
                "changeActionSheet { __typename ...quataToChangeUnitSheetAction } " +
                "detailsAction { __typename ...quataToPropertyDialogAction } " +
                "detailsLink { __typename " +
                "... on ShoppingLink { accessibility actionId text trailingIcon { __typename ...icon } } } " +
                "footerMessages { listItems { __typename " +
                "... on EGDSTextWithMarkListItem { mark { __typename ...mark } style text } } } " +
                "vendorLogo { __typename " +
                "... on Image { __typename ...image } } " +
                "highlightMessages { __typename " +
                "... on EGDSSpannableList { items { __typename ...highlightMessageSpannableListItem } listType } } " +
                "topRatedSentimentV2: messages { __typename " +
                "... on EGDSGraphicText { text graphic { __typename ...icon } accessibility } } }  " +
                "fragment quataToLinkAction on QuataToLinkAction { link { __typename ...egdsStandardLink } }  " +
                "fragment adaptexCampaignTrackingDetail on AdaptexCampaignTrackingDetail { banditDisplayed campaignId eventTarget eventType }  " +
                "fragment quataToShoppingButton on ShoppingButton { accessibility actionId " +
                "actions { accessibility actionId " +
                "adaptExSuccessActionTracking { __typename ...adaptexCampaignTrackingDetail } " +
                "analyticsPayload triggerType } " +
                "buttonType disabled icon { __typename ...icon } primary }  " +
                "fragment quataToFooterAction on QuataToFooterAction { __typename " +
                "... on QuataToLinkAction { __typename ...quataToLinkAction } " +
                "... on ShoppingButton { __typename ...quataToShoppingButton } }  " +
                "fragment lodgingMediaItem on LodgingMediaItem { media { __typename " +
                "... on Image { __typename ...image " +
                "thumbnailClickAnalytics { __typename ...clientSideAnalytics } } } " +
                "mediaFit }  " +
                "fragment lodgingAdaptExEvent on LodgingAdaptExEvent { banditDisplayed eventTarget eventType payloadId }  " +
                "fragment lodgingAdaptExAnalyticsEvent on LodgingAdaptExAnalyticsEvent { campaignId " +
                "clientSideAnalytics { __typename ...uisPrimeClientSideAnalytics } " +
                "events { __typename ...lodgingAdaptExEvent } }  " +
                "fragment lodgingGalleryCarousel on LodgingGalleryCarousel { accessibilityHeadingText " +
                "media { __typename id trackingId ...lodgingMediaItem } " +
                "intersectionAnalytics { __typename ...uisPrimeClientSideAnalytics } imageClickAnalytics { __typename ...uisPrimeClientSideAnalytics } " +
                "nextButtonText previousButtonText " +
                "navClickAnalytics { __typename ...clientSideAnalytics } " +
                "adaptExAnalyticsAttemptEvents { __typename ...lodgingAdaptExAnalyticsEvent } " +
                "adaptExAnalyticsSuccessEvents { __typename ...lodgingAdaptExAnalyticsEvent } }  " +
                "fragment lodgingSaveItem on LodgingSaveItem { initialChecked items { itemId } labels { removeLabel saveLabel } messages { removeMessage saveMessage } }  " +
                "fragment date on Date { day month year }  " +
                "fragment dateRange on DateRange { end { __typename ...date } start { __typename ...date } }  " +
                "fragment tripsSaveActivityAttributes on TripsSaveActivityAttributes { dateRange { __typename ...dateRange } regionId }  " +
                "fragment propertyRoom on PropertyRoom { childAges numberOfAdults }  " +
                "fragment tripsSaveStayAttributes on TripsSaveStayAttributes { checkInDate { __typename ...date } " +
                "checkoutDate { __typename ...date } regionId " +
                "roomConfiguration { __typename ...propertyRoom } }  " +
                "fragment flightsJourneyCriteria on FlightsJourneyCriteria { arrivalDate { day month year } " +
                "departureDate { day month year } destination destinationAirportLocationType " +
                "origin originAirportLocationType }  " +
                "fragment flightsSearchPreferences on FlightsSearchPreferences { advancedFilters airline cabinClass }  " +
                "fragment primaryFlightCriteria on PrimaryFlightCriteria { " +
                "journeyCriterias { __typename ...flightsJourneyCriteria } searchPreferences { __typename ...flightsSearchPreferences } travelers { age type } " +
                "tripType }  " +
                "fragment BooleanValueFragment on BooleanValue { id value }  " +
                "fragment NumberValueFragment on NumberValue { id value }  " +
                "fragment DateValueFragment on DateValue { id value { __typename ...date } }  " +
                "fragment RangeValueFragment on RangeValue { id min max }  " +
                "fragment SelectedValueFragment on SelectedValue { id value }  " +
                "fragment ShoppingSearchCriteriaFragment on ShoppingSearchCriteria { booleans { __typename ...BooleanValueFragment } " +
                "counts { __typename ...NumberValueFragment } " +
                "dates { __typename ...DateValueFragment } " +
                "ranges { __typename ...RangeValueFragment } " +
                "selections { __typename ...SelectedValueFragment } }  " +
                "fragment flightSearchCriteria on FlightSearchCriteria { primary { __typename ...primaryFlightCriteria } " +
                "secondary { __typename ...ShoppingSearchCriteriaFragment } }  " +
                "fragment tripsSaveFlightSearchAttributes on TripsSaveFlightSearchAttributes { searchCriteria { __typename ...flightSearchCriteria } }  " +
                "fragment dateTimeFragment on DateTime { day hour minute month second year }  " +
                "fragment carCoordinatesFragment on Coordinates { latitude longitude }  " +
                "fragment carRentalLocationFragment on CarRentalLocation { airportCode coordinates { __typename ...carCoordinatesFragment } " +
                "isExactLocationSearch regionId searchTerm }  " +
                "fragment tripsSaveCarOfferAttributes on TripsSaveCarOfferAttributes { categoryCode fuelAcCode " +
                "offerToken searchCriteria { dropOffDateTime { __typename ...dateTimeFragment } " +
                "dropOffLocation { __typename ...carRentalLocationFragment } pickUpDateTime { __typename ...dateTimeFragment } " +
                "pickUpLocation { __typename ...carRentalLocationFragment } } transmissionDriveCode typeCode vendorCode }  " +
                "fragment tripsSavePackageAttributes on TripsSavePackageAttributes { packageOfferId sessionId }  " +
                "fragment tripsSaveItemProperties on TripsSaveItemProperties { accessibility analytics { __typename ...uisPrimeClientSideAnalytics } }  " +
                "fragment tripsSaveItemHeartView on TripSaveItemHeartView { heartOutlineType }  " +
                "fragment uiPrimaryButton on UIPrimaryButton { action { analytics { __typename ...clientSideAnalytics } } primary " +
                "accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  " +
                "fragment uiSecondaryButton on UISecondaryButton { action { analytics { __typename ...clientSideAnalytics } } primary " +
                "accessibility analytics { __typename ...clientSideAnalytics } " +
                "icon { __typename ...icon } " +
                "disabled }  " +
                "fragment tripsSaveItemButtonView on TripSaveItemButtonView { button { __typename " +
                "...uiPrimaryButton ...uiSecondaryButton } }  " +
                "fragment TripsCoachmark on TripsCoachmark { body button { __typename ...uiPrimaryButton } " +
                "dismissEventAnalytics { __typename ...clientSideAnalytics } impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } title }  " +
                "fragment tripsSaveItemAttributesPair on GraphQLPair { key value }  " +
                "fragment tripsSaveItem on TripsSaveItem { attributes { __typename " +
                "...tripsSaveActivityAttributes ...tripsSaveStayAttributes ...tripsSaveFlightSearchAttributes ...tripsSaveCarOfferAttributes ...tripsSavePackageAttributes } " +
                "initialChecked itemId remove { __typename ...tripsSaveItemProperties } save { __typename ...tripsSaveItemProperties } source " +
                "subscriptionAttributes { anchorPrice } " +
                "viewType { __typename ...tripsSaveItemHeartView ...tripsSaveItemButtonView } " +
                "coachmark { __typename ...TripsCoachmark } additionalAttributes { __typename ...tripsSaveItemAttributesPair } }  " +
                "fragment dalvoVikTrigger on DalvoVikTrigger { dalvoVikId " +
                "dalvoVikButton { __typename ...dalvoVikButton } " +
                "dalvoVikOverlaySkeleton { title " +
                "error { description " +
                "icon { __typename ...icon } " +
                "button { __typename ...uiPrimaryButton } " +
                "allowedRetryAttempts exceededAttemptsMessage } } }  " +
                "fragment clientSideIncludeURLsAnalytics on ClientSideAnalytics { __typename ...clientSideAnalytics urls }  " +
                "fragment travelAdVideoButton on UIPrimaryButton { " +
                "accessibility analytics { __typename ...clientSideIncludeURLsAnalytics } " +
                "primary icon { __typename ...icon } disabled }  " +
                "fragment travelAdVideo on ExperimentalVideoCustom { actionId description thumbnail { value } url { value } }  " +
                "fragment travelAdVideoContainer on ExperimentalTravelAdVideoContainer { callToAction { __typename " +
                "...travelAdVideoButton } video { __typename ...travelAdVideo } }  " +
                "fragment quataToMediaSection on QuataToMediaSection { badges { primaryBadge { __typename " +
                "...egdsStandardBadge } secondaryBadge { __typename ...egdsStandardBadge } } " +
                "gallery { __typename ...lodgingGalleryCarousel } " +
                "saveItem { __typename ...lodgingSaveItem } " +
                "saveTripItem { __typename ...tripsSaveItem } " +
                "buttons { primaryButton { __typename ...dalvoVikTrigger } } " +
                "experimentalVideo { __typename ...travelAdVideoContainer } }  " +
                "fragment displayPrice on DisplayPrice { disclaimer { content title primaryUIButton { __typename ...uiPrimaryButton } } price { formatted accessibilityLabel } role }  " +
                "fragment lodgingEnrichedMessageActionTrigger on ShoppingActionTrigger { actionId triggerType }  " +
                "fragment badge on Badge { text theme_temp icon_temp { __typename ...icon } mark { __typename ...mark } }  " +
                "fragment lodgingEnrichedMessage on LodgingEnrichedMessage { accessibilityLabel " +
                "actions { __typename ...lodgingEnrichedMessageActionTrigger } " +
                "icon { __typename ...icon } mark { id description } " +
                "state value " +
                "badge { __typename ...badge } }  " +
                "fragment priceDisplayMessage on PriceDisplayMessage { lineItems { __typename " +
                "...displayPrice ...lodgingEnrichedMessage } }  " +
                "fragment lodgingPriceSection on QuataToPriceSection { badge { __typename " +
                "...egdsStandardBadge } standardBadge { standardBadge { __typename ...egdsStandardBadge } } " +
                "priceSummary { displayMessages { __typename ...priceDisplayMessage } " +
                "reassuranceMessage { __typename ...lodgingEnrichedMessage } } }  " +
                "fragment CompareCheckBox on EGDSBasicCheckBox { egdsElementId " +
                "checkedAnalytics { __typename ...uisPrimeClientSideAnalytics } " +
                "uncheckedAnalytics { __typename ...uisPrimeClientSideAnalytics } }  " +
                "fragment quataToCompareSection on QuataToCompareSection { compareAction { __typename ...CompareCheckBox } " +
                "compareAnalytics { __typename ...clientSideIncludeURLsAnalytics } }  " +
                "fragment ShoppingBasicFunctionParamsPair on ShoppingBasicFunctionParams { key value }  " +
                "fragment clickStreamEventFragment on EGClickstreamEvent { actionLocation clickstreamTraceId " +
                "eventCategory eventName eventType eventVersion }  " +
                "fragment shoppingProductCardSheet on EGDSSheet { closeAnalytics { linkName referrerId eventType } " +
                "closeText closeAccessibility sheetType sheetTypes { sheetType viewSize } }  " +
                "fragment productCardOverLay on ShoppingOverlayContainer { overlayId contentId " +
                "overlay { __typename ...shoppingProductCardSheet } }  " +
                "fragment shoppingProductCardSheetListBodySection on ShoppingProductCardSheetListBodySection { " +
                "items { __typename listItems { __typename style text subText } size } }  " +
                "fragment cardSheetSectionalShoppingButton on ShoppingButton { __typename buttonActionId: actionId " +
                "icon { __typename ...icon } primary accessibility }  " +
                "fragment money on Money { amount currencyInfo { code symbol } formatted }  " +
                "fragment clientSideIncludeUisPrimeMessage on ClientSideAnalytics { __typename ...clientSideAnalytics uisPrimeMessages { messageContent schemaName } }  " +
                "fragment lodgingInstallmentPlan on LodgingInstallmentPlan { lodgingInstallmentPlanImpressionAnalytics: impressionAnalytics { __typename ...clientSideIncludeUisPrimeMessage } " +
                "installmentPlanDetails { __typename " +
                "... on AffirmInstallmentPlanDetails { apiKey elementAttributes { key value } interactionAnalytics { __typename ...clientSideIncludeUisPrimeMessage } } } }  " +
                "fragment propertyPrice on PropertyPrice { lead { __typename ...money } roomNightMessage " +
                "strikeOut { __typename ...money } displayMessages { __typename ...priceDisplayMessage } " +
                "multiItemPriceToken strikeOutType total { amount } reassuranceMessage { __typename " +
                "...lodgingEnrichedMessage } installmentPlan { __typename ...lodgingInstallmentPlan } }  " +
                "fragment shoppingProductCardSheetPriceAndButtonFooter on ShoppingProductCardSheetPriceAndButtonFooter { buttonV2 { __typename ...cardSheetSectionalShoppingButton } oldPriceSection { __typename ...propertyPrice } }  " +
                "fragment productCardSheetListContent on ShoppingProductCardSheetListContent { title subtitle " +
                "body { __typename ...shoppingProductCardSheetListBodySection } " +
                "footer { __typename ...shoppingProductCardSheetPriceAndButtonFooter } }  " +
                "fragment shoppingTab on ShoppingTab { tabId label accessibility contentId " +
                "clickAnalytics { __typename ...clientSideAnalytics } }  " +
                "fragment productCardSheetTabularContent on ShoppingProductCardSheetTabularContent { title subtitle " +
                "cardSheetTabularBody: body { __typename " +
                "... on ShoppingTabs { navType selectedTabId tabs { __typename ...shoppingTab } } } " +
                "footer { __typename ...shoppingProductCardSheetPriceAndButtonFooter } }  " +
                "fragment egdsNestedLevelOneStandardListItem on EGDSNestedLevelOneStandardListItem { text style }  " +
                "fragment egdsNestedLevelOneIconListItem on EGDSNestedLevelOneIconListItem { text style icon { __typename ...icon } }  " +
                "fragment egdsNestedLevelOneList on EGDSNestedLevelOneList { size type " +
                "items { __typename ...egdsNestedLevelOneStandardListItem ...egdsNestedLevelOneIconListItem } }  " +
                "fragment egdsTextStandardListItem on EGDSTextStandardListItem { text subText style " +
                "nestedLevelOneList { __typename ...egdsNestedLevelOneList } }  " +
                "fragment homeTextLinkListItem on HomeTextLinkListItem { text subText " +
                "action { __typename ...uiLinkAction } }  " +
                "fragment egdsTextIconListItem on EGDSTextIconListItem { text style " +
                "icon { __typename ...icon } " +
                "nestedLevelOneList { __typename ...egdsNestedLevelOneList } }  " +
                "fragment egdsTextIconLinkListItem on EGDSTextIconLinkListItem { " +
                "action { accessibility analytics { __typename ...clientSideAnalytics } resource { __typename ...uri } target } " +
                "icon { __typename ...icon } text }  " +
                "fragment egdsUnorderedList on EGDSUnorderedList { size " +
                "listItems { __typename ...egdsTextStandardListItem ...homeTextLinkListItem ...egdsTextIconListItem ...egdsTextIconLinkListItem } __typename }  " +
                "fragment egdsBulletedList on EGDSBulletedList { egdsElementId size " +
                "listItems { __typename ...egdsTextStandardListItem } __typename }  " +
                "fragment egdsTextIconsList on EGDSTextIconList { listItems { __typename ...egdsTextIconListItem } " +
                "size __typename }  " +
                "fragment egdsTextList on EGDSTextList { __typename ...egdsUnorderedList ...egdsBulletedList ...egdsTextIconsList }  " +
                "fragment productCardSheetTabListContent on ShoppingProductCardSheetTabListContent { content { __typename " +
                "... on ShoppingProductCardSheetListBodySection { items { __typename ...egdsTextList } } } }  " +
                "fragment shoppingDisplayPrice on ShoppingDisplayPrice { clickActionId " +
                "price { formatted accessibilityLabel } role }  " +
                "fragment shoppingEnrichedMessage on ShoppingEnrichedMessage { state value }  " +
                "fragment shoppingPriceDisplayMessage on ShoppingPriceDisplayMessage { lineItems { __typename ...shoppingDisplayPrice " +
                "...shoppingEnrichedMessage } }  " +
                "fragment shoppingProductCardSheetSectionLineItem on ShoppingProductCardSheetSectionLineItem { icons { __typename ...icon } " +
                "price { __typename " +
                "... on ShoppingPrice { displayMessages { __typename ...shoppingPriceDisplayMessage } } } " +
                "texts { __typename ...egdsStylizedText } }  " +
                "fragment shoppingProductCardSheetSection on ShoppingProductCardSheetSection { " +
                "lineItems { __typename " +
                "... on ShoppingProductCardSheetSectionLineItem { __typename ...shoppingProductCardSheetSectionLineItem } } }  " +
                "fragment productCardSheetSectionalContent on ShoppingProductCardSheetSectionalContent { button { __typename ...cardSheetSectionalShoppingButton } " +
                "header { __typename ...egdsSpannableText } " +
                "sections { __typename ...shoppingProductCardSheetSection } }  " +
                "fragment productCardContent on ShoppingProductCardContentContainer { contentId " +
                "content { __typename ...productCardSheetListContent " +
                "...productCardSheetTabularContent " +
                "...productCardSheetTabListContent " +
                "...productCardSheetSectionalContent " +
                "... on ShoppingLoadSharedUI { componentName keyValueParams { key value } } } }  " +
                "fragment shoppingProductCardFooterSection on ShoppingProductCardFooterSection { " +
                "contents { items { __typename ...shoppingLink ...egdsStylizedText } } actionId }  " +
                "fragment ShoppingComposableAnalyticsAttribute on ShoppingComposableAnalyticsAttribute { " +
                "__typename ... on ShoppingAnalyticsAttribute { content name } " +
                "... on ShoppingReferencedAnalyticsAttribute { attributeId } }  " +
                "fragment shoppingAnalyticsEvent on ShoppingAnalyticsEvent { __typename " +
                "... on ShoppingClickstreamSDKEvent { attributes { __typename ...ShoppingComposableAnalyticsAttribute } " +
                "event { actionLocation clickstreamTraceId eventCategory eventName eventType eventVersion } " +
                "id } " +
                "... on ShoppingAnalyticsSharedAttribute { attribute { content name } id } }  " +
                "fragment quataTo on QuataTo { id callOut { text } featuredHeader { header { text } } " +
                "cardBackgroundTheme: backgroundTheme " +
                "cardLink { resource { value } target accessibility analytics " +
                "{ __typename urls ...uisPrimeClientSideAnalytics } } impressionAnalytics { event linkName referrerId url } " +
                "headingSection { heading messages { __typename ...egdsTextWrapper } " +
                "productRating { __typename ... on EGDSIconRating { __typename ...egdsIconRating } } " +
                "featuredMessages { __typename ...quataToFeaturedMessage } " +
                "featuredElements { __typename ...quataToFeaturedElement } " +
                "amenities { icon { __typename ...icon } text } " +
                "perkBadges { text theme accessibility graphic { __typename ...uiGraphicFragment } } " +
                "missingFilters { __typename ...egdsStylizedText } " +
                "locationInfo { __typename ...locationInfo } " +
                "standardBadges { __typename ...egdsStandardBadge } " +
                "tnlFields { __typename " +
                "... on GraphQLPair { key value } } } " +
                "dateSection { __typename ...quataToDateSection } " +
                "summarySections { __typename ...quataToProductSummarySection } " +
                "footerActions { __typename ...quataToFooterAction } " +
                "mediaSection { __typename ...quataToMediaSection } " +
                "renderAnalytics { __typename ...clientSideIncludeURLsAnalytics } " +
                "priceSection { __typename ...lodgingPriceSection } " +
                "compareSection { __typename ...quataToCompareSection } " +
                "clickActionId " +
                "shoppingInvokeFunctionParams { __typename " +
                "... on ShoppingProductCardFunctionParametersContainers { paramsId keyValueParams { __typename ...ShoppingBasicFunctionParamsPair } } } " +
                "shoppingJoinListContainer { actions { __typename " +
                "... on ShoppingNavigateToOverlay { accessibility analytics { __typename ...clientSideAnalytics } actionId overlayId } " +
                "... on ShoppingNavigateToURI { accessibility analytics { __typename ...clientSideAnalytics } actionId resource { value } " +
                "target useRelativePath " +
                "analyticsEventReference { __typename " +
                "... on ReferenceableAnalyticsEvent { __typename eventId " +
                "attributes { __typename " +
                "... on ShoppingReferencedAnalyticsAttribute { __typename attributeId } } } } " +
                "event { __typename ...clickStreamEventFragment } } " +
                "... on ShoppingInvokeFunction { accessibility actionId analytics { __typename ...clientSideAnalytics } name paramsId " +
                "functionType functionParams { __typename ...ShoppingBasicFunctionParamsPair } } " +
                "... on ShoppingScrollsToView { actionId analytics { __typename ...clientSideAnalytics } targetRef " +
                "event { __typename ...clickStreamEventFragment } } } " +
                "overlays { __typename ...productCardOverLay } } " +
                "contents { __typename ...productCardContent } " +
                "adaptexSuccessActionTracking { campaignId eventTarget } " +
                "footer { __typename ...shoppingProductCardFooterSection } " +
                "tnlFields { key value } " +
                "intersectionAnalytics { eventId " +
                "attributes { __typename ...ShoppingComposableAnalyticsAttribute } } " +
                "analyticsEvents { __typename ...shoppingAnalyticsEvent } }  " +
                "fragment lodgingMapMarker on LodgingMapMarker { card { __typename ...quataTo } markerStatus " +
                "markerPosition { __typename ...coordinates } " +
                "markerIconType markerType lodgingMapMarkerText: text }  " +
                "fragment egdsDynamicMapConfig on EGDSDynamicMapConfig { accessToken darkThemeMapId mapId " +
                "egdsMapProvider externalConfigContent }  " +
                "fragment egdsStaticMapConfig on EGDSStaticMapConfig { accessToken egdsMapProvider " +
                "positionMode markerUrls { type url } }  " +
                "fragment egdsToast on EGDSToast { text }  " +
                "fragment egdsOverlayButton on EGDSOverlayButton { accessibility action { __typename ...uiLinkAction } analytics { __typename " +
                "...clientSideAnalytics } disabled egdsElementId icon { __typename ...icon } primary }  " +
                "fragment typeaheadMultiSelect on EGDSTypeaheadMultiSelect { selectedItemHeading isMultiLocation showPills clearAllText }  " +
                "fragment typeaheadInfo on TypeaheadInfo { allowExactMatch client domain isDestination " +
                "lineOfBusiness maxNumberOfResults packageType personalize regionType typeaheadFeatures regionId emptyResultsPlaceholder " +
                "typeaheadMultiSelect { __typename ...typeaheadMultiSelect } }  " +
                "fragment egdsMinLengthInputValidation on EGDSMinLengthInputValidation { minLength }  " +
                "fragment egdsMaxLengthInputValidation on EGDSMaxLengthInputValidation { maxLength }  " +
                "fragment egdsRegexInputValidationFragment on EGDSRegexInputValidation { pattern }  " +
                "fragment egdsInputValidation on EGDSInputValidation { __typename errorMessage ...egdsMinLengthInputValidation " +
                "...egdsMaxLengthInputValidation ...egdsRegexInputValidationFragment }  " +
                "fragment egdsTypeaheadInputField on EGDSTypeaheadInputField { " +
                "instructions label placeholder renderType isRequired: required typeaheadInfo " +
                "{ __typename ...typeaheadInfo } " +
                "typeaheadPlaceholder typeaheadEmptyResultPlaceholder value validations " +
                "{ __typename ...egdsInputValidation } }  " +
                "fragment egdsBasicMapCustomPlace on EGDSBasicMapCustomPlace { addPlaceToast " +
                "{ __typename ...egdsToast } entry { __typename " +
                "... on EGDSOverlayButton { __typename ...egdsOverlayButton } } " +
                "errorToast { __typename ...egdsToast } " +
                "maxCount persistance removePlaceToast " +
                "{ __typename ...egdsToast } " +
                "typeaheadInput { __typename ...egdsTypeaheadInputField } }  " +
                "fragment customPlaceWithAnalytics on CustomPlaceWithAnalytics { " +
                "addPlaceToast { __typename " +
                "...egdsToast } entry { __typename " +
                "... on EGDSOverlayButton { __typename ...egdsOverlayButton } } " +
                "errorToast { __typename ...egdsToast } maxCount persistance " +
                "removePlaceToast { __typename ...egdsToast } " +
                "typeaheadInput { __typename ...egdsTypeaheadInputField } " +
                "addPlaceAnalytics closeDialogAnalytics errorAnalytics openDialogAnalytics " +
                "placeSelectedAnalytics removePlaceAnalytics toastPresentedAnalytics " +
                "toastSelectedAnalytics }  " +
                "fragment egdsMapCustomPlace on EGDSMapCustomPlace { __typename " +
                "addPlaceToast { __typename " +
                "...egdsToast } entry { __typename " +
                "... on EGDSOverlayButton { __typename ...egdsOverlayButton } } errorToast " +
                "{ __typename ...egdsToast } " +
                "maxCount persistance removePlaceToast { __typename ...egdsToast } typeaheadInput { __typename " +
                "...egdsTypeaheadInputField } " +
                "... on EGDSBasicMapCustomPlace { __typename ...egdsBasicMapCustomPlace } " +
                "... on CustomPlaceWithAnalytics { __typename ...customPlaceWithAnalytics } }  " +
                "fragment egdsBasicMap on EGDSBasicMap { " +
                "center { __typename ...coordinates } " +
                "bounds { northeast { __typename ...coordinates } southwest { __typename ...coordinates } } " +
                "zoom label markers " +
                "{ __typename " +
                "... on EGDSMapFeature { __typename ...egdsMapFeature } " +
                "... on LodgingMapMarker { __typename ...lodgingMapMarker } } " +
                "initialViewport " +
                "config { __typename ...egdsDynamicMapConfig ...egdsStaticMapConfig } " +
                "centeredBoundsOptions { centeredOn { __typename ...coordinates } " +
                "coordinates { __typename ...coordinates } } " +
                "tnlFields { key value } customPlace { __typename ...egdsMapCustomPlace } }"
    }
}
