/*
 * Defines the splash screen contract: the model runs a one-shot route-data load, the presenter
 * reacts to view creation and destruction, and the view shows the outcome.
 */
package com.obvaza.transportzt.screens.splash

import android.support.annotation.StringRes
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Single

interface SplashScreen {

    interface Model {
        /**
         * The emitted value carries no data; success only means the load finished.
         */
        fun loadRoutesData(): Single<Any>
    }

    interface View : MvpView {
        fun showMessage(@StringRes messageRes: Int)

        fun showMainScreenAndClose()
    }

    interface Presenter {
        fun onCreateView()
        fun onDestroyView()
    }
}
