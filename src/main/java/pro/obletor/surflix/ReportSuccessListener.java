/*
 * Success listener for report requests; onResponse does nothing with the server's reply.
 */
package pro.obletor.surflix;

class ReportSuccessListener implements com.android.volley.Response.Listener<String> {

    final ReportDialog dialog;

    ReportSuccessListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {

    }
}
