package unnamed;

final class PlaylistApiSupplier extends eln implements elc {
    public final static PlaylistApiSupplier INSTANCE = new PlaylistApiSupplier();

    PlaylistApiSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Builds the PlaylistApi implementation from ApiClient's single shared retrofit.
        return ApiClient.getRetrofit(ApiClient.instance).a(PlaylistApi.class);
    }
}
