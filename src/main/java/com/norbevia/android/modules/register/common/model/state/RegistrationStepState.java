package com.norbevia.android.modules.register.common.model.state;

/**
 * The state of a registration step's screen, made when the step starts. The step keeps nothing in
 * it.
 */
public class RegistrationStepState {
}
