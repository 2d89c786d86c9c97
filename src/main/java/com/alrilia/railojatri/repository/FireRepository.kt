/*
 * Bridges Firebase Realtime Database and Room. The four dataset getters all go through synced,
 * which builds a FirebaseBoundResource from a remote path, an entity class and a pair of DAO
 * methods; it goes to the network on a forced refresh or an empty local table, and saves each
 * remote child as an entity. Live values go through Followed instead, which keeps the set of
 * attached listeners that stopLocationTracking and clearRouteMap prune.
 */
package com.alrilia.railojatri.repository

import androidx.lifecycle.LiveData
import com.alrilia.railojatri.config.LocationStatus
import com.alrilia.railojatri.config.MapRoute
import com.alrilia.railojatri.data.local.dao.RouteStationDao
import com.alrilia.railojatri.data.local.dao.StationDao
import com.alrilia.railojatri.data.local.dao.StoppageDao
import com.alrilia.railojatri.data.local.dao.TrainDao
import com.alrilia.railojatri.data.local.entity.RouteStationEntity
import com.alrilia.railojatri.data.local.entity.StationEntity
import com.alrilia.railojatri.data.local.entity.TrainEntity
import com.alrilia.railojatri.data.local.entity.TrainStoppageEntity
import com.alrilia.railojatri.data.remote.FirebaseBoundResource
import com.alrilia.railojatri.data.remote.Resource
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Job

/**
 * The remote database's side of the data: the four datasets synced into Room, a train's live
 * location, a route's map and the report count.
 */
class FireRepository(
    private val trainDao: TrainDao,
    private val stationDao: StationDao,
    private val routeStationDao: RouteStationDao,
    private val stoppageDao: StoppageDao,
    private val firebaseDatabase: FirebaseDatabase,
    private val job: Job
) {
    /** Room's rows, refreshed from [path] when forced or when Room has none. */
    private fun <T> synced(
        path: String, force: Boolean, type: Class<T>, load: () -> LiveData<List<T>>, save: (List<T>) -> Unit
    ): LiveData<Resource<List<T>>> = object : FirebaseBoundResource<List<T>>(job) {
        override fun loadFromDb() = load()
        override fun createQuery(): Query = firebaseDatabase.getReference(path)
        // With force false, 120 stored rows skip the remote read, while null or an empty list
        // fetches whatever force says.
        override fun shouldFetch(data: List<T>?) = force || data.isNullOrEmpty()
        // Children whose getValue gives null are dropped, so 5 children with one empty yield 4
        // entities to save.
        override fun saveSnapshot(snapshot: DataSnapshot) = save(snapshot.children.mapNotNull { it.getValue(type) })
    }.getAsLiveData()

    fun getTrains(force: Boolean) =
        synced("trains", force, TrainEntity::class.java, trainDao::observeAllTrains, trainDao::insertAll)

    fun getStations(force: Boolean) =
        synced("stations", force, StationEntity::class.java, stationDao::getAllStations, stationDao::insertAll)

    fun getTrainStoppages(force: Boolean) =
        synced("trainStoppages", force, TrainStoppageEntity::class.java, stoppageDao::getAllStoppagesLive, stoppageDao::insertStoppages)

    fun getRouteStations(force: Boolean) =
        synced("routeStations", force, RouteStationEntity::class.java, routeStationDao::getAllRouteStations, routeStationDao::insertAll)

    /** Follows locationStatus/{trainNo}; null while there is none. */
    fun fetchLocationInfo(trainNo: Int): LiveData<LocationStatus> = location.follow(trainNo)

    /**
     * A Value whose observers have all left keeps its Firebase listener until this runs, since
     * nothing in Value removes it on inactivity.
     */
    fun stopLocationTracking() = location.stop()

    /** The encoded polylines of routeMaps/{routeId}. */
    fun fetchRouteMap(routeId: Int): LiveData<MapRoute> = routeMap.follow(routeId)

    fun clearRouteMap() = routeMap.stop()

    fun updateReportCount(trainNo: Int, reportCount: Int) {
        // Writes under the same locationStatus/{trainNo} node that fetchLocationInfo follows, so a
        // follower of that train receives the new count through onDataChange.
        firebaseDatabase.getReference("locationStatus").child(trainNo.toString()).child("reportCount").setValue(reportCount)
    }

    /**
     * Kotlin initialises these at construction, after the constructor properties they use; they
     * are read only when the methods above run.
     */
    private val location = Followed("locationStatus", LocationStatus::class.java)
    private val routeMap = Followed("routeMaps", MapRoute::class.java)

    /**
     * The value under path/{id}: listened to from its first active observer, so each screen part
     * gets its own listener; a failed read hands on null.
     */
    private inner class Followed<T>(private val path: String, private val type: Class<T>) {
        // Holds the Values with an attached listener; it stops a second addValueEventListener for
        // the same Value and gives stop() its candidates.
        private val listening = HashSet<Value>()

        // follow(712) on location reads locationStatus/712; nothing is attached until the returned
        // LiveData gains an active observer.
        fun follow(id: Int): LiveData<T> = Value(firebaseDatabase.getReference(path).child(id.toString()))

        /** Releases the listeners whose values no screen part observes any more. */
        fun stop() = listening.filterNot { it.hasActiveObservers() }.forEach { it.release() }

        private inner class Value(private val reference: DatabaseReference) : LiveData<T>(), ValueEventListener {
            override fun onActive() {
                // add is false when the Value is already in the set, so being observed again after
                // its observers left keeps a single listener.
                if (listening.add(this)) reference.addValueEventListener(this)
            }

            fun release() {
                // Once out of the set, the Value reattaches in onActive if it is observed again.
                reference.removeEventListener(this)
                listening.remove(this)
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // Assigning value directly relies on Firebase delivering callbacks on the main
                // thread; a missing node gives null.
                value = snapshot.getValue(type)
            }

            override fun onCancelled(error: DatabaseError) {
                // A cancelled listener, such as one refused by the database rules, clears the last
                // value to null.
                value = null
            }
        }
    }
}
