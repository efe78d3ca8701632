/*
 * Reads and writes one compared property of the compare header's GraphQL response, with nested
 * objects handed to their own adapters. The price, badge, selection action, selected state and
 * analytics adapters are the nested objects in this file; image, name, the icons and the
 * unselected state go to LinkAdapter, TextAdapter, IconUnionAdapter, TokenDetailsCopyAdapter and
 * ActionInfoAdapter. Each fromJson fills nullable locals in a name-matching loop, then builds the
 * object and fails through missingField on any required field still null. Each toJson writes the
 * same names in RESPONSE_NAMES order with no enclosing braces, which the obj() wrapper around each
 * nested adapter adds.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * One compared property (HeaderAdapter's "properties"): image (LinkAdapter), name (TextAdapter),
 * price, the optional badge (its graphic by IconUnionAdapter) and the selection action, whose
 * states read their icons with TokenDetailsCopyAdapter and SessionDetailsAdapter.
 */
object Tracking : Adapter<SharedUiCompareHeaderQuery.Property> {
  /**
   * A name's index in this list is its case number in fromJson's when, so reordering or inserting
   * a name shifts every case after it and both must change together.
   */
  val RESPONSE_NAMES: List<String> = listOf("propertyId", "selected", "image", "name", "price",
      "badge", "changeSelectionAction")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Property {
    // Every local starts null so that after the loop null marks a field the response lacked;
    // selected is a nullable Boolean for the same reason, since a false must still count as
    // present.
    var propertyId: String? = null
    var selected: Boolean? = null
    var image: SharedUiCompareHeaderQuery.Image? = null
    var name: SharedUiCompareHeaderQuery.Name? = null
    var price: SharedUiCompareHeaderQuery.Price? = null
    var badge: SharedUiCompareHeaderQuery.Badge? = null
    var changeSelectionAction: SharedUiCompareHeaderQuery.ChangeSelectionAction? = null
    // Names may arrive in any order, and a name seen twice keeps its last value; any selectName
    // result outside 0 to 6 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> propertyId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> image = LinkAdapter.obj().fromJson(reader, customScalarAdapters)
        3 -> name = TextAdapter.obj().fromJson(reader, customScalarAdapters)
        4 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
        // Only badge goes through nullable(), so a JSON null badge is accepted and kept, the same
        // as a badge left out.
        5 -> badge = BadgeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> changeSelectionAction =
            ChangeSelectionActionAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without price throws here through missingField naming "price", while one without
    // badge still builds a Property whose badge is null.
    return SharedUiCompareHeaderQuery.Property(
      propertyId = propertyId ?: missingField(reader, "propertyId"),
      selected = selected ?: missingField(reader, "selected"),
      image = image ?: missingField(reader, "image"),
      name = name ?: missingField(reader, "name"),
      price = price ?: missingField(reader, "price"),
      badge = badge,
      changeSelectionAction = changeSelectionAction ?: missingField(reader, "changeSelectionAction"),
    )
  }

  /**
   * Writes all seven names, badge as a JSON null when absent; the caller opens and closes the
   * object around them.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Property,
  ) {
    writer.name("propertyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.propertyId)
    writer.name("selected")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    writer.name("image")
    LinkAdapter.obj().toJson(writer, customScalarAdapters, value.image)
    writer.name("name")
    TextAdapter.obj().toJson(writer, customScalarAdapters, value.name)
    writer.name("price")
    PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
    writer.name("badge")
    BadgeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.badge)
    writer.name("changeSelectionAction")
    ChangeSelectionActionAdapter.obj().toJson(writer, customScalarAdapters,
        value.changeSelectionAction)
  }

  // lockupPrice and strikeThroughPrice may be null; the other three are required.
  object PriceAdapter : Adapter<SharedUiCompareHeaderQuery.Price> {
    /**
     * Indices 0 and 1 are the two nullable strings, and the three names after them are required.
     */
    val RESPONSE_NAMES: List<String> = listOf("lockupPrice", "strikeThroughPrice",
        "accessibilityPrice", "isPointsFirst", "isStrikeThroughFirst")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SharedUiCompareHeaderQuery.Price {
      var lockupPrice: String? = null
      var strikeThroughPrice: String? = null
      var accessibilityPrice: String? = null
      var isPointsFirst: Boolean? = null
      var isStrikeThroughFirst: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter lets a JSON null through, so after the loop a lockupPrice sent
          // as null and one left out look the same.
          0 -> lockupPrice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> strikeThroughPrice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> accessibilityPrice = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isPointsFirst = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isStrikeThroughFirst = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With both display prices null and the other three present, this builds a Price with null
      // lockupPrice and strikeThroughPrice; drop isPointsFirst instead and missingField throws.
      return SharedUiCompareHeaderQuery.Price(
        lockupPrice = lockupPrice,
        strikeThroughPrice = strikeThroughPrice,
        accessibilityPrice = accessibilityPrice ?: missingField(reader, "accessibilityPrice"),
        isPointsFirst = isPointsFirst ?: missingField(reader, "isPointsFirst"),
        isStrikeThroughFirst = isStrikeThroughFirst ?: missingField(reader, "isStrikeThroughFirst"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SharedUiCompareHeaderQuery.Price,
    ) {
      // Nulls are written as JSON nulls rather than skipped, so all five names always appear in
      // the output.
      writer.name("lockupPrice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lockupPrice)
      writer.name("strikeThroughPrice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.strikeThroughPrice)
      writer.name("accessibilityPrice")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessibilityPrice)
      writer.name("isPointsFirst")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPointsFirst)
      writer.name("isStrikeThroughFirst")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isStrikeThroughFirst)
    }
  }

  // Both the text and the graphic may be null.
  object BadgeAdapter : Adapter<SharedUiCompareHeaderQuery.Badge> {
    val RESPONSE_NAMES: List<String> = listOf("text", "graphic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SharedUiCompareHeaderQuery.Badge {
      var text: String? = null
      var graphic: SharedUiCompareHeaderQuery.Graphic? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the graphic object before IconUnionAdapter reads it, so that adapter
          // may read its fields out of order; nullable() sits outside obj so a JSON null graphic
          // never reaches the object reader.
          1 -> graphic = IconUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is required here: even an empty badge object builds a Badge with text and graphic
      // both null.
      return SharedUiCompareHeaderQuery.Badge(text = text, graphic = graphic)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SharedUiCompareHeaderQuery.Badge,
    ) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("graphic")
      IconUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.graphic)
    }
  }

  // The selected state here; the unselected state is ActionInfoAdapter's.
  object ChangeSelectionActionAdapter : Adapter<SharedUiCompareHeaderQuery.ChangeSelectionAction> {
    val RESPONSE_NAMES: List<String> = listOf("selectedState", "unselectedState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SharedUiCompareHeaderQuery.ChangeSelectionAction {
      var selectedState: SharedUiCompareHeaderQuery.SelectedState? = null
      var unselectedState: SharedUiCompareHeaderQuery.UnselectedState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The two states map to different types, SelectedState and UnselectedState, and so are
          // read by different adapters.
          0 -> selectedState = SelectedStateAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> unselectedState = ActionInfoAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both states are required, so every ChangeSelectionAction built here has both; a response
      // lacking either throws through missingField.
      return SharedUiCompareHeaderQuery.ChangeSelectionAction(
        selectedState = selectedState ?: missingField(reader, "selectedState"),
        unselectedState = unselectedState ?: missingField(reader, "unselectedState"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SharedUiCompareHeaderQuery.ChangeSelectionAction,
    ) {
      writer.name("selectedState")
      SelectedStateAdapter.obj().toJson(writer, customScalarAdapters, value.selectedState)
      writer.name("unselectedState")
      ActionInfoAdapter.obj().toJson(writer, customScalarAdapters, value.unselectedState)
    }
  }

  /**
   * Reads the selected state: accessibility is required, while icon and analytics are optional and
   * go through nullable().
   */
  object SelectedStateAdapter : Adapter<SharedUiCompareHeaderQuery.SelectedState> {
    val RESPONSE_NAMES: List<String> = listOf("accessibility", "icon", "analytics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SharedUiCompareHeaderQuery.SelectedState {
      var accessibility: String? = null
      var icon: SharedUiCompareHeaderQuery.Icon2? = null
      var analytics: SharedUiCompareHeaderQuery.Analytics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessibility = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent icon or analytics is kept as null instead of failing, unlike a
          // missing accessibility.
          1 -> icon = TokenDetailsCopyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> analytics = AnalyticsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SharedUiCompareHeaderQuery.SelectedState(
        accessibility = accessibility ?: missingField(reader, "accessibility"),
        icon = icon,
        analytics = analytics,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SharedUiCompareHeaderQuery.SelectedState,
    ) {
      writer.name("accessibility")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessibility)
      writer.name("icon")
      TokenDetailsCopyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("analytics")
      AnalyticsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.analytics)
    }
  }

  // The selected state's analytics: one required clickstreamEvent, read by EventDataAdapter.
  object AnalyticsAdapter : Adapter<SharedUiCompareHeaderQuery.Analytics> {
    val RESPONSE_NAMES: List<String> = listOf("clickstreamEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SharedUiCompareHeaderQuery.Analytics {
      var clickstreamEvent: SharedUiCompareHeaderQuery.ClickstreamEvent2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> clickstreamEvent = EventDataAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Analytics itself is optional in SelectedState, yet an analytics object sent without
      // clickstreamEvent fails the whole parse here; only a null or absent analytics is accepted.
      return SharedUiCompareHeaderQuery.Analytics(
        clickstreamEvent = clickstreamEvent ?: missingField(reader, "clickstreamEvent"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SharedUiCompareHeaderQuery.Analytics,
    ) {
      // Written without enclosing braces, as the obj() wrapper in SelectedStateAdapter adds them.
      writer.name("clickstreamEvent")
      EventDataAdapter.obj().toJson(writer, customScalarAdapters, value.clickstreamEvent)
    }
  }
}
