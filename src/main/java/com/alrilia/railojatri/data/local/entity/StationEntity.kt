/*
 * Room entity for a station that can also travel through Android Parcels. equals and hashCode
 * compare only the id, the two names and the coordinates. The parcel code writes and reads all
 * seven fields. Both sides must keep the same field order.
 */
package com.alrilia.railojatri.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "station_table")
data class StationEntity(
    @PrimaryKey
    var stationId: Int = 0,
    var stationName: String = "",
    var stationNameBN: String = "",
    var lat: String = "",
    var lon: String = "",
    var liveUrl: String = "",
    var available: Boolean = false
): Parcelable {

    // liveUrl and available are not part of a station's identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any object of a different runtime class.
        if (javaClass != other?.javaClass) return false
        other as StationEntity
        if (stationId != other.stationId) return false
        if (stationName != other.stationName) return false
        if (stationNameBN != other.stationNameBN) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        return true
    }

    /**
     * This hashes the same five fields that equals compares, so equal stations get equal hashes.
     * Each step multiplies the running result by 31 and adds the next field's hash.
     */
    override fun hashCode(): Int {
        var result = stationId
        result = 31 * result + stationName.hashCode()
        result = 31 * result + stationNameBN.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        return result
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. available is stored as 1 or 0
     * because it is written with writeInt.
     */
    override fun writeToParcel(out: Parcel, ignored: Int) {
        out.writeInt(stationId)
        out.writeString(stationName)
        out.writeString(stationNameBN)
        out.writeString(lat)
        out.writeString(lon)
        out.writeString(liveUrl)
        out.writeInt(if (available) 1 else 0)
    }

    class StationCreator : Parcelable.Creator<StationEntity>{

        /**
         * Reads the values in the order writeToParcel wrote them. Each !! throws if a string comes
         * back null, and any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel) = StationEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<StationEntity?> = arrayOfNulls(size)

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<StationEntity> = StationCreator()
    }
}
