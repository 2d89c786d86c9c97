/*
 * Turns a from/to station pair into two reactive train queries: direct trains and a connecting
 * route. search() sets a SearchItem on triggerSearch, and two switchMap transforms re-query
 * TrainRepository with it, dropping the LiveData from the previous query. allTrains is fetched
 * once at construction and does not depend on any search. directTrains and connectingTrains emit
 * nothing until search has been called at least once, because triggerSearch starts with no value.
 */
package com.alrilia.railojatri.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.repository.TrainRepository;

import java.util.List;
import java.util.Objects;

public final class SearchViewModel extends ViewModel {
    private final TrainRepository repository;
    private final LiveData<List<TrainInfo>> allTrains;

    public final LiveData<List<TrainInfo>> getAllTrains() {
        return this.allTrains;
    }

    /**
     * Holds the latest search request. Setting it re-runs both switchMap lambdas with the same
     * SearchItem.
     */
    private final MutableLiveData<SearchViewModel.SearchItem> triggerSearch;
    private final LiveData<List<TrainInfo>> directTrains;

    public final LiveData<List<TrainInfo>> getDirectTrains() {
        return this.directTrains;
    }

    /**
     * A null item or a null station becomes an empty string, so the repository never receives
     * null. For example, SearchItem("X", null) queries findTrainsBetween("X", "").
     */
    private static final LiveData<List<TrainInfo>> searchDirectTrains(SearchViewModel viewModel, SearchViewModel.SearchItem it) {
        String toStation = "";
        String fromStation;
        // The assignment inside the condition runs only when it is non-null, so fromStation is
        // read from the item only in that case.
        if (it == null || (fromStation = it.getFromStation()) == null) {
            fromStation = "";
        }
        if (it != null) {
            String station = it.getToStation();
            if (station != null) {
                toStation = station;
            }
        }
        return viewModel.repository.findTrainsBetween(fromStation, toStation);
    }

    private final LiveData<List<TrainInfo>> connectingTrains;

    public final LiveData<List<TrainInfo>> getConnectingTrains() {
        return this.connectingTrains;
    }

    /**
     * Uses the same null-to-empty handling as searchDirectTrains, but calls findTrainRoute instead
     * of findTrainsBetween.
     */
    private static final LiveData<List<TrainInfo>> searchConnectingTrains(SearchViewModel viewModel, SearchViewModel.SearchItem it) {
        String toStation = "";
        String fromStation;
        if (it == null || (fromStation = it.getFromStation()) == null) {
            fromStation = "";
        }
        if (it != null) {
            String station = it.getToStation();
            if (station != null) {
                toStation = station;
            }
        }
        return viewModel.repository.findTrainRoute(fromStation, toStation);
    }

    public final void search(String fromStation, String toStation) {
        // setValue must run on the main thread. Repeating the same pair still re-runs both
        // queries, because MutableLiveData does not compare it with the previous value.
        triggerSearch.setValue(new SearchViewModel.SearchItem(fromStation, toStation));
    }

    public SearchViewModel(TrainRepository appDatabaseRepository) {
        super();
        this.repository = appDatabaseRepository;
        this.allTrains = this.repository.getAllTrains();
        this.triggerSearch = new MutableLiveData<>();
        // switchMap calls the lambda for each new trigger value and stops observing the LiveData
        // returned for the previous one, so only the latest search's results reach observers.
        this.directTrains = Transformations.switchMap(this.triggerSearch, it -> searchDirectTrains(this, it));
        // This shares triggerSearch with directTrains, so one search call starts both queries.
        this.connectingTrains = Transformations.switchMap(this.triggerSearch, it -> searchConnectingTrains(this, it));
    }

    /**
     * Has getters but no setters, so each request keeps the pair it was built with.
     */
    private static final class SearchItem {
        private String fromStation;
        private String toStation;

        public final String getFromStation() {
            return this.fromStation;
        }

        public final String getToStation() {
            return this.toStation;
        }

        // Both stations default to empty
        public SearchItem() {
            this("", "");
        }

        public SearchItem(String fromStation, String toStation) {
            super();
            this.fromStation = fromStation;
            this.toStation = toStation;
        }

        @Override
        public String toString() {
            return "SearchItem(fromStation=" + this.fromStation + ", toStation=" + this.toStation + ")";
        }

        @Override
        public int hashCode() {
            // Combines both station hashes with the multiplier 31. For example, "a" (hash 97) and
            // "b" (hash 98) give 97*31+98 = 3105.
            return this.fromStation.hashCode() * 31 + this.toStation.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once. Otherwise both stations must match through
            // Objects.equals, which treats two nulls as equal.
            if (this != other) {
                if (other instanceof SearchViewModel.SearchItem) {
                    SearchViewModel.SearchItem item = (SearchViewModel.SearchItem) other;
                    if (Objects.equals(this.fromStation, item.fromStation) && Objects.equals(this.toStation, item.toStation)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
