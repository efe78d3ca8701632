package app.content

/**
 * One step of a step indicator, as the stepper's events carry it (no caller reads a member of it).
 */
class StepItem
