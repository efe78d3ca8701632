package actiondata

/** The seat selection that a content component navigates with (no file reads a field of it). */
class SeatSelectionState
