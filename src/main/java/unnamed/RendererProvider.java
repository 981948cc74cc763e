/*
 * Implements DrmEventListener and stores the PlayerListeners given to its constructor.
 */
package unnamed;

public final class RendererProvider implements DrmEventListener {

	private final PlayerListeners rendererFactory;

	public RendererProvider(PlayerListeners rendererFactory) {
		this.rendererFactory = rendererFactory;
	}
}
