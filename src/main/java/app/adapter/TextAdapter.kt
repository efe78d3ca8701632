package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

object TextAdapter : a_2<SharedUiCompareHeaderQuery.Name2> {
  /**
   * With a single name, 0 is the only index that reads a value. Anything else ends the loop.
   */
  val RESPONSE_NAMES: List<String> = listOf("text")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.Name2 {
    var text: String? = null
    // A plain break is enough here: the when sits directly inside this while, so break leaves the
    // loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Name2(
      text = text ?:
          pc.f_2.a(reader, "text"),
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SharedUiCompareHeaderQuery.Name2,
  ) {
    writer.r1("text")
    b_2.a.toJson(writer, customScalarAdapters, value.text)
  }
}
