/*
 * Wires the player screen's controls to PlayerPresenter and carries out what the presenter asks
 * for through VideoPlayerView. onCreate connects each button and the seek bar to a presenter call
 * and binds DownloadService. When the binder arrives it is handed to the presenter, which then
 * loads the media, while onPostCreate gives the presenter the player view's controller. onResume
 * and onPause bracket Cast route discovery and the presenter's own resume and pause. A runnable
 * posted on the player view feeds position and duration to the presenter once a second between
 * startUpdates and stopUpdates. onDestroy undoes the setup in turn: detach, release the
 * controller, unbind.
 */
package com.drarafen.feature.player.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.branovex.android.player.PlayerView;
import com.branovex.sdk.downloader.DownloadService;
import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity;
import unnamed.CastDeviceDialogBuilder;
import unnamed.CastDeviceDialog;
import unnamed.DownloadServiceBinder;
import unnamed.FragmentNavigator;
import unnamed.OfflineContent;
import unnamed.PlayerContext;
import unnamed.PlayerPresenter;
import unnamed.VideoPlayerView;
import unnamed.ReviewSummary;
import unnamed.Subtitle;
import unnamed.SubtitlePickerBuilder;
import unnamed.SubtitlePickerFragment;
import unnamed.TextViewKt;
import unnamed.ViewKt;

/**
 * The video player. HomeActivity starts it for a result (request 100) with the item to play under
 * KEY_PLAYER_ITEM. PlayerPresenter loads the item into the SDK's player view once the download
 * service is bound (a downloaded copy plays from local storage). The result asks HomeActivity to
 * offer the end-of-video review, or, after a Cast device was picked, hands the item back under
 * KEY_PLAYER_ITEM to be played on that device.
 */
public final class VideoPlayerActivity extends BaseActivity<VideoPlayerView, PlayerPresenter>
        implements VideoPlayerView, CastDeviceDialog.DeviceSelectionListener, SubtitlePickerFragment.OnSubtitleSelectedListener {

    /**
     * The same key serves the starting intent and the Cast result, so getPlayerItem reads the item
     * from either one.
     */
    private static final String KEY_PLAYER_ITEM = "KEY_PLAYER_ITEM";

    /**
     * Assigned in onCreate. Its controller is handed to the presenter in onPostCreate, polled by
     * positionUpdate and released in onDestroy, so none of these may run before onCreate.
     */
    private PlayerView playerView;

    /**
     * getParcelableExtra gives null when the extra is absent. Each caller here reads the item
     * afresh from an intent rather than keeping a copy.
     */
    public static OfflineContent getPlayerItem(Intent intent) {
        return intent.getParcelableExtra(KEY_PLAYER_ITEM);
    }

    @Override
    protected PlayerPresenter createPresenter() {
        // The presenter works on the item from the starting intent.
        return new PlayerPresenter(getPlayerItem(getIntent()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = findViewById(R.id.playerView);
        // A tap on the video does not toggle the controls directly; the presenter's onShowControls
        // decides, and showControls below does the toggling.
        playerView.setOnClickListener(v -> getPresenter().onShowControls());
        // Close takes the same route as back in onBackPressed, through the presenter's review
        // check, instead of calling finish.
        findViewById(R.id.imageViewClose).setOnClickListener(v -> getPresenter().checkUserReview());
        findViewById(R.id.imageViewCast).setOnClickListener(v -> getPresenter().onCastClick());
        findViewById(R.id.imageViewSubtitle).setOnClickListener(v -> getPresenter().showSubtitleSelection());
        findViewById(R.id.imageViewBackward).setOnClickListener(v -> getPresenter().rewind());
        findViewById(R.id.imageViewForward).setOnClickListener(v -> getPresenter().fastForward());
        findViewById(R.id.imageViewResumePause).setOnClickListener(v -> getPresenter().togglePlayPause());
        findViewById(R.ViewId.buttonStartOver).setOnClickListener(v -> getPresenter().restart());
        ((AppCompatSeekBar) findViewById(R.id.seekBarPlaybackPosition)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // A seek is sent once, when the drag ends, to the bar's final position.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Progress is in seconds, because setDuration and setPosition fill the bar in
                // seconds. For a 90-minute video the bar's max is 5400, and a drag released at the
                // middle sends seekToSeconds(2700).
                getPresenter().seekToSeconds(bar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }
        });
        // loadMedia needs the download service to look for a downloaded copy first.
        bindService(new Intent(this, DownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The view state exists from here on, so the presenter may start loading.
        getPresenter().attachPlayerContext(playerView.getPlayerController());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routes already known are scanned at once, so the Cast button is right before any route
        // callback fires.
        getPresenter().onResume();
        updateCastDevices();
        // Discovery is requested only while resumed. Because routeCallback is a single field, the
        // instance added here is the one onPause removes.
        MediaRouter.getInstance(this).addCallback(new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845")).build(), routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onPause();
        MediaRouter.getInstance(this).removeCallback(routeCallback);
    }

    @Override
    public void onDestroy() {
        // Detaching comes before release, so the presenter no longer holds the controller when it
        // is released. unbindService pairs with the bindService in onCreate.
        getPresenter().detachPlayerContext();
        playerView.getPlayerController().release();
        unbindService(downloadConnection);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the screen; the activity ends only
        // through finish in closePlayer, showReviewDialog or onDeviceSelected.
        getPresenter().checkUserReview();
    }

    @Override
    public void showReviewDialog(long contentId, String name, ContentType contentType, ReviewSummary reviewInfo) {
        Intent result = new Intent();
        // HomeActivity reads these extras. The artwork URL comes from the starting item, not from
        // the method's arguments.
        result.putExtra("SHOW_REVIEW_DIALOG_PARAMETER", true);
        result.putExtra("CONTENT_ID_PARAMETER", contentId);
        result.putExtra("CONTENT_TYPE_PARAMETER", contentType);
        result.putExtra("IMAGE_URL_PARAMETER", getPlayerItem(getIntent()).artworkImageUrl);
        result.putExtra("USER_REVIEW_PARAMETER", reviewInfo);
        // Finishing straight after setResult delivers the result to HomeActivity as this activity
        // closes.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showCastDialog(OfflineContent playerItem) {
        // The pick comes back through onDeviceSelected, the DeviceSelectionListener callback that
        // this activity implements.
        CastDeviceDialog dialog = new CastDeviceDialogBuilder().build();
        FragmentNavigator.showDialog$default(getFragmentHelper(), dialog, null, 2);
    }

    /**
     * The item goes back to HomeActivity, which plays it on the Cast device once its session runs.
     */
    @Override
    public void onDeviceSelected() {
        // Unlike the review result, this one carries no SHOW_REVIEW_DIALOG_PARAMETER, only the
        // item under KEY_PLAYER_ITEM.
        setResult(RESULT_OK, new Intent().putExtra(KEY_PLAYER_ITEM, getPlayerItem(getIntent())));
        finish();
    }

    @Override
    public void showSubtitlePicker(ArrayList<Subtitle> subtitles, Subtitle selectedSubtitle) {
        SubtitlePickerBuilder builder = new SubtitlePickerBuilder(subtitles);
        // Without a current subtitle, the builder keeps its own default selection.
        if (selectedSubtitle != null) {
            builder.setSelectedSubtitle(selectedSubtitle);
        }
        FragmentNavigator.showDialog$default(getFragmentHelper(), builder.build(), null, 2);
    }

    @Override
    public void onSubtitleSelected(Subtitle subtitle) {
        // The picker's choice goes to the presenter, which applies it to playback.
        getPresenter().selectSubtitle(subtitle);
    }

    @Override
    public void setTitle(String title) {
        TextViewKt.setTextIfAvailable((BaseTextView) findViewById(R.id.textViewTitle), title);
    }

    @Override
    public void setCastButtonVisible(boolean visible) {
        ViewKt.setVisible(findViewById(R.id.imageViewCast), visible);
    }

    @Override
    public void setPositionText(String text) {
        ((BaseTextView) findViewById(R.ViewId.textViewTime)).setText(text);
    }

    @Override
    public void setSubtitlesButtonVisible(boolean visible) {
        ViewKt.setVisible(findViewById(R.id.imageViewSubtitle), visible);
    }

    @Override
    public void setPosition(int seconds) {
        ((AppCompatSeekBar) findViewById(R.id.seekBarPlaybackPosition)).setProgress(seconds);
    }

    @Override
    public void setDuration(int seconds) {
        ((AppCompatSeekBar) findViewById(R.id.seekBarPlaybackPosition)).setMax(seconds);
    }

    @Override
    public void setPlaying(boolean playing) {
        // ic_pause while playing, ic_play otherwise.
        ((BaseImageView) findViewById(R.id.imageViewResumePause)).setImageResource(playing ? 2131231233 : 2131231246);
    }

    /**
     * A tap on the video shows the controls, or hides them when they are shown.
     */
    @Override
    public void showControls() {
        View controls = findViewById(R.ViewId.linearLayoutVideoControlsContainer);
        // Only a VISIBLE container is hidden; an INVISIBLE or GONE one is shown.
        ViewKt.setVisible(controls, controls.getVisibility() != View.VISIBLE);
    }

    /**
     * Refreshes position and duration now and then once a second until stopUpdates.
     */
    @Override
    public void startUpdates() {
        // Removing first keeps a single loop. Without it, a second startUpdates would post a
        // second self-reposting runnable, and the presenter would get two updates a second.
        playerView.removeCallbacks(positionUpdate);
        playerView.post(positionUpdate);
    }

    @Override
    public void stopUpdates() {
        // This also ends the chain that positionUpdate keeps reposting.
        playerView.removeCallbacks(positionUpdate);
    }

    @Override
    public void closePlayer() {
        finish();
    }

    /**
     * The player gives its position and duration in microseconds; the presenter takes the
     * position in milliseconds.
     */
    private final Runnable positionUpdate = new Runnable() {
        @Override
        public void run() {
            // The controller is looked up on each tick rather than kept, so the runnable holds no
            // reference of its own.
            PlayerContext player = playerView.getPlayerController();
            getPresenter().onDurationChanged(player.getDuration());
            // A position of 90,000,000 µs reaches the presenter as 90,000 ms.
            getPresenter().onPositionChanged(TimeUnit.MICROSECONDS.toMillis(player.getPosition()));
            // Each run schedules the next, so the loop continues until removeCallbacks in
            // stopUpdates or startUpdates.
            playerView.postDelayed(this, 1000L);
        }
    };

    /**
     * The Cast button shows while at least one Cast device is found.
     */
    private void updateCastDevices() {
        List<CastDevice> devices = new ArrayList<>();
        // Routes whose extras hold no CastDevice, such as the device's own route, are skipped. If
        // none match, the presenter gets an empty list.
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(this).getRoutes()) {
            CastDevice device = CastDevice.getFromBundle(route.getExtras());
            if (device != null) {
                devices.add(device);
            }
        }
        getPresenter().onCastDevicesChanged(devices);
    }

    /**
     * Every add, removal or change rescans all routes rather than looking at the one route passed
     * in, so the list is always complete.
     */
    private final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastDevices();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastDevices();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastDevices();
        }
    };

    private final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service must return a DownloadServiceBinder, or this cast throws. The binder is
            // assigned before loadMedia, which uses it to look for a downloaded copy.
            getPresenter().mediaSource = (DownloadServiceBinder) binder;
            getPresenter().loadMedia();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not on unbindService, so the
            // presenter drops its binder only in that case.
            getPresenter().mediaSource = null;
        }
    };
}
