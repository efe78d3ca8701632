package app.trips.compare

import app.trips.compare.SellaToCompareStaysSheet.Primer
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.g_2

object PrimerAdapter : a_2<Primer> {
  /**
   * Just __typename; items and tripId are read by CompareStaysPrimerAdapter after the rewind.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2): Primer {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The primer fields sit in the same object, so it is read again from the start.
    reader.rewind()
    val sellaToCompareStaysPrimer = CompareStaysPrimerAdapter.fromJson(reader, customScalarAdapters)
    return Primer(
      __typename = _typename ?: pc.f_2.a(reader, "__typename"),
      sellaToCompareStaysPrimer = sellaToCompareStaysPrimer
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: Primer,
  ) {
    writer.r1("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Writes items and tripId into this same object after __typename, not under a nested key.
    CompareStaysPrimerAdapter.toJson(writer, customScalarAdapters, value.sellaToCompareStaysPrimer)
  }
}
