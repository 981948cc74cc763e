package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

/*
 * The view, text and activity helpers of ViewKt, TextViewKt and ActivityLauncher in the extension
 * form that Kotlin callers use.
 */

fun View.setVisible(visible: Boolean) = ViewKt.setVisible(this, visible)

fun View.setInvisible(invisible: Boolean) = ViewKt.setInvisible(this, invisible)

fun View.isVisible() = ViewKt.isVisible(this)

fun View.setViewWidthHeight(width: Int, height: Int) = ViewKt.setViewWidthHeight(this, width, height)

fun TextView.setTextIfAvailable(text: CharSequence?) = TextViewKt.setTextIfAvailable(this, text)

fun Activity.startTask(intent: Intent) = ActivityLauncher.startTask(this, intent)
