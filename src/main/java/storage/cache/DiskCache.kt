/*
 * Adapts a DiskLruCache to the Cache interface and stores each entry as two files: index 0 holds
 * metadata and index 1 holds the body. Keys are hashed before they reach the journal, so get and
 * edit called with the same string reach the same entry. An editor's toSnapshot commits the write
 * and returns a readable snapshot. A snapshot's toEditor opens a new edit on that entry. Each
 * wrapper only forwards calls to its DiskLruCache counterpart.
 */
package storage.cache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import okhttp3.internal.concurrent.TaskRunner

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    taskRunner: TaskRunner,
) : Cache {
    /**
     * valueCount must stay 2 to match the two file indexes that the editor and the snapshot use.
     */
    private val diskLruCache: DiskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        taskRunner = taskRunner,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    companion object

    // Entries are stored under the hex-encoded SHA-256 of the key.
    private fun hashKey(
        key: String,
    ): String {
        // Any input, such as a long URL, becomes a fixed 64-character name made only of 0-9 and
        // a-f.
        return "$key".encodeUtf8().sha256().hex()
    }

    override fun edit(
        key: String,
    ): Cache.Editor? {
        // A null from DiskLruCache passes through as null, so callers must handle getting no
        // editor.
        return diskLruCache.edit(
            key = hashKey(key),
        )?.let { editor ->
            CacheEditor(
                editor = editor
            )
        }
    }

    override fun get(
        key: String,
    ): Cache.Snapshot? {
        return diskLruCache.get(
            key = hashKey(key),
        )?.let { snapshot ->
            CacheSnapshot(
                snapshot = snapshot,
            )
        }
    }

    private class CacheEditor(
        private val editor: DiskLruCache.JournalEditor,
    ) : Cache.Editor {

        override fun metadataSink(): Path {
            return editor.file(index = 0)
        }

        override fun bodySink(): Path {
            return editor.file(index = 1)
        }

        override fun abort() {
            editor.abort()
        }

        override fun toSnapshot(): CacheSnapshot? {
            return editor
                .commitAndGet()
                ?.let { snapshot ->
                    CacheSnapshot(
                        snapshot = snapshot
                    )
                }
        }
    }

    private class CacheSnapshot(
        private val snapshot: DiskLruCache.JournalSnapshot,
    ) : Cache.Snapshot {

        override fun metadataSource(): Path {
            return snapshot.file(index = 0)
        }

        override fun bodySource(): Path {
            return snapshot.file(index = 1)
        }

        override fun close() {
            snapshot.close()
        }

        override fun toEditor(): CacheEditor? {
            return snapshot
                .edit()
                ?.let { editor ->
                    CacheEditor(
                        editor = editor
                    )
                }
        }
    }
}
