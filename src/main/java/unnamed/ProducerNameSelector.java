package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

/**
 * Maps a cast member to its name, or "" when null, for joining into producedBy.
 */
final class ProducerNameSelector extends FunctionBase implements Mapper {
    public static final ProducerNameSelector INSTANCE = new ProducerNameSelector();

    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel member = (CastMemberNetworkModel) item;
        String name = member.name;
        return name != null ? name : "";
    }

    ProducerNameSelector() {
        super(1);
    }
}
