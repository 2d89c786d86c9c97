/*
 * Pairs a route id with its ordered list of MapStep values, empty by default.
 */
package com.alrilia.railojatri.config

data class MapRoute(
        var routeId: Int = 0,
        var steps: List<MapStep> = listOf()
)
