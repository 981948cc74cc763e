/*
 * Starts and queries file downloads for OfflineContent items through a DownloadServiceBinder.
 * startDownload either fetches a DRM token from the user API and passes it to
 * startDownloadWithDrm, or calls that method with null for a plain download. Both paths build a
 * Bundle holding the URL, id, folder and content type, and they enqueue the finished Download.
 * findDownload and getDownloadState match the binder's downloads to an item by comparing the
 * download id with the item's local file name, which also names the item's folder under Downloads.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.drarafen.core.network.model.user.GetDrmTokenResponseModel;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadHelper {

    /**
     * A null token selects the plain request with content type 3, while a token adds a Widevine
     * DrmRequest and content type 0. Both requests use the local file name as the download id and
     * getDownloadFolder as the target.
     */
    static final void startDownloadWithDrm(Context context, final DownloadServiceBinder binder, final OfflineContent playerItem, String token) {
        Bundle bundle;
        if(token == null) {
            bundle = new Bundle();
            bundle.putString("INTENT_URL", playerItem.getContentUrl());
            bundle.putString("INTENT_DOWNLOAD_ID", playerItem.getLocalFileName());
            bundle.putString("INTENT_DOWNLOAD_FOLDER", getDownloadFolder(playerItem).getAbsolutePath());
            bundle.putInt("INTENT_CONTENT_TYPE", 3);
            binder.startDownload(context, bundle, new BaseDownloader.Callback2() {
                @Override
                public final void onDownloaded(Download download) {
                    Intrinsics.checkParameterIsNotNull(download, "download");
                    // Each completed Download is put on the binder's queue with the flag true.
                    binder.enqueue(download, true);
                }

                @Override
                public final void onFailed(Exception exception) {
                    Intrinsics.checkParameterIsNotNull(exception, "exception");
                }
            });
        } else {
            // The license request carries the stored user id, the stored auth token and the item's
            // internal link; the builder then receives the offline id, the variant and the fetched
            // token.
            DrmRequest.Builder drmConfigurationBuilder = new DrmRequest.Builder(DrmRequest.LICENSE_SERVER_URL, String.valueOf(UserPreferences.INSTANCE.getUserId()), UserPreferences.INSTANCE.getAuthToken(), "MERCHANT_ID", playerItem.internalLink, DrmScheme.Widevine);
            drmConfigurationBuilder.setOfflineId(playerItem.getLocalFileName()).setVariantId(playerItem.fileName).setAuthToken(token);
            bundle = new Bundle();
            bundle.putString("INTENT_URL", playerItem.getContentUrl());
            bundle.putString("INTENT_DOWNLOAD_ID", playerItem.getLocalFileName());
            bundle.putString("INTENT_DOWNLOAD_FOLDER", getDownloadFolder(playerItem).getAbsolutePath());
            bundle.putParcelable("INTENT_DRM_CONFIGURATION", (Parcelable)drmConfigurationBuilder.build());
            bundle.putInt("INTENT_CONTENT_TYPE", 0);
            binder.startDownload(context, bundle, new BaseDownloader.Callback2() {
                @Override
                public final void onDownloaded(Download download) {
                    Intrinsics.checkParameterIsNotNull(download, "download");
                    binder.enqueue(download, true);
                }

                @Override
                public final void onFailed(Exception exception) {
                    Intrinsics.checkParameterIsNotNull(exception, "exception");
                }
            });
        }
    }

    public static final void startDownload(final Context context, final DownloadServiceBinder binder, final OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        // The isDownloaded flag chooses the token path. That request runs asynchronously, so this
        // method returns before any download starts.
        if(playerItem.isDownloaded) {
            ApiClient.instance.getUserApi().getDrmToken(playerItem.internalLink, playerItem.fileName).enqueue((Callback)(new Callback<GetDrmTokenResponseModel>() {
                @Override
                public final void onResponse(
                        Call<GetDrmTokenResponseModel> call,
                        Response<GetDrmTokenResponseModel> response) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(response, "response");

                    try {
                        GetDrmTokenResponseModel body = response.body();
                        // throwNpe throws, so a missing body or token jumps straight to the catch
                        // below.
                        if(body == null) {
                            Intrinsics.throwNpe();
                        }
                        String drmToken = body.token;
                        if(drmToken == null) {
                            Intrinsics.throwNpe();
                        }

                        startDownloadWithDrm(context, binder, playerItem, drmToken);
                    } catch (Exception e) {
                        // Without a token the download is not started
                    }
                }

                @Override
                public final void onFailure(
                        Call<GetDrmTokenResponseModel> call,
                        Throwable t) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(t, "t");
                }
            }));
        } else {
            startDownloadWithDrm(context, binder, playerItem, (String)null);
        }

    }

    public static final File getDownloadFolder(OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        // Example: a local file name "abc" gives <files dir>/Downloads/abc, so each item gets its
        // own folder.
        return new File(AppFilesDir.getFilesDirPath(), "Downloads/" + playerItem.getLocalFileName());
    }

    /**
     * Returns the first download whose id equals the item's local file name and whose state is 3.
     * A matching download in any other state is passed over and the search goes on, so null means
     * there is no finished copy.
     */
    public static final Download findDownload(DownloadServiceBinder binder, OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        List<Download> downloads = binder.getDownloads();
        Intrinsics.checkExpressionValueIsNotNull(downloads, "binder.downloads");
        Iterator iterator = downloads.iterator();

        while(iterator.hasNext()) {
            Download download = (Download)iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(download, "it");
            if(Intrinsics.areEqual((Object) download.getDownloadId(), (Object) playerItem.getLocalFileName()) && download.getState() == 3) {
                return download;
            }
        }

        return null;
    }

    /**
     * Uses only the first download whose id matches, whatever its state.
     */
    public static final DownloadStatus getDownloadState(DownloadServiceBinder binder, OfflineContent playerItem) {
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        List<Download> downloads = binder.getDownloads();
        Intrinsics.checkExpressionValueIsNotNull(downloads, "binder.downloads");
        Iterator iterator = downloads.iterator();

        Download result = null;
        while(iterator.hasNext()) {
            Download download = (Download)iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(download, "it");
            if(Intrinsics.areEqual((Object) download.getDownloadId(), (Object) playerItem.getLocalFileName())) {
                result = download;
                break;
            }
        }

        Integer downloadState = null;
        if(result != null) {
            downloadState = result.getState();
        }
        // State 3 maps to DOWNLOADED, 0 or 1 to DOWNLOADING, and any other state or no match to
        // NOT_DOWNLOADED; for example, state 2 gives NOT_DOWNLOADED.
        return downloadState != null && downloadState == 3?DownloadStatus.DOWNLOADED:(downloadState != null && downloadState == 0?DownloadStatus.DOWNLOADING:(downloadState != null && downloadState == 1?DownloadStatus.DOWNLOADING:DownloadStatus.NOT_DOWNLOADED));
    }
}
