/*
 * Abstract base holding visibility, true by default, and float x/y offsets.
 */
package app.layout;

public abstract class LayoutItem {
	public boolean visible;
	public float offsetX;
	public float offsetY;
	
	public LayoutItem() {
		super();
		visible = true;
	}
}
