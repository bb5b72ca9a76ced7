/*
 * Report dialog fragment that collects a problem description for one title and posts it with
 * Volley. onCreateDialog reads the title argument and wires "Envoyer" to ReportSubmitListener,
 * which validates the text and calls sendReport.
 */
package pro.obletor.surflix;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;

import pro.obletor.surflix.util.MediaUtils;

public class ReportDialog extends android.support.v7.app.AppCompatDialogFragment {

    TextView titleView;
    EditText reportInput;
    String title;

    public void sendReport(String title, String reportData){
        // ReportRequest puts the title and text into the POST form; ReportSuccessListener and
        // ReportErrorListener get the result.
        MediaUtils.getRequestQueue(getActivity()).add(new ReportRequest(this, Request.Method.POST,
                "http://media-backend.example/report-video-api", new ReportSuccessListener(this), new ReportErrorListener(this), title, reportData));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.report_layout, null);

        reportInput = view.findViewById(R.id.report_input);
        titleView = view.findViewById(R.id.title);

        // Without arguments, title stays null and titleView keeps the layout's text.
        if(getArguments() != null){
            title = getArguments().getString("title");
            titleView.setText("S'il vous plaît décrire le problème ici pour (" + title + ")");
        }

        builder.setView(view);
        builder.setTitle("Signaler");
        builder.setNegativeButton("Annuler", new ReportCancelListener(this));
        // AlertDialog closes itself after either button is pressed, whether or not a report is
        // sent.
        builder.setPositiveButton("Envoyer", new ReportSubmitListener(this));

        return builder.create();
    }
}
