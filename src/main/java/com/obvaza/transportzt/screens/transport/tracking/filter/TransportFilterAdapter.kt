/*
 * Shows a checkable list of transports under section headers and reports which ones the user has
 * checked. On construction it injects the settings repository and builds its rows from the tracked
 * route ids through FilterItemFactory. Binding attaches checkbox listeners that feed
 * onItemChecked. That method allows at most five checked rows, swaps in a new ItemFilter on each
 * accepted change and pushes the checked ids through selectedItemsChangedEvent; a refused check
 * fires maxCountOfItemsSelectedEvent instead.
 */
package com.obvaza.transportzt.screens.transport.tracking.filter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.obvaza.transportzt.App
import com.obvaza.transportzt.R
import com.obvaza.transportzt.screens.transport.tracking.filter.factory.FilterItemFactory
import com.obvaza.transportzt.settings.SettingsRepository
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class TransportFilterAdapter(
    context: Context
) : RecyclerView.Adapter<TransportFilterAdapter.ViewHolder>() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * getItemViewType returns these values and onCreateViewHolder branches on them; any value
     * other than HEADER_VIEW_TYPE inflates an item row.
     */
    private val HEADER_VIEW_TYPE = 0
    private val ITEM_VIEW_TYPE = 1

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    private val items: MutableList<FilterItem>

    private val MAX_SELECTED_ITEMS_COUNT = 5

    /**
     * Emits the ids of every checked row, in list order, after each accepted toggle.
     */
    val selectedItemsChangedEvent = PublishSubject.create<List<String>>()
    /**
     * Emits a bare signal when a check is refused because the limit is already reached.
     */
    val maxCountOfItemsSelectedEvent = PublishSubject.create<Any>()

    init {
        // Must run before the next lines, because the lateinit repository is read while building
        // items.
        App.injection.applicationComponent.inject(this)
        val filterItemFactory = FilterItemFactory()
        items = filterItemFactory.create(settingsRepository.getTrackedRoutesIds()).toMutableList()
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val viewHolder = if (viewType == HEADER_VIEW_TYPE) {
            val baseView = layoutInflater.inflate(R.layout.view_tracking_filter_header, parent, false)
            val tvHeader: TextView = baseView.findViewById(R.id.tvTitle)

            ViewHolder.HeaderViewHolder(baseView, tvHeader)

        } else {
            val baseView = layoutInflater.inflate(R.layout.view_tracking_filter_item, parent, false)
            val tvTitle = baseView.findViewById<TextView>(R.id.tvTitle)
            val compoundButton = baseView.findViewById<CompoundButton>(R.id.checkbox)

            ViewHolder.ItemViewHolder(baseView, tvTitle, compoundButton)
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FilterItem.HeaderFilter -> HEADER_VIEW_TYPE
            else -> ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transportFilterItem = items[position]
        if (transportFilterItem is FilterItem.HeaderFilter) {
            (holder as ViewHolder.HeaderViewHolder).tvHeader.setText(transportFilterItem.title)

        } else if (transportFilterItem is FilterItem.ItemFilter) {
            (holder as ViewHolder.ItemViewHolder)

            holder.tvTitle.text = transportFilterItem.transportEntity.name
            // Removes the recycled holder's old listener first; otherwise setting isChecked could
            // fire a listener bound to another position.
            holder.compoundButton.setOnCheckedChangeListener(null)
            holder.compoundButton.isChecked = transportFilterItem.checked
            // the state before the change is the inverse of the new one
            holder.compoundButton.setOnCheckedChangeListener { button, isChecked ->
                onItemChecked(position, !isChecked, button)
            }

            // Tapping anywhere on the row flips the checkbox, which runs the same checked-change
            // listener.
            holder.contentView.setOnClickListener {
                holder.compoundButton.isChecked = !holder.compoundButton.isChecked
            }
        }
    }

    private fun onItemChecked(position: Int, prevState: Boolean, button: CompoundButton) {
        // Example: with five rows checked, checking a sixth gives prevState false and a size of 5,
        // so it is refused. Unchecking is never refused. Setting false here runs the listener
        // again with prevState true, which stores the row as unchecked and emits the current
        // selection.
        if (prevState == false && getSelectedItems().size >= MAX_SELECTED_ITEMS_COUNT) {
            button.isChecked = false
            maxCountOfItemsSelectedEvent.onNext(Any())
            return
        }

        // The cast holds because only ItemFilter rows get a checkbox listener.
        val oldItem = (items[position] as FilterItem.ItemFilter)
        // ItemFilter is immutable, so the toggled state goes into a fresh instance.
        val newItem = FilterItem.ItemFilter(oldItem.transportEntity, !prevState)

        items[position] = newItem

        selectedItemsChangedEvent.onNext(getSelectedItems().map { it.transportEntity.id })
    }

    private fun getSelectedItems(): List<FilterItem.ItemFilter> {
        return items
            .filterIsInstance(FilterItem.ItemFilter::class.java)
            .filter { it.checked }
    }


    /**
     * A shared base lets onCreateViewHolder return either kind; ItemViewHolder keeps contentView
     * so the whole row can receive clicks.
     */
    abstract class ViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        class HeaderViewHolder(
            contentView: View,
            val tvHeader: TextView
        ) : ViewHolder(contentView)

        class ItemViewHolder(
            val contentView: View,
            val tvTitle: TextView,
            val compoundButton: CompoundButton
        ) : ViewHolder(contentView)
    }
}
