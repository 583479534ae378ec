/*
 * Declares the single suspend call that yields the ElectionStats for an asset id.
 */
package com.callavia.android.electiondetail

interface ElectionDetailRepository {
    suspend fun getElectionStats(id: String): ElectionStats
}
