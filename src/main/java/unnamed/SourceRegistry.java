/*
 * Static list of RegisteredSource, handed out as a read-only view that reflects later changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SourceRegistry {
  private static List<RegisteredSource> sources = new ArrayList<>();

  public static List<RegisteredSource> getSources() {
    return Collections.unmodifiableList(sources);
  }
}
