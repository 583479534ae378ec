package com.callavia.bloxsdk

/**
 * @enum BLOXQueryRequestDirection
 * - DESCENDING (desc) - default
 * - ASCENDING (asc)
 * Description: Ordering direction for the request.
 */
enum class BLOXQueryRequestDirection(val key: String) {
    /**
     * key is the value sent for the direction. DESCENDING is the default in BLOXQueryRequest.
     */
    DESCENDING("desc"),
    ASCENDING("asc")
}
