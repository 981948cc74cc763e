/*
 * Lets subclasses implement MediaEventListener without overriding onEvent, which does nothing.
 */
package unnamed;

public abstract class NoOpTrackListener implements MediaEventListener  {
	@Override
	public void onEvent(PlayerContext playerContext) {}
}
