/*
 * Checks which e-paper subscriptions the user owns through an in-app billing helper, then either
 * forwards to Epaper_paid or offers a purchase. onCreate builds the IabHelper and starts setup.
 * When setup succeeds, it registers a purchase-update receiver and runs an asynchronous inventory
 * query. mGotInventoryListener fills the SKU and subscription fields and calls updateUi, which
 * opens the paid reader when the subscription for the "gkey" extra is held.
 * onSubscribeButtonClicked shows a choice dialog whose item positions map to mFirstChoiceSku and
 * mSecondChoiceSku; onClick launches the purchase flow on the positive button. That flow's result
 * arrives through onActivityResult and handleActivityResult in mPurchaseFinishedListener, which
 * updates the same shared fields.
 */
package com.news.e_newspaper.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.news.e_newspaper.R
import com.news.e_newspaper.activities.util.IabBroadcastReceiver
import com.news.e_newspaper.activities.util.IabHelper
import com.news.e_newspaper.activities.util.IabResult
import com.news.e_newspaper.activities.util.Inventory
import com.news.e_newspaper.activities.util.Purchase

/**
 * Top-level product identifiers in the package; Epaper reads these, not the properties of the
 * Constants class, which would need an instance.
 */
val SKU_NAVPRABHA_MONTHLY = "navprabha_monthly"
val SKU_NAVPRABHA_YEARLY = "navprabha_yearly"
val SKU_NAVHIND_MONTHLY = "navhind_monthly"
val SKU_NAVHIND_YEARLY = "navhind_yearly"


    /**
     * Key string handed to the IabHelper constructor in onCreate.
     */
    val base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"

class Epaper : AppCompatActivity(), IabBroadcastReceiver.IabBroadcastListener,
    DialogInterface.OnClickListener {
    /**
     * Assigned and registered only after setup succeeds, so it stays null otherwise; onDestroy
     * checks that before unregistering.
     */
    var mBroadcastReceiver: IabBroadcastReceiver? = null
    /**
     * Set to null in onDestroy; the inventory and purchase listeners and onActivityResult check
     * for null and return early, so callbacks arriving after destruction do nothing.
     */
    var mHelper: IabHelper? = null
    val TAG = "Epaper"
    /**
     * True when a NAVHIND monthly or yearly purchase exists in the inventory, whether or not it
     * auto-renews.
     */
    var mSubscribedToDelaroy = false
    /**
     * Same as mSubscribedToDelaroy, for the NAVPRABHA monthly and yearly purchases.
     */
    var mSubscribedToDelaroy2 = false
    /**
     * One flag shared by both products: it reflects whichever purchase the inventory chain or the
     * last completed purchase recorded, not necessarily the product in "gkey".
     */
    var mAutoRenewEnabled = false
    /**
     * mDelaroySku holds a NAVHIND SKU and mDelaroySku2 a NAVPRABHA SKU; one inventory query sets
     * at most one of them and leaves the other at its earlier value.
     */
    var mDelaroySku = ""
    var mDelaroySku2 = ""
    /**
     * Choice fields are indexed by dialog item position: onClick copies the one matching the
     * tapped index into mSelectedSubscriptionPeriod.
     */
    var mFirstChoiceSku: String = ""
    var mSecondChoiceSku: String = ""
    var mThirdChoiceSku: String = ""
    var mFourthChoiceSku: String = ""
    /**
     * Empty until a dialog item is tapped; cleared again after each purchase launch.
     */
    var mSelectedSubscriptionPeriod = ""
    var mSelectedSubscriptionPeriod_Np = ""
    /**
     * Request code given to launchPurchaseFlow; handleActivityResult in onActivityResult uses it
     * to recognise the billing result.
     */
    val RC_REQUEST = 10001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.epaper_web_view)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        Log.d("iAB", "Creating IAB helper.")
        mHelper = IabHelper(this, base64EncodedPublicKey)
        mHelper!!.enableDebugLogging(true)
        Log.d("setup", "Starting setup.")

        // Setup finishes asynchronously, so the receiver and inventory query happen inside the
        // callback, not after this call.
        mHelper!!.startSetup(object : IabHelper.OnIabSetupFinishedListener {
            override fun onIabSetupFinished(result: IabResult?) {
                Log.d("setup finished", "Setup finished.")
                // On failure it returns without a receiver or a query, so the screen keeps its
                // layout defaults and nothing can be purchased through updated state.
                if (!result!!.isSuccess()) {
                    return
                }
                // The activity may have been destroyed while setup ran.
                if (mHelper == null) return
                mBroadcastReceiver = IabBroadcastReceiver(this@Epaper)
                // Broadcasts with this action reach receivedBroadcast through the receiver, which
                // re-runs the inventory query.
                val broadcastFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                registerReceiver(mBroadcastReceiver, broadcastFilter)
                Log.d("success", "Setup successful. Querying inventory.")
                try {
                    // The helper allows one asynchronous operation at a time and throws if another
                    // is running.
                    mHelper!!.queryInventoryAsync(mGotInventoryListener)
                } catch (e: IabHelper.IabAsyncInProgressException) {
                    Log.d(
                        "inventory", "Error querying inventory. Another async operation in progress."
                    )
                }
            }
        })
    }

    /**
     * Used both for the first query and for each broadcast-triggered re-query, so every run
     * overwrites the subscription fields.
     */
    var mGotInventoryListener: IabHelper.QueryInventoryFinishedListener = object :
        IabHelper.QueryInventoryFinishedListener {
        override fun onQueryInventoryFinished(result: IabResult?, inventory: Inventory?) {
            Log.d("MainActivity.TAG", "Query inventory finished.")
            if (mHelper == null) return
            if (result!!.isFailure()) {
                complain("Failed to query inventory: $result")
                return
            }
            Log.d("MainActivity.TAG", "Query inventory was successful.")
            val delaroyPurchase = inventory!!.getPurchase(SKU_NAVHIND_MONTHLY)
            val delaroyPurchase1 = inventory.getPurchase(SKU_NAVHIND_YEARLY)
            val delaroyPurchase2 = inventory.getPurchase(SKU_NAVPRABHA_MONTHLY)
            val delaroyPurchase3 = inventory.getPurchase(SKU_NAVPRABHA_YEARLY)

            // Only the first auto-renewing purchase in the order NAVHIND monthly, NAVHIND yearly,
            // NAVPRABHA monthly, NAVPRABHA yearly is recorded. Example: NAVHIND yearly and
            // NAVPRABHA monthly both auto-renew, so mDelaroySku becomes navhind_yearly and
            // mDelaroySku2 is left as it was.
            if (delaroyPurchase != null && delaroyPurchase.isAutoRenewing()) {
                mDelaroySku = SKU_NAVHIND_MONTHLY
                mAutoRenewEnabled = true
            } else if (delaroyPurchase1 != null && delaroyPurchase1.isAutoRenewing()) {
                mDelaroySku = SKU_NAVHIND_YEARLY
                mAutoRenewEnabled = true
            } else if (delaroyPurchase2 != null && delaroyPurchase2.isAutoRenewing()) {
                mDelaroySku2 = SKU_NAVPRABHA_MONTHLY
                mAutoRenewEnabled = true
            } else if (delaroyPurchase3 != null && delaroyPurchase3.isAutoRenewing()) {
                mDelaroySku2 = SKU_NAVPRABHA_YEARLY
                mAutoRenewEnabled = true
            } else {
                mDelaroySku = ""
                mDelaroySku2 = ""
                mAutoRenewEnabled = false
            }

            // Ownership ignores auto-renewal, and since verifyDeveloperPayload returns true, this
            // reduces to "either NAVHIND purchase exists".
            mSubscribedToDelaroy = (delaroyPurchase != null
                    && verifyDeveloperPayload(delaroyPurchase)) || (delaroyPurchase1 != null && verifyDeveloperPayload(
                delaroyPurchase1
            ))
            Log.d(
                "",
                "User " + (if (mSubscribedToDelaroy) "HAS" else "DOES NOT HAVE") + " infinite gas subscription."
            )

            mSubscribedToDelaroy2 = (delaroyPurchase2 != null
                    && verifyDeveloperPayload(delaroyPurchase2)) || (delaroyPurchase3 != null && verifyDeveloperPayload(
                delaroyPurchase3
            ))
            Log.d(
                "",
                "User " + (if (mSubscribedToDelaroy) "HAS" else "DOES NOT HAVE") + " infinite gas subscription."
            )

            // updateUi may start Epaper_paid and finish this activity; setWaitScreen still runs on
            // the finishing activity.
            updateUi()
            setWaitScreen(false)
            Log.d(" MainActivity.TAG", "Initial inventory query finished; enabling main UI.")
        }
    }

    /**
     * Called by the receiver on purchase-update broadcasts; re-queries with the same listener so
     * state matches the store.
     */
    override fun receivedBroadcast() {
        Log.d("MainActivity.TAG", "Received broadcast notification. Querying inventory.")
        try {
            mHelper!!.queryInventoryAsync(mGotInventoryListener)
        } catch (e: IabHelper.IabAsyncInProgressException) {
            complain("Error querying inventory. Another async operation in progress.")
        }
    }

    /**
     * The "gkey" extra selects the product; any value other than the two checked here shows no
     * dialog.
     */
    fun onSubscribeButtonClicked(view: View?) {
        val gkey = intent.getStringExtra("gkey")

        if (gkey == "THENAVHIND") {
            if (!mHelper!!.subscriptionsSupported()) {
                complain("Subscriptions not supported on your device yet. Sorry!")
                return
            }
            val options: Array<CharSequence?>
            // A subscriber with auto-renewal gets one option, the other period for the same
            // product. Example: mDelaroySku is navhind_monthly, so the label is the three-month
            // string and the choice is navhind_yearly.
            if (mSubscribedToDelaroy && mAutoRenewEnabled) {
                options = arrayOfNulls<CharSequence>(1)

                if (mDelaroySku == SKU_NAVHIND_MONTHLY) {
                    options[0] = getString(R.string.subscription_period_threemonth)
                    mFirstChoiceSku = SKU_NAVHIND_YEARLY
                } else if (mDelaroySku == SKU_NAVHIND_YEARLY) {
                    options[0] = getString(R.string.subscription_period_monthly)
                    mFirstChoiceSku = SKU_NAVHIND_MONTHLY
                } else {
                    options[0] = getString(R.string.subscription_period_monthly)
                    mFirstChoiceSku = SKU_NAVHIND_YEARLY
                }
                // Cleared so a value left from an earlier two-option dialog is not picked up.
                mSecondChoiceSku = ""
            } else {
                // Positions 0 and 1 map to the monthly and yearly SKUs set just below.
                options = arrayOf<CharSequence?>(
                    getString(R.string.subscription_period_monthly),
                    getString(R.string.subscription_period_threemonth)
                )
                mFirstChoiceSku = SKU_NAVHIND_MONTHLY
                mSecondChoiceSku = SKU_NAVHIND_YEARLY
            }
            // Not subscribed gives the period prompt; subscribed without auto-renewal gives the
            // re-signup prompt; otherwise the update prompt.
            val promptSkuResId: Int = if (!mSubscribedToDelaroy) {
                R.string.subscription_period_prompt
            } else if (!mAutoRenewEnabled) {
                R.string.subscription_resignup_prompt
            } else {
                R.string.subscription_update_prompt
            }

            val builder = AlertDialog.Builder(this)
            builder
                .setTitle(promptSkuResId)
                .setSingleChoiceItems(options, 0, this)
                .setPositiveButton(R.string.subscription_prompt_continue, this)
                .setNegativeButton(R.string.subscription_prompt_cancel, this)
            val dialog = builder.create()
            dialog.show()

            // getButton returns the buttons only after show() has built the dialog.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.blue))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.blue))
        }

        // Mirrors the NAVHIND branch with the NAVPRABHA fields, but still reads the shared
        // mAutoRenewEnabled.
        if (gkey == "NAVPRABHA") {
            if (!mHelper!!.subscriptionsSupported()) {
                complain("Subscriptions not supported on your device yet. Sorry!")
                return
            }
            val options_2: Array<CharSequence?>
            if (mSubscribedToDelaroy2 && mAutoRenewEnabled) {
                options_2 = arrayOfNulls<CharSequence>(1)

                if (mDelaroySku2 == SKU_NAVPRABHA_MONTHLY) {
                    options_2[0] = getString(R.string.subscription_period_sixmonth)
                    mFirstChoiceSku = SKU_NAVPRABHA_YEARLY
                } else if (mDelaroySku2 == SKU_NAVPRABHA_YEARLY) {
                    options_2[0] = getString(R.string.subscription_period_yearly)
                    mFirstChoiceSku = SKU_NAVPRABHA_MONTHLY
                } else {
                    options_2[0] = getString(R.string.subscription_period_yearly)
                    mFirstChoiceSku = SKU_NAVPRABHA_YEARLY
                }
                mSecondChoiceSku = ""
            } else {
                options_2 = arrayOf<CharSequence?>(
                    getString(R.string.subscription_period_sixmonth),
                    getString(R.string.subscription_period_yearly)
                )
                mFirstChoiceSku = SKU_NAVPRABHA_MONTHLY
                mSecondChoiceSku = SKU_NAVPRABHA_YEARLY
            }
            val promptSkuResId_2: Int = if (!mSubscribedToDelaroy2) {
                R.string.subscription_period_prompt
            } else if (!mAutoRenewEnabled) {
                R.string.subscription_resignup_prompt
            } else {
                R.string.subscription_update_prompt
            }

            val builder = AlertDialog.Builder(this)
            builder
                .setTitle(promptSkuResId_2)
                .setSingleChoiceItems(options_2, 0, this)
                .setPositiveButton(R.string.subscription_prompt_continue, this)
                .setNegativeButton(R.string.subscription_prompt_cancel, this)
            val dialog = builder.create()
            dialog.show()

            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.blue))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.blue))
        }
    }

    /**
     * Item taps arrive with their index (0 and up) and only record the choice; the buttons arrive
     * as the negative DialogInterface constants.
     */
    override fun onClick(dialog: DialogInterface?, id: Int) {
        if (id == 0) {
            mSelectedSubscriptionPeriod = mFirstChoiceSku
        } else if (id == 1) {
            mSelectedSubscriptionPeriod = mSecondChoiceSku
        } else if (id == 2) {
            mSelectedSubscriptionPeriod = mThirdChoiceSku
        } else if (id == 3) {
            mSelectedSubscriptionPeriod = mFourthChoiceSku
        } else if (id == DialogInterface.BUTTON_POSITIVE) {
            // No tap means the pre-checked item 0 is meant.
            if (TextUtils.isEmpty(mSelectedSubscriptionPeriod)) {
                mSelectedSubscriptionPeriod = mFirstChoiceSku
            }

            // Stays an empty list unless both stored SKUs are set and both differ from the choice.
            // Example: navhind_monthly and navprabha_yearly stored, navhind_yearly chosen, so
            // oldSkus is [navhind_monthly].
            var oldSkus: ArrayList<String>? = ArrayList<String>()
            if (!TextUtils.isEmpty(mDelaroySku) && mDelaroySku != mSelectedSubscriptionPeriod
                && !TextUtils.isEmpty(mDelaroySku2) && mDelaroySku2 != mSelectedSubscriptionPeriod
            ) {
                oldSkus = ArrayList<String>()
                oldSkus.add(mDelaroySku)
                Log.e("mDelaroySku loop", "OldSkus: $oldSkus")
            }

            // Hides the "notpaid" view while the purchase flow runs; each failure path restores
            // it.
            setWaitScreen(true)
            try {
                // "subs" marks a subscription purchase and the last argument is an empty developer
                // payload; the result comes back through onActivityResult.
                mHelper!!.launchPurchaseFlow(
                    this,
                    mSelectedSubscriptionPeriod,
                    "subs",
                    oldSkus,
                    RC_REQUEST,
                    mPurchaseFinishedListener,
                    ""
                )
            } catch (e: IabHelper.IabAsyncInProgressException) {
                complain("Error launching purchase flow. Another async operation in progress.")
                setWaitScreen(false)
            }
            // Reset whether or not the launch succeeded, so the next dialog starts without a stale
            // choice.
            mSelectedSubscriptionPeriod = ""
            mFirstChoiceSku = ""
            mSecondChoiceSku = ""
        } else if (id != DialogInterface.BUTTON_NEGATIVE) {
            Log.e("MainActivity.TAG", "Unknown button clicked in subscription dialog: $id")
        }
    }

    /**
     * Receives the result of launchPurchaseFlow once handleActivityResult processes the returned
     * intent.
     */
    var mPurchaseFinishedListener: IabHelper.OnIabPurchaseFinishedListener =
        object : IabHelper.OnIabPurchaseFinishedListener {
            override fun onIabPurchaseFinished(result: IabResult?, purchase: Purchase?) {
                Log.d("MainActivity", "Purchase finished: $result, purchase: $purchase")
                if (mHelper == null) return

                // A failed or cancelled purchase shows an error and restores the view without
                // changing subscription state.
                if (result!!.isFailure()) {
                    complain("Error purchasing: $result")
                    setWaitScreen(false)
                    return
                }
                if (!verifyDeveloperPayload(purchase!!)) {
                    complain("Error purchasing. Authenticity verification failed.")
                    setWaitScreen(false)
                    return
                }

                Log.d("purcha", "Purchase successful.")

                // The purchased SKU picks which product's fields are updated; a SKU outside these
                // four matches neither branch and changes no state.
                if (purchase.getSku().equals(SKU_NAVHIND_MONTHLY) || purchase.getSku()
                        .equals(SKU_NAVHIND_YEARLY)
                ) {
                    Log.d("", "Lumen subscription purchased.")
                    alert("Thank you for subscribing to Lumen!")
                    mSubscribedToDelaroy = true
                    mAutoRenewEnabled = purchase.isAutoRenewing()
                    mDelaroySku = purchase.getSku()
                    // With the flag now set, updateUi forwards to Epaper_paid if "gkey" names this
                    // product.
                    updateUi()
                    setWaitScreen(false)
                } else if (purchase.getSku().equals(SKU_NAVPRABHA_MONTHLY) || purchase.getSku()
                        .equals(SKU_NAVPRABHA_YEARLY)
                ) {
                    Log.d("", "Lumen subscription purchased.")
                    alert("Thank you for subscribing to Lumen!")
                    mSubscribedToDelaroy2 = true
                    mAutoRenewEnabled = purchase.isAutoRenewing()
                    mDelaroySku2 = purchase.getSku()
                    updateUi()
                    setWaitScreen(false)
                }
            }
        }
    /**
     * Refreshes the screen and restores the view whatever the result, without checking for
     * failure.
     */
    var mConsumeFinishedListener: IabHelper.OnConsumeFinishedListener =
        object : IabHelper.OnConsumeFinishedListener {
            override fun onConsumeFinished(purchase: Purchase?, result: IabResult?) {
                Log.d(
                    " MainActivity.TAG,",
                    "Consumption finished. Purchase: $purchase, result: $result"
                )
                updateUi()
                setWaitScreen(false)
                Log.d("", "End consumption flow.")
            }
        }

    /**
     * The helper gets the result first; results it does not recognise go to the default handling.
     */
    @Throws(Throwable::class)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("MainActivity.TAG", "onActivityResult($requestCode,$resultCode,$data")
        if (mHelper == null) return

        if (!mHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            Log.d("MainActivity.TAG", "onActivityResult handled by IABUtil.")
        }
    }

    // The developer payload is read but not checked; every purchase is accepted.
    fun verifyDeveloperPayload(p: Purchase): Boolean {
        val payload = p.getDeveloperPayload()
        return true
    }

    /**
     * disposeWhenFinished lets a running operation complete; nulling mHelper makes later callbacks
     * return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver)
        }
        Log.d("", "Destroying helper.")
        if (mHelper != null) {
            mHelper!!.disposeWhenFinished()
            mHelper = null
        }
    }

    /**
     * Forwards only when a held subscription matches "gkey", or for any other "gkey" value when
     * either is held. Example: "NAVPRABHA" with only mSubscribedToDelaroy true matches no branch
     * and the activity stays.
     */
    fun updateUi() {
        if (mSubscribedToDelaroy || mSubscribedToDelaroy2) {
            val gkey = intent.getStringExtra("gkey")
            val gdate = intent.getStringExtra("gdate")

            Log.e("mSubscribedToDelaroy", "mSubscribedToDelaroy: " + mSubscribedToDelaroy)
            Log.e("mSubscribedToDelaroy2", "mSubscribedToDelaroy2: " + mSubscribedToDelaroy2)

            if (mSubscribedToDelaroy && gkey == "THENAVHIND") {
                val intent = Intent(this, Epaper_paid::class.java)
                intent.putExtra("gkey", gkey)
                intent.putExtra("gdate", gdate)
                startActivity(intent)
                finish()
            } else if (mSubscribedToDelaroy2 && gkey == "NAVPRABHA") {
                val intent = Intent(this, Epaper_paid::class.java)
                intent.putExtra("gkey", gkey)
                intent.putExtra("gdate", gdate)
                startActivity(intent)
                finish()
            } else if (gkey != "THENAVHIND" && gkey != "NAVPRABHA") {
                val intent = Intent(this, Epaper_paid::class.java)
                intent.putExtra("gkey", gkey)
                intent.putExtra("gdate", gdate)
                startActivity(intent)
                finish()
            }
        } else {
            // This branch runs only when both flags are false, so the error view is always set to
            // VISIBLE.
            findViewById<View>(R.id.error)
            .setVisibility(if (mSubscribedToDelaroy) View.GONE else View.VISIBLE)
        }
    }

    /**
     * True hides the "notpaid" view and false shows it again.
     */
    fun setWaitScreen(set: Boolean) {
        findViewById<View>(R.id.notpaid).setVisibility(if (set) View.GONE else View.VISIBLE)
    }

    /**
     * Logs the message, then shows it in a dialog through alert.
     */
    fun complain(message: String) {
        Log.e("error", "Monthly Error: $message")
        alert("Error: $message")
    }

    /**
     * The OK button has no listener; tapping it just closes the dialog.
     */
    fun alert(message: String) {
        val bld = AlertDialog.Builder(this)
        bld.setMessage(message)
        bld.setNeutralButton("OK", null)
        Log.d("alert", "Showing alert dialog: $message")
        bld.create().show()
    }

    /**
     * Up navigation behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Closes the activity when the home item arrives through this callback.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onContextItemSelected(item)
    }
}
