/*
 * Shows one channel: a header with artwork, cover, title, follower text and description, a follow
 * button, and a toolbar whose content fades in on scroll. Below that is a vertical list of the
 * channel's contents, split into album, movie and series sections. The presenter is built from
 * channelDetails and drives the screen through the ChannelDetailsView callbacks, and follow taps,
 * item taps and share or report choices go back to it. View lookups go through an id cache that
 * onDestroyView empties, and one ChannelAdapterHolder is wired to the list in onViewCreated and
 * refilled by showContents.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.ExpandableTextLayout;
import com.drarafen.core.ui.SmallToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class ChannelDetailsFragment extends BaseHomeFragment implements ChannelDetailsView, ChannelItemsAdapter.ItemClickListener, ShareReportFragment.ShareReportListener {
   /**
    * Read only when createPresenter runs, so it must be assigned before the presenter is created;
    * reassigning it later does not reach the presenter.
    */
   public ChannelInfo channelDetails;
   private HashMap<Integer, View> viewCache;
   private final ChannelAdapterHolder presenterHolder = new ChannelAdapterHolder();

   @Override
   public final BasePresenter createPresenter() {
      return new ChannelDetailsPresenter(this.channelDetails);
   }

   @Override
   public final int getLayoutId() {
      return 2131558499;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      BaseImageView followButton = (BaseImageView) this.findCachedView(R.id.imageViewChannelFollow);
      View.OnClickListener followClickListener = new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            ((ChannelDetailsPresenter) ChannelDetailsFragment.this.getPresenter()).toggleFollow();
         }
      };
      // A tap only asks the presenter to toggle; the icon itself is updated through
      // showFollowState, not here.
      followButton.setOnClickListener(followClickListener);
      ((SmallToolbarLayout) this.findCachedView(R.id.toolbarLayout)).setOnMenuClickListener(new Function0() {
         @Override
         public final Object invoke() {
            FragmentNavigator navigator = ChannelDetailsFragment.this.getFragmentHelper();
            ShareReportFragment menuDialog = new ShareReportFragmentFactory().create();
            FragmentNavigator.showDialog$default(navigator, menuDialog, null, 2);
            return Unit.INSTANCE;
         }
      });
      ((SmallToolbarLayout) this.findCachedView(R.id.toolbarLayout)).setContentAlpha(0.0F);
      NestedScrollView scrollView = (NestedScrollView) this.findCachedView(R.id.nestedScrollView);
      View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
         @Override
         public final void onScrollChange(View scrolledView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            float progress;
            // findCachedView returns null once the fragment has no view, so progress falls back to
            // 0 instead of dereferencing a missing container.
            if (((LinearLayout) ChannelDetailsFragment.this.findCachedView(R.id.frameLayoutContentContainer)) == null) {
               progress = 0.0F;
            } else {
               LinearLayout contentContainer = (LinearLayout) ChannelDetailsFragment.this.findCachedView(R.id.frameLayoutContentContainer);
               // Example: scrolling 150 px over a 1000 px container gives 0.15 and alpha 0.15,
               // while 300 px gives 0.3, which is raised to full opacity.
               progress = (float) scrollY / (float) contentContainer.getHeight();
            }

            SmallToolbarLayout toolbarLayout = (SmallToolbarLayout) ChannelDetailsFragment.this.findCachedView(R.id.toolbarLayout);
            // toolbar content stays hidden at the top and shows fully past 20% of the content height
            float alpha = progress;
            if (progress <= 0.0F) {
               alpha = 0.0F;
            }

            if (progress >= 0.2F) {
               alpha = 1.0F;
            }

            if (toolbarLayout != null) {
               toolbarLayout.setContentAlpha(alpha);
            }

         }
      };
      scrollView.setOnScrollChangeListener(scrollListener);
      ChannelAdapterHolder adapter = this.presenterHolder;
      // The listener is set on the holder before the loop so that every child adapter already in
      // channelAdapters receives it.
      adapter.clickListener = this;
      Iterator iterator = adapter.channelAdapters.iterator();

      while (iterator.hasNext()) {
         ((ChannelItemsAdapter) iterator.next()).itemClickListener = adapter.clickListener;
      }

      RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewChannelItems);
      recyclerView.setAdapter(this.presenterHolder);
      recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerViewChannelItems);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      recyclerView.setLayoutManager(layoutManager);
   }

   @Override
   public final void showChannelDetails(ChannelInfo channelDetails) {
      // Puts the channel name into the toolbar title, which starts hidden and fades in on scroll.
      SmallToolbarLayout.setToolbarDefaults$default((SmallToolbarLayout) this.findCachedView(R.id.toolbarLayout), channelDetails.name, 0, false, true, 6);
      BaseImageView artworkView = (BaseImageView) this.findCachedView(R.id.imageViewChannelArtwork);
      ImageLoader.loadImage(artworkView, channelDetails.artworkImageUrl, (Transformation) (new CenterCrop()));
      BaseTextView titleView = (BaseTextView) this.findCachedView(R.id.textViewChannelTitle);
      titleView.setText(channelDetails.name);
      BaseImageView coverView = (BaseImageView) this.findCachedView(R.id.imageViewChannelCover);
      ImageLoader.loadImage(coverView, channelDetails.coverImageUrl, (Transformation) (new CenterCrop()));
      BaseTextView followerView = (BaseTextView) this.findCachedView(R.id.textViewChannelFollower);
      // Fills the follower line from createdAt with the same format string that showFollowerCount
      // fills with the count, so a later showFollowerCount call replaces this text.
      followerView.setText(this.getString(2131820640, new Object[]{channelDetails.createdAt}));
      ExpandableTextLayout descriptionLayout = (ExpandableTextLayout) this.findCachedView(R.id.textViewChannelDescription);
      // Wraps the description in a SpannableString and styles the aboutInfo text with a colour and
      // typeface from resources before handing it to the expandable layout.
      descriptionLayout.setText((CharSequence) TextSpanKt.addTextAppearanceSpan(new SpannableString(channelDetails.aboutInfo), channelDetails.aboutInfo, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099927)), ResourceHelper.INSTANCE.getTypeface(2131296258)));
   }

   @Override
   public final void showFollowerCount(long followerCount) {
      BaseTextView followerView = (BaseTextView) this.findCachedView(R.id.textViewChannelFollower);
      followerView.setText(this.getString(2131820640, new Object[]{followerCount}));
   }

   @Override
   public final void showFollowState(boolean following) {
      ((BaseImageView) this.findCachedView(R.id.imageViewChannelFollow)).setImageResource(following ? 2131231005 : 2131231007);
   }

   @Override
   public final void onItemClick(long id) {
      ((ChannelDetailsPresenter) this.getPresenter()).openContent(id);
   }

   @Override
   public final void onShareClick() {
      ((ChannelDetailsPresenter) this.getPresenter()).share();
   }

   @Override
   public final void onReportClick() {
      ((ChannelDetailsPresenter) this.getPresenter()).openChannelPage();
   }

   @Override
   public final void showContents(ArrayList<ContentSummary> list) {
      ChannelAdapterHolder adapter = this.presenterHolder;
      // The holder's list fields are reused: sortedItems collects albums, filteredItems movies and
      // displayItems series. Each is cleared first so that repeated calls do not pile up
      // duplicates.
      adapter.items = list;
      adapter.filteredItems.clear();
      adapter.sortedItems.clear();
      adapter.displayItems.clear();
      Iterator iterator = adapter.items.iterator();

      // group the channel's contents into album, movie and series sections
      while (iterator.hasNext()) {
         // Items whose type matches none of the three names, including a null type, are dropped;
         // album A, movie M and an item of another type yield one album and one movie.
         ContentSummary content = (ContentSummary) iterator.next();
         String type = content.type;
         if (Intrinsics.areEqual(type, ContentType.ALBUM.typeName)) {
            adapter.sortedItems.add(content);
         } else if (Intrinsics.areEqual(type, ContentType.MOVIE.typeName)) {
            adapter.filteredItems.add(content);
         } else if (Intrinsics.areEqual(type, ContentType.SERIES.typeName)) {
            adapter.displayItems.add(content);
         }
      }

      // Sections are rebuilt in the fixed order albums, movies, series, and an empty group is left
      // out, so channelAdapters ends with zero to three adapters.
      adapter.channelAdapters.clear();
      if (adapter.sortedItems.isEmpty() ^ true) {
         // setChannelItems keeps the passed list itself, so the child adapter shows the holder's
         // list and is affected by the clear at the start of the next showContents call.
         adapter.albumAdapter.setChannelItems(adapter.sortedItems);
         adapter.albumAdapter.notifyDataSetChanged();
         adapter.channelAdapters.add(adapter.albumAdapter);
      }

      if (adapter.filteredItems.isEmpty() ^ true) {
         adapter.movieAdapter.setChannelItems(adapter.filteredItems);
         adapter.movieAdapter.notifyDataSetChanged();
         adapter.channelAdapters.add(adapter.movieAdapter);
      }

      if (adapter.displayItems.isEmpty() ^ true) {
         adapter.seriesAdapter.setChannelItems(adapter.displayItems);
         adapter.seriesAdapter.notifyDataSetChanged();
         adapter.channelAdapters.add(adapter.seriesAdapter);
      }

      // The holder itself is notified last, after every section adapter is in place.
      adapter.notifyDataSetChanged();
   }

   @Override
   public final void clearViewCache() {
      HashMap<Integer, View> cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached view for an id, or looks it up under the root view and caches it; returns
    * null when the fragment has no view yet or has lost it.
    */
   public final View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null result from findViewById is stored too, but get then returns null for it, so the
         // lookup is retried on the next call.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Emptied after the view is torn down so that views from an old hierarchy are not returned
      // once the view is recreated.
      this.clearViewCache();
   }
}
