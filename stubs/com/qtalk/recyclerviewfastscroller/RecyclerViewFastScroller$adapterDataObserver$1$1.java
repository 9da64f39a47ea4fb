package com.qtalk.recyclerviewfastscroller;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the fast-scroller library's adapter observer: refreshes its scroller when items change or go. */
public final class RecyclerViewFastScroller$adapterDataObserver$1$1 extends RecyclerView.AdapterDataObserver {
    private final RecyclerViewFastScroller scroller;

    public RecyclerViewFastScroller$adapterDataObserver$1$1(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onChanged() {
        scroller.refresh();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        scroller.refresh();
    }
}
