/*
 * Declares the display operations that a search screen's view offers on top of LoadingErrorView.
 * These cover category tags, a title and subtitle, selection and filter state, progress, empty and
 * retry states, resetting or selecting a ContentType, and one Track-list method for each kind of
 * content: albums, seasons, channels, audio, episodes and movies. Every method returns nothing
 * except getSource, which returns a String.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;

public abstract interface SearchView
  extends LoadingErrorView
{
  public abstract void showCategories(ArrayList<Tag> paramArrayList);
  
  public abstract void showSelection(boolean paramBoolean, String paramString);
  
  public abstract void showEmptyView();
  
  public abstract void showProgress();
  
  public abstract void refreshItems();
  
  public abstract void hideEmptyState();
  
  public abstract void hideRetry();
  
  public abstract void hideProgress();
  
  public abstract void resetContentType();
  
  public abstract String getSource();
  
  public abstract void selectContentType(ContentType paramContentType);
  
  public abstract void showTitle(String paramString);
  
  public abstract void showAlbums(ArrayList<Track> paramArrayList);
  
  public abstract void setFilterStates(ArrayList<Boolean> paramArrayList, ContentType paramContentType);
  
  public abstract void showSubtitle(String paramString);
  
  public abstract void showSeasons(ArrayList<Track> paramArrayList);
  
  public abstract void showChannels(ArrayList<Track> paramArrayList);
  
  public abstract void showAudio(ArrayList<Track> paramArrayList);
  
  public abstract void showEpisodes(ArrayList<Track> paramArrayList);
  
  public abstract void showMovies(ArrayList<Track> paramArrayList);
}
