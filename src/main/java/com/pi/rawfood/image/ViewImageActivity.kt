package com.pi.rawfood.image

import android.os.Bundle
import android.widget.ImageView
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R

/**
 * Shows full screen the drawable whose resource id arrives as the Int extra "EXTRA_IMAGE".
 */
class ViewImageActivity : AbstractBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<ImageView>(R.id.ivImage).setImageResource(intent.getIntExtra(EXTRA_IMAGE, 0))
    }

    companion object {
        const val EXTRA_IMAGE = "EXTRA_IMAGE"
    }
}
