/*
 * Keeps per-promo block records and holdout flags in a string map that is loaded from a JSON file
 * in app storage and rewritten in full after every change. initStorage must run first, because
 * flush needs the stored context to find the file; without it, changes stay in memory only.
 * createNewOverlayKey writes block entries, isOverlayEnabled checks them and removes expired ones
 * as it reads, and reset removes them in bulk. Last-interaction timestamps live in a separate map
 * that is never written to disk and is emptied on every reset.
 */
package com.obdevik.promotion

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.obdevik.promotion.model.LastInteractionsTimestamps
import java.io.File

object LocalStorage {
    private var context: Context? = null
    private var cachedPathAndHoldout = mutableMapOf<String, String>()
    private var cachedInteractions = mutableMapOf<String, LastInteractionsTimestamps>()

    fun initStorage(context: Context) {
        this.context = context
        val file = File(context.filesDir, jsonFileName)
        if (file.exists()) {
            val jsonString = file.bufferedReader().use { it.readText() }
            // The parsed JSON object replaces the whole cache, and the map's runtime class is the
            // only target type Gson receives.
            cachedPathAndHoldout = Gson().fromJson(jsonString, cachedPathAndHoldout.javaClass)
        }
    }

    /**
     * Serializes only the block and holdout map, overwriting the file each time. If no context was
     * stored, nothing is written.
     */
    private fun flush() {
        val jsonString = Gson().toJson(cachedPathAndHoldout)
        context?.let {
            val file = File(it.filesDir, jsonFileName)
            file.printWriter().use { out ->
                out.print(jsonString)
            }
        }
    }

    // Stored as "<epoch seconds>,<interval>": -1 blocks forever, -2 blocks until a VISIT reset
    fun createNewOverlayKey(overlayPathId: String, disabledInterval: String) {
        // Example: at 1000 seconds with disabledInterval "30", the entry becomes "1000,1800". Any
        // other non-numeric value makes toInt throw before anything is stored.
        var interval = "${System.currentTimeMillis() / 1000},"
        interval += when (disabledInterval) {
            "INF" -> -1
            "VISIT" -> -2
            else -> disabledInterval.toInt() * 60
        }
        Log.v(TAG, "Promo $overlayPathId is disabled for $interval seconds")
        cachedPathAndHoldout[overlayPathId] = interval
        flush()
    }

    private fun deleteOverlayKey(overlayPathId: String) {
        Log.v(TAG, "Promo $overlayPathId is deleted")
        cachedPathAndHoldout.remove(overlayPathId)
        flush()
    }

    /**
     * A missing entry counts as enabled. With "1000,1800", the promo stays blocked until now
     * reaches 2800; then the entry is deleted and true is returned. Intervals of -1 and -2 never
     * expire here. An entry without exactly one comma is dropped.
     */
    fun isOverlayEnabled(overlayPathId: String): Boolean {
        cachedPathAndHoldout[overlayPathId]?.let {
            val nums = it.split(",")
            if (nums.size == 2) {
                // Unparseable parts fall back to 0, so a broken timestamp with a positive interval
                // expires at once.
                val timeOfBlock = nums[0].toIntOrNull() ?: 0
                val interval = nums[1].toIntOrNull() ?: 0
                val now = System.currentTimeMillis() / 1000
                if (interval != -1 && interval != -2 && timeOfBlock + interval <= now) {
                    deleteOverlayKey(overlayPathId)
                } else {
                    Log.v(TAG, "Promo $overlayPathId is blocked due to $it and now is $now")
                    return false
                }
            } else {
                deleteOverlayKey(overlayPathId)
            }
        }

        return true
    }


    /**
     * When visitOnly is true, only entries whose interval is -2 are removed; otherwise every key
     * is removed, holdout flags included.
     */
    fun reset(visitOnly: Boolean) {
        var foundAndDeletedKeysNumber = 0
        val keys = cachedPathAndHoldout.keys
        val totalBeforeClearing = keys.size
        // Iterates over a copy because keys are removed from the live key set inside the loop.
        for (key in keys.toList()) {
            if (visitOnly) {
                cachedPathAndHoldout[key]?.let {
                    val nums = it.split(",")
                    if (nums.size == 2) {
                        val interval = nums[1].toIntOrNull() ?: 0
                        if (interval == -2) {
                            cachedPathAndHoldout.remove(key)
                            foundAndDeletedKeysNumber += 1
                        }
                    }
                }
            } else {
                cachedPathAndHoldout.remove(key)
            }
        }
        // Interaction timestamps are cleared in both modes.
        cachedInteractions.clear()
        flush()
        if (visitOnly)
            Log.v(TAG, "reset VISIT promos, total $foundAndDeletedKeysNumber")
        else
            Log.v(TAG, "reset all promos, total$totalBeforeClearing")
    }

    fun createHoldOutKey(holdoutPathId: String) {
        Log.v(TAG, "Rf: holdout key created for $holdoutPathId")
        // Holdout flags share the map under the id plus "_holdout". Only the key's presence is
        // checked, never the value.
        cachedPathAndHoldout["${holdoutPathId}_holdout"] = "true"
        flush()
    }

    fun hasHoldOutPresented(holdoutPathId: String): Boolean {
        if (cachedPathAndHoldout["${holdoutPathId}_holdout"] != null) {
            Log.v(TAG, "Rf: holdout disabled for $holdoutPathId")
            return true
        }
        return false
    }

    /**
     * A null value removes the entry instead of storing null. These values are held in memory
     * only.
     */
    fun modifyLastInteractions(id: String, lastInteractions: LastInteractionsTimestamps?) {
        if (lastInteractions != null) {
            cachedInteractions[id] = lastInteractions
        } else {
            cachedInteractions.remove(id)
        }
    }

    fun getLastInteractions(id: String): LastInteractionsTimestamps? {
        return cachedInteractions[id]
    }

    private const val jsonFileName = "overlayProps.json"
    private const val TAG = "Rf:"
}
