/*
 * Sets up app-wide state when the process starts: the night mode saved in the settings and a Glide
 * loader for storage references. The class also holds the ads object and the billing object that
 * the screens share.
 */
package com.brirorix.crosswords

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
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

    /**
     * Created on first access, which is also when the first interstitial starts loading.
     */
    val interstitialAdsManager by lazy { InterstitialAdsManager(this) }

    /**
     * Created on first access, which is when the billing connection starts.
     */
    val billingDataSource by lazy { BillingDataSource(this) }

    override fun onCreate() {
        super.onCreate()
        // The theme chosen in the settings: one of AppCompatDelegate's night modes.
        AppCompatDelegate.setDefaultNightMode(
            PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.theme_key), getString(R.string.theme_default_value))!!.toInt()
        )
        // Picture clues are loaded by Glide from their storage reference.
        Glide.get(this).registry.prepend(
            StorageReference::class.java, InputStream::class.java, StorageReferenceLoader.Factory()
        )
    }
}
