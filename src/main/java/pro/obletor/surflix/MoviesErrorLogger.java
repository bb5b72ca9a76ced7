package pro.obletor.surflix;

import android.util.Log;

import b.a.a.s.a_2;
import b.a.a.x;

class MoviesErrorLogger implements a_2 {
    final MoviesActivity activity;
    MoviesErrorLogger(MoviesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(x error) {
        // Failures are only logged; the loading bar is not hidden here.
        Log.e("Volley", error.toString());
    }
}
