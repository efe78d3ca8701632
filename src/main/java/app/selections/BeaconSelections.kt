package app.selections

import app.content.BeaconUrlType
import com.apollographql.apollo3.api.CompiledField as FieldSelection
import optionals.GraphQLTypes
import com.apollographql.apollo3.api.CompiledSelection as Selection

object BeaconSelections {
  /**
   * Same two fields as the beacon lists in IxveLorSelections2 and
   * ImageLinkCardSelections. renderBeacons may be empty but is never null.
   */
  val beaconSelections = listOf(
    FieldSelection.Builder(
      "renderBeacons",
      GraphQLTypes.notNull(
        GraphQLTypes.list(
          GraphQLTypes.notNull(
            BeaconUrlType.type
          )
        )
      )
    ).build(),
    FieldSelection.Builder(
      "viewabilityBeacon",
      BeaconUrlType.type
    ).build()
  )

  fun getSelections(): List<Selection> = beaconSelections
}
