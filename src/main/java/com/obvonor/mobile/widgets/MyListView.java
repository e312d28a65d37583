package com.obvonor.mobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView told by its owner which row is first on screen.
 */
public class MyListView extends ListView {

    private int firstItemIndex;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }
}
