package app.content

/** The inbox content that message previews are asked for: the messages of the room [roomId]. */
data class ContentInput(val roomId: Int)
