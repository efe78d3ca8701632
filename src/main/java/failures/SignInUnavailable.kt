package failures

import errors.SignInError

/** The sign-in can't start: no client id is set up, or no screen is attached to start it from. */
class SignInUnavailable : SignInError()
