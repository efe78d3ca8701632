package app.activity.query

import app.content.IntType
import pc.t_2
import pc.v_2
import pc.z_2

object TravelerCountSelections {
    /**
     * Only age and count are requested for each traveler, and both use IntType.
     */
    val rootSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "age",
                v_2.b(IntType.type)
            ).c(),
            t_2.a_2(
                "count",
                v_2.b(IntType.type)
            ).c(),
        )
}
