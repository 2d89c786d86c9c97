/*
 * Shows one train's timetable. onCreate wires the injected view model, the collapsing app bar
 * listener and the train passed in the intent. onStart fills the header views and then subscribes
 * to the view model's stop list, giving it the train id. As the app bar scrolls, two flags drive
 * two separate fades: the header container fades out past 30% collapse, and the toolbar title
 * fades in past 60%. Each fade runs once per threshold crossing. The stop list fills the first and
 * last times and rebuilds the dot tile widget.
 */
package com.alrilia.railojatri.views.activities

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.alrilia.railojatri.R
import com.alrilia.railojatri.data.local.model.TrainInfo
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel

import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_train_schedule.*

class TrainScheduleActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener {

    // These flags remember the last faded state, so the update methods start an animation only
    // when a threshold is crossed, not on every offset callback.
    private var toolbarVisible = true  // Track visibility of the main toolbar container
    private var titleVisible = false   // Track visibility of the toolbar title
    // Starts as an empty TrainInfo, so onStart can read it even before or without intent data.
    private var trainInfo = TrainInfo()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mStationViewModel: TrainScheduleViewModel
    private lateinit var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_schedule)

        mStationViewModel = ViewModelProvider(this, viewModelFactory)[TrainScheduleViewModel::class.java]

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupTitleTypeface()
        appBarLayout.addOnOffsetChangedListener(this)

        // A zero-length fade with fillAfter hides the title at once, which matches titleVisible
        // starting as false.
        animateFade(toolbarTitle, 0, View.INVISIBLE)

        // A missing extras bundle or a missing key both fall back to an empty TrainInfo.
        trainInfo = intent?.extras?.getParcelable<TrainInfo>("TRAIN_INFO_INTENT_EXTRA") ?: TrainInfo()
    }

    override fun onStart() {
        super.onStart()
        trainNoView.text = "${trainInfo.trainNo}"
        title = trainInfo.trainName
        trainNameView.text = trainInfo.trainName
        srcStationView.text = trainInfo.srcStation
        destStationView.text = trainInfo.destStation
        offDayView.text = String.format("Off Day: %s", trainInfo.offDayName)

        // Start observing the stoppages after a short delay
        Handler().postDelayed({ observeStations() }, 20)
    }

    /**
     * Set a custom Typeface to the toolbar title.
     */
    private fun setupTitleTypeface() {
        // The first TextView child found is taken as the title view, and the loop stops there.
        for (i in 0 until toolbar.childCount) {
            if (toolbar.getChildAt(i) is TextView) {
                toolbarTitle = toolbar.getChildAt(i) as TextView
                toolbarTitle.typeface =
                        Typeface.createFromAsset(assets, "fonts/Futura_LT_Book.ttf")
                break
            }
        }
    }

    /**
     * Called when the AppBarLayout offset changes. This method will adjust the visibility
     * of the main toolbar container and title.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange
        // This is the fraction of collapse, from 0 to 1. For example, a range of 400 and an offset
        // of -150 give 0.375: the container fades out and the title stays hidden.
        val percentage = Math.abs(verticalOffset).toFloat() / scrollRange

        updateToolbarVisibility(percentage)
        updateTitleVisibility(percentage)
    }

    /**
     * Show or hide the main toolbar container depending on the scroll percentage.
     */
    private fun updateToolbarVisibility(percentage: Float) {
        // The container fades out at 30% or more and back in below 30%. The flag prevents repeated
        // animations while scrolling stays on one side.
        if (percentage >= 0.3f) {
            // Hide the toolbarContainer when 30% is scrolled
            if (toolbarVisible) {
                animateFade(toolbarContainer, 200, View.INVISIBLE)
                toolbarVisible = false
            }
        } else if (!toolbarVisible) {
            // Show the toolbarContainer when it's below 30% scrolled
            animateFade(toolbarContainer, 200, View.VISIBLE)
            toolbarVisible = true
        }
    }

    /**
     * Show or hide the toolbar title depending on the scroll percentage.
     */
    private fun updateTitleVisibility(percentage: Float) {
        // The title uses a later threshold than the container, so between 30% and 60% both are
        // hidden.
        if (percentage >= 0.6f) {
            // Show the toolbar title when 60% is scrolled
            if (!titleVisible) {
                animateFade(toolbarTitle, 200, View.VISIBLE)
                titleVisible = true
            }
        } else if (titleVisible) {
            // Hide the toolbar title when it's below 60% scrolled
            animateFade(toolbarTitle, 200, View.INVISIBLE)
            titleVisible = false
        }
    }

    /**
     * Observe the stations data from the ViewModel and update the UI accordingly.
     */
    private fun observeStations() {
        // The observer follows this activity's lifecycle, so updates reach onStationsChanged only
        // while it is started.
        mStationViewModel.stops.observe(this) { onStationsChanged(it) }
        mStationViewModel.setTrainId(trainInfo.trainId)
    }

    private fun onStationsChanged(stations: List<TrainStoppageInfo>?) {
        // A null or empty list leaves the previous header times and tiles unchanged.
        if (!stations.isNullOrEmpty()) {
            // The first stop's departure and the last stop's arrival frame the journey.
            firstStopView.text = stations[0].departAt
            lastStopView.text = stations[stations.size - 1].arriveAt

            // The widget is cleared, refilled and then rebuilt, so old tiles do not remain.
            dotTileWidget.clearItems()
            dotTileWidget.setItems(stations, true)
            dotTileWidget.rebuildViews()
        }
    }

    /**
     * Animate the fade in/out effect for the given view.
     */
    private fun animateFade(view: View, duration: Long, visibility: Int) {
        // Only alpha is animated; the view's visibility property is never changed. fillAfter keeps
        // the final alpha so the view stays faded.
        val animation = if (visibility == View.VISIBLE) {
            AlphaAnimation(0.0f, 1.0f)
        } else {
            AlphaAnimation(1.0f, 0.0f)
        }

        animation.duration = duration
        animation.fillAfter = true
        view.startAnimation(animation)
    }
}
