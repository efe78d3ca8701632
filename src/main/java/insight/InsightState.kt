package insight

/** The price insight shown beside the price alerts bell; callers read no member of it. */
class InsightState
