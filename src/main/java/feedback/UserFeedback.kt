/*
 * Groups the feedback options with the submit action, confirmation text and survey title.
 */
package feedback

import fragments.SubmitAction

data class UserFeedback(
  val options: List<Option>,
  val submit: SubmitAction,
  val submitConfirmation: String,
  val userSurveyTitle: String,
)
