package app.trips.compare

import app.trips.compare.SellaToCompareStaysSheet.ToolbarContainer
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.g_2

object ToolbarContainerAdapter : a_2<ToolbarContainer> {
  /**
   * Only __typename is picked here; SellaToCompareStaysSheetToolbarContainerAdapter reads the rest
   * from the rewound object.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2):
      ToolbarContainer {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The toolbar container fields sit in the same object, so it is read again from the start.
    reader.rewind()
    // Its result fills the PriceSummaryAction-typed field, so the two types must agree.
    val sellaToCompareStaysSheetToolbarContainer = SellaToCompareStaysSheetToolbarContainerAdapter.fromJson(reader,
        customScalarAdapters)
    return ToolbarContainer(
      __typename = _typename ?: pc.f_2.a(reader, "__typename"),
      sellaToCompareStaysSheetToolbarContainer = sellaToCompareStaysSheetToolbarContainer
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: ToolbarContainer,
  ) {
    writer.r1("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Its fields land in this same object after __typename.
    SellaToCompareStaysSheetToolbarContainerAdapter.toJson(writer, customScalarAdapters,
        value.sellaToCompareStaysSheetToolbarContainer)
  }
}
