package storage.cache

import java.io.Closeable
import okio.FileSystem
import okio.Path

/** A store of entries, each a metadata file and a body file, on [fileSystem]. */
interface Cache {
    val fileSystem: FileSystem

    /** Starts writing the entry of [key]; null while another edit of it is open. */
    fun edit(key: String): Editor?

    /** The entry of [key] for reading; null when there is none. Close it after use. */
    operator fun get(key: String): Snapshot?

    interface Editor {
        fun metadataSink(): Path
        fun bodySink(): Path
        fun abort()

        /** Commits the written files and opens the entry for reading. */
        fun toSnapshot(): Snapshot?
    }

    interface Snapshot : Closeable {
        fun metadataSource(): Path
        fun bodySource(): Path

        /** Closes this snapshot and starts an edit of its entry. */
        fun toEditor(): Editor?
    }
}
