/*
 * Hosts the home screen's wheel navigation: a CursorWheelLayout whose items are the NavigationTab
 * values in ordinal order, plus a thumb area that opens or closes the wheel and jumps to the
 * wishlist. Selecting a wheel position swaps in that tab's fragment through the FragmentNavigator,
 * reusing one found by tag or building one with the tab's factory, and then re-evaluates the
 * wishlist state. That state chooses between a looping wishlist animation, no animation, or an
 * idle loop on a private Handler that replays a short intro animation every 60 seconds while
 * another tab is shown. syncSelectionWithFragments must supply the navigator first; until then a
 * selection changes no fragment.
 */
package com.drarafen.feature.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.pushwoosh.inapp.PushwooshInApp;

import github.hellocsl.cursorwheel.CursorWheelLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseHomeFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import unnamed.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.NumberUtils;
import unnamed.UserPreferences;
import unnamed.ViewKt;

public final class HomeNavigationLayout extends FrameLayout {

    /**
     * Discovery main screen tab.
     */
    private static final String TAG_DISCOVERY_MAIN = "TAG_DISCOVERY_MAIN";

    /**
     * Discovery movie screen tab.
     */
    private static final String TAG_DISCOVERY_MOVIE = "TAG_DISCOVERY_MOVIE";

    /**
     * Discovery series screen tab.
     */
    private static final String TAG_DISCOVERY_SERIES = "TAG_DISCOVERY_SERIES";

    /**
     * Discovery album screen tab.
     */
    private static final String TAG_DISCOVERY_ALBUM = "TAG_DISCOVERY_ALBUM";

    /**
     * Discovery channel screen tab.
     */
    private static final String TAG_DISCOVERY_CHANNEL = "TAG_DISCOVERY_CHANNEL";

    /**
     * My library screen tab.
     */
    private static final String TAG_MY_LIBRARY = "TAG_MY_LIBRARY";

    /**
     * Quick discovery screen tab.
     */
    private static final String TAG_DISCOVERY_QUICK = "TAG_DISCOVERY_QUICK";

    /**
     * Wishlist screen tab.
     */
    private static final String TAG_MY_WISHLIST = "TAG_MY_WISHLIST";

    /**
     * Delay in milliseconds, 60 seconds, both before the first intro replay and between later
     * replays of the idle loop.
     */
    private static final long IDLE_WAIT_TIME = 60000L;

    /**
     * Shared TabFinder instance; fromTag is static, so this object carries no state.
     */
    public static final TabFinder Companion = new TabFinder((byte) 0);

    /**
     * Lazily created map from a view id to the view found for it; see getCachedView.
     */
    private HashMap viewCache;

    /**
     * Handles navigation actions.
     */
    FragmentNavigator fragmentNavigator;

    /**
     * Passed to the factory of the next created tab fragment; cleared after each selection.
     */
    boolean fragmentSelected;

    /**
     * Wishlist state; 0 pauses the foreground animation.
     */
    int wishlistState;

    /**
     * When set, the next wheel selection skips haptic feedback.
     */
    boolean selectionPending = true;

    /**
     * Bound to the looper of the thread running the constructor; every idle-loop post goes here,
     * so removeCallbacksAndMessages(null) on it clears all of them at once.
     */
    private Handler handler;

    /**
     * The self-reposting idle runnable; replaced on each startIdleTimer call and read back by the
     * runnable so it can post itself again.
     */
    private Runnable idleRunnable;

    /**
     * Gate for startIdleTimer; updateWishlistState sets it true only when wishlistState is
     * non-zero and a tab other than MY_WISHLIST is selected.
     */
    private boolean wishlistTimerActive;

    /**
     * Wheel adapter built in the constructor; updateWishlistState uses its index lookup to turn
     * the selected position back into a NavigationTab.
     */
    private final CursorWheelLayout.a adapter;

    /**
     * Represents tab in the home navigation: its tag, fragment factory and icon.
     */
    enum NavigationTab {
        /**
         * Declaration order is wheel order: a tab's ordinal is its wheel position, which the
         * adapter, syncSelectionWithFragments and the MY_WISHLIST position checks all rely on, so
         * reordering moves the icons and those checks together. Tags must stay distinct because
         * fromTag returns the first match.
         */
        DISCOVERY_MAIN(TAG_DISCOVERY_MAIN, MainDiscoveryFactory.instance, 2131231225),
        DISCOVERY_MOVIE(TAG_DISCOVERY_MOVIE, MovieDiscoveryFactory.instance, 2131231226),
        DISCOVERY_SERIES(TAG_DISCOVERY_SERIES, SeriesDiscoveryFactory.instance, 2131231228),
        DISCOVERY_ALBUM(TAG_DISCOVERY_ALBUM, AlbumDiscoveryFactory.instance, 2131231223),
        DISCOVERY_CHANNEL(TAG_DISCOVERY_CHANNEL, ChannelDiscoveryFactory.instance, 2131231224),
        MY_LIBRARY(TAG_MY_LIBRARY, MyLibraryFactory.instance, 2131231229),
        DISCOVERY_QUICK(TAG_DISCOVERY_QUICK, QuickDiscoveryFactory.instance, 2131231227),
        MY_WISHLIST(TAG_MY_WISHLIST, MyWishlistFactory.instance, 2131231230);

        /**
         * Tag under which this tab's fragment is found, replaced and popped in the
         * FragmentNavigator.
         */
        final String tag;

        /**
         * Called only when the navigator holds no fragment with this tag; it receives the layout's
         * fragmentSelected flag.
         */
        final Function1<Boolean, BaseHomeFragment<?, ?>> fragmentFactory;

        /**
         * Drawable resource shown as this tab's wheel icon.
         */
        final int iconRes;

        NavigationTab(String tag, Function1<? super Boolean, ? extends BaseHomeFragment<?, ?>> fragmentFactory, int iconRes) {
            this.tag = tag;
            // The cast only changes the generic type; because of erasure nothing is checked at
            // runtime here.
            this.fragmentFactory = (Function1<Boolean, BaseHomeFragment<?, ?>>) (Function1) fragmentFactory;
            this.iconRes = iconRes;
        }
    }

    /**
     * Finds NavigationTab from given fragment tag.
     */
    public static final class TabFinder {

        private TabFinder() {}

        /**
         * Delegates to the private constructor; the byte argument is not read.
         */
        public TabFinder(byte marker) {
            this();
        }

        /**
         * Finds NavigationTab from given fragment tag.
         *
         * @param fragmentTag The tag of the fragment.
         * @return NavigationTab, or `null` if not found.
         */
        static NavigationTab fromTag(String fragmentTag) {
            for (NavigationTab tab : NavigationTab.values()) {
                // areEqual accepts null and every tag is non-null, so fromTag(null) falls through
                // to return null.
                if (Intrinsics.areEqual((Object) tab.tag, (Object) fragmentTag)) {
                    return tab;
                }
            }
            return null;
        }
    }

    /**
     * The static helpers from here to refreshWishlistTimer give the anonymous listeners and the
     * idle runnable access to private fields and methods; each one reads, clears or forwards a
     * single thing.
     */
    public static final void access$playIntroAnimation(HomeNavigationLayout layout) {
        layout.playIntroAnimation();
    }

    public static final void setNavigationEnabled(HomeNavigationLayout layout, boolean enabled) {
        layout.applyNavigationEnabled(enabled);
    }

    public static final Handler getUiHandler(HomeNavigationLayout layout) {
        return layout.handler;
    }

    /**
     * Sets the flag to false whatever the value argument holds.
     */
    public static final void clearSelectionPending(HomeNavigationLayout layout, boolean value) {
        layout.selectionPending = false;
    }

    public static final Runnable getIdleRunnable(HomeNavigationLayout layout) {
        return layout.idleRunnable;
    }

    public static final void clearFragmentSelected(HomeNavigationLayout layout, boolean value) {
        layout.fragmentSelected = false;
    }

    public static final FragmentNavigator getFragmentHelper(HomeNavigationLayout layout) {
        return layout.fragmentNavigator;
    }

    public static final boolean isSelectionPending(HomeNavigationLayout layout) {
        return layout.selectionPending;
    }

    public static final CursorWheelLayout.a getAdapter(HomeNavigationLayout layout) {
        return layout.adapter;
    }

    public static final boolean isFragmentSelected(HomeNavigationLayout layout) {
        return layout.fragmentSelected;
    }

    public static final void refreshWishlistTimer(HomeNavigationLayout layout) {
        layout.updateWishlistState();
    }

    /**
     * Fills in defaults from the mask: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0. For example, the one-argument constructor passes 6, so both are
     * defaulted, while the two-argument one passes 4 and keeps its attribute set.
     */
    public /* synthetic */ HomeNavigationLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Calls findViewById only on the first lookup for an id and answers later calls from
     * viewCache. A null result is stored too, but because the check is on the returned value, an
     * id that was not found is searched again on every call.
     */
    public final View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Stores the navigator and selects the tab of the first home fragment
     * currently held by its fragment manager.
     *
     * @param fragmentHelper The class that handles navigation actions.
     */
    public final void syncSelectionWithFragments(FragmentNavigator fragmentHelper) {
        // Rejects a null navigator before storing it; the wheel's click and selection listeners
        // read the stored field.
        Intrinsics.checkParameterIsNotNull(fragmentHelper, "fragmentHelper");
        fragmentNavigator = fragmentHelper;
        Object fragment;
        NavigationTab tab;
        CursorWheelLayout wheelLayoutNavigation = (CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation);
        // Only the first BaseHomeFragment in the manager's list counts, even if fragments of
        // several tabs are present.
        List<Fragment> fragments = fragmentHelper.fragmentManager.getFragments();
        Intrinsics.checkExpressionValueIsNotNull(fragments, "fragmentManager.fragments");
        Iterator it = fragments.iterator();
        while (true) {
            if (!it.hasNext()) {
                fragment = null;
                break;
            }
            Object next = it.next();
            if (((Fragment) next) instanceof BaseHomeFragment) {
                fragment = next;
                break;
            }
        }
        Fragment fragmentNullable = (Fragment) fragment;
        if (fragmentNullable != null) {
            tab = TabFinder.fromTag(fragmentNullable.getTag());
        } else {
            tab = TabFinder.fromTag(null);
        }
        // Example: a first home fragment tagged TAG_MY_LIBRARY maps to ordinal 5, so the wheel
        // selects position 5; an unknown tag or no home fragment leaves null for
        // NumberUtils.orZero to resolve.
        Integer valueOf = tab != null ? Integer.valueOf(tab.ordinal()) : null;
        wheelLayoutNavigation.setSelection(NumberUtils.orZero(valueOf));
    }

    public HomeNavigationLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Created before any listener or timer can post to it.
        this.handler = new Handler();
        // Inflation must come before every getCachedView call below, since those ids live in this
        // layout.
        FrameLayout.inflate(context, 2131558525, (ViewGroup) this);
        // Navigation starts disabled; a press in the lower half of the thumb container is what
        // enables it.
        applyNavigationEnabled(false);
        this.adapter = new CursorWheelLayout.a() {
            @Override
            public final Object a(int i) {
                // Position i maps straight to the i-th NavigationTab, which keeps positions and
                // ordinals equal.
                return NavigationTab.values()[i];
            }

            @Override
            public final int a() {
                // Item count equals the number of tabs, currently eight.
                return NavigationTab.values().length;
            }

            // Builds one wheel item: inflates the item layout without attaching it, shows the
            // tab's icon and wires a click handler on the item container.
            @Override
            public final View a(View parent, final int position) {
                View view;
                final NavigationTab tab = NavigationTab.values()[position];
                view = LayoutInflater.from(context).inflate(2131558526, (ViewGroup) parent, false);
                ((BaseImageView) view.findViewById(R.id.imageViewNavigationItem)).setImageResource(tab.iconRes);
                view.findViewById(R.id.frameLayoutNavigationItemContainer).setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        CursorWheelLayout wheelLayoutNavigation = (CursorWheelLayout) HomeNavigationLayout.this.getCachedView(R.id.wheelLayoutNavigation);
                        Intrinsics.checkExpressionValueIsNotNull(wheelLayoutNavigation, "wheelLayoutNavigation");
                        // Tapping the item that is already selected pops the back stack to this
                        // tab's tag instead of reselecting it; without a navigator the tap is
                        // ignored.
                        if (wheelLayoutNavigation.getSelectedPosition() == position) {
                            FragmentNavigator navigator = HomeNavigationLayout.getFragmentHelper(HomeNavigationLayout.this);
                            if (navigator == null) {
                                return;
                            }
                            FragmentNavigator.popBackStack$default(navigator, tab.tag, 0, 2);
                            return;
                        }
                        ((CursorWheelLayout) HomeNavigationLayout.this.getCachedView(R.id.wheelLayoutNavigation)).setSelection(position);
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                return view;
            }
        };
        ((CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation)).setAdapter(this.adapter);
        ((CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation)).setOnMenuSelectedListener(new CursorWheelLayout.e() {
            // Consumes selectionPending, which starts true so the very first selection is silent,
            // then resolves and shows the tab's fragment.
            @Override
            public final void a(View itemView, int position) {
                if (HomeNavigationLayout.isSelectionPending(HomeNavigationLayout.this)) {
                    HomeNavigationLayout.clearSelectionPending(HomeNavigationLayout.this, false);
                } else {
                    itemView.performHapticFeedback(0);
                }
                HomeNavigationLayout.getAdapter(HomeNavigationLayout.this);
                NavigationTab item = NavigationTab.values()[position];
                FragmentNavigator fragmentHelper = HomeNavigationLayout.getFragmentHelper(HomeNavigationLayout.this);
                // Without a navigator, only the feedback step above runs and no fragment changes.
                if (fragmentHelper != null) {
                    BaseHomeFragment<?, ?> fragment;
                    // An existing fragment with this tab's tag is reused, so the factory, and the
                    // flag it receives, run only when no such fragment exists.
                    BaseHomeFragment<?, ?> existingFragment = (BaseHomeFragment<?, ?>) fragmentHelper.findFragment(item.tag);
                    if (existingFragment != null) {
                        fragment = existingFragment;
                    } else {
                        fragment = item.fragmentFactory.invoke(Boolean.valueOf(HomeNavigationLayout.isFragmentSelected(HomeNavigationLayout.this)));
                    }
                    // Swaps the chosen fragment in under the tab's tag.
                    FragmentNavigator.replaceFragment$default(fragmentHelper, (Fragment) fragment, item.tag, false, 0, false, 2130771989, 2130771990, 2130771991, 2130771992, null, 540);
                    // The flag is cleared only on this navigator path and after the factory call,
                    // so a raised flag reaches at most one newly built fragment.
                    HomeNavigationLayout.clearFragmentSelected(HomeNavigationLayout.this, false);
                    // Runs after every swap because the selected tab decides between the wishlist
                    // loop and the idle timer.
                    HomeNavigationLayout.refreshWishlistTimer(HomeNavigationLayout.this);
                }
            }
        });
        ((FrameLayout) getCachedView(R.id.frameLayoutNavigationThumbContainer)).setOnTouchListener(new OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                Intrinsics.checkExpressionValueIsNotNull(event, "event");
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action returns false.
                int action = event.getAction();
                boolean z = false;
                if (action != 0) {
                    if (action != 1) {
                        return false;
                    }
                    float y = event.getY();
                    FrameLayout thumbContainer = (FrameLayout) HomeNavigationLayout.this.getCachedView(R.id.frameLayoutNavigationThumbContainer);
                    Intrinsics.checkExpressionValueIsNotNull(thumbContainer, "frameLayoutNavigationThumbContainer");
                    // Integer half of the container height splits it into two zones: with a height
                    // of 201 the half is 100, so y = 150 is the lower half and y = 40 is the upper
                    // half.
                    if (y > ((float) (thumbContainer.getHeight() / 2))) {
                        HomeNavigationLayout homeNavigationLayout = HomeNavigationLayout.this;
                        CursorWheelLayout wheelLayoutNavigation = (CursorWheelLayout) homeNavigationLayout.getCachedView(R.id.wheelLayoutNavigation);
                        Intrinsics.checkExpressionValueIsNotNull(wheelLayoutNavigation, "wheelLayoutNavigation");
                        // Lower half toggles navigation: it is enabled when ViewKt.isVisible
                        // reports the wheel as not visible, and disabled otherwise.
                        HomeNavigationLayout.setNavigationEnabled(homeNavigationLayout, !ViewKt.isVisible((View) wheelLayoutNavigation));
                    } else {
                        CursorWheelLayout wheelLayoutNavigation2 = (CursorWheelLayout) HomeNavigationLayout.this.getCachedView(R.id.wheelLayoutNavigation);
                        Intrinsics.checkExpressionValueIsNotNull(wheelLayoutNavigation2, "wheelLayoutNavigation");
                        // Upper half: if the wishlist is already selected, a logged-in user
                        // triggers a Pushwoosh in-app event named Wishlist; otherwise the wishlist
                        // tab is selected.
                        if (wheelLayoutNavigation2.getSelectedPosition() == NavigationTab.MY_WISHLIST.ordinal()) {
                            if (UserPreferences.INSTANCE.isLoggedIn()) {
                                PushwooshInApp.getInstance().postEvent("Wishlist");
                            }
                        } else {
                            HomeNavigationLayout.this.selectWishlist();
                        }
                    }
                    // Every ACTION_UP is consumed, whichever half it lands in.
                    return true;
                }
                float y2 = event.getY();
                FrameLayout thumbContainer2 = (FrameLayout) HomeNavigationLayout.this.getCachedView(R.id.frameLayoutNavigationThumbContainer);
                Intrinsics.checkExpressionValueIsNotNull(thumbContainer2, "frameLayoutNavigationThumbContainer");
                // ACTION_DOWN is consumed only in the lower half, using the same threshold as
                // above.
                if (y2 > ((float) (thumbContainer2.getHeight() / 2))) {
                    z = true;
                }
                return z;
            }
        });
    }

    /**
     * Restarts the idle loop with a full 60-second delay, but only while wishlistTimerActive is
     * true, so callers must raise that flag first, as updateWishlistState does.
     */
    public final void startIdleTimer() {
        if (this.wishlistTimerActive) {
            // Clears every pending post on this handler, so repeated calls never stack several
            // loops.
            this.handler.removeCallbacksAndMessages(null);
            // Each run plays the intro animation and then reposts itself, giving one replay per
            // IDLE_WAIT_TIME until the handler is cleared.
            this.idleRunnable = new Runnable() {
                @Override
                public final void run() {
                    HomeNavigationLayout.access$playIntroAnimation(HomeNavigationLayout.this);
                    Handler uiHandler = HomeNavigationLayout.getUiHandler(HomeNavigationLayout.this);
                    Runnable runnable = HomeNavigationLayout.getIdleRunnable(HomeNavigationLayout.this);
                    if (runnable == null) {
                        Intrinsics.throwNpe();
                    }
                    uiHandler.postDelayed(runnable, HomeNavigationLayout.IDLE_WAIT_TIME);
                }
            };
            Handler uiHandler = this.handler;
            Runnable runnable = this.idleRunnable;
            if (runnable == null) {
                Intrinsics.throwNpe();
            }
            uiHandler.postDelayed(runnable, IDLE_WAIT_TIME);
        }
    }

    /**
     * Stops the idle loop by dropping every pending post on this handler, including the reposted
     * runnable.
     */
    public final void cancelIdleTimer() {
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Checks three cases in order: wishlistState 0 stops the loop and cancels the foreground
     * animation; otherwise a selected MY_WISHLIST tab stops the loop and starts the endless
     * wishlist animation; otherwise the flag is raised and the loop restarts. Example:
     * wishlistState 3 with the movie tab selected takes the last branch.
     */
    final void updateWishlistState() {
        if (this.wishlistState == 0) {
            this.wishlistTimerActive = false;
            cancelIdleTimer();
            ((LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground)).cancelAnimation();
        } else if (this.adapter.a(((CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation)).getSelectedPosition()) == NavigationTab.MY_WISHLIST) {
            this.wishlistTimerActive = false;
            cancelIdleTimer();
            playWishlistAnimation();
        } else {
            // Must be set before startIdleTimer, which does nothing while the flag is false.
            this.wishlistTimerActive = true;
            startIdleTimer();
        }
    }

    /**
     * Rewinds the foreground animation to its start and loops it indefinitely with a repeat count
     * of -1.
     */
    private final void playWishlistAnimation() {
        LottieAnimationView lottieAnimationViewNavigationForeground = (LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationViewNavigationForeground, "lottieAnimationViewNavigationForeground");
        lottieAnimationViewNavigationForeground.setProgress(0.0f);
        LottieAnimationView lottieAnimationViewNavigationForeground2 = (LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationViewNavigationForeground2, "lottieAnimationViewNavigationForeground");
        lottieAnimationViewNavigationForeground2.setRepeatCount(-1);
        ((LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground)).playAnimation();
    }

    /**
     * Same rewind as playWishlistAnimation but with a repeat count of 2, so each idle tick plays
     * the animation three times in a row.
     */
    final void playIntroAnimation() {
        LottieAnimationView lottieAnimationViewNavigationForeground = (LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationViewNavigationForeground, "lottieAnimationViewNavigationForeground");
        lottieAnimationViewNavigationForeground.setProgress(0.0f);
        LottieAnimationView lottieAnimationViewNavigationForeground2 = (LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationViewNavigationForeground2, "lottieAnimationViewNavigationForeground");
        lottieAnimationViewNavigationForeground2.setRepeatCount(2);
        ((LottieAnimationView) getCachedView(R.id.lottieAnimationViewNavigationForeground)).playAnimation();
    }

    /**
     * Unlike a wheel tap, this route raises selectionPending again before selecting MY_WISHLIST by
     * its position.
     */
    public final void selectWishlist() {
        this.selectionPending = true;
        ((CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation)).setSelection(NavigationTab.MY_WISHLIST.ordinal());
    }

    /**
     * Sets setInvisible(false) on the background, the selected-item image and the wheel. It then
     * makes the container clickable, with a listener that disables navigation again, so one click
     * on the container turns it back off.
     */
    final void applyNavigationEnabled(boolean enabled) {
        if (enabled) {
            View viewNavigationBackground = getCachedView(R.id.viewNavigationBackground);
            Intrinsics.checkExpressionValueIsNotNull(viewNavigationBackground, "viewNavigationBackground");
            ViewKt.setInvisible(viewNavigationBackground, false);
            BaseImageView imageViewNavigationItemSelected = (BaseImageView) getCachedView(R.id.imageViewNavigationItemSelected);
            Intrinsics.checkExpressionValueIsNotNull(imageViewNavigationItemSelected, "imageViewNavigationItemSelected");
            ViewKt.setInvisible((View) imageViewNavigationItemSelected, false);
            CursorWheelLayout wheelLayoutNavigation = (CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation);
            Intrinsics.checkExpressionValueIsNotNull(wheelLayoutNavigation, "wheelLayoutNavigation");
            ViewKt.setInvisible((View) wheelLayoutNavigation, false);
            ((FrameLayout) getCachedView(R.id.frameLayoutNavigationContainer)).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeNavigationLayout.setNavigationEnabled(HomeNavigationLayout.this, false);
                }
            });
            FrameLayout frameLayoutNavigationContainer = (FrameLayout) getCachedView(R.id.frameLayoutNavigationContainer);
            Intrinsics.checkExpressionValueIsNotNull(frameLayoutNavigationContainer, "frameLayoutNavigationContainer");
            frameLayoutNavigationContainer.setClickable(true);
            return;
        }
        // The disabled path mirrors the enabled one: the same three views get setInvisible(true),
        // and the container loses its listener and its clickability.
        View viewNavigationBackground2 = getCachedView(R.id.viewNavigationBackground);
        Intrinsics.checkExpressionValueIsNotNull(viewNavigationBackground2, "viewNavigationBackground");
        ViewKt.setInvisible(viewNavigationBackground2, true);
        BaseImageView imageViewNavigationItemSelected2 = (BaseImageView) getCachedView(R.id.imageViewNavigationItemSelected);
        Intrinsics.checkExpressionValueIsNotNull(imageViewNavigationItemSelected2, "imageViewNavigationItemSelected");
        ViewKt.setInvisible((View) imageViewNavigationItemSelected2, true);
        CursorWheelLayout wheelLayoutNavigation2 = (CursorWheelLayout) getCachedView(R.id.wheelLayoutNavigation);
        Intrinsics.checkExpressionValueIsNotNull(wheelLayoutNavigation2, "wheelLayoutNavigation");
        ViewKt.setInvisible((View) wheelLayoutNavigation2, true);
        ((FrameLayout) getCachedView(R.id.frameLayoutNavigationContainer)).setOnClickListener(null);
        FrameLayout frameLayoutNavigationContainer2 = (FrameLayout) getCachedView(R.id.frameLayoutNavigationContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayoutNavigationContainer2, "frameLayoutNavigationContainer");
        frameLayoutNavigationContainer2.setClickable(false);
    }

    public HomeNavigationLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HomeNavigationLayout(Context context) {
        this(context, null, 0, 6, null);
    }
}
