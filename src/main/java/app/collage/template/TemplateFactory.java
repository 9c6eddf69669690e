/*
 * Builds the fixed catalogue of collage templates with five to nine cells. Each public
 * add…GridTemplates method draws every cell of every layout as a polygon of LibCollagePoint
 * vertices on a 3060 by 3060 canvas. It wraps the cells in CollageLayout objects and passes the
 * list to buildTemplate, which fills a new CollageTemplateRes that is appended to the caller's
 * list. Vertices come from three helpers: makePoint for plain rounded coordinates,
 * makeIndexedPoint when a vertex also needs column and row group numbers, and makeScaledPoint for
 * shapes drawn on a 1024 grid. The only value carried from one template to the next is the
 * nTemplateId counter, which each add method returns.
 */
package app.collage.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import app.collage2.CollageLayout;
import template.CollageTemplateRes;
import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class TemplateFactory {
    /**
     * Border, spacing and margin all take nTemplateWHande. The thumbnail
     * and the preview share smallImgPath and the same location type, so only one asset per
     * template is referenced.
     */
    protected CollageTemplateRes buildTemplate(String pbName, WBImageRes.FitType ftStyle, String smallImgPath, List<CollageLayout> dataList, int nTempIndex, int nTemplateId, int nTemplateWHande) {
        // Every call creates a new CollageTemplateRes, so no two templates share a resource
        // object. The name and image path are stored as given, and the fit type is forwarded
        // unchanged. Every call in this class passes FitType.TITLE and a path of the form
        // template/<name>.png.
        CollageTemplateRes pTemp = new CollageTemplateRes();
        pTemp.setName(pbName);
        pTemp.setImagePath(smallImgPath);
        pTemp.setLocationType(WBRes.LocationType.ASSERT);
        pTemp.setBorder(nTemplateWHande);
        pTemp.setSpacing(nTemplateWHande);
        // setLayouts receives the exact list object the caller assembled. Every add method
        // allocates a fresh viewControllers list inside each braced block, so no template is ever
        // handed another template's list.
        pTemp.setLayouts(dataList);
        // Padding is filled from nTempIndex, and every add method forwards its own nTempIndex
        // unchanged. All templates produced by one add call therefore share one padding value; a
        // call with nTempIndex = 3 gives each of them padding 3.
        pTemp.setPadding(nTempIndex);

        //模板间隙
        pTemp.setMargin(nTemplateWHande);

        pTemp.setThumbnailPath(smallImgPath);
        pTemp.setSourceLocation(WBRes.LocationType.ASSERT);
        // Whatever fit type the caller passes is stored as is; every block below passes
        // FitType.TITLE, so all templates from this class end up with the same fit type.
        pTemp.setFitType(ftStyle);
        return pTemp;
    }

    /**
     * Wraps integer canvas coordinates in a LibCollagePoint and sets no group numbers. The float
     * round trip adds 0.5 and then truncates. For the non-negative values used in this class it
     * returns the input unchanged: 3060 becomes 3060.5f and casts back to 3060. A float holds
     * every integer up to 2^24 exactly, so no canvas value here loses precision. A negative input
     * would instead move toward zero: -3 becomes -2.5f and then -2.
     */
    protected LibCollagePoint makePoint(int newX, int newY) {
        LibCollagePoint p = new LibCollagePoint();
        p.setPoint(new Point((int)(1.0f*newX + 0.5f), (int)(1.0f*newY + 0.5f)));
        return p;
    }

    /**
     * Stores the coordinates exactly as passed, without makePoint's rounding step, and records
     * column as the x group and row as the y group. In the layouts below, a vertex on an interior
     * divider usually carries that divider's number, for example column 1 for x = 1530 on the top
     * row of g5_14. Vertices on the canvas frame carry 0. This method only stores the numbers and
     * checks nothing about them.
     */
    protected LibCollagePoint makeIndexedPoint(int newX, int newY, int column, int row) {
        LibCollagePoint p = new LibCollagePoint();
        p.setPoint(new Point(newX, newY));
        p.setXGroup(column);
        p.setYGroup(row);
        return p;
    }

    // 将1024坐标系下的点缩放到3060坐标系
    protected LibCollagePoint makeScaledPoint(int newX, int newY) {
        // Like makePoint it sets no group numbers, so none of the layouts drawn on the 1024 grid
        // (the g*_n_* blocks that use this helper) carry any column or row data.
        LibCollagePoint p = new LibCollagePoint();
        // The ratio 3060/1024 is exactly 2.98828125, that is 765/256, which a float holds without
        // error. For inputs up to 1024 the product 765·x/256 is exact as well, so the +0.5 and the
        // truncating cast that follow round the true value half up. Worked values: 512 gives
        // 1530.0 and stays 1530; 256 gives 765; 768 gives 2295; 150 gives 448.24 and becomes 448;
        // 874 gives 2611.76 and becomes 2612.
        float nScale = (float)(3060.0f/1024.0f);
        p.setPoint(new Point((int)(nScale*newX + 0.5f), (int)(nScale*newY + 0.5f)));
        return p;
    }

    /**
     * 五宫格模板
     * @param templates 添加生成模板项的容器
     * @param nTemplateSpace 模板的间隙
     * @param nTemplateWHande 模板预览图的宽高
     * @param nTempIndex 背景图片素材中的索引
     * @param nTemplateId 添加模板项的自增ID
     * @return 下一个可用的模板ID
     */
    public int addFiveGridTemplates(List<CollageTemplateRes> templates, Context context, int nTemplateSpace, int nTemplateWHande, int nTempIndex, int nTemplateId) {
        // Both sizes come to 3060, so the canvas is square here as in every other add method; the
        // products only echo the common split sizes, halves across (1530) and thirds down (1020).
        // Every braced block below repeats one recipe: build each cell's vertex list, wrap it in a
        // CollageLayout, hand the list to buildTemplate, append the template and advance the id.
        // The braces keep viewControllers and points local to one template, so a block cannot add
        // cells to the previous template's list by mistake.
        int nFixGridWidth = 1530*2;
        int nFixGridHeight = 1020*3;

        {
            // g5_14: two cells across the top band (y 0 to 1020) split at x = 1530, one full-width
            // band from 1020 to 2040, and two cells across the bottom band split again at x =
            // 1530. The upper split is tagged column 1 and the lower split column 2, so the two
            // dividers are numbered as separate lines even though both sit at the same x. The line
            // y = 1020 is row 1 and y = 2040 is row 2. Each cell lists its corners clockwise from
            // the top-left.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            // Canvas corners come from makePoint and so get no group numbers from this class. In
            // this block only vertices that sit on an interior divider, or at the end of one, are
            // built with makeIndexedPoint.
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1530,0,1,0));
            points.add(makeIndexedPoint(1530,1020,1,1));
            points.add(makeIndexedPoint(0,1020,0,1));
            // Plain cells use the four-argument CollageLayout constructor: the vertex list, the
            // literal 10, then nTemplateWHande and nTemplateSpace, in that order. The mask blocks
            // g5_n_0, g5_n_1 and g5_n_3 use a longer form that adds a mask path and the Context,
            // and only g5_n_3 changes the two numeric arguments.
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // points is rebound to a brand-new list before each cell, so a list that has already
            // been handed to a CollageLayout is never touched again by later add calls.
            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1530, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(1530, 1020, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            points.add(makeIndexedPoint(1530, 2040, 2, 2));
            // Two vertices can share coordinates yet differ in group numbers. Here x = 1530 is
            // column 2, while the top row's divider at the same x was column 1, because the
            // full-width middle band separates the two dividers. Its row is 0, matching the other
            // vertices on the bottom edge of the canvas.
            points.add(makeIndexedPoint(1530, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1530, 2040, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1530, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // The name and the image path are written separately in every block and follow the
            // same template/<name>.png pattern, so renaming a layout means changing both strings
            // together.
            CollageTemplateRes temp = buildTemplate( "g5_14", WBImageRes.FitType.TITLE, "template/g5_14.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            // The increment changes only this method's copy of the int parameter. The caller
            // learns the advanced value only through the return statement at the end of the
            // method.
            ++nTemplateId;
        }

        {
            // g5_1: a full-width top band from y 0 to 1020, then two rows each split at x = 1530
            // (the middle row's divider is column 1, the bottom row's is column 2), giving 1 + 2 +
            // 2 = 5 cells. The bottom band's two cells repeat those of g5_14 vertex for vertex, so
            // the two templates differ only above y = 2040.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(nFixGridWidth,0));
            points.add(makeIndexedPoint(nFixGridWidth,1020,0,1));
            points.add(makeIndexedPoint(0,1020,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1020, 0, 1));
            points.add(makeIndexedPoint(1530, 1020, 1, 1));
            points.add(makeIndexedPoint(1530, 2040, 1, 2));
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1530, 1020, 1, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makeIndexedPoint(1530, 2040, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            points.add(makeIndexedPoint(1530, 2040, 2, 2));
            points.add(makeIndexedPoint(1530, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1530, 2040, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1530, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_1", WBImageRes.FitType.TITLE, "template/g5_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_2: a left column 1224 wide split at y = 1530 into two equal halves, and a right
            // column 1836 wide (3060 − 1224) cut into three 1020-high rows. The column divider x =
            // 1224 is column 1 in the vertices of both columns. The left split is row 1, while the
            // right column's lines at 1020 and 2040 are rows 2 and 3, so the three horizontal
            // lines stay distinct. Cells are listed down the left column, then down the right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1224,0,1,0));
            points.add(makeIndexedPoint(1224,1530,1,1));
            points.add(makeIndexedPoint(0,1530,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1530, 0, 1));
            points.add(makeIndexedPoint(1224, 1530, 1, 1));
            // The left divider's bottom end carries column 1 and row 0, the same tags as its top
            // end (1224, 0, 1, 0), so both ends name one vertical line x = 1224 that runs the full
            // height of the canvas.
            points.add(makeIndexedPoint(1224, nFixGridHeight, 1, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1224, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 2));
            points.add(makeIndexedPoint(1224, 1020, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1224, 1020, 1, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 3));
            points.add(makeIndexedPoint(1224, 2040, 1, 3));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1224, 2040, 1, 3));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 3));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1224, nFixGridHeight, 1, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_2", WBImageRes.FitType.TITLE, "template/g5_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_n_0: four 1530 by 1530 quadrants plus a fifth, centred rectangle. Every cell is
            // built with the constructor that also takes a mask asset path and the Context, and no
            // vertex gets group numbers because all of them come from makePoint. The masks are
            // added in the order img1, img4, img2, img3, img5, which is top-left, bottom-left,
            // top-right, bottom-right, then the centre.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,1530));
            points.add(makePoint(0,1530));
            // This longer constructor adds a mask asset path and the Context; these are the only
            // places this method uses context. The quadrant's own geometry is still the 1530
            // square given in points.
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5_h/img1.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5_h/img4.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(1530, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5_h/img2.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5_h/img3.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(622, 764));
            points.add(makePoint(2437, 764));
            points.add(makePoint(2437, 2295));
            points.add(makePoint(622, 2295));
            // The centre cell spans x 622 to 2437 and y 764 to 2295, which is 1815 by 1531, and
            // overlaps the inner corners of all four quadrants. It is switched to invisible before
            // it is added, so the list holds a hidden cell from the start.
            CollageLayout vc = new CollageLayout(points,  10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5_h/img5.png", context);
            vc.setVisible(false);
            viewControllers.add(vc);

            // Unlike the other templates in this method, the last argument here is 0 instead of
            // nTemplateWHande, so buildTemplate sets the border, spacing and margin of g5_n_0 to
            // 0. The cells still receive nTemplateWHande and nTemplateSpace through their own
            // constructors.
            CollageTemplateRes temp = buildTemplate( "g5_n_0", WBImageRes.FitType.TITLE, "template/g5_n_0.png", viewControllers, nTempIndex, nTemplateId, 0);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_n_3: four trapezoids that meet at the canvas corners and frame an inner opening
            // of roughly 935 to 2123 on both axes. A hidden square from 689 to 2372, 1683 on a
            // side, reaches past that opening on every side. All five cells use masks from
            // template/mask/5/g5_n_3. Unlike every other block, this one passes 0 as the second
            // CollageLayout argument and nTemplateWHande in place of nTemplateSpace as the fourth.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(nFixGridWidth,0));
            points.add(makePoint(2123,935));
            points.add(makePoint(934,935));
            // Top trapezoid: the full top edge of the canvas narrows to x 934..2123 along y = 935.
            // It takes mask 1.png; the later edge cells take 2.png, 4.png and 5.png, and 3.png is
            // kept for the hidden centre square.
            viewControllers.add(new CollageLayout(points, 0, nTemplateWHande, nTemplateWHande, "template/mask/5/g5_n_3/1.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2123, 2124));
            points.add(makePoint(2122, 934));
            // The right trapezoid lists the bottom corner of its inner edge first, (2123, 2124)
            // and then (2122, 934), so its four vertices still trace the outline in a single
            // direction.
            viewControllers.add(new CollageLayout(points, 0, nTemplateWHande, nTemplateWHande, "template/mask/5/g5_n_3/2.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(934, 2123));
            points.add(makePoint(2125, 2123));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 0, nTemplateWHande, nTemplateWHande, "template/mask/5/g5_n_3/4.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 0));
            points.add(makePoint(937, 935));
            points.add(makePoint(937, 2123));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 0, nTemplateWHande, nTemplateWHande, "template/mask/5/g5_n_3/5.png", context));

            {
                // These extra braces only scope the hidden cell. Declaring vc inside them lets the
                // next block reuse the name without a clash.
                points = new ArrayList<LibCollagePoint>();
                points.add(makePoint(689,689));
                points.add(makePoint(2372,689));
                points.add(makePoint(2372,2372));
                points.add(makePoint(689,2372));
                CollageLayout vc = new CollageLayout(points, 0, nTemplateWHande, nTemplateWHande, "template/mask/5/g5_n_3/3.png", context);
                vc.setVisible(false);
                viewControllers.add(vc);
            }

            // This block goes back to nTemplateWHande for the template-level border, spacing and
            // margin, whereas g5_n_0 passed 0.
            CollageTemplateRes temp = buildTemplate( "g5_n_3", WBImageRes.FitType.TITLE, "template/g5_n_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_n_1: the same four 1530 quadrants as g5_n_0, with masks from template/mask/5/g_5x
            // added in the order img2, img3, img4, img5. A hidden square from 838 to 2222 is
            // centred on the canvas, since (838 + 2222) / 2 = 1530, and is 1384 on a side. Here
            // buildTemplate receives nTemplateWHande, so the border, spacing and margin are not
            // forced to 0 as they are in g5_n_0.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,1530));
            points.add(makePoint(0,1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5x/img2.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5x/img3.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(1530, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5x/img4.png", context));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/5/g_5x/img5.png", context));

            {
                points = new ArrayList<LibCollagePoint>();
                points.add(makePoint(838,838));
                points.add(makePoint(2222,838));
                points.add(makePoint(2222,2222));
                points.add(makePoint(838,2222));
                // The centre cell takes its mask from template/mask/mask_circle.png rather than
                // from the g_5x folder that supplies the four quadrant masks. Like every centre
                // cell in the mask blocks, it is hidden before being added.
                CollageLayout vc = new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace, "template/mask/mask_circle.png", context);
                vc.setVisible(false);
                viewControllers.add(vc);
            }

            CollageTemplateRes temp = buildTemplate( "g5_n_1", WBImageRes.FitType.TITLE, "template/g5_n_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_n_2: drawn on the 1024 grid and scaled, giving a centre square from 765 to 2295
            // (256 and 768 scaled) ringed by four trapezoids, one per canvas edge. Each trapezoid
            // joins two canvas corners to two corners of the square. Worked conversion: (768, 256)
            // becomes (2295, 765), because 768 × 2.98828125 = 2295 and 256 × 2.98828125 = 765
            // exactly.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0,0));
            points.add(makeScaledPoint(1024,0));
            points.add(makeScaledPoint(768,256));
            points.add(makeScaledPoint(256,256));
            // The first cell is the top trapezoid, with canvas corners (0, 0) and (3060, 0) above
            // and square corners (2295, 765) and (765, 765) below. The left, right and bottom
            // trapezoids that follow use the same pattern on their own edges.
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 0));
            points.add(makeScaledPoint(256, 256));
            points.add(makeScaledPoint(256, 768));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(768, 768));
            points.add(makeScaledPoint(768, 256));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint( 256, 768));
            points.add(makeScaledPoint(768, 768));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(256, 256));
            points.add(makeScaledPoint(768, 256));
            points.add(makeScaledPoint(768, 768));
            points.add(makeScaledPoint(256, 768));
            // The centre square is added last, so it is the fifth entry in the layout list even
            // though it lies in the middle of the canvas.
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_n_2", WBImageRes.FitType.TITLE, "template/g5_n_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_10: three columns 1020 wide. The left one runs the full height, and the middle
            // and right ones are each split at y = 1530. The column lines x = 1020 and x = 2040
            // are groups 1 and 2. The two horizontal splits both sit at y = 1530 but are numbered
            // row 1 in the middle column and row 2 in the right one, so each is tracked as its own
            // line.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1020,0,1,0));
            // The literal 3060 here equals nFixGridHeight (1020 × 3), so this vertex lies on the
            // bottom edge of the canvas like the other bottom vertices.
            points.add(makeIndexedPoint(1020,3060,1,0));
            points.add(makePoint(0,nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 0, 1, 0));
            points.add(makeIndexedPoint(2040, 0, 2, 0));
            points.add(makeIndexedPoint(2040, 1530, 2, 1));
            points.add(makeIndexedPoint(1020, 1530, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 1530, 1, 1));
            points.add(makeIndexedPoint(2040, 1530, 2, 1));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 2, 0));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 1, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 0, 2, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1530, 0, 2));
            points.add(makeIndexedPoint(2040, 1530, 2, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 1530, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 1530, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_10", WBImageRes.FitType.TITLE, "template/g5_10.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_16: the top row split at x = 1530, the middle row split at x = 1530, and a
            // full-width bottom row, each row 1020 high. The top split is column 1 and the middle
            // split column 2; the lines at y = 1020 and y = 2040 are rows 1 and 2. The first two
            // cells are identical to those of g5_14, and only the lower two rows differ.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1530,0,1,0));
            points.add(makeIndexedPoint(1530,1020,1,1));
            points.add(makeIndexedPoint(0,1020,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1530, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(1530, 1020, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1020, 0, 1));
            // This vertex has the same coordinates as (1530, 1020, 1, 1) in the top row but
            // carries column 2, because the middle row's divider is a different line that starts
            // where the top row's divider ends.
            points.add(makeIndexedPoint(1530, 1020, 2, 1));
            points.add(makeIndexedPoint(1530, 2040, 2, 2));
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1530, 1020, 2, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makeIndexedPoint(1530, 2040, 2, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_16", WBImageRes.FitType.TITLE, "template/g5_16.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_5: a 2040 square in the top-left, a 1020-wide column beside it down to y = 2040,
            // and a bottom strip 1020 high cut into three equal cells at x = 1020 and x = 2040.
            // The upper divider at 2040 is column 1 and the bottom strip's dividers are columns 2
            // and 3, so the bottom divider at x = 2040 is tracked apart from the one above it.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(2040,0,1,0));
            points.add(makeIndexedPoint(2040,2040,1,1));
            points.add(makeIndexedPoint(0,2040,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 1));
            points.add(makeIndexedPoint(2040, 2040, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 1));
            // (1020, 2040) is tagged column 2, row 1. It starts the bottom strip's first divider
            // and lies on y = 2040, which this block numbers row 1, whereas g5_14 used row 2 for
            // the same y.
            points.add(makeIndexedPoint(1020, 2040, 2, 1));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 2040, 2, 1));
            points.add(makeIndexedPoint(2040, 2040, 3, 1));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 3, 0));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 2040, 3, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 1));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 3, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_5", WBImageRes.FitType.TITLE, "template/g5_5.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_6: a left panel 2040 wide spanning the full height, and a right column 1020 wide
            // stacked into four rows 765 high (3060 / 4 = 765). The divider x = 2040 is column 1
            // in every vertex that lies on it.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(2040,0,1,0));
            points.add(makeIndexedPoint(2040,nFixGridHeight,1,0));
            points.add(makePoint(0,nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            // The right column's first split, y = 765, is row 1, and the splits at 1530 and 2295
            // follow as rows 2 and 3. Each split lies a further quarter of the 3060 height down.
            points.add(makeIndexedPoint(nFixGridWidth, 765, 0, 1));
            points.add(makeIndexedPoint(2040, 765, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 765, 1, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 765, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1530, 0, 2));
            points.add(makeIndexedPoint(2040, 1530, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 1530, 1, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 1530, 0, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2295, 0, 3));
            points.add(makeIndexedPoint(2040, 2295, 1, 3));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 2295, 1, 3));
            points.add(makeIndexedPoint(nFixGridWidth, 2295, 0, 3));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 1, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_6", WBImageRes.FitType.TITLE, "template/g5_6.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_3: three rows 1020 high. The top row is a 1020 square beside a 2040-wide cell,
            // the middle row is one full-width band, and the bottom row is a 2040-wide cell beside
            // a 1020 square, so the two small squares sit in opposite corners. The top divider x =
            // 1020 is column 1 and the bottom divider x = 2040 is column 2.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1020,0,1,0));
            points.add(makeIndexedPoint(1020,1020,1,1));
            points.add(makeIndexedPoint(0,1020,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(1020, 1020, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            points.add(makeIndexedPoint(2040, 2040, 2, 2));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 2040, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_3", WBImageRes.FitType.TITLE, "template/g5_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_7: a 2040 square in the top-left, a right column 1020 wide split at y = 1020 into
            // two squares, and a bottom strip split at x = 1020 into a square and a 2040-wide
            // cell. The right column's split line is row 2 and the line under the big square (y =
            // 2040) is row 1, so the row numbers here do not follow top-to-bottom order.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(2040,0,1,0));
            points.add(makeIndexedPoint(2040,2040,1,1));
            points.add(makeIndexedPoint(0,2040,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 2));
            points.add(makeIndexedPoint(2040, 1020, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 1020, 1, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 2));
            // The lower right corner of the right column's second square is tagged row 1. The
            // right column ends on the same line y = 2040 that bounds the big square and starts
            // the bottom strip.
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 1));
            points.add(makeIndexedPoint(2040, 2040, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 1));
            points.add(makeIndexedPoint(1020, 2040, 2, 1));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 2040, 2, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 1));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_7", WBImageRes.FitType.TITLE, "template/g5_7.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_8: a full-width top band 1020 high, then a middle row split at x = 1020 (column
            // 1) into a square and a 2040-wide cell, then a bottom row split at x = 2040 (column
            // 2) into a 2040-wide cell and a square. The bottom two cells repeat those of g5_3
            // exactly.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(nFixGridWidth,0));
            points.add(makeIndexedPoint(nFixGridWidth,1020,0,1));
            points.add(makeIndexedPoint(0,1020,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1020, 0, 1));
            points.add(makeIndexedPoint(1020, 1020, 1, 1));
            points.add(makeIndexedPoint(1020, 2040, 1, 2));
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 1020, 1, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makeIndexedPoint(1020, 2040, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            points.add(makeIndexedPoint(2040, 2040, 2, 2));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 2040, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(2040, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_8", WBImageRes.FitType.TITLE, "template/g5_8.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_15: a left column 1020 wide, split at y = 2040 into a 1020 by 2040 cell and a
            // 1020 square. To its right are two 1020 squares along the top, and a 2040 square
            // fills the bottom-right from (1020, 1020). Column 1 is x = 1020 and column 2 is x =
            // 2040. Row 1 marks the left split, and row 2 marks the line y = 1020 under the top
            // squares.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1020,0,1,0));
            points.add(makeIndexedPoint(1020,2040,1,1));
            points.add(makeIndexedPoint(0,2040,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 1));
            points.add(makeIndexedPoint(1020, 2040, 1, 1));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 1, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 0, 1, 0));
            points.add(makeIndexedPoint(2040, 0, 2, 0));
            // The second top square's bottom edge at y = 1020 is row 2 and its left edge at x =
            // 2040 is column 2. The bottom-right 2040 square shares the y = 1020 line from x =
            // 1020 onward.
            points.add(makeIndexedPoint(2040, 1020, 2, 2));
            points.add(makeIndexedPoint(1020, 1020, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2040, 0, 2, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 2));
            points.add(makeIndexedPoint(2040, 1020, 2, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1020, 1020, 1, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1020, nFixGridHeight, 1, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_15", WBImageRes.FitType.TITLE, "template/g5_15.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_25: uneven splits. A top band 1167 high is cut at x = 1105, a lower-left cell
            // 1891 wide reaches the bottom, and a lower-right column 1169 wide (3060 − 1891) is
            // cut at y = 2113. The two vertical dividers are columns 1 and 2, and the two
            // horizontal lines are rows 1 and 2.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint( 0,0));
            points.add(makeIndexedPoint(1105,0,1,0));
            points.add(makeIndexedPoint(1105,1167,1,1));
            points.add(makeIndexedPoint(0,1167,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1105, 0, 1, 0));
            // This canvas corner goes through makeIndexedPoint with groups 0 and 0. For these
            // non-negative values it stores the same position makePoint would, and it also sets
            // both groups explicitly to 0.
            points.add(makeIndexedPoint(nFixGridWidth, 0,0,0));
            points.add(makeIndexedPoint(nFixGridWidth, 1167, 0, 1));
            points.add(makeIndexedPoint(1105, 1167, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1167, 0, 1));
            points.add(makeIndexedPoint(1891, 1167, 2, 1));
            points.add(makeIndexedPoint(1891, nFixGridHeight, 2, 0));
            points.add(makeIndexedPoint(0, nFixGridHeight, 0, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1891, 1167, 2, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1167, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2113, 0, 2));
            points.add(makeIndexedPoint(1891, 2113, 2, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1891, 2113, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2113, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1891, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_25", WBImageRes.FitType.TITLE, "template/g5_25.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_17: a top band 936 high, a middle band from 936 to 2081 split into three cells at
            // x = 1022 and x = 2055, and a bottom band from 2081 to the edge. The middle cells are
            // 1022, 1033 and 1005 wide, near thirds but not exactly 1020. Columns 1 and 2 tag the
            // two dividers, and rows 1 and 2 tag the band lines.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(nFixGridWidth,0,0,0));
            points.add(makeIndexedPoint(nFixGridWidth,936,0,1));
            points.add(makeIndexedPoint(0,936,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 936, 0, 1));
            points.add(makeIndexedPoint(1022, 936, 1, 1));
            points.add(makeIndexedPoint(1022, 2081, 1, 2));
            points.add(makeIndexedPoint(0, 2081, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1022, 936, 1, 1));
            points.add(makeIndexedPoint(2055, 936, 2, 1));
            points.add(makeIndexedPoint(2055, 2081, 2, 2));
            points.add(makeIndexedPoint(1022, 2081, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2055, 936, 2, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 936, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2081, 0, 2));
            points.add(makeIndexedPoint(2055, 2081, 2, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2081, 0, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2081, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(0, nFixGridHeight, 0, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_17", WBImageRes.FitType.TITLE, "template/g5_17.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_18: the same three 1020 bands as g5_3, but the top and bottom bands are cut by
            // slanted lines. The top cut runs from (1970, 0) down to (1689, 1020) and the bottom
            // cut from (1346, 2040) down to (1053, 3060). Each cut carries a single column number
            // (1 above, 2 below), so both ends of a slant belong to one line even though their x
            // values differ.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(1970,0,1,0));
            // (1689, 1020) is the lower end of the top band's cut. Together with (1970, 0) the cut
            // moves 281 left over 1020 down, so the top-left cell is 1970 wide at the top and 1689
            // wide at its bottom edge.
            points.add(makeIndexedPoint(1689,1020,1,1));
            points.add(makeIndexedPoint(0,1020,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1970, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(1689, 1020, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1020, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2040, 0, 2));
            points.add(makeIndexedPoint(1346, 2040, 2, 2));
            // (1053, 3060) ends the bottom band's cut, 293 left of its top end at (1346, 2040), so
            // the bottom cut leans the same way as the top one.
            points.add(makeIndexedPoint(1053, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1346, 2040, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2040, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1053, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_18", WBImageRes.FitType.TITLE, "template/g5_18.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_19: five cells separated by two gently sloping lines. The upper line runs from
            // (0, 1169) to (3060, 870) and the lower one from (0, 1932) to (3060, 2230), and the
            // middle band is cut at x = 986 and x = 1998. The inner vertices follow those lines.
            // For example, at x = 986 the upper line gives 1169 − 299 × 986 / 3060 ≈ 1072.7,
            // stored as 1073. Every indexed vertex carries column 0, and rows 1 and 2 name the
            // upper and lower lines.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(nFixGridWidth,0,0,0));
            // The top cell's lower edge runs from (0, 1169) to (3060, 870), so the cell is 1169
            // tall at the left edge and 870 tall at the right.
            points.add(makeIndexedPoint(nFixGridWidth,870,0,1));
            points.add(makeIndexedPoint(0,1169,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1169, 0, 1));
            points.add(makeIndexedPoint(986, 1073, 0, 1));
            points.add(makeIndexedPoint(986, 2028, 0, 2));
            points.add(makeIndexedPoint(0, 1932, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            // The middle band's centre cell spans x 986 to 1998 and follows both sloping lines.
            // Its top edge falls from 1073 to 975 and its bottom edge rises from 2028 to 2126, so
            // it is 955 tall on its left side and 1151 on its right.
            points.add(makeIndexedPoint(986, 1073, 0, 1));
            points.add(makeIndexedPoint(1998, 975, 0, 1));
            points.add(makeIndexedPoint(1998, 2126, 0, 2));
            points.add(makeIndexedPoint(986, 2028, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1998, 975, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 870, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 2230, 0, 2));
            points.add(makeIndexedPoint(1998, 2126, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            // The bottom cell's upper edge is the whole lower line from (0, 1932) to (3060, 2230).
            // Its vertices list that line's right end before the canvas corner, keeping them in
            // outline order.
            points.add(makeIndexedPoint(0, 1932, 0, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 2230, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(0, nFixGridHeight, 0, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_19", WBImageRes.FitType.TITLE, "template/g5_19.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_20: the slopes of g5_19 reversed. The upper line goes from (0, 829) down to
            // (3060, 1126) and the lower one from (0, 2188) up to (3060, 1889), with the middle
            // band cut at x = 1058 and x = 2070. At x = 2070 the upper line gives 829 + 297 × 2070
            // / 3060 ≈ 1029.9 and the code uses 1031. The lower line gives 2188 − 299 × 2070 /
            // 3060 ≈ 1985.7 and the code uses 1986. Indexed vertices again carry column 0 and rows
            // 1 and 2.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(nFixGridWidth,0,0,0));
            points.add(makeIndexedPoint(nFixGridWidth,1126,0,1));
            points.add(makeIndexedPoint(0,829,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 829, 0, 1));
            points.add(makeIndexedPoint(1058, 933, 0, 1));
            points.add(makeIndexedPoint(1058, 2084, 0, 2));
            points.add(makeIndexedPoint(0, 2188, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1058, 933, 0, 1));
            points.add(makeIndexedPoint(2070, 1031, 0, 1));
            points.add(makeIndexedPoint(2070, 1986, 0, 2));
            points.add(makeIndexedPoint(1058, 2084, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2070, 1031, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1126, 0, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1889, 0, 2));
            points.add(makeIndexedPoint(2070, 1986, 0, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2188, 0, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 1889, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(0, nFixGridHeight, 0, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_20", WBImageRes.FitType.TITLE, "template/g5_20.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_21: a horizontal line at y = 1551 divides the canvas. Above it, three cells are
            // separated by slanted cuts from (869, 0) to (1060, 1551) and from (2184, 0) to (1992,
            // 1551). Below it, two cells are separated by a cut from (1593, 1551) to (1324, 3060).
            // Columns 1, 2 and 3 name those three cuts, and row 1 names the horizontal line.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(869,0,1,0));
            // The first cut leans right by 191 over its length, while the second leans left by
            // 192. The top centre cell therefore narrows from 1315 wide at the top (2184 − 869) to
            // 932 at the line (1992 − 1060).
            points.add(makeIndexedPoint(1060,1551,1,1));
            points.add(makeIndexedPoint(0,1551,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(869, 0, 1, 0));
            points.add(makeIndexedPoint(2184, 0, 2, 0));
            points.add(makeIndexedPoint(1992, 1551, 2, 1));
            points.add(makeIndexedPoint(1060, 1551, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2184, 0, 2, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 0, 0, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 1551, 0, 1));
            points.add(makeIndexedPoint(1992, 1551, 2, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 1551, 0, 1));
            points.add(makeIndexedPoint(1593, 1551, 3, 1));
            // (1324, 3060) is the bottom end of the lower cut that starts at (1593, 1551). Column
            // 3 names that cut, keeping it apart from the upper cuts, columns 1 and 2.
            points.add(makeIndexedPoint(1324, nFixGridHeight, 3, 0));
            points.add(makeIndexedPoint(0, nFixGridHeight, 0, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(1593, 1551, 3, 1));
            points.add(makeIndexedPoint(nFixGridWidth, 1551, 0, 1));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(1324, nFixGridHeight, 3, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_21", WBImageRes.FitType.TITLE, "template/g5_21.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_22: four diagonal cuts at 45 degrees form a pinwheel around a centre diamond with
            // corners (1530, 694), (2365, 1530), (1530, 2365) and (694, 1530). Each corner cell is
            // bounded by one full cut. For example, the top-left cell's long edge goes from (2224,
            // 0) to (694, 1530), which is 1530 across and 1530 down, and passes through the
            // diamond corner (1530, 694). No vertex in this block has group numbers.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2224,0));
            // (694, 1530) is the left corner of the centre diamond, and (0, 835) is where the next
            // cut leaves the left edge. The edge between them climbs 695 over 694 across, the same
            // 45-degree slope as the other cuts.
            points.add(makePoint(694,1530));
            points.add(makePoint(0,835));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2224, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 2224));
            points.add(makePoint(1530, 694));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // The diamond is listed third. Each of its corners lies about 835 from the canvas
            // centre (1530, 1530) along one axis.
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 694));
            points.add(makePoint(2365, 1530));
            points.add(makePoint(1530, 2365));
            points.add(makePoint(694, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2365, 1530));
            points.add(makePoint(nFixGridWidth, 2224));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(834, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 835));
            points.add(makePoint(1530, 2365));
            points.add(makePoint(834, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_22", WBImageRes.FitType.TITLE, "template/g5_22.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_23: a pinwheel of four rectangles around a centre square from 965 to 2094, 1129
            // on a side. A tall cell runs down the left to y = 2094, a wide cell runs across the
            // top from x = 965, a tall cell runs down the right from y = 965, and a wide cell runs
            // along the bottom up to x = 2094. The lines x = 965 and y = 2094 carry group 1, while
            // x = 2094 and y = 965 carry group 2.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makeIndexedPoint(965,0,1,0));
            points.add(makeIndexedPoint(965,2094,1,1));
            points.add(makeIndexedPoint(0,2094,0,1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(965, 0, 1, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makeIndexedPoint(nFixGridWidth, 965, 0, 2));
            points.add(makeIndexedPoint(965, 965, 1, 2));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(965, 965, 1, 2));
            points.add(makeIndexedPoint(2094, 965, 2, 2));
            // The centre square's lower-right corner (2094, 2094) is tagged column 2 and row 1. It
            // lies on the right-hand vertical line and on the horizontal line that bounds both the
            // left column and the bottom cell.
            points.add(makeIndexedPoint(2094, 2094, 2, 1));
            points.add(makeIndexedPoint(965, 2094, 1, 1));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(2094, 965, 2, 2));
            points.add(makeIndexedPoint(nFixGridWidth, 965, 0, 2));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makeIndexedPoint(2094, nFixGridHeight, 2, 0));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeIndexedPoint(0, 2094, 0, 1));
            points.add(makeIndexedPoint(2094, 2094, 2, 1));
            points.add(makeIndexedPoint(2094, nFixGridHeight, 2, 0));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_23", WBImageRes.FitType.TITLE, "template/g5_23.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g5_24: a diamond joining the midpoints of the four canvas edges, with a right
            // triangle in each corner. The triangles have three vertices, so CollageLayout
            // receives both three-point and four-point lists in this block. The diamond is added
            // third, after the two upper triangles and before the two lower ones.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(0,1530));
            // This three-vertex list is a right triangle whose legs run 1530 along the top edge
            // and 1530 down the left edge. The other corner triangles are built the same way on
            // their own corners.
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            // The diamond's vertices are the midpoints of the top, right, bottom and left canvas
            // edges, in that order. Its area is 3060 × 3060 / 2 = 4,681,800, exactly half the
            // canvas.
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g5_24", WBImageRes.FitType.TITLE, "template/g5_24.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        // Twenty-four blocks each add one template and increment once. A call starting at
        // nTemplateId = 0 passes ids 0 to 23 to buildTemplate and returns 24.
        return nTemplateId;
    }
    /**
     * 六宫格模板
     * @param templates 添加生成模板项的容器
     * @param nTemplateSpace 模板的间隙
     * @param nTemplateWHande 模板预览图的宽高
     * @param nTempIndex 背景图片素材中的索引
     * @param nTemplateId 添加模板项的自增ID
     * @return 最后一个模板的ID
     */
    public int addSixGridTemplates(List<CollageTemplateRes> templates, Context context, int nTemplateSpace, int nTemplateWHande, int nTempIndex, int nTemplateId) {
        // The canvas is again 3060 by 3060. Two blocks here, g6_n_1 and g6_n_2, are drawn on the
        // 1024 grid through makeScaledPoint. All other vertices come from makePoint, so no vertex
        // in this method carries group numbers.
        int nFixGridWidth = 1530*2;
        int nFixGridHeight = 1530*2;

        {
            // g6_1: three 1020-wide columns, each split at y = 1530 into two equal cells. Cells
            // are added column by column, top then bottom, so list positions 0 and 1 are the left
            // column and positions 4 and 5 are the right column.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1530));
            points.add(makePoint(0,1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1020, 1530));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(1020, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1530));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2040, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_1", WBImageRes.FitType.TITLE, "template/g6_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_n_1: four pentagons, one per quadrant, surround a centre diamond. On the 1024
            // grid the diamond's corners are (512, 150), (874, 512), (512, 874) and (150, 512).
            // After scaling they become (1530, 448), (2612, 1530), (1530, 2612) and (448, 1530),
            // since 150 × 2.98828125 = 448.24 and 874 × 2.98828125 = 2611.76 round to 448 and
            // 2612. Each pentagon clips one corner off its quadrant along an edge of the diamond.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0,0));
            points.add(makeScaledPoint(512,0));
            points.add(makeScaledPoint(512,150));
            // (150, 512) scales to (448, 1530), and together with (512, 150), which scales to
            // (1530, 448), it forms the cut that removes this quadrant's inner corner. The cut
            // spans 1082 on each axis (1530 − 448).
            points.add(makeScaledPoint(150,512));
            points.add(makeScaledPoint(0,512));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(512, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 512));
            points.add(makeScaledPoint(874, 512));
            points.add(makeScaledPoint(512, 150));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 512));
            points.add(makeScaledPoint(150, 512));
            points.add(makeScaledPoint(512, 874));
            points.add(makeScaledPoint(512, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint( 874, 512));
            points.add(makeScaledPoint(1024, 512));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(512, 1024));
            points.add(makeScaledPoint(512, 874));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            // The diamond is cut along the vertical line x = 512 (1530 after scaling). This
            // triangle is its left half, (512, 150), (512, 874), (150, 512), and the next list is
            // the right half.
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint( 512, 150));
            points.add(makeScaledPoint(512, 874));
            points.add(makeScaledPoint(150, 512));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint( 512, 150));
            points.add(makeScaledPoint(874, 512));
            points.add(makeScaledPoint(512, 874));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_n_1", WBImageRes.FitType.TITLE, "template/g6_n_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_n_2: the same four corner pentagons as g6_n_1, vertex for vertex. Here the centre
            // diamond is cut horizontally along y = 512 (1530 after scaling) instead of
            // vertically, giving a top triangle and a bottom triangle as the fifth and sixth
            // cells.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0,0));
            points.add(makeScaledPoint(512,0));
            points.add(makeScaledPoint(512,150));
            points.add(makeScaledPoint(150,512));
            points.add(makeScaledPoint(0,512));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(512, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 512));
            points.add(makeScaledPoint(874, 512));
            points.add(makeScaledPoint(512, 150));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 512));
            points.add(makeScaledPoint(150, 512));
            points.add(makeScaledPoint(512, 874));
            points.add(makeScaledPoint(512, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint( 874, 512));
            points.add(makeScaledPoint(1024, 512));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(512, 1024));
            points.add(makeScaledPoint(512, 874));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            // The top half of the diamond has its apex at (512, 150) above the horizontal chord
            // from (874, 512) to (150, 512). The next list is the bottom half, below the same
            // chord.
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint( 512, 150));
            points.add(makeScaledPoint(874, 512));
            points.add(makeScaledPoint(150, 512));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(150, 512));
            points.add(makeScaledPoint(874, 512));
            points.add(makeScaledPoint(512, 874));
            viewControllers.add(new CollageLayout(points, 10,  nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_n_2", WBImageRes.FitType.TITLE, "template/g6_n_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_2: two columns split at x = 1530 and three rows of 1020, listed row by row with
            // the left cell first. It is g6_1's grid turned on its side: 1530-wide cells 1020 high
            // instead of 1020-wide cells 1530 high.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(1530, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1530, 1020));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1530, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_2", WBImageRes.FitType.TITLE, "template/g6_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_6: three 1020-high rows holding two, three and one cells. The top row is split at
            // x = 1530, the middle row at x = 1020 and x = 2040, and the bottom row is a single
            // full-width band.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(1530, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1020));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(1020, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_6", WBImageRes.FitType.TITLE, "template/g6_6.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_3: a 2040 square in the top-left, a 1020-wide column beside it holding two 1020
            // squares, and a bottom strip of three 1020 squares. Five of the six cells are 1020
            // squares, so only the first cell is larger.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,2040));
            points.add(makePoint(0,2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_3", WBImageRes.FitType.TITLE, "template/g6_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_4: a left column 2040 wide cut into four rows of 765 (3060 / 4). A right column
            // 1020 wide is split at y = 2295 into a cell three rows tall and a cell one row tall.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(2040, 765));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // This right cell is 2295 tall, matching three of the left column's 765 rows. The list
            // after it covers the last row, so its top edge lines up with the left column's lowest
            // split.
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(2040, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_4", WBImageRes.FitType.TITLE, "template/g6_4.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_5: full-width bands 765 high at the top and bottom. Between them are two 765-high
            // rows, each split at x = 1530 into halves. The rows meet at y = 765, 1530 and 2295.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(nFixGridWidth,0));
            points.add(makePoint(nFixGridWidth,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(1530, 765));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(1530, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(1530, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(1530, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_5", WBImageRes.FitType.TITLE, "template/g6_5.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_7: three 1020-high rows, each split once. The split is at x = 2040 in the top and
            // bottom rows and at x = 1020 in the middle row, so the wide cell alternates sides
            // from row to row.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1020, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_7", WBImageRes.FitType.TITLE, "template/g6_7.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_8: three 1020-high rows, all split at x = 1020 into a square on the left and a
            // 2040-wide cell on the right, listed row by row.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1020, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            // The literal 3060 used by this bottom row equals nFixGridHeight (1530 × 2), so the
            // cell ends on the canvas edge like the rows that use the variable.
            points.add(makePoint(1020, 3060));
            points.add(makePoint(0, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, 3060));
            points.add(makePoint(1020, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_8", WBImageRes.FitType.TITLE, "template/g6_8.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_9: the canvas is halved at x = 1530. The left half holds a 1530 by 2040 cell
            // above two 765-wide cells. The right half holds two 765-wide cells 1020 high above a
            // 1530 by 2040 cell, so the large cells sit in opposite corners.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,2040));
            points.add(makePoint(0,2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(765, 2040));
            points.add(makePoint(765, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 2040));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(765, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(2295, 0));
            points.add(makePoint(2295, 1020));
            points.add(makePoint(1530, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2295, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_9", WBImageRes.FitType.TITLE, "template/g6_9.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_10: a left column of three 1020 squares. To its right sits a 2040 by 1836 cell
            // above two cells split at x = 2040, each 1224 high (3060 − 1836).
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(nFixGridWidth, 0));
            // y = 1836 is three fifths of the height (3060 × 3 / 5). The right area is split there
            // rather than on the left column's 1020 lines, so no horizontal line crosses the whole
            // canvas.
            points.add(makePoint(nFixGridWidth, 1836));
            points.add(makePoint(1020, 1836));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1836));
            points.add(makePoint(2040, 1836));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1836));
            points.add(makePoint(nFixGridWidth, 1836));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_10", WBImageRes.FitType.TITLE, "template/g6_10.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g6_12: three 1020-high rows split at x = 1020, x = 1530 and x = 2040 from top to
            // bottom, so the divider steps right by 510 on each row.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1530, 1020));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1530, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g6_12", WBImageRes.FitType.TITLE, "template/g6_12.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
        }
        // The last block does not increment. A call starting at 40 passes 40 to 52 into the
        // thirteen buildTemplate calls and returns 52, the id the final template received.
        return nTemplateId;
    }
    /**
     * 七宫格模板
     * @param templates 添加生成模板项的容器
     * @param nTemplateSpace 模板的间隙
     * @param nTemplateWHande 模板预览图的宽高
     * @param nTempIndex 背景图片素材中的索引
     * @param nTemplateId 添加模板项的自增ID
     * @return 最后一个模板的ID
     */
    public int addSevenGridTemplates(List<CollageTemplateRes> templates, Context context, int nTemplateSpace, int nTemplateWHande, int nTempIndex, int nTemplateId) {
        // The canvas is again 3060 square. The first three blocks are irregular layouts drawn on
        // the 1024 grid; the other eight are axis-aligned rectangles built with makePoint.
        int nFixGridWidth = 1530*2;
        int nFixGridHeight = 1530*2;

        {
            // g7_n_1: a hexagon sits in the middle with flat sides up and down. On the 1024 grid
            // its corners are (340, 225), (684, 225), (818, 512), (684, 799), (340, 799) and (206,
            // 512). Six cells surround it, three across the top and three across the bottom.
            // Scaled, the hexagon spans x 616 to 2444 and y 672 to 2388; for instance 818 ×
            // 2.98828125 = 2444.41 gives 2444, and 225 × 2.98828125 = 672.36 gives 672.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0,0));
            points.add(makeScaledPoint(302,0));
            points.add(makeScaledPoint(340,225));
            points.add(makeScaledPoint(206,512));
            points.add(makeScaledPoint(0,512));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(302, 0));
            points.add(makeScaledPoint(722, 0));
            points.add(makeScaledPoint(684, 225));
            points.add(makeScaledPoint(340, 225));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(722, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 512));
            points.add(makeScaledPoint(818, 512));
            points.add(makeScaledPoint(684, 225));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // The hexagon is the fourth cell, added after the three top cells and before the three
            // bottom ones. It is the only six-point polygon in this block.
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(340, 225));
            points.add(makeScaledPoint(684, 225));
            points.add(makeScaledPoint(818, 512));
            points.add(makeScaledPoint(684, 799));
            points.add(makeScaledPoint(340, 799));
            points.add(makeScaledPoint(206, 512));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 512));
            points.add(makeScaledPoint(206, 512));
            points.add(makeScaledPoint(340, 799));
            points.add(makeScaledPoint(302, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(818, 512));
            points.add(makeScaledPoint(1024, 512));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(722, 1024));
            points.add(makeScaledPoint(684, 799));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(340, 799));
            points.add(makeScaledPoint(684, 799));
            points.add(makeScaledPoint(722, 1024));
            points.add(makeScaledPoint(302, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_n_1", WBImageRes.FitType.TITLE, "template/g7_n_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_n_2: a central hexagon close to g7_n_1's, surrounded by two quadrilaterals and
            // four triangles. The cells are added in this order: a top-left strip, a triangle at
            // the top right, a triangle on the right, the hexagon, a bottom-right quadrilateral, a
            // triangle at the bottom left, and a triangle on the left.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0,0));
            points.add(makeScaledPoint(582,0));
            points.add(makeScaledPoint(684,225));
            points.add(makeScaledPoint(0,225));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // A triangle from the top edge (582, 0)–(1024, 0) down to (818, 512). Scaled, its
            // corners are (1739, 0), (3060, 0) and (2444, 1530).
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(582, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(818, 512));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 799));
            points.add(makeScaledPoint(684, 799));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // This hexagon is not symmetric about y = 512. Its side corners sit at (809, 503) and
            // (212, 518), and its top and bottom edges at y = 225 and y = 801.
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(342, 225));
            points.add(makeScaledPoint(684, 225));
            points.add(makeScaledPoint(809, 503));
            points.add(makeScaledPoint(684, 801));
            points.add(makeScaledPoint(342, 801));
            points.add(makeScaledPoint(212, 518));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(340, 799));
            points.add(makeScaledPoint(1024, 799));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(442, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(206, 512));
            points.add(makeScaledPoint(442, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 225));
            points.add(makeScaledPoint(340, 225));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_n_2", WBImageRes.FitType.TITLE, "template/g7_n_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_n_3: g7_n_1 with every coordinate pair swapped, so the hexagon (225, 340), (512,
            // 206), (799, 340), (799, 684), (512, 818), (225, 684) points up and down. Pentagons
            // fill the four corners and quadrilaterals fill the left and right edges. Scaled, its
            // vertical sides sit at x = 672 and x = 2388, the y values of g7_n_1's flat edges.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0,0));
            points.add(makeScaledPoint(512,0));
            points.add(makeScaledPoint(512,206));
            points.add(makeScaledPoint(225,340));
            points.add(makeScaledPoint(0,302));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(512, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 302));
            points.add(makeScaledPoint(799, 340));
            points.add(makeScaledPoint(512, 206));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 302));
            points.add(makeScaledPoint(225, 340));
            points.add(makeScaledPoint(225, 684));
            points.add(makeScaledPoint(0, 722));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // The hexagon is the fourth cell of seven, after the two upper corner pentagons and
            // the left edge cell, and it is the only six-point list in this block.
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(225, 340));
            points.add(makeScaledPoint(512, 206));
            points.add(makeScaledPoint(799, 340));
            points.add(makeScaledPoint(799, 684));
            points.add(makeScaledPoint(512, 818));
            points.add(makeScaledPoint(225, 684));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(799, 340));
            points.add(makeScaledPoint(1024, 302));
            points.add(makeScaledPoint(1024, 722));
            points.add(makeScaledPoint(799, 684));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 722));
            points.add(makeScaledPoint(225, 684));
            points.add(makeScaledPoint(512, 819));
            points.add(makeScaledPoint(512, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(512, 818));
            points.add(makeScaledPoint(799, 684));
            points.add(makeScaledPoint(1024, 722));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(512, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_n_3", WBImageRes.FitType.TITLE, "template/g7_n_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_1: two rows of three 1020 squares above a full-width band 1020 high. Cells are
            // listed row by row, left to right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1020));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(1020, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_1", WBImageRes.FitType.TITLE, "template/g7_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_2: three 1020 squares, a full-width band from y 1020 to 2040, then three more
            // squares. The middle band is the only cell wider than 1020.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_2", WBImageRes.FitType.TITLE, "template/g7_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_3: two rows, each split at x = 2040 into a 2040-wide cell and a 1020 square,
            // above a bottom row of three squares. The bottom row writes 3060 literally where
            // other blocks use nFixGridHeight; both values are 1530 × 2.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, 3060));
            points.add(makePoint(0, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, 3060));
            points.add(makePoint(1020, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, 3060));
            points.add(makePoint(2040, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_3", WBImageRes.FitType.TITLE, "template/g7_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_4: three 1020-high rows with dividers at x = 1224 on top, x = 1530 in the middle,
            // and x = 1020 and 2040 at the bottom. The top split at 1224 is two fifths of the
            // width (3060 × 2 / 5).
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1224,0));
            points.add(makePoint(1224,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1224, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(1224, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1530, 1020));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1530, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, 3060));
            points.add(makePoint(0, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, 3060));
            points.add(makePoint(1020, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, 3060));
            points.add(makePoint(2040, 3060));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_4", WBImageRes.FitType.TITLE, "template/g7_4.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_5: a left column 2040 wide with three 1020 rows, and a right column 1020 wide
            // with four 765 rows. The two columns have no interior horizontal line in common, so
            // no line runs across the whole canvas.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(2040, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2040, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(2040, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_5", WBImageRes.FitType.TITLE, "template/g7_5.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_6: the top row is a 1020 square and a 2040-wide cell, the middle row is three
            // 1020 squares, and the bottom row is a 2040-wide cell and a 1020 square. The wide
            // cells therefore sit on opposite sides in the top and bottom rows.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1020));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(1020, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_6", WBImageRes.FitType.TITLE, "template/g7_6.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_7: a full-height strip 765 wide on the left, then three 765-wide columns each
            // split at y = 1530 into two 1530-high cells; 765 × 4 = 3060 fills the width. Cells
            // are listed column by column, top before bottom.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(765,0));
            points.add(makePoint(765,nFixGridHeight));
            points.add(makePoint(0,nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 0));
            points.add(makePoint(1530, 0));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(765, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 1530));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(765, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(2295, 0));
            points.add(makePoint(2295, 1530));
            points.add(makePoint(1530, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1530));
            points.add(makePoint(2295, 1530));
            points.add(makePoint(2295, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2295, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2295, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_7", WBImageRes.FitType.TITLE, "template/g7_7.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g7_8: a left column of three 1020 squares. The remaining 2040 width is split at y =
            // 1836 into an upper row cut at x = 2240 and a lower row cut at x = 1840. The upper
            // cells are 1220 and 820 wide and the lower ones 820 and 1220, so the two rows mirror
            // each other.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2240, 0));
            points.add(makePoint(2240, 1836));
            points.add(makePoint(1020, 1836));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2240, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1836));
            points.add(makePoint(2240, 1836));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1836));
            points.add(makePoint(1840, 1836));
            points.add(makePoint(1840, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1840, 1836));
            points.add(makePoint(nFixGridWidth, 1836));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1840, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g7_8", WBImageRes.FitType.TITLE, "template/g7_8.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
        }
        // Eleven templates with ten increments: starting at 0, the calls receive ids 0 to 10 and
        // the method returns 10, the id given to g7_8.
        return nTemplateId;
    }
    /**
     * 八宫格模板
     * @param templates 添加生成模板项的容器
     * @param nTemplateSpace 模板的间隙
     * @param nTemplateWHande 模板预览图的宽高
     * @param nTempIndex 背景图片素材中的索引
     * @param nTemplateId 添加模板项的自增ID
     * @return 最后一个模板的ID
     */
    public int addEightGridTemplates(List<CollageTemplateRes> templates, Context context, int nTemplateSpace, int nTemplateWHande, int nTempIndex, int nTemplateId) {
        // The canvas is again 3060 square. g8_n_1 and g8_n_2 come from the 1024 grid and tilt
        // their dividers. The other eight are axis-aligned grids in steps of 765 or 1020, except
        // that g8_1 also uses a split at 1142.
        int nFixGridWidth = 1530*2;
        int nFixGridHeight = 1530*2;

        {
            // g8_13: three columns 1020 wide. The two outer columns each hold three 1020 squares.
            // The middle column holds two 1020 by 1530 cells split at the canvas midline y = 1530.
            // Cells are listed by column, left to right, each column top to bottom.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(1020, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1530));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_13", WBImageRes.FitType.TITLE, "template/g8_13.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_n_1: two columns by four rows, all tilted. On the 1024 grid the column divider
            // runs through (370, 0), (430, 290), (484, 556), (540, 823) and (582, 1024), leaning
            // right as it goes down. After scaling its ends are at x = 1106 and x = 1739. The row
            // lines start near y = 323, 522 and 854 on the left edge and end near 257, 602 and 786
            // on the right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 0));
            points.add(makeScaledPoint(370, 0));
            points.add(makeScaledPoint(430, 290));
            points.add(makeScaledPoint(0, 323));
            // After scaling, the first cell's corners are (0, 0), (1106, 0), (1285, 867) and (0,
            // 965); for example 430 × 2.98828125 = 1284.96 gives 1285. Cells then alternate left
            // and right within each row.
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(370, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 257));
            points.add(makeScaledPoint(430, 290));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 322));
            points.add(makeScaledPoint(430, 289));
            points.add(makeScaledPoint(484, 556));
            points.add(makeScaledPoint(0, 522));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(430, 289));
            points.add(makeScaledPoint(1024, 256));
            points.add(makeScaledPoint(1024, 602));
            points.add(makeScaledPoint(484, 556));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 522));
            points.add(makeScaledPoint(484, 556));
            points.add(makeScaledPoint(540, 823));
            points.add(makeScaledPoint(0, 854));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(484, 556));
            points.add(makeScaledPoint(1024, 602));
            points.add(makeScaledPoint(1024, 786));
            points.add(makeScaledPoint(540, 823));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 850));
            points.add(makeScaledPoint(540, 822));
            points.add(makeScaledPoint(582, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(540, 823));
            points.add(makeScaledPoint(1024, 786));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(582, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_n_1", WBImageRes.FitType.TITLE, "template/g8_n_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_n_2: the same two-by-four arrangement with the divider leaning the other way,
            // through (656, 0), (598, 288), about (540, 556), (488, 816) and (448, 1024). The row
            // lines start near y = 256, 600 and 786 on the left edge and end near 316, 516 and 848
            // on the right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 0));
            points.add(makeScaledPoint(656, 0));
            points.add(makeScaledPoint(598, 288));
            points.add(makeScaledPoint(0, 256));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(656, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 316));
            points.add(makeScaledPoint(598, 288));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 252));
            points.add(makeScaledPoint(598, 284));
            points.add(makeScaledPoint(540, 554));
            points.add(makeScaledPoint(0, 600));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(598, 288));
            points.add(makeScaledPoint(1024, 316));
            points.add(makeScaledPoint(1024, 516));
            points.add(makeScaledPoint(540, 558));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 604));
            points.add(makeScaledPoint(540, 558));
            points.add(makeScaledPoint(488, 816));
            points.add(makeScaledPoint(0, 786));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(540, 558));
            points.add(makeScaledPoint(1024, 516));
            points.add(makeScaledPoint(1024, 848));
            points.add(makeScaledPoint(488, 816));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 786));
            points.add(makeScaledPoint(488, 816));
            points.add(makeScaledPoint(448, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(488, 818));
            points.add(makeScaledPoint(1024, 850));
            points.add(makeScaledPoint(1024, 1026));
            points.add(makeScaledPoint(448, 1026));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_n_2", WBImageRes.FitType.TITLE, "template/g8_n_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_1: a left area 2040 wide cut at y = 1142 and y = 2295 into two wide cells, with
            // the bottom strip then halved at x = 1020. A right column 1020 wide is cut into four
            // 765 rows. The right column writes 3060 literally for its right edge, which equals
            // nFixGridWidth.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            // The split at 1142 divides the 2295-high upper area into cells 1142 and 1153 tall.
            points.add(makePoint(2040,1142));
            points.add(makePoint(0,1142));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1142));
            points.add(makePoint(2040, 1142));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(3060, 0));
            points.add(makePoint(3060, 765));
            points.add(makePoint(2040, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 765));
            points.add(makePoint(3060, 765));
            points.add(makePoint(3060, 1530));
            points.add(makePoint(2040, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1530));
            points.add(makePoint(3060, 1530));
            points.add(makePoint(3060, 2295));
            points.add(makePoint(2040, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(3060, 2295));
            points.add(makePoint(3060, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_1", WBImageRes.FitType.TITLE, "template/g8_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_2: two columns split at x = 1530, each cut into four 765-high rows. Cells are
            // listed down the left column and then down the right, so list positions 0 to 3 are on
            // the left.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(1530, 765));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(1530, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1530, 2295));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(3060, 0));
            points.add(makePoint(3060, 765));
            points.add(makePoint(1530, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 765));
            points.add(makePoint(3060, 765));
            points.add(makePoint(3060, 1530));
            points.add(makePoint(1530, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1530));
            points.add(makePoint(3060, 1530));
            points.add(makePoint(3060, 2295));
            points.add(makePoint(1530, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 2295));
            points.add(makePoint(3060, 2295));
            points.add(makePoint(3060, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_2", WBImageRes.FitType.TITLE, "template/g8_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_3: on the left, a 2040 by 1530 cell above a two-by-two block of 1020 by 765
            // cells. On the right, a 1020-wide column is cut at 1530 and 2295, so its lower two
            // cells line up with the rows of the left block.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,1530));
            points.add(makePoint(0,1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1020, 1530));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1530));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(1020, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2040, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(2040, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_3", WBImageRes.FitType.TITLE, "template/g8_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_6: a row of three 1020 squares, a middle row split at x = 2040, and another row
            // of three squares. It matches g7_2 except that the middle band is split into a
            // 2040-wide cell and a square.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(2040, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_6", WBImageRes.FitType.TITLE, "template/g8_6.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_12: like g8_6, except that the middle row is split at x = 1530 into two equal
            // 1530-wide halves.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1530, 1020));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1530, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(1020, 2040));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2040));
            points.add(makePoint(2040, 2040));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_12", WBImageRes.FitType.TITLE, "template/g8_12.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_4: four 765-high rows, each split once. The split is at x = 1020 in rows one and
            // three and at x = 2040 in rows two and four, so the narrow cell alternates between
            // left and right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(1020, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(2040, 765));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2040, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1020, 1530));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(1020, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_4", WBImageRes.FitType.TITLE, "template/g8_4.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g8_5: four 765-high rows: three 1020-wide cells on top, two full-width bands in the
            // middle, and three 1020-wide cells at the bottom.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 765));
            points.add(makePoint(1020, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(2040, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g8_5", WBImageRes.FitType.TITLE, "template/g8_5.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
        }
        // Ten templates and nine increments: starting at 0, the ids run from 0 to 9 and 9 is
        // returned.
        return nTemplateId;
    }
    /**
     * 九宫格模板
     * @param templates 添加生成模板项的容器
     * @param nTemplateSpace 模板的间隙
     * @param nTemplateWHande 模板预览图的宽高
     * @param nTempIndex 背景图片素材中的索引
     * @param nTemplateId 添加模板项的自增ID
     * @return 最后一个模板的ID
     */
    public int addNineGridTemplates(List<CollageTemplateRes> templates, Context context, int nTemplateSpace, int nTemplateWHande, int nTempIndex, int nTemplateId) {
        // The canvas is again 3060 square. Three blocks (g9_n_1, g9_n_2 and g9_n_3) come from the
        // 1024 grid; the rest are axis-aligned.
        int nFixGridWidth = 1530*2;
        int nFixGridHeight = 1530*2;

        {
            // g9_1: a plain three-by-three grid of 1020 squares, listed row by row.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020,0));
            // nFixGridWidth − 1020 is 2040, the second column line. This block writes it as an
            // expression where other blocks use the literal.
            points.add(makePoint(nFixGridWidth -1020,0));
            points.add(makePoint(nFixGridWidth -1020,1020));
            points.add(makePoint(1020,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(nFixGridWidth -1020,0));
            points.add(makePoint(nFixGridWidth,0));
            points.add(makePoint(nFixGridWidth,1020));
            points.add(makePoint(nFixGridWidth -1020,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1020, 1020));
            // Vertical positions also use nFixGridWidth − 1020. That gives the correct row line y
            // = 2040 only because width and height are both 3060.
            points.add(makePoint(1020, nFixGridWidth -1020));
            points.add(makePoint(0,nFixGridWidth -1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1020));
            points.add(makePoint(nFixGridWidth -1020, 1020));
            points.add(makePoint(nFixGridWidth -1020, nFixGridWidth -1020));
            points.add(makePoint(1020, nFixGridWidth -1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(nFixGridWidth -1020, 1020));
            points.add(makePoint(nFixGridWidth,1020));
            points.add(makePoint(nFixGridWidth,nFixGridWidth -1020));
            points.add(makePoint(nFixGridWidth -1020,nFixGridWidth -1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, nFixGridWidth -1020));
            points.add(makePoint(1020, nFixGridWidth -1020));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, nFixGridWidth -1020));
            points.add(makePoint(nFixGridWidth -1020, nFixGridWidth -1020));
            points.add(makePoint(nFixGridWidth -1020, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(nFixGridWidth -1020, nFixGridWidth -1020));
            points.add(makePoint(nFixGridWidth, nFixGridWidth -1020));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(nFixGridWidth -1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_1", WBImageRes.FitType.TITLE, "template/g9_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_n_1: a three-by-three grid with tilted lines. The column lines lean right going
            // down; for example the first runs (290, 0) → (330, 358) → (370, 678) → (412, 1024).
            // The row lines rise toward the right; the first runs from (0, 390) through (330, 358)
            // and (660, 322) to (1024, 288). Scaled, 290 becomes 866.60 + 0.5, giving 867, and 412
            // becomes 1231.17 + 0.5, giving 1231.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 0));
            points.add(makeScaledPoint(290, 0));
            points.add(makeScaledPoint(330, 358));
            points.add(makeScaledPoint(0, 390));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(290, 0));
            points.add(makeScaledPoint(620, 0));
            points.add(makeScaledPoint(660, 322));
            points.add(makeScaledPoint(330, 358));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(616, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 288));
            points.add(makeScaledPoint(656, 324));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 388));
            points.add(makeScaledPoint(330, 356));
            points.add(makeScaledPoint(370, 678));
            points.add(makeScaledPoint(0, 714));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(330, 356));
            points.add(makeScaledPoint(660, 322));
            points.add(makeScaledPoint(696, 646));
            points.add(makeScaledPoint(370, 682));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(658, 322));
            points.add(makeScaledPoint(1024, 288));
            points.add(makeScaledPoint(1024, 618));
            points.add(makeScaledPoint(694, 648));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 710));
            points.add(makeScaledPoint(370, 676));
            points.add(makeScaledPoint(412, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(370, 678));
            points.add(makeScaledPoint(696, 646));
            points.add(makeScaledPoint(742, 1024));
            points.add(makeScaledPoint(412, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(696, 646));
            points.add(makeScaledPoint(1027, 616));
            points.add(makeScaledPoint(1027, 1024));
            points.add(makeScaledPoint(742, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_n_1", WBImageRes.FitType.TITLE, "template/g9_n_1.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_n_2: a three-by-three tilted grid leaning the other way. The first column line
            // runs (408, 0) → (372, 320) → (330, 644) → (290, 1024), moving left as it goes down.
            // The first row line drops toward the right, from y = 286 at the left edge to 382 at
            // the right edge.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 0));
            points.add(makeScaledPoint(408, 0));
            points.add(makeScaledPoint(372, 320));
            points.add(makeScaledPoint(0, 286));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(408, 0));
            points.add(makeScaledPoint(736, 0));
            points.add(makeScaledPoint(696, 352));
            points.add(makeScaledPoint(372, 320));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(736, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 382));
            points.add(makeScaledPoint(696, 352));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 286));
            points.add(makeScaledPoint(372, 320));
            points.add(makeScaledPoint(330, 644));
            points.add(makeScaledPoint(0, 616));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(372, 320));
            points.add(makeScaledPoint(696, 352));
            points.add(makeScaledPoint(656, 678));
            points.add(makeScaledPoint(330, 644));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(696, 352));
            points.add(makeScaledPoint(1024, 382));
            points.add(makeScaledPoint(1024, 710));
            points.add(makeScaledPoint(656, 678));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 616));
            points.add(makeScaledPoint(330, 644));
            points.add(makeScaledPoint(290, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(330, 644));
            points.add(makeScaledPoint(656, 678));
            points.add(makeScaledPoint(622, 1024));
            points.add(makeScaledPoint(290, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(656, 678));
            points.add(makeScaledPoint(1024, 710));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(622, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_n_2", WBImageRes.FitType.TITLE, "template/g9_n_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_n_3: a centre square from 298 to 722 on the 1024 grid, or 891 to 2158 after
            // scaling (298 × 2.98828125 = 890.51, 722 × 2.98828125 = 2157.54). It is framed by
            // four edge trapezoids and four corner quadrilaterals whose outer corners pull in to
            // 259 and 762 along the canvas edges. Cells run top-left, top, top-right, right,
            // centre, left, then the bottom row from left to right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 0));
            points.add(makeScaledPoint(259, 0));
            points.add(makeScaledPoint(298, 296));
            points.add(makeScaledPoint(0, 259));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(259, 0));
            points.add(makeScaledPoint(762, 0));
            points.add(makeScaledPoint(720, 298));
            points.add(makeScaledPoint(296, 298));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(758, 0));
            points.add(makeScaledPoint(1024, 0));
            points.add(makeScaledPoint(1024, 259));
            points.add(makeScaledPoint(722, 296));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(722, 298));
            points.add(makeScaledPoint(1024, 259));
            points.add(makeScaledPoint(1024, 762));
            points.add(makeScaledPoint(722, 722));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            // The centre cell is a true square, 424 on the 1024 grid and 1267 after scaling (2158
            // − 891).
            points.add(makeScaledPoint(298, 298));
            points.add(makeScaledPoint(722, 298));
            points.add(makeScaledPoint(722, 722));
            points.add(makeScaledPoint(298, 722));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 259));
            points.add(makeScaledPoint(298, 298));
            points.add(makeScaledPoint(298, 722));
            points.add(makeScaledPoint(0, 762));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(0, 762));
            points.add(makeScaledPoint(299, 722));
            points.add(makeScaledPoint(259, 1024));
            points.add(makeScaledPoint(0, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(298, 722));
            points.add(makeScaledPoint(722, 722));
            points.add(makeScaledPoint(762, 1024));
            points.add(makeScaledPoint(259, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makeScaledPoint(722, 722));
            points.add(makeScaledPoint(1024, 762));
            points.add(makeScaledPoint(1024, 1024));
            points.add(makeScaledPoint(762, 1024));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_n_3", WBImageRes.FitType.TITLE, "template/g9_n_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_2: three bands. The top row holds three 1020 squares, the middle row is 1020 high
            // and split at x = 1530, and the bottom row holds four 765-wide cells, giving 3 + 2 +
            // 4 = 9 cells.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,1020));
            points.add(makePoint(0,1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 1020));
            points.add(makePoint(1020, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(2040, 1020));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1020));
            points.add(makePoint(1530, 1020));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(0, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1020));
            points.add(makePoint(nFixGridWidth, 1020));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(1530, 2040));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2040));
            points.add(makePoint(765, 2040));
            points.add(makePoint(765, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 2040));
            points.add(makePoint(1530, 2040));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(765, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 2040));
            points.add(makePoint(2295, 2040));
            points.add(makePoint(2295, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 2040));
            points.add(makePoint(nFixGridWidth, 2040));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2295, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_2", WBImageRes.FitType.TITLE, "template/g9_2.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_3: a top row 765 high split at x = 1530, and a 2040 by 1530 cell down the left
            // from y = 765 to 2295. Beside that cell runs a stack of three cells, and a bottom row
            // of three 1020-wide cells completes the grid.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1530,0));
            points.add(makePoint(1530,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(1530, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(2040, 765));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 765));
            points.add(makePoint(nFixGridWidth, 765));
            // Rows at 1275 and 1785 cut the 1530-high right column into three equal cells 510
            // high.
            points.add(makePoint(nFixGridWidth, 1275));
            points.add(makePoint(2040, 1275));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1275));
            points.add(makePoint(nFixGridWidth, 1275));
            points.add(makePoint(nFixGridWidth, 1785));
            points.add(makePoint(2040, 1785));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1785));
            points.add(makePoint(nFixGridWidth, 1785));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(2040, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_3", WBImageRes.FitType.TITLE, "template/g9_3.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_4: a top row of three 1020-wide cells 765 high. Below it sit a 1020-wide left
            // column and a 2040-wide right area, each split once, and a bottom row 765 high split
            // at x = 1530 completes the grid.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 765));
            points.add(makePoint(1020, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(2040, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(1020, 765));
            // The left column splits at y = 1730 and the right area at y = 1430, so the two middle
            // splits do not line up and no horizontal line crosses the middle of the canvas.
            points.add(makePoint(1020, 1730));
            points.add(makePoint(0, 1730));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1730));
            points.add(makePoint(1020, 1730));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1430));
            points.add(makePoint(1020, 1430));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1430));
            points.add(makePoint(nFixGridWidth, 1430));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(1020, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1530, 2295));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_4", WBImageRes.FitType.TITLE, "template/g9_4.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_5: a full-height strip 612 wide on the left, then four 612-wide columns each
            // split at y = 1530. Since 612 × 5 = 3060, all five columns have equal width. Cells
            // are listed column by column, top first.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint( 0,0));
            points.add(makePoint(612,0));
            points.add(makePoint(612,nFixGridHeight));
            points.add(makePoint(0,nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(612, 0));
            points.add(makePoint(1224, 0));
            points.add(makePoint(1224, 1530));
            points.add(makePoint(612, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(612, 1530));
            points.add(makePoint(1224, 1530));
            points.add(makePoint(1224, nFixGridHeight));
            points.add(makePoint(612, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1224, 0));
            points.add(makePoint(1836, 0));
            points.add(makePoint(1836, 1530));
            points.add(makePoint(1224, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1224, 1530));
            points.add(makePoint(1836, 1530));
            points.add(makePoint(1836, nFixGridHeight));
            points.add(makePoint(1224, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1836, 0));
            points.add(makePoint(2448, 0));
            points.add(makePoint(2448, 1530));
            points.add(makePoint(1836, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1836, 1530));
            points.add(makePoint(2448, 1530));
            points.add(makePoint(2448, nFixGridHeight));
            points.add(makePoint(1836, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2448, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2448, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2448, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2448, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_5", WBImageRes.FitType.TITLE, "template/g9_5.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_7: the g8_3 arrangement with the right column cut into four 765 rows instead of
            // three cells. That gives nine cells: a 2040 by 1530 cell, a two-by-two block of 1020
            // by 765 cells below it, and four 1020 by 765 cells on the right.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(2040,0));
            points.add(makePoint(2040,1530));
            points.add(makePoint(0,1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1020, 1530));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 1530));
            points.add(makePoint(2040, 1530));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(1020, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1020, 2295));
            points.add(makePoint(1020, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 2295));
            points.add(makePoint(2040, 2295));
            points.add(makePoint(2040, nFixGridHeight));
            points.add(makePoint(1020, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(2040, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(2040, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(2040, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2040, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            // 下一个模板沿用同一个ID
            CollageTemplateRes temp = buildTemplate( "g9_7", WBImageRes.FitType.TITLE, "template/g9_7.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
        }

        {
            // g9_10: a three-by-three grid with 765-wide outer bands: four 765 corner squares,
            // four 1530 by 765 edge cells, and a 1530 centre square from 765 to 2295. The centre
            // square alone covers a quarter of the canvas (1530² / 3060² = 1/4).
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(765,0));
            points.add(makePoint(765,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 0));
            points.add(makePoint(2295, 0));
            points.add(makePoint(2295, 765));
            points.add(makePoint(765, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(2295, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(765, 765));
            points.add(makePoint(765, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 765));
            points.add(makePoint(2295, 765));
            points.add(makePoint(2295, 2295));
            points.add(makePoint(765, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(2295, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(765, 2295));
            points.add(makePoint(765, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(765, 2295));
            points.add(makePoint(2295, 2295));
            points.add(makePoint(2295, nFixGridHeight));
            points.add(makePoint(765, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2295, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(2295, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_10", WBImageRes.FitType.TITLE, "template/g9_10.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
            ++nTemplateId;
        }

        {
            // g9_11: a top row of three 1020-wide cells 765 high, then three 765-high rows each
            // split at x = 1530 into equal halves.
            List<CollageLayout> viewControllers = new ArrayList<CollageLayout>();
            List<LibCollagePoint> points = null;
            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0,0));
            points.add(makePoint(1020,0));
            points.add(makePoint(1020,765));
            points.add(makePoint(0,765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1020, 0));
            points.add(makePoint(2040, 0));
            points.add(makePoint(2040, 765));
            points.add(makePoint(1020, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(2040, 0));
            points.add(makePoint(nFixGridWidth, 0));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(2040, 765));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 765));
            points.add(makePoint(1530, 765));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(0, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 765));
            points.add(makePoint(nFixGridWidth, 765));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(1530, 1530));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 1530));
            points.add(makePoint(1530, 1530));
            points.add(makePoint(1530, 2295));
            points.add(makePoint(0, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 1530));
            points.add(makePoint(nFixGridWidth, 1530));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(1530, 2295));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(0, 2295));
            points.add(makePoint(1530, 2295));
            points.add(makePoint(1530, nFixGridHeight));
            points.add(makePoint(0, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            points = new ArrayList<LibCollagePoint>();
            points.add(makePoint(1530, 2295));
            points.add(makePoint(nFixGridWidth, 2295));
            points.add(makePoint(nFixGridWidth, nFixGridHeight));
            points.add(makePoint(1530, nFixGridHeight));
            viewControllers.add(new CollageLayout(points, 10, nTemplateWHande, nTemplateSpace));

            CollageTemplateRes temp = buildTemplate( "g9_11", WBImageRes.FitType.TITLE, "template/g9_11.png", viewControllers, nTempIndex, nTemplateId, nTemplateWHande);
            templates.add(temp);
        }
        // Eleven templates and nine increments. Starting at 100, g9_1 to g9_5 take 100 to 107,
        // g9_7 and g9_10 both take 108, g9_11 takes 109, and 109 is returned.
        return nTemplateId;
    }
}
