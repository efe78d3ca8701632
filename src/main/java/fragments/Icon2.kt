package fragments

/** A design-system icon by its [id], with the [description] read to screen readers. */
data class Icon2(val id: String, val description: String?)
