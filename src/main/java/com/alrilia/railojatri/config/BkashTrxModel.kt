/*
 * Records one payment transaction with its key, uid, trxId, lastDigit and a changeable state, and
 * can turn itself into a field map.
 */
package com.alrilia.railojatri.config

import com.google.firebase.database.Exclude

data class BkashTrxModel(
    val key: String,
    val uid: String,
    val trxId: String,
    val lastDigit: String,
    var state: Int = 0
) {
    /**
     * Firebase needs a no-argument constructor to build this from a snapshot; strings start empty
     * and state at 0.
     */
    constructor() : this("", "", "", "", 0)

    // Field map, excluded from Firebase serialization
    @Exclude
    fun toMap(): Map<String, Any> {
        return mapOf(
            "key" to key,
            "uid" to uid,
            "trxId" to trxId,
            "lastDigit" to lastDigit,
            "state" to state
        )
    }
}
