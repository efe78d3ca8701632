package app.content

/**
 * The entry point that the AI agent's banner is asked for. No caller sets or reads a field of it,
 * so it goes out as an empty object.
 */
class AiAgentEntryPointContextInput
