/*
 * Forwards a color picked on the wheel to the owning dialog's listener, then dismisses the dialog.
 */
package unnamed;

final class DialogColorListener implements ColorListener {
    final ColorPickerDialog dialog;

    DialogColorListener(ColorPickerDialog colorpickerdialog) {
        dialog = colorpickerdialog;
    }

    @Override
    public final void onColorSelected(int i) {
        dialog.listener.onColorSelected(i);
        dialog.dismiss();
    }
}
