package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

/**
 * Maps a cast member to its name, or "" when null, for joining into writtenBy.
 */
final class WriterNameSelector extends FunctionBase implements Mapper {
    public static final WriterNameSelector INSTANCE = new WriterNameSelector();

    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel member = (CastMemberNetworkModel) item;
        String name = member.name;
        return name != null ? name : "";
    }

    WriterNameSelector() {
        super(1);
    }
}
