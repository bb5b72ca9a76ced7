package pro.obletor.surflix;

/**
 * The response body is ignored; a successful report gives no feedback to the user.
 */
class ReportSuccessListener implements b.a.a.s.b_2<String> {

    final ReportDialog dialog;

    ReportSuccessListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(String response) {

    }
}
