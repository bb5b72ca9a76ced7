package pro.obletor.surflix.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract  class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Scaled once at construction. Later changes on the layout manager do not update the
        // threshold.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }


    /**
     * Returns the largest entry. An empty array gives 0.
     */
    public int findMaxValue(int[] ary){
        int maximum = 0;
        for (int i=0; i<ary.length; i++) {
            if(i==0){
                maximum = ary[i];
            }
            else{
                if (ary[i] > maximum) {
                    maximum = ary[i];
                }
            }
        }
        return maximum;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * loading starts true, so nothing is requested until the item count first grows above 0.
     * Example: with threshold 15, last visible 30 and 40 items, 30 + 15 > 40, so page 1 is
     * requested with 40.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {


        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMaxValue(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            // Checked before LinearLayoutManager because GridLayoutManager extends it.
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }


//         If the total item count is lower than the previous one, assume the
//         list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // An empty list waits for the next load. If the list shrinks to a non-empty size,
            // loading keeps its value, so page 1 can be requested in this same call.
            if (totalItemCount == 0) { this.loading = true; }
        }
//         If it’s still loading, we check to see if the dataset count has
//         changed, if so we conclude it has finished loading and update the current page
//         number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

//         If it isn’t currently loading, we check to see if we have breached
//         the visibleThreshold and need to reload more data.
//         If we do need to reload some more data, we execute onLoadMore to fetch the data.
//          threshold should reflect how many total columns there are too
        if (!loading && ( lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // If a load adds no items, loading stays true and onLoadMore is not called again until
            // the count grows.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }
}
