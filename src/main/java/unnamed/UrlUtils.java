/*
 * Helpers for YouTube links: a host check, reading the video id from the v query parameter, and
 * building a thumbnail address from that id. Each one turns a failure into false or an empty
 * string instead of throwing.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlUtils {
   public static final boolean isYoutubeUrl(String url) {
      boolean isYoutube = false;
      try {
         Uri uri = Uri.parse(url);
         if (uri == null) {
            Intrinsics.throwNpe();
         }
         String host = uri.getHost();
         if (host == null) {
            Intrinsics.throwNpe();
         }
         // Substring test on the host with ignoreCase set to false; a host that contains youtube
         // anywhere in it passes.
         isYoutube = StringsKt.contains(host, "youtube", false);
      } catch (Exception e) {
         // unparseable URL or missing host: not a YouTube link
      }

      return isYoutube;
   }

   public static final String getVideoId(String url) {
      String videoId;
      try {
         Uri uri = Uri.parse(url);
         if (uri == null) {
            Intrinsics.throwNpe();
         }
         // the video id is carried in the "v" query parameter
         videoId = uri.getQueryParameter("v");
         if (videoId == null) {
            Intrinsics.throwNpe();
         }
      } catch (Exception e) {
         videoId = "";
      }

      return videoId;
   }

   public static final String getThumbnailUrl(String url) {
      String thumbnailUrl;
      try {
         StringBuilder builder = new StringBuilder("https://img.youtube.com/vi/");
         // The id is placed between a fixed prefix and a /0.jpg suffix; an empty id from
         // getVideoId still yields a string rather than an error.
         builder.append(getVideoId(url));
         builder.append("/0.jpg");
         thumbnailUrl = builder.toString();
      } catch (Exception e) {
         thumbnailUrl = "";
      }

      return thumbnailUrl;
   }
}
