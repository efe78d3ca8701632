package failures

import errors.SignInError

/** The sign-in service turned the sign-in down as set up (a client id it doesn't know, say). */
class SignInConfigurationError(cause: Throwable) : SignInError(cause)
