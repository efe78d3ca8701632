package modules

/**
 * How a module list draws each module. No caller in the build reads a member of it; the list
 * hands it to its content as it is.
 */
class ModuleProperties
