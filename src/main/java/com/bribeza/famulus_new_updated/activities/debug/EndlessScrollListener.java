package com.bribeza.famulus_new_updated.activities.debug;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Calls onLoadMore when the last visible row comes within VISIBLE_THRESHOLD rows of the end,
 * unless a load is running or the last page is reached.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
// before loading more.
    private static final int VISIBLE_THRESHOLD = 5;
    RecyclerView.LayoutManager mLayoutManager;
    private final int startingPageIndex;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.startingPageIndex = 0;
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Stays 0 unless the manager is a LinearLayoutManager; in that case a load fires only
        // while the list holds 5 items or fewer.
        int lastVisibleItemPosition = 0;
        int totalItemCount =  mLayoutManager.getItemCount();
        if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;

        }
        if (isLoading() && (totalItemCount > previousTotalItemCount)) {
            previousTotalItemCount = totalItemCount;
        }
        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!isLoading() && !isLastPage() && (lastVisibleItemPosition + VISIBLE_THRESHOLD >= totalItemCount )) {
            // The pre-increment means the first request asks for page 1. Example: last visible 15,
            // total 20, and 15 + 5 >= 20, so page 1 loads.
            onLoadMore(++currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
    }
}
