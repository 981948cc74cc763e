/*
 * Retrofit declarations for login, sign-up, password recovery and DRM token lookup. Several calls
 * name the user by email in the path.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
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
    /**
     * The credentials go in the JSON body of the POST.
     */
    @POST("user/login")
    Call<LoginResponseModel> login(@Body LoginRequestModel loginRequestModel);

    /**
     * POSTs the sign-up model to users; finalizeSignUp sends the same model type by PATCH to
     * user/{email}.
     */
    @POST("users")
    Call<InitializeSignUpResponseModel> initializeSignUp(@Body SignUpRequestModel signUpRequestModel);

    /**
     * No body; the email in the path picks the account.
     */
    @POST("user/{email}/email-password-reset")
    Call<SendRecoveryCodeResponseModel> sendRecoveryCode(@Path("email") String email);

    /**
     * changePassword and finalizeSignUp share the same method and path and differ only in their
     * body model and response type.
     */
    @PATCH("user/{email}")
    Call<ChangePasswordResponseModel> changePassword(@Path("email") String email, @Body ChangePasswordRequestModel changePasswordRequestModel);

    @PATCH("user/{email}")
    Call<FinalizeSignUpResponseModel> finalizeSignUp(@Path("email") String email, @Body SignUpRequestModel signUpRequestModel);

    /**
     * GET on the same user path, with the code sent as the query parameter code.
     */
    @GET("user/{email}")
    Call<VerifyRecoveryCodeResponseModel> verifyRecoveryCode(@Path("email") String email, @Query("code") String code);

    /**
     * The two values fill separate path segments; Retrofit encodes each one, so a slash inside a
     * value does not add a segment.
     */
    @GET("user/drm/{internalLink}/{fileName}")
    Call<GetDrmTokenResponseModel> getDrmToken(@Path("internalLink") String internalLink, @Path("fileName") String fileName);
}
