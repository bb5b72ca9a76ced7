package pro.obletor.surflix;

/**
 * Failures are ignored, with no log and no message to the user.
 */
class ReportErrorListener implements b.a.a.s.a_2{

    final ReportDialog dialog;

    ReportErrorListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(b.a.a.x error) {

    }
}
