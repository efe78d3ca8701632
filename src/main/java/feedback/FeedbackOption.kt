/*
 * Holds one feedback choice: its action, optional icon, tel value, text and link.
 */
package feedback

import fragments.FeedbackAction
import fragments.Icon2
import fragments.Link

data class FeedbackOption(
  val action: FeedbackAction,
  val icon: Icon2?,
  val tel: Any?,
  val text: String,
  val url: Link?,
)
