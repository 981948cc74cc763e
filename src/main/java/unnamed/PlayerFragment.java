/*
 * Player screen whose buttons, seek bar and subtitle button all report to
 * HomeSubtitlesPresenterView. The presenter pushes item details, icon state, seek bar values and
 * time labels back through the SubtitlePickerView methods. attachView is posted when the fragment
 * resumes and detachView runs on pause, bracketing the time the presenter is attached. Picking a
 * subtitle is a round trip: showSubtitles opens a SubtitlePickerFragment, and its choice returns
 * through onSubtitleSelected to the presenter's setSelectedSubtitle. The cast button can lead to
 * the same CastDeviceDialog the Cast player uses.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class PlayerFragment extends BaseHomeFragment<SubtitlePickerView, HomeSubtitlesPresenterView> implements SubtitlePickerView, SubtitlePickerFragment.OnSubtitleSelectedListener {

    @NotNull
    @Override
    public HomeSubtitlesPresenterView createPresenter() {
        return new HomeSubtitlesPresenterView();
    }

    private boolean isPlaybackEnabled;
    private boolean isMiniPlayer;

    @Override
    public boolean isNavigationVisible() {
        return isPlaybackEnabled;
    }

    @Override
    public boolean isBottomBarVisible() {
        return isMiniPlayer;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Listeners are wired after super.onViewCreated because findViewCached looks views up
        // through getView().
        super.onViewCreated(view, bundle);
        ((BaseImageView) findViewCached(R.id.imageViewMinimize)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeSubtitlesPresenterView) getPresenter()).onMinimizeClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewCast)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeSubtitlesPresenterView) getPresenter()).onCastClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewBackward)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeSubtitlesPresenterView) getPresenter()).onBackwardClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewForward)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeSubtitlesPresenterView) getPresenter()).onForwardClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewResumePause)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeSubtitlesPresenterView) getPresenter()).onResumePauseClick();
            }
        });
        ((BaseImageView) findViewCached(R.id.imageViewSubtitle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((HomeSubtitlesPresenterView) getPresenter()).onSubtitleClick();
            }
        });
        ((AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // One seekTo is sent when the finger lifts, carrying the bar's final position;
            // intermediate changes are ignored.
            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
                HomeSubtitlesPresenterView presenter = (HomeSubtitlesPresenterView) getPresenter();
                AppCompatSeekBar seekBarPlaybackPosition = (AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition);
                Intrinsics.checkExpressionValueIsNotNull(seekBarPlaybackPosition, "seekBarPlaybackPosition");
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
            // attachView is posted to the view's queue, so it runs after onResume returns; without
            // a view nothing is posted.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    ((HomeSubtitlesPresenterView) getPresenter()).attachView();
                }
            });
        }
    }

    /**
     * detachView runs on every pause, including one where the posted attachView never ran because
     * the view was missing.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((HomeSubtitlesPresenterView) getPresenter()).detachView();
    }

    @Override
    public void showItem(@NotNull OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        BaseTextView textViewTitle = (BaseTextView) findViewCached(R.id.textViewTitle);
        Intrinsics.checkExpressionValueIsNotNull(textViewTitle, "textViewTitle");
        TextViewKt.setTextIfAvailable(textViewTitle, playerItem.title);
        BaseTextView textViewSubtitle = (BaseTextView) findViewCached(R.id.textViewSubtitle);
        Intrinsics.checkExpressionValueIsNotNull(textViewSubtitle, "textViewSubtitle");
        TextViewKt.setTextIfAvailable(textViewSubtitle, playerItem.subtitle);
        // Artwork is center-cropped with rounded corners sized from a dimension resource, while
        // the texts go through setTextIfAvailable.
        BaseImageView imageViewArtwork = (BaseImageView) findViewCached(R.id.imageViewArtwork);
        Intrinsics.checkExpressionValueIsNotNull(imageViewArtwork, "imageViewArtwork");
        String str = playerItem.artworkImageUrl;
        CenterCrop Cropimg = new CenterCrop();
        RoundedCorners placeholder = new RoundedCorners(ResourceHelper.INSTANCE.getDimensionOffset(2131165309));
        ImageLoader.loadImage((ImageView) imageViewArtwork, str, Cropimg, placeholder);
        findViewCached(R.id.imageViewSubtitle);
    }

    /**
     * Picks the resume/pause icon from the same two drawables the Cast player uses, according to
     * the flag.
     */
    @Override
    public void setEnabled(boolean z) {
        ((BaseImageView) findViewCached(R.id.imageViewResumePause)).setImageResource(z ? 2131231233 : 2131231246);
    }

    @Override
    public void setTitle(int i) {
        // setTitle writes i as the seek bar's position and setProgress below writes its maximum.
        // setProgress(600) then setTitle(60) leaves the thumb at one tenth.
        AppCompatSeekBar seekBarPlaybackPosition = (AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition);
        Intrinsics.checkExpressionValueIsNotNull(seekBarPlaybackPosition, "seekBarPlaybackPosition");
        seekBarPlaybackPosition.setProgress(i);
    }

    @Override
    public void setProgress(int i) {
        AppCompatSeekBar seekBarPlaybackPosition = (AppCompatSeekBar) findViewCached(R.id.seekBarPlaybackPosition);
        Intrinsics.checkExpressionValueIsNotNull(seekBarPlaybackPosition, "seekBarPlaybackPosition");
        seekBarPlaybackPosition.setMax(i);
    }

    /**
     * Writes the two strings into the elapsed and remaining time labels.
     */
    @Override
    public void showToast(@NotNull String timeElapsed, @NotNull String timeRemaining) {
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
    public void showDeviceDialog() {
        CastDeviceDialog dialog = new CastDeviceDialogBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "MediaPlayerCastDeviceDia…FragmentBuilder().build()");
        FragmentNavigator.showDialog$default(getFragmentHelper(), dialog, null, 2);
    }

    /**
     * Leaves the screen through the activity's back handling; nothing happens while detached.
     */
    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Builds the picker from the whole list and preselects subtitle only when one is given, then
     * shows it through the fragment helper.
     */
    @Override
    public void showSubtitles(@NotNull ArrayList<Subtitle> list, @Nullable Subtitle subtitle) {
        Intrinsics.checkParameterIsNotNull(list, "subtitleList");
        SubtitlePickerBuilder builder = new SubtitlePickerBuilder(list);
        if (subtitle != null) {
            builder.setSelectedSubtitle(subtitle);
        }
        SubtitlePickerFragment dialog = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.build()");
        FragmentNavigator.showDialog$default(getFragmentHelper(), dialog, null, 2);
    }

    /**
     * Receives the picker's choice and passes it to the presenter.
     */
    @Override
    public void onSubtitleSelected(@NotNull Subtitle subtitle) {
        ((HomeSubtitlesPresenterView) getPresenter()).setSelectedSubtitle(subtitle);
    }


    /**
     * Views cached by resource id; created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return 2131558498;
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
}
