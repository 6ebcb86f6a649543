/*
 * Covers two settings screens: the notification settings screen shows whether POST_NOTIFICATIONS
 * is granted, rechecks it when resumed, and only posts a notification on a title tap once it is
 * granted. The privacy protocol web handler takes openbrowse URLs with a uri query parameter,
 * opens that address as a view intent in a new task and returns true, and returns false for every
 * other URL or when no installed activity can view the address.
 */
package com.peltelin.driver.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;
import com.peltelin.driver.R;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void notificationSettingsShowTheAccessAndNotifyOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NotificationSettingsActivity> controller =
                Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        NotificationSettingsActivity activity = controller.get();
        assertEquals(activity.getString(R.string.closed_already), ((TextView) activity.findViewById(R.id.statusView)).getText().toString());

        activity.findViewById(R.id.titleView).performClick();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Without the permission, tapping the title posts nothing.
        assertEquals(0, Shadows.shadowOf(manager).size());

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The pause-to-resume cycle makes the screen read the permission again when it comes back.
        controller.pause().stop().start().resume();
        assertEquals(activity.getString(R.string.opened_already), ((TextView) activity.findViewById(R.id.statusView)).getText().toString());
        activity.findViewById(R.id.titleView).performClick();
        assertEquals(1, Shadows.shadowOf(manager).size());
    }

    @Test
    public void openbrowseUrlsOpenTheirUriAndOthersAreLeft() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyProtocolManager.WebHandler handler = PrivacyProtocolManager.INSTANCE.getWebHandler();
        assertTrue(handler.handleUrlLoading(app, "openbrowse://x?uri=https%3A%2F%2Fexample.org%2Fp"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/p", started.getDataString());
        // The new-task flag is needed because the activity is started from an application context,
        // not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A missing uri parameter, or a URL of another scheme even with a uri parameter, is not
        // handled and starts nothing.
        assertFalse(handler.handleUrlLoading(app, "openbrowse://x"));
        assertFalse(handler.handleUrlLoading(app, "https://example.org/?uri=https://a.b"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // an address that no installed app can view is left to the caller too
        Shadows.shadowOf(app).checkActivities(true);
        assertFalse(handler.handleUrlLoading(app, "openbrowse://x?uri=https%3A%2F%2Fexample.org%2Fp"));
    }
}
