/*
 * Room row placing one train at one station, with a weight and arrival and departure time strings.
 */
package com.alrilia.railojatri.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "train_stoppage_table")
data class TrainStoppageEntity(
    @PrimaryKey
    var id: Int = 0,
    var trainId: Int = 0,
    var stationId: Int = 0,
    var weight: Int = 0,
    var arriveAt: String = "",
    var departAt: String = ""
)
