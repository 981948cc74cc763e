/*
 * Toolbar that inflates its own content layout with zeroed content insets, shows a title, and
 * sends back-button clicks to the hosting Activity's onBackPressed.
 */
package com.drarafen.core.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.drarafen.R
import unnamed.setInvisible

class LargeToolbarLayout : Toolbar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setContentInsetsAbsolute(0, 0)
        inflate(context, 2131558528, this)

        // The cast needs the context to be an Activity; any other context makes a back click throw
        // ClassCastException.
        findViewById<BaseImageView>(R.ViewId.imageViewToolbarBack)!!.setOnClickListener {
            (context as Activity).onBackPressed()
        }
    }

    /**
     * A null title clears the text; each call looks both views up again and throws if either is
     * missing.
     */
    fun setTitle(s: String?, showBackButton: Boolean = true) {
        val textViewToolbarTitle =
            findViewById<BaseTextView>(R.ViewId.textViewToolbarTitle)!!
        textViewToolbarTitle.text = s
        val imageViewToolbarBack =
            findViewById<BaseImageView>(R.ViewId.imageViewToolbarBack)!!
        imageViewToolbarBack.setInvisible(!showBackButton)
    }
}
