/*
 * Tests the melody picker: the list, free and locked picks, the rewarded-ad unlock, purchased
 * unlocks, a user-chosen audio file and the URI-to-path lookup. Every MediaPlayer data source is
 * recorded in played, so a test can check what the app last asked to play. Rows are forced through
 * layout before use, because the recycler only holds view holders for bound positions. Store is a
 * tiny content provider, registered under the authority store, that feeds UriPathUtils one known
 * row.
 */
package selrator.findphonebywhistle

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import selrator.findphonebywhistle.ui.HomeFragment
import selrator.findphonebywhistle.ui.MainActivity
import selrator.findphonebywhistle.ui.MelodySelectFragment
import selrator.findphonebywhistle.utils.BillingManager
import selrator.findphonebywhistle.utils.MelodyCatalog
import selrator.findphonebywhistle.utils.UriPathUtils

class MelodyTest : AppTest() {
    /**
     * Every data source handed to a MediaPlayer, in order, so last() is the latest playback.
     */
    private val played = mutableListOf<DataSource>()

    @Before
    fun recordPlayback() {
        // Records each source and reports it as a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    private fun openMelodies(): Pair<MainActivity, MelodySelectFragment> {
        val activity = launchHome()
        screen<HomeFragment>(activity).binding.homeContent.melodyLayout.changeMelody.performClick()
        idle()
        // The second element's type is inferred from the Pair, so screen returns the
        // MelodySelectFragment.
        return activity to screen(activity)
    }

    private fun MelodySelectFragment.row(index: Int): android.view.View {
        // Scrolling alone does not bind the row, but measuring and laying out the recycler does,
        // so findViewHolderForAdapterPosition finds the holder instead of null.
        binding.recycler.scrollToPosition(index)
        // 0 is an UNSPECIFIED measure spec in both directions.
        binding.recycler.measure(0, 0)
        binding.recycler.layout(0, 0, binding.recycler.width, binding.recycler.height)
        return binding.recycler.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun badge(row: android.view.View) =
        shadowOf(row.findViewById<ImageView>(R.id.selection_img).drawable).createdFromResId

    @Test
    fun listsTheMelodiesAndAFreePickPlaysAndIsStored() {
        val (_, melodies) = openMelodies()
        // 18 rows in all, and the last one, position 17, picks a file.
        assertEquals(18, melodies.binding.recycler.adapter!!.itemCount)
        assertEquals(R.drawable.ic_seletected, badge(melodies.row(0)))
        assertEquals(R.drawable.ic_unselected, badge(melodies.row(1)))
        // Position 5 carries the pro badge, which marks it as locked.
        assertEquals(R.drawable.pro, badge(melodies.row(5)))

        melodies.row(2).performClick()
        idle()
        assertEquals(2, prefs.melodySelected)
        // The pick plays the catalog entry's path as the media source.
        assertEquals(DataSource.toDataSource(app, Uri.parse(MelodyCatalog.melodies[2].path)), played.last())
        assertEquals(R.drawable.ic_seletected, badge(melodies.row(2)))
    }

    @Test
    fun lockedMelodyIsUnlockedByARewardedAdAndStaysUnlocked() {
        MobileAds.deliverAds(true)
        val (activity, melodies) = openMelodies()
        melodies.row(5).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The purchase button ends with the all-sounds price in parentheses.
        assertTrue(dialog.findViewById<TextView>(R.id.yes).text.endsWith("(${BillingManager.Companion.allSoundsPrice})"))
        dialog.findViewById<TextView>(R.id.ad_unlock).performClick()
        idle()
        assertEquals(5, prefs.melodySelected)
        // Unlocks are stored as a list of positions, here exactly one.
        assertEquals("[5]", prefs.getRawValue("unlockedMelodies"))

        // Re-locking the in-memory entry proves that reopening the screen reads the stored list
        // back.
        MelodyCatalog.melodies[5].locked = true
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        screen<HomeFragment>(activity).binding.homeContent.melodyLayout.changeMelody.performClick()
        idle()
        assertFalse("read back from the stored list", MelodyCatalog.melodies[5].locked)
        assertEquals(R.drawable.ic_seletected, badge(screen<MelodySelectFragment>(activity).row(5)))
    }

    @Test
    fun lockedRowsGoToTheUnlockDialogOnlyWhileLocked() {
        val (_, melodies) = openMelodies()
        melodies.row(6).performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // Constructing BillingManager reads isSoundsUnlocked from prefs, as
        // storedPurchasesAreRestoredAtStart shows, so the same row is now a plain pick.
        prefs.isSoundsUnlocked = true
        BillingManager(app)
        melodies.row(6).performClick()
        idle()
        assertEquals("all sounds bought: a plain pick", 6, prefs.melodySelected)
    }

    @Test
    fun lastEntryPicksAnAudioFileThatTheAlertThenPlays() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        val (activity, melodies) = openMelodies()
        melodies.row(17).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Picking asks for any content of type audio/mpeg.
        assertEquals("audio/mpeg", pick.intent.type)

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/Music/song.mp3")))
        waitFor { prefs.melodyPath != null }
        // The file: scheme is dropped, and only the path is stored.
        assertEquals("/sdcard/Music/song.mp3", prefs.melodyPath)
        // playMelody then plays the stored path rather than a catalog entry.
        activity.playMelody()
        assertEquals(DataSource.toDataSource(app, Uri.parse("/sdcard/Music/song.mp3")), played.last())

        melodies.row(17).performClick()
        val again = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the picker leads to the faile_to_get_audio toast.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(app.getString(R.string.faile_to_get_audio), ShadowToast.getTextOfLatestToast())
    }

    /** A media store that knows one audio file. */
    class Store : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { if (uri.lastPathSegment == "7") addRow(arrayOf("/music/seven.mp3")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickedUriPathIsLookedUpOrNull() {
        Robolectric.setupContentProvider(Store::class.java, "store")
        // Row 7 returns its DATA column. Row 8 finds no row and an unknown authority finds no
        // provider, so both give null. A file: URI returns its path, and an https URI gives null.
        assertEquals("/music/seven.mp3", UriPathUtils.getPath(app, Uri.parse("content://store/audio/7")))
        assertNull("no such row", UriPathUtils.getPath(app, Uri.parse("content://store/audio/8")))
        assertNull("no provider", UriPathUtils.getPath(app, Uri.parse("content://nobody/audio/7")))
        assertEquals("/sdcard/a.mp3", UriPathUtils.getPath(app, Uri.parse("file:///sdcard/a.mp3")))
        assertNull(UriPathUtils.getPath(app, Uri.parse("https://example.org/a.mp3")))
    }
}
