/*
 * Turns a list of transport entities into rows: TransportNameExtractor derives a short and a full
 * label from each entity's raw name, and tapping a row passes its entity to the listener. View
 * lookups happen once per holder in onCreateViewHolder, so binding only sets text and the click
 * handler.
 */
package com.obvaza.transportzt.screens.main.fragment.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvaza.transportzt.R
import com.obvaza.transportzt.db.entity.TransportEntity
import com.obvaza.transportzt.utils.TransportNameExtractor

class TransportListAdapter(
        private val items: List<TransportEntity>,
        private val listener: (TransportEntity) -> Unit
) : RecyclerView.Adapter<TransportListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_transport_item, parent, false)

        return ViewHolder(v, v.findViewById(R.id.tvShortName), v.findViewById(R.id.tvFullName))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both labels come from the same name string; the extractor decides which part goes into
        // each label.
        holder.tvFullName.text = TransportNameExtractor.extractFullName(items[position].name)
        holder.tvShortName.text = TransportNameExtractor.extractShortName(items[position].name)
        holder.contentView.setOnClickListener { listener(items[position]) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
            val contentView: View,
            val tvShortName: TextView,
            val tvFullName: TextView
    ) : RecyclerView.ViewHolder(contentView)
}
