package pro.obletor.surflix;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

/**
 * The drawer's request dialog: the typed title goes to the backend the way ReportDialog sends a
 * report, as report_data under the title "Demande", and only with 3 or more characters.
 */
public class RequestDialogFragment extends ReportDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.report_layout, null);

        reportInput = view.findViewById(R.id.report_input);
        titleView = view.findViewById(R.id.title);
        title = "Demande";
        titleView.setText("Quel film ou quelle série voulez-vous voir ?");

        builder.setView(view);
        builder.setTitle("Demander un titre");
        builder.setNegativeButton("Annuler", new ReportCancelListener(this));
        builder.setPositiveButton("Envoyer", new ReportSubmitListener(this));
        return builder.create();
    }
}
