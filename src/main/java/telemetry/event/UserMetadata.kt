package telemetry.event

/**
 * What a crash report says about the user of the app: an optional user id and the custom keys
 * set for them. Goes with [EventMetadata], which carries the per-event part.
 */
data class UserMetadata @JvmOverloads constructor(
    val userId: String? = null,
    val customKeys: Map<String, String> = emptyMap(),
)
