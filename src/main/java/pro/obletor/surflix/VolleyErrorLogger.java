package pro.obletor.surflix;

import android.util.Log;

import b.a.a.s.a_2;
import b.a.a.x;

class VolleyErrorLogger implements a_2 {
    final MovieDetailsActivity activity;
    VolleyErrorLogger(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(x error) {
        // Errors are only logged; the user sees no message.
        Log.e("Volley", error.toString());
    }
}
