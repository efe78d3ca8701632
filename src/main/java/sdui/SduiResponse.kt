package sdui

/**
 * A server-driven UI response: the page's [data], which its analytics handler reads at page load.
 */
data class SduiResponse<T>(val data: T)
