package com.ixrezo.performance.rum.listener

/**
 * The performance metrics a report can carry; [label] is the metric's key in a report's metrics
 * map (the frame, CPU and memory labels are the names Datadog's view events give them).
 */
enum class Metrics(val label: String) {
    NTTI("ntti"),
    TTIL("ttil"),
    VLT("vlt"),
    PUT("put"),
    STARTUP("startup"),
    FROZEN_FRAMES_RATE("frozen_frames_rate"),
    SLOW_FRAMES_RATE("slow_frames_rate"),
    CPU_TICKS("cpu_ticks"),
    MEMORY_USAGE("memory_usage"),
}
