/*
 * Drives the arrivals screen: on view creation it sets the title, loads one stop's arrivals and
 * shows the favorite state. Every load runs a model Single on the io scheduler and delivers to the
 * main thread, where results or errors become ArrivalItem lists for the view. The model's
 * isShowingAll flag decides which load a refresh repeats and whether a "show all" row is appended.
 */
package com.obvaza.transportzt.screens.arrival

import android.content.Context
import com.obvaza.transportzt.R
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity
import com.obvaza.transportzt.screens.arrival.items.ArrivalItem
import com.obvaza.transportzt.screens.arrival.items.DefaultArrivalItem
import com.obvaza.transportzt.screens.arrival.items.InfoArrivalItem
import com.obvaza.transportzt.screens.arrival.items.ShowAllArrivalItem
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArrivalScreenPresenter(val context: Context, val model: ArrivalScreen.Model) :
        MvpBasePresenter<ArrivalScreen.View>(),
        ArrivalScreen.Presenter {

    override fun onViewCreated() {
        view?.setTitle(model.getTitle())
        loadSingleArrival()
        configureFavorite()
    }

    private fun loadSingleArrival() {
        loadData(model.loadSingleArrival())
    }

    private fun loadAllArrivals() {
        loadData(model.loadAllArrivals())
    }

    private fun refreshArrivals() {
        // Which list is on screen is read from the model each time, not stored in the presenter.
        if (model.isShowingAll) loadAllArrivals() else loadSingleArrival()
    }

    private fun loadData(dataSourceSingle: Single<List<ArrivalEntity>>) {
        view?.showProgress()

        // Loading runs on the io scheduler and both callbacks run on the main thread, so the view
        // calls inside them happen on the UI thread.
        dataSourceSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderView, ::renderErrorView)
    }

    private fun renderView(items: List<ArrivalEntity>) {
        view?.displayArrivals(mapToPresentationItems(items))
        view?.displayStaticMap(model.getStaticMapUrl())
        view?.hideProgress()
    }

    /**
     * Example: two entities with isShowingAll false give two DefaultArrivalItems then one ShowAll
     * row; zero entities with isShowingAll true give only the no-transport info row.
     */
    private fun mapToPresentationItems(items: List<ArrivalEntity>) : List<ArrivalItem> {
        var arrivalItems = items
                .map(::DefaultArrivalItem)
                .toMutableList<ArrivalItem>()

        // empty state
        if (arrivalItems.isEmpty())
            arrivalItems.add(InfoArrivalItem(R.string.no_transport_title))

        // add "show all" button
        if (!model.isShowingAll)
            arrivalItems.add(ShowAllArrivalItem())

        return arrivalItems
    }

    private fun renderErrorView(throwable: Throwable) {
        // On error the whole list is replaced by one info row, so no "show all" row follows a
        // failed load; the static map is still shown.
        view?.displayArrivals(listOf(InfoArrivalItem(mapErrorToMessageRes(throwable))))
        view?.displayStaticMap(model.getStaticMapUrl())
        view?.hideProgress()
    }

    /**
     * Only NoInternetException gets its own message; any other throwable falls back to the generic
     * loading error.
     */
    private fun mapErrorToMessageRes(throwable: Throwable) : Int {
        return when(throwable) {
            is NoInternetException ->  R.string.no_internet_message
            else -> R.string.error_loading_data
        }
    }

    private fun configureFavorite() {
        if (model.isFavorite) view?.setIsFavorite()
        else view?.setIsNotFavorite()
    }

    override fun onViewDestroyed() {
    }

    override fun onRefresh() {
        refreshArrivals()
    }

    override fun onShowAllClicked() {
        loadAllArrivals()
    }

    override fun onFavoriteButtonClicked() {
        // The model is toggled first and isFavorite is then read back, so the button shows the
        // model's state.
        model.toggleFavorite()
        configureFavorite()
    }

    override fun onBackClicked() {
        view?.close()
    }
}
