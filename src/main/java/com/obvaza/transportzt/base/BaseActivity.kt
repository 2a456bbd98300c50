/*
 * Shared Mosby MVP activity base, typed by its view and the presenter that drives it.
 */
package com.obvaza.transportzt.base

import com.hannesdorfmann.mosby.mvp.MvpActivity
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

abstract class BaseActivity<V : MvpView, P : MvpPresenter<V>> : MvpActivity<V, P>()
