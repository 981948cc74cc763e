/*
 * A RecyclerView that settles on the item nearest its middle and moves one item at a time.
 * SwipeTouchListener measures a fling and turns it into scrollByStep(±1), which finds the centered
 * item, clamps the target, smooth-scrolls to it, reports it to listener and stores it in
 * currentPosition. Each time scrolling goes idle, onScrollStateChanged re-centers, starts the
 * auto-scroll timer if enabled and flips direction at the ends. The timer steps in onFinish and
 * restarts itself. The layout manager must be a CarouselLayoutManager.
 */
package zalnomex.lib.carouselview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.CarouselPositionListener
import androidx.core.view.ViewCompat
import kotlin.math.abs

class CarouselView : RecyclerView {
    var listener: CarouselPositionListener? = null
    var currentPosition = 0
    private var autoScroll = false
    private var loopMode = false
    /**
     * Assigning the current value does nothing; a new value is pushed to the layout manager and a
     * relayout is requested. setAdapter resets it to defaultAnchor.
     */
    var anchor = defaultAnchor
        set(value) {
            if (field != value) {
                field = value
                manager.anchorPosition = value
                requestLayout()
            }
        }
    private var velocityTracker: VelocityTracker? = null
    private var userScrollEnabled = true
    private var forward = true // Check if is playing from left to right
    private var repeatTimer = true
    private var timer: AutoScrollTimer? = null
    private var delayMillis_: Long = 5000

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val isRtl: Boolean
        private get() = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
    /**
     * layoutManager must be a CarouselLayoutManager before anchor changes or any scroll logic
     * runs, or this cast throws.
     */
    val manager: CarouselLayoutManager
        get() = layoutManager as CarouselLayoutManager

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // A null adapter throws at !!. The initial snap is posted, so it runs on the UI thread
        // after this call returns.
        if (adapter!!.itemCount >= 0) {
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            anchor = defaultAnchor
            addOnItemTouchListener(SwipeTouchListener(this))
            post(InitialScrollRunnable(this))
        }
    }

    fun setLoopMode(loopMode: Boolean) {
        this.loopMode = loopMode
    }

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
        // Enabling does not start the timer; it starts at the next idle scroll state. Disabling
        // cancels a running timer.
        if (!autoScroll) timer?.cancel()
    }

    fun getDelayMillis(): Long {
        return delayMillis_
    }

    fun setDelayMillis(delayMillis: Long) {
        delayMillis_ = delayMillis
    }

    /**
     * Creates the timer on first access and returns the same one afterwards, so a later
     * setDelayMillis does not change an existing timer.
     */
    private val scheduler: AutoScrollTimer?
        private get() {
            if (timer == null) {
                timer = AutoScrollTimer(delayMillis_, 1)
            }
            return timer
        }

    /**
     * A detached carousel stops its timer; attached again, it restarts at the next idle scroll, as
     * it first did.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (listener != null) {
        }
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        post(Runnable { smoothScrollToPosition(position) })
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Example: with 5 items, settling on 4 sets forward false and settling on 0 sets it true;
        // positions in between keep the current direction.
        if (state == SCROLL_STATE_IDLE) {
            scrollByStep(0)
            if (autoScroll) {
                scheduler?.start()
            }
            if (currentPosition == 0) {
                forward = true
            } else if (currentPosition == adapter!!.itemCount - 1) {
                forward = false
            }
        }
    }

    /**
     * Moves step items from the centered one, clamped to the adapter range; e.g. centered 3, step
     * 1 and 4 items give 4, clamped to 3. The listener hears the target even when it is unchanged,
     * before currentPosition is updated. With nothing visible, the call does nothing.
     */
    fun scrollByStep(step: Int) {
        if (findCenteredPosition() >= 0) {
            var centerPosition = findCenteredPosition() + step
            if (centerPosition <= 0) {
                centerPosition = 0
            } else if (centerPosition >= adapter!!.itemCount - 1) {
                centerPosition = adapter!!.itemCount - 1
            }
            smoothScrollToPosition(centerPosition)
            if (listener != null) {
                listener!!.onPositionChanged(centerPosition)
            }
            currentPosition = centerPosition
        }
    }

    private fun getParentAnchor(): Int {
        return if (manager.orientation == RecyclerView.VERTICAL) height / 2 else width / 2
    }

    private fun distanceFromCenter(view: View): Int {
        // Returns the item's center coordinate on that axis, not a distance; e.g. left 100 and
        // width 300 give 250.
        return if (manager.orientation == RecyclerView.VERTICAL) view.top + view.height / 2 else view.left + view.width / 2
    }

    private val isLayoutReversed: Boolean
        /**
         * True exactly when isRtl equals reverseLayout: RTL with reverseLayout, or LTR without it.
         */
        private get() {
            if (isRtl && manager.reverseLayout) return true
            if (!isRtl && manager.reverseLayout) return false
            return if (isRtl && !manager.reverseLayout) false else !isRtl && !manager.reverseLayout
        }

    private fun findCenteredPosition(): Int {
        val parentAnchor = getParentAnchor()
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        val firstVisibleItem = manager.findFirstVisibleItemPosition()

        // no items, return error
        if (firstVisibleItem < 0) return RecyclerView.NO_POSITION

        // get the first item, calculate distance from center
        var centeredPosition = firstVisibleItem
        // Picks the visible item whose center is closest to the parent's midpoint, and on a tie
        // the earlier position stays. E.g. midpoint 540 with centers 250 and 600 gives offsets 290
        // and -60, so the second item wins. Every visible position must have a view, or !! throws.
        var centeredDistance =
            parentAnchor - distanceFromCenter(manager.findViewByPosition(firstVisibleItem)!!)
        for (i in firstVisibleItem + 1..lastVisibleItem) {
            val itemDistance =
                parentAnchor - distanceFromCenter(manager.findViewByPosition(i)!!)
            if (abs(itemDistance) < abs(centeredDistance)) {
                centeredPosition = i
                centeredDistance = itemDistance
            }
        }
        return centeredPosition
    }

    // AutoScroll Timer
    inner class AutoScrollTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, 1) {
        /**
         * Counts down delayMillis_ once, with ticks ignored, then acts in onFinish and restarts,
         * since repeatTimer is only ever true.
         */
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // In loop mode the carousel walks one item in the current direction. Otherwise it acts
            // only at the last item, jumping back to position 0, and does nothing elsewhere.
            if (loopMode) {
                if (forward) {
                    scrollByStep(1)
                } else {
                    scrollByStep(-1)
                }
            } else {
                if (currentPosition >= adapter!!.itemCount - 1) {
                    scrollToPosition(0)
                }
            }
            cancel()
            if (repeatTimer) start()
        }
    }

    // SwipeTouchListener
    internal class SwipeTouchListener(private val carouselView: CarouselView) : OnItemTouchListener {
        /**
         * Observes touches without consuming them, since it always returns false, and turns the
         * velocity at release into one scrollByStep.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // userScrollEnabled marks the first MOVE of a gesture. That move gets a fresh
                    // or cleared tracker, and later moves add samples and compute velocity in
                    // pixels per second.
                    if (carouselView.userScrollEnabled) {
                        carouselView.userScrollEnabled = false
                        if (carouselView.velocityTracker == null) {
                            carouselView.velocityTracker = VelocityTracker.obtain()
                        } else {
                            carouselView.velocityTracker!!.clear()
                        }
                        carouselView.velocityTracker!!.addMovement(e)
                    } else {
                        carouselView.velocityTracker!!.addMovement(e)
                        carouselView.velocityTracker!!.computeCurrentVelocity(1000)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    carouselView.userScrollEnabled = true
                    if (carouselView.velocityTracker == null) return false
                    when (carouselView.manager.orientation) {
                        // A non-positive x velocity (leftward or none) steps +1 when
                        // isLayoutReversed and -1 otherwise; e.g. in LTR without reverseLayout, a
                        // leftward fling goes to the next item.
                        RecyclerView.HORIZONTAL -> if (carouselView.velocityTracker!!.xVelocity <= 0) {
                            if (carouselView.isLayoutReversed) {
                                carouselView.scrollByStep(1)
                            } else {
                                carouselView.scrollByStep(-1)
                            }
                        } else if (carouselView.velocityTracker!!.xVelocity > 0) {
                            if (carouselView.isLayoutReversed) {
                                carouselView.scrollByStep(-1)
                            } else {
                                carouselView.scrollByStep(1)
                            }
                        }
                        // A non-positive y velocity (upward or none) steps +1 unless reverseLayout
                        // is set, which swaps the signs.
                        RecyclerView.VERTICAL -> if (carouselView.velocityTracker!!.yVelocity <= 0) {
                            if (carouselView.manager.reverseLayout) {
                                carouselView.scrollByStep(-1)
                            } else {
                                carouselView.scrollByStep(1)
                            }
                        } else if (carouselView.velocityTracker!!.yVelocity > 0) {
                            if (carouselView.manager.reverseLayout) {
                                carouselView.scrollByStep(1)
                            } else {
                                carouselView.scrollByStep(-1)
                            }
                        }
                    }
                    carouselView.velocityTracker!!.recycle()
                    carouselView.velocityTracker = null
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    // InitialScrollRunnable
    private class InitialScrollRunnable(private val carouselView: CarouselView) : Runnable {
        override fun run() {
            // Snaps to the centered item once after setAdapter. With auto-scroll on, it only
            // creates the timer, which starts at the next idle scroll state.
            carouselView.scrollByStep(0)
            if (carouselView.autoScroll) {
                carouselView.scheduler
            }
        }
    }

    companion object {
        private const val defaultAnchor = 0
    }
}
