/*
 * Walks from home through settings to the language list, picks the second language and then
 * follows the restart that the pick triggers. The stored choice must carry into the relaunched
 * activity, whose locale and visible texts switch to Spanish.
 */
package selrator.findphonebywhistle

import android.content.Intent
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import selrator.findphonebywhistle.ui.LanguageSelectFragment

class LanguageTest : AppTest() {
    @Test
    fun pickingALanguageStoresItAndRestartsInIt() {
        val activity = launchHome()
        navigate(activity, R.id.action_homeFragment_to_settingsFragment)
        navigate(activity, R.id.action_settingsFragment_to_languageSelectFragment)
        val recycler = screen<LanguageSelectFragment>(activity).binding.recycler
        // One row per entry in the languages array, with row 0 showing the selected mark.
        assertEquals(app.resources.getStringArray(R.array.languages).size, recycler.adapter!!.itemCount)
        val checked = recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.selection_img)
        assertEquals(R.drawable.ic_seletected, shadowOf(checked.drawable).createdFromResId)

        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // selectedLang stores the row position of the pick.
        assertEquals(1, prefs.selectedLang)
        val restart = nextStarted()!!
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        controller.pause().stop().destroy() // the cleared task's activity goes
        val spanish = launch(restart)
        assertEquals("es", spanish.resources.configuration.locales[0].language)
        // After seven seconds, the translated Sensibilidad label must be on screen.
        idle(7)
        assertTrue(shownTexts(spanish.window.decorView).contains("Sensibilidad"))
    }
}
