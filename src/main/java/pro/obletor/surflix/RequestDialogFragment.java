package pro.obletor.surflix;

import android.app.Dialog;
import android.os.Bundle;

/**
 * The drawer's request dialog: ReportDialog's dialog with its own texts. The typed title goes to
 * the backend as report_data under the title "Demande", and only with 3 or more characters.
 */
public class RequestDialogFragment extends ReportDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        title = "Demande";
        titleView.setText("Quel film ou quelle série voulez-vous voir ?");
        dialog.setTitle("Demander un titre");
        return dialog;
    }
}
