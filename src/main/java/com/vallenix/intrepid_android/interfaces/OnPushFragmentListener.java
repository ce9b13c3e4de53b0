/*
 * Two callbacks that hand a fragment to the implementer, one also passing a message.
 */
package com.vallenix.intrepid_android.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Listener for pushing fragments
 */
public interface OnPushFragmentListener {
    void onPush(String message, Fragment fragment);
    void onPushNoBackStack(Fragment fragment);
}
