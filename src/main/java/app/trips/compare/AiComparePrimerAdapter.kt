package app.trips.compare

import app.trips.compare.SellaToCompareStaysSheet.AiComparePrimer
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.g_2

object AiComparePrimerAdapter : a_2<AiComparePrimer> {
  /**
   * Positions 0 to 3 select the branches below; reordering this list swaps which field gets which
   * value.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "propertyIds",
    "destinationId",
    "checkInDate",
    "checkOutDate",
  )

  override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2):
      AiComparePrimer {
    var _propertyIds: List<String>? = null
    var _destinationId: String? = null
    var _checkInDate: String? = null
    var _checkOutDate: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _propertyIds = b_2.a(b_2.a).fromJson(reader,
            customScalarAdapters)
        1 -> _destinationId = b_2.a.fromJson(reader, customScalarAdapters)
        // The dates use b_2.i rather than b_2.a and have no fallback, so an absent date stays
        // null.
        2 -> _checkInDate = b_2.i.fromJson(reader, customScalarAdapters)
        3 -> _checkOutDate = b_2.i.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AiComparePrimer(
      propertyIds = _propertyIds ?: pc.f_2.a(reader, "propertyIds"),
      destinationId = _destinationId ?: pc.f_2.a(reader, "destinationId"),
      checkInDate = _checkInDate,
      checkOutDate = _checkOutDate
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: AiComparePrimer,
  ) {
    writer.r1("propertyIds")
    b_2.a(b_2.a).toJson(writer, customScalarAdapters, value.propertyIds)
    writer.r1("destinationId")
    b_2.a.toJson(writer, customScalarAdapters, value.destinationId)
    // The date fields are emitted on every call, null or not, through the same adapter used for
    // reading.
    writer.r1("checkInDate")
    b_2.i.toJson(writer, customScalarAdapters, value.checkInDate)
    writer.r1("checkOutDate")
    b_2.i.toJson(writer, customScalarAdapters, value.checkOutDate)
  }
}
