package app.content

import com.apollographql.apollo3.api.ObjectType

class ClickstreamEventType {
  companion object {
    /**
     * The clickstream event of a CCUI analytics object, as its selections name it.
     */
    val type: ObjectType = ObjectType.Builder("ClickstreamEvent").build()
  }
}
