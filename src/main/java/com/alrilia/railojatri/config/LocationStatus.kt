/*
 * Holds one train's location report as twenty mutable fields and makes it Parcelable by hand.
 * writeToParcel writes the fields in declaration order, and LocationStatusCreator reads them back
 * in that same order through the positional constructor, so the two lists must always change
 * together. A no-argument construction gets the listed defaults, such as trainType "MG" and
 * locationStatusType 400. CREATOR exposes the creator to the Android framework.
 */
package com.alrilia.railojatri.config

import android.os.Parcel
import android.os.Parcelable

data class LocationStatus(
        var trainNo: Int = 0,
        var trainId: Int = 0,
        var trainName: String = "",
        var trainType: String = "MG",
        var departedFrom: String = "",
        var departedAt: Long = 0,
        var lastLocation: String = "",
        var lastLocationStationId: Int = 0,
        var lat: Double = 0.0,
        var lon: Double = 0.0,
        var wasAt: Long = 0L,
        var stationWeight: Int = 0,
        var nextStoppage: String = "",
        var nextStopStationId: Int = 0,
        var locationStatusType: Int = 400,
        var delay: String = "",
        var specialMessage: String = "",
        var reportCount: Int = 0,
        var updatedAt: Long = 0L,
        var updatedBy: String = "") : Parcelable {

    /**
     * A Parcel stores no field names, so this order must match createFromParcel exactly; swapping
     * two fields of the same type would silently exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trainNo)
        parcel.writeInt(trainId)
        parcel.writeString(trainName)
        parcel.writeString(trainType)
        parcel.writeString(departedFrom)
        parcel.writeLong(departedAt)
        parcel.writeString(lastLocation)
        parcel.writeInt(lastLocationStationId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeLong(wasAt)
        parcel.writeInt(stationWeight)
        parcel.writeString(nextStoppage)
        parcel.writeInt(nextStopStationId)
        parcel.writeInt(locationStatusType)
        parcel.writeString(delay)
        parcel.writeString(specialMessage)
        parcel.writeInt(reportCount)
        parcel.writeLong(updatedAt)
        parcel.writeString(updatedBy)
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    class LocationStatusCreator : Parcelable.Creator<LocationStatus> {
        override fun createFromParcel(parcel: Parcel): LocationStatus {
            // Each !! assumes a non-null string was written at that position, which the non-null
            // String fields guarantee; a misaligned read would throw or corrupt the values.
            return LocationStatus(
                    parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readLong(), parcel.readString()!!, parcel.readInt(),
                    parcel.readDouble(), parcel.readDouble(), parcel.readLong(), parcel.readInt(),
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocationStatus?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationStatus> = LocationStatusCreator()
    }

}
