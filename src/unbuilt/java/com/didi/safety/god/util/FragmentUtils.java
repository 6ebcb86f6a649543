/*
 * Closes a fragment by popping its manager's back stack, and skips the pop when there is no
 * manager or its state is already saved.
 */
package com.didi.safety.god.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment相关操作工具类
 *
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * 关闭Fragment
     */
    public static void closeFragment(Fragment fragment) {
        // 关闭Fragment
        FragmentManager fm = fragment.getFragmentManager();
        if(fm == null){
            return;
        }
        // Popping after state is saved would throw IllegalStateException, so the fragment stays
        // open and the call is only logged.
        if(!fm.isStateSaved()){
            fm.popBackStack();
        }else{
            Logger.d("cannot close "+fragment+", cause state saved!!!");
        }
    }
}
