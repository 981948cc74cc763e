/*
 * Runs the wishlist screen. Once the view exists it sets up the toolbar, the filter buttons, the
 * list and pull-to-refresh, and hands every user action to the WishlistPresenter made in
 * createPresenter. The presenter answers through showWishlist, which switches between the empty
 * and non-empty containers, fills the adapter and checks the filter button that matches the active
 * content type. Row actions from the adapter come back through the WishlistActionListener methods
 * and also go to the presenter. Views are found through findViewCached, whose id-to-view map lasts
 * until onDestroyView empties it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseCompoundButton;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.MainToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WishlistFragment
  extends BaseHomeFragment
  implements WishlistView, WishlistAdapter.WishlistActionListener
{
  /**
   * Resource ids of the spaces for the mini audio and cast players, read once at construction and
   * returned to the base class by getPrimaryViewId and getSecondaryViewId.
   */
  private final int miniAudioPlayerSpaceId;
  private final int miniCastPlayerSpaceId;
  /**
   * Maps view ids to views already found in the current hierarchy; it is created on the first
   * lookup and emptied in onDestroyView.
   */
  private HashMap viewCache;
  /**
   * Created with the fragment rather than with its view, so each new RecyclerView built in
   * onViewCreated gets this same adapter and its current items.
   */
  private final WishlistAdapter adapter;
  
  @Override
  public final BasePresenter createPresenter()
  {
    // Every getPresenter cast in this class relies on this type; any other presenter would make
    // those casts throw.
    return (BasePresenter)new WishlistPresenter();
  }
  
  public WishlistFragment()
  {
    this.miniAudioPlayerSpaceId = R.ViewId.spaceMiniAudioPlayer;
    this.miniCastPlayerSpaceId = R.ViewId.spaceMiniCastPlayer;
    this.adapter = new WishlistAdapter();
  }
  
  @Override
  public final Integer getPrimaryViewId()
  {
    return Integer.valueOf(this.miniAudioPlayerSpaceId);
  }
  
  @Override
  public final Integer getSecondaryViewId()
  {
    return Integer.valueOf(this.miniCastPlayerSpaceId);
  }
  
  @Override
  public final void onViewCreated(View view, Bundle bundle)
  {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, bundle);
    // This and the other lookups below go through findViewCached, so after the first lookup of an
    // id, such as the toolbar, the view comes from the cache.
    MainToolbarLayout toolbarLayout = (MainToolbarLayout)findViewCached(R.ViewId.mainToolbarLayout);
    String str = getString(2131820853);
    Intrinsics.checkExpressionValueIsNotNull(str, "getString(R.string.my_wishlist_title)");
    toolbarLayout.setTitle(str);
    // The toolbar takes Kotlin no-argument functions, so invoke forwards to the presenter and
    // returns Unit.
    final class OnSearchClick extends Lambda implements Function0
    {
      OnSearchClick()
      {
        super(0);
      }
      
      @Override
      public final java.lang.Object invoke()
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).openSearch();
        return Unit.INSTANCE;
      }
    }
    ((MainToolbarLayout)findViewCached(R.ViewId.mainToolbarLayout)).setOnClickSearch((Function0)new OnSearchClick());
    final class OnSettingsClick extends Lambda implements Function0
    {
      OnSettingsClick()
      {
        super(0);
      }
      
      @Override
      public final java.lang.Object invoke()
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).openDetails();
        return Unit.INSTANCE;
      }
    }
    ((MainToolbarLayout)findViewCached(R.ViewId.mainToolbarLayout)).setOnClickSettings((Function0)new OnSettingsClick());
    ((BaseButton)findViewCached(R.ViewId.buttonExploreContent)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).openLibrary();
      }
    });
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterAll)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).clearFilter();
      }
    });
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterMovies)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).filterMovies();
      }
    });
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterSeries)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).filterSeries();
      }
    });
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterMusic)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      // The Music button is wired to filterAlbums, and showWishlist checks it again when the
      // content type equals ContentType.ALBUM.
      @Override
      public final void onClick(View view)
      {
        ((WishlistPresenter)WishlistFragment.this.getPresenter()).filterAlbums();
      }
    });
    // Makes this fragment the adapter's action listener, so the adapter's row callbacks arrive at
    // the listener methods below.
    this.adapter.listener = (WishlistAdapter.WishlistActionListener)this;
    RecyclerView localRecyclerView = (RecyclerView)findViewCached(R.ViewId.recyclerViewWishlist);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "recyclerViewWishlist");
    localRecyclerView.setAdapter((RecyclerView.Adapter)adapter);
    localRecyclerView = (RecyclerView)findViewCached(R.ViewId.recyclerViewWishlist);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "recyclerViewWishlist");
    // This second lookup comes from the cache before the list goes to ViewUtils for its vertical
    // setup.
    ViewUtils.setupVerticalList(localRecyclerView);
    ((SwipeRefreshLayout)findViewCached(R.ViewId.swipeRefreshLayout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public final void onRefresh()
      {
        // A pull starts a new wishlist request through the presenter, with
        // GetWishlistResponseModel as the response type.
        BasePresenter2.callWithDefaults$default((WishlistPresenter)WishlistFragment.this.getPresenter(), ApiClient.instance.getWishlistApi().getWishlist(), GetWishlistResponseModel.class, null, false, 12, null);
        // The spinner is stopped on a timer rather than by the response: 500 ms after the pull it
        // is turned off if it is still spinning, whether or not the request has finished.
        new Handler().postDelayed((Runnable)new Runnable()
        {
          @Override
          public final void run()
          {
            SwipeRefreshLayout localSwipeRefreshLayout = (SwipeRefreshLayout)WishlistFragment.this.findViewCached(R.ViewId.swipeRefreshLayout);
            // After the view is destroyed, the cache is empty and getView is null, so
            // findViewCached returns null and there is nothing to stop.
            if (localSwipeRefreshLayout == null) {
              return;
            }
            if (localSwipeRefreshLayout.isRefreshing())
            {
              localSwipeRefreshLayout = (SwipeRefreshLayout)WishlistFragment.this.findViewCached(R.ViewId.swipeRefreshLayout);
              Intrinsics.checkExpressionValueIsNotNull(localSwipeRefreshLayout, "swipeRefreshLayout");
              localSwipeRefreshLayout.setRefreshing(false);
            }
          }
        }, 500L);
      }
    });
  }
  
  @Override
  public final void showWishlist(ArrayList<MediaContent> paramArrayList, String paramString)
  {
    // A null list means the empty state. Any non-null list, even one with no entries, shows the
    // list container and updates the count and the adapter.
    if (paramArrayList == null)
    {
      LinearLayout localLinearLayout = (LinearLayout)findViewCached(R.ViewId.linearLayoutWishlistEmptyContainer);
      Intrinsics.checkExpressionValueIsNotNull(localLinearLayout, "linearLayoutWishlistEmptyContainer");
      ViewKt.setVisible((View)localLinearLayout, true);
      localLinearLayout = (LinearLayout)findViewCached(R.ViewId.linearLayoutWishlistNotEmptyContainer);
      Intrinsics.checkExpressionValueIsNotNull(localLinearLayout, "linearLayoutWishlistNotEmptyContainer");
      ViewKt.setVisible((View)localLinearLayout, false);
    }
    else
    {
      LinearLayout localLinearLayout = (LinearLayout)findViewCached(R.ViewId.linearLayoutWishlistEmptyContainer);
      Intrinsics.checkExpressionValueIsNotNull(localLinearLayout, "linearLayoutWishlistEmptyContainer");
      ViewKt.setVisible((View)localLinearLayout, false);
      localLinearLayout = (LinearLayout)findViewCached(R.ViewId.linearLayoutWishlistNotEmptyContainer);
      Intrinsics.checkExpressionValueIsNotNull(localLinearLayout, "linearLayoutWishlistNotEmptyContainer");
      ViewKt.setVisible((View)localLinearLayout, true);
      // Total number of entries across all wishlist items
      int i = 0;
      for (MediaContent localMediaContent : paramArrayList) {
        i += localMediaContent.getItemCount();
      }
      // For two items whose getItemCount values are 2 and 3, i is 5 and countText is "(5)".
      String countText = new StringBuilder("(")
        .append(i).append(')').toString();
      BaseTextView localBaseTextView = (BaseTextView)findViewCached(R.ViewId.textViewWishlistItemCount);
      Intrinsics.checkExpressionValueIsNotNull(localBaseTextView, "textViewWishlistItemCount");
      // Joins a string resource, a space and countText, then styles only the countText part with a
      // color resource through addTextAppearanceSpan.
      localBaseTextView.setText((CharSequence)TextSpanKt.addTextAppearanceSpan(new SpannableString((CharSequence)(ResourceHelper.INSTANCE.getString2(2131820850) + " " + countText)), countText, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099928)), null, 4));
      WishlistAdapter localAdapter = this.adapter;
      Intrinsics.checkParameterIsNotNull(paramArrayList, "value");
      // The adapter keeps this list object itself, then redraws every row.
      localAdapter.items = paramArrayList;
      localAdapter.notifyDataSetChanged();
    }
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterAll)).setChecked(false);
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterMovies)).setChecked(false);
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterSeries)).setChecked(false);
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterMusic)).setChecked(false);
    // This runs after either branch. All four filter buttons are unchecked, then only one is
    // checked: the one whose ContentType typeName equals paramString, or All when none of MOVIE,
    // SERIES and ALBUM matches.
    if (Intrinsics.areEqual((Object)paramString, (Object)ContentType.MOVIE.typeName))
    {
      ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterMovies)).setChecked(true);
      return;
    }
    if (Intrinsics.areEqual((Object)paramString, (Object)ContentType.SERIES.typeName))
    {
      ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterSeries)).setChecked(true);
      return;
    }
    if (Intrinsics.areEqual((Object)paramString, (Object)ContentType.ALBUM.typeName))
    {
      ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterMusic)).setChecked(true);
      return;
    }
    ((BaseCompoundButton)findViewCached(R.ViewId.compoundButtonFilterAll)).setChecked(true);
  }
  
  @Override
  public final void onShowAllClicked(MediaContent paramMediaContent)
  {
    // A null item throws here before anything reaches toggleSelection.
    Intrinsics.checkParameterIsNotNull(paramMediaContent, "wishlistItem");
    ((WishlistPresenter)getPresenter()).toggleSelection(paramMediaContent);
  }
  
  @Override
  public final void onChildToggled(MediaContent paramMediaContent, int paramInt)
  {
    // The item and paramInt go unchanged to selectChild.
    Intrinsics.checkParameterIsNotNull(paramMediaContent, "wishlistItem");
    ((WishlistPresenter)getPresenter()).selectChild(paramMediaContent, paramInt);
  }
  
  @Override
  public final void onItemDeleted(long paramLong)
  {
    ((WishlistPresenter)getPresenter()).removeItem(paramLong);
  }
  
  @Override
  public final void onPlayClicked(MediaContent paramMediaContent)
  {
    Intrinsics.checkParameterIsNotNull(paramMediaContent, "wishlistItem");
    ((WishlistPresenter)getPresenter()).openContent(paramMediaContent.contentId);
  }
  
  @Override
  public final int getLayoutId()
  {
    return 2131558503;
  }
  
  @Override
  public final void clearViewCache()
  {
    // With no lookup yet there is no map, because it is created lazily.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }
  
  @Override
  public final View findViewCached(int paramInt)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View localView1 = (View)this.viewCache.get(Integer.valueOf(paramInt));
    View localView2 = localView1;
    // On a miss the view is searched in the fragment's root view; with no root view, null is
    // returned and nothing is cached.
    if (localView1 == null)
    {
      localView1 = getView();
      if (localView1 == null) {
        return null;
      }
      localView1 = localView1.findViewById(paramInt);
      localView2 = localView1;
      // A null from findViewById is stored as well, but get then gives null, so the next call
      // searches again.
      this.viewCache.put(Integer.valueOf(paramInt), localView1);
    }
    return localView2;
  }
  
  @Override
  public final void onDestroyView()
  {
    // The base teardown runs first, then the cache is emptied so views of the old hierarchy are
    // never returned after the view is created again.
    super.onDestroyView();
    clearViewCache();
  }
}
