/*
 * Checks that MainActivity starts on Home and that the BottomNavigationView swaps the fragment in
 * flFragment. The server answers empty lists, which still set the adapters that the waits rely on.
 */
package com.news.e_newspaper

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.news.e_newspaper.activities.MainActivity
import com.news.e_newspaper.fragments.History
import com.news.e_newspaper.fragments.HomeFragment
import com.news.e_newspaper.fragments.ProfileFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val server = MockWebServer()

    @Test
    fun startsOnHomeAndTheBottomNavigationSwapsTheTabs() {
        // Empty arrays still produce adapters, just with no rows.
        serve(server) { MockResponse().setBody("""{"today": [], "types": []}""") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.flFragment) }
        // findViewById gives null when the shown fragment has no past_edition, so listFilled is
        // false then instead of throwing.
        val listFilled = { activity.findViewById<RecyclerView>(R.id.past_edition)?.adapter != null }
        assertTrue(shown() is HomeFragment)
        waitFor(listFilled)

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        nav.selectedItemId = R.id.profile
        waitFor { shown() is ProfileFragment }
        nav.selectedItemId = R.id.history
        // History has its own past_edition list, filled again after the swap.
        waitFor { shown() is History && listFilled() }
    }
}
