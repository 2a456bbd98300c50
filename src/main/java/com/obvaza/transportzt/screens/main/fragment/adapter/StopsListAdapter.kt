/*
 * Binds a fixed list of stop entities into rows that show each entry's full name and report taps
 * through the listener. The generic Entity type hands callers back their own subtype in the
 * callback.
 */
package com.obvaza.transportzt.screens.main.fragment.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvaza.transportzt.R
import com.obvaza.transportzt.db.entity.StopPresentationEntity

class StopsListAdapter<Entity : StopPresentationEntity>(
        private val items: List<Entity>,
        private val listener: (Entity) -> Unit
) : RecyclerView.Adapter<StopsListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_stop_list_item, parent, false)

        return ViewHolder(v, v.findViewById(R.id.tvName))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = items[position].fullName
        // The handler captures the position seen at bind time and looks the item up only when
        // tapped; each rebind replaces the previous listener.
        holder.contentView.setOnClickListener { listener(items[position]) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
            val contentView: View,
            val tvName: TextView
    ) : RecyclerView.ViewHolder(contentView)
}
