/*
 * Base fragment typed by its host activity, fetching the same repository lazily. On each resume it
 * sets the action bar title and up arrow unless disableActionBarOverride is set;
 * disableFragmentAnimations replaces transitions with a zero-length animation.
 */
package com.pi.rawfood

import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.pi.ioc.servicecontainer.ServiceContainer
import com.pi.rawfood.repository.RawFoodsRepository

abstract class AbstractBaseFragment<A: AbstractBaseActivity> : Fragment() {

    protected val repository: RawFoodsRepository by lazy { ServiceContainer.get(RawFoodsRepository::class.java) }

    var disableFragmentAnimations = false
    var disableActionBarOverride = false

    /**
     * Null while the fragment is not attached to an activity.
     */
    @Suppress("UNCHECKED_CAST")
    protected val parentActivity: A?
        get() = activity as A?

    override fun onResume() {
        super.onResume()
        if (!disableActionBarOverride) {
            parentActivity?.let { activity ->
                activity.supportActionBar?.title = getFragmentTitle() ?: ""
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    protected abstract fun getFragmentTitle(): String?

    // A zero-length animation suppresses the fragment transition
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = when (disableFragmentAnimations) {
        true -> object : Animation(){}.apply { duration = 0 }
        false -> super.onCreateAnimation(transit, enter, nextAnim)
    }
}
