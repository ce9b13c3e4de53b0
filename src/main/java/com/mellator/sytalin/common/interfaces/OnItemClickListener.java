/*
 * Single callback receiving a clicked view and its position.
 */
package com.mellator.sytalin.common.interfaces;

import android.view.View;

public interface OnItemClickListener {

    void setOnItemClick(View view, int pos);

}
