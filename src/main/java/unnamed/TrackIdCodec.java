/*
 * Packs a group index and a track index into one int marked by the bits 0xF000, e.g. encode(3, 2)
 * gives 0x2F003, which getIndex and getGroupIndex turn back into 3 and 2. Unmarked ids decode to
 * -1.
 */
package unnamed;

public final class TrackIdCodec {
  public static int getIndex(int trackId) {
    if (isValid(trackId)) return (trackId & ~0xF000) & 0xFFFF;
    else return -1;
  }

  public static int getGroupIndex(int trackId) {
    if (isValid(trackId)) return (trackId & ~0xF000) >> 16;
    else return -1;
  }

  public static int encode(int trackIndex, int groupIndex) {
    return 0xF000 | (((groupIndex & 0xFFFF) << 16) + (trackIndex & 0xFFFF));
  }

  private static boolean isValid(int trackId) {
    return (trackId & 0xF000) == 0xF000;
  }
}
