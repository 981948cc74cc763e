/*
 * Drives the Cast player screen. It implements CastPlayerView, so CastPlayerPresenter can push
 * title, artwork, play state, progress and duration into it, and it forwards each button press and
 * finished seek to that presenter. While resumed it watches MediaRouter for Cast routes and hands
 * the presenter the full current list of CastDevice objects whenever a route is added, changed or
 * removed. onPause undoes both the presenter's cast callback and the route callback. It is also
 * the DeviceSelectionListener for CastDeviceDialog, so picking a device there ends in the
 * presenter's connectToDevice.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class CastPlayerFragment extends BaseHomeFragment<CastPlayerView, CastPlayerPresenter> implements CastPlayerView, CastDeviceDialog.DeviceSelectionListener {

    @NotNull
    @Override
    public CastPlayerPresenter createPresenter() {
        return new CastPlayerPresenter();
    }

    private boolean playbackEnabled;
    private boolean miniPlayer;

    @Override
    public boolean isNavigationVisible() {
        return playbackEnabled;
    }

    @Override
    public boolean isBottomBarVisible() {
        return miniPlayer;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Listeners are attached after super.onViewCreated because findViewCached resolves views
        // through getView(), which is set by the time onViewCreated runs.
        super.onViewCreated(view, bundle);
        ((BaseImageView) findViewCached(R.id.imageViewMinimize)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((CastPlayerPresenter) getPresenter()).onMinimizeClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewCast)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((CastPlayerPresenter) getPresenter()).onCastClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewPrevious)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((CastPlayerPresenter) getPresenter()).onPreviousClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((CastPlayerPresenter) getPresenter()).onNextClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewResumePause)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((CastPlayerPresenter) getPresenter()).onResumePauseClick();
            }
        });
        ((AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Seeking happens only when the finger lifts, so a drag sends one seekTo with the
            // final position instead of one per change; the other two callbacks are left empty.
            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
                CastPlayerPresenter presenter = (CastPlayerPresenter) getPresenter();
                AppCompatSeekBar seekBarPlaybackPosition = (AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition);
                Intrinsics.checkExpressionValueIsNotNull(seekBarPlaybackPosition, "seekBarPlaybackPosition");
                // Reads the position from the cached seek bar, which is the same widget this
                // callback belongs to.
                presenter.seekTo(seekBarPlaybackPosition.getProgress());
            }

            @Override
            public final void onProgressChanged(SeekBar bar, int i, boolean z) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            // Registering the presenter's cast callback is posted to the view's queue, so it runs
            // after onResume returns rather than inside it. Nothing is posted while the view is
            // missing.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    ((CastPlayerPresenter) getPresenter()).registerCastCallback();
                }
            });
        }
        // The current devices are pushed right away, since the route callback registered next only
        // reports later changes.
        updateCastDevices();
        Context context = getContext();
        // Without a context the route callback is not added; onPause skips its removal under the
        // same condition.
        if (context != null) {
            // Listen for route changes of Cast devices with the default media receiver
            MediaRouter.getInstance(context).addCallback(new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845")).build(), routeCallback, 4);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((CastPlayerPresenter) getPresenter()).clearCastCallback();
        // Teardown mirrors onResume: the presenter's cast callback is cleared, then the same
        // routeCallback instance is removed so no route events arrive while paused.
        Context context = getContext();
        if (context != null) {
            MediaRouter.getInstance(context).removeCallback(routeCallback);
        }
    }

    @Override
    public void showPlayerItem(@NotNull OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        BaseTextView textViewTitle = (BaseTextView) findViewCached(R.id.textViewTitle);
        Intrinsics.checkExpressionValueIsNotNull(textViewTitle, "textViewTitle");
        TextViewKt.setTextIfAvailable(textViewTitle, playerItem.title);
        BaseTextView textViewSubtitle = (BaseTextView) findViewCached(R.id.textViewSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(textViewSubtitle, "textViewSubtitle");
        TextViewKt.setTextIfAvailable(textViewSubtitle, playerItem.subtitle);
        // Artwork is center-cropped with rounded corners whose radius comes from a dimension
        // resource; the title and subtitle go through setTextIfAvailable.
        BaseImageView imageViewArtwork = (BaseImageView) findViewCached(R.id.imageViewArtwork);
        Intrinsics.checkExpressionValueIsNotNull(imageViewArtwork, "imageViewArtwork");
        String str = playerItem.artworkImageUrl;
        CenterCrop Cropimg = new CenterCrop();
        RoundedCorners placeholder = new RoundedCorners(ResourceHelper.INSTANCE.getDimensionOffset(2131165269));
        ImageLoader.loadImage((ImageView) imageViewArtwork, str, Cropimg, placeholder);
    }

    /**
     * Chooses one of two drawable resources for the resume/pause button according to the playing
     * flag.
     */
    @Override
    public void setPlaying(boolean z) {
        ((BaseImageView) findViewCached(R.id.imageViewResumePause)).setImageResource(z ? 2131231233 : 2131231246);
    }

    @Override
    public void setProgress(int i) {
        AppCompatSeekBar seekBarPlaybackPosition = (AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition);
        Intrinsics.checkExpressionValueIsNotNull(seekBarPlaybackPosition, "seekBarPlaybackPosition");
        // setProgress and setDuration both act on the one seek bar, the first setting its position
        // and the second its max. setDuration(300) then setProgress(150) puts the thumb halfway,
        // and seekTo later receives values in the same units.
        seekBarPlaybackPosition.setProgress(i);
    }

    @Override
    public void setDuration(int i) {
        AppCompatSeekBar seekBarPlaybackPosition = (AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition);
        Intrinsics.checkExpressionValueIsNotNull(seekBarPlaybackPosition, "seekBarPlaybackPosition");
        seekBarPlaybackPosition.setMax(i);
    }

    @Override
    public void setTimeLabels(@NotNull String timeElapsed, @NotNull String timeRemaining) {
        Intrinsics.checkParameterIsNotNull(timeElapsed, "timeElapsed");
        Intrinsics.checkParameterIsNotNull(timeRemaining, "timeRemaining");
        BaseTextView textViewTimeElapsed = (BaseTextView) findViewCached(R.id.textViewTimeElapsed);
        Intrinsics.checkExpressionValueIsNotNull(textViewTimeElapsed, "textViewTimeElapsed");
        textViewTimeElapsed.setText(timeElapsed);
        BaseTextView textViewTimeRemaining = (BaseTextView) findViewCached(R.id.textViewTimeRemaining);
        Intrinsics.checkExpressionValueIsNotNull(textViewTimeRemaining, "textViewTimeRemaining");
        textViewTimeRemaining.setText(timeRemaining);
    }

    @Override
    public void setCastVisible(boolean z) {
        // When z is false the cast button is made invisible through setInvisible.
        BaseImageView imageViewCast = (BaseImageView) findViewCached(R.id.imageViewCast);
        Intrinsics.checkExpressionValueIsNotNull(imageViewCast, "imageViewCast");
        ViewKt.setInvisible(imageViewCast, !z);
    }

    @Override
    public void showDeviceDialog() {
        // The dialog is shown through the fragment helper; after a device is picked it calls
        // onDeviceSelected on the host it finds.
        CastDeviceDialog dialog = new CastDeviceDialogBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "MediaPlayerCastDeviceDia…FragmentBuilder().build()");
        FragmentNavigator.showDialog$default(getFragmentHelper(), dialog, null, 2);
    }

    @Override
    public void closeSelf() {
        // Leaves the screen through the activity's back handling; does nothing while detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Reached from CastDeviceDialog after it has selected the chosen route, so the presenter
     * connects once the router already points at that device.
     */
    @Override
    public void onDeviceSelected() {
        ((CastPlayerPresenter) getPresenter()).connectToDevice();
    }

    /**
     * Builds the device list the same way CastDeviceDialog does, dropping routes whose extras hold
     * no CastDevice. While detached nothing is sent to the presenter.
     */
    private final void updateCastDevices() {
        Context context = getContext();
        if (context != null) {
            CastPlayerPresenter presenter = (CastPlayerPresenter) getPresenter();
            MediaRouter mediaRouter = MediaRouter.getInstance(context);
            Intrinsics.checkExpressionValueIsNotNull(mediaRouter, "MediaRouter.getInstance(context)");
            List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
            Intrinsics.checkExpressionValueIsNotNull(routes, "MediaRouter.getInstance(context).routes");
            Collection arrayList = new ArrayList();
            for (MediaRouter.RouteInfo route : routes) {
                Intrinsics.checkExpressionValueIsNotNull(route, "it");
                CastDevice fromBundle = CastDevice.getFromBundle(route.getExtras());
                if (fromBundle != null) {
                    arrayList.add(fromBundle);
                }
            }
            // The presenter always gets the whole current list, never a change set; an empty list
            // means no route carries a Cast device.
            presenter.onCastDevicesChanged((List) arrayList);
        }
    }

    /**
     * Held in one field so that onPause removes exactly the instance onResume added.
     */
    private final CastPlayerFragment.MediaRouterCallback routeCallback = new CastPlayerFragment.MediaRouterCallback();

    /**
     * Views cached by resource id; created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return 2131558495;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A miss or cached null triggers findViewById on the root view; with no root view yet,
        // null is returned and nothing is cached.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps a recreated view from receiving views of the destroyed
        // hierarchy.
        clearViewCache();
    }


    /**
     * Inner, non-static class, so its handlers can call the fragment's updateCastDevices. Each
     * route addition, change or removal rebuilds the whole list rather than patching it.
     */
    class MediaRouterCallback extends MediaRouter.Callback {
        @Override
        public void onRouteChanged(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            updateCastDevices();
        }

        @Override
        public void onRouteAdded(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            updateCastDevices();
        }

        @Override
        public void onRouteRemoved(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            updateCastDevices();
        }

    }
}
