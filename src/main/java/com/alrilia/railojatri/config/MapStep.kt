/*
 * Ties a station id to a polyline string; both default to zero and empty.
 */
package com.alrilia.railojatri.config

data class MapStep(
        var stationId: Int = 0,
        var polyline: String = ""
)
