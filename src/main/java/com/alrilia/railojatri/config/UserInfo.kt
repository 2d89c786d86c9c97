/*
 * Holds one user's account state, gems balance, and per-day and lifetime counters for requests and
 * status uploads.
 */
package com.alrilia.railojatri.config

/**
 * Every parameter has a default, so a no-argument constructor exists; admin alone is val and
 * cannot change after construction.
 */
data class UserInfo(
    var uid: String = "",
    var email: String? = "",
    var name: String? = "",
    var phoneNumber: String? = "",
    var verified: Boolean = false,
    var signedIn: Boolean = false,
    val admin: Boolean = false,
    var deviceId: String = "",
    var gemsCount: Int = 0,
    var gemsSynced: Boolean = true,
    var lastRequestMillis: Long = 0L,
    var lastRequestTime: String = "",
    var requestInSameDay: Int = 0,
    var totalRequestCount: Long = 0L,
    var statusUploadInSameDay: Int = 0,
    var totalStatusUploadCount: Long = 0L
)
