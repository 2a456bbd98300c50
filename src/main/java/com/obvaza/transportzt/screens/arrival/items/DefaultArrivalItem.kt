/*
 * Arrival row that wraps one ArrivalEntity, compared by that entity.
 */
package com.obvaza.transportzt.screens.arrival.items

import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity

data class DefaultArrivalItem(val entity: ArrivalEntity): ArrivalItem
