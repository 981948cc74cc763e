/*
 * Table indexed by DownloadStatus ordinal: NOT_DOWNLOADED, DOWNLOADING and DOWNLOADED get 1, 2 and
 * 3, and any other constant stays 0.
 */
package unnamed;

// Maps DownloadState ordinals to switch case indices.
public final class DownloadStateMapping {
    public static final int[] $SwitchMap$unnamed$DownloadState = new int[DownloadStatus.values().length];

    static {
        $SwitchMap$unnamed$DownloadState[DownloadStatus.NOT_DOWNLOADED.ordinal()] = 1;
        $SwitchMap$unnamed$DownloadState[DownloadStatus.DOWNLOADING.ordinal()] = 2;
        $SwitchMap$unnamed$DownloadState[DownloadStatus.DOWNLOADED.ordinal()] = 3;
    }
}
