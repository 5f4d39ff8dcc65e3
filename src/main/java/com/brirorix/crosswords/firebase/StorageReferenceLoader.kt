/*
 * Lets Glide take a Firebase StorageReference as a model. Factory builds the loader, buildLoadData
 * keys the cache by the reference's path, and Fetcher downloads the bytes and hands Glide an
 * InputStream over them. The download waits on the Play services Task inside loadData, so the
 * whole file is in memory before decoding.
 */
package com.brirorix.crosswords.firebase

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Lets Glide load a picture clue straight from its StorageReference; MyApplication registers it.
 */
class StorageReferenceLoader : ModelLoader<StorageReference, InputStream> {

    /**
     * Keying by path makes two references to the same object share one cache entry; width, height
     * and options play no part in the key.
     */
    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.path), Fetcher(model))

    override fun handles(model: StorageReference) = true

    private class Fetcher(private val reference: StorageReference) : DataFetcher<InputStream> {

        /**
         * Runs on Glide's own threads, so it can wait for the download.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // getBytes fails when the object is larger than MAX_IMAGE_SIZE, which is 1024 ×
                // 1024 = 1,048,576 bytes; that failure, like a network one, reaches onLoadFailed
                // through the catch.
                callback.onDataReady(ByteArrayInputStream(Tasks.await(reference.getBytes(MAX_IMAGE_SIZE))))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass() = InputStream::class.java
        override fun getDataSource() = DataSource.REMOTE
    }

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = StorageReferenceLoader()
        override fun teardown() {}
    }

    companion object {
        private const val MAX_IMAGE_SIZE = 1024L * 1024
    }
}
