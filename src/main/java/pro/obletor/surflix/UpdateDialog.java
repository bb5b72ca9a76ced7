/*
 * Update notice dialog fragment: it shows the "info_txt" argument in the update_dialog layout and
 * wires its "Update" button to UpdateClickListener.
 */
package pro.obletor.surflix;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class UpdateDialog extends android.support.v7.app.AppCompatDialogFragment {

    TextView infoView;
    /**
     * detailText is read from the arguments but not displayed by this class.
     */
    String infoText, detailText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.update_dialog, null);

        infoView = view.findViewById(R.id.info);

        // Without arguments, infoView keeps the layout's text and both strings stay null.
        if(getArguments() != null){
            infoText = getArguments().getString("info_txt");
            detailText = getArguments().getString("detail_txt");
            infoView.setText(infoText);
        }

        builder.setView(view);
        builder.setTitle("Mise à jour");
        // The listener receives this fragment, so it can read infoText and detailText.
        builder.setPositiveButton("Update", new UpdateClickListener(this));

        return builder.create();
    }
}
