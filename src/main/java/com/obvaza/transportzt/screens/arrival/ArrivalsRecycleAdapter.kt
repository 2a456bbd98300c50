/*
 * Renders a list of ArrivalItem objects in a RecyclerView, with one row layout per item kind.
 * getItemViewType maps each item's class to an int code, onCreateViewHolder inflates the matching
 * layout and keeps its child views in a holder subclass, and onBindViewHolder fills that holder
 * from the item at the same position. The list is held as given and is not changed here, and the
 * show-all listener passed in is attached to each show-all row.
 */
package com.obvaza.transportzt.screens.arrival

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obvaza.transportzt.R
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity
import com.obvaza.transportzt.screens.arrival.items.ArrivalItem
import com.obvaza.transportzt.screens.arrival.items.DefaultArrivalItem
import com.obvaza.transportzt.screens.arrival.items.InfoArrivalItem
import com.obvaza.transportzt.screens.arrival.items.ShowAllArrivalItem
import com.obvaza.transportzt.utils.TransportIconProvider

/**
 * Items are read by position on every callback, so the reported count and view types only agree
 * while the list passed in stays the same.
 */
class ArrivalsRecycleAdapter : RecyclerView.Adapter<ArrivalsRecycleAdapter.ViewHolder> {
    private val context : Context
    private val items : List<ArrivalItem>
    private val showAllClick : View.OnClickListener

    constructor(context: Context, items: List<ArrivalItem>, showAllClick: View.OnClickListener) {
        this.context = context
        this.items = items
        this.showAllClick = showAllClick
    }

    /**
     * These codes tie getItemViewType to createViewHolder; each known item class maps to exactly
     * one code.
     */
    private var ITEM_VIEW_TYPE = 0
    private val SHOW_ALL_BUTTON_VIEW_TYPE = 1
    private val INFO_ITEM_VIEW_TYPE = 2
    /**
     * Any ArrivalItem that is none of the three known classes gets this code, and createViewHolder
     * throws for it.
     */
    private val UNDEFINED_VIEW_TYPE = 3




    /**
     * Common base so one adapter can hold three row kinds; subclasses keep the child views found
     * once at creation.
     */
    abstract class ViewHolder(contentView : View) : RecyclerView.ViewHolder(contentView)
    class DefaultViewHolder (contentView : View,
                             val ivTransportIcon: ImageView,
                             val tvTransportName : TextView,
                             val tvArrivalTime: TextView
    ) : ViewHolder(contentView)

    class ShowAllViewHolder(contentView: View, val showAllButton : View) : ViewHolder(contentView)
    class InfoViewHolder(contentView: View, val tvMessage : TextView) : ViewHolder(contentView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrivalsRecycleAdapter.ViewHolder {
        /**
         * The inflater comes from the parent's context; the stored context is used only for string
         * lookup while binding.
         */
        val inflater = LayoutInflater.from(parent.context);
        return createViewHolder(viewType, inflater, parent)
    }

    private fun createViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) : ViewHolder {
        return when(viewType) {
            ITEM_VIEW_TYPE -> {
                // attachToRoot is false because RecyclerView adds the row itself, while the parent
                // still supplies layout params.
                val contentView = inflater.inflate(R.layout.view_arrival_item, parent, false)
                val ivTransportIcon: ImageView = contentView.findViewById(R.id.ivTransportIcon)
                val tvTransportName: TextView = contentView.findViewById(R.id.tvTransportName)
                val tvArrivalTime: TextView = contentView.findViewById(R.id.tvArrivalTime)
                DefaultViewHolder(contentView, ivTransportIcon, tvTransportName, tvArrivalTime)
            }

            SHOW_ALL_BUTTON_VIEW_TYPE -> {
                val contentView = inflater.inflate(R.layout.view_more_button_item, parent, false)
                val btnShowAll: View = contentView.findViewById(R.id.btnShowAll)
                ShowAllViewHolder(contentView, btnShowAll)
            }

            INFO_ITEM_VIEW_TYPE -> {
                val contentView = inflater.inflate(R.layout.view_arrival_info_item, parent, false)
                val tvMessage : TextView = contentView.findViewById(R.id.tvMessage)
                InfoViewHolder(contentView, tvMessage)
            }

            else -> throw RuntimeException("Unreachable case")
        }
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return when (item) {
            is DefaultArrivalItem -> ITEM_VIEW_TYPE
            is ShowAllArrivalItem -> SHOW_ALL_BUTTON_VIEW_TYPE
            is InfoArrivalItem -> INFO_ITEM_VIEW_TYPE
            else -> UNDEFINED_VIEW_TYPE
        }
    }

    /**
     * Dispatch is by item class, matching getItemViewType, so each cast meets the holder created
     * for that position's view type; an item of an unknown class gets no binding.
     */
    override fun onBindViewHolder(holder: ArrivalsRecycleAdapter.ViewHolder, position: Int) {
        if (items[position] is DefaultArrivalItem)
            renderDefaultArrivalItem(holder as DefaultViewHolder, (items[position] as DefaultArrivalItem).entity)
        else if (items[position] is ShowAllArrivalItem)
            (holder as ShowAllViewHolder).showAllButton.setOnClickListener(showAllClick)
        else if (items[position] is InfoArrivalItem)
            ((holder as InfoViewHolder).tvMessage).setText((items[position] as InfoArrivalItem).messageRes)
    }




    /**
     * The icon is chosen from transportType, and the arrival_over string is used as a format
     * pattern with timeToArrival as its single argument.
     */
    private fun renderDefaultArrivalItem(holder: DefaultViewHolder, entity: ArrivalEntity) {
        holder.ivTransportIcon.setImageResource(TransportIconProvider.getIcon(entity.transportType))
        holder.tvTransportName.setText(entity.transportName)
        holder.tvArrivalTime.setText(String.format(context.getString(R.string.arrival_over), entity.timeToArrival))
    }
}
