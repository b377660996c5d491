package storage.cache

import okhttp3.internal.concurrent.TaskRunner
import okio.FileSystem
import okio.Path

/**
 * Entries of [valueCount] files each in [directory], the least recently used removed once the
 * files take more than [maxSize] bytes. An entry's file i is "key.i"; while it is edited the new
 * file is "key.i.tmp" and the old one stays readable. A "cache.version" file holds [appVersion]
 * and [valueCount]: when they differ, the old entries are dropped.
 */
@Suppress("UNUSED_PARAMETER")
class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    taskRunner: TaskRunner,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    internal inner class Entry(val key: String) {
        var readers = 0
        var editor: JournalEditor? = null
        var removed = false

        fun clean(index: Int): Path = directory / "$key.$index"
        fun dirty(index: Int): Path = directory / "$key.$index.tmp"
        fun size(): Long = (0 until valueCount).sumOf { fileSystem.metadataOrNull(clean(it))?.size ?: 0L }
        fun readable(): Boolean = (0 until valueCount).all { fileSystem.exists(clean(it)) }
        fun delete() = (0 until valueCount).forEach {
            fileSystem.delete(clean(it), mustExist = false)
            fileSystem.delete(dirty(it), mustExist = false)
        }
    }

    /** In access order: the first entry is the least recently used. */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private var size = 0L
    private var initialized = false

    @Synchronized
    fun edit(key: String): JournalEditor? {
        initialize()
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.editor != null) return null
        return JournalEditor(entry).also { entry.editor = it }
    }

    @Synchronized
    fun get(key: String): JournalSnapshot? {
        initialize()
        val entry = entries[key] ?: return null
        if (!entry.readable()) return null
        entry.readers++
        return JournalSnapshot(entry)
    }

    private fun initialize() {
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        val versionFile = directory / VERSION_FILE
        val version = "$appVersion $valueCount"
        val stored = if (fileSystem.exists(versionFile)) fileSystem.read(versionFile) { readUtf8() } else null
        if (stored != version) {
            fileSystem.list(directory).forEach { fileSystem.deleteRecursively(it) }
            fileSystem.write(versionFile) { writeUtf8(version) }
            return
        }
        // The entries come back oldest first by file time, so the least recently written go first.
        fileSystem.list(directory)
            .filter { it.name != VERSION_FILE }
            .onEach { if (it.name.endsWith(".tmp")) fileSystem.delete(it) }
            .filterNot { it.name.endsWith(".tmp") }
            .groupBy { it.name.substringBeforeLast('.') }
            .map { (key, files) -> key to (files.maxOf { fileSystem.metadata(it).lastModifiedAtMillis ?: 0L }) }
            .sortedBy { it.second }
            .forEach { (key, _) ->
                val entry = Entry(key)
                if (entry.readable()) {
                    entries[key] = entry
                    size += entry.size()
                } else {
                    entry.delete()
                }
            }
    }

    private fun complete(editor: JournalEditor, success: Boolean): JournalSnapshot? {
        val entry = editor.entry
        check(entry.editor == editor)
        entry.editor = null
        if (!success || entry.removed) {
            (0 until valueCount).forEach { fileSystem.delete(entry.dirty(it), mustExist = false) }
            if (!entry.readable() && !entry.removed) entries.remove(entry.key)
            return null
        }
        size -= entry.size()
        for (index in 0 until valueCount) {
            val dirty = entry.dirty(index)
            if (fileSystem.exists(dirty)) {
                fileSystem.atomicMove(dirty, entry.clean(index))
            } else if (!fileSystem.exists(entry.clean(index))) {
                fileSystem.write(entry.clean(index)) {}
            }
        }
        size += entry.size()
        trimToSize()
        return get(entry.key)
    }

    /** Drops the least recently used entries that nobody edits until the files fit [maxSize]. */
    private fun trimToSize() {
        val iterator = entries.values.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.editor != null) continue
            size -= entry.size()
            iterator.remove()
            entry.removed = true
            if (entry.readers == 0) entry.delete()
        }
    }

    private fun release(entry: Entry) {
        entry.readers--
        if (entry.removed && entry.readers == 0 && entry.editor == null && entries[entry.key] == null) entry.delete()
    }

    inner class JournalEditor internal constructor(internal val entry: Entry) {
        private var done = false

        /** Where file [index] of the entry is to be written. */
        fun file(index: Int): Path = entry.dirty(index)

        fun abort() = synchronized(this@DiskLruCache) {
            if (!done) {
                done = true
                complete(this, success = false)
            }
        }

        /** Publishes the written files (an unwritten file keeps its old content, or is empty). */
        fun commitAndGet(): JournalSnapshot? = synchronized(this@DiskLruCache) {
            check(!done) { "editor closed" }
            done = true
            complete(this, success = true)
        }
    }

    inner class JournalSnapshot internal constructor(internal val entry: Entry) {
        private var closed = false

        fun file(index: Int): Path = entry.clean(index)

        fun close() = synchronized(this@DiskLruCache) {
            if (!closed) {
                closed = true
                release(entry)
            }
        }

        fun edit(): JournalEditor? = synchronized(this@DiskLruCache) {
            close()
            edit(entry.key)
        }
    }

    private companion object {
        const val VERSION_FILE = "cache.version"
    }
}
