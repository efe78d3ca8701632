package composables

import inbox.CommCenterButton
import textstyle.TextAlignment

/** The heading as a text to draw (empty when it has no text). */
fun CommCenterButton.Heading.toTextModel(textAlign: TextAlignment): TextModel = TextModel(text.orEmpty(), textAlign)
