/*
 * Opens a ReportDialog for the current series when the report view is clicked. The title extra
 * from the launch intent is copied into the dialog's arguments, where onCreateDialog reads it.
 */
package pro.obletor.surflix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShowReportClickListener implements View.OnClickListener {

    final ShowDetailsActivity activity;
    final Intent intent;

    ShowReportClickListener(ShowDetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // A missing title extra is stored as null, and the dialog then shows "(null)" in its text.
        bundle.putString("title", this.intent.getExtras().getString("title"));

        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setArguments(bundle);
        reportDialog.show(this.activity.getSupportFragmentManager(), "Report Dialog");
    }
}
