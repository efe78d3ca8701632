package app.base.lib.logic.signin.state;

/**
 * The places that offer sign-in; each has its own state, whether its sign-in prompt shows.
 */
public enum SignInEntryPoint {
    HOMEPAGE_SIGN_IN_MODULE
}
