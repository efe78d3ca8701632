/*
 * Builds the GraphQL selection set for trip-related controls: three button fields and three
 * click-action fields for adding, removing and updating an offer in a trip. Each sub-list pairs
 * __typename with an inline fragment on one concrete type. The six sub-lists are declared ahead of
 * selections so they exist when it is built.
 */
package app.activity.query

import app.content.AddToTripActionType
import app.content.RemoveFromTripActionType
import app.content.TitleSource
import app.content.TripMutation
import app.content.UpdateTripActionType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import common.PrimaryButtonSelections
import common.TertiaryButtonSelections

public object TripActionSelections {
  /**
   * addToTrip and updateTrip both select a UIPrimaryButton with PrimaryButtonSelections, whereas
   * removeFromTrip selects a UITertiaryButton. A change to PrimaryButtonSelections therefore
   * affects both the add and the update buttons.
   */
  public val addToTripSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("UIPrimaryButton",
      listOf("UIPrimaryButton")).selections(PrimaryButtonSelections.selections).build())

  public val removeFromTripSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("UITertiaryButton",
      listOf("UITertiaryButton")).selections(TertiaryButtonSelections.selections).build())

  public val updateTripSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("UIPrimaryButton",
      listOf("UIPrimaryButton")).selections(PrimaryButtonSelections.selections).build())

  /**
   * Each action fragment matches only its one concrete click-action type, so an action of any
   * other type carries just __typename.
   */
  public val addToTripActionSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityAddOfferToTripClickAction", listOf("ActivityAddOfferToTripClickAction")).selections(AddOfferToTripSelections.selections).build())

  public val removeFromTripActionSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityRemoveOffersFromTripClickAction", listOf("ActivityRemoveOffersFromTripClickAction")).selections(RemoveOffersFromTripSelections.selections).build())

  public val updateTripActionSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityUpdateOfferInTripClickAction", listOf("ActivityUpdateOfferInTripClickAction")).selections(ActivityUpdateOfferInTripSelections.selections).build())

  /**
   * None of the six fields is non-null, so a response can hold any subset of them. The first three
   * share TripMutation.type but differ in which button fragment they select.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("addToTrip", TripMutation.type).selections(addToTripSelections).build(),
      FieldSelection.Builder("removeFromTrip", TripMutation.type).selections(removeFromTripSelections).build(),
      FieldSelection.Builder("updateTrip", TripMutation.type).selections(updateTripSelections).build(),
      FieldSelection.Builder("addToTripAction", AddToTripActionType.type).selections(addToTripActionSelections).build(),
      FieldSelection.Builder("removeFromTripAction", RemoveFromTripActionType.type).selections(removeFromTripActionSelections).build(),
      FieldSelection.Builder("updateTripAction", UpdateTripActionType.type).selections(updateTripActionSelections).build())
}
