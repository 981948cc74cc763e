/*
 * Turns one cast member into its name for the joinToString call that builds the starring text in
 * MovieDetails.Companion.fromNetwork; the single INSTANCE is shared by every call.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActorNameMapper extends Lambda implements Function1 {
    public static final ActorNameMapper INSTANCE = new ActorNameMapper();

    /**
     * A null name becomes an empty string, so a nameless actor still keeps a slot in the joined
     * text, for example "A, , C".
     */
    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel castMemberNetworkModel = (CastMemberNetworkModel) item;
        Intrinsics.checkParameterIsNotNull(castMemberNetworkModel, "it");
        String str = castMemberNetworkModel.name;
        return str == null ? "" : str;
    }

    ActorNameMapper() {
        super(1);
    }
}
