package session

object SessionIdParser {
    // Reads the last dash-separated segment as an unsigned hex number; 0 when missing or not hex.
    fun parseSessionId(sessionId: String): Long {
        // Values above Long.MAX_VALUE wrap negative, e.g. "ab-ff" gives 255, "x-ffffffffffffffff"
        // gives -1.
        return sessionId.split('-').lastOrNull()?.toULongOrNull(16)?.toLong() ?: 0L
    }
}
