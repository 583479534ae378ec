/*
 * Compares two optional strings for equality, allowing a simple wildcard pattern in the first.
 */
package com.obdevik.promotion.logic

class WildCardMatcher {
    // Only a single leading or trailing '*' in the first string is supported.
    fun matchStrings(firstString: String?, secondString: String?): Boolean {
        // A lone "*" on either side matches anything, including null; two nulls also match.
        if (firstString == secondString || firstString == "*" || secondString == "*") return true
        if (firstString == null || secondString == null) return false
        // Only the first asterisk is located; any later one is compared literally, so "*a*"
        // matches strings ending in "a*".
        val asteriskIndex = firstString.indexOf('*')
        if (asteriskIndex == -1) return false
        if (asteriskIndex == 0) {
            val firstStringMatch = firstString.substring(1)
            if (firstStringMatch.isEmpty()) return true
            return secondString.endsWith(firstStringMatch)
        }
        if (asteriskIndex == firstString.length - 1) {
            val secondStringMatch = firstString.substring(0, firstString.length - 1)
            if (secondStringMatch.isEmpty()) return true
            return secondString.startsWith(secondStringMatch)
        }
        return false
    }
}
