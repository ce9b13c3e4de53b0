/*
 * Callback for showing or hiding a bottom banner of a given height.
 */
package com.vallenix.intrepid_android.interfaces;

public interface BottomBannerListener {
    void hideBottomBanner(boolean shouldBeVisible, int height);
}
