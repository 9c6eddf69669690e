/*
 * Line in slope-intercept form plus a point on it, with a vertical flag because slope and
 * intercept cannot describe a vertical line; computeOffsetOutline builds one per edge and
 * intersects neighbouring lines.
 */
package app.collage2;

import android.graphics.PointF;

public class Line {
	private double slope;
	private double intercept;
	private PointF point;
	private boolean vertical = false;

	public boolean isVertical()
	{
		return vertical;
	}
	public double getSlope() {
		return slope;
	}

	public double getIntercept() {
		return intercept;
	}

	public PointF getPoint() {
		return point;
	}
	public void setVertical(boolean vertical)
	{
		this.vertical = vertical;
	}
	public void setSlope(double slope) {
		this.slope = slope;
	}

	public void setIntercept(double intercept) {
		this.intercept = intercept;
	}

	public void setPoint(PointF point) {
		this.point = point;
	}

}
