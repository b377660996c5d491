package crashmetadata

/**
 * Something that contributes metadata to crash reports. It declares no members that an
 * implementation must override.
 */
interface CrashMetadataSource
