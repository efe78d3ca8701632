package app.trips.compare

import app.trips.compare.SellaToCompareStaysPrimer.Item
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.g_2

object CompareStaysPrimerAdapter : a_2<SellaToCompareStaysPrimer> {
  /**
   * Index order here must match the branches: 0 is items, 1 is tripId.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "items",
    "tripId",
  )

  override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2):
      SellaToCompareStaysPrimer {
    var _items: List<Item>? = null
    var _tripId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each list element is an Item, read by CompareStaysPrimerItemAdapter.
        0 -> _items = b_2.a(b_2.c(CompareStaysPrimerItemAdapter, true)).fromJson(reader, customScalarAdapters)
        1 -> _tripId = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; a missing one goes to pc.f_2.a with its name.
    return SellaToCompareStaysPrimer(
      items = _items ?: pc.f_2.a(reader, "items"),
      tripId = _tripId ?: pc.f_2.a(reader, "tripId")
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SellaToCompareStaysPrimer,
  ) {
    writer.r1("items")
    b_2.a(b_2.c(CompareStaysPrimerItemAdapter, true)).toJson(writer,
        customScalarAdapters, value.items)
    writer.r1("tripId")
    b_2.a.toJson(writer, customScalarAdapters, value.tripId)
  }
}
