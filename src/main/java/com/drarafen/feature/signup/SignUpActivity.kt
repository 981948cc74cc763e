/*
 * Hosts a sign-up flow whose steps are fragments placed in one container, driven by the presenter
 * from createPresenter calling the view methods below. The first step is added, later steps
 * replace it, and one case opens LoginActivity instead. While a LoginFragment is the host
 * fragment, back presses are ignored.
 */
package com.drarafen.feature.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.drarafen.R
import com.drarafen.feature.login.LoginActivity
import unnamed.ActivationFragmentBuilder
import unnamed.ActivityLauncher
import unnamed.BaseLoadingActivity
import unnamed.LoginFragment
import unnamed.LoginFragmentBuilder
import unnamed.RecoveryIntroFragmentBuilder
import unnamed.SignUpPresenter
import unnamed.SignUpView
import unnamed.addFragment
import unnamed.replaceFragment

class SignUpActivity : BaseLoadingActivity(), SignUpView {

    companion object Launcher {
        fun start(activity: Activity) {
            ActivityLauncher.startTask(activity, Intent(activity, SignUpActivity::class.java))
        }
    }

    override fun getLayoutRes() = 2131558431

    override val containerId = R.id.frameLayoutSignUpContainer

    override fun createPresenter() = SignUpPresenter()

    override fun showEmailStep() {
        // Added rather than replaced and kept off the back stack, so it becomes the container's
        // base fragment with no entry to pop back to.
        createFragmentHelper().addFragment(RecoveryIntroFragmentBuilder().build(), addToBackStack = false,
            withAnimation = false)
    }

    override fun showNameStep() {
        createFragmentHelper().replaceFragment(ActivationFragmentBuilder().build())
    }

    override fun finishSignUp() {
        createFragmentHelper().replaceFragment(LoginFragmentBuilder().build())
    }

    override fun showUsernameError() {
        val context: Context = this
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Returns true only when the system reports an active network that is connected; with no
     * active network info it returns false.
     */
    override fun isPasswordValid(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    override fun onBackPressed() {
        // Swallows back while a LoginFragment is hosted, so the earlier steps cannot be reached
        // from it.
        if (createFragmentHelper().findHostFragment() is LoginFragment) return
        super.onBackPressed()
    }
}
