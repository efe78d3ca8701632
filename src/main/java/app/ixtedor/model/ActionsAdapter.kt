/*
 * Converts the Actions part of a messaging card between JSON and IxtedorMessagingCard.Actions.
 * fromJson collects __typename, then rewinds and lets InsurtechLinkListAdapter read the link list
 * from the same object. toJson handles __typename and then passes the link list to that same
 * adapter.
 */
package app.ixtedor.model

import links.InsurtechLinkList
import links.InsurtechLinkListAdapter
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.f_2
import tc.g_2

object ActionsAdapter : a_2<IxtedorMessagingCard.Actions> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: c0_2): IxtedorMessagingCard.Actions {
        var __typename: String? = null
        // Only __typename is listed, so any selectName result other than 0 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The link list fragment is read again from the start of the same object
        reader.rewind()
        val ixtedorLinkList: InsurtechLinkList = InsurtechLinkListAdapter.fromJson(reader, customScalarAdapters)

        if(__typename == null) pc.f_2.a(reader, "__typename")
        return IxtedorMessagingCard.Actions(
            __typename = __typename,
            ixtedorLinkList = ixtedorLinkList
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: c0_2, value: IxtedorMessagingCard.Actions) {
        writer.r1("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        InsurtechLinkListAdapter.toJson(writer, customScalarAdapters, value.ixtedorLinkList)
    }
}
