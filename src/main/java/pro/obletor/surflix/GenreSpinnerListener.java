package pro.obletor.surflix;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class GenreSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MoviesActivity activity;
    GenreSpinnerListener(MoviesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The first child can be null before the spinner is laid out, hence the check.
        if (parent.getChildAt(0) != null) {
            ((TextView)parent.getChildAt(0)).setTextColor(Color.GRAY);
        }
        String selectedItem = parent.getItemAtPosition(position).toString();
        Log.i("genres spinner", "onItemSelected: selected genre before:" + selectedItem);
        // The first spinner entry maps to the "all" genre.
        if (selectedItem == parent.getItemAtPosition(0).toString()) {
            activity.genre = "all";
        } else {
            activity.genre = selectedItem;
        }
        // The increment runs on every selection, and loading needs a value above 1. Starting from
        // 0, the first selection would load nothing. The keyword is dropped ("all"), for this page
        // and the next ones.
        if (++activity.genreSelections > 1) {
            // The page resets to 1 and the list empties, so results for the new genre start fresh.
            activity.currentPage = 1;
            activity.movies.clear();
            //  proceed with loading new data from server
            String currentPage = Integer.toString(activity.currentPage);
            activity.keyword = "all";
            activity.loadMovies(currentPage, "all", activity.genre, activity.releaseDate, "data_changed");
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
