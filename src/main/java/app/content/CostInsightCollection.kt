/*
 * Holds the schema object type CostInsightCollection in a companion-level constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CostInsightCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("CostInsightCollection").build()
  }
}
