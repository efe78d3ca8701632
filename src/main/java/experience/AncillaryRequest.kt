package experience

/** A departure date that a cell of the flexible search offers to search next. */
data class AncillaryRequest(val day: Int, val month: Int, val year: Int)
