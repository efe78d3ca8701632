package actions

/** An action that the price range indicator hands to its host. */
interface RangeIndicatorAction
