/*
 * The three download states that getDownloadState derives from a binder download's state code.
 */
package unnamed;

public enum DownloadStatus {
    
    NOT_DOWNLOADED,
    
    DOWNLOADING,
    
    DOWNLOADED
}
