package failures

import errors.SignInError

/** Starting the sign-in screen failed. */
class SignInStartFailure(cause: Throwable) : SignInError(cause)
