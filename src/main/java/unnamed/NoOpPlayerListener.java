/*
 * Gives empty bodies for six listener callbacks. onError, onPositionChanged and onDurationChanged
 * are final, so subclasses can override only the other three.
 */
package unnamed;

public abstract class NoOpPlayerListener implements PlayerEventListener {
	@Override
	public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {

	}

	@Override
	public void onPlayerStateChanged(PlayerContext.PlayerState playerState) {

	}

	@Override
	public final void onError(PlayerException playerException) {

	}

	@Override
	public void onRecoverableError(PlayerException playerException) {

	}

	@Override
	public final void onPositionChanged(long l) {

	}

	@Override
	public final void onDurationChanged(long l) {

	}
}
