/*
 * Gives the name of one cast member for the join that builds producedBy in
 * MovieDetails.Companion.fromNetwork; the shared INSTANCE is passed as the transform.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProducerNameMapper extends Lambda implements Function1 {
    public static final ProducerNameMapper INSTANCE = new ProducerNameMapper();

    /**
     * A member with a null name yields "", which still sits between the ", " separators.
     */
    @Override
    public final Object invoke(Object item) {
        CastMemberNetworkModel castMemberNetworkModel = (CastMemberNetworkModel) item;
        Intrinsics.checkParameterIsNotNull(castMemberNetworkModel, "it");
        String str = castMemberNetworkModel.name;
        return str == null ? "" : str;
    }

    /**
     * Passes arity 1 to Kotlin's Lambda base, matching the single argument of invoke.
     */
    ProducerNameMapper() {
        super(1);
    }
}
