/*
 * Shows the splash screen while route data loads. On creation it asks the presenter to start the
 * load, and on destruction it lets the presenter cancel it. The presenter then calls back either
 * to show an error toast or to open the main screen and finish this one.
 */
package com.obvaza.transportzt.screens.splash

import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.widget.Toast
import com.obvaza.transportzt.base.BaseActivity
import com.obvaza.transportzt.screens.main.MainActivity

class SplashActivity : BaseActivity<SplashScreen.View, SplashScreenPresenterImpl>(),
        SplashScreen.View {

    /*
        Abstract Metods
     */
    override fun createPresenter() = SplashScreenPresenterImpl(SplashScreenModelImpl())

    /*
        Activity Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreateView()
    }

    override fun onDestroy() {
        // Cancels the pending load before teardown, so no late result tries to open the main
        // screen or show a toast for a destroyed activity.
        presenter.onDestroyView()
        super.onDestroy()
    }

    /*
        Screen Contract
     */
    override fun showMessage(@StringRes messageRes: Int) {
        Toast.makeText(this, getString(messageRes), Toast.LENGTH_LONG).show()
    }

    override fun showMainScreenAndClose() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash screen from the back stack, so pressing Back on the main
        // screen does not return here.
        finish()
    }
}
