/*
 * Tests the Home and History tabs of MainActivity against a MockWebServer. One answer holds two
 * today entries and three types: Home asks /api/v2/today once, fills todays_edition through a
 * TodayViewAdapter and past_edition through a PastViewAdapter, and History shows the types again
 * with a date picker. Tapping a row starts Epaper with gkey and gdate extras. Each test waits on
 * the looper until the lists or dialogs reach the state it checks.
 */
package com.news.e_newspaper

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.news.e_newspaper.activities.Epaper
import com.news.e_newspaper.activities.MainActivity
import com.news.e_newspaper.fragments.History
import com.news.e_newspaper.fragments.HomeFragment
import com.news.e_newspaper.helpers.PastViewAdapter
import com.news.e_newspaper.helpers.TodayViewAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Home and History, through MainActivity and the API setting. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val server = MockWebServer()

    /**
     * A getter, so each image URL carries this test's server port; the same body answers every
     * request.
     */
    private val answer get() = """{
        "today": [{"key": "THENAVHIND", "name": "Navhind", "desc": "d1", "img": "${server.url("/t.png")}", "date": "14/12/2026"},
                  {"key": "NAVPRABHA", "name": "Navprabha", "desc": "d2", "img": "${server.url("/t.png")}", "date": "13/12/2026"}],
        "types": [{"key": "THENAVHIND", "name": "Navhind", "desc": "d1", "img": "${server.url("/t.png")}"},
                  {"key": "NAVPRABHA", "name": "Navprabha", "desc": "d2", "img": "${server.url("/t.png")}"},
                  {"key": "WEEKENDER", "name": "Weekender", "desc": "d3", "img": "${server.url("/t.png")}"}]}"""

    private fun start(response: MockResponse): MainActivity {
        serve(server) { response }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun list(activity: MainActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    @Test
    fun homeFillsTodaysEditionsAndTypesFromOneAnswerWithTwoEditions() {
        val activity = start(MockResponse().setBody(answer))
        // Both lists come from one answer, so once past_edition has its adapter, today's list is
        // filled as well.
        waitFor { list(activity, R.id.past_edition).adapter != null }

        // Only one request was made, and it went to the today endpoint.
        assertEquals("/api/v2/today", server.takeRequest().path)
        val today = list(activity, R.id.todays_edition).adapter as TodayViewAdapter
        assertEquals(listOf("Navhind", "Navprabha"), today.today.map { it.name })
        val types = list(activity, R.id.past_edition).adapter as PastViewAdapter
        assertEquals(listOf("d1", "d2", "d3"), types.types.map { it.desc })
    }

    @Test
    fun aFailedRequestLeavesBothListsEmptyAndHomeUp() {
        val activity = start(MockResponse().setResponseCode(500))
        // A 500 leaves both adapters unset; the test waits for the one request and for the latest
        // dialog to close.
        waitFor { server.requestCount == 1 && !ShadowDialog.getLatestDialog().isShowing }

        assertNull(list(activity, R.id.todays_edition).adapter)
        assertNull(list(activity, R.id.past_edition).adapter)
        assertFalse(activity.isFinishing)
        // Home is still the fragment in flFragment after the failure.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flFragment) is HomeFragment)
    }

    @Test
    fun leavingHomeAndHistoryBeforeTheAnswerKeepsTheAppUp() {
        // The latch holds the server's answer until both tabs have been switched, so answers
        // arrive after Home and History are gone.
        val answered = CountDownLatch(1)
        // await blocks on the server's dispatch thread for up to 10 seconds, delaying every
        // response.
        serve(server) { answered.await(10, TimeUnit.SECONDS); MockResponse().setBody(answer) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // History, then Profile: each change replaces a fragment that is still waiting on its
        // request.
        for (tab in listOf(R.id.history, R.id.profile)) {
            activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
        }
        answered.countDown()
        // Two requests, one from Home and one from History, and no dialog may still be showing.
        waitFor { server.requestCount == 2 && ShadowDialog.getShownDialogs().none { it.isShowing } }

        assertFalse(activity.isFinishing)
    }

    @Test
    fun tappingATodayRowOpensThatEdition() {
        val activity = start(MockResponse().setBody(answer))
        // Row 1 is the second today entry, NAVPRABHA, bound only once the list has laid it out.
        waitFor { list(activity, R.id.todays_edition).findViewHolderForAdapterPosition(1) != null }

        list(activity, R.id.todays_edition).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Epaper::class.java.name, started.component!!.className)
        assertEquals("NAVPRABHA", started.getStringExtra("gkey"))
        // The date extra is that row's own date from the answer, not today's.
        assertEquals("13/12/2026", started.getStringExtra("gdate"))
    }

    @Test
    fun onHistoryAPickedDayOpensThatTypeOnThatDate() {
        val activity = start(MockResponse().setBody(answer))
        waitFor { list(activity, R.id.past_edition).adapter != null }
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.history
        val onHistory = { activity.supportFragmentManager.findFragmentById(R.id.flFragment) is History }
        // The fragment swap and the row binding both happen on the looper, so the test waits for
        // both.
        waitFor { onHistory() && list(activity, R.id.past_edition).findViewHolderForAdapterPosition(1) != null }

        // Row 1 of the types list is NAVPRABHA; tapping it opens a DatePickerDialog.
        list(activity, R.id.past_edition).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 2 is March and the extra reads 05/03/2026:
        // two-digit day, then month, then year.
        picker.updateDate(2026, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Epaper::class.java.name, started.component!!.className)
        assertEquals("NAVPRABHA", started.getStringExtra("gkey"))
        assertEquals("05/03/2026", started.getStringExtra("gdate"))
    }
}
