/*
 * Collects a train status report from a form and writes it to the Firebase Realtime Database node
 * locationStatus/<trainNo>. Trains, route stations and stoppages arrive through LiveData
 * observers. Choosing a train creates a fresh LocationStatus in selectedLocation, and choosing a
 * station fills in its position, its next stoppage and how its delay is found. On submit, the form
 * values are copied into selectedLocation, and the stored status for that train is read once and
 * checked by validateLocation. If the check passes, saveLocationStatus overwrites the stored
 * status, and a successful write clears selectedLocation and enqueues a background worker.
 */
package com.alrilia.railojatri.views.activities

import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.alrilia.progressbutton.ProgressButton
import com.alrilia.railojatri.R
import com.alrilia.railojatri.auth.FirebaseAuthManager
import com.alrilia.railojatri.core.Result
import com.alrilia.railojatri.config.LocationStatus
import com.alrilia.railojatri.data.local.model.StationInfo
import com.alrilia.railojatri.data.local.model.TrainInfo
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo
import com.alrilia.railojatri.prefs.LocationTrackerPrefs
import com.alrilia.railojatri.utils.AppUtils
import com.alrilia.railojatri.utils.SnackBarUtils
import com.alrilia.railojatri.utils.TimeUtils
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel
import com.alrilia.railojatri.viewmodel.SearchViewModel
import com.alrilia.railojatri.work.StatusUploadCountUploadWorker
import com.alrilia.searchablespinner.Item
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_add_location_status.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

private const val TAG = "AddLocationStatusActivity"

/**
 * Lets the user report the current location status of a train.
 */
class AddLocationStatusActivity : AppCompatActivity() {

    private lateinit var trainViewModel: SearchViewModel
    private lateinit var stationViewModel: TrainScheduleViewModel

    // Time Picker
    private lateinit var calendar: Calendar


    // Admin Action
    private var isAdmin: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var firebaseDatabase: FirebaseDatabase

    // To query the location updates
    // Location query gets initiated after click on Submit button (ProgressButton)
    private var locationQuery: DatabaseReference? = null

    // Reference to update the current location.
    private var selectedLocation: LocationStatus? = null

    // Whether the selected station is the first stoppage of the train.
    private var isFirstStoppage = false

    /**
     * True when the chosen station has an entry in stoppageMap. The delay is then computed from
     * the timetable and shown in tvDelay; otherwise it is typed into etDelay.
     */
    private var isStoppageSelected = false

    // Stoppages of the selected train keyed by station id, used to find the delay.
    private val stoppageMap = ArrayMap<Int, TrainStoppageInfo>()

    // Current selected stoppage among the list of stoppages of the selected train.
    private var selectedStoppage: TrainStoppageInfo = TrainStoppageInfo()

    @Inject
    lateinit var authManager: FirebaseAuthManager

    // Default delay
    private val defaultDelay = "Undefined"

    /**
     * Outcome of the last computeDelay call. validateLocation refuses to submit while it holds a
     * Result.Failure, until a later computeDelay call replaces it.
     */
    private var result = Result<Result.Feedback>()

    /**
     * Populates the train spinner when the trains get loaded.
     */
    private fun onTrainsLoaded(data: List<TrainInfo>?) {
        populateTrains(data)
    }

    /**
     * Fills the stoppage map with the loaded stoppages.
     */
    private fun onStationMapLoaded(data: List<TrainStoppageInfo>?) {
        // Cleared first so stoppages of a previously chosen train never remain. If two entries
        // share a stationId, the later one wins.
        stoppageMap.clear()

        data?.forEach {
            stoppageMap[it.stationId] = it
        }
    }

    private fun onStationsLoaded(data: List<StationInfo>) {
        AppUtils.logDebug(TAG, "Station list size : ${data.size}")
        populateStations(data)
    }

    /**
     * Called when btnSubmit gets clicked.
     */
    private fun onSubmitClicked(view: ProgressButton) {

        // Progress starts before any check, so every exit path below and in the listener calls
        // stopProgress or completeProgress to release the button.
        view.startProgress()

        if (AppUtils.isNetworkAvailable(this)) {

            // A signed-in user is required; its uid goes into updatedBy and into the worker input.
            val fUser = authManager.currentUser

            if (fUser != null) {
                // The result arrives asynchronously in locationListener, and the button keeps
                // spinning until the read and the write finish.
                attachLocationListener()
            } else {
                btnSubmit.stopProgress()
                SnackBarUtils.instance.showSnackbar(
                    cardContainerLocationStatus,
                    getString(R.string.error_please_login_first), Color.YELLOW
                )
            }

        } else {
            SnackBarUtils.instance.showSnackbar(
                cardContainerLocationStatus,
                getString(R.string.error_no_internet_connection), Color.YELLOW
            )
            view.stopProgress()
        }
    }

    /**
     * Fills the selected location with the values entered in the form.
     */
    private fun fillLocationFromForm() {
        // Does nothing when no train has been chosen; attachLocationListener then shows the
        // invalid data message.
        selectedLocation?.let {
            if (isFirstStoppage) {
                // At the first stoppage the departure time equals the reported time, and
                // saveLocationStatus leaves it untouched.
                it.departedAt = it.wasAt
            }

            // A typed delay is used only when the station is not a timetable stoppage. Otherwise
            // updateDelayText has already set the delay from the schedule.
            if (!isStoppageSelected) {
                var delay = etDelay.text.toString()

                if (delay.isEmpty()) {
                    delay = defaultDelay
                }

                it.delay = delay
            }

            // updatedAt is read from the calendar field, which the time picker does not change, so
            // it holds the time set by the last initCalendar call.
            it.updatedAt = calendar.timeInMillis
            it.updatedBy = authManager.currentUser?.uid ?: ""

            it.specialMessage = etSpecialMessage.text.toString()
            AppUtils.logMessage(TAG, "Selected location -> $it", Log.DEBUG)
        }
    }

    /**
     * Sets the current time to the tvTime view
     * Set the current time to the global reference of Calendar.
     */
    private fun initCalendar() {
        // Seconds and milliseconds are zeroed so wasAt is a whole minute; for example,
        // 14:05:37.250 becomes 14:05:00.000.
        calendar = Calendar.getInstance()
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // Without a chosen train, only the calendar and the label are set.
        selectedLocation?.wasAt = (calendar.timeInMillis)

        tvTime.text = SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)

        updateDelayText()
    }

    private fun bindTimePicker() {
        // Resets the reported time to now on each call, which happens on train selection and on
        // onStart when no train is chosen.
        initCalendar()

        tvTime.setOnClickListener { v -> showTimePicker(v) }
    }

    /**
     * Shows the time picker dialog with a pre-set time with respect to the current time.
     */
    private fun showTimePicker(view: View) {
        // The dialog edits a clone, so the picked hour and minute go only into wasAt and the
        // label. The calendar field keeps its own time, and the dialog always opens at that time
        // rather than at the last picked one.
        val mCurrentTime = calendar.clone() as Calendar
        val hour = mCurrentTime[Calendar.HOUR_OF_DAY]
        val minute = mCurrentTime[Calendar.MINUTE]

        val mTimePicker = TimePickerDialog(
            this,
            TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                onTimeSet(
                    mCurrentTime,
                    timePicker,
                    selectedHour,
                    selectedMinute
                )
            },
            hour,
            minute,
            true
        ) // Yes 24 hour time

        mTimePicker.setTitle("Select Time")
        mTimePicker.show()
    }

    private fun onTimeSet(
        calendar: Calendar,
        timePicker: TimePicker?,
        selectedHour: Int,
        selectedMinute: Int
    ) {
        // Only hour and minute change and the date stays that of the clone, so picking 23:30 at
        // 00:10 yields 23:30 of the same day.
        calendar[Calendar.HOUR_OF_DAY] = selectedHour
        calendar[Calendar.MINUTE] = selectedMinute

        // Update wasAt of the selected location.
        selectedLocation?.wasAt = calendar.timeInMillis

        tvTime.text = SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)

        // Recomputes the delay against the new wasAt when a stoppage is selected.
        updateDelayText()
    }

    /**
     * Populate all the stations to the spinnerStation
     */
    private fun populateStations(data: List<StationInfo>?) {
        if (data == null) return

        // Keeps route order for the next-stoppage search, while the spinner shows names in
        // alphabetical order.
        val origin = ArrayList<StationInfo>()
        origin.addAll(data)

        // Sort the list of the station (ASC order).
        val sortedStationList = ArrayList<StationInfo>()
        sortedStationList.addAll(data.sortedWith(StationNameComparator()))

        val stationList = ArrayList<String>()

        sortedStationList.forEach {
            stationList.add((it.stationName))
        }

        // Spinner positions line up with sortedStationList, which StationSelectionListener uses to
        // map a position back to a station.
        val adapter = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, stationList)

        spinnerStation.adapter = adapter
        spinnerStation.onItemSelectedListener =
            StationSelectionListener(sortedStationList, this, origin)
    }

    /**
     * Used in sorting the list of stations.
     */
    class StationNameComparator : Comparator<StationInfo> {
        override fun compare(o1: StationInfo, o2: StationInfo): Int {
            // Uses natural String ordering, which is case-sensitive, so names starting in
            // uppercase sort before those starting in lowercase.
            return compareValues(o1.stationName, o2.stationName)
        }
    }

    /**
     * Occurs when the any station from the list of stations get selected.
     */
    class StationSelectionListener(
        private var sortedStationList: ArrayList<StationInfo>,
        private var activity: AddLocationStatusActivity,
        private var stationList: ArrayList<StationInfo>
    ) : AdapterView.OnItemSelectedListener {
        /**
         * Resolves the picked station and decides whether it is a timetable stoppage. It then
         * refreshes the delay views and fills the station fields of selectedLocation.
         */
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Get selected station
            val stationInfo = sortedStationList[position]

            // Assign the result to the variable "selectedStoppage".

            // Inspect the stoppage of the selected station - whether it's null or not; the delay views are shown or hidden accordingly.
            activity.stoppageMap[stationInfo.stationId]?.let { stoppage ->

                AppUtils.logDebug(TAG, "Stoppage Info: $stoppage")
                AppUtils.logDebug(
                    TAG,
                    "Stoppage Info weight: ${activity.selectedStoppage.weight}, Map Size: ${activity.stoppageMap.size}"
                )

                activity.selectedStoppage = stoppage
                activity.isFirstStoppage = false

                // Weight 1 marks the first stoppage. A weight equal to the map size marks the last
                // one, for example the 12th of 12 stoppages, and its departAt is set to its
                // arriveAt on the object held in stoppageMap.
                if (activity.selectedStoppage.weight == 1) {
                    activity.isFirstStoppage = true
                } else if (activity.selectedStoppage.weight == activity.stoppageMap.size) {
                    activity.selectedStoppage.departAt = activity.selectedStoppage.arriveAt
                }

                AppUtils.logDebug(TAG, "Stoppage Info After : $stoppage")

                activity.isStoppageSelected = true

                // Show the delay text and hide the TextInputLayout.
                activity.tvDelay.visibility = View.VISIBLE
                activity.tilStoppage.visibility = View.INVISIBLE
            } ?: kotlin.run { // when there is no stoppage
                activity.isStoppageSelected = false

                // Hide the delay text and show the TextInputLayout.
                activity.tvDelay.visibility = View.INVISIBLE
                activity.tilStoppage.visibility = View.VISIBLE

                // On submit, fillLocationFromForm overwrites this with the value of etDelay, or
                // with the default when that field is empty.
                activity.selectedLocation?.delay = activity.defaultDelay
            }

            // Find the delay and update the views.
            activity.updateDelayText()

            // Stays a default TrainStoppageInfo when no later station in route order is a
            // stoppage.
            var nextStoppage = TrainStoppageInfo()

            // Get the next stoppage from the list of stoppages if available.
            for (i in stationList.indexOf(stationInfo) + 1 until stationList.size) {
                val stoppage = activity.stoppageMap[stationList[i].stationId]
                if (stoppage != null) {
                    nextStoppage = stoppage
                    break
                }
            }

            activity.selectedLocation?.let {
                it.lastLocation = stationInfo.stationName
                it.lastLocationStationId = stationInfo.stationId

                // A lat or lon that does not parse as a Double leaves the earlier coordinate in
                // place instead of aborting the selection.
                try {
                    it.lat = stationInfo.lat.toDouble()
                    it.lon = stationInfo.lon.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                it.stationWeight = stationInfo.weight

                // Sets the default status type; saveLocationStatus sets the final type from the
                // radio group.
                it.locationStatusType = 202
                it.nextStoppage = nextStoppage.stationName
                it.nextStopStationId = nextStoppage.stationId
            }
        }

        /**
         * Nothing is reset, so selectedLocation keeps the station fields of the last selection.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Retrieve and populate the train information to [spinnerTrain]
     */
    private fun populateTrains(data: List<TrainInfo>?) {
        if (data == null) return

        val items = ArrayList<Item<*>>()

        data.forEach {
            // Each Item carries the TrainInfo itself, which onTrainSelected casts back.
            items.add(Item(it, "${it.trainNo} - ${it.trainName}"))
        }

        spinnerTrain.setItems(items.toTypedArray())
        spinnerTrain.setTitle("Select A Train")
        spinnerTrain.setOnItemClickListener { position, item -> onTrainSelected(position, item) }
    }

    /**
     * @see populateTrains
     */
    private fun onTrainSelected(position: Int, item: Item<*>) {
        // The radio group returns to rbWasAt for every new train.
        rgStatus.check(R.id.rbWasAt)

        (item.value as TrainInfo).let {

            tvTrainRoute.text = String.format("${it.srcStation} - ${it.destStation}")

            // Passes the train and route ids to stationViewModel, whose stops and routeStations
            // LiveData feed onStationMapLoaded and onStationsLoaded.
            stationViewModel.setTrainId(it.trainId)
            stationViewModel.setRouteId(it.routeId)

            // Initialize the selected location
            selectedLocation = LocationStatus().apply {
                trainId = it.trainId
                trainNo = it.trainNo
                trainName = it.trainName
                trainType = it.trainType

                departedFrom = it.srcStation
            }
        }

        // Runs after selectedLocation exists, so initCalendar can set its wasAt to now.
        bindTimePicker()
    }

    private fun setupSubmitButton(btnSubmit: ProgressButton, title: String) {
        btnSubmit.apply {
            // The height is an integer resource in dp, converted to pixels.
            setButtonHeight(AppUtils.dpToPx(resources.getInteger(R.integer.default_textinputedittext_size).toFloat(), resources))
            setAnimationDuration(500)
            setButtonBackgroundColorCompleted(R.color.colorAccent)
            setButtonBackgroundColorNormal(R.color.default_btn_normal)
            setButtonText(title)
            setButtonTextSize(20)
            setButtonTextColor(Color.WHITE)
            setProgressColor(android.R.color.white)
            setAnimationEnabled(true)
        }
    }

    /**
     * Handles the one-time read of locationStatus/<trainNo>. The stored status is validated
     * against the form and, if accepted, overwritten.
     */
    private val locationListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            AppUtils.logMessage(TAG, "Location updating Error : ${error.message} \nCode : ${error.code}", Log.VERBOSE)
            Log.d("AddLocationStatus", "[Firebase] Error while getting location status.")
            // A cancelled read only releases the button and shows no message.
            btnSubmit.stopProgress()
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {

            try {
                AppUtils.logMessage(TAG, "Location updating", Log.VERBOSE)

                // Null when the train has no stored status yet. A record that cannot be mapped
                // throws and lands in the catch below.
                val currentLocation = dataSnapshot.getValue(LocationStatus::class.java)

                if (validateLocation(currentLocation)) {
                    AppUtils.logMessage(TAG, "Current location -> $currentLocation", Log.VERBOSE)
                    saveLocationStatus(currentLocation)
                } else {
                    AppUtils.logMessage(TAG, "Invalid Location Info", Log.VERBOSE)

                    Log.d("AddLocationStatus", "[Firebase] location not NULL but Invalid")

                    btnSubmit.stopProgress()
                }
            } catch (ignored: Exception) {
                Log.e("AddLocationStatus", "Error while parse Location Update")
                btnSubmit.stopProgress()
            }
        }
    }

    /**
     * Accepts when there is no selectedLocation, no stored status or an admin user, and rejects
     * while the delay result is a Failure. With fewer than 10 stored reports, the new wasAt must
     * be later than the stored one. A station with lower weight is also rejected if the gap is
     * under 10 hours. Example: stored 10:00 at weight 5; new 12:00 at weight 3 is rejected (2 h
     * gap), new 12:00 at weight 7 passes, and new 09:50 is rejected. At 10 or more reports no time
     * check applies.
     */
    private fun validateLocation(currentLocation: LocationStatus?): Boolean {

        selectedLocation?.let { selectedLocation ->
            if (result is Result.Failure) {

                SnackBarUtils.instance.showSnackbar(
                    cardContainerLocationStatus,
                    (result as Result.Failure).data.error, Color.YELLOW
                )
                return false
            }

            // A train with no stored status accepts the report without any time or weight check.
            if (currentLocation == null) return true

            if (isAdmin) return true

            if (currentLocation.reportCount < 10) {
                if (selectedLocation.wasAt > currentLocation.wasAt) {
                    val maxAllowedDelayMills = 10 * DateUtils.HOUR_IN_MILLIS

                    // Train This happens when train is running ahead of it's scheduled time
                    if (selectedLocation.stationWeight < currentLocation.stationWeight) {
                        if (selectedLocation.wasAt - currentLocation.wasAt < maxAllowedDelayMills) {
                            SnackBarUtils.instance.showSnackbar(
                                cardContainerLocationStatus,
                                "Train already left.", Color.YELLOW
                            )

                            AppUtils.logDebug(
                                TAG,
                                "Current weight ${selectedLocation.stationWeight}, previous weight ${
                                    currentLocation.stationWeight
                                }"
                            )

                            return false
                        }
                    }
                } else {
                    SnackBarUtils.instance.showSnackbar(cardContainerLocationStatus, "Train already left.", Color.YELLOW)
                    return false
                }
            }
        }

        return true
    }

    /**
     * Initiate firebase locationQuery to fetch data from live locationQuery table
     */
    private fun attachLocationListener() {
        // Fill the LocationStatus object from the form.
        fillLocationFromForm()

        // fillLocationFromForm ran first, so the stored record is compared with the finished form
        // values.
        if (selectedLocation != null) {
            // Remove previously added locationQuery if any
            locationQuery?.removeEventListener(locationListener)

            // Retrieve new locationQuery to be queried
            locationQuery = firebaseDatabase.getReference("locationStatus")
                .child(selectedLocation!!.trainNo.toString())

            // Read the current status once, so the app's own write doesn't validate again.
            locationQuery?.addListenerForSingleValueEvent(locationListener)
        } else {
            btnSubmit.stopProgress()

            SnackBarUtils.instance.showSnackbar(
                cardContainerLocationStatus,
                "Invalid Data / Try different train", Color.YELLOW
            )
        }
    }

    /**
     * Runs StatusUploadCountUploadWorker once the device is connected, passing the uid, which is
     * null when signed out.
     */
    private fun enqueueUpload() {
        val rateLimitJob =
            OneTimeWorkRequestBuilder<StatusUploadCountUploadWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(
                    workDataOf(
                        "USER_ID" to authManager.currentUser?.uid,
                    )
                )
                .build()

        // The unique name with APPEND_OR_REPLACE chains each request after any pending one of the
        // same name. It starts a new chain when the previous one failed or was cancelled.
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                "uploadStatus",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                rateLimitJob
            )
    }

    /**
     * Merges departure data from the stored status and sets the status type from the radio group.
     * It then writes selectedLocation over the train's node.
     */
    private fun saveLocationStatus(location: LocationStatus?) {

        selectedLocation?.let {

            if (location != null) {
                // Example: a wasAt of 12:00 and a stored departedAt of 08:00 the same day differ
                // by 4 h, so 08:00 is kept. A stored departedAt from 30 h earlier gives 0.
                if (!isFirstStoppage) {
                    // The previous departure is kept only when it is less than a day (24 hrs) old, else departedAt = 0.
                    it.departedAt =
                        if (it.wasAt - location.departedAt < DateUtils.DAY_IN_MILLIS) location.departedAt else 0
                }
            }

            // Status type from the checked RadioButton.
            when (rgStatus.checkedRadioButtonId) {

                R.id.rbArrivedAt -> {
                    it.locationStatusType = 203
                }

                R.id.rbLeftAt -> {
                    it.locationStatusType = 204
                }

                else -> {
                    // rbWasAt, or no checked button, keeps the same type the station listener set.
                    it.locationStatusType = 202
                }
            }

        }

        selectedLocation?.let {
            AppUtils.logDebug(TAG, "Uploading location -> $it")
            // onUploadComplete handles the write's outcome and releases the button.
            locationQuery?.setValue(it)
                ?.addOnCompleteListener { task -> onUploadComplete(task) }
        }
    }

    private fun onUploadComplete(task: Task<Void>) {
        if (task.isSuccessful) {

            AppUtils.logMessage(TAG, "Add/Update Location Info is success", Log.DEBUG)

            SnackBarUtils.instance.showSnackbar(
                cardContainerLocationStatus,
                "Location status updated successfully",
                ContextCompat.getColor(this, android.R.color.white)
            )

            // Once cleared, a further submit shows the invalid data message until a train is
            // chosen again, and onStart resets the time.
            selectedLocation = null

            // Enqueue Upload Worker
            enqueueUpload()

            // Complete progressbutton once the upload is completed
            btnSubmit.completeProgress()
        } else {
            AppUtils.logMessage(TAG, "Add/Update Location Info is FAILED", Log.VERBOSE)
            Log.d("AddLocationStatus", "[Firebase] Error while add/update location status.")
            // A failed write shows no message; only the button is released.
            btnSubmit.stopProgress()
        }
    }

    /**
     * Runs only when a stoppage is selected. It computes the delay from the calendar field, the
     * stoppage's arriveAt and departAt, and wasAt, and keeps the outcome in result for
     * validateLocation. Both Success and Failure carry a delay string, and a Failure also shows
     * its error. Without a chosen train, the label shows the default delay.
     */
    private fun updateDelayText() {

        selectedLocation?.let { location ->

            AppUtils.logDebug(TAG, "Location Info : ${location}")

            if (isStoppageSelected) {
                result = TimeUtils.instance.computeDelay(
                    calendar,
                    selectedStoppage.arriveAt,
                    selectedStoppage.departAt,
                    location.wasAt
                )

                AppUtils.logDebug(TAG, "Result: ${result}")

                if (result is Result.Success) {
                    location.delay = (result as Result.Success).data.data
                } else if (result is Result.Failure) {
                    location.delay = (result as Result.Failure).data.data
                    SnackBarUtils.instance.showSnackbar(
                        cardContainerLocationStatus,
                        (result as Result.Failure).data.error, Color.YELLOW
                    )
                }

                tvDelay.text = location.delay
            }
        } ?: run {
            tvDelay.text = defaultDelay
        }

    }

    /**
     * The observers are tied to this activity's lifecycle, so callbacks arrive only while it is at
     * least started.
     */
    private fun observeViewModels() {
        trainViewModel.allTrains.observe(this) { onTrainsLoaded(it) }
        stationViewModel.stops.observe(this) { onStationMapLoaded(it) }
        stationViewModel.routeStations.observe(this) { onStationsLoaded(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields marked @Inject are filled before super.onCreate and before the view models are
        // built from viewModelFactory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_location_status)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Add Location Status"

        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white))

        trainViewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(SearchViewModel::class.java)

        stationViewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(TrainScheduleViewModel::class.java)

        observeViewModels()

        // Admins skip the time and weight checks in validateLocation and see the extra admin
        // input.
        isAdmin = LocationTrackerPrefs.companion.getBoolean(
            this,
            "Property_Is_Admin",
            false
        )

        if (isAdmin) {
            tilAdmin.visibility = View.VISIBLE
        }

        setupSubmitButton(btnSubmit, getString(R.string.label_submit))
    }

    override fun onStart() {
        super.onStart()

        // A picked time of the selected train is kept when the screen comes back.
        if (selectedLocation == null) bindTimePicker()

        btnSubmit.setProgressButtonClickListener {
            onSubmitClicked(it)
        }
    }

    override fun onStop() {
        super.onStop()

        // Detaches locationListener from the query last set by attachLocationListener; the query
        // is null if nothing was submitted yet.
        locationQuery?.removeEventListener(locationListener)
    }
}
