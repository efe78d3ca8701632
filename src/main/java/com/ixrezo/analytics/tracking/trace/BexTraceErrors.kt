package com.ixrezo.analytics.tracking.trace

/** Records [message] as the trace's error; the trace goes on. */
fun BexTrace.addError(message: String) {
    putAttribute("error", message)
}

/** Records [message] as the trace's error and stops the trace. */
fun BexTrace.stopWithError(message: String) {
    addError(message)
    stop()
}
