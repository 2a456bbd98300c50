/*
 * Maps each transport type to the drawable resource id of its icon.
 */
package com.obvaza.transportzt.utils

import com.obvaza.transportzt.R
import com.obvaza.transportzt.base.TransportType

class TransportIconProvider {

    companion object {
        /**
         * The when has no else branch, so adding a TransportType breaks compilation until it is
         * mapped here.
         */
        fun getIcon(type: TransportType): Int = when (type) {
            TransportType.TROLLEY_BUS -> R.drawable.ic_trolleybus_24dp
            TransportType.MINI_BUS -> R.drawable.ic_bus_black_24dp
            TransportType.TRAM -> R.drawable.ic_tram_black_24dp
            TransportType.UNKNOWN -> R.drawable.ic_error_black_24dp
        }
    }
}
