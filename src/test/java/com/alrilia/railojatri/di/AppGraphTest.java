/*
 * Checks that the application's dependency graph reaches both screens and background workers. The
 * fake remote is seeded first, then a SplashActivity is created so that its injected members and
 * ViewModel factory can be inspected. A RequestCountUploadWorker built through TestSupport must
 * receive the same FirebaseDatabase and auth manager instances as the activity, which shows that
 * both come from one shared graph.
 */
package com.alrilia.railojatri.di;

import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;

import com.alrilia.railojatri.AppController;
import com.alrilia.railojatri.TestSupport;
import com.alrilia.railojatri.viewmodel.SearchViewModel;
import com.alrilia.railojatri.views.activities.SplashActivity;
import com.alrilia.railojatri.work.RequestCountUploadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    /**
     * No entry in the factory maps to this class, so asking for it exercises the rejection path.
     */
    public static final class UnknownViewModel extends ViewModel {
    }

    @Test
    public void theApplicationsGraphInjectsScreensAndWorkers() {
        // The remote is seeded before any injected component reads from it.
        remote(remoteData(75), ACCOUNTS);
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDispatchingAndroidInjector());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNotNull(splash.getFireRepository());
        assertNotNull(splash.getAuthManager());
        ViewModelProvider.Factory factory = splash.getViewModelFactory();
        assertTrue(factory.create(SearchViewModel.class) instanceof SearchViewModel);
        // The factory throws IllegalArgumentException for a class it was never given, instead of
        // returning null.
        assertThrows(IllegalArgumentException.class, () -> factory.create(UnknownViewModel.class));

        RequestCountUploadWorker worker = TestSupport.worker(RequestCountUploadWorker.class, Data.EMPTY);
        assertSame(splash.getFirebaseDatabase(), worker.getFirebaseDatabase());
        assertSame(splash.getAuthManager(), worker.getAuthManager());
        assertNotNull(worker.getGemsRepository());
    }
}
