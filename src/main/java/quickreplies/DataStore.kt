package quickreplies

/** The AI agent's quick replies as the server gives them: rows of pill groups. */
data class DataStore(val data: Data) {
    data class Data(val content: Content)

    data class Content(val rows: List<DataResult.ErrorResult>)
}
