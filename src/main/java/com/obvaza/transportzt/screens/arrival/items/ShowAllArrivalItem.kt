/*
 * Arrival row with no data, acting as a "show all" entry.
 */
package com.obvaza.transportzt.screens.arrival.items

class ShowAllArrivalItem: ArrivalItem
