/*
 * Builds the settings screen from its preference XML. The only extra behaviour is on the theme
 * preference: the chosen night mode takes effect in the running app at once.
 */
package com.brirorix.crosswords.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.brirorix.crosswords.R

/**
 * The settings of the account screen, kept in the default SharedPreferences that PrefsUtil reads.
 * A theme chosen here is applied at once; MyApplication applies it at every start.
 */
class PreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<Preference>(getString(R.string.theme_key))
            ?.setOnPreferenceChangeListener { _, nightMode ->
                AppCompatDelegate.setDefaultNightMode((nightMode as String).toInt())
                true
            }
    }
}
