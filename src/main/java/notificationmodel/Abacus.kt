package notificationmodel

/**
 * One experiment of a context input's Abacus list; no caller in the build reads its fields.
 */
class Abacus
