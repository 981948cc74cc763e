/*
 * Immutable error record with a message for display, the tag of the request it came from and an
 * optional HTTP code. The nested factory takes the message from a parsed error model. It falls
 * back to fixed string resources when the model or its status text is missing, or when the text
 * reports a validation error.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.drarafen.core.network.model.common.ErrorNetworkModel;

/**
 * Common network error model
 */
public final class NetworkError {
    /**
     * Shared factory instance; create is static, so this field only serves as a handle for
     * callers.
     */
    public static final NetworkErrorFactory factory = new NetworkErrorFactory((byte) 0);
    public final String message;
    public final String tag;
    public final Integer code;

    /**
     * Network error factory.
     */
    public static final class NetworkErrorFactory {
        private NetworkErrorFactory() {
        }

        /**
         * The byte parameter only selects this public overload; its value is never used.
         */
        public NetworkErrorFactory(byte marker) {
            this();
        }

        /**
         * Create network error.
         *
         * @param errorNetworkModel the error network model
         * @param requestTag        the request tag
         * @param code              the code
         * @return the network error
         */
        public static NetworkError create(ErrorNetworkModel errorNetworkModel, String requestTag, Integer code) {
            String message;
            // A null model and a model whose statusText is null both get the generic resource
            // message.
            if ((errorNetworkModel != null ? errorNetworkModel.statusText : null) == null) {
                message = ResourceHelper.INSTANCE.getString2(2131820711);
            } else if (StringsKt.contains((CharSequence) errorNetworkModel.statusText, (CharSequence) "validation error", false)) {
                message = ResourceHelper.INSTANCE.getString2(2131820964);
            } else {
                // Any other status text is shown unchanged.
                message = errorNetworkModel.statusText;
            }
            Intrinsics.checkExpressionValueIsNotNull(message, "when {\n                e\u2026          }\n            }");
            return new NetworkError(message, requestTag, code, (byte) 0);
        }
    }

    private NetworkError(String message, String tag, Integer code) {
        this.message = message;
        this.tag = tag;
        this.code = code;
    }

    /**
     * As with the factory, the byte value is ignored and only picks this public constructor.
     */
    public NetworkError(String message, String tag, Integer code, byte marker) {
        this(message, tag, code);
    }
}
