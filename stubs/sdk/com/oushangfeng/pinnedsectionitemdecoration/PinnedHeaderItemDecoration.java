/*
 * Stand-in for PinnedSectionItemDecoration (com.oushangfeng), which no registry serves. The app
 * only declares a field of this type and never makes one, so it draws nothing.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.support.v7.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
}
