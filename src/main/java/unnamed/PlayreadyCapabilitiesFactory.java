/*
 * Provider that returns a new PlayreadyCapabilities on every createFactory call.
 */
package unnamed;

final class PlayreadyCapabilitiesFactory implements RendererProvider2 {

    @Override
    public RendererFactory createFactory() {
        return new PlayreadyCapabilities();
    }
}
