/*
 * Shows the tram routes from TransportRepository and opens StopsActivity for the tapped route.
 * Injection in onCreate must finish before onCreateView reads the repository. The list is loaded
 * once for each view creation, and the view is set up the same way as the minibus list.
 */
package com.obvaza.transportzt.screens.main.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvaza.transportzt.App
import com.obvaza.transportzt.R
import com.obvaza.transportzt.data.repository.TransportRepository
import com.obvaza.transportzt.screens.main.fragment.adapter.TransportListAdapter
import com.obvaza.transportzt.screens.stops.StopsActivity

import javax.inject.Inject

class TramsFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment {
            return TramsFragment()
        }
    }

    @Inject
    lateinit var transportRepository: TransportRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.injection.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if the framework passes a null inflater.
        val rootView = inflater!!.inflate(R.layout.fragment_transport, container, false)
        val rvTransport = rootView.findViewById<RecyclerView>(R.id.rvTransport)
        rvTransport.setHasFixedSize(true)
        rvTransport.layoutManager = LinearLayoutManager(activity)
        // Trams are read from the repository each time the view is created, not cached in the
        // fragment.
        val trams = transportRepository.getTrams()
        rvTransport.adapter = TransportListAdapter(trams) {
            // The tapped item goes straight into the intent for its stops screen.
            startActivity(StopsActivity.createIntent(activity, it))
        }
        return rootView
    }
}
