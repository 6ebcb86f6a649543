/*
 * Installs the activity's own package with one made-up signature, then checks SignChecker against
 * it: with the empty second argument checkValid passes, with "seven" it fails and a DialogFragment
 * is added once the main looper runs.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import com.peltelin.driver.home.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SignCheckerTest {

    @Test
    public void foreignSignerOfTheCheckedFlavorGetsTheExitDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // A new SigningInfo holding only this signature replaces what the package reports.
        info.signingInfo = new SigningInfo();
        Shadows.shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature(new byte[]{1, 2, 3})});
        // Installing the changed PackageInfo makes later package lookups return this signature.
        Shadows.shadowOf(activity.getPackageManager()).installPackage(info);

        assertTrue(new SignChecker(activity, "").checkValid(activity));
        assertFalse(new SignChecker(activity, "seven").checkValid(activity));
        // The dialog fragment is committed through the main looper, so it appears only after
        // idling it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
    }
}
