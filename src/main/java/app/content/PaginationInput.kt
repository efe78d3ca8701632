package app.content

/** Which page of a list is asked for: [size] items from [startingIndex] (the first page without one). */
data class PaginationInput(val size: Int, val startingIndex: Int? = null)
