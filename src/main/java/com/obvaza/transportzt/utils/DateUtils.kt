/*
 * Checks whether two millisecond timestamps are more than a day apart.
 */
package com.obvaza.transportzt.utils

class DateUtils {

    companion object {
        /**
         * Order matters: true only when first exceeds second by over 86,400,000 ms.
         */
        fun moreThanOneDayDiffers(first: Long, second: Long): Boolean {
            val millisecondsInDay = 24 * 60 * 60 * 1000.toDouble()
            return first - second > millisecondsInDay
        }
    }
}
