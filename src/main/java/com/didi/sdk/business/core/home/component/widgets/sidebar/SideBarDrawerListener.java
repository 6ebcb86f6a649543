/*
 * Drives a drawer that holds the side bar fragment. The drawer starts locked closed so it cannot
 * be swiped open; show() adds or reveals the fragment and opens the drawer. The open callback
 * unlocks the drawer, and the close callback relocks it and hides the fragment. drawerOpened
 * follows only what those callbacks report, and the fragment is added under the tag
 * "personal_center".
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.tools.utils.ActivityUtils;

public class SideBarDrawerListener implements DrawerLayout.DrawerListener {
    private FragmentActivity activity;
    private final DrawerLayout drawerLayout;
    private final FrameLayout sideBarContainer;
    private final Fragment sideBarFragment;
    private boolean drawerOpened;
    private int containerId;

    public SideBarDrawerListener(FragmentActivity activity,
                                 DrawerLayout drawerLayout,
                                 FrameLayout sideBarContainer, int containerId) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.sideBarContainer = sideBarContainer;
        this.containerId = containerId;
        drawerLayout.addDrawerListener(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        sideBarFragment = SideBarFragment.newInstance();
    }

    /**
     * Stays true during the opening animation, until onDrawerOpened fires.
     */
    public boolean isClosed() {
        return !drawerOpened;
    }

    /**
     * After this, close events no longer relock the drawer or hide the fragment.
     */
    public void detach() {
        this.activity = null;
        drawerLayout.removeDrawerListener(this);
    }

    public void show() {
        commitFragment(true);
        drawerLayout.openDrawer(sideBarContainer);
    }

    public void hide() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        commitFragment(false);
    }

    private void commitFragment(boolean visible) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first call adds the fragment whatever visible is, so it also appears when reached
        // from hide(); the tag check stops a second copy being added when a fragment with that tag
        // is already registered.
        if (!sideBarFragment.isAdded() && fragmentManager.findFragmentByTag("personal_center") == null) {
            transaction.add(containerId, sideBarFragment, "personal_center");
        } else if (visible) {
            transaction.show(sideBarFragment);
        } else {
            transaction.hide(sideBarFragment);
        }
        // commit() can throw, for example IllegalStateException once the activity has saved its
        // state; the error is only logged, so the drawer still opens or closes.
        try {
            transaction.commit();
        } catch (Exception e) {
            BusinessLogger.getInstance().error("Failed to showSideBar. " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        drawerOpened = true;
        // Unlocked only while open, so the user can swipe it closed; onDrawerClosed locks it again
        // through hide().
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerOpened = false;
        hide();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
