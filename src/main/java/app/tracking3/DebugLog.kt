/*
 * Forwards debug messages unchanged to the shared `Logger2` logger.
 */
package app.tracking3

import logging.Logger2

fun log(message: String) {
    Logger2.log(message)
}
