/*
 * Marker type shared by the kinds of row that an arrival list can hold.
 */
package com.obvaza.transportzt.screens.arrival.items

interface ArrivalItem
