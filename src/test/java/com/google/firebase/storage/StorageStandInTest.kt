package com.google.firebase.storage

import com.google.firebase.Firebase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StorageStandInTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun clear() {
        System.clearProperty("crosswords.storage.dir")
    }

    @Test
    fun getBytesFailsOnMissingFilesAndPastTheLimit() {
        folder.newFolder("packs", "1").resolve("2.json").writeText("{}")
        System.setProperty("crosswords.storage.dir", folder.root.path)
        val packs = Firebase.storage.reference.child("packs")

        assertArrayEquals("{}".toByteArray(), packs.child("1/2.json").getBytes(2).result)
        assertTrue(packs.child("1").child("2.json").getBytes(1).exception is StorageException)
        assertTrue(packs.child("1/3.json").getBytes(100).exception is StorageException)
    }
}
