/*
 * Hosts a player controller's video output. An inner container holds a SurfaceView or TextureView,
 * which initView creates according to surfaceType, and the container sizes itself from the video
 * aspect ratio and the scaling mode. setPlayerController wires a controller to this view: it adds
 * the video-size listener, registers the plugin child views and hands over the current surface. It
 * also closes the controller it replaces. Video size changes reach setAspectRatio through
 * aspectListener, and that method requests a layout that the container's onMeasure resolves.
 * releaseView removes the surface view again, and a later initView creates a new one.
 */
package com.branovex.android.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.PlayerLifecycleController;
import unnamed.NoOpPlayerListener;
import unnamed.PlayerContext;
import unnamed.PlayerViewBase;
import unnamed.PlayerViewPlugin;
import unnamed.PlayerViewPluginProxy;
import unnamed.R;

public class PlayerView extends FrameLayout implements PlayerViewBase {

    /**
     * Video scaling mode that ignores the video aspect ratio and fills the container.
     */
    private static final int SCALING_MODE_STRETCH = 2;

    /**
     * Video scaling mode that keeps the aspect ratio and enlarges the video until it fills the container.
     */
    private static final int SCALING_MODE_ZOOM = 1;

    /**
     * Video scaling mode that keeps the aspect ratio and fits the video inside the container.
     */
    private static final int SCALING_MODE_FIT = 0;

    /**
     * Video width divided by height with pixel aspect applied; 0 means not known yet, which keeps
     * the container invisible and at its plain measured size.
     */
    float aspectRatio;
    int scalingMode = SCALING_MODE_FIT;

    protected FrameLayout videoContainer;
    /**
     * When true, onMeasure shrinks the container to 0x0, so the video is hidden while the surface
     * view stays in place.
     */
    boolean surfaceHidden;

    // the surface the video is rendered to
    protected Surface surface;

    /**
     * A SurfaceView or a TextureView; null before initView and after releaseView.
     */
    protected View surfaceView;
    private static final int SURFACETYPE_SURFACEVIEW = 0;
    private static final int SURFACETYPE_TEXTUREVIEW = 1;

    /**
     * Comes from the surface XML attribute; a later setSurfaceType only affects the next initView.
     */
    private int surfaceType = SURFACETYPE_SURFACEVIEW;

    /**
     * Created lazily by getLifecycleDelegate and used by onDetachedFromWindow only if it already
     * exists.
     */
    private PlayerLifecycleController lifecycleDelegate;

    protected PlayerContext playerController;

    /**
     * Copied onto each controller in setPlayerController; the four-argument constructor sets it
     * after the chained constructor has run.
     */
    private boolean showControls;


    private PlayerViewPluginProxy registry;

    /**
     * Views contributed by plugin components, registered by id with every controller attached
     * later.
     */
    private List<View> childViews;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Focus is requested only when the controller has a session with an attached surface.
        if (playerController != null
                && playerController.getSession() != null
                && playerController.getSession().isSurfaceAttached()) {
            // claim focus so key events reach this view
            requestFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The TypedArray must be recycled after use, hence the finally block.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0);
        try {
            surfaceType = a.getInt(R.styleable.PlayerView_surface, SURFACETYPE_SURFACEVIEW);
        } finally {
            a.recycle();
        }
        videoContainer = new FrameLayout(context, null, 0) {

            @Override
            protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
                // The first measure pass yields the space available, which the code below reshapes
                // for the video.
                super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                Pair<Integer, Integer> dimensions;
                if (surfaceHidden) {
                    dimensions = new Pair<Integer, Integer>(0, 0);
                } else if (aspectRatio != 0 && scalingMode != SCALING_MODE_STRETCH) {
                    // Example: a 1000x500 container gives 2.0; for 16:9 video (about 1.778) the
                    // difference is 1.778/2 - 1, about -0.11, so the else branch below runs.
                    float viewAspectRatio = (float) width / height;
                    // If aspect ratios are within a small epsilon of one another force them to be equal.
                    float aspectRatioDifference = aspectRatio / viewAspectRatio - 1;
                    // Ratios within 1% of each other keep the container's own size, which avoids
                    // one-pixel letterbox bars.
                    if (Math.abs(aspectRatioDifference) <= 0.01f) {
                        dimensions = new Pair<Integer, Integer>(width, height);
                    } else {
                        int scaledWidth;
                        int scaledHeight;
                        float scale;
                        // A positive difference means the video is wider than the view, so width
                        // is kept and height shrinks to width / aspectRatio; scale is the factor
                        // that height would need to fill the view.
                        if (aspectRatioDifference > 0) {
                            scaledHeight = (int) (width / aspectRatio);
                            scale = height / (float) scaledHeight - 1;

                            scaledWidth = width;
                        } else {
                            // Continuing the example: scaledWidth = (int)(500 * 1.778) = 888 and
                            // scale = 1000/888 - 1, about 0.126, so FIT yields about 888x500.
                            scaledWidth = (int) (height * aspectRatio);
                            scale = width / (float) scaledWidth - 1;
                            scaledHeight = height;
                        }
                        // ZOOM grows both sides by (1 + scale), so the short side fills the
                        // container and the other overflows; in the example 888x500 becomes about
                        // 1000x563.
                        if (scalingMode == SCALING_MODE_ZOOM) {
                            scaledWidth = (int) (scaledWidth + scaledWidth * scale);
                            scaledHeight = (int) (scaledHeight + scaledHeight * scale);

                        }
                        dimensions = new Pair<Integer, Integer>(scaledWidth, scaledHeight);
                    }
                } else {
                    dimensions = new Pair<Integer, Integer>(width, height);
                }
                // Measures again with exact specs only when the size changed, so the child surface
                // is laid out at the video's size.
                if (width != dimensions.first || height != dimensions.second) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(
                            dimensions.first, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(dimensions.second, MeasureSpec.EXACTLY));
                }
                // The container becomes visible the first time a ratio is known; nothing in this
                // class sets it back to INVISIBLE.
                if (aspectRatio != 0) {
                    // we make visible only once we know our aspect ratio
                    if (videoContainer.getVisibility() == INVISIBLE) {
                        videoContainer.setVisibility(VISIBLE);
                    }
                }
            }
        };
        // Starts hidden so no wrongly sized video shows before the first size event.
        videoContainer.setVisibility(INVISIBLE);

        LayoutParams lp =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // Index 0 places the container behind every other child of this view.
        addView(videoContainer, 0, lp);


        // isInEditMode is true in layout-editor previews; plugin views are not loaded there.
        if (!isInEditMode()) {
            loadViewPlugins();
        }

    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, boolean showControls) {
        this(context, attrs, defStyleAttr);
        this.showControls = showControls;
    }

    private void loadViewPlugins() {
        // An existing registry is reused; otherwise one is created here.
        if (registry == null) {
            registry = PlayerViewPluginProxy.create();
        }
        childViews = new LinkedList<View>();
        // The registry's values are copied into a list so they can be passed to the sort.
        List<PlayerViewPlugin.PlayerViewComponent> components = new ArrayList<>(registry.components.values());
        // all components compare equal, so their order is kept
        Collections.sort(components, new Comparator<PlayerViewPlugin.PlayerViewComponent>() {
            @Override
            public int compare(PlayerViewPlugin.PlayerViewComponent lhs, PlayerViewPlugin.PlayerViewComponent rhs) {
                return 0;
            }
        });

        for (PlayerViewPlugin.PlayerViewComponent component : components) {
            // Each component attaches its views to this view and returns them; they are kept for
            // registering with controllers.
            childViews.addAll(component.attachViews(this));
        }
    }

    /**
     * Sets the aspect ratio of the video container.
     */
    private void setAspectRatio(float aspectRatio) {
        // Only a changed ratio triggers a layout; the request travels up through the container,
        // whose onMeasure then applies the new ratio.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;

            // Without a surface view, no layout is requested now; the stored ratio is applied at
            // the next measure.
            if (surfaceView != null) {
                surfaceView.requestLayout();
            }
        }
    }

    /**
     * Always returns a player controller. If you detached a player controller or if this view is detached
     * you might want to check if the controller is still attached to a view.
     */
    @Override
    public PlayerContext getPlayerController() {
        // Calling this on a view without a controller creates one and fully wires it through
        // setPlayerController.
        if (playerController == null) {
            setPlayerController(new PlayerContext(getContext()));
        }
        return playerController;
    }

    @Override
    public void setPlayerController(PlayerContext controller) {
        // A different controller replaces the old one, which is unhooked from listener, view,
        // surface and registered views and then closed; passing the current controller skips this
        // block.
        if (playerController != null && controller != playerController) {
            playerController.removeListener(aspectListener);
            playerController.attachView(null);
            playerController.setSurface(null);
            playerController.registeredViews.clear();
            playerController.close();
        }
        playerController = controller;
        if (playerController != null) {
            playerController.attachView(this);
            playerController.addListener(aspectListener);
            playerController.showControls = showControls;
            // Plugin views are registered under their view ids so the controller can look them up.
            for (View view : childViews) {
                playerController.registerView(view.getId(), view);
            }
            // If a surface already exists it is handed over now; otherwise the surface callbacks
            // pass it once one is created.
            if (surface != null) {
                playerController.setSurface(surface);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // auto-release on detach
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onRelease(false);
            lifecycleDelegate.playerHost = null;
        }
    }

    @Override
    public final PlayerContext detachPlayerController() {
        // Returns the current controller without clearing the field and without creating one,
        // unlike getPlayerController.
        return playerController;
    }

    @Override
    public PlayerLifecycleController getLifecycleDelegate() {
        if (lifecycleDelegate == null) {
            lifecycleDelegate = new PlayerLifecycleController(this);
        }
        return lifecycleDelegate;
    }

    /**
     * Gets the current used scaling mode.
     */
    public int getScalingMode() {
        return scalingMode;
    }

    /**
     * See {@link #SCALING_MODE_ZOOM}, {@link #SCALING_MODE_FIT} and
     * {@link #SCALING_MODE_STRETCH}
     */
    public void setScalingMode(int scalingMode) {
        // As with the aspect ratio, an unchanged mode causes no layout request.
        if (this.scalingMode != scalingMode) {
            this.scalingMode = scalingMode;

            if (surfaceView != null) {
                surfaceView.requestLayout();
            }
        }

    }

    public void setSurfaceType(int surfaceType) {
        // Only 0 (SurfaceView) and 1 (TextureView) are accepted.
        if (surfaceType != SURFACETYPE_SURFACEVIEW && surfaceType != SURFACETYPE_TEXTUREVIEW) {
            throw new IllegalArgumentException(surfaceType + " is not a valid surface type!");
        }
        this.surfaceType = surfaceType;
    }

    @Override
    public final void releaseView() {
        // The controller loses its surface before the surface is released, and the listeners are
        // removed so later surface events no longer reach this view.
        if (surfaceView != null) {
            if (surface != null) {
                if (playerController != null) {
                    playerController.setSurface(null);
                }
                surface.release();
                surface = null;
            }
            if (surfaceView instanceof SurfaceView) {
                ((SurfaceView) surfaceView).getHolder().removeCallback(surfaceCallback);
            } else if (surfaceView instanceof TextureView) {
                ((TextureView) surfaceView).setSurfaceTextureListener(null);
            }
            videoContainer.removeView(surfaceView);
            surfaceView = null;
        }
    }

    public void setSurfaceVisibility(boolean visible) {
        // Applied through onMeasure, which sizes the container to 0x0 while hidden.
        this.surfaceHidden = !visible;
        if (surfaceView != null) {
            surfaceView.requestLayout();
        }
    }

    /**
     * Set the container to visibility.
     */
    @Override
    public void setVisible(boolean visible) {
        // Changes the visibility of this whole view, not only the video container.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public ViewGroup getVideoView() {
        return videoContainer;
    }

    @Override
    public final void initView() {
        // Calling it again while a surface view exists does nothing.
        if (surfaceView != null) {
            return;
        }

        if (surfaceType == SURFACETYPE_TEXTUREVIEW) {
            // A TextureView's surface arrives later through textureListener once its
            // SurfaceTexture is available.
            TextureView textureView = new TextureView(getContext(), null);
            textureView.setSurfaceTextureListener(textureListener);
            videoContainer.addView(textureView, 0, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            surfaceView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(surfaceCallback);
            videoContainer.addView(surfaceView, 0, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            this.surfaceView = surfaceView;
            // On API 17 and above, the SurfaceView is marked secure whenever SDK logging is off,
            // which keeps its content out of screenshots and non-secure displays.
            if (!isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                surfaceView.setSecure(!PlayerSDK.isLoggingEnabled);
            }

            // The holder's surface is stored right away; the controller receives it from
            // surfaceCreated or from a later setPlayerController.
            this.surface = surfaceView.getHolder().getSurface();
        }
    }

    @Override
    public ViewGroup getRootView() {
        return this;
    }

    private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int _width, int _height) {
            // This view owns the new Surface wrapper and releases it in onSurfaceTextureDestroyed.
            PlayerView.this.surface = new Surface(surface);
            if (playerController != null) {
                playerController.setSurface(PlayerView.this.surface);
            }

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (playerController != null) {
                playerController.setSurface(null);
            }
            if (PlayerView.this.surface != null) {
                PlayerView.this.surface.release();
                PlayerView.this.surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder's surface is stored and passed on, replacing whatever initView captured.
            PlayerView.this.surface = holder.getSurface();
            if (playerController != null) {
                playerController.setSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int _width, int _height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (playerController != null) {
                playerController.setSurface(null);
            }
            // The reference is only dropped, not released, in this callback.
            PlayerView.this.surface = null;
        }
    };
    private final NoOpPlayerListener aspectListener = new NoOpPlayerListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            // we need to know the video aspect ratio to resize our child surface view
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            PlayerView.this.setAspectRatio(aspectRatio);
        }
    };
}
