package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

/**
 * Maps a cast member to its name, or "" when null, for joining into directedBy.
 */
final class DirectorNameSelector extends FunctionBase implements Mapper {
    public static final DirectorNameSelector INSTANCE = new DirectorNameSelector();

    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel member = (CastMemberNetworkModel) item;
        String name = member.name;
        return name != null ? name : "";
    }

    DirectorNameSelector() {
        super(1);
    }
}
