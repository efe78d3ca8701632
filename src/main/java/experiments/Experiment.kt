package experiments

/** Experiments of the sponsored content, by their id. */
enum class Experiment(val id: String) {
    IxveLorROKTTrackingConsolidation("IxveLorROKTTrackingConsolidation"),
}
