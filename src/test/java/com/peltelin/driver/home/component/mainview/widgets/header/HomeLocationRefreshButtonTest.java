/*
 * Checks that the header's refresh button follows the sticky LoadingStatus event on the default
 * EventBus: it animates while loading is true, stops when hidden and starts again when shown while
 * loading, and after a false status showing it again leaves it still.
 */
package com.peltelin.driver.home.component.mainview.widgets.header;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeLocationRefreshButtonTest {

    @Test
    public void spinsWhileLoadingAndAgainWhenShownAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeLocationRefreshButton button = new HomeLocationRefreshButton(activity);
        activity.setContentView(button);
        // Posted sticky, so the status is kept on the bus after delivery to the attached button.
        EventBus.getDefault().postSticky(new HomeLocationRefreshButton.LoadingStatus(true));
        assertNotNull(button.getAnimation());

        button.setVisibility(View.GONE);
        assertNull(button.getAnimation());
        button.setVisibility(View.VISIBLE);
        assertNotNull(button.getAnimation());

        EventBus.getDefault().postSticky(new HomeLocationRefreshButton.LoadingStatus(false));
        // Hiding and showing again after the false status checks that the animation is not
        // restarted.
        button.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        assertNull(button.getAnimation());
    }
}
