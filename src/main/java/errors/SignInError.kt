package errors

/** Why a sign-in with an outside account did not finish; [cause] is the failure under it, if any. */
abstract class SignInError(cause: Throwable? = null) : Exception(cause)
