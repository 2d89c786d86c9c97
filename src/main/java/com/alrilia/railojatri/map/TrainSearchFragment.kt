/*
 * Lists trains in a RecyclerView and filters them as the user types into the search box. Each
 * train list from the view model fills both the adapter's full and filtered lists. Text changes
 * reach onSearchTextChanged through SearchTextWatcher, tagged as TRAIN_NAME_NO, and run the
 * adapter's filter. Row selections go to the host activity only when it implements
 * TrainRecordListener.
 */
package com.alrilia.railojatri.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrilia.railojatri.R
import com.alrilia.railojatri.callbacks.TrainRecordListener
import com.alrilia.railojatri.search.SearchTextWatcher
import com.alrilia.railojatri.search.SearchType
import com.alrilia.railojatri.adapter.TrainListAdapter
import com.alrilia.railojatri.viewmodel.SearchViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TrainSearchFragment : Fragment(), SearchTextWatcher.SearchListener {
    private lateinit var trainViewModel: SearchViewModel
    private lateinit var trainListAdapter: TrainListAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the view model lookup below needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        trainViewModel = ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_search_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val editText = requireView().findViewById<AppCompatEditText>(R.id.searchInput)
        // The watcher reports changes tagged TRAIN_NAME_NO, the only search type handled in
        // onSearchTextChanged.
        editText.addTextChangedListener(SearchTextWatcher(this, SearchType.TRAIN_NAME_NO))
        val mLayoutManager = LinearLayoutManager(context)
        val trainListView = requireView().findViewById<RecyclerView>(R.id.searchList)
        trainListView.layoutManager = mLayoutManager
        trainListView.setHasFixedSize(true)
        trainListView.addItemDecoration(
            DividerItemDecoration(context, mLayoutManager.orientation)
        )
        trainListAdapter = TrainListAdapter()
        // A host activity that does not implement TrainRecordListener yields a null listener here.
        trainListAdapter.setListener(
            activity as? TrainRecordListener
        )
        trainListView.adapter = trainListAdapter
        // Each non-null emission resets both lists to the full set, so every train shows until the
        // search text changes again; a null emission leaves the current lists untouched.
        trainViewModel.allTrains.observe(
            viewLifecycleOwner, Observer { trainList ->
                if (trainList == null) {
                    return@Observer
                }
                trainListAdapter.trains.clear()
                trainListAdapter.trains.addAll(trainList)
                trainListAdapter.filteredTrains.clear()
                trainListAdapter.filteredTrains.addAll(trainList)
                trainListAdapter.notifyDataSetChanged()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSearchTextChanged(sequence: CharSequence?, searchType: SearchType) {
        // Any other search type is ignored, and the list stays as it is.
        if (searchType == SearchType.TRAIN_NAME_NO) {
            trainListAdapter.filter.filter(sequence)
            trainListAdapter.notifyDataSetChanged()
        }
    }
}
