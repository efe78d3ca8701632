package app.trips.compare

import app.trips.compare.SellaToCompareStaysPrimer.Item
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.g_2

object CompareStaysPrimerItemAdapter : a_2<Item> {
  /**
   * Only __typename is selected here; every other field is left to the pagination adapter after
   * the rewind.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2):
      Item {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The pagination fields sit in the same object, so it is read again from the start.
    reader.rewind()
    val sellaToCompareStaysPagination = CompareStaysPaginationAdapter.fromJson(reader, customScalarAdapters)
    return Item(
      __typename = _typename ?: pc.f_2.a(reader, "__typename"),
      sellaToCompareStaysPagination = sellaToCompareStaysPagination
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: Item,
  ) {
    writer.r1("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Pagination fields go into this same object right after __typename, with no key of their own.
    CompareStaysPaginationAdapter.toJson(writer, customScalarAdapters, value.sellaToCompareStaysPagination)
  }
}
