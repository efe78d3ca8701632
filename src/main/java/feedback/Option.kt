/*
 * Pairs a FeedbackOption with the heading and placeholder for its text input.
 */
package feedback

data class Option(
  val inputHeading: String,
  val inputTextPlaceholder: String,
  val option: FeedbackOption,
)
