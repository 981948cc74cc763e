package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarafen.R
import com.hannesdorfmann.fragmentargs.FragmentArgs
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    protected abstract val layoutResId: Int

    /**
     * Prefers the parent fragment over the activity and returns null when neither exists. The cast
     * is unchecked, so a wrong T fails only where the result is used.
     */
    fun <T : Any?> findHost(): T? {
        var host: Any? = null
        if (parentFragment != null) host = parentFragment
        else if (activity != null) host = activity

        @Suppress("UNCHECKED_CAST")
        return host as T?
    }

    open val isDismissOnOutsideTap = true

    /**
     * The dialog's window theme, applied in onCreate. 0 keeps the default dialog theme.
     */
    open val themeResId: Int = 0

    /**
     * Final so arguments are always injected first. Cancelling also follows isDismissOnOutsideTap.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, themeResId)
        super.onCreate(savedInstanceState)
        FragmentArgs.inject(this)
        isCancelable = isDismissOnOutsideTap
    }

    /**
     * The dialog's root is a full-size container: the content goes inside it and taps on the rest
     * of it fall outside the content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context).apply {
            id = R.id.frameLayoutDialogContainer
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isDismissOnOutsideTap) {
            // A tap on the container outside the content dismisses the dialog.
            requireView().findViewById<FrameLayout>(R.id.frameLayoutDialogContainer)!!.apply {
                setOnClickListener { dismiss() }
            }
        }

        val layoutInflater = LayoutInflater.from(context)
        val container = requireView().findViewById<FrameLayout>(R.id.frameLayoutDialogContainer)
        // Making the content clickable stops taps on it from reaching the container's dismiss
        // listener.
        val contentView = layoutInflater.inflate(layoutResId, container, false).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true

        }
        requireView().findViewById<FrameLayout>(R.id.frameLayoutDialogContainer)!!.addView(contentView)
        setupContentView(contentView)
    }

    protected abstract fun setupContentView(contentView: View)

    /**
     * Looks a view up in this dialog's view. Subclasses keep their own id-to-view cache here and
     * empty it in clearViewCache.
     */
    open fun findViewCached(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {
    }
}
