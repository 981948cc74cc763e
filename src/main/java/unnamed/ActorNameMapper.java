package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

/**
 * Maps a cast member to its name for the actor list built in MovieDetails.Companion.fromNetwork.
 */
final class ActorNameMapper extends eln implements eld {
    public static final ActorNameMapper INSTANCE = new ActorNameMapper();

    @Override
    public final Object a(Object item) {
        CastMemberNetworkModel castMemberNetworkModel = (CastMemberNetworkModel) item;
        elm.b(castMemberNetworkModel, "it");
        String str = castMemberNetworkModel.name;
        // A null name becomes an empty string, so every mapped entry is non-null.
        return str == null ? "" : str;
    }

    ActorNameMapper() {
        super(1);
    }
}
