package collection.discovery

/**
 * The style that a page hands its collection discovery module. No caller in the build reads a member
 * of it; the module hands it to its content as it is.
 */
class TripViewModel
