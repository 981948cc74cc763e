/*
 * Maps a cast member to its name, or to an empty string when the name is null; SeasonDetails
 * applies it to the members whose role is DIRECTOR to build directedBy.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DirectorNameSelector extends Lambda implements Function1 {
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
