/*
 * Shows a list of trains that match two station text fields and keeps that list in step with a
 * SearchViewModel. Each edit of either field stores that field's text and calls search with both
 * current values. The view model's LiveData then pushes the results back into the adapter. A
 * boolean argument set by newInstance decides whether the connecting-trains stream or the
 * direct-trains stream is observed, and only one of them is observed for each view. onCreate must
 * run first, so the view model exists before onViewCreated subscribes to it and runs the first
 * search.
 */
package com.alrilia.railojatri.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import com.alrilia.railojatri.R
import com.alrilia.railojatri.adapter.TrainListAdapter
import com.alrilia.railojatri.callbacks.TrainRecordListener
import com.alrilia.railojatri.data.local.model.TrainInfo
import com.alrilia.railojatri.search.SearchTextWatcher
import com.alrilia.railojatri.search.SearchType
import com.alrilia.railojatri.viewmodel.SearchViewModel

class StationSearchFragment : Fragment(), SearchTextWatcher.SearchListener {
    /**
     * Read from the arguments in onViewCreated; stays false when there are no arguments or the key
     * is absent.
     */
    private var isScheduleSearch = false
    private lateinit var trainListAdapter: TrainListAdapter
    /**
     * Last text of each field. Both start empty and live on the fragment rather than the view, so
     * they survive view recreation and feed the first search for a new view.
     */
    private var fromStation = ""
    private var toStation = ""
    private lateinit var trainViewModel: SearchViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun onScheduleListChanged(trainList: List<TrainInfo>?) {
        updateTrainList(trainList)
    }

    private fun onSearchListChanged(trainList: List<TrainInfo>?) {
        updateTrainList(trainList)
    }

    /**
     * A null emission is ignored and the list already shown stays. Otherwise the full list and the
     * filtered list are both replaced with the same contents, which drops any earlier filtering,
     * and the whole list is rebound.
     */
    private fun updateTrainList(trainList: List<TrainInfo>?) {
        if (trainList == null) return
        trainListAdapter.trains.clear()
        trainListAdapter.trains.addAll(trainList)
        trainListAdapter.filteredTrains.clear()
        trainListAdapter.filteredTrains.addAll(trainList)
        trainListAdapter.notifyDataSetChanged()
    }

    override fun onSearchTextChanged(
        charSequence: CharSequence?,
        searchType: SearchType
    ) {
        // Only the field that changed is updated, and the other keeps its last value. For example,
        // typing "Dha" in the from field while the to field holds "Ctg" calls search("Dha",
        // "Ctg"). Any other search type changes nothing but still triggers a search.
        when(searchType) {
            SearchType.FROM_STATION -> {
                fromStation = charSequence?.toString() ?: ""
            }
            SearchType.TO_STATION -> {
                toStation = charSequence?.toString() ?: ""
            }
            else -> {}
        }
        trainViewModel.search(fromStation, toStation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the lookup below, because viewModelFactory is an injected
        // field.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model outlives view recreation.
        trainViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_station_search, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey(Bundle_Schedule)) {
                isScheduleSearch = bundle.getBoolean(Bundle_Schedule)
            }
        }
        // Each watcher carries its field's SearchType, so onSearchTextChanged knows which station
        // to update.
        requireView().findViewById<AppCompatEditText>(R.id.etFromStation)
            .addTextChangedListener(SearchTextWatcher(this, SearchType.FROM_STATION))
        requireView().findViewById<AppCompatEditText>(R.id.etToStation)
            .addTextChangedListener(SearchTextWatcher(this, SearchType.TO_STATION))

        val linearLayoutManager = LinearLayoutManager(context)
        val trainRecyclerView = requireView().findViewById<RecyclerView>(R.id.rvTrainList)
        trainRecyclerView.layoutManager = linearLayoutManager
        trainRecyclerView.setHasFixedSize(true)
        trainRecyclerView.addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
        trainListAdapter = TrainListAdapter()
        // Null when the host activity does not implement TrainRecordListener.
        trainListAdapter.setListener(activity as? TrainRecordListener)
        trainRecyclerView.adapter = trainListAdapter

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again for each new view.
        if (isScheduleSearch) {
            trainViewModel.getConnectingTrains().observe(viewLifecycleOwner, { trainList -> onScheduleListChanged(trainList) })
        } else {
            trainViewModel.getDirectTrains().observe(viewLifecycleOwner, { trainList -> onSearchListChanged(trainList) })
        }
        // Initial search with the stored values, which are empty on first creation, so the list is
        // filled before any typing.
        trainViewModel.search(fromStation, toStation)
    }

    companion object {
        private const val Bundle_Schedule = "Bundle_Schedule"

        /**
         * Puts the flag into the arguments under the same key that onViewCreated reads back.
         */
        fun newInstance(isSchedule: Boolean): StationSearchFragment {
            val stationSearchFragment = StationSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean(Bundle_Schedule, isSchedule)
            stationSearchFragment.arguments = bundle
            return stationSearchFragment
        }
    }
}
