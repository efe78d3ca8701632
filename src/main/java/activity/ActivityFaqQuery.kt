/*
 * Describes the GraphQL operation that fetches the frequently asked questions of one activity,
 * given its id and a context. Instances carry only these two required variables.
 * ActivityFaqQuerySerializer writes them out, and ActivityFaqQueryAdapter reads the response into
 * Data, which nests ActivityInfo and then FrequentlyAskedQuestions. The query text, identifier and
 * name are the same for every instance.
 */
package activity

import activity.query2.ActivityFaqSelections
import adapter.ActivityFaqQueryAdapter
import adapter.ActivityFaqQuerySerializer
import fragment.ActivityFaqs
import java.io.IOException
import json.JsonWriter
import app.content.ContextInput2
import app.content.CustomScalarTypes
import optionals.Adapter
import optionals.CompiledField
import optionals.CustomScalarAdapters
import optionals.Query
import optionals.obj

/**
 * Both variables are required: the query text declares $activityId as String! and $context as
 * ContextInput!, so neither is wrapped in Optional. As a data class, two queries with the same id
 * and context compare equal.
 */
data class ActivityFaqQuery(val activityId: String, val context: ContextInput2) : Query<ActivityFaqQuery.Data> {
    /**
     * Named companion object, so document() can read Document.queryText without creating anything.
     */
    companion object Document {
        /**
         * Getter evaluated on each read; ${'$'} yields the literal dollar sign of each variable
         * reference. The ActivityFaqs fragment is spread under frequentlyAskedQuestions, and the
         * text carries every fragment it reaches, including nested ones such as egdsTextWrapper,
         * egdsSpannableText and uri.
         */
        val queryText: String
            get() = "query ActivityFaq(${'$'}activityId: String!, ${'$'}context: ContextInput!) { activityInfo(context: ${'$'}context, activityId: ${'$'}activityId) { frequentlyAskedQuestions { __typename ...ActivityFaqs } } }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment egdsHeading on EGDSHeading { text headingType accessibility }  fragment egdsExpandoListItemFragment on EGDSExpandoListItem { collapseAnalytics { __typename ...clientSideAnalytics } collapsedLabel expandAnalytics { __typename ...clientSideAnalytics } expandedLabel expanded }  fragment icon on Icon { id description size token theme title spotLight }  fragment httpURI on HttpURI { value relativePath }  fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size }  fragment UIGraphicFragment on UIGraphic { __typename ... on Icon { __typename ...icon } ... on Illustration { description id link: url } ... on Mark { __typename ...mark } }  fragment egdsGraphicText on EGDSGraphicText { text graphic { __typename ...UIGraphicFragment } trailingGraphics { __typename ...UIGraphicFragment } }  fragment egdsPlainText on EGDSPlainText { text accessibility }  fragment egdsStylizedText on EGDSStylizedText { text theme weight size accessibility }  fragment egdsIconText on EGDSIconText { icon { __typename ...icon } text __typename }  fragment egdsParagraph on EGDSParagraph { text style }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target analytics { __typename ...clientSideAnalytics } }  fragment egdsStandardLink on EGDSStandardLink { text disabled linkTextSize: size iconPosition linkIcon: icon { __typename ...icon } linkAction: action { __typename ...uiLinkAction } egdsElementId }  fragment egdsInlineLink on EGDSInlineLink { text disabled linkTextSize: size linkAction: action { __typename ...uiLinkAction } }  fragment egdsSpannableText on EGDSSpannableText { contents { __typename ...egdsHeading ...egdsIconText ...egdsPlainText ...egdsParagraph ...egdsStylizedText ...egdsStandardLink ...egdsInlineLink ...egdsGraphicText } inlineContent { __typename ...egdsGraphicText ...egdsPlainText ...egdsHeading ...egdsStandardLink ...egdsInlineLink ...egdsStylizedText } text }  fragment egdsTextWrapper on EGDSText { __typename ...egdsHeading ...egdsGraphicText ...egdsPlainText ...egdsStylizedText ...egdsIconText ...egdsParagraph ...egdsStandardLink ...egdsSpannableText ...egdsInlineLink }  fragment activityClickStreamEventAnalytics on ActivityClickstreamEventAnalytics { eventCategory eventName eventType eventVersion actionLocation pageName pageNameDetailed pageProductLine }  fragment activityClickStreamAnalytics on ActivityClickstreamAnalytics { clickstreamEvent { __typename ...activityClickStreamEventAnalytics } payload }  fragment activityFAQ on ActivityFAQ { question { __typename ...egdsExpandoListItemFragment } answer { __typename ...egdsTextWrapper } selectedEventAnalytics { __typename ...activityClickStreamAnalytics } }  fragment ActivityFaqs on ActivityFAQs { accessibility { label } analytics { __typename ...clientSideAnalytics } heading { __typename ...egdsHeading } faqs { __typename ...activityFAQ } presentedEventAnalytics { __typename ...activityClickStreamAnalytics } failedEventAnalytics { __typename ...activityClickStreamAnalytics } }"
    }
    /**
     * frequentlyAskedQuestions is nullable, so a response can hold an activityInfo with no FAQ
     * block.
     */
    data class ActivityInfo(
        val frequentlyAskedQuestions: FrequentlyAskedQuestions?)
    /**
     * Unlike the video carousel query, activityInfo is non-null here, so a parsed Data always
     * holds an ActivityInfo.
     */
    data class Data(
        val activityInfo: ActivityInfo): Query.Data
    /**
     * Keeps the concrete __typename and the fields of the ActivityFaqs fragment together in one
     * object, mirroring the selection { __typename ...ActivityFaqs }.
     */
    data class FrequentlyAskedQuestions(
        val __typename: String,
        val activityFaqs: ActivityFaqs)

    /**
     * Returns the companion's text, identical for every instance; the variables are sent
     * separately.
     */
    override fun document(): String = Document.queryText
    /**
     * Describes the root as a field named data with child selections from ActivityFaqSelections; a
     * new object is built on each call.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", CustomScalarTypes.type).selections(ActivityFaqSelections.selections()).build()

    /**
     * Reader that turns the response into Data, obtained through obj() on ActivityFaqQueryAdapter.
     */
    override fun adapter(): Adapter<Data> = ActivityFaqQueryAdapter.obj()
    /**
     * Delegates writing activityId and context to ActivityFaqQuerySerializer, passing this
     * instance and the caller's options through unchanged. An IOException from the writer
     * propagates to the caller.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ): Unit = ActivityFaqQuerySerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    /**
     * Constant identifier, independent of the variable values.
     */
    override fun id(): String = "cfdcdd69aff86fb433ec2d49cdef78a80fd908575ecdfc949d65fbcd8b7551b1"
    /**
     * Matches the operation name ActivityFaq declared in queryText, which differs from the class
     * name ActivityFaqQuery.
     */
    override fun name(): String = "ActivityFaq"
}
