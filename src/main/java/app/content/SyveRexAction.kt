/*
 * Defines union SyveRexAction over the four values passed after its name, each read when the
 * companion initializes.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class SyveRexAction {
  companion object {
    val type: UnionType = UnionType(
        "SyveRexAction",
        SyveRexHeader.type,
        SyveRexBody.type,
        SyveRexFooter.type,
        SyveRexScrollsToViewActionTag.tag
        )
  }
}
