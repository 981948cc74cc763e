/*
 * Hands out a new WidevineTrackBuilder on every createFactory call.
 */
package unnamed;

final class TrackBuilderFactory implements RendererProvider2 {

    @Override
    public final RendererProvider2.RendererFactory createFactory() {
        return new WidevineTrackBuilder();
    }
}
