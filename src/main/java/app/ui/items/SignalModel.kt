package app.ui.items

/**
 * The signal model that a SignalProvider holds.
 */
interface SignalModel
