/*
 * onCreate injects, fills a three-column grid from the catalog's menu list with this activity as
 * click listener, then wires the payment, credits and gems buttons. The gems button follows the
 * LiveData from BillingViewModel.getPurchases: the latest list is kept in skuDetails and the
 * button is enabled only while it has entries. Grid taps come back to onItemClick as a position,
 * which picks the activity to start.
 */
package com.alrilia.railojatri.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.adapter.GridSpacingItemDecoration;
import com.alrilia.railojatri.adapter.MenuListAdapter;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetails;
import com.alrilia.railojatri.callbacks.ItemClickListener;
import com.alrilia.railojatri.catalog.TrainCatalog;
import com.alrilia.railojatri.config.MenuItem;
import com.alrilia.railojatri.dialog.CreditsDialogFragment;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.viewmodel.BillingViewModel;
import com.google.firebase.database.FirebaseDatabase;

import dagger.android.AndroidInjection;

import java.util.Collections;
import java.util.List;

/**
 * The app's menu: each entry of TrainCatalog.menuItems() opens its screen. It also offers the
 * bKash payment (when the config enables it), the Play purchase of gems and the credits.
 */
public final class HomeActivity extends AppCompatActivity implements ItemClickListener {

    public FirebaseDatabase firebaseDatabase;
    public FirebaseAuthManager authManager;
    /**
     * Must be set before onCreate reaches the ViewModelProvider call, since BillingViewModel is
     * built through it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private List<MenuItem> menuItems;
    /**
     * Starts empty, never null, so isEmpty and the click handler need no null check before the
     * first emission.
     */
    private List<AugmentedSkuDetails> skuDetails = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as dagger.android asks for activities, so members
        // are set before any restored fragment runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The list's order fixes positions, and onItemClick maps positions to screens, so
        // reordering menuItems() changes which screen each tile opens.
        menuItems = TrainCatalog.INSTANCE.menuItems();
        MenuListAdapter adapter = new MenuListAdapter(menuItems);
        adapter.setListener(this);
        RecyclerView menuList = findViewById(R.id.rvMenu);
        // Three columns here must match the span count given to the spacing decoration below.
        menuList.setLayoutManager(new GridLayoutManager(this, 3));
        menuList.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.one_half_standard_margin), true));
        menuList.setAdapter(adapter);

        View bKashPayment = findViewById(R.id.btnBkashPayment);
        // A stored boolean with default false, so the button stays hidden until the preference is
        // set to true.
        bKashPayment.setVisibility(LocationTrackerPrefs.companion.getBoolean(this, "Property_Enable_bKash_payment", false)
                ? View.VISIBLE : View.GONE);
        bKashPayment.setOnClickListener(v -> startActivity(new Intent(this, BKashPaymentActivity.class)));
        findViewById(R.id.btnCredits).setOnClickListener(v -> new CreditsDialogFragment().show(getSupportFragmentManager(), "credits"));

        // The store lists the gems SKU; until it does there is nothing to buy.
        BillingViewModel billingViewModel = new ViewModelProvider(this, viewModelFactory).get(BillingViewModel.class);
        Button buyGems = findViewById(R.id.btnBuyGems);
        // Disabled until the first non-empty list arrives, so no tap reaches skuDetails.get(0)
        // while it is empty.
        buyGems.setEnabled(false);
        billingViewModel.getPurchases().observe(this, list -> {
            // A null emission counts as empty and disables the button again.
            skuDetails = list == null ? Collections.emptyList() : list;
            buyGems.setEnabled(!skuDetails.isEmpty());
        });
        buyGems.setOnClickListener(v -> billingViewModel.launchBillingFlow(this, skuDetails.get(0), null));
    }

    @Override
    public void onItemClick(int position) {
        // Positions 6 to 8 and anything above 11 fall to WebActivity; position 7, say, opens
        // WebActivity titled with menuItems.get(7).getName().
        Class<?> screen;
        switch (position) {
            case 0: screen = TrainSearchActivity.class; break;
            case 1: screen = StationListActivity.class; break;
            case 2: screen = TrackTrainActivity.class; break;
            case 3: screen = AddLocationStatusActivity.class; break;
            case 4: screen = TrainRouteSearchActivity.class; break;
            case 5: screen = TrainScheduleSearchActivity.class; break;
            case 9: screen = CoachNameActivity.class; break;
            case 10: screen = RefundCalculatorActivity.class; break;
            case 11: screen = LiveFromStationActivity.class; break;
            default: screen = WebActivity.class; break;
        }
        Intent intent = new Intent(this, screen);
        // Only WebActivity gets the title extra; the fixed screens get a bare intent.
        if (screen == WebActivity.class) intent.putExtra("Web_Title", menuItems.get(position).getName());
        startActivity(intent);
    }
}
