/*
 * Models one collage cell as a polygon of LibCollagePoint corners and turns it into drawable
 * geometry. computeOffsetOutline takes the centroid, drops a perpendicular from it onto each edge,
 * pushes each foot outward or inward by the thickness according to the edge flags, and intersects
 * the shifted edge lines to get new corners. computeScaledPoints then shrinks those corners by the
 * gap inside a 3060-unit span, and buildPath, computeBounds and computeHandles all read that list.
 * Corners sharing a positive x or y group move together through shiftPoint, and computeDragLimits
 * bounds such a move by a 200-unit spacing. The centroid, edgeFlags and cachedPoints are rewritten
 * on every outline pass.
 */
package app.collage2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import bitmaputil.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;

public class CollageLayout {

	/**
	 * Draggable handle. position is the midpoint of an edge whose corners share a group,
	 * orientation 0 moves along x and 1 along y, and the min/max fields receive the offset range
	 * from computeDragLimits.
	 */
	public class Handle {


		private int pointIndex = 0;
		private int groupId = 0;
		private int orientation = 0;
		/**
		 * Limits start reversed at ±3060, so any real bound replaces them; computeDragLimits
		 * writes the x pair for either orientation.
		 */
		int maxX = -3060;
		int minX = 3060;
		private int dragIndex = -1;
		private Point position = new Point();


		int minY = 3060;
		int maxY = -3060;

		public int getMinX()
		{
			return minX;
		}
		public int getMaxX()
		{
			return maxX;
		}

		public int getDragIndex()
		{
			return dragIndex;
		}

		public int getMinY()
		{
			return minY;
		}
		public int getMaxY()
		{
			return maxY;
		}
		public Point getPosition()
		{
			return position;
		}

		public int getOrientation()
		{
			return orientation;
		}
		public int getGroupId()
		{
			return groupId;
		}
		public int getPointIndex()
		{
			return pointIndex;
		}

		
		public void setMinX(int minX)
		{
			this.minX = minX;
		}
		public void setMaxX(int maxX)
		{
			this.maxX = maxX;
		}
		public void setDragIndex(int dragIndex)
		{
			this.dragIndex = dragIndex;
		}
		
	
		public void setMinY(int minY)
		{
			this.minY = minY;
		}
		public void setMaxY(int maxY)
		{
			this.maxY = maxY;
		}
		public void setOrientation(int orientation)
		{
			this.orientation = orientation;
		}
		public void setGroupId(int groupId)
		{
			this.groupId = groupId;
		}
		public void setPointIndex(int pointIndex)
		{
			this.pointIndex = pointIndex;
		}

	}

	/**
	 * Corners in polygon order; every computation casts the elements to LibCollagePoint.
	 */
	private List points;
	/**
	 * Rewritten by setPoints and by every outline pass; the constructors leave it null until one
	 * of these runs.
	 */
	PointF centroid;
	private int border = 0;
	private int gap = 0;

	private float thickness = 0;

	 
	/**
	 * Closest a dragged corner may come to its neighbour, in the same units as the corner
	 * coordinates.
	 */
	private final int minSpacing = 200;

	private String imageName;
	private Context context;
	private boolean adjustable = true;
	private boolean visible = true;
	/**
	 * One flag per edge, with the same indices as the computeVertices result: true when both ends
	 * share the same non-zero edge type, which pushes that edge outward instead of inward.
	 */
	private List edgeFlags = new ArrayList();

	/**
	 * Holds the perpendicular feet from the last outline pass.
	 */
	List cachedPoints = null;
	private boolean locked = false;



	public CollageLayout() {
		super();
	}

	public CollageLayout(List points, int border, int gap, int thickness) {
		super();
		this.points = points;
		this.border = border;
		this.gap = gap;
		this.thickness = thickness;
	}

	public CollageLayout(List points, int border, int gap, int thickness,
			String imageName, Context context) {
		super();
		this.points = points;
		this.border = border;
		this.gap = gap;
		this.thickness = thickness;
		this.imageName = imageName;
		this.context = context;
	}

	/**
	 * Cosine of the angle between the x axis and the ray from centroid to vertex. The x difference
	 * is rounded first, so when it is under 0.5 in size the result is exactly 0, which
	 * computeOffsetOutline treats as a vertical ray.
	 */
	private double cosine(PointF vertex, PointF centroid) {

		return  Math.round(vertex.x - centroid.x)
				/ Math.sqrt((vertex.x - centroid.x)
						* (vertex.x - centroid.x) + (vertex.y - centroid.y)
						* (vertex.y - centroid.y));
	}

	// y of the line through p1 and p2 at the given x
	private float lineYAt(float x, PointF p1, PointF p2) {
		// Writes the line as g·x + e·y + f = 0 and solves for y; when the x span is at most 0.01
		// it returns -g, that is p2.y minus p1.y.
		float a = p1.x;
		float b = p1.y;
		float c = p2.x;
		float d = p2.y;
		float e = c - a;
		float g = b - d;
		float f = a * d - c * b;
		if (Math.abs(e) > 0.01) {
			float y = -(f / e) - g / e * x;
			return y;
		} else
			return -g;
	}

	// Projects (x3, y3) onto the line through (x1, y1) and (x2, y2)
	private PointF lineXYAt(float x3, float y3, float x1, float y1, float x2,
			float y2) {
		// u is the foot's position along the segment, the dot product over the squared length; p1
		// (0,0), p2 (10,0), p3 (4,7) gives u 0.4 and foot (4,0). The two line points must differ,
		// or dab is zero.
		float px = x1 - x2;
		float py = y1 - y2;
		float dab = px * px + py * py;

		float u = ((x3 - x1) * -px + (y3 - y1) * -py) / dab;
		float x = x1 + u * -px;
		float y = y1 + u * -py;
		return new PointF(x, y);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setAdjustable(boolean adjustable) {
		this.adjustable = adjustable;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	private double distance(PointF point1, PointF point2) {
		return Math.sqrt((point1.x - point2.x)
				* (point1.x - point2.x) + (point1.y - point2.y)
				* (point1.y - point2.y));
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	/**
	 * Cross product of two points taken as vectors from the origin; this is the per-edge term of
	 * the shoelace sum.
	 */
	public double cross(int i, int j, PointF[] point) {
		return point[i].x * point[j].y - point[j].x * point[i].y;
	}

	public PointF toPointF(Point p1) {
		return new PointF(p1);
	}


	public void setPoints(List points) {
		this.points = points;
		this.centroid = this.computeCentroid();
	}

	/**
	 * Moves every corner whose x group (orientation 0) or y group (orientation 1) equals
	 * pointIndex by offset, changing the stored Point objects in place; group 0 is never moved.
	 */
	public void shiftPoint(int pointIndex, int orientation, int offset) {

		for (int i = 0; i < points.size(); i++) {
			LibCollagePoint lcp = (LibCollagePoint) (points.get(i));

			if (orientation == 0)
				if (lcp.getXGroup() == pointIndex && pointIndex > 0) {
					lcp.getPoint().x += offset;
				}
			if (orientation == 1) {
				if (lcp.getYGroup() == pointIndex && pointIndex > 0) {
					lcp.getPoint().y += offset;

				}
			}
		}
	}

	/**
	 * Shoelace centroid, rounded to whole units; the signed area keeps it right for either
	 * winding. Square (0,0),(100,0),(100,100),(0,100): area 10000, x sum 3,000,000, x = 3,000,000
	 * / 60000 = 50. Needs at least one corner and non-zero area.
	 */
	public PointF computeCentroid() {

		int n = points.size();
		PointF[] p = new PointF[n + 1];
		for (int i = 0; i < n; i++) {
			float x = ((LibCollagePoint) points.get(i)).point.x;
			float y = ((LibCollagePoint) points.get(i)).point.y;
			p[i] = new PointF(x, y);
		}
		// Close the polygon
		p[n] = new PointF();
		p[n].x = p[0].x;
		p[n].y = p[0].y;
		float a = 0;
		for (int i = 0; i < n; i++)
			a += cross(i, i + 1, p);
		a /= 2;
		float x = 0, y = 0;
		for (int i = 0; i < n; i++) {
			x += (p[i].x + p[i+1].x) * cross(i, i + 1, p);
			y += (p[i].y + p[i+1].y) * cross(i, i + 1, p);

		}
		x = (float) Math.round(x / (a * 6));
		y = (float) Math.round(y / (a * 6));
		PointF centroid = new PointF(x, y);
		return centroid;
	}

	/**
	 * Per edge, the foot of the perpendicular from the centroid onto the edge's line: edges i to
	 * i+1 first, then the closing edge from the last corner to the first. edgeFlags is refilled in
	 * the same order.
	 */
	public List computeVertices() {

		if (this.centroid == null)
			this.centroid = this.computeCentroid();

		List vertices = new ArrayList();
		edgeFlags.clear();
		for (int i = 0; i < points.size() - 1; i++) {
			PointF vertex = this.projectPoint(toPointF( ((LibCollagePoint) points
					.get(i)).point), toPointF(
							((LibCollagePoint) points.get(i + 1)).point), centroid);
			{
				if (((LibCollagePoint) points.get(i)).getEdgeType() != 0
						&& ((LibCollagePoint) points.get(i + 1)).getEdgeType() != 0 && 
						((LibCollagePoint) points.get(i)).getEdgeType() == ((LibCollagePoint) points.get(i + 1)).getEdgeType()) {
					edgeFlags.add(true);

				} else
					edgeFlags.add(false);
			}

			vertices.add((PointF) vertex);
		}

		PointF vertex = this.projectPoint(toPointF( ((LibCollagePoint) points.get(0))
				.point), toPointF(((LibCollagePoint) points.get(points.size() - 1))
						.point), centroid);
		// Same flag test as inside the loop, for the closing edge.
		if (((LibCollagePoint) points.get(0)).getEdgeType() != 0) {
			if (((LibCollagePoint) points.get(points.size() - 1)).getEdgeType() != 0) {
				if (((LibCollagePoint) points.get(0)).getEdgeType() == ((LibCollagePoint) points
						.get(points.size() - 1)).getEdgeType()) {
					edgeFlags.add(true);
				} else
					edgeFlags.add(false);
			} else
				edgeFlags.add(false);
		} else
			edgeFlags.add(false);

		vertices.add(vertex);
		return vertices;
	}

	/**
	 * Shrinks the outline so gap is left on each side of a 3060 span: with gap 30 the factor is
	 * 3000/3060, x = 0 maps to 30 and x = 3060 maps to 3031. Corners before the centroid are
	 * nudged by −0.5 and the rest by +1.91 before truncation, and y also carries scale. A gap
	 * below 0 gives an empty list.
	 */
	public List computeScaledPoints(float scale) {
		List points2 = new ArrayList();
		List points3 = this.computeRenderPoints(scale);
		if (this.gap > -1) {

			float scaleFactor = ((float) (3060 - gap * 2))
					/ (float) 3060;
			// Outline corner i lies between edges i and i+1, at input corner i+1, and the last one
			// lies at corner 0; moving it to the front makes index i match points index i, as
			// buildPath and computeHandles expect.
			for (int i = 0; i < points3.size(); i++) {
				PointF pout = (PointF) points3.get(i);
				Point point = new Point();
				float fgap = (float) (gap);
				if (pout.x < centroid.x)
					point.x = (int) (pout.x * scaleFactor - 0.5f) + gap;
				else
					point.x = (int) (pout.x * scaleFactor + 1.91f) + gap;
				if (pout.y < centroid.y)
					point.y = (int) (pout.y * scaleFactor * scale - 0.5f + fgap
							* scale);
				else
					point.y = (int) (pout.y * scaleFactor * scale + 1.91f + fgap
							* scale);

				// The last point becomes the first
				if (i == points3.size() - 1)
					points2.add(0, point);
				else
					points2.add(point);

			}
		}

		return points2;
	}

	/**
	 * Axis-aligned box of the scaled corners; right and bottom are the largest coordinates
	 * themselves.
	 */
	public Rect computeBounds(float scale) {

		if (this.centroid == null)
			this.centroid = this.computeCentroid();

		List points = this.computeScaledPoints(scale);
		int minx, maxx;
		int miny, maxy;
		minx = ((Point) points.get(0)).x;
		maxx = minx;
		miny = ((Point) points.get(0)).y;
		maxy = miny;
		for (int i = 0; i < points.size(); i++) {
			int x = ((Point) points.get(i)).x;
			int y = ((Point) points.get(i)).y;
			if (maxx < x)
				maxx = x;
			if (maxy < y)
				maxy = y;
			if (minx > x)
				minx = x;
			if (miny > y)
				miny = y;

		}

		Rect rect = new Rect(minx, miny, maxx, maxy);
		return rect;
	}

	/**
	 * Foot of the perpendicular from point3 onto the line through point1 and point2.
	 */
	public PointF projectPoint(PointF point1, PointF point2, PointF point3) {

		PointF pout = lineXYAt(point3.x, point3.y, point1.x, point1.y,
				point2.x, point2.y);
		return pout;

	}

	/**
	 * Outline with no extra scale or offset; scale only affects edges whose ray has a zero cosine.
	 */
	public List computeRenderPoints(float scale) {
		return this.computeOffsetOutline(1, 1, 0, 0,scale);
	}

	public List computeOffsetOutline(float xscale, float yscale, int xoffset,
			int yoffset,float scale) {

		// Both are recomputed before edgeFlags is read below, because computeVertices refills
		// edgeFlags in step with the vertex list.
		this.centroid = this.computeCentroid();
		List vertices = this.computeVertices();
		cachedPoints = vertices;
		
		List outline = new ArrayList();

		List polyPoints = new ArrayList();
		List lines = new ArrayList();
		for (int i = 0; i < vertices.size(); i++) {
			double cosinus = cosine((PointF) vertices.get(i), centroid);
			double l = distance(centroid, (PointF) vertices.get(i));
			float x = centroid.x;
			// Move the edge point along the ray from the centroid by the thickness
			if (cosinus != 0)
			{
				// Flagged edges go to distance l + thickness from the centroid and so move
				// outward; unflagged ones go to l − thickness.
				if (((boolean) edgeFlags.get(i))) {
					x = (float) ((l + thickness) * cosinus) + centroid.x;
				} else {
					x = (float) ((l - thickness) * cosinus) + centroid.x;
				}
			}
			float y = lineYAt(x, (PointF) centroid, (PointF) vertices.get(i));
			// With a zero cosine, y moves directly by thickness/scale; the sign of y and the edge
			// flag choose the direction.
			if (cosinus == 0) {
				if (y > 0) {
					if (((boolean) edgeFlags.get(i)))
						y = (float) (((PointF) vertices.get(i)).y + thickness / scale);
					else
						y = (float) (((PointF) vertices.get(i)).y - thickness / scale);
				} else {
					if (((boolean) edgeFlags.get(i)))
						y = (float) (((PointF) vertices.get(i)).y - thickness / scale);
					else
						y = (float) (((PointF) vertices.get(i)).y + thickness / scale);
				}
			}
			PointF p = new PointF((float)((x - xoffset) * xscale),(float)( (y - yoffset) * yscale));
			outline.add(p);
			PointF p1 = new PointF(((LibCollagePoint) points.get(i)).point);
			PointF p2 = (PointF) vertices.get(i);
			// p1 and p2 both lie on the original edge, so k is its y intercept and m its slope: p1
			// (0,10), p2 (10,20) gives k = (0·20 − 10·10)/(0 − 10) = 10, and since p1.x is 0, m =
			// (20 − 10)/10 = 1.
			double k = 0, m = 0;
			if ((p1.x - p2.x) != 0)
				k = (p1.x * p2.y - p1.y * p2.x) / (p1.x - p2.x);
			if (p1.x != 0)
				m = (p1.y - k) / p1.x;
			else
				m = (p2.y - k) / p2.x;
			double n = y - x * m;

			// Edge line parallel to the original edge through the moved point
			Line line = new Line();
			line.setSlope(m);
			line.setIntercept(n);
			line.setPoint(new PointF(x, y));

			// Slope and intercept cannot describe a vertical edge, so the flag makes the
			// intersection step use the stored point's x.
			if ((p1.x - p2.x) == 0)
				line.setVertical(true);

			lines.add(line);

		}

		// Appending the first line makes the last intersection join the closing edge with the
		// first edge.
		if (lines.size() > 0)
			lines.add(lines.get(0));
		// Intersect each pair of neighbouring edge lines
		for (int i = 0; i < lines.size() - 1; i++) {
			PointF p2=null;
			Line line1 = (Line) (lines.get(i));
			Line line2 = (Line) (lines.get(i + 1));
			// A vertical line fixes x at its stored point and the other line supplies y; a zero
			// slope fixes y at that intercept, and x is solved from the other line.
			if (line1.isVertical()) {
				p2 = new PointF(line1.getPoint().x,(float) (line1.getPoint().x * line2.getSlope() + line2.getIntercept()));
			} else {
				if (line2.isVertical()) {
					p2 = new PointF(line2.getPoint().x,(float) (line1.getSlope() * line2.getPoint().x + line1.getIntercept()));
				}
				else {
				 if (line2.getSlope() == 0) {
					p2 = new PointF((float)(((float) line2.getIntercept() - line1.getIntercept()) / line1.getSlope()), (float)line2.getIntercept());
				 }
				 else if (line1.getSlope() == 0) {
					p2 = new PointF((float)(((float) line1.getIntercept() - line2.getIntercept()) / line2.getSlope()),(float) line1.getIntercept());				 
				
				 }
				 else {
					// Both slopes non-zero: x where the two slope-intercept forms give the same y.
					float x = (float)((line2.getIntercept() - line1.getIntercept()) / (line1.getSlope() - line2.getSlope()));
					p2 = new PointF(x,
				 (float)(x * line1.getSlope()
						+ line1.getIntercept()));
				 }
			}
			}
			// Shift, then scale, each corner into the caller's space.
			p2 = new PointF((float)((p2.x - xoffset) * xscale), (float)((p2.y - yoffset) * yscale));
			polyPoints.add(p2);
		}

		return polyPoints;
	}

	/**
	 * Rounds to the nearest int for non-negative thickness.
	 */
	public int getThickness() {
		return (int) (thickness + 0.5f);
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isAdjustable() {
		return adjustable;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Looks the name up as a resource first and falls back to an asset under collagetemplate/; no
	 * name gives null.
	 */
	public Bitmap loadImage(Context context) {
		if (imageName != null) {
			Bitmap bmp = BitmapUtils.getBitmapFromResource(
					context, imageName);
			if (bmp == null)
				bmp = 		BitmapUtils.loadAssetBitmap(context.getResources(),"collagetemplate/" + imageName);
			return bmp;
		} else
			return null;
	}

	public String getImageName() {
		return imageName;
	}

	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	public List getPoints() {
		return this.points;
	}

	public void setBorder(int border) {
		this.border = border;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}
	public int getGap() {
		return this.gap;
	}
	/**
	 * Closed path over the scaled corners, each shifted by the offset, multiplied by scale (x) or
	 * scale2 (y) and rounded by +0.5 truncation. Fewer than three corners gives null.
	 */
	public Path buildPath(float scale, float scale2, int xoffset, int yoffset, float scaleTo) {


		Path path = new Path();
		List points3 = this.computeScaledPoints(scaleTo);

		if (points3.size() < 3)
			return null;

		for (int i = 0; i <  points3.size(); i++) {


			int x = (int) ((((Point) points3.get(i)).x - xoffset) * scale + 0.5f);
			int y = (int) ((((Point) points3.get(i)).y - yoffset) * scale2 + 0.5f);

			if (i == 0) {
				path.moveTo(x, y);

			} else {
				// A curve point uses the next point as the end of a quadratic segment
				if (((LibCollagePoint) points.get(i)).isCurvePoint()) {
					x = (int) ((((Point) points3.get(i + 1)).x - xoffset) * scale + 0.5f);
					y = (int) ((((Point) points3.get(i + 1)).y - yoffset) * scale2 + 0.5f);

					path.quadTo((int) ((((Point) points3.get(i)).x - xoffset) * scale + 0.5f),
							(int) ((((Point) points3.get(i)).y - yoffset) * scale2 + 0.5f), x, y);
					// Corner i is the control point; skipping i + 1 keeps its end point from being
					// drawn again as a line.
					i++;
				} else

					path.lineTo(x, y);
			}
		}

		path.close();
		return path;
	}

	/**
	 * For each corner in group pointIndex, takes the previous corner when the next one shares the
	 * group, otherwise the next one, and records the offset that brings the corner within
	 * minSpacing of it. Neighbour x 1000 and corner x 500 gives 1000 − 200 − 500 = 300 as a min
	 * candidate; a neighbour on the other side gives a max candidate.
	 */
	public Handle computeDragLimits(int pointIndex, int orientation,
			Handle handle) {

		// Reversed start so the first candidate replaces it; with no matching corner they stay at
		// ±3060 before widening.
		int maxX = -3060;
		int minX = 3060;

		for (int i = 0; i < points.size(); i++) {

			LibCollagePoint current = (LibCollagePoint) points.get(i);
			LibCollagePoint next = null;
			LibCollagePoint last = null;

			if (i == points.size() - 1)
				next = (LibCollagePoint) points.get(0);
			else
				next = (LibCollagePoint) (points.get(i + 1));

			if (i == 0)
				last = (LibCollagePoint) points.get(points.size() - 1);
			else
				last = (LibCollagePoint) points.get(i - 1);

			if (orientation == 0)
				if (current.getXGroup() == pointIndex && pointIndex > 0) {

					int xmin; 
					int xmax; 
					if (next.getXGroup() == pointIndex) {
						if (last.getPoint().x >= current.getPoint().x) {
							xmin = last.getPoint().x
									- minSpacing - current.getPoint().x;
							if (xmin < minX)
								minX = xmin;
						} else {
							xmax = last.getPoint().x
									+ minSpacing - current.getPoint().x;
							if (xmax > maxX)
								maxX = xmax;
						}
					} else {
						if (next.getPoint().x >= current.getPoint().x) {
							xmin = (int) (next.getPoint().x - minSpacing - current.getPoint().x);
							if (xmin < minX)
								minX = xmin;
						} else {
							xmax = (int) (next.getPoint().x + minSpacing - current.getPoint().x);
							if (xmax > maxX)
								maxX = xmax;
						}
					}
				}
			if (orientation == 1) {
				// Vertical drags share the same limits that are written to the handle
				if (current.getYGroup() == pointIndex && pointIndex > 0) {

					int ymin;
					int ymax;
					if (pointIndex == next.getYGroup()) {
						if (last.getPoint().y < current.getPoint().y) {
							ymax = last.getPoint().y
									+ minSpacing - current.getPoint().y;
							if (ymax > maxX)
								maxX = ymax;
						} else {
							ymin = last.getPoint().y
									- minSpacing - current.getPoint().y;
							if (ymin < minX)
								minX = ymin;
						}

					} else {
						if (next.getPoint().y < current.getPoint().y) {
							ymax = (int) (next.getPoint().y + minSpacing - current.getPoint().y);
							if (ymax > maxX)
								maxX = ymax;
						} else {
							ymin = (int) (next.getPoint().y - minSpacing - current.getPoint().y);
							if (ymin < minX)
								minX = ymin;
						}
					}
				}

			}
		}

		// Widened by gap and thickness: min 300, gap 30, thickness 10 gives 260.
		handle.setMinX(minX - gap - (int) thickness);
		handle.setMaxX(maxX + gap + (int) thickness);

		return handle;
	}

	/**
	 * One handle per edge whose two corners share a positive x group (orientation 0, group in
	 * groupId) or y group (orientation 1, group in pointIndex), including the closing edge; an
	 * edge with both gets two handles. Position is the truncated midpoint of the scale-1 corners:
	 * 30 and 3031 give 1530.
	 */
	public List computeHandles() {

		List handles = new ArrayList();
		List scaledPoints = computeScaledPoints(1f);

		for (int i = 0; i < points.size(); i++) {
			if (i == points.size() - 1) {
				if (((LibCollagePoint) points.get(i)).getXGroup() > 0
						&& ((LibCollagePoint) points.get(i)).getXGroup() == ((LibCollagePoint) points
								.get(0)).getXGroup()) {
					Handle handle = new Handle();

					handle.getPosition().x = (int) ((((Point) scaledPoints
							.get(i)).x + ((Point) scaledPoints.get(0)).x))/2;
					handle.getPosition().y = (int) ((((Point) scaledPoints
							.get(i)).y + ((Point) scaledPoints.get(0)).y))/2;
					handle.setGroupId(((LibCollagePoint) points.get(i)).getXGroup());
					handle.setOrientation(0);
					handles.add(handle);
				}

				if (((LibCollagePoint) points.get(i)).getYGroup() > 0
						&& ((LibCollagePoint) points.get(i)).getYGroup() == ((LibCollagePoint) points
								.get(0)).getYGroup()) {
					Handle handle = new Handle();
					handle.getPosition().x = (int) ((((Point) scaledPoints
							.get(i)).x + ((Point) scaledPoints.get(0)).x))/2;
					handle.getPosition().y = (int) ((((Point) scaledPoints
							.get(i)).y + ((Point) scaledPoints.get(0)).y))/2;
					handle.setPointIndex(((LibCollagePoint) points.get(i)).getYGroup());
					handle.setOrientation(1);
					handles.add(handle);
				}
			} else {

				if (((LibCollagePoint) points.get(i)).getXGroup() > 0
						&& ((LibCollagePoint) points.get(i)).getXGroup() == ((LibCollagePoint) points
								.get(i + 1)).getXGroup()) {
					Handle handle = new Handle();

					handle.getPosition().x = (int) ((((Point) scaledPoints
							.get(i)).x + ((Point) scaledPoints.get(i + 1)).x))/2;
					handle.getPosition().y = (int) ((((Point) scaledPoints
							.get(i)).y + ((Point) scaledPoints.get(i + 1)).y))/2;
					handle.setGroupId(((LibCollagePoint) points.get(i)).getXGroup());
					handle.setOrientation(0);
					handles.add(handle);
				}

				if (((LibCollagePoint) points.get(i)).getYGroup() > 0
						&& ((LibCollagePoint) points.get(i)).getYGroup() == ((LibCollagePoint) points
								.get(i + 1)).getYGroup()) {
					Handle handle = new Handle();
					handle.getPosition().x = (int) ((((Point) scaledPoints
							.get(i)).x + ((Point) scaledPoints.get(i + 1)).x))/2;
					handle.getPosition().y = (int) ((((Point) scaledPoints
							.get(i)).y + ((Point) scaledPoints.get(i + 1)).y))/2;
					handle.setPointIndex(((LibCollagePoint) points.get(i)).getYGroup());

					handle.setOrientation(1);
					handles.add(handle);

				}
			}
		}

		return handles;

	}

}
