/*
 * Pairs two names, nameEN and nameBN, each empty by default.
 */
package com.alrilia.railojatri.config

data class CoachItem (
    val nameEN: String = "",
    val nameBN: String = "",
)
