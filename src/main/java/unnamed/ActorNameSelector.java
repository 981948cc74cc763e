/*
 * Maps a cast member to its name, or to an empty string when the name is null; SeasonDetails
 * applies it to the members whose role is ACTOR to build the starring text.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActorNameSelector extends Lambda implements Function1 {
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
