package colorlistener;

public interface ColorCallback {
    /** fromProgrammatic: picked when the picker opened, not by the user's finger. */
    void onColorPicked(int color, boolean fromProgrammatic);
}
