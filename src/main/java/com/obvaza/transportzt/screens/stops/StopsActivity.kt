/*
 * Shows the stops of one transport passed in the launching intent. createIntent stores the
 * TransportEntity as an extra, and createPresenter reads it back to build the model, so the
 * activity must be started through createIntent. onCreate sets up the layout, toolbar and list
 * before telling the presenter the view exists. The presenter then sets the title and fills the
 * list. It sends stop clicks to the arrival screen and Up clicks to close.
 */
package com.obvaza.transportzt.screens.stops

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.obvaza.transportzt.R
import com.obvaza.transportzt.base.BaseActivity
import com.obvaza.transportzt.db.entity.StopEntity
import com.obvaza.transportzt.db.entity.TransportEntity
import com.obvaza.transportzt.screens.arrival.ArrivalActivity
import com.obvaza.transportzt.screens.arrival.StopsBundle
import com.obvaza.transportzt.screens.main.fragment.adapter.StopsListAdapter

class StopsActivity : BaseActivity<StopsScreen.View, StopsPresenter>(), StopsScreen.View {

    companion object {

        private val TRANSPORT_DATA = "TRANSPORT_DATA"

        /**
         * The entity is stored under TRANSPORT_DATA, and parseExtras reads it back with
         * getSerializableExtra using the same key.
         */
        fun createIntent(context: Context, tr: TransportEntity): Intent = Intent(context, StopsActivity::class.java)
                .putExtra(TRANSPORT_DATA, tr)

    }

    /*
        Abstract Metods
     */
    override fun createPresenter() = StopsPresenter(StopsModel(parseExtras()))

    /*
        Activity Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stops)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        configureView()
        // This is called last because the presenter fills rvStops, which needs the content view
        // and layout manager set above.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    /*
        StopsScreen Contract
     */
    override fun displayStops(stops: List<StopEntity>) {
        val rvStops = findViewById<RecyclerView>(R.id.rvStops)
        // Each call builds a new adapter, and clicks go back through the presenter rather than
        // straight to navigation.
        rvStops.adapter = StopsListAdapter(stops) { stopEntity: StopEntity ->
            presenter.onStopsItemClick(stopEntity)
        }
    }

    override fun showArrivalsScreen(stopEntity: StopEntity) {
        // Only the stop's id, coordinates and name are passed on to the arrival screen.
        startActivity(ArrivalActivity.createIntent(this,
                StopsBundle(stopEntity.id, stopEntity.location.latitude, stopEntity.location.longitude, stopEntity.name)))
    }

    override fun setTitle(title: String) {
        // The cast selects Activity.setTitle(CharSequence). Without it, the call would resolve to
        // this same String overload and recurse endlessly.
        setTitle(title as CharSequence)
    }

    override fun close() {
        finish()
    }

    /*
        Activity Lifecycle Helper
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow is enabled in configureView, and the presenter handles it by
            // closing the screen.
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun configureView() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val rvStops = findViewById<RecyclerView>(R.id.rvStops)
        // Tells RecyclerView that adapter changes don't change its own size, so it can skip a full
        // relayout.
        rvStops.setHasFixedSize(true)
        rvStops.layoutManager = LinearLayoutManager(this)
    }

    private fun parseExtras(): TransportEntity {
        // If the extra is missing or of another type, the cast throws, so the screen fails to
        // build its presenter.
        return intent.getSerializableExtra(TRANSPORT_DATA) as TransportEntity
    }
}
