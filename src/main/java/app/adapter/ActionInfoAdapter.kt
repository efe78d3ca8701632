package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import json.JsonReader
import json.JsonWriter
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import optionals.missingField

/**
 * Maps UnselectedState to and from JSON. Only accessibility is required; icon and analytics may be
 * absent or null.
 */
object ActionInfoAdapter : Adapter<SharedUiCompareHeaderQuery.UnselectedState> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.UnselectedState {
    var _accessibility: String? = null
    var _icon: SharedUiCompareHeaderQuery.UnselectedIcon? = null
    var _analytics: SharedUiCompareHeaderQuery.UnselectedAnalytics? = null
    // Reads fields until selectName gives an index outside RESPONSE_KEYS. A repeated key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _accessibility = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _icon = Adapters.nullable(Adapters.obj(QueryDefaults)).fromJson(reader,
            customScalarAdapters)
        2 -> _analytics = Adapters.nullable(Adapters.obj(AncillaryRequest)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent accessibility goes to missingField, while the nullable fields simply stay null.
    val accessibility = _accessibility ?: missingField(reader, "accessibility")
    return SharedUiCompareHeaderQuery.UnselectedState(
      accessibility = accessibility,
      icon = _icon,
      analytics = _analytics
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.UnselectedState
  ) {
    writer.name("accessibility")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.accessibility)

    writer.name("icon")
    Adapters.nullable(Adapters.obj(QueryDefaults)).toJson(writer, customScalarAdapters,
        value.icon)

    writer.name("analytics")
    Adapters.nullable(Adapters.obj(AncillaryRequest)).toJson(writer, customScalarAdapters,
        value.analytics)
  }

  /**
   * Positions here must match the branch numbers in fromJson.
   */
  val RESPONSE_KEYS = listOf(
    "accessibility", "icon", "analytics",
  )
}
