/*
 * Runs the model's route-data load on an IO thread and delivers the result on the main thread. It
 * keeps the subscription so that onDestroyView can cancel it.
 */
package com.obvaza.transportzt.screens.splash

import com.obvaza.transportzt.R
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SplashScreenPresenterImpl(val model: SplashScreen.Model)
    : MvpBasePresenter<SplashScreen.View>(), SplashScreen.Presenter {

    /*
        Fields
     */
    private var disposable: Disposable? = null

    override fun onCreateView() {
        // Each callback is skipped if no view is attached. Success opens the main screen, and any
        // error shows one generic loading-error message.
        disposable = model.loadRoutesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showMainScreenAndClose() },
                        { view?.showMessage(R.string.error_loading_data) })
    }

    override fun onDestroyView() {
        // disposable is still null if onCreateView never ran.
        disposable?.dispose()
    }
}
