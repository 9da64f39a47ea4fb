package com.qtalk.recyclerviewfastscroller;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.actions.BoundAction;

/** Stand-in for the fast-scroller library's RecyclerViewFastScroller: follows its list's adapter and hides itself while the list is empty. */
public class RecyclerViewFastScroller extends FrameLayout {
    private RecyclerView recyclerView;
    private RecyclerView.AdapterDataObserver adapterDataObserver;

    public RecyclerViewFastScroller(Context context) {
        super(context);
    }

    public void attachFastScrollerToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (adapterDataObserver == null) {
            adapterDataObserver = (RecyclerView.AdapterDataObserver) new BoundAction(this, 12).invoke();
        }
        recyclerView.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        refresh();
    }

    void refresh() {
        setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? GONE : VISIBLE);
    }
}
