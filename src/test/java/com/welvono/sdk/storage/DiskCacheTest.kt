package com.welvono.sdk.storage

import java.nio.file.Files
import okhttp3.internal.concurrent.TaskRunner
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import storage.cache.DiskCache

/** The disk cache keeps entries across instances and drops the least recently used past its size. */
class DiskCacheTest {

    private val fs = FileSystem.SYSTEM
    private val dir = Files.createTempDirectory("disk-cache").toOkioPath()

    private fun DiskCache.put(key: String, body: String) {
        val editor = edit(key)!!
        fs.write(editor.metadataSink()) { writeUtf8("m") }
        fs.write(editor.bodySink()) { writeUtf8(body) }
        editor.toSnapshot()!!.close()
    }

    private fun DiskCache.body(key: String): String? =
        get(key)?.use { snapshot -> fs.read(snapshot.bodySource()) { readUtf8() } }

    @Test
    fun entriesSurviveAndTheLeastRecentlyUsedGoes() {
        val cache = DiskCache(20, dir, fs, TaskRunner.INSTANCE)
        cache.put("a", "12345")
        cache.put("b", "67890")
        assertEquals("12345", cache.body("a"))
        // 6 + 6 + 11 bytes exceed 20: "b", used least recently, is dropped.
        cache.put("c", "abcdefghij")
        assertNull(cache.body("b"))

        val reopened = DiskCache(20, dir, fs, TaskRunner.INSTANCE)
        assertEquals("12345", reopened.body("a"))
        assertEquals("abcdefghij", reopened.body("c"))
        // One edit of an entry at a time; an aborted edit leaves the old content.
        val editor = reopened.edit("a")!!
        assertNull(reopened.edit("a"))
        fs.write(editor.bodySink()) { writeUtf8("changed") }
        editor.abort()
        assertEquals("12345", reopened.body("a"))
    }

    @Test
    fun aSnapshotClosedAfterItsEntryWasReplacedLeavesTheNewEntry() {
        val cache = DiskCache(20, dir, fs, TaskRunner.INSTANCE)
        cache.put("a", "12345")
        val old = cache.get("a")!!
        cache.put("b", "67890")
        cache.body("b")
        // "a" is the least recently used: "c" pushes it out while its snapshot is still open.
        cache.put("c", "abcdefghij")
        cache.put("a", "new")
        old.close()
        assertEquals("new", cache.body("a"))
    }
}
