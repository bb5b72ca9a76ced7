package pro.obletor.surflix;

import android.util.Log;

/**
 * Failures are only logged, so the loading view stays visible and no episodes appear.
 */
class ShowDetailsErrorListener implements b.a.a.s.a_2 {

    final ShowDetailsActivity activity;

    ShowDetailsErrorListener(ShowDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x error) {
        Log.e("Volley", error.toString());
    }
}
