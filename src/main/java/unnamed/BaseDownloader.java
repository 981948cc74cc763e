/*
 * Base class for downloaders that are configured from a Bundle of request parameters. Subclasses
 * implement start2 and report through Callback2. applyRequestParams copies the header and query
 * bundles onto a DataSourceFactory before any request is made. addSubtitles turns subtitle bundles
 * and sideloaded subtitle tracks into TrackLanguage and TrackDownload pairs, then puts them in
 * front of the download's existing text tracks and track states.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import unnamed.SideloadedTrack.TrackType;

public abstract class BaseDownloader {
    /**
     * Shared with subclasses; holds the header, query, subtitle and sideloaded-track entries read
     * in this class.
     */
    protected final Bundle params;

    protected BaseDownloader(Bundle params) {
        this.params = params;
    }

    /**
     * A missing header or query bundle comes back as null and is skipped by addParams.
     */
    final void applyRequestParams(DataSourceFactory dataSourceFactory) {
       addParams(
        dataSourceFactory, 
        this.params.getBundle("INTENT_HEADER_PARAMS_BUNDLE"), 
        this.params.getBundle("INTENT_QUERY_PARAMS_BUNDLE"));
    }

    /**
     * Bundle.getString gives null for entries that are absent or not Strings, so those entries are
     * skipped. Header entries go to setRequestProperty and query entries go to
     * setDefaultRequestProperty.
     */
    static void addParams(DataSourceFactory dataSourceFactory, Bundle headerParams, Bundle queryParams) {
        if(headerParams != null) {
            for(String headerName : headerParams.keySet()) {
                String headerValue = headerParams.getString(headerName);
                if (headerValue != null) {
                    dataSourceFactory.setRequestProperty(headerName, headerValue);
                }
            }
        }
        if(queryParams != null) {
            for(String queryName : queryParams.keySet()) {
                String queryValue = queryParams.getString(queryName);
                if (queryValue != null) {
                    dataSourceFactory.setDefaultRequestProperty(queryName, queryValue);
                }
            }
        }
    }

	/**
	 * Both sources share one descending groupIndex counter, so every subtitle added in a call gets
	 * its own group index and track id. The download is changed in place, and only when at least
	 * one track was found.
	 */
	protected final void addSubtitles(Download download) {
        ArrayList subtitleTracks = new ArrayList();
        ArrayList trackDownloads = new ArrayList();
        ArrayList subtitleBundles = this.params.getParcelableArrayList("INTENT_SUBTITLE_BUNDLE_ARRAYLIST");
        // Example: two subtitle bundles and one sideloaded subtitle get 2147483647, 2147483646 and
        // 2147483645, in that order.
        int groupIndex = Integer.MAX_VALUE;
        if (subtitleBundles != null && subtitleBundles.size() != 0) {
            Iterator bundleIterator = subtitleBundles.iterator();

            while(bundleIterator.hasNext()) {
                Bundle subtitleBundle = (Bundle) bundleIterator.next();
                String name = subtitleBundle.getString("INTENT_SUBTITLE_NAME");
                String language = subtitleBundle.getString("INTENT_SUBTITLE_LANGUAGE");
                String mimeType = subtitleBundle.getString("INTENT_SUBTITLE_MIME_TYPE");
                String url = subtitleBundle.getString("INTENT_SUBTITLE_URL");

                TrackLanguage trackLanguage = new TrackLanguage();
                trackLanguage.languageCode = language;
                trackLanguage.codecs = mimeType;
                trackLanguage.name = name;
                // The URL is kept in label; DownloadServiceBinder.enqueue parses label as the
                // chunk URI.
                trackLanguage.label = url;
                // enqueue makes a subtitle chunk only for tracks marked default, so each track
                // added here gets one.
                trackLanguage.isDefault = true;
                trackLanguage.groupIndex = groupIndex;
                subtitleTracks.add(trackLanguage);
                TrackDownload trackDownload = new TrackDownload(trackLanguage, download.stopReason);
                trackDownload.trackId = groupIndex;
                trackDownloads.add(trackDownload);
                --groupIndex;
            }
        }

        // Items that are not SideloadedTrack, or whose type is not SUBTITLE, are skipped in the
        // loop below.
        ArrayList sideloadedTracks = (ArrayList) PlayerConfig.Builder.checkedValue(this.params.get("INTENT_SIDELOADED_TRACKS_ARRAYLIST"), 
			ArrayList.class, null, 
			"Expected an ArrayList of SideloadedTrack for the value of INTENT_SIDELOADED_TRACKS_ARRAYLIST");
        if (sideloadedTracks != null && sideloadedTracks.size() != 0) {
            Iterator trackIterator = sideloadedTracks.iterator();

            while(trackIterator.hasNext()) {
                Object item = trackIterator.next();
                if (item instanceof SideloadedTrack) {
                    SideloadedTrack mediaTrack = (SideloadedTrack) item;
                    if (mediaTrack.type == TrackType.SUBTITLE) {
                        TrackLanguage trackLanguage = new TrackLanguage();
                        trackLanguage.languageCode = mediaTrack.language;
                        trackLanguage.codecs = mediaTrack.mimeType;
                        trackLanguage.name = mediaTrack.label;
                        trackLanguage.label = mediaTrack.url;
                        trackLanguage.isDefault = true;
                        trackLanguage.groupIndex = groupIndex;
                        subtitleTracks.add(trackLanguage);
                        TrackDownload trackDownload = new TrackDownload(trackLanguage, download.stopReason);
                        trackDownload.trackId = groupIndex;
                        trackDownloads.add(trackDownload);
                        --groupIndex;
                    }
                }
            }
        }

        // The new tracks come first and any existing adaptation sets follow them, keeping their
        // own order.
        if (subtitleTracks.size() > 0) {
            if (download.textAdaptationSets != null) {
                Collections.addAll(subtitleTracks, download.textAdaptationSets);
            }

            download.setTextAdaptationSets(subtitleTracks);
        }

        if (trackDownloads.size() > 0) {
            if (download.textTrackStates != null) {
                Collections.addAll(trackDownloads, download.textTrackStates);
            }

            // The track states are replaced by a new array with the same ordering: new entries
            // first, then the old ones.
            download.textTrackStates = (TrackDownload[]) trackDownloads.toArray(new TrackDownload[trackDownloads.size()]);
        }

    }

    /**
     * Implementations get a DataSourceFactory from DownloadServiceBinder.startDownload and must
     * finish through the callback's onDownloaded or onFailed.
     */
    abstract void start2(Context context, DataSourceFactory dataSourceFactory, Callback2 callback);

    public interface Callback2 {
        void onDownloaded(Download download);

        void onFailed(Exception exception);
    }
}
