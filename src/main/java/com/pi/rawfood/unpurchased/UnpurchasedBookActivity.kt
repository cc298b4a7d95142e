/*
 * Shows a book or recipe the user has not bought yet and runs Google Play Billing purchase and
 * restore flows for it. buyBook and restoreBook both go through startBillingConnection, which runs
 * a suspend action in lifecycleScope once billing setup succeeds. A purchase's result arrives in
 * purchasesUpdatedListener, while a restore looks up purchases the user already owns. Both paths
 * pass each purchase to handlePurchase, which acknowledges it if needed and adds it to
 * PreferencesManager.skuList, then navigateToAllRecipes opens AllRecipesActivity and closes this
 * screen. billingClient and the ids are set up in onCreate, which must run before either flow
 * starts.
 */
package com.pi.rawfood.unpurchased

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.utils.getPurchases
import com.pi.rawfood.utils.getSkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

class UnpurchasedBookActivity : AbstractBaseActivity() {
    /**
     * The controller is looked up again on every access from the fragment in flView, so it only
     * works after setContentView; the !! throws if that fragment is missing.
     */
    private val navController get() = findNavController(supportFragmentManager.findFragmentById(R.id.flView)!!.id)
    private var recipeId: String? = null
    var bookId: String? = null
    /**
     * Purchases are handled one after another inside a single coroutine, and navigation happens
     * only after the loop ends. An OK code with a null list falls through to the error branch.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            lifecycleScope.launch {
                purchases.forEach { purchase ->
                    handlePurchase(purchase)
                }
                setBusy(false)
                navigateToAllRecipes()
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Timber.d("Purchase cancelled")
            setBusy(false)
        } else {
            Timber.e("Error processing purchase")
            setBusy(false)
        }
    }
    /**
     * Assigned in onCreate; calling buyBook or restoreBook before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book)
        setSupportActionBar(findViewById(R.id.toolbar))
        val builder = BillingClient.newBuilder(this)
        billingClient = builder.setListener(purchasesUpdatedListener).enablePendingPurchases().build()
        // Saved state wins over the intent extras, so a recreated activity keeps the ids it had.
        if (savedInstanceState != null) {
            recipeId = savedInstanceState.getString(EXTRA_RECIPE)
            bookId = savedInstanceState.getString(EXTRA_BOOK)
        } else {
            recipeId = intent.getStringExtra(EXTRA_RECIPE)
            bookId = intent.getStringExtra(EXTRA_BOOK)
        }
        // With no recipe id the book graph is shown. Otherwise the recipe graph gets the id as a
        // Long, for example "42" becomes 42L; a non-numeric id throws NumberFormatException.
        if (recipeId.isNullOrEmpty()) {
            navController.setGraph(R.navigation.book_nav_view)
        } else {
            val bundle = Bundle()
            bundle.putLong(EXTRA_RECIPE, recipeId!!.toLong())
            navController.setGraph(R.navigation.recipe_nav_view, bundle)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // bookId is saved even when null, but recipeId only when it is set.
        outState.putString(EXTRA_BOOK, bookId)
        recipeId?.let {
            outState.putString(EXTRA_RECIPE, it)
        }
    }

    /**
     * Unlike restoreBook, this does not show the progress bar before connecting.
     */
    fun buyBook(book: Book) {
        startBillingConnection(billingClient) { billingClient: BillingClient ->
            processBookPurchase(billingClient, book)
        }
    }

    /**
     * The action runs only after setup returns OK. Coroutine cancellation is ignored, and other
     * exceptions are only logged. A failed setup shows an error and hides the progress bar.
     */
    private fun startBillingConnection(
        billingClient: BillingClient,
        action: suspend (BillingClient) -> Unit
    ) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    lifecycleScope.launch {
                        try {
                            action.invoke(billingClient)
                        } catch (e: CancellationException) {
                            // do nothing
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                } else {
                    Timber.w("Billing Error (${billingResult.responseCode}): ${billingResult.debugMessage}")
                    showError(R.string.error_billing_unavailable)
                    setBusy(false)
                }
            }

            // Reconnecting reuses the same action, so it runs again once setup succeeds a second
            // time.
            override fun onBillingServiceDisconnected() {
                Timber.w("Billing client disconnected. Reconnecting")
                startBillingConnection(billingClient, action)
            }
        })
    }

    private suspend fun processBookPurchase(billingClient: BillingClient, book: Book) {
        // Only the first details entry for the book's identifier is used. If none comes back, no
        // flow is launched and the busy state is left unchanged.
        val skuDetails = billingClient.getSkuDetails(listOf(book.purchaseIdentifier)).firstOrNull()
        skuDetails?.let {
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(it).build()
            billingClient.launchBillingFlow(this@UnpurchasedBookActivity, flowParams)
        }
    }

    fun restoreBook(book: Book) {
        setBusy(true)
        startBillingConnection(billingClient) { billingClient ->
            processRestorePurchase(billingClient, book)
        }
    }

    private suspend fun processRestorePurchase(billingClient: BillingClient, book: Book) {
        // The first owned purchase whose sku matches the book is used. If none matches, return
        // exits processRestorePurchase itself, because run is inline.
        val purchase = billingClient
            .getPurchases()
            .firstOrNull { it.sku == book.purchaseIdentifier }
            ?: run {
                showError(getString(R.string.error_not_purchased))
                setBusy(false)
                return
            }
        handlePurchase(purchase)
        setBusy(false)
        navigateToAllRecipes()
    }

    /**
     * A purchase already acknowledged is recorded directly. An unacknowledged one is recorded only
     * after its acknowledgement succeeds.
     */
    internal suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            when {
                !purchase.isAcknowledged -> acknowledgePurchase(purchase)
                else -> addToPurchasedBooks(purchase)
            }
        }
        // Pending purchases (e.g. offline payments) are not handled here
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
        // The acknowledgement runs on the IO dispatcher. A non-OK result leaves the purchase
        // unrecorded and shows no error.
        val billingResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            addToPurchasedBooks(purchase)
        }
    }

    /**
     * Reads the stored list and writes it back with the new purchase appended.
     */
    private fun addToPurchasedBooks(newPurchase: Purchase) {
        val allPurchases = PreferencesManager.skuList.get()
        PreferencesManager.skuList.set(allPurchases + newPurchase)
    }

    internal fun navigateToAllRecipes() {
        // bookId is passed even when null. finish() removes this screen so Back does not return to
        // it.
        startActivity(Intent(this, AllRecipesActivity::class.java).apply {
            putExtra(AllRecipesActivity.EXTRA_BOOK, bookId)
        })
        finish()
    }

    /**
     * GONE removes the bar from the layout, not just hides it.
     */
    internal fun setBusy(isBusy: Boolean) {
        findViewById<ProgressBar>(R.id.pbLoading).visibility =
                if (isBusy) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXTRA_RECIPE = "extra.recipeId"
        const val EXTRA_BOOK = "extra.bookId"
    }
}
