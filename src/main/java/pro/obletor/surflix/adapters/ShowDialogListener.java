/*
 * The card button's handler only shows the chooser built at bind time. Choosing a server and
 * dismissing the dialog happen elsewhere.
 */
package pro.obletor.surflix.adapters;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final MediaAdapter mediaAdapter;
    final AlertDialog dialog;
    ShowDialogListener(MediaAdapter mediaAdapter, AlertDialog dialog){
        this.mediaAdapter = mediaAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.show();
    }
}
