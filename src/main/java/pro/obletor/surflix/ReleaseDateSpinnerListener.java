/*
 * Applies a release-date choice to MoviesActivity: the first entry maps to "all" and others are
 * used as shown. Past the first counted callback, it resets to page 1, clears the list, drops the
 * keyword and reloads.
 */
package pro.obletor.surflix;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ReleaseDateSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MoviesActivity activity;

    ReleaseDateSpinnerListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Greys the spinner's displayed text, when that view exists.
        if(parent.getChildAt(0) != null)
            ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
        String releaseDate = parent.getItemAtPosition(position).toString();

        if(releaseDate == parent.getItemAtPosition(0).toString()){
            activity.releaseDate = "all";
        }else{
            activity.releaseDate = releaseDate;
        }
        // ignore the selection events fired while the spinners are set up
        activity.spinnerEvents += 1;
        // The first callback counted raises spinnerEvents to 1 and loads nothing; the second
        // raises it to 2 and triggers a reload.
        if(activity.spinnerEvents > 1){
            activity.currentPage = 1;
            activity.movies.clear();
            String page = Integer.toString(activity.currentPage);
            // A filter change drops the search keyword, for this page and the next ones.
            activity.keyword = "all";
            // Passes "all" directly as the keyword, matching the field reset on the line above.
            activity.loadMovies(page, "all", activity.genre, activity.releaseDate, "data_changed");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
