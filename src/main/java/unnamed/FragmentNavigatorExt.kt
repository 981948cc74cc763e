package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/*
 * The navigator's calls as Kotlin callers write them: each argument left out takes the default
 * that FragmentNavigator's $default helpers apply for its mask bit.
 */

fun FragmentNavigator.addFragment(
    fragment: Fragment, tag: String? = null, addToBackStack: Boolean? = null, containerId: Int? = null,
    withAnimation: Boolean? = null, enterAnim: Int? = null, exitAnim: Int? = null, popEnterAnim: Int? = null,
    popExitAnim: Int? = null, transaction: ((FragmentTransaction) -> Unit)? = null
) = FragmentNavigator.`addFragment$default`(
    this, fragment, tag, addToBackStack ?: false, containerId ?: 0, withAnimation ?: false, enterAnim ?: 0,
    exitAnim ?: 0, popEnterAnim ?: 0, popExitAnim ?: 0, transaction,
    defaultsMask(tag, addToBackStack, containerId, withAnimation, enterAnim, exitAnim, popEnterAnim, popExitAnim, transaction)
)

fun FragmentNavigator.replaceFragment(
    fragment: Fragment, tag: String? = null, addToBackStack: Boolean? = null, containerId: Int? = null,
    withAnimation: Boolean? = null, enterAnim: Int? = null, exitAnim: Int? = null, popEnterAnim: Int? = null,
    popExitAnim: Int? = null, transaction: ((FragmentTransaction) -> Unit)? = null
) = FragmentNavigator.`replaceFragment$default`(
    this, fragment, tag, addToBackStack ?: false, containerId ?: 0, withAnimation ?: false, enterAnim ?: 0,
    exitAnim ?: 0, popEnterAnim ?: 0, popExitAnim ?: 0, transaction,
    defaultsMask(tag, addToBackStack, containerId, withAnimation, enterAnim, exitAnim, popEnterAnim, popExitAnim, transaction)
)

// showDialog$default always tags with the class name, so a given tag goes to the member.
fun FragmentNavigator.showDialog(fragment: DialogFragment, tag: String? = null) =
    if (tag == null) FragmentNavigator.`showDialog$default`(this, fragment, null, 2) else showDialog(fragment, tag)

fun FragmentNavigator.popBackStack(name: String? = null) =
    FragmentNavigator.`popBackStack$default`(this, name, 0, if (name == null) 1 else 0)

// Bit 2 for the tag, then one bit per later argument, set where the argument was left out.
private fun defaultsMask(vararg arguments: Any?): Int =
    arguments.foldIndexed(0) { index, mask, argument -> if (argument == null) mask or (2 shl index) else mask }
