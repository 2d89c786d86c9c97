/*
 * Shows the live location status of one train, passed in as a TrainInfo intent extra, as a
 * single-row list, a map fragment and a collapsing header. onCreate injects dependencies, gets
 * three view models and starts observing them. onStart fills the header, rebuilds the list and
 * posts delayed handler messages: one starts following the train and one ends the wait for data.
 * Location updates and the timeout both end in bindLocationInfo, which rebuilds the row and may
 * enqueue one upload job. The fields locationInfo, timedOut, lastStoppage, gemsCount and
 * workEnqueued carry state between these callbacks.
 */
package com.alrilia.railojatri.views.activities

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.format.DateUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.appbar.AppBarLayout
import com.alrilia.railojatri.R
import com.alrilia.railojatri.auth.FirebaseAuthManager
import com.alrilia.railojatri.config.LocationStatus
import com.alrilia.railojatri.config.TrainStatus
import com.alrilia.railojatri.data.local.model.TrainInfo
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo
import com.alrilia.railojatri.adapter.TrainStatusAdapter
import com.alrilia.railojatri.dialog.DialogHelper
import com.alrilia.railojatri.map.LocationMapFragment
import com.alrilia.railojatri.utils.AppUtils
import com.alrilia.railojatri.viewmodel.GemsViewModel
import com.alrilia.railojatri.viewmodel.TrainInfoViewModel
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel
import com.alrilia.railojatri.views.customviews.AppTextView
import com.alrilia.railojatri.views.customviews.CircleTextView
import com.alrilia.railojatri.views.customviews.EmptyRecyclerView
import com.alrilia.railojatri.views.customviews.RotateLoading
import com.alrilia.railojatri.work.RequestCountUploadWorker
import dagger.android.AndroidInjection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Implements four listeners: app-bar collapse offsets drive the header fades, the adapter
 * callbacks open the details page or the report menu, and popup menu clicks handle the report
 * item.
 */
class TrainLocationStatusGemsActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, TrainStatusAdapter.TrainStatusListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Backing list shared by reference with the adapter; bindLocationInfo clears it on every call
     * and adds at most one row.
     */
    private val statusList = ArrayList<TrainStatus>()

    private lateinit var mTrainStatusAdapter: TrainStatusAdapter
    private lateinit var mGemsViewModel: GemsViewModel
    private lateinit var mFirebaseViewModel: TrainInfoViewModel
    private lateinit var mStationViewModel: TrainScheduleViewModel
    private lateinit var toolbarTitle: TextView

    private var toolbarTitleVisible: Boolean = false
    private var toolbarContainerVisible = true
    private var trainInfo: TrainInfo = TrainInfo()
    /**
     * Stays null until the first non-null location update; the timeout message only acts while it
     * is still null.
     */
    private var locationInfo: LocationStatus? = null
    /**
     * A stationId of 0 means the schedule has not loaded yet, and isReached is then always false.
     */
    private var lastStoppage: TrainStoppageInfo = TrainStoppageInfo()
    /**
     * Set once the timeout fires with no data; after that, location updates are ignored. It is
     * reset to false only when onStart finds a signed-in user.
     */
    private var timedOut: Boolean = false
    /**
     * Limits the upload work request to one per activity instance.
     */
    private var workEnqueued = false
    /**
     * Last count from the gems view model, 0 until observed; it is copied into the work input when
     * the job is enqueued.
     */
    private var gemsCount: Int = 0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authManager: FirebaseAuthManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so viewModelFactory and authManager are set before the view models
        // are created below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_location_status)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Train Tracking Status"
        // Must run before the fadeView call below, which reads the lateinit toolbarTitle.
        setupToolbarTitle()

        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(this)
        // A zero duration with fillAfter hides the title at once; it fades in later once the app
        // bar is at least 60% collapsed.
        fadeView(toolbarTitle, 0L, View.INVISIBLE)

        mGemsViewModel = ViewModelProvider(this, viewModelFactory).get(GemsViewModel::class.java)
        mFirebaseViewModel = ViewModelProvider(this, viewModelFactory).get(TrainInfoViewModel::class.java)
        mStationViewModel = ViewModelProvider(this, viewModelFactory).get(TrainScheduleViewModel::class.java)
        trainInfo = intent?.extras?.getParcelable<TrainInfo>("TRAIN_INFO_INTENT_EXTRA") ?: TrainInfo()
        workEnqueued = false

        observeViewModels()
        loadBannerAd()
    }

    override fun onStart() {
        super.onStart()
        findViewById<CircleTextView>(R.id.trainNumber).setText(trainInfo.trainNo.toString())
        findViewById<AppTextView>(R.id.trainName).text = trainInfo.trainName
        val srcStationView = findViewById<AppTextView>(R.id.srcStation)
        srcStationView.text = trainInfo.srcStation
        srcStationView.isSelected = true
        val destStationView = findViewById<AppTextView>(R.id.destStation)
        destStationView.text = trainInfo.destStation
        destStationView.isSelected = true
        setupRecyclerView()

        // Always restarts on the status page, child 0; child 1 is the details page.
        findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 0
        mStationViewModel.setTrainId(trainInfo.trainId)

        // With no network or no user, the timeout fires after 2 s, binds an empty list and leaves
        // the message set below in the empty view. With a user, following starts after 2 s and the
        // wait lasts 40 s.
        var timeOut = 2000L

        if (AppUtils.isNetworkAvailable(this)) {
            val firebaseUser = authManager.currentUser
            var authenticated = false

            if (firebaseUser != null) {
                authenticated = true
                timedOut = false
                uiHandler.sendEmptyMessageDelayed(UIHANDLER_MSG_WHAT_FOLLOW_TRAIN, 2000L)
                timeOut = 40000L
            }

            if (!authenticated) {
                AppUtils.logMessage("[Location Status Activity]", "User object is NULL", Log.VERBOSE)
                findViewById<AppTextView>(R.id.emptyText).text = getString(R.string.user_not_logged_in)
            }
        } else {
            findViewById<AppTextView>(R.id.emptyText).text = getString(R.string.error_no_internet_connection)
        }

        // Posted on every path; the location observer removes it when data arrives first.
        uiHandler.sendEmptyMessageDelayed(UIHANDLER_MSG_WHAT_LOCATION_TIMEOUT, timeOut)
    }

    override fun onStop() {
        super.onStop()
        // Pending messages are removed so the handler cannot act after stop; finish then means
        // every visit starts a new activity.
        uiHandler.removeMessages(UIHANDLER_MSG_WHAT_FOLLOW_TRAIN)
        uiHandler.removeMessages(UIHANDLER_MSG_WHAT_LOCATION_TIMEOUT)
        finish()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange.toFloat()
        // Fraction collapsed, from 0 (expanded) to 1. For example, an offset of -150 with a range
        // of 300 gives 0.5, which hides the container (at least 0.3) but does not yet show the
        // title (below 0.6).
        val progress = Math.abs(verticalOffset).toFloat() / range
        updateToolbarContainer(progress)
        updateToolbarTitle(progress)
    }

    override fun onReportStatusClicked(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.inflate(R.menu.menu_report_status)
        popupMenu.show()
    }

    /**
     * Returns true only for the report item. On "Yes", the report count is sent as the last
     * received value plus one, then the activity closes; with no location yet it only closes.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_report_status) {
            DialogHelper.INSTANCE.showTwoButtonDialog(this,
                    "Report Status",
                    SpannableString("Do you really want to report this location status?"),
                    "Yes",
                    {
                        val locationInfo = locationInfo
                        if (locationInfo != null) {
                            mFirebaseViewModel.updateReportCount(locationInfo.trainNo,
                                    locationInfo.reportCount + 1)
                        }
                        finish()
                    },
                    "No",
                    null, false, false, 0)
                    .show()
            return true
        }
        return false
    }

    /**
     * Runs on the main looper, so its branches can touch views and view models directly.
     */
    private val uiHandler = object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                UIHANDLER_MSG_WHAT_FOLLOW_TRAIN -> {
                    // Hands the train number to the view model whose getTrainInfo() LiveData is
                    // observed in observeViewModels.
                    mFirebaseViewModel.setTrainNo(trainInfo.trainNo)
                }

                UIHANDLER_MSG_WHAT_LOCATION_TIMEOUT -> {
                    // If data came first, this does nothing. Otherwise it shows the map with a
                    // null location, binds an empty list to stop the spinner, and blocks later
                    // updates.
                    if (locationInfo == null) {
                        showMapFragment()
                        bindLocationInfo()
                        timedOut = true
                    }
                }
            }
        }
    }

    /**
     * Rebuilds statusList from locationInfo. The row is added only if the update is at most 10
     * hours old and its status type is 200–299. The spinner is always stopped and the recycler
     * shown, so an empty list falls back to the empty view.
     */
    private fun bindLocationInfo() {
        val calendar = Calendar.getInstance()
        var formattedTime: String
        statusList.clear()

        val locationInfo = locationInfo

        if (locationInfo != null) {
            val status = TrainStatus()
            status.trainNo = locationInfo.trainNo
            status.trainName = locationInfo.trainName
            status.departedFrom = locationInfo.departedFrom

            // A departure time of 0 or less leaves departedAt unset.
            if (locationInfo.departedAt > 0) {
                calendar.timeInMillis = locationInfo.departedAt
                // 12-hour format in the device's time zone, for example 14:05 becomes "02:05 PM".
                formattedTime = SimpleDateFormat("hh:mm aa", Locale.US).format(calendar.time)
                status.departedAt = formattedTime
            }

            status.lastStation = locationInfo.lastLocation
            calendar.timeInMillis = locationInfo.wasAt
            formattedTime = SimpleDateFormat("hh:mm aa", Locale.US).format(calendar.time)
            status.wasAt = formattedTime
            status.statusType = locationInfo.locationStatusType
            status.delay = locationInfo.delay + " delay"
            status.specialMessage = locationInfo.specialMessage
            status.reportCount = locationInfo.reportCount
            status.nextStation = locationInfo.nextStoppage
            // Marks the train as arrived when its last reported station matches the schedule's
            // final stop.
            status.isReached = (lastStoppage.stationId != 0 &&
                              locationInfo.lastLocationStationId == lastStoppage.stationId)

            calendar.timeInMillis = locationInfo.updatedAt
            formattedTime = SimpleDateFormat("hh:mm aa", Locale.US).format(calendar.time)
            status.updatedAt = formattedTime

            formattedTime = String.format("%s %s %s",
                    trainInfo.srcStation,
                    getString(R.string.to_indicator),
                    trainInfo.destStation)

            status.trainRoute = formattedTime
            // The calendar now holds updatedAt, so this is the update's age in milliseconds. An
            // update 3 h old gives a negative compareTo (fresh); exactly 10 h gives 0, which still
            // counts as fresh.
            val previousUpdateTimeMillis = Calendar.getInstance().timeInMillis - calendar.timeInMillis
            val timeDifference = previousUpdateTimeMillis.compareTo(10 * DateUtils.HOUR_IN_MILLIS)

            if (timeDifference <= 0) {
                // "until" excludes 300, so the accepted codes are 200 to 299.
                if (locationInfo.locationStatusType in 200 until 300) {
                    statusList.add(status)

                    if (!workEnqueued) {
                        workEnqueued = true
                        // The user id is null when signed out; gemsCount is whatever the gems
                        // observer last set.
                        val workData = workDataOf("USER_ID" to authManager.currentUser?.uid,
                                "GEMS_COUNT" to gemsCount,
                                "DEVICE_ID" to AppUtils.getAndroidId(contentResolver))
                        val workRequest = OneTimeWorkRequestBuilder<RequestCountUploadWorker>().apply {
                            val workConstraints = Constraints.Builder().apply {
                                setRequiredNetworkType(NetworkType.CONNECTED)
                            }
                            setConstraints(workConstraints.build())
                        }.setInputData(workData)
                        // WorkManager holds the job until a network connection is available, and
                        // it outlives this activity.
                        WorkManager.getInstance(this).enqueue(workRequest.build())
                    }
                } else {
                    AppUtils.logDebug("[Location Status Activity]", "Last update time is more than 10 hours")
                }
            } else {
                AppUtils.logDebug("[Location Status Activity]", "Last update time is more than 10 hours")
            }
        }

        // Runs even when locationInfo is null, such as after the timeout.
        findViewById<RotateLoading>(R.id.rotateLoading).apply {
            stopLoading()
            visibility = View.GONE
        }
        findViewById<EmptyRecyclerView>(R.id.statusRecycler).visibility = View.VISIBLE
        mTrainStatusAdapter.notifyDataSetChanged()
    }

    /**
     * Called on every onStart and creates a new adapter over the same statusList. The empty view
     * is emptyText, so messages set in onStart appear while the list is empty. The spinner started
     * here is stopped only by bindLocationInfo.
     */
    private fun setupRecyclerView() {
        mTrainStatusAdapter = TrainStatusAdapter(statusList).apply {
            setActivity(this@TrainLocationStatusGemsActivity)
            setListener(this@TrainLocationStatusGemsActivity)
        }

        findViewById<EmptyRecyclerView>(R.id.statusRecycler).apply {
            layoutManager = LinearLayoutManager(this@TrainLocationStatusGemsActivity)
            setHasFixedSize(true)
            adapter = mTrainStatusAdapter
            setEmptyView(this@TrainLocationStatusGemsActivity.findViewById<AppTextView>(R.id.emptyText))
        }
        findViewById<RotateLoading>(R.id.rotateLoading).startLoading()
    }

    private fun showMapFragment() {
        val locationFragment = LocationMapFragment.newInstance(trainInfo, locationInfo)
        // replace keeps a single map fragment in the container across repeated updates;
        // locationInfo may be null here after the timeout.
        supportFragmentManager.beginTransaction().replace(R.id.containerMap, locationFragment).commit()
    }

    private fun showNextPage() {
        val viewFlipper = findViewById<ViewFlipper>(R.id.viewFlipper)
        viewFlipper.setInAnimation(this, R.anim.slide_in_right)
        viewFlipper.setOutAnimation(this, R.anim.slide_out_left)
        viewFlipper.showNext()
    }

    private fun showPreviousPage() {
        val viewFlipper = findViewById<ViewFlipper>(R.id.viewFlipper)
        viewFlipper.setInAnimation(this, R.anim.slide_in_left)
        viewFlipper.setOutAnimation(this, R.anim.slide_out_right)
        viewFlipper.showPrevious()
    }

    /**
     * The flag only picks the direction of the fade. fillAfter keeps the final alpha, and the
     * view's visibility property is never changed.
     */
    private fun fadeView(view: View, duration: Long, flag: Int) {
        val alpha = if (flag == View.VISIBLE) {
            AlphaAnimation(0f, 1f)
        } else {
            AlphaAnimation(1f, 0f)
        }

        alpha.duration = duration
        alpha.fillAfter = true
        view.startAnimation(alpha)
    }

    private fun updateToolbarTitle(progress: Float) {
        // The visibility flag keeps the animation from restarting on every offset callback while
        // staying on one side of the threshold.
        if (progress >= 0.6) {
            if (!toolbarTitleVisible) {
                fadeView(toolbarTitle, 200L, View.VISIBLE)
                toolbarTitleVisible = true
            }
        } else {
            if (toolbarTitleVisible) {
                fadeView(toolbarTitle, 200L, View.INVISIBLE)
                toolbarTitleVisible = false
            }
        }
    }

    private fun updateToolbarContainer(progress: Float) {
        // The container hides at 0.3, before the title shows at 0.6, so at a progress of 0.45
        // neither is visible.
        if (progress >= 0.3) {
            if (toolbarContainerVisible) {
                fadeView(findViewById(R.id.toolbarContainer), 200L, View.INVISIBLE)
                toolbarContainerVisible = false
            }
        } else {
            if (!toolbarContainerVisible) {
                fadeView(findViewById(R.id.toolbarContainer), 200L, View.VISIBLE)
                toolbarContainerVisible = true
            }
        }
    }

    override fun onTrainDetailsClicked() {
        // Collapses the header and slides to the details page; onBackPressed reverses both steps.
        findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false)
        showNextPage()
    }

    override fun onBackPressed() {
        val viewFlipper = findViewById<ViewFlipper>(R.id.viewFlipper)

        // On the details page, back returns to the status page instead of leaving the activity.
        if (viewFlipper.displayedChild == 1) {
            findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true)
            showPreviousPage()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The ad view is made visible only once an ad loads; load failures and any exception here are
     * only logged.
     */
    private fun loadBannerAd() {
        try {
            findViewById<AdView>(R.id.adView).apply {
                setAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("[BANNER_AD]", "Banner ads load failed. Cause -> ${adError.message}, with error code : ${adError.code}")
                    }

                    override fun onAdLoaded() {
                        Log.d("[BANNER_AD]", "Ad Loaded")
                        this@TrainLocationStatusGemsActivity.findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
                    }
                })
                loadAd(AdRequest.Builder().build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the first TextView child of the toolbar and applies the asset font to it. The title
     * must already be set so the toolbar has that child; otherwise toolbarTitle stays unassigned.
     */
    private fun setupToolbarTitle() {
        val childCount = findViewById<Toolbar>(R.id.toolbar).childCount

        for (i in 0 until childCount) {
            if (findViewById<Toolbar>(R.id.toolbar).getChildAt(i) is TextView) {
                toolbarTitle = findViewById<Toolbar>(R.id.toolbar).getChildAt(i) as TextView
                toolbarTitle.typeface = Typeface.createFromAsset(this.assets, "fonts/Futura_LT_Book.ttf")
                break
            }
        }
    }

    /**
     * Registers all three observers, tied to this activity's lifecycle. Location data is ignored
     * once timedOut is set, and a failure while binding it is logged, not rethrown. Stops loaded
     * after a location update only affect isReached on the next bind.
     */
    private fun observeViewModels() {
        mGemsViewModel.gems.observe(this, Observer { gemsBank ->
            if (gemsBank == null) {
                AppUtils.logMessage("Billing", "Gems is NULL and Count is 0", Log.VERBOSE)
            } else {
                AppUtils.logDebug("Billing", "Gems Count ${gemsBank.count}")
                gemsCount = gemsBank.count
            }
        })

        mFirebaseViewModel.getTrainInfo().observe(this, Observer {
            if (!timedOut) {
                if (it == null) {
                    AppUtils.logMessage("[Location Status Activity]", "[Firebase] Location info is NULL", Log.VERBOSE)
                } else {
                    try {
                        AppUtils.logDebug("[Location Status Activity]", it.toString())
                        locationInfo = it
                        showMapFragment()
                        bindLocationInfo()
                        // Data came before the timeout, so the timeout message is cancelled and
                        // cannot bind an empty list afterwards.
                        uiHandler.removeMessages(UIHANDLER_MSG_WHAT_LOCATION_TIMEOUT)
                    } catch (e: Exception) {
                        AppUtils.logMessage("[Location Status Activity]", "[Firebase] Location info exception happened while parsing data. Exception : ${e.message}", Log.VERBOSE)
                    }
                }
            } else {
                Log.d("[Location Status]", "TimeOut for getting location update")
            }
        })

        mStationViewModel.getStops().observe(this, Observer { data ->
            AppUtils.logDebug("[Location Status Activity]", "Stoppage Info list size -> ${data.size}")

            if (!data.isNullOrEmpty()) {
                // The first stop's departure and the last stop's arrival fill the header; the last
                // stop is kept for the isReached check.
                findViewById<AppTextView>(R.id.firstStopText).text = data[0].departAt
                findViewById<AppTextView>(R.id.lastStopText).text = data[data.size - 1].arriveAt
                lastStoppage = data[data.size - 1]
            } else {
                AppUtils.logDebug("[Location Status Activity]", "[Local] Stoppage info is NULL or Empty")
            }
        })
    }

    /**
     * Message codes used by uiHandler, for sending, removing and dispatching.
     */
    companion object {
        private const val UIHANDLER_MSG_WHAT_FOLLOW_TRAIN = 1
        private const val UIHANDLER_MSG_WHAT_LOCATION_TIMEOUT = 2
    }
}
