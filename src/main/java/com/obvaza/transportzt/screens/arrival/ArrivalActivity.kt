/*
 * Shows arrivals for the stop or stops carried in a StopsBundle and acts as the passive view for
 * ArrivalScreenPresenter. createIntent stores the bundle as a Serializable extra, and
 * createPresenter reads it back with parseExtras and wraps it in an ArrivalScreenModel. onCreate
 * wires the toolbar, favorite button, list and pull-to-refresh so that user actions go to the
 * presenter. The presenter then drives the screen through the View methods, showing progress with
 * the refresh spinner and messages with a Snackbar.
 */
package com.obvaza.transportzt.screens.arrival

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View
import com.obvaza.transportzt.R
import com.obvaza.transportzt.base.BaseActivity
import com.obvaza.transportzt.extensions.setImageUrl
import com.obvaza.transportzt.screens.arrival.items.ArrivalItem
import kotlinx.android.synthetic.main.activity_arrival.*

class ArrivalActivity : BaseActivity<ArrivalScreen.View, ArrivalScreenPresenter>(), ArrivalScreen.View {
    companion object {
        private var ARRIVAL_DATA: String = "ARRIVAL_DATA"
        fun createIntent(context: Context, arrivalData: StopsBundle): Intent {
            return Intent(context, ArrivalActivity::class.java)
                    .putExtra(ARRIVAL_DATA, arrivalData)
        }

        /**
         * Requires an Intent built by createIntent, because a missing extra makes the unchecked
         * cast throw.
         */
        fun parseExtras(intent: Intent): StopsBundle {
            return (intent.getSerializableExtra(ARRIVAL_DATA)) as StopsBundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrival)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fabFavorite.setOnClickListener { presenter.onFavoriteButtonClicked() }
        configureRecycleView()
        configureRefreshLayout()

        // This is called last so the click, list and refresh wiring is in place before the
        // presenter starts pushing data to the view.
        presenter.onViewCreated()
    }

    private fun configureRecycleView() {
        rvItemsList.setHasFixedSize(true)
        rvItemsList.layoutManager = LinearLayoutManager(this)
    }

    private fun configureRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorAccent)
        refreshLayout.setOnRefreshListener { presenter.onRefresh() }
    }

    override fun setTitle(title: String) {
        // The cast selects Activity.setTitle(CharSequence), because a plain String argument would
        // resolve to this override and recurse forever.
        this.setTitle(title as CharSequence)
    }

    override fun setIsFavorite() {
        fabFavorite.setImageResource(R.drawable.ic_favorite_white_24dp)
    }

    override fun setIsNotFavorite() {
        fabFavorite.setImageResource(R.drawable.ic_favorite_border_white_24dp)
    }

    override fun onDestroy() {
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun displayArrivals(items: List<ArrivalItem>) {
        // A new adapter replaces the old one on each call, so every display rebuilds the whole
        // list, and the listener given to it calls presenter.onShowAllClicked.
        rvItemsList.adapter = ArrivalsRecycleAdapter(this, items, View.OnClickListener {
            presenter.onShowAllClicked()
        })
    }

    override fun displayStaticMap(mapUrl: String) {
        ivHeaderMap.setImageUrl(mapUrl)
    }

    override fun createPresenter(): ArrivalScreenPresenter = ArrivalScreenPresenter(this, ArrivalScreenModel(parseExtras(intent)))

    override fun showProgress() {
        refreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        refreshLayout.isRefreshing = false
    }

    override fun showMessage(message: String) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }

    override fun close() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes to the presenter instead of finishing directly, and
                // returning true marks the event as consumed.
                presenter.onBackClicked(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
