package org.obvivex.syscollage.resource.collage;

import android.graphics.Point;

/**
 * One corner of a collage cell in template units (0..3060). The x and y groups tie the corners
 * that lie on the same divider, so dragging a divider moves every corner of its group; group 0 is
 * the outer edge and never moves. Edge type 1 marks a curve control point.
 */
public class LibCollagePoint {
    public Point point;
    private int xGroup;
    private int yGroup;
    private int edgeType;

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setXGroup(int xGroup) {
        this.xGroup = xGroup;
    }

    public void setYGroup(int yGroup) {
        this.yGroup = yGroup;
    }

    public void setEdgeType(int edgeType) {
        this.edgeType = edgeType;
    }

    public Point getPoint() {
        return point;
    }

    public int getXGroup() {
        return xGroup;
    }

    public int getYGroup() {
        return yGroup;
    }

    public int getEdgeType() {
        return edgeType;
    }

    public boolean isCurvePoint() {
        return edgeType == 1;
    }
}
