package pro.obletor.surflix;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Update prompt whose message comes from the "info_txt" argument.
 */
public class UpdateDialog extends android.support.v7.app.E {

    TextView infoView;
    String infoText, detailText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v7.app.n.a_2 builder = new android.support.v7.app.n.a_2(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.update_dialog, null);

        infoView = view.findViewById(R.id.info);

        // Without arguments, the info view keeps its layout text. detailText is stored on the
        // field but not shown here.
        if(getArguments() != null){
            infoText = getArguments().getString("info_txt");
            detailText = getArguments().getString("detail_txt");
            infoView.setText(infoText);
        }

        builder.b(view);
        builder.a("Mise à jour");
        builder.b("Update", new UpdateClickListener(this));

        return builder.a();
    }
}
