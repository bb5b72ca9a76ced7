/*
 * Endless-scroll listener for the movie grid of MoviesActivity. Each onLoadMore raises the
 * activity's currentPage by one and loads that page with the current keyword, genre and release
 * date as load_more.
 */
package pro.obletor.surflix;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import pro.obletor.surflix.util.EndlessScrollListener;

class MoviesScrollListener extends EndlessScrollListener {
    final MoviesActivity activity;
    MoviesScrollListener(MoviesActivity activity, GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.activity = activity;
    }
    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Logs the page before the increment. For example, when currentPage is 3 this logs 3 and
        // page "4" is requested.
        Log.i("Load More", "onLoadMore: page " + activity.currentPage);
        activity.currentPage ++;
        String p = Integer.toString(activity.currentPage);
        activity.loadMovies(p, activity.keyword, activity.genre, activity.releaseDate, "load_more");
    }
}
