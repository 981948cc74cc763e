package unnamed;

import com.drarafen.core.network.model.user.ChangePasswordRequestModel;
import com.drarafen.core.network.model.user.ChangePasswordResponseModel;
import com.drarafen.core.network.model.user.FinalizeSignUpResponseModel;
import com.drarafen.core.network.model.user.GetDrmTokenResponseModel;
import com.drarafen.core.network.model.user.InitializeSignUpResponseModel;
import com.drarafen.core.network.model.user.LoginRequestModel;
import com.drarafen.core.network.model.user.LoginResponseModel;
import com.drarafen.core.network.model.user.SendRecoveryCodeResponseModel;
import com.drarafen.core.network.model.user.SignUpRequestModel;
import com.drarafen.core.network.model.user.VerifyRecoveryCodeResponseModel;

/**
 * API-service interface
 */
public interface UserApi {
    @etg(a = "user/login")
    ert<LoginResponseModel> login(@ess LoginRequestModel loginRequestModel);

    @etg(a = "users")
    ert<InitializeSignUpResponseModel> initializeSignUp(@ess SignUpRequestModel signUpRequestModel);

    @etg(a = "user/{email}/email-password-reset")
    ert<SendRecoveryCodeResponseModel> sendRecoveryCode(@etk(a = "email") String email);

    /**
     * The email goes into the path as given. changePassword and finalizeSignUp use the same
     * annotation and path and differ only in body type.
     */
    @etf(a = "user/{email}")
    ert<ChangePasswordResponseModel> changePassword(@etk(a = "email") String email, @ess ChangePasswordRequestModel changePasswordRequestModel);

    /**
     * Takes the same SignUpRequestModel as initializeSignUp, but sends it to the per-email path.
     */
    @etf(a = "user/{email}")
    ert<FinalizeSignUpResponseModel> finalizeSignUp(@etk(a = "email") String email, @ess SignUpRequestModel signUpRequestModel);

    /**
     * The same user/{email} path as above, with code added as a query parameter.
     */
    @esx(a = "user/{email}")
    ert<VerifyRecoveryCodeResponseModel> verifyRecoveryCode(@etk(a = "email") String email, @etl(a = "code") String code);

    /**
     * Both internalLink and fileName fill separate path segments.
     */
    @esx(a = "user/drm/{internalLink}/{fileName}")
    ert<GetDrmTokenResponseModel> getDrmToken(@etk(a = "internalLink") String internalLink, @etk(a = "fileName") String fileName);
}
