package app.content

import com.apollographql.apollo3.api.ObjectType

class BeaconUrlType {
  companion object {
    /**
     * A tracking beacon's URL, as the sponsored content's beacon lists name it.
     */
    val type: ObjectType = ObjectType.Builder("BeaconUrl").build()
  }
}
