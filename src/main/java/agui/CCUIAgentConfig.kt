package agui

/**
 * What a [CCUIAgent] sends with each run: its HTTP [headers].
 */
class CCUIAgentConfig {
    var headers: Map<String, String> = emptyMap()
}
