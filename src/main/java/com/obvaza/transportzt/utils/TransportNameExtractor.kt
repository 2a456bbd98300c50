package com.obvaza.transportzt.utils

class TransportNameExtractor {
    companion object {
        fun extractShortName(name: String?): String {
            if (name == null || name.isEmpty()) return ""

            // Tram names always map to "T", whatever their number.
            if (name.startsWith("трамвай", true)) return "T"

            // Runs from the first digit to the next whitespace, e.g. "Route 12A Centre" gives
            // "12A".
            val start = name.indexOfFirst(Char::isDigit)
            val subString = name.substring(start)

            for ((index, char) in subString.withIndex()) {
                if (char.isWhitespace()) {
                    return subString.substring(0, index)
                }
            }

            return subString
        }

        fun extractFullName(name: String?): String {
            if (name == null || name.isEmpty()) return ""

            if (name.startsWith("трамвай", true)) {
                return name.replace("трамвай", "", true).trim()
            }

            val shortName = extractShortName(name)
            // Skips the short name plus one separator, e.g. "Route 12A Centre" gives "Centre".
            return name.substring(name.indexOf(shortName) + shortName.length + 1)
        }
    }
}
