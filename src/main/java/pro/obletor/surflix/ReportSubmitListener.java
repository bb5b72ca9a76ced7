/*
 * Handles the report dialog's send button: the description is sent only when it is long enough,
 * otherwise a short toast asks for more text.
 */
package pro.obletor.surflix;

import android.content.DialogInterface;
import android.widget.Toast;

class ReportSubmitListener implements DialogInterface.OnClickListener{

    final ReportDialog dialog;

    ReportSubmitListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the ReportDialog; the dialog parameter is the AlertDialog that was
        // clicked.
        String reportData = this.dialog.reportInput.getText().toString();

        // At least three characters: "ab" shows the toast, while "abc" is sent. Spaces count.
        if(reportData.length() > 2){
            this.dialog.sendReport(this.dialog.title, reportData);
        }
        else{
            Toast.makeText(this.dialog.getActivity(), "Text devrait avoir au moins 3 caractères", Toast.LENGTH_SHORT).show();
        }
    }
}
