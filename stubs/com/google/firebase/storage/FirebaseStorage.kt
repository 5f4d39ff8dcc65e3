// Stand-in for Firebase Storage: files below the folder that the system property
// `crosswords.storage.dir` names (default `stubs/data/storage`, read at each use); a reference's
// path is the file's path below that folder. Tasks come back complete; their listeners run on the
// main thread.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import java.io.File

/**
 * Maps storage references onto local files: child joins each non-empty path segment onto the
 * parent's path, and getBytes reads the file straight from disk, unlike Firebase, which downloads
 * the object over the network.
 */
val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

class FirebaseStorage private constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

/** [path] is "" at the root, else like "/images/a.jpg". Equal paths make equal references. */
class StorageReference internal constructor(val path: String) {

    val name: String
        get() = path.substringAfterLast('/')

    val file: File get() = File(System.getProperty("crosswords.storage.dir", "stubs/data/storage"), path)

    /** [path] may hold several parts separated by "/". */
    fun child(path: String): StorageReference =
        StorageReference(this.path + path.split('/').filter { it.isNotEmpty() }.joinToString("") { "/$it" })

    /** The file's bytes; fails with a [StorageException] when it is missing or over [maxDownloadSizeBytes]. */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = when {
        !file.isFile -> Tasks.forException(StorageException("Object does not exist at location $path"))
        file.length() > maxDownloadSizeBytes ->
            Tasks.forException(StorageException("$path is larger than $maxDownloadSizeBytes bytes"))
        else -> Tasks.forResult(file.readBytes())
    }

    override fun equals(other: Any?): Boolean = other is StorageReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}

class StorageException internal constructor(message: String) : FirebaseException(message)
