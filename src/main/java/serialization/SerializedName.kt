package serialization

/** The clickstream events name their JSON fields with Gson's annotation, under this package. */
typealias SerializedName = com.google.gson.annotations.SerializedName
