package traveler

/** Notes shown with a deals traveler selection. */
object TravelerNotes {
    /** One note's text. */
    data class Note(val text: String)
}
