/*
 * Room table row that ties a routeId to a stationId, with an integer weight; id is the primary
 * key.
 */
package com.alrilia.railojatri.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "route_station_table")
data class RouteStationEntity(
    @PrimaryKey
    var id: Int = 0,
    var routeId: Int = 0,
    var stationId: Int = 0,
    var weight: Int = 0
)
