/*
 * Parameters object passed through the assisted parameter mechanism for flight info modules.
 */
package app.flightinfo

import assisted.AssistedParams

class FlightInfoParams : AssistedParams
