/*
 * Drives the shell's supporting jobs through their public entry points: feature toggles and their
 * params, named key-value stores, in-process broadcasts, long-to-byte conversion, list adapters
 * with per-item layouts and background detection from activity lifecycles. Where delivery is
 * posted to the main looper, the looper is idled before checking.
 */
package com.didi.sdk.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import com.didi.business.location_report.LocationReportFlavor;
import com.didi.sdk.business.api.KVStorageService;
import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.didi.sdk.fastframe.view.adapter.BaseViewTypeAdapter;
import com.didi.sdk.fastframe.view.adapter.ViewTypeItem;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.store.ByteUtils;
import com.lorretro.libdynamic.ActivityLifecycleManager;
import com.lorretro.libdynamic.OnBackgroundObserver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The shell's jobs, run in the app as DriverApplication starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void togglesAndParamsComeFromTheShippedSettings() {
        assertTrue(LocationReportFlavor.isCollectStatusFilterEnable());
        assertEquals(300, LocationReportFlavor.getPointCountForEachUpload());
        // a toggle the settings lack is off, so its param falls back to the caller's default
        assertFalse(LocationReportFlavor.shouldAppendPhoneInBillInfo());
        assertEquals(Integer.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds());
    }

    @Test
    public void storedValueIsReadBackFromANewStoreAndClearedPerName() {
        // The same key goes into two stores with different names, so the reads below show whether
        // stores keep their entries apart.
        KVStorageService.getInstance().getStorage("home_version").put("home_version", "v2");
        KVStorageService.getInstance().getStorage("other").put("home_version", "v1");

        // A fresh getStorage call for the same name must see the value put through the earlier
        // instance.
        KVStorageServiceProvider.Storage again = KVStorageService.getInstance().getStorage("home_version");
        assertEquals("v2", again.get("home_version", null));
        // Clearing empties only the store named "home_version"; the "other" store still answers
        // "v1" for the same key.
        again.clear();
        assertNull(KVStorageService.getInstance().getStorage("home_version").get("home_version", null));
        assertEquals("v1", KVStorageService.getInstance().getStorage("other").get("home_version", null));
    }

    @Test
    public void broadcastsReachTheirReceiversInProcess() {
        List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        // One receiver is registered for both a local and a system action, so the list records
        // which channel delivered what.
        BroadcastUtil.registerLocal(receiver, "local.action");
        BroadcastUtil.registerSystem(receiver, "system.action");
        BroadcastUtil.sendLocalBroadcast(new Intent("local.action"), true);
        BroadcastUtil.sendSystemBroadcast(new Intent("system.action"));
        // Delivery is posted to the main looper, so the list stays empty until the looper is
        // idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("local.action", "system.action"), got);

        BroadcastUtil.unregisterLocal(receiver);
        BroadcastUtil.sendLocalBroadcast(new Intent("local.action"), true);
        // After unregisterLocal the local action adds nothing, so the list keeps the two entries
        // from before.
        assertEquals(2, got.size());
    }

    @Test
    public void bytesHandedOutStayAsTheyWere() {
        byte[] one = ByteUtils.toBytes(1L);
        // The second call must not reuse or overwrite the array returned by the first; the first
        // array still converts back to 1.
        ByteUtils.toBytes(2L);
        assertEquals(1L, ByteUtils.toLong(one));
    }

    @Test
    public void listRowsKeepTheirLayoutWhenTheItemsChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        BaseViewTypeAdapter<ViewTypeItem> adapter = new BaseViewTypeAdapter<ViewTypeItem>(activity,
                List.of(() -> android.R.layout.simple_list_item_1)) {
            @Override
            public void bindView(ViewTypeItem item, int position) {
            }
        };
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        // The new item uses simple_list_item_2. After the second layout pass the first row must
        // contain text2, which simple_list_item_1 lacks, so the row was built from the new layout
        // instead of reusing the old row.
        adapter.setItems(List.of(() -> android.R.layout.simple_list_item_2));
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertTrue(list.getChildAt(0).findViewById(android.R.id.text2) != null);
    }

    @Test
    public void stoppedAppStaysInTheBackgroundAfterSavingState() {
        List<Boolean> background = new ArrayList<>();
        OnBackgroundObserver observer = (stack, isBackground) -> background.add(isBackground);
        ActivityLifecycleManager.INSTANCE.init(RuntimeEnvironment.getApplication(), observer);
        // The activity is paused and stopped, and its state is saved after the stop; the save must
        // not flip the app back to the foreground.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().saveInstanceState(new Bundle());
        ActivityLifecycleManager.INSTANCE.unregisterObserver(RuntimeEnvironment.getApplication(), observer);
        // Only the last reported state counts; earlier entries come from the activity starting.
        assertTrue(background.get(background.size() - 1));
    }
}
