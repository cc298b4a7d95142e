/*
 * Opens the beginner's guide screen: it sets the layout, installs the toolbar as the action bar
 * with an Up arrow, then fills the title and the text view from string resources.
 */
package com.pi.rawfood.rawfood101

import android.os.Bundle
import android.widget.TextView
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R

/**
 * The beginner's guide: a toolbar over the guide's text.
 */
class RawFood101Activity : AbstractBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raw_food_101)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.raw_food_101)
        findViewById<TextView>(R.id.tvContent).setText(R.string.raw_food_101_text)
    }
}
