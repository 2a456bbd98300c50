/*
 * Rows of the tracking filter list: a header titled by a string resource, or a transport entry
 * with its checked state.
 */
package com.obvaza.transportzt.screens.transport.tracking.filter

import android.support.annotation.StringRes
import com.obvaza.transportzt.db.entity.TransportEntity

sealed class FilterItem {
    class HeaderFilter(
        @StringRes val title: Int
    ) : FilterItem()

    class ItemFilter(
        val transportEntity: TransportEntity,
        val checked: Boolean
    ) : FilterItem()
}
