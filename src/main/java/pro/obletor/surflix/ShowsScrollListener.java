package pro.obletor.surflix;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import pro.obletor.surflix.util.EndlessScrollListener;

/**
 * Loads the next page of the current query, counted on the activity's page as the films grid does.
 */
class ShowsScrollListener extends EndlessScrollListener {

    final ShowsActivity activity;

    ShowsScrollListener(ShowsActivity activity, GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        activity.page++;
        activity.loadShows(activity.page, activity.keyword, activity.genre, activity.releaseDate, "load_more");
    }
}
