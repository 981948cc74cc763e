package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

/**
 * Maps a cast member to its name, or "" when null, for joining into starring.
 */
final class ActorNameSelector extends FunctionBase implements Mapper {
    public static final ActorNameSelector INSTANCE = new ActorNameSelector();

    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel member = (CastMemberNetworkModel) item;
        String name = member.name;
        return name != null ? name : "";
    }

    ActorNameSelector() {
        super(1);
    }
}
