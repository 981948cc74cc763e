/*
 * Gives empty bodies for the four load callbacks, so a subclass overrides only the ones it needs.
 * DefaultBandwidthMeter2 does this with an anonymous subclass.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class NoOpTransferListener implements DataLoadListener {

	public NoOpTransferListener() { }

	@Override
	public void onLoadStarted(DataSpec dataSpec, int sourceType, int loadRequestType) {

	}

	@Override
	public void onLoadCompleted(DataSpec dataSpec, int sourceType, int loadRequestType) {

	}

	@Override
	public void onLoadCanceled(DataSpec dataSpec, int sourceType, int loadRequestType) {

	}

	@Override
	public void onLoadError(DataSpec dataSpec, int sourceType, int loadRequestType) {

	}
}
