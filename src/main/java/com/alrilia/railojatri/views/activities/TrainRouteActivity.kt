/*
 * Shows a train's header details and two tabs, a route list and a route map, for the train passed
 * in the intent. It also fades the toolbar and its title as the app bar collapses. onCreate
 * injects dependencies, gets the view model and reads the TrainInfo extra. onStart fills the
 * header, builds the tabs and, after a short delay, starts observing the stops to show the first
 * departure and last arrival times. onOffsetChanged turns the scroll offset into a fraction and
 * passes it to the two visibility updaters, whose flags let each fade run only when a threshold is
 * crossed.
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
import com.alrilia.railojatri.adapter.TabPagerAdapter
import com.alrilia.railojatri.map.RouteListFragment
import com.alrilia.railojatri.map.RouteMapFragment
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_train_route.*
import javax.inject.Inject

class TrainRouteActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mStationViewModel: TrainScheduleViewModel
    private lateinit var toolbarTitle: TextView
    private var titleVisible = false
    private var toolbarVisible = true

    private fun setupToolbarTypeface() {
        // Stores the first TextView child of the toolbar in toolbarTitle; the fade code needs this
        // assigned before it touches the title.
        for (i in 0 until toolbar.childCount) {
            if (toolbar.getChildAt(i) is TextView) {
                toolbarTitle = toolbar.getChildAt(i) as TextView
                toolbarTitle.typeface =
                    Typeface.createFromAsset(assets, "fonts/Futura_LT_Book.ttf")
                break
            }
        }
    }

    private fun updateToolbarVisibility(offsetPercentage: Float) {
        // At 30% collapse or more the toolbar container fades out; the flag makes each fade start
        // only on a change, so repeated offset callbacks do not restart it.
        if (offsetPercentage >= 0.3f) {
            if (toolbarVisible) {
                fadeView(toolbarContainer, 200, View.INVISIBLE)
                toolbarVisible = false
            }
        } else {
            if (!toolbarVisible) {
                fadeView(toolbarContainer, 200, View.VISIBLE)
                toolbarVisible = true
            }
        }
    }

    private fun updateTitleVisibility(offsetPercentage: Float) {
        // The title fades in only at 60% collapse, so between 0.3 and 0.6 the container has faded
        // out and the title has not yet faded in.
        if (offsetPercentage >= 0.6f) {
            if (!titleVisible) {
                fadeView(toolbarTitle, 200, View.VISIBLE)
                titleVisible = true
            }
        } else {
            if (titleVisible) {
                fadeView(toolbarTitle, 200, View.INVISIBLE)
                titleVisible = false
            }
        }
    }

    private var trainInfo: TrainInfo = TrainInfo()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set when the view model
        // is created below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_route)
        mStationViewModel =
            ViewModelProvider(this, viewModelFactory).get(
                TrainScheduleViewModel::class.java
            )
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbarTypeface()
        appBarLayout.addOnOffsetChangedListener(this)
        // Hides the title at once so its look matches titleVisible starting as false; this relies
        // on setupToolbarTypeface having assigned toolbarTitle.
        fadeView(toolbarTitle, 0, View.INVISIBLE)
        setBundleInfo(intent?.extras)
    }

    private fun setBundleInfo(bundle: Bundle?) {
        // A missing bundle or extra falls back to a default TrainInfo.
        trainInfo =
            bundle?.getParcelable<TrainInfo>("TRAIN_INFO_INTENT_EXTRA") ?: TrainInfo()
    }

    override fun onStart() {
        super.onStart()
        tvTrainNo.setText(trainInfo.trainNo.toString())
        title = trainInfo.trainName
        tvTrainName.setText(trainInfo.trainName)
        tvSourceStation.setText(trainInfo.srcStation)
        tvDestStation.setText(trainInfo.destStation)
        setupViewPager()

        Handler().postDelayed({
            observeStations()
        }, 20)
    }

    private fun setupViewPager() {
        val tabPagerAdapter =
            TabPagerAdapter(
                supportFragmentManager
            )
        tabPagerAdapter.addFragment(
            RouteListFragment.Factory.newInstance(
                trainInfo.trainId,
                trainInfo.offDayName
            ), getString(R.string.label_route_list)
        )
        tabPagerAdapter.addFragment(
            RouteMapFragment.newInstance(
                trainInfo.trainId,
                trainInfo.routeId
            ), getString(R.string.label_route_map)
        )
        viewPager.adapter = tabPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun observeStations() {
        mStationViewModel.stops.observe(this, {
            // A null or empty stop list leaves the labels as they are; otherwise the first stop
            // gives the departure time and the last stop the arrival time.
            if (it != null && !it.isEmpty()) {
                tvFirstStation.text = it[0].departAt
                tvLastStation.text = it[it.size - 1].arriveAt
            }
        })
        mStationViewModel.setTrainId(trainInfo.trainId)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // The offset is zero or negative while collapsing, so its absolute value over the scroll
        // range goes from 0 when expanded to 1 when fully collapsed. For example, offset −120 with
        // range 300 gives 0.4, which hides the toolbar but does not yet show the title.
        val offsetPercentage = Math.abs(offset).toFloat() / totalScrollRange
        updateToolbarVisibility(offsetPercentage)
        updateTitleVisibility(offsetPercentage)
    }

    private fun fadeView(view: View, duration: Long, visibility: Int) {
        val alphaAnimation: AlphaAnimation = if (visibility == View.VISIBLE) {
            AlphaAnimation(0.0f, 1.0f)
        } else {
            AlphaAnimation(1.0f, 0.0f)
        }
        alphaAnimation.duration = duration
        // fillAfter keeps the final alpha after the animation ends; the view's visibility property
        // is never changed, only its animated alpha.
        alphaAnimation.fillAfter = true
        view.startAnimation(alphaAnimation)
    }
}
