/*
 * Maps a cast member to its name for the join that builds directedBy in
 * MovieDetails.Companion.fromNetwork; callers reuse the one INSTANCE.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectorNameMapper extends Lambda implements Function1 {
    public static final DirectorNameMapper INSTANCE = new DirectorNameMapper();

    /**
     * A null name is returned as "", so the director still takes a place between separators.
     */
    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel castMemberNetworkModel = (CastMemberNetworkModel) item;
        Intrinsics.checkParameterIsNotNull(castMemberNetworkModel, "it");
        String str = castMemberNetworkModel.name;
        return str == null ? "" : str;
    }

    /**
     * The 1 passed to Kotlin's Lambda base is the arity: this function takes one argument.
     */
    DirectorNameMapper() {
        super(1);
    }
}
