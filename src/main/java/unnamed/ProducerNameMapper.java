package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

/**
 * Maps a cast member to its name for the producer list built in
 * MovieDetails.Companion.fromNetwork.
 */
final class ProducerNameMapper extends eln implements eld {
    public static final ProducerNameMapper INSTANCE = new ProducerNameMapper();

    @Override
    public final Object a(Object item) {
        CastMemberNetworkModel castMemberNetworkModel = (CastMemberNetworkModel) item;
        elm.b(castMemberNetworkModel, "it");
        String str = castMemberNetworkModel.name;
        // A null name becomes an empty string, so every mapped entry is non-null.
        return str == null ? "" : str;
    }

    ProducerNameMapper() {
        super(1);
    }
}
