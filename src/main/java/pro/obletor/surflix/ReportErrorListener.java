/*
 * Error listener for report requests; onErrorResponse takes no action on a failed request.
 */
package pro.obletor.surflix;

class ReportErrorListener implements com.android.volley.Response.ErrorListener{

    final ReportDialog dialog;

    ReportErrorListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
