/*
 * Binds a list of episodes to RecyclerView rows, pairing each episode with the download status at
 * the same position. Both RecyclerView's onBindViewHolder and the base adapter's bindItem lead
 * into bindEpisode. bindEpisode wires every click in the row to the optional
 * EpisodeActionListener, then chooses the status text, the action icon, and whether the download
 * controls or the action button show. The episode list, status list, downloadMode and listener are
 * read at bind time, so changes to them only reach rows after a rebind; setDownloadStatusList
 * triggers one for all rows.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class EpisodeListAdapter extends BaseRecyclerAdapter {
    /**
     * When true, rows that would otherwise show the action button show the resume/pause buttons
     * and the download indicator instead; read on each bind.
     */
    boolean downloadMode;
    /**
     * May be null, in which case every click in a row is ignored.
     */
    EpisodeActionListener listener;
    /**
     * Its size is the item count; there is no setter here, so it is filled through this
     * package-private field.
     */
    ArrayList<Episode> episodeList = new ArrayList<>();
    /**
     * Read at the same position as episodeList, so it must hold at least as many entries as
     * episodeList or binding a row throws IndexOutOfBoundsException.
     */
    private ArrayList<DownloadStatus> downloadStatusList = new ArrayList<>();

    /**
     * Callbacks raised from a row, each receiving the episode that row was last bound to.
     */
    public interface EpisodeActionListener {
        void onEpisodeClicked(Episode episode);

        void onResumePauseClicked(Episode episode);

        void onDownloadClicked(Episode episode);

        void onActionClicked(Episode episode);

        void onSecondaryActionClicked(Episode episode);
    }

    /**
     * Holder inflating item_episode; every view of the row is reached through findCachedView
     * rather than stored fields.
     */
    public static final class EpisodeViewHolder extends BaseViewHolder {
        /**
         * Maps view id to the View found under the container view, created on the first lookup.
         */
        private HashMap viewCache11;

        public EpisodeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_episode);
        }

        // Looks each view up once and keeps it by id.
        @Override
        public final View findCachedView(int i) {
            if (this.viewCache11 == null)
                this.viewCache11 = new HashMap();
            View cacheView11 = (View) this.viewCache11.get(i);
            // A stored null counts as a miss, so an id absent from the layout is searched again on
            // every call.
            if (cacheView11 == null) {
                View rootView = this.getContainerView();
                // Without a container view nothing is cached and null is returned, which the casts
                // in bindEpisode would then dereference.
                if (rootView == null)
                    return null;
                rootView = rootView.findViewById(i);
                this.viewCache11.put(i, cacheView11 = rootView);
            }
            return cacheView11;
        }
    }

    /**
     * Same path as onBindViewHolder, so binding through the base class and through RecyclerView
     * produce identical rows.
     */
    @Override
    public final void bindItem(ClickableViewHolder viewHolder, int position) {
        this.bindEpisode((EpisodeViewHolder) viewHolder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindEpisode((EpisodeViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder, so all rows share the item_episode layout.
        return (new EpisodeViewHolder(parent));
    }

    /**
     * Replaces the list reference and rebinds all rows, so the new list must line up index by
     * index with episodeList.
     */
    public final void setDownloadStatusList(ArrayList<DownloadStatus> value) {
        this.downloadStatusList = value;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Only episodeList is counted; downloadStatusList plays no part in the size.
        return this.episodeList.size();
    }

    private void bindEpisode(final EpisodeViewHolder holder, int position) {
        // super.bindItem calls the base class version, not the override above, so this does not
        // recurse back into bindEpisode.
        super.bindItem(holder, position);
        Object objectEpisode = this.episodeList.get(position);
        final Episode episode = (Episode) objectEpisode;

        Object objectState = this.downloadStatusList.get(position);
        final DownloadStatus downloadStatus = (DownloadStatus) objectState;
        EpisodeActionListener actionListener = this.listener;
        final boolean downloadMode = this.downloadMode;
        Episode episode2 = episode;
        // priceText is used as a date string from the network; null becomes the empty string
        // before parsing.
        String isoDate = episode.priceText;
        if (isoDate == null) {
            isoDate = "";
        }

        // Parsed once and later compared with the current time to tell an upcoming rental from one
        // whose date has passed.
        final Date parseNetworkDate2 = new Date(DateUtilsKt.parseNetworkDate(isoDate));
        LinearLayout linearDetailsContainer = (LinearLayout) holder.findCachedView(R.id.linearLayoutEpisodeDetailsContainer);
        ViewKt.setVisible(linearDetailsContainer, episode2.isDownloaded);
        // The listener and episode are captured now, so the handlers below keep firing for this
        // episode until the holder is bound again; the header and details containers both raise
        // onEpisodeClicked.
        final EpisodeActionListener listener = actionListener;
        ((LinearLayout) holder.findCachedView(R.id.linearLayoutEpisodeHeaderContainer)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                if (listener != null) {
                    listener.onEpisodeClicked(episode);
                }

            }
        });
        ((LinearLayout) holder.findCachedView(R.id.linearLayoutEpisodeDetailsContainer)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                if (listener != null) {
                    listener.onEpisodeClicked(episode);
                }

            }
        });
        ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseSmall)).setOnClickListener(new OnClickListener() {
            // The small and large resume/pause buttons raise the same callback.
            public final void onClick(View it) {
                if (listener != null) {
                    listener.onResumePauseClicked(episode);
                }

            }
        });
        ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseLarge)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                if (listener != null) {
                    listener.onResumePauseClicked(episode);
                }

            }
        });
        ((DownloadIndicatorLayout) holder.findCachedView(R.id.downloadIndicatorLayout)).setOnDownloadClickListener(new Function0<Unit>() {
            // The indicator takes a Kotlin Function0, so the handler has to return Unit.INSTANCE.
            @Override
            public Unit invoke() {
                if (listener != null) {
                    listener.onDownloadClicked(episode);
                }

                return Unit.INSTANCE;
            }
        });
        // Each field is set on every bind because the holder is recycled and would otherwise keep
        // the previous episode's text and image.
        BaseTextView textView;
        BaseImageView imageView;
        textView = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeTitle);
        textView.setText((CharSequence) episode2.title);
        textView = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeDuration);
        textView.setText((CharSequence) episode2.duration);
        textView = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeDescription);
        textView.setText((CharSequence) episode2.description);
        imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeThumbnail);
        ImageLoader.loadImage((ImageView) imageView, episode2.thumbnailImageUrl, (Transformation) (new CenterCrop()));
        ((DownloadIndicatorLayout) holder.findCachedView(R.id.downloadIndicatorLayout)).setUseLargeAssets(true);
        ((DownloadIndicatorLayout) holder.findCachedView(R.id.downloadIndicatorLayout)).updateDownloadStatus(downloadStatus);

        // Branches are tested in the order rentable, available, locked, so an episode flagged both
        // rentable and available shows the rental text; every branch sets visibility because
        // recycled rows carry the previous state.
        BaseTextView textViewEpisodeStatus;
        if (episode2.isRentable) {
            textViewEpisodeStatus = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus);
            ViewKt.setVisible(((View) textViewEpisodeStatus), true);

            // Example: a rentable episode dated in the future shows episode_status_available
            // filled with that date via formatExpiredDate; once the date has passed it shows
            // episode_status_free.
            if (parseNetworkDate2.after(new Date())) {
                textView = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus);
                ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
                Object[] formatArgs = new Object[1];
                String releaseDate = episode2.priceText;
                formatArgs[0] = DateUtilsKt.formatExpiredDate(releaseDate);
                textView.setText((CharSequence) resourceHelper.getFormattedString(R.string.episode_status_available, formatArgs));
            } else {
                ((BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus)).setText(R.string.episode_status_free);
            }
        } else if (episode2.isAvailable) {
            textViewEpisodeStatus = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus);
            ViewKt.setVisible(((View) textViewEpisodeStatus), true);
            ((BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus)).setText(R.string.episode_status_buy);
        } else if (episode2.isLocked) {
            textViewEpisodeStatus = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus);
            ViewKt.setVisible(((View) textViewEpisodeStatus), true);
            ((BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus)).setText(R.string.episode_status_locked);
        } else {
            textViewEpisodeStatus = (BaseTextView) holder.findCachedView(R.id.textViewEpisodeStatus);
            ViewKt.setVisible(((View) textViewEpisodeStatus), false);
        }

        // The action icon is hidden for an upcoming rental or a purchasable episode; otherwise it
        // shows the favourite state, on or off.
        if (episode2.isRentable && parseNetworkDate2.after(new Date())) {
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
            ViewKt.setInvisible(((View) imageView), true);
        } else if (episode2.isPurchasable) {
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
            ViewKt.setInvisible(((View) imageView), true);
        } else if (episode2.isFavorite) {
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
            ViewKt.setInvisible(((View) imageView), false);
            ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setImageResource(R.drawable.icon_fav_on);
        } else {
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
            ViewKt.setInvisible(((View) imageView), false);
            ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setImageResource(R.drawable.icon_fav_off);
        }

        // Neither purchasable nor an upcoming rental: action button instead of the download indicator,
        // unless the adapter is in download mode.
        if (!episode2.isPurchasable && (!episode2.isRentable || !parseNetworkDate2.after(new Date()))) {
            // Start from the action-button layout: resume/pause hidden, action icon shown,
            // indicator hidden.
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseSmall);
            ViewKt.setInvisible(((View) imageView), true);
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseLarge);
            ViewKt.setInvisible(((View) imageView), true);
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
            ViewKt.setVisible(((View) imageView), true);
            DownloadIndicatorLayout indicatorLayout = (DownloadIndicatorLayout) holder.findCachedView(R.id.downloadIndicatorLayout);
            ViewKt.setVisible(((View) indicatorLayout), false);
            // isAvailable is tested before isFavorite, so an available favourite still gets
            // fav_off and onActionClicked; a favourite that is not available gets a null listener,
            // so no handler from an earlier binding of the recycled holder stays attached.
            if (episode2.isAvailable) {
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setOnClickListener(new OnClickListener() {
                    public final void onClick(View it) {
                        if (listener != null) {
                            listener.onActionClicked(episode);
                        }
                    }
                });
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setImageResource(R.drawable.icon_fav_off);
            } else if (episode2.isFavorite) {
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setOnClickListener((OnClickListener) null);
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setImageResource(R.drawable.icon_fav_on);
            } else {
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setOnClickListener(new OnClickListener() {
                    // Neither available nor favourite: the icon raises onSecondaryActionClicked.
                    public final void onClick(View it) {
                        if (listener != null) {
                            listener.onSecondaryActionClicked(episode);
                        }

                    }
                });
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setImageResource(R.drawable.icon_fav_off);
            }

            // In download mode the layout above is reversed: resume/pause and the indicator show
            // and the action icon is hidden, although its click listener and image are still set.
            if (downloadMode) {
                imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseSmall);
                ViewKt.setInvisible(((View) imageView), false);
                imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseLarge);
                ViewKt.setInvisible(((View) imageView), false);
                imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
                ViewKt.setVisible(((View) imageView), false);
                indicatorLayout = (DownloadIndicatorLayout) holder.findCachedView(R.id.downloadIndicatorLayout);
                ViewKt.setVisible(((View) indicatorLayout), true);
                ((BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction)).setImageResource(com.pushwoosh.R.drawable.common_full_open_on_phone);
            }

        } else {
            // Purchasable or upcoming rental: download controls show whatever downloadMode is.
            // Example: a rentable episode dated in the future shows the availability text, hides
            // the action icon and shows resume/pause plus the indicator.
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseSmall);
            ViewKt.setInvisible(((View) imageView), false);
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeResumePauseLarge);
            ViewKt.setInvisible(((View) imageView), false);
            imageView = (BaseImageView) holder.findCachedView(R.id.imageViewEpisodeAction);
            ViewKt.setVisible(((View) imageView), false);
            DownloadIndicatorLayout indicatorLayout = (DownloadIndicatorLayout) holder.findCachedView(R.id.downloadIndicatorLayout);
            ViewKt.setVisible(((View) indicatorLayout), true);
        }

    }
}
