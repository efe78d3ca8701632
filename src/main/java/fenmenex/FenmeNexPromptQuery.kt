/*
 * Defines an Apollo query that fetches one prompt by id within a ContextInput and turns the JSON
 * answer into typed data classes. Apollo calls serializeVariables to send context and promptId
 * under the names that the document's $context and $promptId expect, sends document() or id(), and
 * then reads the answer through adapter(). DataAdapter reads the answer through ResponseMaps.read.
 * It builds FenmeNexPromptById from the query's own selections and hands the same prompt map to
 * DirectFeedbackPagesFragment.from for the spread pages fragment. Writing Data back to JSON is not
 * supported.
 */
package fenmenex

import app.content.ContextInput
import app.graphql.ResponseMaps
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import fragment.DirectFeedbackPagesFragment

/**
 * Both constructor values are sent as query variables, and as a data class two queries with equal
 * context and promptId compare equal.
 */
data class FenmeNexPromptQuery(
    val context: ContextInput,
    val promptId: String
) : Query<FenmeNexPromptQuery.Data> {

    /**
     * Fixed operation identifier, returned unchanged on every call; Apollo uses id() to refer to
     * the operation without its text, for example with persisted queries.
     */
    override fun id(): String = "00225f1afa702ab17ad078edb918a39f2e4734c6fce0968340ebca4129305212"

    /**
     * Returns the companion's queryText, which carries the operation and every fragment it
     * spreads, either directly or through other fragments.
     */
    override fun document(): String = queryText

    /**
     * Equals the operation name declared at the start of queryText.
     */
    override fun name(): String = "FenmeNexPrompt"

    /**
     * Writes each variable as a name followed by its value, so these keys must equal the variable
     * names $context and $promptId in queryText. The context object is written field by field by
     * writeContextInput rather than as a single value.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, context)
        writer.name("promptId").value(promptId)
    }

    /**
     * Returns the single DataAdapter object, so every instance of this query shares one reader
     * that holds no fields.
     */
    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * Root field "data" of type Query; the adapter reads the fields of queryText from it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the prompt; the answer is only read, never written back. */
    private object DataAdapter : Adapter<Data> {
        // Builds the result in one pass over what ResponseMaps.read returns. When objOrNull yields
        // null, Data holds null and nothing else is read. Otherwise each challenge becomes a
        // Challenge, and the same prompt map is handed to DirectFeedbackPagesFragment.from, so the
        // fragment reads its pages from the object the query's own fields came from. title is read
        // with stringOrNull to match its nullable type, while __typename and id use string.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
            Data(ResponseMaps.read(reader, customScalarAdapters).objOrNull("fenmeNexPromptById")?.let { prompt ->
                FenmeNexPromptById(
                    __typename = prompt.string("__typename"),
                    id = prompt.string("id"),
                    title = prompt.stringOrNull("title"),
                    challenges = prompt.list("challenges").map { challenge ->
                        val action = challenge.obj("action")
                        // onArkoseChallenge is filled only when the raw __typename equals
                        // ArkoseChallenge, mirroring the inline fragment in queryText. For
                        // example, an action with __typename "ArkoseChallenge", apiKey "k" and src
                        // null gives Action("ArkoseChallenge", OnArkoseChallenge("k", null)). Any
                        // other type gives Action(type, null), and apiKey is then never read.
                        Challenge(Action(
                            action.string("__typename"),
                            if (action["__typename"] == "ArkoseChallenge") OnArkoseChallenge(action.string("apiKey"), action.stringOrNull("src")) else null,
                        ))
                    },
                    fenmeNexPagesFragment = DirectFeedbackPagesFragment.from(prompt),
                )
            })

        // Any attempt to write Data to JSON throws UnsupportedOperationException, so this adapter
        // serves only to parse answers.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            throw UnsupportedOperationException("FenmeNexPrompt is only read")
        }
    }

    /**
     * Top-level result; fenmeNexPromptById is null whenever fromJson found no prompt object under
     * that key.
     */
    data class Data(
        val fenmeNexPromptById: FenmeNexPromptById?
    ) : Query.Data

    /**
     * __typename, id, title and challenges come from the query's own selections; the fields spread
     * by fenmeNexPagesFragment are held in that fragment object rather than copied onto this
     * class.
     */
    data class FenmeNexPromptById(
        val __typename: String,
        val id: String,
        val title: String?,
        val challenges: List<Challenge>,
        val fenmeNexPagesFragment: DirectFeedbackPagesFragment
    )

    /**
     * Wraps one element of challenges; only its action selection is kept.
     */
    data class Challenge(
        val action: Action
    )

    /**
     * __typename is always set and tells which concrete action type came back; onArkoseChallenge
     * is non-null only for ArkoseChallenge.
     */
    data class Action(
        val __typename: String,
        val onArkoseChallenge: OnArkoseChallenge?
    )

    /**
     * apiKey is required and src optional, matching the string and stringOrNull reads in fromJson.
     */
    data class OnArkoseChallenge(
        val apiKey: String,
        val src: String?
    )

    companion object {
        /**
         * The getter returns one string literal holding the operation followed by every fragment
         * definition it reaches through spreads, such as fenmeNexPagesFragment to
         * fenmeNexPageFragment to egdsTextWrapper, and each spread needs its definition present
         * here. Aliases such as markSize, link, linkTextSize and multiSelectOptions rename fields
         * in the answer, so any code reading those keys must use the alias names.
         */
        val queryText: String
            get() = "query FenmeNexPrompt(\$context: ContextInput!, \$promptId: ID!) { fenmeNexPromptById(context: \$context, id: \$promptId) { __typename id title challenges { action { __typename ... on ArkoseChallenge { apiKey src } } } ...fenmeNexPagesFragment } }  fragment egdsHeading on EGDSHeading { text headingType accessibility }  fragment icon on Icon { id description size token theme title spotLight }  fragment httpURI on HttpURI { value relativePath }  fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size }  fragment UIGraphicFragment on UIGraphic { __typename ... on Icon { __typename ...icon } ... on Illustration { description id link: url } ... on Mark { __typename ...mark } }  fragment egdsGraphicText on EGDSGraphicText { text graphic { __typename ...UIGraphicFragment } trailingGraphics { __typename ...UIGraphicFragment } }  fragment egdsPlainText on EGDSPlainText { text accessibility }  fragment egdsStylizedText on EGDSStylizedText { text theme weight size accessibility }  fragment egdsIconText on EGDSIconText { icon { __typename ...icon } text __typename }  fragment egdsParagraph on EGDSParagraph { text style }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target analytics { __typename ...clientSideAnalytics } }  fragment egdsStandardLink on EGDSStandardLink { text disabled linkTextSize: size iconPosition linkIcon: icon { __typename ...icon } linkAction: action { __typename ...uiLinkAction } egdsElementId }  fragment egdsInlineLink on EGDSInlineLink { text disabled linkTextSize: size linkAction: action { __typename ...uiLinkAction } }  fragment egdsSpannableText on EGDSSpannableText { contents { __typename ...egdsHeading ...egdsIconText ...egdsPlainText ...egdsParagraph ...egdsStylizedText ...egdsStandardLink ...egdsInlineLink ...egdsGraphicText } inlineContent { __typename ...egdsGraphicText ...egdsPlainText ...egdsHeading ...egdsStandardLink ...egdsInlineLink ...egdsStylizedText } text }  fragment egdsTextWrapper on EGDSText { __typename ...egdsHeading ...egdsGraphicText ...egdsPlainText ...egdsStylizedText ...egdsIconText ...egdsParagraph ...egdsStandardLink ...egdsSpannableText ...egdsInlineLink }  fragment templateModel on TemplateModel { key source }  fragment egdsBasicLocalizedText on EGDSBasicLocalizedText { egdsElementId models { __typename ...templateModel } template text }  fragment cardinalTemplate on CardinalTemplate { category template }  fragment egdsCardinalLocalizedText on EGDSCardinalLocalizedText { egdsElementId models { __typename ...templateModel } templates { __typename ...cardinalTemplate } secondaryTemplates { __typename ...cardinalTemplate } accessibilityTemplates { __typename ...cardinalTemplate } text }  fragment compositeLocalizedTextModel on CompositeLocalizedTextModel { key localizedFragment { __typename ...egdsBasicLocalizedText ...egdsCardinalLocalizedText } }  fragment egdsCompositeLocalizedText on EGDSCompositeLocalizedText { egdsElementId models { __typename ...compositeLocalizedTextModel } template text }  fragment egdsLocalizedText on EGDSLocalizedText { __typename ...egdsBasicLocalizedText ...egdsCardinalLocalizedText ...egdsCompositeLocalizedText }  fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName }  fragment egdsErrorSummary on EGDSErrorSummary { egdsElementId heading headingTemplate { __typename ...egdsLocalizedText } body { text } impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } }  fragment egdsText on EGDSText { text }  fragment fenmeNexTextListFragment on FenmeNexTextList { listItems { text { __typename ...egdsText ...egdsTextWrapper } icon { __typename ...icon } style } bullet }  fragment egdsRadioButton on EGDSRadioButton { description disabled label labelSuffix value }  fragment egdsRadioGroup on EGDSRadioGroup { errorMessage groupName options { __typename ...egdsRadioButton } selected }  fragment fenmeNexRadioGroup on FenmeNexRadioGroup { __typename required ...egdsRadioGroup }  fragment egdsMinLengthInputValidation on EGDSMinLengthInputValidation { minLength }  fragment egdsMaxLengthInputValidation on EGDSMaxLengthInputValidation { maxLength }  fragment egdsRegexInputValidationFragment on EGDSRegexInputValidation { pattern }  fragment egdsInputValidation on EGDSInputValidation { __typename errorMessage ...egdsMinLengthInputValidation ...egdsMaxLengthInputValidation ...egdsRegexInputValidationFragment }  fragment fenmeNexTextArea on FenmeNexTextArea { errorMessage instructions isEditable label leftIcon { __typename ...icon } maxRows minRows name placeholder readOnly required rightIcon { __typename ...icon } validations { __typename ...egdsInputValidation } value }  fragment egdsCheckBox on EGDSCheckBox { description errorMessage name state required label { text } }  fragment egdsPillCommonFields on EGDSPill { accessibility icon { __typename ...icon } primary selected id disabled }  fragment egdsBasicPill on EGDSBasicPill { __typename ...egdsPillCommonFields value selectAnalytics { __typename ...clientSideAnalytics } }  fragment egdsBasicRemovablePill on EGDSBasicRemovablePill { __typename ...egdsPillCommonFields removeAnalytics { __typename ...clientSideAnalytics } }  fragment egdsBasicTriggerPill on EGDSBasicTriggerPill { __typename ...egdsPillCommonFields selectAnalytics { __typename ...clientSideAnalytics } }  fragment egdsPill on EGDSPill { __typename ...egdsBasicPill ...egdsBasicRemovablePill ...egdsBasicTriggerPill }  fragment fenmeNexMultiSelectGroup on FenmeNexMultiSelectGroup { groupName multiSelectOptions: options { __typename ...egdsCheckBox } multiSelectOptionsAsPills: pillOptions { __typename ...egdsPill } multiSelectStyle: style required selected }  fragment fenmeNexInputField on FenmeNexInputField { label value placeholder errorMessage instructions readOnly leftIcon { __typename ...icon } rightIcon { __typename ...icon } validations { __typename ...egdsInputValidation } required name }  fragment uiPrimaryButton on UIPrimaryButton { action { analytics { __typename ...clientSideAnalytics } } primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment uiSecondaryButton on UISecondaryButton { action { analytics { __typename ...clientSideAnalytics } } primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment DFNextPageAction on FenmeNexOpenNextPageAction { analytics { __typename ...clientSideAnalytics } accessibility destinationId }  fragment DFPreviousPageAction on FenmeNexOpenPreviousPageAction { analytics { __typename ...clientSideAnalytics } accessibility }  fragment DFSubmitAction on FenmeNexSubmitFormAction { analytics { __typename ...clientSideAnalytics } accessibility }  fragment fenmeNexPageFragment on FenmeNexFormPage { id title subtitle { __typename ...egdsTextWrapper } elements { __typename ...egdsErrorSummary ...fenmeNexTextListFragment ...egdsTextWrapper ...fenmeNexRadioGroup ...fenmeNexTextArea ...fenmeNexMultiSelectGroup ...fenmeNexInputField } footer { __typename ...egdsErrorSummary ...fenmeNexTextListFragment ...egdsTextWrapper } commands { __typename ...uiPrimaryButton ...uiSecondaryButton action { __typename ...DFNextPageAction ...DFPreviousPageAction ...DFSubmitAction } } commandOrientation displayConditions { conditionType expectedValue fieldId } }  fragment fenmeNexPagesFragment on FenmeNexPrompt { pages { __typename ...fenmeNexPageFragment } }"
    }
}
