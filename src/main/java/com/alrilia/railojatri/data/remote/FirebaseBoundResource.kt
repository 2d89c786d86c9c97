/*
 * Merges a local LiveData source and a Firebase query into one LiveData of Resource states. On
 * creation it emits loading, reads the first local value and asks shouldFetch whether to go to the
 * network. If not, local values keep flowing as success. If so, local values show as loading until
 * the query answers: on data the snapshot is saved and a freshly loaded source is attached as
 * success, and on cancellation local values are relabelled as error. Subclasses supply loadFromDb,
 * createQuery, shouldFetch and saveSnapshot.
 */
package com.alrilia.railojatri.data.remote

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.alrilia.railojatri.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

// Serves data from the local database and refreshes it from a Firebase query when needed
abstract class FirebaseBoundResource<ResultType> protected constructor(private val job: Job) : CoroutineScope {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.factory.loading(null)
        val dbSource = loadFromDb()
        result.addSource(dbSource) {
            onDbChanged(dbSource, it)
        }
    }

    // x: fetch data from database
    // y: check if database has data
    // y: if available then show the database data
    // n: then fetch from the network for database
    private fun onDbChanged(dbSource: LiveData<ResultType>, data: ResultType?) {
        // The first local value only picks a path, so the source is detached and re-attached with
        // the handler for that path.
        result.removeSource(dbSource)
        if (shouldFetch(data)) {
            fetchFromNetwork(dbSource)
        } else {
            result.addSource(dbSource) { newData: ResultType ->
                postResultIfChanged(Resource.factory.success(newData))
            }
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        result.addSource(dbSource) { newData: ResultType ->
            postResultIfChanged(Resource.factory.loading(newData))
        }

        // Each callback detaches the listener, so the query acts as a one-time read.
        createQuery().addValueEventListener(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                AppUtils.logMessage("NetworkBound", "ERROR Happened ${error.message}", Log.VERBOSE)
                // The subclass hook runs before local data is re-attached with the error message.
                onFetchFailed()
                result.removeSource(dbSource)
                result.addSource(dbSource) { newData: ResultType ->
                    postResultIfChanged(Resource.factory.error(error.message, newData))
                }
                createQuery().removeEventListener(this)
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // Stops local values showing as loading before the saved data is reloaded.
                result.removeSource(dbSource)
                saveResultAndReInit(snapshot)
                createQuery().removeEventListener(this)
            }
        })
    }

    private fun saveResultAndReInit(snapshot: DataSnapshot) {
        // Runs on Main because LiveData values and sources are changed there; only the save and
        // reload move to IO.
        launch(Dispatchers.Main) {
            // save the newly fetched data inside database
            val asLiveData = withContext(Dispatchers.IO) {
                saveSnapshot(snapshot)
                loadFromDb()
            }

            // show the saved data to the main thread
            // discard the previously fetched data
            result.addSource(asLiveData) {
                postResultIfChanged(Resource.factory.success(it))
            }
        }
    }

    private fun postResultIfChanged(newValue: Resource<ResultType>) {
        // Equal Resources are skipped so observers are not woken for a repeated value.
        if (newValue != result.value)
            result.value = newValue
    }

    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract fun createQuery(): Query

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract fun saveSnapshot(snapshot: DataSnapshot)

    protected open fun onFetchFailed() {
    }

    fun getAsLiveData(): LiveData<Resource<ResultType>> = result

    /**
     * Coroutines from this scope run on Main and are cancelled through the given job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
}
