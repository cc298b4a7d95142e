package com.pi.rawfood

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.pi.ioc.servicecontainer.ServiceContainer
import com.pi.rawfood.repository.RawFoodsRepository
import java.time.Duration
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** One stand-in server for the whole run: NetworkInstance reads its base URLs only once. */
object TestServer {
    val server: LocalServer by lazy { LocalServer.start() }
}

/**
 * Base of the app's tests: RawFoodApplication has started and seeded its store from the assets
 * before each test; the stand-in server is up before anything reaches NetworkInstance.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    val app get() = RuntimeEnvironment.getApplication()

    val repository: RawFoodsRepository get() = ServiceContainer.get(RawFoodsRepository::class.java)

    @Before
    fun startServer() {
        TestServer.server
    }

    @After
    fun clearOwnedPurchases() {
        BillingClient.ownedPurchases.clear()
        // Each start plants its own BugsnagTree in Timber's shared forest.
        Timber.uprootAll()
    }

    /** Makes a purchase of [sku] owned at the billing stand-in; only tests do this. */
    fun ownPurchase(sku: String) {
        BillingClient.ownedPurchases += Purchase(sku, "token-$sku")
    }

    /** Runs the main looper's clock forward. */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles the main looper until [done] holds, giving background work up to 15 seconds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <A : Activity> launch(screen: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

    /** Opens the screen that [from] started last, as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }
}
