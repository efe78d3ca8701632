/*
 * Converts TypenameArea to and from JSON through two required keys: __typename as a string and
 * area as a list of Area items. Both keys are written back in selectionNames order.
 */
package app.welnobex

object TypenameAreaAdapter : pc.a_2<TypenameArea> {

    val selectionNames = listOf(
        "__typename",
        "area",
    )

    override fun fromJson(reader: tc.f_2, customScalarAdapters: pc.c0_2): TypenameArea {
        var _typename: String? = null
        var _area: List<Area>? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> _typename = pc.b_2.a.fromJson(reader, customScalarAdapters)
                // Each element of area goes through AreaAdapter inside the same pair of wrapper
                // calls that toJson builds again, so reading and writing share one element shape.
                1 -> _area = pc.b_2.a(pc.b_2.c(AreaAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val typename = _typename ?: pc.f_2.a(reader, "__typename")
        // A missing area key is passed to pc.f_2.a with its name, just as __typename is.
        val area = _area ?: pc.f_2.a(reader, "area")
        return TypenameArea(
            typename = typename,
            area = area
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: pc.c0_2, value: TypenameArea) {
        writer.r1("__typename")
        pc.b_2.a.toJson(writer, customScalarAdapters, value.typename)
        writer.r1("area")
        pc.b_2.a(pc.b_2.c(AreaAdapter, true)).toJson(writer, customScalarAdapters, value.area)
    }
}
