package graphqltypes

/**
 * The GraphQL input AttachRecInputData: the optional input a confirmation query is narrowed by. No
 * caller sets a field of it, so it goes out as an empty object.
 */
class AttachRecInputData
