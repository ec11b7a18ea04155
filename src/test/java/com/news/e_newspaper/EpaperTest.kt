/*
 * Exercises the subscription gate Epaper with the IabHelper under stubs, whose inventory is the
 * static ownedPurchases list. Each test opens Epaper with a key and one fixed date, then checks
 * either that the not-paid views stay up and nothing starts, or that Epaper_paid starts with the
 * same extras and Epaper finishes. Purchases are added before opening, or before a
 * purchases-updated broadcast, which makes Epaper query again.
 */
package com.news.e_newspaper

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.news.e_newspaper.activities.Epaper
import com.news.e_newspaper.activities.Epaper_paid
import com.news.e_newspaper.activities.util.IabHelper
import com.news.e_newspaper.activities.util.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The subscription gate, through Epaper and the billing stand-in as Epaper creates it. */
@RunWith(RobolectricTestRunner::class)
class EpaperTest {
    /**
     * ownedPurchases is static, so purchases added by one test would reach the next without this
     * clearing.
     */
    @After
    fun noPurchases() = IabHelper.ownedPurchases.clear()

    private fun open(key: String): Epaper {
        val intent = Intent(RuntimeEnvironment.getApplication(), Epaper::class.java)
            .putExtra("gkey", key).putExtra("gdate", "14/12/2026")
        return Robolectric.buildActivity(Epaper::class.java, intent).setup().get()
    }

    /**
     * Not paid means the notpaid view shows, no activity was started and Epaper stays open.
     */
    private fun assertNotPaid(epaper: Epaper) {
        assertEquals(View.VISIBLE, epaper.findViewById<View>(R.id.notpaid).visibility)
        assertNull(shadowOf(epaper).nextStartedActivity)
        assertFalse(epaper.isFinishing)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call checks one start.
     */
    private fun assertOpensReader(epaper: Epaper, key: String) {
        val started = shadowOf(epaper).nextStartedActivity
        assertEquals(Epaper_paid::class.java.name, started.component!!.className)
        assertEquals(key, started.getStringExtra("gkey"))
        assertEquals("14/12/2026", started.getStringExtra("gdate"))
        assertTrue(epaper.isFinishing)
    }

    /**
     * The subscribe view's click opens an AlertDialog, which getLatestDialog returns.
     */
    private fun subscriptionDialog(epaper: Epaper): AlertDialog {
        epaper.findViewById<View>(R.id.subscribe).performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun withNoPlanTheNotPaidViewsShow() {
        val epaper = open("THENAVHIND")
        assertNotPaid(epaper)
        assertEquals(View.VISIBLE, epaper.findViewById<View>(R.id.error).visibility)
    }

    @Test
    fun subscribeOffersThePapersPeriodsAndTheFailedPurchaseIsReported() {
        val epaper = open("NAVPRABHA")
        val dialog = subscriptionDialog(epaper)
        assertEquals(epaper.getString(R.string.subscription_period_prompt), shadowOf(dialog).title)
        val periods = dialog.listView.adapter
        // The offer for NAVPRABHA lists exactly two periods, six months first and yearly second.
        assertEquals(listOf(R.string.subscription_period_sixmonth, R.string.subscription_period_yearly).map(epaper::getString),
            (0 until periods.count).map { periods.getItem(it).toString() })

        // Item 1 is yearly; IabHelper here fails every purchase flow, and Epaper reports that in a
        // new alert whose message must name the SKU navprabha_yearly.
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the main-thread work that Epaper posted, so the result alert exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(message, message.startsWith("Error: Error purchasing") && message.contains("navprabha_yearly"))
    }

    @Test
    fun cancelClosesTheDialogAndStartsNothing() {
        val epaper = open("THENAVHIND")
        val dialog = subscriptionDialog(epaper)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The latest dialog is still the subscription one, so cancelling opened no other dialog.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        assertNotPaid(epaper)
    }

    @Test
    fun withThePapersPlanTheReaderOpens() {
        // navhind_yearly is THENAVHIND's plan in these tests, so THENAVHIND's reader opens.
        IabHelper.ownedPurchases.add(Purchase("navhind_yearly", true))
        assertOpensReader(open("THENAVHIND"), "THENAVHIND")
    }

    @Test
    fun aPlanOpensOnlyItsOwnPaperButAnyPlanOpensOtherKeys() {
        // navhind_monthly does not open NAVPRABHA, yet any owned plan opens WEEKENDER, a key that
        // none of these tests gives a plan of its own.
        IabHelper.ownedPurchases.add(Purchase("navhind_monthly", true))
        assertNotPaid(open("NAVPRABHA"))
        assertOpensReader(open("WEEKENDER"), "WEEKENDER")
    }

    @Test
    fun aPurchasesUpdatedBroadcastQueriesTheInventoryAgain() {
        val epaper = open("NAVPRABHA")
        assertNotPaid(epaper)
        // The purchase is added after Epaper's first query, so only a new query can see it; a
        // purchase that doesn't auto-renew still opens the reader.
        IabHelper.ownedPurchases.add(Purchase("navprabha_monthly", false))
        // Idling delivers the broadcast on the main looper, and the fresh inventory then starts
        // the reader without a new Epaper.
        epaper.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertOpensReader(epaper, "NAVPRABHA")
    }
}
