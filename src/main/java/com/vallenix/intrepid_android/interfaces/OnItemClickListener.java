package com.vallenix.intrepid_android.interfaces;

import android.view.View;

/**
 * Adds possibility to react on Recycler View Items via listener
 */
public interface OnItemClickListener {
    /**
     * Called with the clicked item view and its position.
     */
    void setOnItemClick(View view, int position);
}
