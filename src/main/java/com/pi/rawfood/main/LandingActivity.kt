/*
 * Acts as the home screen: it lists the books, wires buttons and tabs to other screens, and syncs
 * book prices and purchases with the store. onCreate builds the views first and then connects a
 * BillingClient. Once setup reports OK, refreshBookPrices and then updatePurchasedBooks run in
 * order in one coroutine tied to the activity lifecycle. onResume checks notification permission
 * every time the screen comes back.
 */
package com.pi.rawfood.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.button.MaterialButton
import com.pi.general.SimpleDialogFragment
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.image.ViewImageActivity
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.pushnotifications.updatePushNotificationsDevice
import com.pi.rawfood.rawfood101.RawFood101Activity
import com.pi.rawfood.shoppinglist.ShoppingListActivity
import com.pi.rawfood.utils.getPurchases
import com.pi.rawfood.utils.getSkuDetails
import com.pi.rawfood.videos.PlaylistActivity
import com.pi.rawfood.website.ViewWebsiteActivity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import timber.log.Timber

class LandingActivity : AbstractBaseActivity() {

    /**
     * Purchase updates delivered to the client are discarded here, and purchased state is read in
     * updatePurchasedBooks instead.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { _: BillingResult, _: List<Purchase>? -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)

        findViewById<RecyclerView>(R.id.rvBooks).apply {
            // The adapter receives the book list as it is read now, before prices and purchases
            // are refreshed below.
            adapter = BooksAdapter(
                context = this@LandingActivity,
                books = repository.getBooks()
            )
        }

        // EXTRA_FREE set to true is what sets this apart from bAllRecipes, which opens the same
        // screen with no extra.
        findViewById<MaterialButton>(R.id.bAllFreeRecipes).apply {
            setOnClickListener {
                startActivity(
                    Intent(
                        this@LandingActivity,
                        AllRecipesActivity::class.java
                    ).putExtra(AllRecipesActivity.EXTRA_FREE, true)
                )
            }
        }

        findViewById<MaterialButton>(R.id.bAllRecipes).apply {
            setOnClickListener {
                startActivity(
                    Intent(
                        this@LandingActivity,
                        AllRecipesActivity::class.java
                    )
                )
            }
        }

        findViewById<LinearLayout>(R.id.tabVisitWebsite).setOnClickListener {
            startActivity(
                Intent(
                    this@LandingActivity,
                    ViewWebsiteActivity::class.java
                )
            )
        }

        findViewById<LinearLayout>(R.id.tabRaw101).setOnClickListener {
            startActivity(
                Intent(
                    this@LandingActivity,
                    RawFood101Activity::class.java
                )
            )
        }

        findViewById<LinearLayout>(R.id.tabFoodCombining).setOnClickListener {
            // The chart is passed as a drawable resource id rather than as a path or URI.
            val intent = Intent(this@LandingActivity, ViewImageActivity::class.java)
                .putExtra(ViewImageActivity.EXTRA_IMAGE, R.drawable.chart_food)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.tabVideos).setOnClickListener {
            startActivity(
                Intent(
                    this@LandingActivity,
                    PlaylistActivity::class.java
                )
            )
        }

        findViewById<LinearLayout>(R.id.tabShoppingList).setOnClickListener {
            startActivity(
                Intent(
                    this@LandingActivity,
                    ShoppingListActivity::class.java
                )
            )
        }

        // The client is not kept in a field, so only the listener and the reconnect closure below
        // hold a reference to it.
        BillingClient
            .newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
            .apply {
                // Prices are refreshed before purchases are stored, and a failure in the first
                // skips the second because both run inside one try block.
                startBillingConnection(
                    billingClient = this,
                    work = {
                        refreshBookPrices(it)
                        updatePurchasedBooks(it)
                    }
                )
            }
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so the dialog reappears every time the user returns while
        // notifications are off.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            updatePushNotificationsDevice()
        } else {
            // The positive button opens this app's system details page, where notifications can be
            // turned on, and cancel only dismisses the dialog.
            SimpleDialogFragment.newInstance(
                false,
                false
            )
                .getDialogBuilder(this)
                .setTitle(getString(R.string.error_disabled_notifications))
                .setMessage(getString(R.string.error_enable_notifications))
                .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.settings) { _: DialogInterface, _: Int ->
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + application.packageName)
                        )
                    )
                }
                .show()
        }
    }

    /**
     * Connects the client and runs work once setup succeeds. Work is a suspend function so it can
     * wait on store queries inside lifecycleScope.
     */
    private fun startBillingConnection(
        billingClient: BillingClient,
        work: suspend (BillingClient) -> Unit
    ) {
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // lifecycleScope cancels this coroutine when the activity is destroyed, which
                    // ends any query still in progress.
                    lifecycleScope.launch {
                        try {
                            // Cancellation is caught before the general Exception branch so a
                            // destroyed activity is not logged as an error, and any other failure
                            // is logged and dropped.
                            work(billingClient)
                        } catch (e: CancellationException) {
                            // Cancelled; nothing to do
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                } else {
                    // The BillingClient is not ready, log the error
                    Timber.w("Billing Error (${billingResult.responseCode}): ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.w("Billing client disconnected. Reconnecting")
                // Reconnects with the same work, so prices and purchases are synced again after
                // each successful reconnect.
                startBillingConnection(billingClient, work)
            }
        })
    }


    /**
     * Refresh the price of each of the books that are flagged as purchasable
     * with the prices reported by the store.
     */
    private suspend fun refreshBookPrices(
        billingClient: BillingClient
    ) {
        // Empty identifiers mark books with no store product and are dropped. For example,
        // identifiers "a", "", "b" give the query list ["a", "b"].
        val skuList = repository.getBooks()
            .map { it.purchaseIdentifier }
            .filterNot { it.isEmpty() }

        val skuDetailsList = billingClient.getSkuDetails(skuList)

        // Only products the store returns get an updateBookPriceBySku call, and books it leaves
        // out get no update.
        skuDetailsList.forEach { skuDetails ->
            repository.updateBookPriceBySku(
                sku = skuDetails.sku,
                price = skuDetails.price
            )
        }
    }

    private suspend fun updatePurchasedBooks(
        billingClient: BillingClient
    ) {
        // Stores the result of getPurchases through the preference, and runs only after prices
        // have been refreshed.
        PreferencesManager.skuList.set(
            billingClient.getPurchases()
        )
    }
}
