/*
 * Tests subclass it and start MainActivity with launch or launchHome, then move main-looper time
 * with idle. They call runStartedService and stopStoppedService to play the system's part when the
 * app starts or stops WhistleForegroundService. After each test, destroyServices stops services
 * and detector threads, and resetSharedState clears static state. Background work is awaited with
 * waitFor, which sleeps in real time while draining the main looper, because the service creates
 * its recorder and detector off the main thread.
 */
package selrator.findphonebywhistle

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.Navigation
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import selrator.findphonebywhistle.detector.WhistleDetector
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.ads.AppOpenManager
import selrator.findphonebywhistle.ads.NativeAds
import selrator.findphonebywhistle.ui.MainActivity
import selrator.findphonebywhistle.ui.SplashFragment
import selrator.findphonebywhistle.utils.MelodyCatalog
import selrator.findphonebywhistle.utils.WhistleSharedPrefs
import java.time.Duration

/**
 * A top-level value read on first use, which is the first reset, before any test has changed a
 * flag. resetSharedState restores each melody's lock from it by index.
 */
private val initialLocks = MelodyCatalog.melodies.map { it.locked }

/**
 * Runs the app the way Android runs it: MyApplication from the manifest, MainActivity from the
 * launcher intent. Static state that would outlive a test (the shared preferences instance, the
 * held ads, the melody flags, the flag of a melody still playing) is put back before and after
 * each test: the next test's application starts before its @Before runs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Getters, not stored values: each access reads the current test's application, which is a new
     * object in every test.
     */
    protected val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Read through the factory each time, so after the reset below it yields the instance built
     * for this test's application.
     */
    protected val prefs: WhistleSharedPrefs get() = WhistleSharedPrefs.factory.getInstance(app)

    @Before
    @After
    fun resetSharedState() {
        // Cleared so the next getInstance builds a fresh instance for this test's application, not
        // one tied to an earlier application.
        WhistleSharedPrefs.setInstance(null)
        SplashFragment.interstitialAd = null
        NativeAds.setNativeAd(null)
        MainActivity.isActive = true
        MobileAds.deliverAds(false)
        AppUpdateManager.setUpdateAvailable(false)
        // The service's statics are cleared: no delay, no listener, no recording marked active.
        WhistleForegroundService.setDelayMillis(0)
        WhistleForegroundService.setListener(null)
        WhistleForegroundService.setRecordingActive(false)
        // A permission request Dexter left open in an earlier test would refuse the next one.
        com.karumi.dexter.Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Every melody is deselected and its lock set back to the value captured before any test
        // ran.
        MelodyCatalog.melodies.forEachIndexed { i, melody ->
            melody.selected = false
            melody.locked = initialLocks[i]
        }
    }

    /** The host's part at process start: the manifest's content providers are created. */
    @Before
    fun installProviders() {
        // The same provider setup AppStart does: each provider declared in the manifest is created
        // under its authority. ?. skips it when the manifest has none.
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
    }

    /**
     * On Android each run is a new process. Here every test's application shares one
     * ProcessLifecycleOwner: the app-open managers of earlier tests' applications are dropped, so
     * only the current one (the last added) hears the process come to the foreground.
     */
    @Before
    fun dropEarlierApplicationsObservers() {
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The field is read by reflection. Its entries iterate in the order the observers were
        // added.
        val observers = LifecycleRegistry::class.java.getDeclaredField("mObserverMap").apply { isAccessible = true }
            .get(registry) as Iterable<Map.Entry<LifecycleObserver, Any>>
        // dropLast(1) spares the newest AppOpenManager, the one this test's application
        // registered, and removes the rest.
        observers.map { it.key }.filterIsInstance<AppOpenManager>().dropLast(1).forEach { registry.removeObserver(it) }
    }

    /**
     * Kept in start order. stopStoppedService destroys the oldest first, and destroyServices the
     * rest after the test.
     */
    private val services = mutableListOf<ServiceController<WhistleForegroundService>>()

    /** The host's part of startService: creates the service from the intent the app sent. */
    protected fun runStartedService(): ServiceController<WhistleForegroundService> {
        // Consumes the next recorded startService intent. With none recorded the test fails here.
        // startCommand(0, 1) delivers it with no flags and start id 1.
        val intent = shadowOf(app).nextStartedService ?: error("no service was started")
        return Robolectric.buildService(WhistleForegroundService::class.java, intent).create().startCommand(0, 1)
            .also { services.add(it); awaitDetection() }
    }

    /**
     * Maps each detector seen to its thread, so destroyServices can stop and join every one.
     */
    private val detectors = mutableMapOf<WhistleDetector, Thread>()

    /**
     * Waits until the detection that the service turned on runs: its recorder and detector are made
     * on the IO dispatcher, and a stop that comes before them would leave them running. Each
     * detector's thread is noted, so that none outlives the test.
     */
    protected fun awaitDetection() {
        idle()
        val service = WhistleForegroundService::class.java
        // When the service has not turned detection on, the looper drain above is all that is
        // needed.
        if (!(service.getDeclaredField("detecting").apply { isAccessible = true }.get(null) as Boolean)) return
        val thread = WhistleDetector::class.java.getDeclaredField("thread").apply { isAccessible = true }
        // Waits until the recorder exists and, when a listener is set, until the detector has its
        // thread. waitFor gives up after ten seconds without failing.
        waitFor {
            WhistleForegroundService.getRecorder() != null && (WhistleForegroundService.getListener() == null ||
                WhistleForegroundService.getDetector()?.let { thread.get(it) } != null)
        }
        WhistleForegroundService.getDetector()?.let { detector -> (thread.get(detector) as Thread?)?.let { detectors[detector] = it } }
    }

    /** The host's part of stopService: destroys the service once the app asked for that. */
    protected fun stopStoppedService() {
        // The app must have called stopService. Then the oldest service created is destroyed, as
        // the system would.
        shadowOf(app).nextStoppedService ?: error("no service was stopped")
        services.removeAt(0).destroy()
        idle()
    }

    @After
    fun destroyServices() {
        // Any detection still being set up finishes first, so destroying the service cannot leave
        // a recorder or detector it never saw.
        awaitDetection()
        services.forEach { it.destroy() }
        idle()
        // Each detector is told to stop, and its thread is given up to one second to end.
        detectors.forEach { (detector, thread) -> detector.stopDetecting(); thread.join(1000) }
    }

    protected lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /**
     * Defaults to the launcher intent, as tapping the app icon sends.
     */
    protected fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    /** A later run: privacy accepted and the tutorial seen, so the splash goes home by itself. */
    protected fun launchHome(): MainActivity {
        prefs.isPrivacyCompleted = true
        prefs.isWhistleButtonTutorial = false
        // Seven seconds of main-looper time for the splash to move to home by itself.
        return launch().also { idle(7) }
    }

    protected fun idle(seconds: Long = 0) {
        // With the default 0 it runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Returns the resource entry name, e.g. "homeFragment". The !! throws if the graph has no
     * current destination.
     */
    protected fun destination(activity: MainActivity): String =
        app.resources.getResourceEntryName(Navigation.findNavController(activity, R.id.nav_host).currentDestination!!.id)

    protected fun navigate(activity: MainActivity, id: Int) {
        Navigation.findNavController(activity, R.id.nav_host).navigate(id)
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Fragment> screen(activity: MainActivity): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as T

    /** Lets background threads work, running what they post to the main thread, until [done]. */
    protected fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        // Uses the real clock because the background threads run in real time. On timeout it
        // simply returns, and the caller's next assertion decides.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * Grants the permissions to the application, so later permission checks by the app succeed.
     */
    protected fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /**
     * Returns and removes the next activity intent the app started, or null when there is none.
     */
    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}

/** Gives the device an active Wi-Fi network, which the ad loads ask for. */
fun AppTest.online(context: android.content.Context) {
    val manager = context.getSystemService(android.net.ConnectivityManager::class.java)
    // The capabilities are created fresh and carry only the Wi-Fi transport.
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    // Attached to whatever network the manager reports as active, so the app finds Wi-Fi when it
    // checks that network.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** A finger's tap: down and up at the view's centre, as a user's touch reaches it. */
fun AppTest.tap(view: android.view.View) {
    val x = view.width / 2f
    val y = view.height / 2f
    // Down at time 0 and up at 50 ms, with coordinates relative to the view. A zero-sized view is
    // touched at 0, 0.
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    // Runs the tasks the touch posted, such as the click itself, before returning.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts the screen shows now, dialogs and snackbars included. */
fun shownTexts(root: android.view.View): List<String> = when {
    // isShown also checks ancestors, so a hidden view's whole subtree is skipped.
    !root.isShown -> emptyList()
    // Buttons and edit fields are TextViews, so their texts are included. A TextView's children
    // are not searched.
    root is android.widget.TextView -> listOf(root.text.toString())
    root is android.view.ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Draws the screen frame by frame for a second, as the display would, so view animations run. */
fun AppTest.frames(activity: android.app.Activity) {
    val decor = activity.window.decorView
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))
    // 60 frames of 16 ms each come to 960 ms, each drawn after the looper has moved on.
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        decor.draw(canvas)
    }
}
