/*
 * Receives search-icon clicks for MoviesActivity; onClick is empty, so a click changes no activity
 * state.
 */
package pro.obletor.surflix;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MoviesActivity activity;

    SearchClickListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
