/*
 * Full-screen trailer player that hands the link to TrailerUrlPresenter and shows whichever player
 * the presenter picks. The presenter calls back showVideoId to reveal and load the YouTube player,
 * showVideoResource to reveal and start the Vimeo player, or stopPlayback to close the screen. A
 * close button and a transparent tap overlay swap visibility: tapping the overlay shows the
 * button, and a Handler hides it again after three seconds. onStop cancels that pending swap and
 * onStart shows the controls again.
 */
package com.drarafen.feature.home.content.common.trailer.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.HashMap;

import unnamed.BaseLoadingActivity;
import unnamed.BasePresenter;
import unnamed.TrailerUrlPresenter;
import unnamed.TrailerUrlView;
import unnamed.ViewKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerPlayerActivity extends BaseLoadingActivity implements TrailerUrlView {
    public static final Companion companion = new Companion();
    /**
     * Map from view id to the view found for it, created lazily.
     */
    private HashMap viewCache3;
    /**
     * Created with the activity, so delayed visibility changes run on the thread that created it.
     */
    private final Handler handler = new Handler();

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    // Looks up a view by id once and caches it.
    public View findCachedView(int i) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View view = (View) this.viewCache3.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache3.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_trailer_player;
    }

    @Override
    public BasePresenter createPresenter() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // The trailer link must be passed in this extra; a missing extra fails the null check on
        // the next line.
        String stringExtra = intent.getStringExtra("KEY_TRAILER_URL");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "getTrailerUrl(intent)");
        return new TrailerUrlPresenter(stringExtra);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering the YouTube view lets it follow the activity's lifecycle events.
        getLifecycle().addObserver((YouTubePlayerView) findCachedView(R.ViewId.youTubePlayerView));
        // The overlay only receives taps while visible, that is after the close button has been
        // hidden.
        findCachedView(R.ViewId.viewOverlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showControlsTemporarily();
            }
        });
        ((BaseImageView) findCachedView(R.ViewId.imageViewClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TrailerUrlPresenter) getPresenter()).onPlayRequested();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows the close button anew, since onStop cancelled any pending hide.
        showControlsTemporarily();
    }

    @Override
    public void onStop() {
        // Dropping every pending message keeps the delayed hide from running while the activity is
        // stopped.
        this.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void showVideoId(String str) {
        // The view is made visible first, and the video loads once the player reports ready.
        Intrinsics.checkParameterIsNotNull(str, "youtubeVideoId");
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findCachedView(R.ViewId.youTubePlayerView);
        Intrinsics.checkExpressionValueIsNotNull(youTubePlayerView, "youTubePlayerView");
        ViewKt.setVisible(youTubePlayerView, true);
        ((YouTubePlayerView) findCachedView(R.ViewId.youTubePlayerView)).getYouTubePlayerWhenReady(new YouTubeVideoLoader(str));
    }

    @Override
    public void stopPlayback() {
        // Ends the activity; the presenter decides when this is called.
        finish();
    }

    @Override
    public void showVideoResource(int i) {
        // The int is handed to the Vimeo player's initialize call after the view is shown.
        VimeoPlayerView vimeoPlayerView = (VimeoPlayerView) findCachedView(R.ViewId.vimeoPlayerView);
        Intrinsics.checkExpressionValueIsNotNull(vimeoPlayerView, "vimeoPlayerView");
        ViewKt.setVisible(vimeoPlayerView, true);
        ((VimeoPlayerView) findCachedView(R.ViewId.vimeoPlayerView)).initialize(i);
    }

    // Shows the close button, then swaps it back for the tap overlay after three seconds.
    private final void showControlsTemporarily() {
        BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageViewClose);
        Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageViewClose");
        ViewKt.setVisible(baseImageView, true);
        View findCachedView = findCachedView(R.ViewId.viewOverlay);
        Intrinsics.checkExpressionValueIsNotNull(findCachedView, "viewOverlay");
        ViewKt.setVisible(findCachedView, false);
        // Cancelling earlier posts restarts the three-second window on each call, so repeated taps
        // keep the button visible.
        this.handler.removeCallbacksAndMessages(null);
        // After 3000 ms the button is hidden and the overlay shown again to catch the next tap.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageViewClose);
                Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageViewClose");
                ViewKt.setVisible(baseImageView, false);
                View findCachedView = findCachedView(R.ViewId.viewOverlay);
                Intrinsics.checkExpressionValueIsNotNull(findCachedView, "viewOverlay");
                ViewKt.setVisible(findCachedView, true);
            }
        }, 3000);
    }
}
