/*
 * Reports one selected colour, passed as an int.
 */
package colorselect;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
