/*
 * Checks that the app starts under Robolectric. The Application it creates must be the instance
 * that DriverApplication hands out, and MainActivity must reach RESUMED after setup. Its layout
 * must hold the main container, with a HomeView as the home view.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;
import com.peltelin.driver.R;
import com.peltelin.driver.home.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndLauncherShowsHomeView() {
        // assertSame compares identity, so a DriverApplication built apart from the running one
        // would fail here.
        assertSame(RuntimeEnvironment.getApplication(), DriverApplication.getInstance());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertSame(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.main_container));
        assertTrue(activity.findViewById(R.id.home_view) instanceof com.peltelin.driver.home.HomeView);
    }
}
