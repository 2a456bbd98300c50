/*
 * Lists the stops returned by FavoriteStopsRepository and opens ArrivalActivity for the stop that
 * is tapped. The RecyclerView is configured once in onViewCreated. Loading happens in onStart, so
 * the list and the empty-state placeholder are rebuilt each time the fragment becomes visible
 * again. That includes returning from ArrivalActivity. Dependencies are injected in onCreate,
 * which runs before onStart reads the repository.
 */
package com.obvaza.transportzt.screens.main.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.obvaza.transportzt.App
import com.obvaza.transportzt.R
import com.obvaza.transportzt.data.repository.FavoriteStopsRepository
import com.obvaza.transportzt.screens.arrival.ArrivalActivity
import com.obvaza.transportzt.screens.arrival.StopsBundle
import com.obvaza.transportzt.screens.main.fragment.adapter.StopsListAdapter

import javax.inject.Inject

class FavoriteStopsFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment {
            return FavoriteStopsFragment()
        }
    }

    @Inject
    lateinit var favoriteStopsRepository: FavoriteStopsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.injection.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the inflater is null, no view is created.
        return inflater?.inflate(R.layout.activity_favorite_stops, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView().findViewById<RecyclerView>(R.id.rvTransportList).setHasFixedSize(true)
        getView().findViewById<RecyclerView>(R.id.rvTransportList).layoutManager =
                LinearLayoutManager(activity)
    }

    override fun onStart() {
        super.onStart()
        // The list is reread on every start, so favourites changed elsewhere show up when the user
        // comes back.
        val favoriteStops = favoriteStopsRepository.getAll()

        getView().findViewById<RelativeLayout>(R.id.rlPlaceholder).visibility =
                if (favoriteStops.isEmpty()) View.VISIBLE else View.GONE

        getView().findViewById<RecyclerView>(R.id.rvTransportList).adapter = StopsListAdapter(favoriteStops) {
            // Favourites are opened by coordinates and name, with stopsId null.
            startActivity(ArrivalActivity.createIntent(context, StopsBundle(
                    stopsId = null,
                    lat = it.lat,
                    lng = it.lng,
                    stopName = it.name
            )))
        }
    }
}
