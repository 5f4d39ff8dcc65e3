/*
 * NATIVE graphics mode makes view drawing produce real pixels. The qualifiers fix a 360 by 640 dp
 * xhdpi screen, which is 720 by 1280 pixels, and that sets the bitmap's size.
 */
package com.brirorix.crosswords

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brirorix.crosswords.view.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start, not a test: `mvn -B test -Dtest=Start` launches the manifest's launcher activity
 * through MyApplication and writes its first screen to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(BuildConfig.APPLICATION_ID, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        // Runs posted layout work first; a decor view still 0 wide or 0 high would make
        // createBitmap throw.
        ShadowLooper.idleMainLooper()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/start.png")
        // The path is relative to the working directory.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored; use closes the stream.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
    }
}
