/*
 * Wraps a FragmentManager to add or replace fragments, show dialogs, look fragments up and pop the
 * back stack; each add or replace builds and commits one transaction. The constructor ints act as
 * defaults: enterAnim serves as the container view id, and the other four fields go in order as
 * the four setCustomAnimations arguments.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentNavigator {
    public final FragmentManager fragmentManager;
    private final int enterAnim;
    private final int exitAnim;
    private final int popEnterAnim;
    private final int popExitAnim;
    private final int transitionStyle;

    /**
     * The final int is ignored; this overload just forwards the first five.
     */
    public FragmentNavigator(FragmentManager fragmentManager, int i, int i2, int i3, int i4, int i5, int i6) {
        this(fragmentManager, i, i2, i3, i4, i5);
    }

    public FragmentNavigator(FragmentManager fragmentManager, int i, int i2, int i3, int i4, int i5) {
        this.fragmentManager = fragmentManager;
        this.enterAnim = i;
        this.exitAnim = i2;
        this.popEnterAnim = i3;
        this.popExitAnim = i4;
        this.transitionStyle = i5;
    }

    /**
     * Ignores every argument except the fragment: the tag is its simple class name, nothing goes
     * on the back stack, no custom animations are set, and the container is the enterAnim field.
     */
    public static void addFragment$default(FragmentNavigator fragmentNavigator, Fragment fragment, String str, boolean z, int i, boolean z2, int i2, int i3, int i4, int i5, Function1 function1, int i6) {
        String simpleName = fragment.getClass().getSimpleName();
        fragmentNavigator.addFragmentNow(fragment, simpleName, false, fragmentNavigator.enterAnim, false, fragmentNavigator.exitAnim, fragmentNavigator.popEnterAnim, fragmentNavigator.popExitAnim, fragmentNavigator.transitionStyle, null);
    }

    public static void replaceFragment$default(FragmentNavigator fragmentNavigator, Fragment fragment, String str, boolean z, int i, boolean z2, int i2, int i3, int i4, int i5, Function1 function1, int i6) {
        String simpleName;
        // Each mask bit picks a default for one parameter; e.g. mask 6 (bits 2 and 4) tags with
        // the simple class name and adds to the back stack, while the container, animation flag
        // and animations come from the caller.
        if ((i6 & 2) != 0) {
            simpleName = fragment.getClass().getSimpleName();
        } else {
            simpleName = str;
        }
        fragmentNavigator.replaceFragmentNow(fragment, simpleName, (i6 & 4) != 0 ? true : z, (i6 & 8) != 0 ? fragmentNavigator.enterAnim : i, (i6 & 16) != 0 ? true : z2, (i6 & 32) != 0 ? fragmentNavigator.exitAnim : i2, (i6 & 64) != 0 ? fragmentNavigator.popEnterAnim : i3, (i6 & 128) != 0 ? fragmentNavigator.popExitAnim : i4, (i6 & 256) != 0 ? fragmentNavigator.transitionStyle : i5, null);
    }

    /**
     * The tag is always the dialog class's simple name; str and i are ignored.
     */
    public static void showDialog$default(FragmentNavigator fragmentNavigator, DialogFragment dialogFragment, String str, int i) {
        String simpleName = dialogFragment.getClass().getSimpleName();
        fragmentNavigator.showDialog(dialogFragment, simpleName);
    }

    private void addFragmentNow(Fragment fragment, String str, boolean z, int i, boolean z2, int i2, int i3, int i4, int i5, Function1<? super FragmentTransaction, Unit> function1) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // Animations are set before add so they apply to this operation; the back stack entry is
        // named by the tag.
        if (z2) {
            transaction.setCustomAnimations(i2, i3, i4, i5);
        }
        transaction.add(i, fragment, str);
        if (z) {
            transaction.addToBackStack(str);
        }
        // The optional callback can change the transaction further before commit, which schedules
        // it rather than running it at once.
        if (function1 != null) {
            function1.invoke(transaction);
        }
        transaction.commit();
    }

    /**
     * Same steps as adding, except replace first removes the fragments already in the container.
     */
    private void replaceFragmentNow(Fragment fragment, String str, boolean z, int i, boolean z2, int i2, int i3, int i4, int i5, Function1<? super FragmentTransaction, Unit> function1) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        if (z2) {
            transaction.setCustomAnimations(i2, i3, i4, i5);
        }
        transaction.replace(i, fragment, str);
        if (z) {
            transaction.addToBackStack(str);
        }
        if (function1 != null) {
            function1.invoke(transaction);
        }
        transaction.commit();
    }

    /**
     * Unchecked cast: returns null when no fragment has the tag, and a wrong T fails only where
     * the result is used.
     */
    public final <T extends Fragment> T findFragment(String str) {
        return (T) this.fragmentManager.findFragmentByTag(str);
    }

    /**
     * Returns the first added fragment, in manager order, that is a BaseMvpFragment2; throws
     * NoSuchElementException when none is, including when no fragments exist.
     */
    public final Fragment findHostFragment() {
        List<Fragment> fragments = this.fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseMvpFragment2) {
                return fragment;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Bit 1 replaces the name with null; the flags are always 0, so a null name pops only the top
     * entry and a given name pops down to that entry, keeping it.
     */
    public static void popBackStack$default(FragmentNavigator fragmentNavigator, String str, int i, int i2) {
        if ((i2 & 1) != 0) {
            str = null;
        }
        fragmentNavigator.popBackStackNow(str, 0);
    }

    private void popBackStackNow(String str, int i) {
        this.fragmentManager.popBackStack(str, i);
    }

    public final void showDialog(DialogFragment dialogFragment, String str) {
        dialogFragment.show(this.fragmentManager, str);
    }
}
