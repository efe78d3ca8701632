/*
 * Describes a single poiTile field whose sub-list is a "__typename" entry plus one
 * "ActivityPoiTile" block filled from ActivityPoiTileSelections.rootSelections. poiTileSelections
 * is declared first so that rootSelections reads it already initialized.
 */
package app.activity.query

import app.content.PoiTileType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ActivityPoiSelections {
    val poiTileSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityPoiTile",
                listOf("ActivityPoiTile")
            ).c(ActivityPoiTileSelections.rootSelections).a(),
        )

    val rootSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "poiTile",
                v_2.b(PoiTileType.type)
            ).e(poiTileSelections).c(),
        )
}
