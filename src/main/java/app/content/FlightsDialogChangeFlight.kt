/*
 * Builds an Apollo ObjectType for FlightsDialogChangeFlight that implements the interface held in
 * FlightsDialogPresentationTag.tag.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class FlightsDialogChangeFlight {

  companion object {
      val operation : ObjectType = ObjectType.Builder("FlightsDialogChangeFlight")
          .interfaces(listOf(FlightsDialogPresentationTag.tag)).build()
  }
}
