/*
 * Builds the GraphQL selection set for one question-and-answer entry: the question as an expando
 * list item, the answer as localized text, and analytics for the selected event. Each of the three
 * sub-lists pairs __typename with an inline fragment. They must be declared before selections,
 * which reads them while the object initializes.
 */
package app.activity.query

import app.content.AnalyticsType
import app.content.AnswerType
import app.content.QuestionType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import egds.ExpandoListItemSelections
import egds.LocalizedTextSelections

public object QuestionSelections {
  public val questionSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "EGDSExpandoListItem", listOf("EGDSExpandoListItem")).selections(ExpandoListItemSelections.selections).build())

  /**
   * The EGDSText fragment lists 17 concrete text types. An answer of any listed type receives
   * LocalizedTextSelections, while a text type missing from this list arrives with only __typename
   * and no text fields.
   */
  public val answerSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("EGDSText",
      listOf("EGDSBasicLocalizedText", "EGDSCardinalLocalizedText", "EGDSCompositeLocalizedText", "EGDSGraphicText",
      "EGDSHeading", "EGDSIconText", "EGDSInlineLink", "EGDSLocalizedTextTemplate", "EGDSParagraph", "EGDSPlainText",
      "EGDSSpannableText", "EGDSStandardLink", "EGDSStylizedText", "EGDSTextIconLinkListItem", "EGDSTextIconListItem",
      "EGDSTextStandardListItem", "EGDSTextWithMarkListItem")).selections(LocalizedTextSelections.selections).build())

  public val selectedEventAnalyticsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityClickstreamAnalytics", listOf("ActivityClickstreamAnalytics")).selections(ClickstreamAnalyticsSelections.selections).build())

  /**
   * All three fields are nullable, so an entry may lack its question, its answer or its analytics.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("question",
      QuestionType.type).selections(questionSelections).build(), FieldSelection.Builder("answer", AnswerType.type).selections(answerSelections).build(), FieldSelection.Builder("selectedEventAnalytics", AnalyticsType.type).selections(selectedEventAnalyticsSelections).build())
}
