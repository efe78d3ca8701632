package elnetra

import app.content.SubExperience

/** What the communication preferences page does when the user opens a channel's category. */
fun interface ActionHandler2 {
    fun onCategorySelected(subExperience: SubExperience)
}
