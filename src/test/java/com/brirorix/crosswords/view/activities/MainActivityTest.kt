/*
 * Robolectric test that the launcher intent brings up MainActivity with its bottom navigation
 * holding five tabs in a fixed order.
 */
package com.brirorix.crosswords.view.activities

import android.content.Intent
import com.brirorix.crosswords.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherIntentShowsTheFiveTabs() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.brirorix.crosswords", MainActivity::class.java.name)
        // setup() runs the activity through create to resume, so the navigation view is inflated
        // by the time it is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()

        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // Compares item ids in menu order, so reordering the tabs fails the test.
        assertEquals(
            listOf(R.id.action_play, R.id.action_packs, R.id.action_store,
                R.id.action_achievements, R.id.action_account),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
    }
}
