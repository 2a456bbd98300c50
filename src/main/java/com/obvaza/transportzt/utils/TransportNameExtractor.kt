package com.obvaza.transportzt.utils

class TransportNameExtractor {
    companion object {
        fun extractShortName(name: String?): String {
            if (name == null || name.isEmpty()) return ""

            // Tram names always map to "T", whatever their number.
            if (name.startsWith("трамвай", true)) return "T"

            // Runs from the first digit to the next whitespace, e.g. "Route 12A Centre" gives
            // "12A"; a name without a digit has none.
            val start = name.indexOfFirst(Char::isDigit)
            if (start < 0) return ""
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
            // Skips the short name and the separator after it, e.g. "Route 12A Centre" gives
            // "Centre", "Route 12A" gives "" and a name without a short name stays whole.
            return name.substring(name.indexOf(shortName) + shortName.length).trimStart()
        }
    }
}
