/*
 * Hosts a three-step password recovery flow. The presenter created by createPresenter drives it
 * through the PasswordRecoveryView callbacks. showRecoveryEmail adds the email-entry fragment to
 * the container. showRecoveryCode and showResetPassword each replace the current fragment,
 * carrying the email forward and, at the last step, the reset code too. close simply finishes the
 * activity.
 */
package com.drarafen.feature.recovery;

import android.view.View;

import java.util.HashMap;

import unnamed.BaseLoadingActivity;
import unnamed.ChangePasswordFragment;
import unnamed.FragmentNavigator;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChangePasswordFragmentBuilder;
import unnamed.PasswordRecoveryPresenter;
import unnamed.PasswordRecoveryView;
import unnamed.BasePresenter;
import unnamed.ResetCodeFragmentBuilder;
import unnamed.RecoveryEmailFragment;
import unnamed.RecoveryEmailFragmentBuilder;
import unnamed.ResetCodeFragment;

public final class PasswordRecoveryActivity extends BaseLoadingActivity implements PasswordRecoveryView {
    public static final Companion Companion;

    @Override
    public final int getLayoutRes() {
        return 2131558430;
    }

    @Override
    public final int getContainerId() {
        return com.drarafen.R.id.frameLayoutPasswordRecoveryContainer;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PasswordRecoveryPresenter();
    }

    @Override
    public final void showRecoveryEmail() {
        FragmentNavigator dialogHelper = getFragmentHelper();
        RecoveryEmailFragment recoveryEmailFragment = new RecoveryEmailFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(recoveryEmailFragment, "RecoveryEmailFragmentBuilder().build()");
        // Kotlin default-argument bridge: the null, false and 0 values only fill positions. The
        // trailing int tells the helper which of those positions to take from its declared
        // defaults.
        FragmentNavigator.addFragment$default(dialogHelper, (Fragment) recoveryEmailFragment,
                null, false, 0, false, 0, 0, 0, 0, null, 1002);
    }

    @Override
    public final void showRecoveryCode(String recoveryEmail) {
        Intrinsics.checkParameterIsNotNull(recoveryEmail, "recoveryEmail");
        FragmentNavigator dialogHelper = getFragmentHelper();
        // The email entered in the first step is passed into the code fragment's builder, so it is
        // available to that step.
        ResetCodeFragment resetCodeFragment = new ResetCodeFragmentBuilder(recoveryEmail).build();
        Intrinsics.checkExpressionValueIsNotNull(resetCodeFragment, "RecoveryCodeFragmentBuilder(recoveryEmail).build()");
        FragmentNavigator.replaceFragment$default(dialogHelper, (Fragment) resetCodeFragment,
                null, false, 0, false, 0, 0, 0, 0, null, 1022);
    }

    @Override
    public final void showResetPassword(String recoveryEmail, String recoveryCode) {
        Intrinsics.checkParameterIsNotNull(recoveryEmail, "recoveryEmail");
        Intrinsics.checkParameterIsNotNull(recoveryCode, "recoveryCode");
        FragmentNavigator dialogHelper = getFragmentHelper();
        // This builder takes the code first and the email second, the reverse of this method's
        // parameter order.
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragmentBuilder(recoveryCode, recoveryEmail).build();
        Intrinsics.checkExpressionValueIsNotNull(changePasswordFragment, "NewPasswordFragmentBuild\u2026ail\n            ).build()");
        FragmentNavigator.replaceFragment$default(dialogHelper, (Fragment) changePasswordFragment,
                null, false, 0, false, 0, 0, 0, 0, null, 1022);
    }

    @Override
    public final void close() {
        finish();
    }

    private HashMap _$_findViewCache;

    /**
     * Caches views by id in a lazily created map. A null result from findViewById is stored too,
     * but a null read is treated as a miss, so ids without a view are looked up again on each
     * call.
     */
    public final View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View viewById = (View) _$_findViewCache.get(i);
        if (viewById == null) {
            viewById = findViewById(i);
            _$_findViewCache.put(i, viewById);
        }
        return viewById;
    }

    static {
        // The companion has no members; its byte constructor exists only so this one instance can
        // be created from outside its private constructor.
        Companion = new Companion((byte) 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
