/*
 * Opens a ReportDialog fragment for the film on screen. It passes the activity's movieTitle as the
 * "title" argument and shows the dialog on the support fragment manager with the tag "Report
 * Dialog".
 */
package pro.obletor.surflix;

import android.os.Bundle;
import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final MovieDetailsActivity activity;
    ReportClickListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", activity.movieTitle);
        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setArguments(bundle);
        reportDialog.show(activity.getSupportFragmentManager(), "Report Dialog");
    }
}
