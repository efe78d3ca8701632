package app.trips.compare

import pc.a_2
import pc.b_2
import pc.c0_2
import tc.g_2

object CompareStaysPaginationAdapter : a_2<SellaToCompareStaysPagination> {
  /**
   * Each name's index here is its branch number in fromJson, so keep the two in step.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "itemIds",
  )

  override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2):
      SellaToCompareStaysPagination {
    var _itemIds: List<String>? = null

    // Any other selectName result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _itemIds = b_2.a(b_2.a).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SellaToCompareStaysPagination(
      itemIds = _itemIds ?: pc.f_2.a(reader, "itemIds")
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SellaToCompareStaysPagination,
  ) {
    writer.r1("itemIds")
    b_2.a(b_2.a).toJson(writer, customScalarAdapters, value.itemIds)
  }
}
