package app.ixtedor.model

import pc.a_2
import pc.b_2
import pc.c0_2
import tc.f_2
import tc.g_2

object IxtedorDomainInfoAdapter : a_2<IxtedorDomainInfo> {
    val RESPONSE_NAMES = listOf("name", "refId")

    override fun fromJson(reader: f_2, customScalarAdapters: c0_2): IxtedorDomainInfo {
        var name: String? = null
        var refId: String? = null

        // The loop ends at the first index other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = b_2.a.fromJson(reader, customScalarAdapters)
                1 -> refId = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // pc.f_2.a must not return, since the non-null constructor arguments below depend on it.
        if (name == null) pc.f_2.a(reader, "name")
        if (refId == null) pc.f_2.a(reader, "refId")

        return IxtedorDomainInfo(
            name = name,
            refId = refId
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: c0_2,
        value: IxtedorDomainInfo
    ) {
        // Fields are written in the same order as RESPONSE_NAMES.
        writer.r1("name")
        b_2.a.toJson(writer, customScalarAdapters, value.name)

        writer.r1("refId")
        b_2.a.toJson(writer, customScalarAdapters, value.refId)
    }
}
