/*
 * Arrival row that shows a message given by a resource id.
 */
package com.obvaza.transportzt.screens.arrival.items

class InfoArrivalItem(
        val messageRes: Int
): ArrivalItem
