/*
 * Describes, as nested Apollo compiled selections, the shape of the activityInfo field read for
 * activity details: card badges, an overview block (heading, subheadings, price, reviews, contents
 * and location) and a details payload leaf. Each val holds one level of the tree and is passed to
 * its parent through .selections(), so the tree is built bottom-up, and activityInfoSelections is
 * the root that getSelections returns. Kotlin initializes an object's properties in declaration
 * order, so every list must be declared after the lists it nests; otherwise the parent would
 * capture null during initialization. Polymorphic levels pair a __typename field with a
 * type-conditioned fragment whose fields come from another selections holder.
 */
package activity.query2

import app.activity.query.ActivityCardBadgesSelections
import app.activity.query.ActivityDisclaimerDialogSelections
import app.activity.query.ActivityLocationMapDialogSelections
import app.activity.query.ActivityReviewCommentsDialogSelections
import app.activity.query.ReviewSummarySelections
import app.content.ActivityDisclaimerDialogType
import app.content.ActivityInfoObject
import app.content.CardBadgesObject
import app.content.CompactTripItem
import app.content.CustomScalarTypes
import app.content.DetailsPayloadObject
import app.content.FlightsQueries
import app.content.HeadingObject
import app.content.LocalizedTextObject
import app.content.LocationObject
import app.content.MapObject
import app.content.OverviewObject
import app.content.PriceDisplayObject
import app.content.PriceLockupObject
import app.content.ReviewCommentsDialogObject
import app.content.ReviewSummaryObject
import app.content.TitleSource
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import egds.EGDSTextSelections
import egds.ModuleTelemetry
import egds.PostAncillaryViewModel
import sections.CardSectionContentSelections

/**
 * Compiled selections of the `activityInfo` query field with the activity details.
 */
object ActivityDetailsFields {
    /**
     * Union-style level: __typename is read first, and the fragment's fields apply only when that
     * typename is in the fragment's possible-type list, here just ActivityCardBadges; any other
     * typename leaves only __typename.
     */
    val cardBadgesTypenameSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityCardBadges", listOf("ActivityCardBadges"))
                .selections(ActivityCardBadgesSelections.getSelections())
                .build(),
        )
    /**
     * Wraps the badge level under the nullable cardBadges field, which becomes the only child of
     * the non-null activity field in activityOverviewSelections.
     */
    val cardBadgesSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("cardBadges", CardBadgesObject.type)
                .selections(cardBadgesTypenameSelections)
                .build(),
        )
    /**
     * Heading level for overview.heading; its fields come from ModuleTelemetry.getSelections(), so
     * a change in that holder changes what is read for the heading.
     */
    val headingSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("EGDSHeading", listOf("EGDSHeading"))
                .selections(ModuleTelemetry.getSelections())
                .build(),
        )
    /**
     * Text level used for every subHeading item: one fragment lists 17 possible types, so a
     * __typename of EGDSParagraph or EGDSPlainText, for example, pulls in the EGDSTextSelections
     * fields, while a typename outside the list yields only __typename. A text type missing from
     * this list gets none of those fields.
     */
    val localizedTextSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("EGDSText", listOf("EGDSBasicLocalizedText", "EGDSCardinalLocalizedText", "EGDSCompositeLocalizedText", "EGDSGraphicText", "EGDSHeading", "EGDSIconText", "EGDSInlineLink", "EGDSLocalizedTextTemplate", "EGDSParagraph", "EGDSPlainText", "EGDSSpannableText", "EGDSStandardLink", "EGDSStylizedText", "EGDSTextIconLinkListItem", "EGDSTextIconListItem", "EGDSTextStandardListItem", "EGDSTextWithMarkListItem"))
                .selections(EGDSTextSelections.getSelections())
                .build(),
        )
    /**
     * Price lockup level; the fields come from PostAncillaryViewModel.getSelections() and apply
     * only to EGDSPriceLockup objects.
     */
    val priceLockupSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("EGDSPriceLockup", listOf("EGDSPriceLockup"))
                .selections(PostAncillaryViewModel.getSelections())
                .build(),
        )
    /**
     * Disclaimer dialog level, used only under priceDisplay.disclaimer.
     */
    val disclaimerSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityDisclaimerDialog", listOf("ActivityDisclaimerDialog"))
                .selections(ActivityDisclaimerDialogSelections.getSelections())
                .build(),
        )
    /**
     * Both children of priceDisplay are nullable, so either can be absent while the other is still
     * read; priceDisplay itself is also nullable in overviewSelections.
     */
    val priceDisplaySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("priceLockup", PriceLockupObject.type)
                .selections(priceLockupSelections)
                .build(),
            CompiledField.Builder("disclaimer", ActivityDisclaimerDialogType.type)
                .selections(disclaimerSelections)
                .build(),
        )
    /**
     * Dialog level one step below the review summary; it is reached only through
     * reviewSummarySelections.
     */
    val reviewCommentsDialogSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityReviewCommentsDialog", listOf("ActivityReviewCommentsDialog"))
                .selections(ActivityReviewCommentsDialogSelections.getSelections())
                .build(),
        )
    /**
     * Mixes a typed fragment with a plain field: reviewCommentsDialog is selected on every
     * reviewSummary object whatever its __typename, while the ActivityReviewsSummary fragment
     * fields apply only when the typename matches.
     */
    val reviewSummarySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityReviewsSummary", listOf("ActivityReviewsSummary"))
                .selections(ReviewSummarySelections.getSelections())
                .build(),
            CompiledField.Builder("reviewCommentsDialog", ReviewCommentsDialogObject.type)
                .selections(reviewCommentsDialogSelections)
                .build(),
        )
    /**
     * Selections for overview.contents; cardSectionContentItemSelections below holds the same
     * typename-plus-fragment structure but is a separate list used under location.contents, so
     * changing one does not change the other.
     */
    val cardSectionContentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityCardSectionContent", listOf("ActivityCardSectionContent"))
                .selections(CardSectionContentSelections.getSelections())
                .build(),
        )
    /**
     * Used for each element of location.contents, which is declared as a non-null list of non-null
     * items, so every element is read through these selections.
     */
    val cardSectionContentItemSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityCardSectionContent", listOf("ActivityCardSectionContent"))
                .selections(CardSectionContentSelections.getSelections())
                .build(),
        )
    /**
     * Map dialog level for location.map; only ActivityLocationMapDialog objects get the fragment's
     * fields.
     */
    val locationMapDialogSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityLocationMapDialog", listOf("ActivityLocationMapDialog"))
                .selections(ActivityLocationMapDialogSelections.getSelections())
                .build(),
        )
    /**
     * contents is declared as a non-null list of non-null items and map as non-null; only the
     * enclosing location field is nullable, so when location is null neither child is read.
     */
    val locationSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "contents",
                    CompactTripItem.type.notNull().list().notNull(),
                )
                .selections(cardSectionContentItemSelections)
                .build(),
            CompiledField.Builder("map", MapObject.type.notNull())
                .selections(locationMapDialogSelections)
                .build(),
        )
    /**
     * Overview level: heading and contents are non-null, subHeading is a nullable list of non-null
     * texts, and priceDisplay, reviewSummary and location are nullable. Here contents is a single
     * object, unlike the list under location.contents.
     */
    val overviewSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("heading", HeadingObject.type.notNull())
                .selections(headingSelections)
                .build(),
            CompiledField.Builder("subHeading", LocalizedTextObject.type.notNull().list())
                .selections(localizedTextSelections)
                .build(),
            CompiledField.Builder("priceDisplay", PriceDisplayObject.type)
                .selections(priceDisplaySelections)
                .build(),
            CompiledField.Builder("reviewSummary", ReviewSummaryObject.type)
                .selections(reviewSummarySelections)
                .build(),
            CompiledField.Builder("contents", CompactTripItem.type.notNull())
                .selections(cardSectionContentSelections)
                .build(),
            CompiledField.Builder("location", LocationObject.type)
                .selections(locationSelections)
                .build(),
        )
    /**
     * detailsPayload is a non-null leaf with no sub-selections.
     */
    val detailsPayloadSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("detailsPayload", TitleSource.type.notNull())
                .build(),
        )
    /**
     * Direct children of activityInfo: the non-null activity field carries only the card badges,
     * overview is nullable, and uisPayload wraps the detailsPayload leaf.
     */
    val activityOverviewSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("activity", FlightsQueries.type.notNull())
                .selections(cardBadgesSelections)
                .build(),
            CompiledField.Builder("overview", OverviewObject.type)
                .selections(overviewSelections)
                .build(),
            CompiledField.Builder("uisPayload", DetailsPayloadObject.type.notNull())
                .selections(detailsPayloadSelections)
                .build(),
        )
    /**
     * Root field: each argument binds an activityInfo argument definition to the operation
     * variable of the given name, so its value comes from the variables at execution time. Unlike
     * the location, recommendations and image gallery roots, this one also passes
     * detailsViewOptions.
     */
    val activityInfoSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "activityInfo",
                    ActivityInfoObject.type.notNull(),
                )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoActivityId)
                            .value(CompiledVariable("activityId"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoContext)
                            .value(CompiledVariable("context"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoDateRange)
                            .value(CompiledVariable("dateRange"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoDestination)
                            .value(CompiledVariable("destination"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoDetailsViewOptions)
                            .value(CompiledVariable("detailsViewOptions"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoShoppingPath)
                            .value(CompiledVariable("shoppingPath"))
                            .build(),
                    )
                )
                .selections(activityOverviewSelections)
                .build(),
        )

    /**
     * Returns the same root list on every call; it is built once, when the object is first
     * accessed.
     */
    fun getSelections() = activityInfoSelections
}
