/*
 * Button listener for the report dialog's "Annuler" button; onClick adds no handling of its own.
 */
package pro.obletor.surflix;

import android.content.DialogInterface;

class ReportCancelListener implements DialogInterface.OnClickListener{

    final ReportDialog dialog;

    ReportCancelListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
