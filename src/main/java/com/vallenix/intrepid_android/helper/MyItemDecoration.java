package com.vallenix.intrepid_android.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom Item Decoration
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * Set spacing between items
     * @param spacing - space in px
     */

    public MyItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        outRect.left = 0;
        outRect.right = 0;
        // Every item gets spacing below it. With spacing 16, the first item gets 16 above too, so
        // each gap is 16, not 32.
        outRect.bottom = spacing;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }

}
