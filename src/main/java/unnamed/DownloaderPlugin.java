/*
 * Plugin task that keeps downloader settings in static fields, shared by every instance. When run,
 * it logs those settings, registers itself as DiskSpaceChecker.pluginConfig and sets started.
 */
package unnamed;

public final class DownloaderPlugin extends Task {
    public static boolean enabled = false;

    public static NotificationFactory manager = null;
    public static boolean started = false;
    static int parallelChunks = 10;
    static long chunkTimeout = 10000L;
    static int threadPriority = 5;
    public static int storageLowMode = 1;

    public DownloaderPlugin(NotificationFactory notificationManager, int parallelChunks) {
        this(notificationManager, parallelChunks, 1, 5, 10000L);
    }

    /**
     * Only parallelChunks comes from the arguments, raised to at least 1, so 0 becomes 1.
     * storageLowMode, threadPriority and chunkTimeout are set to 1, 5 and 10000 whatever is
     * passed.
     */
    private DownloaderPlugin(NotificationFactory notificationManager, int parallelChunks, int storageLowMode, int threadPriority, long chunkTimeout) {
        manager = notificationManager;
        DownloaderPlugin.parallelChunks = Math.max(1, parallelChunks);
        DownloaderPlugin.storageLowMode = 1;
        DownloaderPlugin.threadPriority = 5;
        DownloaderPlugin.chunkTimeout = 10000L;
    }

    @Override
    public final void run() {
        // The log shows storageLowMode 1 as "Pause" and any other value as "Queue".
        SubtitleLog.info("DownloaderPlugin", new StringBuilder("Plugin registered. Parallel Chunk Downloads: ")
                .append(parallelChunks).append(". Priority of download threads: ").append(threadPriority)
                .append(". Storage-Low Mode: ")
                .append(DownloaderPlugin.storageLowMode == 1 ? "Pause" : "Queue").toString());
        DiskSpaceChecker.pluginConfig = this;
        started = true;
    }

    @Override
    public final String getName() {
        return "plugin_downloader";
    }

    int chunkCount = 5;
    long maxCacheSize = 500L * 1024L * 1024L;
}
