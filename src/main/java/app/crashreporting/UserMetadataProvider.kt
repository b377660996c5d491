/*
 * Wraps a UserMetadata value as a CrashMetadataSource and declares no members of its own.
 */
package app.crashreporting

import telemetry.event.UserMetadata
import crashmetadata.CrashMetadataSource

class UserMetadataProvider(
    private val userMetadata: UserMetadata
) : CrashMetadataSource
