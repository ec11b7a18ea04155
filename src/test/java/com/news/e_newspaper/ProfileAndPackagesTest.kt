/*
 * Checks that each ProfileActivity card starts a VIEW intent for its page, carrying the link as
 * data and the link and title as extras, and that Packages shows a single text with a fixed
 * caption.
 */
package com.news.e_newspaper

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.news.e_newspaper.activities.Packages
import com.news.e_newspaper.activities.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileAndPackagesTest {
    @Test
    fun eachProfileCardStartsThePageWithItsLinkAndTitle() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertFalse(profile.isFinishing)
        // Each triple holds a card id, the page link it must send and its title.
        for ((card, link, title) in listOf(
            Triple(R.id.termscard, "https://www.epaper.example/terms-and-condition/", "Terms and Conditions"),
            Triple(R.id.policycard, "https://www.epaper.example/privacy-policy-2/", "Privacy Policy"))) {
            profile.findViewById<View>(card).performClick()
            val started = shadowOf(profile).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(link, started.dataString)
            // The same link travels twice, as the intent's data and as the link extra.
            assertEquals(link, started.getStringExtra("link"))
            assertEquals(title, started.getStringExtra("title"))
        }
    }

    @Test
    fun packagesShowsTheSubscriptionPackages() {
        val packages = Robolectric.buildActivity(Packages::class.java).setup().get()
        // Packages' whole content is one TextView, the first child of android.R.id.content.
        val content = packages.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals("Subscription packages", content.text.toString())
    }
}
