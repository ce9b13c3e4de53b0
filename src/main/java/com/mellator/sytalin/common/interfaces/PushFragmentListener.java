/*
 * Callbacks that hand over a fragment, either with a tag or without back stack.
 */
package com.mellator.sytalin.common.interfaces;

import androidx.fragment.app.Fragment;

public interface PushFragmentListener {

    void onPush(String tag, Fragment fragment);
    void onPushNoBackStack(Fragment fragment);

}
