/*
 * Unlike AppTest, this run resets no shared state and sets no preferences, so it shows whatever a
 * fresh application starts with. It asserts nothing and passes unless a step throws.
 */
package selrator.findphonebywhistle

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import selrator.findphonebywhistle.ui.MainActivity
import java.io.File
import java.time.Duration

/**
 * Starts the app the way Android does: MyApplication and the manifest's content providers, then
 * MainActivity from the launcher intent. The splash runs its time, its start button is tapped on a
 * first run, and the screen reached is saved as target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // providers is null when the manifest declares none, and ?. then skips creating them.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Eight seconds of main-looper time for the splash to run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // The start button is tapped only when it exists and is shown, so a run already past that
        // screen continues without it.
        activity.findViewById<View>(R.id.startBtn)?.takeIf { it.isShown }?.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = activity.window.decorView
        // The decor view must have been laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the test's working directory, and mkdirs creates the folder if
        // it is absent.
        val out = File("target/screenshots/home.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: ${out.absolutePath}")
    }
}
