/*
 * Contract for anything that can supply an array of MediaEntry records.
 */
package unnamed;

public interface EntryProvider {
  MediaEntry[] getEntries();
}
