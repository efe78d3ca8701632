/*
 * Converts ProductSignalWrapper.Data, which pairs a __typename with a WelnoBexProductSignal taken
 * from the same JSON object. fromJson scans for __typename first and then gives the whole object
 * to ProductSignalAdapter.
 */
package app.welnobex

object TypenameAdapter : pc.a_2<ProductSignalWrapper.Data> {

    val selectionNames = listOf(
        "__typename",
    )

    override fun fromJson(reader: tc.f_2, customScalarAdapters: pc.c0_2): ProductSignalWrapper.Data {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> _typename = pc.b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object.
        reader.rewind()
        val productSignal: WelnoBexProductSignal = ProductSignalAdapter.fromJson(reader, customScalarAdapters)
        // The missing-typename check runs only after ProductSignalAdapter has read the object.
        val typename: String = _typename ?: pc.f_2.a(reader, "__typename")
        return ProductSignalWrapper.Data(
            typename = typename,
            productSignal = productSignal
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: pc.c0_2, value: ProductSignalWrapper.Data) {
        writer.r1("__typename")
        pc.b_2.a.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields go into the same object right after __typename, with no key of
        // their own.
        ProductSignalAdapter.toJson(writer, customScalarAdapters, value.productSignal)
    }
}
