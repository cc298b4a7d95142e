/*
 * Checks the landing screen: its book list, the shop refresh that fills prices and owned SKUs,
 * registration for push, and the prompt shown when notifications are off. The first test waits
 * until both the SKU list and the device token are stored before reading them. The second turns
 * notifications off on the shadow NotificationManager before launch and follows the dialog to the
 * system settings screen.
 */
package com.pi.rawfood

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.main.LandingActivity
import com.pi.rawfood.manager.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LandingTest : AppTestBase() {

    /**
     * Scrolls first and idles so the holder at that position is laid out; without this an
     * off-screen position returns null and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun landingListsBooksRefreshesShopAndRegistersForPush() {
        ownPurchase("com.pi.rawfood.book.cbc")
        val landing = launch(LandingActivity::class.java)
        // Both values are written by work started at launch, and the assertions below read them.
        waitFor { PreferencesManager.skuList.get().isNotEmpty() && PreferencesManager.deviceToken.get().isNotEmpty() }

        val books = landing.findViewById<RecyclerView>(R.id.rvBooks)
        assertEquals(7, books.adapter!!.itemCount)
        // Priority order: the two free books first, then the paid ones.
        listOf(true, true, false, false, false, false, false).forEachIndexed { i, free ->
            val row = books.row(i)
            // Each row's cover must come from the resource that the book at the same position in
            // the repository reports.
            val cover = repository.getBooks()[i].getDrawableCover(landing)
            assertEquals(cover, shadowOf(row.findViewById<ImageView>(R.id.ivCover).drawable).createdFromResId)
            assertEquals(if (free) View.VISIBLE else View.GONE, row.findViewById<TextView>(R.id.tvFree).visibility)
            assertEquals(if (free) View.VISIBLE else View.GONE, row.findViewById<ImageView>(R.id.ivFree).visibility)
        }

        // Prices are read back from the repository after the shop refresh, keyed by book name; the
        // book asserted with an empty string has no price text.
        val prices = repository.getBooks().associate { it.name to it.price }
        assertEquals("$4.99", prices["Fifty Fresh Plates"])
        assertEquals("$5.99", prices["Green Everyday Meals"])
        assertEquals("", prices["Raw Kitchen Basics"])
        // Only the SKU owned before launch is stored.
        assertEquals(listOf("com.pi.rawfood.book.cbc"), PreferencesManager.skuList.get().map { it.sku })
        // The stored token must also be registered with the test server, so registration reached
        // it.
        assertTrue(PreferencesManager.deviceToken.get() in TestServer.server.deviceTokens)
    }

    @Test
    fun disabledNotificationsAskToOpenSettings() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        val landing = launch(LandingActivity::class.java)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            app.getString(R.string.error_enable_notifications),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // The positive button must open this app's details page in system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(landing).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        // With notifications off, no device token is stored.
        assertEquals("", PreferencesManager.deviceToken.get())
    }
}
