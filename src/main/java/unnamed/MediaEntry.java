/*
 * Mutable record of one media item: name, size, URI and an int type.
 */
package unnamed;

import android.net.Uri;

public final class MediaEntry {
  public String name;
  public long size;
  public Uri uri;

  public int type;
}
