/*
 * Describes one GraphQL query for the home page video showcase, built from a ContextInput and an
 * IxveLorContextInput, and maps its result into the nested Data and IxveLorVideoShowcase classes.
 * The query text comes from operationDocument in the companion object. Writing the two inputs as
 * variables is handed to PostAncillaryScreen, and the Data adapter comes from
 * TravelGuideRecommendationData. rootField builds a root field from selections in
 * VideoShowcaseSelections, kept apart from the query text. Instances with equal inputs are equal
 * and hash alike, which is what hash-based collections rely on.
 */
package app.ixvelor.query

import adapter.PostAncillaryScreen
import adapter.TravelGuideRecommendationData
import fragment.HomePageVideoShowcase
import java.io.IOException
import notificationmodel.ContextInput
import notificationmodel.QueryType
import app.content.IxveLorContextInput
import sponsored.content.query.VideoShowcaseSelections

/**
 * Fetches sponsored content video showcase data for the home page
 */
class IxveLorHomeVideoShowcaseQuery(
    val context: ContextInput,
    val ixveLorContext: IxveLorContextInput
) : pc.z0_2<IxveLorHomeVideoShowcaseQuery.Data> {
    /**
     * Returns a fixed string constant that does not depend on context or ixveLorContext, so every
     * instance reports the same value.
     */
    override fun id(): String =
        "25a26e9cbafa2ecf9b41544753f261f11d488edb6751e452d4e76bf28c9ee9e8"

    /**
     * The Data adapter is produced by pc.b_2.d from the TravelGuideRecommendationData object with
     * the fixed arguments false, 1 and null, and this call is made again each time adapter() runs.
     */
    override fun adapter(): pc.a_2<Data> = pc.b_2.d(TravelGuideRecommendationData, false, 1, null)

    /**
     * Returns the companion's query text unchanged, so whatever operationDocument holds is what
     * callers of document() receive.
     */
    override fun document(): String =
        operationDocument()

    /**
     * Matches the operation name written after "query" in operationDocument; changing one string
     * without the other makes them disagree.
     */
    override fun name(): String = "IxveLorHomeVideoShowcase"

    @Throws(IOException::class)
    override fun serializeVariables(writer: tc.g_2, customScalarAdapters: pc.c0_2, withDefaultValues: Boolean) {
        PostAncillaryScreen.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Equality depends only on the two inputs, each compared with its own equals; the same
     * reference returns true at once, and any other type, null included, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxveLorHomeVideoShowcaseQuery) return false

        if (context != other.context) return false
        if (ixveLorContext != other.ixveLorContext) return false

        return true
    }

    /**
     * Combines the two input hashes with the 31 multiplier: for hashes 1 and 2 the result is 31 *
     * 1 + 2 = 33. Large values wrap around in Int arithmetic without error, and the result agrees
     * with equals because both use the same two fields.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + ixveLorContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "IxveLorHomeVideoShowcaseQuery(context=$context, ixveLorContext=$ixveLorContext)"
    }

    /**
     * The root is a field named "data" of QueryType.type, and its selections come from
     * VideoShowcaseSelections rather than from operationDocument, so the field shape has two
     * separate sources that describe the same query.
     */
    override fun rootField(): pc.t_2 = pc.t_2.a_2("data", QueryType.type)
        .e(VideoShowcaseSelections.getVideoShowcaseSelections())
        .c()

    /**
     * Holds the query's only top-level field; it is nullable, so a response without a showcase can
     * still be represented as a Data.
     */
    data class Data(
        val ixveLorVideoShowcase: IxveLorVideoShowcase?

    ) : pc.z0_2.a_2
    /**
     * Mirrors the selection { __typename ...homePageVideoShowcase }: the type name is kept as a
     * String, and the fragment's fields are carried in a HomePageVideoShowcase that is not
     * nullable.
     */
    data class IxveLorVideoShowcase(
    val __typename: String,

    val homePageVideoShowcase: HomePageVideoShowcase

    )

    companion object {
        /**
         * Both variables carry "!", so GraphQL requires them, and both are forwarded as the two
         * arguments of ixveLorVideoShowcase. Every fragment reached from the homePageVideoShowcase
         * spread, including nested ones such as uri, icon and clientSideAnalytics, is defined
         * within this same string, so the document needs no other text.
         */
        fun operationDocument() = "query IxveLorHomeVideoShowcase(\$context: ContextInput!, \$ixveLorContext: IxveLorContextInput!) { ixveLorVideoShowcase(context: \$context, ixveLorContext: \$ixveLorContext) { __typename ...homePageVideoShowcase } }  fragment icon on Icon { id description size token theme title spotLight }  fragment httpURI on HttpURI { value relativePath }  fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size }  fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName }  fragment egdsStandardBadge on EGDSStandardBadge { accessibility egdsElementId text theme size graphic { __typename ... on Icon { __typename ...icon } ... on Mark { __typename ...mark } } impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } }  fragment dalvoVikButton on DalvoVikButton { accessibility disabled primary size icon { __typename ...icon } analyticsPayload actionId }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment uiPrimaryButton on UIPrimaryButton { action { analytics { __typename ...clientSideAnalytics } } primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment dalvoVikTrigger on DalvoVikTrigger { dalvoVikId dalvoVikButton { __typename ...dalvoVikButton } dalvoVikOverlaySkeleton { title error { description icon { __typename ...icon } button { __typename ...uiPrimaryButton } allowedRetryAttempts exceededAttemptsMessage } } }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment videoResource on VideoResource { url { __typename ...uri } thumbnail { __typename ...uri } }  fragment ixveLorVideoAnalytics on IxveLorVideoAnalytics { closeAnalytics { __typename ...clientSideAnalytics } firstQuartileAnalytics { __typename ...clientSideAnalytics } midpointAnalytics { __typename ...clientSideAnalytics } thirdQuartileAnalytics { __typename ...clientSideAnalytics } videoCompleteAnalytics { __typename ...clientSideAnalytics } videoBufferingAnalytics { __typename ...clientSideAnalytics } pauseAnalytics { __typename ...clientSideAnalytics } resumeAnalytics { __typename ...clientSideAnalytics } closeAnalytics { __typename ...clientSideAnalytics } muteAnalytics { __typename ...clientSideAnalytics } unmuteAnalytics { __typename ...clientSideAnalytics } viewAnalytics { __typename ...clientSideAnalytics } previewClickAnalytics { __typename ...clientSideAnalytics } orientationChangeAnalytics { __typename ...clientSideAnalytics } }  fragment videoAnalyticsPayload on SponsoredVideoAnalyticsPayload { videoBufferingAnalytics videoMuteAnalytics videoPauseAnalytics videoPlayAnalytics videoPresentedAnalytics videoProgressAnalytics videoUnmuteAnalytics }  fragment videoTextTrack on VideoTextTrack { label src srclang }  fragment ixveLorVideo on IxveLorVideo { description previewDuration videoAccessibility volumeButtonAccessibility url { __typename ...uri } link { analytics { __typename ...clientSideAnalytics } } thumbnail { __typename ...uri } verticalVideo { __typename ...videoResource } horizontalVideo { __typename ...videoResource } analytics { __typename ...ixveLorVideoAnalytics } videoAnalyticsPayload { __typename ...videoAnalyticsPayload } audioDescriptions { __typename ...videoTextTrack } closedCaptions { __typename ...videoTextTrack } }  fragment ixveLorLogo on IxveLorLogo { standard { description url { value } size } darkMode { description url { value } size } }  fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target analytics { __typename ...clientSideAnalytics } }  fragment ixveLorCallToAction on IxveLorCallToAction { selectedAnalytics link { __typename ...uiLinkAction } button { __typename ... on UIPrimaryButton { __typename ...uiPrimaryButton } } }  fragment homePageVideoShowcase on IxveLorVideoShowcase { heading cardType adBadge { __typename ... on EGDSStandardBadge { __typename ...egdsStandardBadge } ... on DalvoVikTrigger { __typename ...dalvoVikTrigger } } video { __typename ...ixveLorVideo } logo { __typename ...ixveLorLogo } beacons { renderBeacons viewabilityBeacon } callToAction { __typename ...ixveLorCallToAction } presentedAnalytics }"
    }

}
