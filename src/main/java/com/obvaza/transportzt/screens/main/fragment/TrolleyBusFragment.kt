/*
 * Shows the trolleybus list: when the fragment is created its repository is injected, and each
 * time its view is built it reads the trolleybuses from that repository. It hands them to a list
 * adapter whose click callback opens the stops screen for the tapped entry.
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

class TrolleyBusFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment {
            return TrolleyBusFragment()
        }
    }

    @Inject
    lateinit var transportRepository: TransportRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads the lateinit repository; reading it
        // before injection throws.
        App.injection.applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater!!.inflate(R.layout.fragment_transport, container, false)

        val rvTransport = rootView.findViewById<RecyclerView>(R.id.rvTransport)
        rvTransport.setHasFixedSize(true)
        rvTransport.layoutManager = LinearLayoutManager(activity)

        val trolleyBuses = transportRepository.getTrolleyBuses()
        // The lambda receives the tapped TransportEntity and builds the stops intent from the host
        // activity.
        rvTransport.adapter = TransportListAdapter(trolleyBuses) {
            startActivity(StopsActivity.createIntent(activity, it))
        }

        return rootView
    }
}
