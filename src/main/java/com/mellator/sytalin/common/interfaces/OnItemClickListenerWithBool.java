/*
 * Single callback receiving a clicked view, its position and a Boolean flag.
 */
package com.mellator.sytalin.common.interfaces;

import android.view.View;

public interface OnItemClickListenerWithBool {

    void setOnItemClickWithBool(View view, int pos, Boolean bool);

}
