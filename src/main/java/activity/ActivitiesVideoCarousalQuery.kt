/*
 * Describes one GraphQL query operation that fetches an activity video carousel, pairing the
 * operation text with the variable values and with the objects that read its result. An instance
 * carries the five variables. serializeVariables hands the instance to
 * VideoCarouselQuerySerializer to write those variables as JSON, while adapter() supplies
 * VideoCarouselQueryAdapter to turn a response into Data. document(), id() and name() return the
 * same values for every instance, and rootField() describes the expected selections through
 * VideoCarouselSelections. The class holds no mutable state.
 */
package activity

import activity.query2.VideoCarouselSelections
import adapter.VideoCarouselQueryAdapter
import adapter.VideoCarouselQuerySerializer
import fragment.ActivityVideoExperienceResponse
import java.io.IOException
import json.JsonWriter
import app.content.ActivityDateRangeInput
import app.content.ActivityDestinationInput
import app.content.ActivitySearchFiltersInput
import app.content.ActivityTravelerInfoInput
import app.content.ContextInput2
import app.content.CustomScalarTypes
import optionals.Adapter
import optionals.CompiledField
import optionals.CustomScalarAdapters
import optionals.Optional
import optionals.Query
import optionals.obj

/**
 * Holds the variable values for one request. context maps to the required ContextInput! variable,
 * so it is a plain non-null property. The four others are declared without '!' in the query text
 * and are wrapped in Optional here. Because this is a data class, equals and hashCode cover these
 * five values, so two queries built from the same inputs compare equal.
 */
data class ActivitiesVideoCarousalQuery(
    val context: ContextInput2,
    val dateRange: Optional<ActivityDateRangeInput>,
    val destination: Optional<ActivityDestinationInput>,
    val filters: Optional<ActivitySearchFiltersInput>,
    val travelerInfo: Optional<ActivityTravelerInfoInput>
) : Query<ActivitiesVideoCarousalQuery.Data> {
    /**
     * Named companion object, so the text is reached as Document.queryText without an instance, as
     * document() does below.
     */
    companion object Document {
        /**
         * A custom getter with no backing field, so the string expression is evaluated on each
         * read. Each ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin
         * string template; the result reads $context, $dateRange and so on. The text defines the
         * operation ActivitiesVideoCarousalQuery plus every fragment that
         * activityVideoExperienceResponse reaches, directly or through nested spreads such as
         * videoExperienceVideoElement and egdsButton, so the document is complete on its own.
         */
        val queryText: String
            get() = "query ActivitiesVideoCarousalQuery(${'$'}context: ContextInput!, ${'$'}dateRange: ActivityDateRangeInput, ${'$'}destination: ActivityDestinationInput, ${'$'}filters: ActivitySearchFiltersInput, ${'$'}travelerInfo: ActivityTravelerInfoInput) { activityVideoCarousel(context: ${'$'}context, dateRange: ${'$'}dateRange, destination: ${'$'}destination, filters: ${'$'}filters, travelerInfo: ${'$'}travelerInfo) { __typename ...activityVideoExperienceResponse } }  fragment egdsPriceLockup on EGDSPriceLockup { leadingCaption lockupPrice lockupFormattedPoints strikeThroughPrice accessibilityPrice accessibilityStrikeThroughDialogTrigger priceSubtextFirst priceSubtextBold priceSubtextStandard isPointsFirst isStrikeThroughFirst }  fragment egdsHeading on EGDSHeading { text headingType accessibility }  fragment egdsParagraph on EGDSParagraph { text style }  fragment egdsPlainText on EGDSPlainText { text accessibility }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment icon on Icon { id description size token theme title spotLight }  fragment egdsButton on EGDSButton { __typename accessibility disabled icon { __typename ...icon } primary analytics { __typename ...clientSideAnalytics } }  fragment egdsActionDialog on EGDSActionDialog { closeAnalytics { __typename ...clientSideAnalytics } footer { buttons { __typename ...egdsButton } } }  fragment activityLinkDialogTrigger on ActivityLinkDialogTrigger { accessibility analytics { __typename ...clientSideAnalytics } linkGraphic: graphic { __typename ...icon } label }  fragment activityGraphicDialogTrigger on ActivityGraphicDialogTrigger { accessibility analytics { __typename ...clientSideAnalytics } graphic { __typename ...icon } }  fragment activityDisclaimerDialogObject on ActivityDisclaimerDialog { contents { __typename ...egdsHeading ...egdsParagraph ...egdsPlainText } dialog { __typename ...egdsActionDialog } trigger { __typename ...activityLinkDialogTrigger ...activityGraphicDialogTrigger } dialogActions { __typename ... on ActivityLinkClickAction { linkTagUrl } } }  fragment httpURI on HttpURI { value relativePath }  fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size }  fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName }  fragment egdsStandardBadge on EGDSStandardBadge { accessibility egdsElementId text theme size graphic { __typename ... on Icon { __typename ...icon } ... on Mark { __typename ...mark } } impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } }  fragment egdsNestedLevelOneStandardListItem on EGDSNestedLevelOneStandardListItem { text style }  fragment egdsNestedLevelOneIconListItem on EGDSNestedLevelOneIconListItem { text style icon { __typename ...icon } }  fragment egdsNestedLevelOneList on EGDSNestedLevelOneList { size type items { __typename ...egdsNestedLevelOneStandardListItem ...egdsNestedLevelOneIconListItem } }  fragment egdsTextStandardListItem on EGDSTextStandardListItem { text subText style nestedLevelOneList { __typename ...egdsNestedLevelOneList } }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target analytics { __typename ...clientSideAnalytics } }  fragment homeTextLinkListItem on HomeTextLinkListItem { text subText action { __typename ...uiLinkAction } }  fragment egdsTextIconListItem on EGDSTextIconListItem { text style icon { __typename ...icon } nestedLevelOneList { __typename ...egdsNestedLevelOneList } }  fragment egdsTextIconLinkListItem on EGDSTextIconLinkListItem { action { accessibility analytics { __typename ...clientSideAnalytics } resource { __typename ...uri } target } icon { __typename ...icon } text }  fragment egdsUnorderedList on EGDSUnorderedList { size listItems { __typename ...egdsTextStandardListItem ...homeTextLinkListItem ...egdsTextIconListItem ...egdsTextIconLinkListItem } __typename }  fragment egdsBulletedList on EGDSBulletedList { egdsElementId size listItems { __typename ...egdsTextStandardListItem } __typename }  fragment egdsTextIconsList on EGDSTextIconList { listItems { __typename ...egdsTextIconListItem } size __typename }  fragment egdsTextList on EGDSTextList { __typename ...egdsUnorderedList ...egdsBulletedList ...egdsTextIconsList }  fragment activityVideoExperienceAnalyticEvent on ActivityVideoExperienceAnalyticEvent { eventName eventVersion key payload }  fragment activityInteractionAnalytics on ActivityInteractionAnalytics { carouselItemSelected { __typename ...activityVideoExperienceAnalyticEvent } immersiveViewCallToAction { __typename ...activityVideoExperienceAnalyticEvent } scrollDown { __typename ...activityVideoExperienceAnalyticEvent } scrollLeft { __typename ...activityVideoExperienceAnalyticEvent } scrollRight { __typename ...activityVideoExperienceAnalyticEvent } scrollUp { __typename ...activityVideoExperienceAnalyticEvent } }  fragment activityImmersiveViewElement on ActivityImmersiveViewElement { accessibility actionAccessibility contentOverlayAccessibility immersiveViewControls { closeAccessibility helperScreenControls { closeActionAccessibility openActionAccessibility } moreOptionControls { closeAccessibility hideAccessibility hideAccessibleControlsText hideActionAccessibility showAccessibility showAccessibleControlsText showActionAccessibility } pagingControls { accessibility nextAccessibility previousAccessibility } videoControls { accessibility moreOptionsAccessibility soundOffAccessibility soundOnAccessibility videoPausedAccessibility videoPlayingAccessibility } } postSummary { accessibility description price { accessibility duration price priceDescription totalPrice } priceInfo { priceLockup { __typename ...egdsPriceLockup } disclaimer { __typename ...activityDisclaimerDialogObject } } primaryText secondaryText badge { __typename ...egdsStandardBadge } featuresList { __typename ...egdsTextList } } progressionBar { accessibility button { __typename ...egdsButton } action deeplink { __typename ...uri } interactionAnalytics { __typename ...activityInteractionAnalytics } } }  fragment activityVideoExperienceImpressionAnalyticEvent on ActivityVideoExperienceAnalyticEvent { eventName eventVersion key payload }  fragment videoExperienceVideoElement on ActivityVideoExperienceVideoElement { accessibility activityId activityName fullVideoUrl immersiveViewElement { __typename ...activityImmersiveViewElement } interactionAnalytics { __typename ...activityInteractionAnalytics } impressionAnalytics { carouselPresented { __typename ...activityVideoExperienceImpressionAnalyticEvent } immersiveViewItemViewedStartQuartile { __typename ...activityVideoExperienceImpressionAnalyticEvent } } price rating { badge { __typename ...egdsStandardBadge } description } regionName shortVideoUrl videoId videoTitle }  fragment activityVideoExperienceCarousalResponse on ActivityVideoExperienceCarousalResponse { description immersiveView { autoPlayEnabled height helperScreenText helperScreenUrl navigationType width } leftSwipeAccessibility rightSwipeAccessibility videoElements { __typename ...videoExperienceVideoElement } impressionAnalyticsList { __typename ...activityVideoExperienceImpressionAnalyticEvent } interactionAnalytics { __typename ...activityInteractionAnalytics } videoIndex watchAllText }  fragment activityClickStreamEventAnalytics on ActivityClickstreamEventAnalytics { eventCategory eventName eventType eventVersion actionLocation pageName pageNameDetailed pageProductLine }  fragment activityClickStreamAnalytics on ActivityClickstreamAnalytics { clickstreamEvent { __typename ...activityClickStreamEventAnalytics } payload }  fragment activityVideoExperienceResponse on ActivityVideoExperienceResponse { carousel { __typename ...activityVideoExperienceCarousalResponse } failedAnalytics { __typename ...activityClickStreamAnalytics } heading }"
    }
    /**
     * Result of the activityVideoCarousel field. The query selects only __typename plus the spread
     * of activityVideoExperienceResponse there. As a result, the concrete type name is kept as a
     * string, and all fragment fields live inside the single ActivityVideoExperienceResponse
     * object rather than as separate properties.
     */
    data class ActivityVideoCarousel(
        val __typename: String,
        val activityVideoExperienceResponse: ActivityVideoExperienceResponse)
    /**
     * Top-level response type produced by the adapter from adapter(). activityVideoCarousel is
     * nullable, so callers must handle a response in which that field is null.
     */
    data class Data(
        val activityVideoCarousel: ActivityVideoCarousel?): Query.Data

    /**
     * Returns the companion's text, identical for every instance. Variable values are not embedded
     * in it; they travel separately through serializeVariables.
     */
    override fun document(): String = Document.queryText
    /**
     * Builds a new description of the response root on each call: a field named data, with type
     * CustomScalarTypes.type and child selections from VideoCarouselSelections.selections().
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", CustomScalarTypes.type).selections(VideoCarouselSelections.selections()).build()

    /**
     * Supplies the reader that converts a response into Data, obtained by calling the imported
     * obj() extension on VideoCarouselQueryAdapter.
     */
    override fun adapter(): Adapter<Data> = VideoCarouselQueryAdapter.obj()
    /**
     * Writes the variables by passing this instance to VideoCarouselQuerySerializer, along with
     * the scalar adapters and the withDefaultValues flag unchanged. The annotation declares
     * IOException so that Java callers see that writing to the JsonWriter can fail with it.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ): Unit = VideoCarouselQuerySerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    /**
     * Fixed identifier string for this operation, the same for every instance whatever the
     * variable values.
     */
    override fun id(): String = "a4d57885bc4d5ff7aeac5ecb43f10e54d573fd265bf6c9fa75eed318d616f0b4"
    /**
     * Matches the operation name written after the query keyword in queryText; changing one
     * without the other leaves the two out of step.
     */
    override fun name(): String = "ActivitiesVideoCarousalQuery"
}
