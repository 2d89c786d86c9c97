/*
 * Room row for one train. It holds the train's id and number, English and Bengali names, an
 * off-day code, source and destination station strings, a routeId and a service type.
 */
package com.alrilia.railojatri.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "train_table")
data class TrainEntity(
    @PrimaryKey
    var trainId: Int = 0,
    var trainNo: Int = 0,
    var trainName: String = "",
    var trainNameBN: String = "",
    var offDay: Int = 0,
    var trainType: String = "MG",
    var srcStation: String = "",
    var destStation: String = "",
    var routeId: Int = 0,
    var serviceType: String = "",
    var serviceTypeId: Int = 0
)
