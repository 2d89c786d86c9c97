/*
 * Groups version numbers, feature switches, a payment link and a threshold; every field has a
 * default, so no arguments are needed.
 */
package com.alrilia.railojatri.config

data class AppConfiguration(
    val versionCode: Int = 0,
    val versionName: String = "",
    val forceUpdateVersionCode: Int = 0,
    val dbVersion: Int = 0,
    val enableAds: Boolean = true,
    val enableBkashPayment: Boolean = false,
    val bkashPaymentLink: String = "",
    val dailyThreshold: Int = 20
)
