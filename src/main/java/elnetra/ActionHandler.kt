package elnetra

import app.content.SubExperience

/** What a channel's category form does when the user turns one of its options on or off. */
fun interface ActionHandler {
    fun onOptionChanged(subExperience: SubExperience, optionId: String, selected: Boolean)
}
