/*
 * Compact toolbar that inflates its own layout, shows a title with back and menu buttons, and
 * keeps a background view sized to its container. The sizing runs in a global-layout listener that
 * is built in the constructor, added on attach and removed on detach, so it fires only while the
 * toolbar is in a window. setToolbarState sets the title, its gravity and both button flags, and
 * setContentAlpha fades the title and background. A companion helper lets Java callers pick,
 * through a bit mask, which setToolbarState arguments take their defaults.
 */
package com.drarafen.core.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.drarafen.R
import unnamed.setInvisible
import unnamed.setViewWidthHeight

class SmallToolbarLayout : Toolbar {
    /**
     * Assigned in the constructor, so it exists before any onAttachedToWindow call; the same
     * instance is added and removed, so the removal matches the registration.
     */
    private lateinit var toolbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setContentInsetsAbsolute(0, 0)
        inflate(context, 2131558536, this)

        // Back clicks call the hosting Activity's onBackPressed; the context must be an Activity,
        // or the click throws ClassCastException.
        findViewById<BaseImageView>(R.ViewId.imageViewToolbarBack)!!.setOnClickListener {
            (context as Activity).onBackPressed()
        }

        val relativeLayoutToolbarContainer =
            findViewById<RelativeLayout>(R.ViewId.relativeLayoutToolbarContainer)!!
        // This listener is registered while the toolbar is attached to a window. On every global
        // layout pass, the background takes the container's current width and height.
        toolbarLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<View>(R.ViewId.viewToolbarBackground)!!.setViewWidthHeight(
                        findViewById<RelativeLayout>(R.ViewId.relativeLayoutToolbarContainer)!!.width,
                        findViewById<RelativeLayout>(R.ViewId.relativeLayoutToolbarContainer)!!.height
                    )
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(toolbarLayoutListener)
    }

    override fun onDetachedFromWindow() {
        // Removing the listener stops resizing while detached; a later attach registers it again
        // in onAttachedToWindow.
        viewTreeObserver.removeOnGlobalLayoutListener(toolbarLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * Every argument is applied on each call, so a call that passes only a title also resets
     * gravity to START, the back flag to true and the menu flag to false.
     */
    fun setToolbarState(
        title: String? = null,
        gravity: Int = Gravity.START,
        showBackButton: Boolean = true,
        showMenuButton: Boolean = false
    ) {
        val textViewToolbarTitle =
            findViewById<BaseTextView>(R.ViewId.textViewToolbarTitle)!!
        textViewToolbarTitle.text = title
        findViewById<BaseTextView>(R.ViewId.textViewToolbarTitle)!!.gravity = gravity
        val imageViewToolbarBack =
            findViewById<BaseImageView>(R.ViewId.imageViewToolbarBack)!!
        imageViewToolbarBack.setInvisible(!showBackButton)
        val imageViewToolbarMenu =
            findViewById<BaseImageView>(R.ViewId.imageViewToolbarMenu)!!
        imageViewToolbarMenu.setInvisible(!showMenuButton)
    }

    /**
     * Only the title and background take the alpha; the back and menu buttons keep their own.
     */
    fun setContentAlpha(alpha: Float) {
        findViewById<BaseTextView>(R.ViewId.textViewToolbarTitle)!!.alpha = alpha
        findViewById<View>(R.ViewId.viewToolbarBackground)!!.alpha = alpha
    }

    /**
     * Each call replaces the menu button's previous click listener with one that invokes listener.
     */
    fun setOnMenuClickListener(listener: () -> Unit) {
        findViewById<BaseImageView>(R.ViewId.imageViewToolbarMenu)!!.setOnClickListener {
            listener()
        }
    }

    companion object {
        /**
         * setToolbarState for Java callers, with Kotlin's defaults mask: a set bit (1 title,
         * 2 gravity, 4 back button, 8 menu button) takes that argument's default instead.
         */
        @JvmStatic
        fun setToolbarDefaults(
            toolbar: SmallToolbarLayout, title: String?, gravity: Int,
            showBackButton: Boolean, showMenuButton: Boolean, defaultsMask: Int
        ) {
            // Example: defaultsMask 5 (bits 1 and 4) passes a null title and true for the back
            // button, while gravity and showMenuButton come from the arguments.
            toolbar.setToolbarState(
                if (defaultsMask and 1 != 0) null else title,
                if (defaultsMask and 2 != 0) Gravity.START else gravity,
                if (defaultsMask and 4 != 0) true else showBackButton,
                if (defaultsMask and 8 != 0) false else showMenuButton
            )
        }

        /** The same, under the name of Kotlin's generated default-arguments form. */
        @JvmStatic
        @JvmName("setToolbarDefaults\$default")
        fun setToolbarDefaultsMasked(
            toolbar: SmallToolbarLayout, title: String?, gravity: Int,
            showBackButton: Boolean, showMenuButton: Boolean, defaultsMask: Int
        ) = setToolbarDefaults(toolbar, title, gravity, showBackButton, showMenuButton, defaultsMask)
    }
}
