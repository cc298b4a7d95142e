/*
 * Checks that three tabs on the landing screen each open an information screen with the expected
 * content. Each test goes through openFromLanding, which launches the landing, clicks a tab view
 * and returns the activity that click started.
 */
package com.pi.rawfood

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pi.rawfood.main.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InfoScreensTest : AppTestBase() {

    /**
     * tab is a view id on the landing layout; next(landing) hands back the activity the click
     * started, so the click must start exactly that screen.
     */
    private fun openFromLanding(tab: Int): Activity {
        val landing = launch(LandingActivity::class.java)
        landing.findViewById<View>(tab).performClick()
        return next(landing)
    }

    @Test
    fun foodCombiningTabShowsTheFoodChart() {
        // Robolectric records which resource a drawable was built from, so the image is checked by
        // resource id rather than by pixels.
        val chart = openFromLanding(R.id.tabFoodCombining).findViewById<ImageView>(R.id.ivImage).drawable
        assertEquals(R.drawable.chart_food, shadowOf(chart).createdFromResId)
    }

    @Test
    fun visitWebsiteTabLoadsTheSite() {
        val screen = openFromLanding(R.id.tabVisitWebsite)
        assertEquals("https://www.example.com/", shadowOf(screen.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl)
    }

    @Test
    fun rawFood101TabShowsTheGuide() {
        // The title is read from the support action bar, so the screen must be an
        // AppCompatActivity or this cast fails.
        val screen = openFromLanding(R.id.tabRaw101) as AppCompatActivity
        assertEquals("Raw Food 101", screen.supportActionBar!!.title)
        assertEquals(screen.getString(R.string.raw_food_101_text), screen.findViewById<TextView>(R.id.tvContent).text.toString())
    }
}
