package cards

/**
 * How a module list draws its cards. No caller in the build reads a member of it; the list
 * hands it to its content as it is.
 */
class CardsProperties
