/*
 * Handles app start and deep links. createPresenter gives DeepLinkPresenter the data URI of a VIEW
 * intent, or null for any other launch. onStart opens a Branch session for the intent's data. The
 * callback sends signed-out users to sign-up; for others it turns the link's canonical identifier,
 * or an empty URI when Branch reports an error, into a DeepLink and opens HomeActivity with it.
 */
package com.drarafen.feature.splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.signup.SignUpActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserPreferences;
import unnamed.BaseLoadingActivity;
import unnamed.DeepLink;
import unnamed.DeepLinkPresenter;
import unnamed.DeepLinkView;
import kotlin.jvm.internal.Intrinsics;
import io.branch.referral.Branch;
import unnamed.BasePresenter;
import io.branch.referral.BranchError;

public final class SplashActivity extends BaseLoadingActivity implements DeepLinkView {
    @Override
    public final int getLayoutRes() {
        return 2131558432;
    }

    @Override
    public final BasePresenter createPresenter() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Uri uri = null;
        // Only a VIEW action carries a link; a launcher start gives the presenter a null URI.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
            Intent intent1 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent1, "intent");
            uri = intent1.getData();
        }
        return new DeepLinkPresenter(uri);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Branch listener = Branch.getInstance();
        Branch.BranchReferralInitListener callback = new Branch.BranchReferralInitListener() {
            @Override
            public final void onInitFinished(JSONObject jSONObject, BranchError response) {
                try {
                    UserPreferences appConfig = UserPreferences.INSTANCE;
                    // The login check comes first, so a signed-out user goes to sign-up even when
                    // the link resolved without error.
                    if (!appConfig.isLoggedIn()) {
                        SplashActivity.this.showLinkError();
                        return;
                    }
                    if (response == null) {
                        SplashActivity activity = SplashActivity.this;
                        DeepLink.Companion companion = DeepLink.companion;
                        // The ternary's type is Object, so String.valueOf turns an absent
                        // identifier or a null jSONObject into the text "null", and
                        // Uri.parse("null") is what DeepLink then parses.
                        Uri parse = Uri.parse(String.valueOf(jSONObject != null && jSONObject.has("$canonical_identifier") ? jSONObject.get("$canonical_identifier") : null));
                        activity.showLink(DeepLink.Companion.parse(parse));
                    } else {
                        SplashActivity activity2 = SplashActivity.this;
                        DeepLink.Companion companion2 = DeepLink.companion;
                        // On a Branch error the link is dropped, and an empty URI still goes
                        // through DeepLink parsing and on to HomeActivity.
                        Uri uri = Uri.EMPTY;
                        activity2.showLink(DeepLink.Companion.parse(uri));
                    }
                } catch (JSONException e) {
                    // The throw keyword is there only so the compiler sees that this branch ends.
                    // rethrow itself throws, and the checked JSONException leaves onInitFinished
                    // without being wrapped.
                    throw rethrow(e);
                }
            }

            // Rethrows a checked exception unchanged, without wrapping it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "this.intent");
        // Passing the activity lets Branch tie the session to it; the result arrives through the
        // callback above.
        listener.initSession(callback, intent.getData(), this);
    }

    @Override
    public final void showLink(DeepLink deepLink) {
        HomeActivity.Launcher launcher = HomeActivity.Launcher;
        HomeActivity.Launcher.launch(this, deepLink);
    }

    @Override
    public final void showLinkError() {
        SignUpActivity.Launcher launcher = SignUpActivity.Launcher;
        SignUpActivity.Launcher.start(this);
    }

    private HashMap _$_findViewCache;

    /**
     * Same lazy id-to-view cache as other activities: the map is created on first use, and a view
     * that resolves to null is looked up again on each call.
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
}
