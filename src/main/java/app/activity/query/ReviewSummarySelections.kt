/*
 * Builds the GraphQL selection set for an activity's review summary: average score, optional
 * disclaimer and comments dialogs, rating badge, superlative text and a section reference. Object
 * fields go through __typename plus an inline fragment for one concrete type, reusing
 * design-system text and badge selections and local dialog selections. sectionRef is fetched as a
 * plain field with no sub-selection. The sub-lists must precede selections, which reads them
 * during object initialization.
 */
package app.activity.query

import app.content.ActivityDisclaimerDialogType
import app.content.AnswerType
import app.content.BannerMessageCtaType
import app.content.ReviewCommentsDialogType
import app.content.ReviewRatingBadgeType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import egds.LocalizedTextSelections
import egds.StandardBadgeSelections
import egds.StylizedTextSelections

public object ReviewSummarySelections {
  /**
   * This uses the same 17-type EGDSText fragment as QuestionSelections.answerSelections, kept here
   * as a separate list. A score whose concrete type isn't listed arrives with only __typename.
   */
  public val averageScoreSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("EGDSText",
      listOf("EGDSBasicLocalizedText", "EGDSCardinalLocalizedText", "EGDSCompositeLocalizedText", "EGDSGraphicText",
      "EGDSHeading", "EGDSIconText", "EGDSInlineLink", "EGDSLocalizedTextTemplate", "EGDSParagraph", "EGDSPlainText",
      "EGDSSpannableText", "EGDSStandardLink", "EGDSStylizedText", "EGDSTextIconLinkListItem", "EGDSTextIconListItem",
      "EGDSTextStandardListItem", "EGDSTextWithMarkListItem")).selections(LocalizedTextSelections.selections).build())

  public val disclaimerSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityDisclaimerDialog", listOf("ActivityDisclaimerDialog")).selections(DisclaimerDialogSelections.selections).build())

  public val reviewRatingBadgeSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("EGDSStandardBadge",
      listOf("EGDSStandardBadge")).selections(StandardBadgeSelections.selections).build())

  /**
   * These fields apply only when the reviewSuperlative value is an EGDSStylizedText; any other
   * concrete type gets just __typename.
   */
  public val reviewSuperlativeSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("EGDSStylizedText",
      listOf("EGDSStylizedText")).selections(StylizedTextSelections.selections).build())

  public val reviewCommentsDialogSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityReviewCommentsDialog", listOf("ActivityReviewCommentsDialog")).selections(ReviewCommentsDialogSelections.selections).build())

  /**
   * averageScore is the only non-null field. All others, including sectionRef, may be absent, so
   * code reading this must handle a summary that carries only a score.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("averageScore",
      GraphQLTypes.nonNull(AnswerType.type)).selections(averageScoreSelections).build(),
      FieldSelection.Builder("disclaimer", ActivityDisclaimerDialogType.type).selections(disclaimerSelections).build(),
      FieldSelection.Builder("sectionRef", TitleSource.type).build(), FieldSelection.Builder("reviewRatingBadge",
      ReviewRatingBadgeType.type).selections(reviewRatingBadgeSelections).build(),
      FieldSelection.Builder("reviewSuperlative", BannerMessageCtaType.type).selections(reviewSuperlativeSelections).build(),
      FieldSelection.Builder("reviewCommentsDialog", ReviewCommentsDialogType.type).selections(reviewCommentsDialogSelections).build())
}
