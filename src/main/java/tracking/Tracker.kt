package tracking

/** The program's analytics under the name that the design-system screens take it by. */
typealias Tracker = Tracking
