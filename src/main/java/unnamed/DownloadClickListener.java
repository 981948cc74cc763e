package unnamed;

/**
 * Download tap callback. It notifies the listener if one is present and returns
 * UnitValue.INSTANCE, because invoke must return a value.
 */
final class DownloadClickListener extends LambdaBase implements NoArgFunction {
    final PlaylistAdapter.PlaylistActionListener listener;
    final PlaylistTrack track;

    @Override
    public final Object invoke() {
        PlaylistAdapter.PlaylistActionListener actionListener = listener;
        if (actionListener != null) {
            actionListener.onDownloadRequested(track);
        }
        return UnitValue.INSTANCE;
    }

    DownloadClickListener(PlaylistAdapter.PlaylistActionListener listener, PlaylistTrack track) {
        super(0);
        this.listener = listener;
        this.track = track;
    }
}
