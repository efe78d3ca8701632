package failures

import errors.SignInError

/** The sign-in service answered with an error. */
class SignInApiError(cause: Throwable) : SignInError(cause)
