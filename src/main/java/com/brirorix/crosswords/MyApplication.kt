package com.brirorix.crosswords

import android.app.Application
import com.bumptech.glide.Glide
import com.brirorix.crosswords.ads.InterstitialAdsManager
import com.brirorix.crosswords.billing.BillingDataSource
import com.brirorix.crosswords.firebase.StorageReferenceLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

/**
 * The manifest's application class. Screens reach it as
 * `requireActivity().applicationContext as MyApplication`.
 */
class MyApplication : Application() {

    val interstitialAdsManager by lazy { InterstitialAdsManager(this) }

    val billingDataSource by lazy { BillingDataSource(this) }

    override fun onCreate() {
        super.onCreate()
        // Picture clues are loaded by Glide from their storage reference.
        Glide.get(this).registry.prepend(
            StorageReference::class.java, InputStream::class.java, StorageReferenceLoader.Factory()
        )
    }
}
