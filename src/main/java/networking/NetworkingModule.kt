package networking

/**
 * The host's networking for the identity (sign-in) flow; every screen's view model shares the one
 * that the flow was opened with.
 */
interface NetworkingModule
