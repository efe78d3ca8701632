/*
 * Holds a ValidateOKCCSessionRepository and declares no methods of its own.
 */
package app.checkout

import repository.ValidateOKCCSessionRepository

class ValidateOKCCSessionUseCase(private val validateOKCCSessionRepository: ValidateOKCCSessionRepository)
