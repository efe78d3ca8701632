package social

/**
 * The host's social sign-in for the identity flow; every screen's view model shares the one that
 * the flow was opened with.
 */
interface SocialModule
