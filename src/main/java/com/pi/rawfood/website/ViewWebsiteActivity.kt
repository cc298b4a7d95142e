/*
 * Shows the website inside the app: a view binding inflates the layout, its toolbar becomes the
 * action bar with Up enabled, and the WebView loads the URL kept in a string resource.
 */
package com.pi.rawfood.website

import android.os.Bundle
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.databinding.ActivityWebsiteBinding

class ViewWebsiteActivity : AbstractBaseActivity() {

    private lateinit var binding: ActivityWebsiteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebsiteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.visit_website)

        binding.wvContent.loadUrl(getString(R.string.website_url))
    }
}
