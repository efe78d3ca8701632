package traveler

/** The children of a deals traveler selection: each child's age. */
data class DashboardViewModel(val ages: List<Int>)
