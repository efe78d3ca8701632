package deals

/**
 * The deals search form's data, as a gallery load hands it on when it succeeds (no caller reads a
 * member of it).
 */
class DealsSearchFormData
