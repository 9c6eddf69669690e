/*
 * Builds the catalogue of collage layouts for a chosen photo count and serves it by index through
 * getItem and getCount. A constructor converts 10 dp to pixels and passes it to loadTemplates.
 * loadTemplates clears the shared templates list and then, depending on the group number, builds
 * templates in place (1 to 4), hands the list to TemplateFactory (5 to 9) or adds asset-folder
 * presets (in 2 to 4 and 10 to 20). Hand-built templates describe each photo cell as a polygon in
 * a 3060 by 3060 coordinate square. The point helpers make the vertices, and each polygon is
 * wrapped in a CollageLayout. Presets carry only a folder path, an icon and a TemplateInfo.xml
 * path. The canvas size matters only for group 1 and must be stored before loadTemplates runs,
 * which the four-argument constructor does.
 */
package app.collage.template;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import app.config.ScreenUtil;
import app.collage2.CollageLayout;
import template.CollageTemplateRes;
import resource.BackgroundItemSource;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

/**
 * Holds one list of CollageTemplateRes items that each loadTemplates call rebuilds from scratch.
 * getItem hands out positions in that list, so the order in which each builder appends templates
 * is the order callers see.
 */
public class TemplateAdapter implements BackgroundItemSource {
    /**
     * Kept for the mask-image layouts and the preset templates, both of which receive it. It must
     * be set before loadTemplates runs, and both constructors assign it in their first statement.
     */
    private Context context;
    /**
     * Raw list that holds CollageTemplateRes objects; getItem casts each entry back. It is cleared
     * at the start of every loadTemplates call, so a reload replaces the catalogue rather than
     * adding to it.
     */
    private List templates = new ArrayList();

    /**
     * Builds the catalogue for resType straight away. The pixel value of 10 dp is used for both
     * border spacing and cell spacing, and the pixel value of 0 dp is passed as miniLen. The
     * canvas fields are still 0 here, because their initializers run before this body even though
     * they are declared below it. So this constructor never adds the canvas-ratio template to
     * group 1.
     */
    public TemplateAdapter(Context context, int resType) {
        this.context = context;
        int bdSize = ScreenUtil.dpToPx(context, 0);
        int space = ScreenUtil.dpToPx(context, 10);
        // Argument order matters: loadTemplates takes (borderSpace, space, miniLen, groupType).
        // space fills the first two slots and bdSize lands in miniLen, which the builders later
        // use as template padding.
        loadTemplates(space, space, bdSize, resType);
    }
    /**
     * Canvas size in pixels, read only by group 1 to add a template that matches the canvas aspect
     * ratio. A value of 0 or less in either field leaves that template out.
     */
    private int canvasWidth = 0;
    private int canvasHeight = 0;

    /**
     * Only stores the size and does not rebuild the list. A later loadTemplates call with group 1
     * is needed for the canvas-ratio template to appear or change. No check is made on the values
     * here; the > 0 test in loadTemplates skips the template for zero or negative sizes.
     */
    public void setCanvasSize(int w, int h) {
        this.canvasWidth = w;
        this.canvasHeight = h;
    }

    // templates for four photos
    private int buildGroup4(int borderSpace, int space, int miniLen, int featureId) {
        {
            // Each brace block in the builders makes one template: a fresh layouts list, one
            // CollageLayout per photo cell, then a single createTemplate call that appends to
            // templates. The blocks are scoped so that every template can reuse the names layouts,
            // points and layout. The order of the blocks is the order getItem returns the
            // templates.
            List layouts = new ArrayList();

            // g4_1 is a 2x2 grid split at 1530 on both axes. Corners on the vertical divider carry
            // x group 1, corners on the horizontal divider carry y group 1, and coordinates on the
            // outer edge carry 0. The cells are listed top-left, bottom-left, top-right,
            // bottom-right, not row by row.
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            // Plain polygon cell with no mask; the 10 and the two spacing values are passed
            // through as given. When either constructor starts the load, space and borderSpace
            // hold the same pixel value, so the last two arguments are equal.
            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            // Inside createTemplate the thumbnail path also becomes the preview image path, and
            // the miniLen passed here becomes the template padding.
            templates.add(createTemplate("g4_1", WBImageRes.FitType.TITLE, "template/g4_1.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_2 keeps the right half whole and cuts the left half into three rows, each 1020
            // tall. The divider at y=1020 is y group 1 and the one at y=2040 is y group 2, so each
            // divider has its own index.
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 1020, 1, 1));
            points.add(createAnchorPoint(0, 1020, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1020, 0, 1));
            points.add(createAnchorPoint(1530, 1020, 1, 1));
            // (1530,2040) keeps x group 1 from the column divider and takes y group 2 from the
            // lower row divider, so one corner can belong to two dividers at once.
            points.add(createAnchorPoint(1530, 2040, 1, 2));
            points.add(createAnchorPoint(0, 2040, 0, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2040, 0, 2));
            points.add(createAnchorPoint(1530, 2040, 1, 2));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            // The right cell spans the full height. Its left corners reuse x group 1 from the 1530
            // divider, and its right corners are plain points.
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g4_2", WBImageRes.FitType.TITLE, "template/g4_2.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_3 mirrors g4_2: the left half stays whole and the right half is cut at y=1020 and
            // y=2040 into three rows, with y groups 1 and 2.
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(1530, 1020, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 1020, 1, 1));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(3060, 2040, 0, 2));
            points.add(createAnchorPoint(1530, 2040, 1, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 2040, 1, 2));
            points.add(createAnchorPoint(3060, 2040, 0, 2));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_3", WBImageRes.FitType.TITLE, "template/g4_3.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_4 lays a full-width band over y 0..1530 and three 1020-wide cells under it. The
            // lower cells are split at x=1020 (x group 1) and x=2040 (x group 2), while the band's
            // lower edge is y group 1.
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(1020, 1530, 1, 1));
            points.add(createAnchorPoint(1020, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1020, 1530, 1, 1));
            points.add(createAnchorPoint(2040, 1530, 2, 1));
            points.add(createAnchorPoint(2040, 3060, 2, 0));
            points.add(createAnchorPoint(1020, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2040, 1530, 2, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(2040, 3060, 2, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            // g4_n_15 below shares this feature id
            templates.add(createTemplate("g4_4", WBImageRes.FitType.TITLE, "template/g4_4.png", layouts, miniLen, featureId, space));
        }

        {
            // g4_n_15 uses masked cells. Each rectangle is only a bounding box, and the mask image
            // at the given asset path gives the visible shape. createRectPoints takes left, right,
            // top, bottom, so (410, 1437, 475, 1509) is the box from (410,475) to (1437,1509).
            List layouts = new ArrayList();

            List points = createRectPoints(410, 1437, 475, 1509);
            // Masked boxes pass 0 where plain grid cells pass 10, and use space for both spacing
            // arguments. The asset path and the context are added so the mask can be read.
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_15/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1605, 2639, 481, 1508);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_15/img_2.png", context);
            layouts.add(layout);

            points = createRectPoints(420, 1454, 1659, 2686);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_15/img_3.png", context);
            layouts.add(layout);

            points = createRectPoints(1602, 2629, 1675, 2709);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_15/img_4.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_15", WBImageRes.FitType.TITLE, "template/g4_n_15.png", layouts, miniLen, featureId, space));
            featureId++;

        }
        {
            // g4_n_16 combines one 1558 square (180..1738) with three 1036 squares. All four cells
            // point at the same img_1.png mask, so only their boxes differ.
            List layouts = new ArrayList();

            List points = createRectPoints(180, 1738, 194, 1752);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_16/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1838, 2874, 208, 1244);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_16/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1527, 2563, 1231, 2267);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_16/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(489, 1525, 1826, 2862);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_16/img_1.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_16", WBImageRes.FitType.TITLE, "template/g4_n_16.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        // Presets are appended among the hand-built templates and take their place in list order.
        // The first one reads template/4/1/icon.png and template/4/1/TemplateInfo.xml. The
        // trailing slash on each folder path is required because createPresetTemplate adds no
        // separator.
        templates.add(createPresetTemplate("g4p_1", "template/4/1/", 4, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g4p_2", "template/4/2/", 4, 1, "2", space, miniLen));

        templates.add(createPresetTemplate("g4p_8", "template/4/8/", 4, 1, "2", space, miniLen));

        featureId += 3;

        {
            // g4_x stacks four overlapping squares, each with its own mask image: a 1980 square at
            // the top left, 1530 squares at the top right and bottom left, and a 1980 square from
            // (1080,1080) to the far corner. The first and second boxes share x 1530..1980 over y
            // 0..1530, so the masks decide what each photo shows.
            List layouts = new ArrayList();

            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(1980, 0));
            points.add(createPoint(1980, 1980));
            points.add(createPoint(0, 1980));

            // These masked polygons pass 10 and borderSpace like the grid cells, unlike the masked
            // boxes of g4_n_15, which pass 0 and space twice.
            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g_4x/img1.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1530, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 1530));
            points.add(createPoint(1530, 1530));

            layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g_4x/img2.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1080, 1080));
            points.add(createPoint(3060, 1080));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(1080, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g_4x/img3.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(0, 1530));
            points.add(createPoint(1530, 1530));
            points.add(createPoint(1530, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g_4x/img4.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g4_x", WBImageRes.FitType.TITLE, "template/g4_x.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_n_3 uses two half-canvas boxes (left and right) and two nearly full-width boxes
            // (top and bottom) that cross them. The four masks, 1.png to 4.png, carve the visible
            // shapes out of the overlap.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(1530, 0));
            points.add(createPoint(1530, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_3/1.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(4, 0));
            points.add(createPoint(3056, 0));
            points.add(createPoint(3052, 1526));
            points.add(createPoint(4, 1526));

            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_3/2.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1530, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(1530, 3060));

            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_3/3.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(5, 1534));
            points.add(createPoint(3055, 1534));
            points.add(createPoint(3055, 3060));
            points.add(createPoint(5, 3060));

            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_3/4.png", context);
            layouts.add(layout);


            templates.add(createTemplate("g4_n_3", WBImageRes.FitType.TITLE, "template/g4_n_3.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_n_1 is a pinwheel. All four quadrilaterals meet at the centre (1530,1530), which
            // every cell lists with groups (1,1). Each cell touches the border at a different
            // point: (2040,0), (3060,2040), (1020,3060) and (0,1020).
            List layouts = new ArrayList();

            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(2040, 0, 1, 0));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(0, 1020, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2040, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 2040, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1020, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(1020, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1020, 3060, 1, 0));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(3060, 2040, 0, 1));
            points.add(createPoint(3060, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_n_1", WBImageRes.FitType.TITLE, "template/g4_n_1.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();

            // g4_n_2 uses plain points without groups. The left cell's right edge runs from
            // (2040,0) to (1020,3060), so its x falls by one third of y. The slices on the right
            // put their left corners along that line, near x=1700 at y=1020 and x=1360 at y=2040,
            // written as 1699 and 1359.
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(2040, 0));
            points.add(createPoint(1020, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(2040, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 1020));
            points.add(createPoint(1699, 1020));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1699, 1020));
            points.add(createPoint(3060, 1020));
            points.add(createPoint(3060, 2040));
            points.add(createPoint(1359, 2040));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1359, 2040));
            points.add(createPoint(3060, 2040));
            points.add(createPoint(3060, 3059));
            points.add(createPoint(1020, 3059));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_n_2", WBImageRes.FitType.TITLE, "template/g4_n_2.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4X_5 uses framed cells held in from the canvas edge: three portrait cells about 770
            // wide across y 140..1410, and one wide cell covering 190..2870 by 1530..2930. Its
            // thumbnail file is Artboard4_5.png rather than the template name.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(190, 140));
            points.add(createPoint(960, 140));
            points.add(createPoint(960, 1410));
            points.add(createPoint(190, 1410));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1150, 140));
            points.add(createPoint(1910, 140));
            points.add(createPoint(1910, 1410));
            points.add(createPoint(1150, 1410));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(2100, 140));
            points.add(createPoint(2870, 140));
            points.add(createPoint(2870, 1410));
            points.add(createPoint(2100, 1410));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(190, 1530));
            points.add(createPoint(2870, 1530));
            points.add(createPoint(2870, 2930));
            points.add(createPoint(190, 2930));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4X_5", WBImageRes.FitType.TITLE, "template/Artboard4_5.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_5 cuts the canvas into four vertical strips, each 765 wide. The dividers at 765,
            // 1530 and 2295 are x groups 1, 2 and 3, and each shared corner repeats the same group
            // in both neighbouring strips.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(765, 0, 1, 0));
            points.add(createAnchorPoint(765, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(765, 0, 1, 0));
            points.add(createAnchorPoint(1530, 0, 2, 0));
            points.add(createAnchorPoint(1530, 3060, 2, 0));
            points.add(createAnchorPoint(765, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 2, 0));
            points.add(createAnchorPoint(2295, 0, 3, 0));
            points.add(createAnchorPoint(2295, 3060, 3, 0));
            points.add(createAnchorPoint(1530, 3060, 2, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2295, 0, 3, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(2295, 3060, 3, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_5", WBImageRes.FitType.TITLE, "template/g4_5.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_6 is the horizontal counterpart: four bands, each 765 tall, with the dividers at
            // y 765, 1530 and 2295 as y groups 1, 2 and 3.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 765, 0, 1));
            points.add(createAnchorPoint(0, 765, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 765, 0, 1));
            points.add(createAnchorPoint(3060, 765, 0, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 2));
            points.add(createAnchorPoint(0, 1530, 0, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 2));
            points.add(createAnchorPoint(3060, 1530, 0, 2));
            points.add(createAnchorPoint(3060, 2295, 0, 3));
            points.add(createAnchorPoint(0, 2295, 0, 3));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2295, 0, 3));
            points.add(createAnchorPoint(3060, 2295, 0, 3));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_6", WBImageRes.FitType.TITLE, "template/g4_6.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_9 puts a 2040 square in the top left, two 1020 cells stacked to its right and a
            // full-width band 1020 tall along the bottom. The long y=2040 divider is y group 1,
            // the short y=1020 divider on the right is y group 2, and x=2040 is x group 1.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(2040, 0, 1, 0));
            points.add(createAnchorPoint(2040, 2040, 1, 1));
            points.add(createAnchorPoint(0, 2040, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2040, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1020, 0, 2));
            points.add(createAnchorPoint(2040, 1020, 1, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2040, 1020, 1, 2));
            points.add(createAnchorPoint(3060, 1020, 0, 2));
            points.add(createAnchorPoint(3060, 2040, 0, 1));
            points.add(createAnchorPoint(2040, 2040, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2040, 0, 1));
            points.add(createAnchorPoint(3060, 2040, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_9", WBImageRes.FitType.TITLE, "template/g4_9.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_10 has a full-width band 1020 tall on top, a 1020-wide left column cut at y=2040
            // into two cells, and a 2040 by 2040 cell at the bottom right. The x=1020 divider
            // keeps x group 1 in every cell that touches it, and the y dividers at 1020 and 2040
            // are groups 1 and 2.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(0, 1020, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1020, 0, 1));
            points.add(createAnchorPoint(1020, 1020, 1, 1));
            points.add(createAnchorPoint(1020, 2040, 1, 2));
            points.add(createAnchorPoint(0, 2040, 0, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2040, 0, 2));
            points.add(createAnchorPoint(1020, 2040, 1, 2));
            points.add(createAnchorPoint(1020, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1020, 1020, 1, 1));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1020, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_10", WBImageRes.FitType.TITLE, "template/g4_10.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_11 places three 1020 squares across the top, split at x 1020 and 2040 (x groups 1
            // and 2). Below them is one full-width cell 2040 tall, whose top edge is y group 1.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1020, 0, 1, 0));
            points.add(createAnchorPoint(1020, 1020, 1, 1));
            points.add(createAnchorPoint(0, 1020, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1020, 0, 1, 0));
            points.add(createAnchorPoint(2040, 0, 2, 0));
            points.add(createAnchorPoint(2040, 1020, 2, 1));
            points.add(createAnchorPoint(1020, 1020, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2040, 0, 2, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(2040, 1020, 2, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1020, 0, 1));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_11", WBImageRes.FitType.TITLE, "template/g4_11.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g4_n_4 is four slanted slats, each 765 wide. Each slat's top and bottom edges shift
            // by 578 across its width, alternating direction from slat to slat. Every vertical
            // edge is 2482 long because 2482 + 578 = 3060. Plain points are used, so no corner
            // carries a group.
            points.add(createPoint(0, 0));
            points.add(createPoint(765, 578));
            points.add(createPoint(765, 3060));
            points.add(createPoint(0, 2482));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(765, 578));
            points.add(createPoint(1530, 0));
            points.add(createPoint(1530, 2482));
            points.add(createPoint(765, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1530, 0));
            points.add(createPoint(2295, 578));
            points.add(createPoint(2295, 3060));
            points.add(createPoint(1530, 2482));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(2295, 578));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 2482));
            points.add(createPoint(2295, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_n_4", WBImageRes.FitType.TITLE, "template/g4_n_4.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4X_1 has a tall left cell (180..1360 by 160..2900) and three cells 800 tall on the
            // right. The middle right cell is moved left to span x 1530..2680.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(180, 160));
            points.add(createPoint(1360, 160));
            points.add(createPoint(1360, 2900));
            points.add(createPoint(180, 2900));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1750, 160));
            points.add(createPoint(2890, 160));
            points.add(createPoint(2890, 960));
            points.add(createPoint(1750, 960));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1530, 1130));
            points.add(createPoint(2680, 1130));
            points.add(createPoint(2680, 1930));
            points.add(createPoint(1530, 1930));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1750, 2100));
            points.add(createPoint(2880, 2100));
            points.add(createPoint(2880, 2900));
            points.add(createPoint(1750, 2900));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4X_1", WBImageRes.FitType.TITLE, "template/Artboard4_1.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_12 has a band 765 tall on top, a middle row 1530 tall split at x=1530 into two
            // cells, and a band 765 tall at the bottom. The band edges are y group 1 at 765 and y
            // group 2 at 2295; the middle split is x group 1.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 765, 0, 1));
            points.add(createAnchorPoint(0, 765, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 765, 0, 1));
            points.add(createAnchorPoint(1530, 765, 1, 1));
            points.add(createAnchorPoint(1530, 2295, 1, 2));
            points.add(createAnchorPoint(0, 2295, 0, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 765, 1, 1));
            points.add(createAnchorPoint(3060, 765, 0, 1));
            points.add(createAnchorPoint(3060, 2295, 0, 2));
            points.add(createAnchorPoint(1530, 2295, 1, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2295, 0, 2));
            points.add(createAnchorPoint(3060, 2295, 0, 2));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_12", WBImageRes.FitType.TITLE, "template/g4_12.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_13 has a left column 1224 wide cut at y=1836 and a right column cut at y=1224, so
            // the two horizontal dividers are offset. They are y groups 1 and 2, and the column
            // divider at x=1224 is x group 1.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1224, 0, 1, 0));
            points.add(createAnchorPoint(1224, 1836, 1, 1));
            points.add(createAnchorPoint(0, 1836, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1836, 0, 1));
            points.add(createAnchorPoint(1224, 1836, 1, 1));
            points.add(createAnchorPoint(1224, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1224, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1224, 0, 2));
            points.add(createAnchorPoint(1224, 1224, 1, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1224, 1224, 1, 2));
            points.add(createAnchorPoint(3060, 1224, 0, 2));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1224, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_13", WBImageRes.FitType.TITLE, "template/g4_13.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_14 swaps the axes of that idea. A horizontal divider at y=1530 (y group 1)
            // separates a top row split at x=1836 (x group 1) from a bottom row split at x=1224 (x
            // group 2).
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1836, 0, 1, 0));
            points.add(createAnchorPoint(1836, 1530, 1, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1836, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(1836, 1530, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(1224, 1530, 2, 1));
            points.add(createAnchorPoint(1224, 3060, 2, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1224, 1530, 2, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1224, 3060, 2, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g4_14", WBImageRes.FitType.TITLE, "template/g4_14.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_n_10 builds four plain 984 squares with createRectPoints. They sit 371 from the
            // left and top edges and 349 apart (1355 to 1704), which leaves 372 at the right and
            // bottom.
            List points = createRectPoints(371, 1355, 371, 1355);
            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(1704, 2688, 371, 1355);
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(371, 1355, 1704, 2688);
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(1704, 2688, 1704, 2688);
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_10", WBImageRes.FitType.TITLE, "template/g4_n_10.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4_n_5 has four masked cells listed top-left, bottom-right, top-right, bottom-left.
            // The mask files for them are mask1, mask4, mask2 and mask3, so for the last three
            // cells the list position and the mask number differ.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(226, 90));
            points.add(createPoint(1202, 90));
            points.add(createPoint(1202, 1491));
            points.add(createPoint(226, 1491));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g4_n_5/mask1.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1904, 1595));
            points.add(createPoint(2834, 1595));
            points.add(createPoint(2834, 2971));
            points.add(createPoint(1904, 2971));

            layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g4_n_5/mask4.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1683, 90));
            points.add(createPoint(2868, 90));
            points.add(createPoint(2868, 1485));
            points.add(createPoint(1683, 1485));

            layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g4_n_5/mask2.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(226, 1586));
            points.add(createPoint(1349, 1586));
            points.add(createPoint(1349, 2969));
            points.add(createPoint(226, 2969));

            layout = new CollageLayout(points, 10, space, borderSpace, "template/mask/4/g4_n_5/mask3.png", context);
            layouts.add(layout);


            templates.add(createTemplate("g4_n_5", WBImageRes.FitType.TITLE, "template/g4_n_5.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            // g4X_2 is a 2x2 arrangement of framed cells about 1130 wide. They start 270 in from
            // the edges with a 250 gap between them (1400 to 1650).
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(270, 270));
            points.add(createPoint(1400, 270));
            points.add(createPoint(1400, 1400));
            points.add(createPoint(270, 1400));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1650, 270));
            points.add(createPoint(2780, 270));
            points.add(createPoint(2780, 1430));
            points.add(createPoint(1650, 1430));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(270, 1650));
            points.add(createPoint(1400, 1650));
            points.add(createPoint(1400, 2810));
            points.add(createPoint(270, 2810));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1650, 1650));
            points.add(createPoint(2780, 1650));
            points.add(createPoint(2780, 2780));
            points.add(createPoint(1650, 2780));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            // g4_n_11 below shares this feature id
            templates.add(createTemplate("g4X_2", WBImageRes.FitType.TITLE, "template/Artboard4_2.png", layouts, miniLen, featureId, space));
        }

        {
            List layouts = new ArrayList();
            // g4_n_11 has four 1221 boxes (252..1473 and 1583..2804 across, 256..1477 and
            // 1583..2804 down) in a 2x2 arrangement. All four use the single img_1.png mask.
            List points = createRectPoints(252, 1473, 256, 1477);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_11/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1583, 2804, 256, 1477);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_11/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(252, 1473, 1583, 2804);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_11/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1583, 2804, 1583, 2804);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_11/img_1.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_11", WBImageRes.FitType.TITLE, "template/g4_n_11.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_n_13 has a 984 by 2314 cell on the left and three 984 by 600 cells on the right.
            // The middle right cell is moved 260 further right (1812 instead of 1552).
            List points = createRectPoints(330, 1314, 394, 2708);
            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(1552, 2536, 400, 1000);
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(1812, 2796, 1256, 1856);
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(1552, 2536, 2101, 2701);
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_13", WBImageRes.FitType.TITLE, "template/g4_n_13.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_n_12 repeats the g4_n_11 arrangement with slightly different boxes and its own
            // img_1.png mask, shared by all four cells.
            List points = createRectPoints(254, 1475, 255, 1476);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_12/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1584, 2805, 255, 1476);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_12/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(254, 1476, 1583, 2804);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_12/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1584, 2805, 1583, 2804);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_12/img_1.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_12", WBImageRes.FitType.TITLE, "template/g4_n_12.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g4_n_14 has four masked boxes of uneven size, each with its own mask img_1 to img_4.
            // The lower-left box is the tallest, spanning y 1590..2926.
            List points = createRectPoints(433, 1529, 305, 1570);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_14/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1505, 2626, 306, 1571);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_14/img_2.png", context);
            layouts.add(layout);

            points = createRectPoints(431, 1490, 1590, 2926);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_14/img_3.png", context);
            layouts.add(layout);

            points = createRectPoints(1609, 2627, 1628, 2858);
            layout = new CollageLayout(points, 0, space, space, "template/mask/4/g4_n_14/img_4.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g4_n_14", WBImageRes.FitType.TITLE, "template/g4_n_14.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        // Presets 3 to 7 and then 10 to 22 close the four-photo list in the order written. Numbers
        // 1, 2 and 8 were appended earlier, so list order does not follow the preset numbers.
        templates.add(createPresetTemplate("g4p_3", "template/4/3/", 4, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g4p_4", "template/4/4/", 4, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g4p_5", "template/4/5/", 4, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g4p_6", "template/4/6/", 4, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g4p_7", "template/4/7/", 4, 1, "2", space, miniLen));

        templates.add(createPresetTemplate("g4p_10", "template/4/10/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_11", "template/4/11/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_12", "template/4/12/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_13", "template/4/13/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_14", "template/4/14/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_15", "template/4/15/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_16", "template/4/16/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_17", "template/4/17/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_18", "template/4/18/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_19", "template/4/19/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_20", "template/4/20/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_21", "template/4/21/", 4, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g4p_22", "template/4/22/", 4, 1, "3", space, miniLen));
        return featureId + 17;
    }

    // templates for three photos
    private int buildGroup3(int borderSpace, int space, int miniLen, int featureId) {
        {
            // g3_5 has a full-height left half beside a right half split at y=1530. x group 1
            // marks the vertical divider and y group 1 marks the right-hand split.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_5", WBImageRes.FitType.TITLE, "template/g3_5.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            // g3_6 mirrors g3_5: the left half is split at y=1530 into two cells and the right
            // half stays whole.
            List layouts = new ArrayList();
            List points = new ArrayList();

            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_6", WBImageRes.FitType.TITLE, "template/g3_6.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            // g3_8 has two 1530 squares on top and a full-width bottom half. Corners (3060,0) and
            // (0,3060) go through createAnchorPoint with both groups set to 0, the value used
            // elsewhere for coordinates on the outer edge.
            List layouts = new ArrayList();
            List points = new ArrayList();

            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(3060, 0, 0, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(0, 3060, 0, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_8", WBImageRes.FitType.TITLE, "template/g3_8.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            // g3_7 has a full-width top half over two 1530 squares, split at x=1530 (x group 1).
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(1530, 1530, 1, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g3_7", WBImageRes.FitType.TITLE, "template/g3_7.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            // g3_n_9 has masked top and bottom boxes that overlap between y=1428 and y=1613, plus
            // a centre box (855..2205 by 925..2046) laid over both. Each of the three has its own
            // mask image.
            List points = createRectPoints(68, 2992, 68, 1613);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/3/g3_n_9/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(68, 2992, 1428, 2991);
            layout = new CollageLayout(points, 0, space, space, "template/mask/3/g3_n_9/img_2.png", context);
            layouts.add(layout);

            points = createRectPoints(855, 2205, 925, 2046);
            layout = new CollageLayout(points, 0, space, space, "template/mask/3/g3_n_9/img_3.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g3_n_9", WBImageRes.FitType.TITLE, "template/g3_n_9.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            List layouts = new ArrayList();
            // g3_n_10 uses the same arrangement as g3_n_9, but its centre box is a 1028 square
            // (1016..2044), and it has its own masks.
            List points = createRectPoints(69, 2992, 68, 1644);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/3/g3_n_10/img_1.png", context);
            layouts.add(layout);

            points = createRectPoints(69, 2992, 1428, 2991);
            layout = new CollageLayout(points, 0, space, space, "template/mask/3/g3_n_10/img_2.png", context);
            layouts.add(layout);

            points = createRectPoints(1016, 2044, 1016, 2044);
            layout = new CollageLayout(points, 0, space, space, "template/mask/3/g3_n_10/img_3.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g3_n_10", WBImageRes.FitType.TITLE, "template/g3_n_10.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        // Presets 2 to 5 sit between the masked templates and the polygon templates. g3p_1 is
        // appended later, after g3X_4, so its list position is behind these.
        templates.add(createPresetTemplate("g3p_2", "template/3/2/", 3, 1, "2", space, miniLen));

        templates.add(createPresetTemplate("g3p_3", "template/3/3/", 3, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g3p_4", "template/3/4/", 3, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g3p_5", "template/3/5/", 3, 1, "2", space, miniLen));

        featureId += 4;

        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g3_n_1 is built from triangles. The top cell has only three vertices, the middle
            // cell is a parallelogram and the bottom cell is another triangle. Both diagonals drop
            // 1530 over the full 3060 width, so they are parallel. Every cell here is a plain
            // polygon without groups.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(0, 1530));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(0, 1530));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 1530));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(0, 3060));
            points.add(createPoint(3060, 1530));
            points.add(createPoint(3060, 3060));
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_n_1", WBImageRes.FitType.TITLE, "template/g3_n_1.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // In g3_n_2 the three cells meet at (1444,1502). The bottom cell's top edge runs from
            // (0,1020) to (3060,2040), rising 1 in 3. At x=1444 that edge is at 1020 + 1444/3 ≈
            // 1501, so the shared vertex lies on it.
            points.add(createPoint(0, 0));
            points.add(createPoint(2040, 0));
            points.add(createPoint(1444, 1502));
            points.add(createPoint(0, 1020));
            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(2040, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 2040));
            points.add(createPoint(1444, 1502));
            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(0, 1020));
            points.add(createPoint(3060, 2040));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_n_2", WBImageRes.FitType.TITLE, "template/g3_n_2.png",
                    layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3_n_3 has three slanted slats, each 1020 wide. The ends of each slat are offset by
            // 620, so the verticals are 2440 long (620 + 2440 = 3060). Neighbouring slats share
            // the corners (1020,0)/(1020,2440) and (2040,620)/(2040,3060).
            points.add(createPoint(0, 620));
            points.add(createPoint(1020, 0));
            points.add(createPoint(1020, 2440));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1020, 0));
            points.add(createPoint(2040, 620));
            points.add(createPoint(2040, 3060));
            points.add(createPoint(1020, 2440));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(2040, 620));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 2440));
            points.add(createPoint(2040, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g3_n_3", WBImageRes.FitType.TITLE, "template/g3_n_3.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3_1 has three full-width bands, each 1020 tall. y groups 1 and 2 mark the dividers
            // at 1020 and 2040.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(0, 1020, 0, 1));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();

            points.add(createAnchorPoint(0, 1020, 0, 1));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(3060, 2040, 0, 2));
            points.add(createAnchorPoint(0, 2040, 0, 2));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2040, 0, 2));
            points.add(createAnchorPoint(3060, 2040, 0, 2));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_1", WBImageRes.FitType.TITLE, "template/g3_1.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3_2 has three full-height columns, each 1020 wide, with x groups 1 and 2 at 1020
            // and 2040.
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1020, 0, 1, 0));
            points.add(createAnchorPoint(1020, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();

            points.add(createAnchorPoint(1020, 0, 1, 0));
            points.add(createAnchorPoint(2040, 0, 2, 0));
            points.add(createAnchorPoint(2040, 3060, 2, 0));
            points.add(createAnchorPoint(1020, 3060, 1, 0));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(2040, 0, 2, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(2040, 3060, 2, 0));


            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_2", WBImageRes.FitType.TITLE, "template/g3_2.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // In g3_n_4 the first cell covers the whole 3060 square and the next two are diamonds
            // inside it, so they lie entirely over it. Here the first CollageLayout argument is
            // miniLen instead of 10.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(1530, 340));
            points.add(createPoint(2720, 1530));
            points.add(createPoint(1530, 2720));
            points.add(createPoint(340, 1530));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            // The inner cells are flagged locked and not visible right after construction, before
            // they are added. The full-canvas cell gets neither flag.
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);


            points = new ArrayList();
            // The second diamond is smaller than the first. Its tips lie 455 in from the edges
            // instead of 340, giving half-diagonals of about 1075 instead of 1190.
            points.add(createPoint(455, 1530));
            points.add(createPoint(1530, 455));
            points.add(createPoint(2606, 1530));
            points.add(createPoint(1530, 2606));


            layout = new CollageLayout(points, miniLen, space, borderSpace);

            layout.setLocked(true);
            layout.setVisible(false);

            layouts.add(layout);


            templates.add(createTemplate("g3_n_4", WBImageRes.FitType.TITLE, "template/g3_n_4.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3_n_5 has a full-canvas cell plus two locked, hidden hexagons on the right side.
            // Each hexagon is 948 wide and 1094 tall, centred on x=2354, one at y=833 and one at
            // y=2227.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1880, 559));
            points.add(createPoint(2354, 286));
            points.add(createPoint(2828, 559));
            points.add(createPoint(2828, 1107));
            points.add(createPoint(2354, 1380));
            points.add(createPoint(1880, 1107));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(1880, 1953));
            points.add(createPoint(2354, 1680));
            points.add(createPoint(2828, 1953));
            points.add(createPoint(2828, 2501));
            points.add(createPoint(2354, 2774));
            points.add(createPoint(1880, 2501));


            layout = new CollageLayout(points, miniLen, space, borderSpace);

            layout.setLocked(true);
            layout.setVisible(false);

            layouts.add(layout);


            templates.add(createTemplate("g3_n_5", WBImageRes.FitType.TITLE, "template/g3_n_5.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();

            // g3_n_7 has three plain rectangles with no mask. They use the four-argument
            // constructor but with the masked pattern (0, space, space). The tall left box is 1458
            // by 2498, and the two boxes on the right are 834 squares.
            List points = createRectPoints(251, 1709, 281, 2779);

            CollageLayout layout = new CollageLayout(points, 0, space, space);
            layouts.add(layout);
            points = createRectPoints(1980, 2814, 479, 1313);
            layout = new CollageLayout(points, 0, space, space);
            layouts.add(layout);
            points = createRectPoints(1902, 2736, 1789, 2623);
            layout = new CollageLayout(points, 0, space, space);
            layouts.add(layout);

            templates.add(createTemplate("g3_n_7", WBImageRes.FitType.TITLE, "template/g3_n_7.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            List layouts = new ArrayList();

            // g3_n_8 has a 1499 square on the left (274..1773 by 294..1793) and two 831 squares on
            // the right at x 1954..2785, one above the other.
            List points = createRectPoints(274, 1773, 294, 1793);

            CollageLayout layout = new CollageLayout(points, 0, space, space);
            layouts.add(layout);
            points = createRectPoints(1954, 2785, 825, 1656);
            layout = new CollageLayout(points, 0, space, space);
            layouts.add(layout);
            points = createRectPoints(1954, 2785, 1934, 2765);
            layout = new CollageLayout(points, 0, space, space);
            layouts.add(layout);

            templates.add(createTemplate("g3_n_8", WBImageRes.FitType.TITLE, "template/g3_n_8.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3_n_6 has a full-canvas cell plus two seven-vertex pieces that are near mirror
            // images about x=1530; for example (386,932) pairs with (2674,932). Unlike in g3_n_4
            // and g3_n_5, these inner pieces are neither locked nor hidden.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(386, 932));
            points.add(createPoint(926, 475));
            points.add(createPoint(1490, 757));
            points.add(createPoint(1566, 1500));
            points.add(createPoint(1452, 2244));
            points.add(createPoint(1494, 2722));
            points.add(createPoint(386, 1740));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1527, 776));
            points.add(createPoint(2133, 475));
            points.add(createPoint(2674, 932));
            points.add(createPoint(2674, 1740));
            points.add(createPoint(1532, 2756));
            points.add(createPoint(1487, 2244));
            points.add(createPoint(1600, 1500));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g3_n_6", WBImageRes.FitType.TITLE, "template/g3_n_6.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3X_12 has three portrait cells, each 770 wide, stepping downward from left to
            // right: they start at y 260, 610 and 970.
            points.add(createPoint(190, 260));
            points.add(createPoint(960, 260));
            points.add(createPoint(960, 2100));
            points.add(createPoint(190, 2100));


            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(1150, 610));
            points.add(createPoint(1920, 610));
            points.add(createPoint(1920, 2450));
            points.add(createPoint(1150, 2450));


            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(2110, 970));
            points.add(createPoint(2880, 970));
            points.add(createPoint(2880, 2710));
            points.add(createPoint(2110, 2710));


            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3X_12", WBImageRes.FitType.TITLE, "template/Artboard3_12.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3X_10 stacks two 1120 squares on the left and puts one 1120 by 2540 cell on the
            // right.
            points.add(createPoint(270, 270));
            points.add(createPoint(1390, 270));
            points.add(createPoint(1390, 1390));
            points.add(createPoint(270, 1390));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(270, 1660));
            points.add(createPoint(1390, 1660));
            points.add(createPoint(1390, 2780));
            points.add(createPoint(270, 2780));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1660, 270));
            points.add(createPoint(2780, 270));
            points.add(createPoint(2780, 2810));
            points.add(createPoint(1660, 2810));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3X_10", WBImageRes.FitType.TITLE, "template/Artboard3_10.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3_13 swaps the sides of g3X_10: a tall cell on the left and two stacked cells on
            // the right. Its thumbnail is Artboard3_13.png even though its name has no X.
            points.add(createPoint(270, 270));
            points.add(createPoint(1390, 270));
            points.add(createPoint(1390, 2810));
            points.add(createPoint(270, 2810));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1660, 270));
            points.add(createPoint(2780, 270));
            points.add(createPoint(2780, 1380));
            points.add(createPoint(1660, 1380));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1660, 1660));
            points.add(createPoint(2780, 1660));
            points.add(createPoint(2780, 2780));
            points.add(createPoint(1660, 2780));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g3_13", WBImageRes.FitType.TITLE, "template/Artboard3_13.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g3X_4 has three cells about 860 on a side, running diagonally from the top left to
            // the bottom right.
            points.add(createPoint(240, 120));
            points.add(createPoint(1100, 120));
            points.add(createPoint(1100, 960));
            points.add(createPoint(240, 960));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);

            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1100, 1100));
            points.add(createPoint(1960, 1100));
            points.add(createPoint(1960, 1960));
            points.add(createPoint(1100, 1960));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1950, 2080));
            points.add(createPoint(2810, 2080));
            points.add(createPoint(2810, 2940));
            points.add(createPoint(1950, 2940));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);
            templates.add(createTemplate("g3X_4", WBImageRes.FitType.TITLE, "template/Artboard3_4.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        // Presets 1 and 6 to 30 close the three-photo list. As everywhere, each folder path must
        // end with a slash, because icon.png and TemplateInfo.xml are appended to it directly.
        templates.add(createPresetTemplate("g3p_1", "template/3/1/", 3, 1, "2", space, miniLen));

        templates.add(createPresetTemplate("g3p_6", "template/3/6/", 3, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g3p_7", "template/3/7/", 3, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g3p_8", "template/3/8/", 3, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g3p_9", "template/3/9/", 3, 1, "2", space, miniLen));

        featureId += 5;

        // Only the name and the folder change from call to call in this run. The piece count of 3
        // is stored on each template, and space and miniLen fill the spacing and padding as
        // before.
        templates.add(createPresetTemplate("g3p_10", "template/3/10/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_11", "template/3/11/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_12", "template/3/12/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_13", "template/3/13/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_14", "template/3/14/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_15", "template/3/15/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_16", "template/3/16/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_17", "template/3/17/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_18", "template/3/18/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_19", "template/3/19/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_20", "template/3/20/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_21", "template/3/21/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_22", "template/3/22/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_23", "template/3/23/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_24", "template/3/24/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_25", "template/3/25/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_26", "template/3/26/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_27", "template/3/27/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_28", "template/3/28/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_29", "template/3/29/", 3, 1, "3", space, miniLen));
        templates.add(createPresetTemplate("g3p_30", "template/3/30/", 3, 1, "3", space, miniLen));
        return featureId + 20;
    }

    // templates for two photos
    private int buildGroup2(int borderSpace, int space, int miniLen, int featureId) {


        {
            // g2_2 has left and right halves split at x=1530 (x group 1). Most two-photo plain
            // cells pass miniLen as the first CollageLayout argument where the three- and
            // four-photo grids pass 10.
            List layouts = new ArrayList();
            List points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createAnchorPoint(1530, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(1530, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1530, 3060, 1, 0));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_2", WBImageRes.FitType.TITLE, "template/g2_2.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            // g2_1 has top and bottom halves split at y=1530 (y group 1).
            List points = new ArrayList();

            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createAnchorPoint(0, 1530, 0, 1));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(0, 1530, 0, 1));
            points.add(createAnchorPoint(3060, 1530, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_1", WBImageRes.FitType.TITLE, "template/g2_1.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();

            // g2_7 has a masked left box (243..1486 by 793..2223) and a 1434 square on the right
            // that uses the shared mask_circle.png, the same mask g1_n_5 uses. Thumbnails for
            // g2_7, g2_8, g2_13, g2_14, g2_9, g2_10 and g2_18 to g2_21 are under template/new/2/.
            List points = createRectPoints(243, 1486, 793, 2223);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_7/img2_7_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1386, 2820, 794, 2228);
            layout = new CollageLayout(points, 0, space, space, "template/mask/mask_circle.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g2_7", WBImageRes.FitType.TITLE, "template/new/2/g2_7.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();

            // g2_8 has two masked boxes of different size, each with its own mask. The right box
            // (817..2253) is taller than the left (985..2221).
            List points = createRectPoints(178, 1589, 985, 2221);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_8/img2_8_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1380, 2876, 817, 2253);
            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_8/img2_8_2.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g2_8", WBImageRes.FitType.TITLE, "template/new/2/g2_8.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_15 splits the canvas along a slant from (2040,0) to (1020,3060). Both ends of
            // the divider carry x group 1 even though their x values differ, so a group number can
            // run along a slanted divider. Its thumbnail file is g2_5.png, not named after the
            // template.
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(2040, 0, 1, 0));
            points.add(createAnchorPoint(1020, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(2040, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(1020, 3060, 1, 0));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_n_15", WBImageRes.FitType.TITLE, "template/g2_5.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_16 slants the other way, from (1020,0) to (2040,3060), again with x group 1 at
            // both ends. Its thumbnail is g2_6.png.
            points.add(createPoint(0, 0));
            points.add(createAnchorPoint(1020, 0, 1, 0));
            points.add(createAnchorPoint(2040, 3060, 1, 0));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createAnchorPoint(1020, 0, 1, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createAnchorPoint(2040, 3060, 1, 0));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_n_16", WBImageRes.FitType.TITLE, "template/g2_6.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        // Preset names here run 21 above their folder numbers: g2_24 reads folder template/2/3/,
        // g2_28 reads folder 7, and so on up to g2_31 for folder 10. g2_22, g2_23 and g2_25 to
        // g2_27 are appended at the end of the method.
        templates.add(createPresetTemplate("g2_24", "template/2/3/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_28", "template/2/7/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_29", "template/2/8/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_30", "template/2/9/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_31", "template/2/10/", 2, 1, "2", space, miniLen));

        featureId += 5;

        {
            List layouts = new ArrayList();

            // g2_13 has two tall masked boxes about 990 wide. The left box sits lower (896..2791)
            // and the right one higher (271..2165).
            List points = createRectPoints(479, 1472, 896, 2791);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_13/img2_13_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1593, 2584, 271, 2165);
            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_13/img2_13_2.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g2_13", WBImageRes.FitType.TITLE, "template/new/2/g2_13.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();

            // g2_14 has two wide masked boxes, each 1894 wide. The top box is moved right
            // (934..2828) and the bottom one left (232..2126).
            List points = createRectPoints(934, 2828, 474, 1567);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_14/img2_14_1.png", context);
            layouts.add(layout);

            points = createRectPoints(232, 2126, 1594, 2587);
            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_14/img2_14_2.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g2_14", WBImageRes.FitType.TITLE, "template/new/2/g2_14.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_13 splits the canvas along a diagonal from (0,1020) down to (3060,2040), with y
            // group 1 at both ends. Its thumbnail is g2_4.png.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 2040, 0, 1));
            points.add(createAnchorPoint(0, 1020, 0, 1));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 1020, 0, 1));
            points.add(createAnchorPoint(3060, 2040, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_n_13", WBImageRes.FitType.TITLE, "template/g2_4.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_14 uses the opposite diagonal, from (0,2040) up to (3060,1020), with y group 1
            // at both ends. Its thumbnail is g2_3.png.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createAnchorPoint(0, 2040, 0, 1));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createAnchorPoint(0, 2040, 0, 1));
            points.add(createAnchorPoint(3060, 1020, 0, 1));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_n_14", WBImageRes.FitType.TITLE, "template/g2_3.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_x has two framed cells of 1970 by 1230. The upper cell starts at the left
            // margin (x from 240) and the lower one reaches the right margin (x to 2800).
            points.add(createPoint(240, 200));
            points.add(createPoint(2210, 200));
            points.add(createPoint(2210, 1430));
            points.add(createPoint(240, 1430));


            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);

            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(830, 1630));
            points.add(createPoint(2800, 1630));
            points.add(createPoint(2800, 2860));
            points.add(createPoint(830, 2860));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_x", WBImageRes.FitType.TITLE, "template/Artboard2_1.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_7 has a large box (108..2316 by 208..2127) and a smaller one at the bottom
            // right (1682..2950 by 1723..2869), both using mask_heart1.png. The boxes overlap over
            // x 1682..2316 and y 1723..2127, and the large box is listed first.
            points.add(createPoint(108, 208));
            points.add(createPoint(2316, 208));
            points.add(createPoint(2316, 2127));
            points.add(createPoint(108, 2127));


            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/mask_heart1.png", context);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1682, 1723));
            points.add(createPoint(2950, 1723));
            points.add(createPoint(2950, 2869));
            points.add(createPoint(1682, 2869));


            layout = new CollageLayout(points, 0, space, space, "template/mask/mask_heart1.png", context);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_7", WBImageRes.FitType.TITLE, "template/g2_n_7.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_8 has a full-canvas cell plus an 847 square in the lower right (1744..2591).
            // The square is locked and hidden like the inner cells of g3_n_4.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));


            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1744, 1744));
            points.add(createPoint(2591, 1744));
            points.add(createPoint(2591, 2591));
            points.add(createPoint(1744, 2591));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_8", WBImageRes.FitType.TITLE, "template/g2_n_8.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_9 has a full-canvas cell plus the same diamond that g3_n_4 lists first, locked
            // and hidden.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1530, 340));
            points.add(createPoint(2720, 1530));
            points.add(createPoint(1530, 2720));
            points.add(createPoint(340, 1530));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_9", WBImageRes.FitType.TITLE, "template/g2_n_9.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_10 has a full-canvas cell plus a downward-pointing triangle with its base on
            // y=760 (398..2662) and its tip at (1530,2720). The triangle stays unlocked and
            // visible.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(398, 760));
            points.add(createPoint(2662, 760));
            points.add(createPoint(1530, 2720));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_10", WBImageRes.FitType.TITLE, "template/g2_n_10.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_11 has a full-canvas cell plus a locked, hidden hexagon centred near
            // (1530,1530), 2160 wide and about 2493 tall.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(450, 906));
            points.add(createPoint(1530, 284));
            points.add(createPoint(2610, 906));
            points.add(createPoint(2610, 2154));
            points.add(createPoint(1530, 2777));
            points.add(createPoint(450, 2154));
            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_11", WBImageRes.FitType.TITLE, "template/g2_n_11.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_12 has a full-canvas cell plus an eight-vertex outline that reuses most of the
            // outer vertices of g3_n_6's two inner pieces. The outline stays unlocked and visible.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(386, 932));
            points.add(createPoint(926, 475));
            points.add(createPoint(1530, 776));
            points.add(createPoint(2133, 475));
            points.add(createPoint(2674, 932));
            points.add(createPoint(2674, 1740));
            points.add(createPoint(1530, 2756));
            points.add(createPoint(386, 1740));


            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_12", WBImageRes.FitType.TITLE, "template/g2_n_12.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_n_6 has two slanted slats, each 1530 wide, drawn with plain points. They share
            // the corners (1530,0) and (1530,2478).
            points.add(createPoint(0, 682));
            points.add(createPoint(1530, 0));
            points.add(createPoint(1530, 2478));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1530, 0));
            points.add(createPoint(3060, 682));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(1530, 2478));

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_6", WBImageRes.FitType.TITLE, "template/g2_n_6.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_4 has two full-width masked bands, each 1872 tall, that overlap between y=1188
            // and y=1872 (684 pixels). The mask images img1 and img2 give each band its visible
            // shape.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 1872));
            points.add(createPoint(0, 1872));

            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_n_4/img1.png", context);
            layouts.add(layout);

            points = new ArrayList();

            points.add(createPoint(0, 1188));
            points.add(createPoint(3060, 1188));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));


            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_n_4/img2.png", context);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_4", WBImageRes.FitType.TITLE, "template/g2_n_4.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_5 is the vertical version of g2_n_4: two full-height bands, each 1872 wide,
            // overlapping between x=1188 and x=1872.
            points.add(createPoint(0, 0));
            points.add(createPoint(1872, 0));
            points.add(createPoint(1872, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_n_5/1.png", context);
            layouts.add(layout);

            points = new ArrayList();

            points.add(createPoint(1188, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(1188, 3060));


            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_n_5/2.png", context);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_5", WBImageRes.FitType.TITLE, "template/g2_n_5.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_x_2 mirrors g2_n_x: the upper cell sits against the right margin and the lower
            // cell against the left.
            points.add(createPoint(830, 200));
            points.add(createPoint(2800, 200));
            points.add(createPoint(2800, 1430));
            points.add(createPoint(830, 1430));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(240, 1630));
            points.add(createPoint(2210, 1630));
            points.add(createPoint(2210, 2860));
            points.add(createPoint(240, 2860));
            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_x_2", WBImageRes.FitType.TITLE, "template/Artboard2_2.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_x_3 has two portrait cells of 1250 by 1980. The left one is set lower (880..2860)
            // and the right one higher (210..2190).
            points.add(createPoint(170, 880));
            points.add(createPoint(1420, 880));
            points.add(createPoint(1420, 2860));
            points.add(createPoint(170, 2860));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1610, 210));
            points.add(createPoint(2860, 210));
            points.add(createPoint(2860, 2190));
            points.add(createPoint(1610, 2190));
            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_x_3", WBImageRes.FitType.TITLE, "template/Artboard2_3.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_x_4 reverses that stagger: the left cell is high (210..2190) and the right cell
            // low (940..2920).
            points.add(createPoint(180, 210));
            points.add(createPoint(1430, 210));
            points.add(createPoint(1430, 2190));
            points.add(createPoint(180, 2190));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(1640, 940));
            points.add(createPoint(2890, 940));
            points.add(createPoint(2890, 2920));
            points.add(createPoint(1640, 2920));
            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_x_4", WBImageRes.FitType.TITLE, "template/Artboard2_4.png", layouts, miniLen, featureId, space));
            featureId++;

        }


        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_x_6 has two side-by-side portrait cells of the same height (290..2810), 1220 and
            // 1200 wide, with a 200 gap between them.
            points.add(createPoint(220, 290));
            points.add(createPoint(1440, 290));
            points.add(createPoint(1440, 2810));
            points.add(createPoint(220, 2810));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = new ArrayList();
            points.add(createPoint(1640, 290));
            points.add(createPoint(2840, 290));
            points.add(createPoint(2840, 2810));
            points.add(createPoint(1640, 2810));
            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_x_6", WBImageRes.FitType.TITLE, "template/Artboard2_6.png",
                    layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();


            // g2_x_10 has two stacked cells, each 2540 wide and 1250 tall, with a 190 gap between
            // them (1430 to 1620).
            points.add(createPoint(260, 180));
            points.add(createPoint(2800, 180));
            points.add(createPoint(2800, 1430));
            points.add(createPoint(260, 1430));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(260, 1620));
            points.add(createPoint(2800, 1620));
            points.add(createPoint(2800, 2870));
            points.add(createPoint(260, 2870));
            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_x_10", WBImageRes.FitType.TITLE, "template/Artboard2_10.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_1 has a zigzag divider that alternates between y=1310 and y=1747 in steps of
            // about 437 (3060/7) along x. Both cells list the same divider vertices. Each cell
            // sets edge type 1 through createCornerPoint on different vertices: the top cell at x
            // 437, 874, 2620 and 3060.
            points.add(createPoint(0, 0));
            points.add(createPoint(0, 1310));
            // createCornerPoint sets edge type 1 on the vertices passed to it. The plain
            // createPoint vertices next to them get no edge type set.
            points.add(createCornerPoint(437, 1747, true));
            points.add(createCornerPoint(874, 1310, true));
            points.add(createPoint(1310, 1747));
            points.add(createPoint(1747, 1310));
            points.add(createPoint(2184, 1747));

            points.add(createCornerPoint(2620, 1310, true));
            points.add(createCornerPoint(3060, 1747, true));

            points.add(createPoint(3060, 0));

            // The zigzag and stepped two-photo templates pass 10 as the first CollageLayout
            // argument, unlike the miniLen used by the straight splits above.
            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createPoint(0, 3060));
            // The bottom cell flags (0,1310), (437,1747), (2184,1747) and (2620,1310), so the two
            // sides of one zigzag carry the flag on different vertices.
            points.add(createCornerPoint(0, 1310, true));
            points.add(createCornerPoint(437, 1747, true));
            points.add(createPoint(874, 1310));
            points.add(createPoint(1310, 1747));
            points.add(createPoint(1747, 1310));
            points.add(createCornerPoint(2184, 1747, true));
            points.add(createCornerPoint(2620, 1310, true));
            points.add(createPoint(3060, 1747));
            points.add(createPoint(3060, 3060));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_1", WBImageRes.FitType.TITLE, "template/g2_n_1.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();

            // g2_n_2 has a staircase in steps of 765, from (765,3060) up to (3060,765). The
            // upper-left cell walks the stairs from the bottom edge to the right edge, and the
            // lower-right cell lists the same steps as its boundary.
            points.add(createPoint(0, 0));
            points.add(createPoint(0, 3060));
            points.add(createCornerPoint(765, 3060, true));
            points.add(createCornerPoint(765, 2295, true));
            points.add(createPoint(1530, 2295));
            points.add(createPoint(1530, 1530));
            points.add(createPoint(2295, 1530));
            points.add(createCornerPoint(2295, 765, true));
            points.add(createCornerPoint(3060, 765, true));
            points.add(createPoint(3060, 0));

            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();


            points.add(createPoint(765, 3060));
            // The lower-right cell flags edge type 1 on the step corners (765,2295), (1530,2295),
            // (2295,1530) and (2295,765). The upper-left cell flags (765,3060), (765,2295),
            // (2295,765) and (3060,765).
            points.add(createCornerPoint(765, 2295, true));
            points.add(createCornerPoint(1530, 2295, true));
            points.add(createPoint(1530, 1530));
            points.add(createCornerPoint(2295, 1530, true));
            points.add(createCornerPoint(2295, 765, true));
            points.add(createPoint(3060, 765));
            points.add(createPoint(3060, 3060));


            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            templates.add(createTemplate("g2_n_2", WBImageRes.FitType.TITLE, "template/g2_n_2.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();


            // g2_n_3 is written on a 1024 grid and scaled by createScaledPoint. 256 becomes
            // 256*3060/1024 = 765, 512 becomes 1530, 768 becomes 2295 and 1024 becomes 3060. The
            // result is a staircase from (0,765) to (2295,3060) that separates an upper-right cell
            // from a lower-left one.
            points.add(createScaledPoint(0, 0));
            points.add(createScaledPoint(1024, 0));
            points.add(createScaledPoint(1024, 1024));

            // Each cell flags its own set of step corners through createScaledCornerPoint. The two
            // sets overlap only at the scaled points (256,256) and (768,768).
            points.add(createScaledCornerPoint(768, 1024, true));
            points.add(createScaledCornerPoint(768, 768, true));
            points.add(createScaledPoint(512, 768));
            points.add(createScaledPoint(512, 512));
            points.add(createScaledPoint(256, 512));
            points.add(createScaledCornerPoint(256, 256, true));
            points.add(createScaledCornerPoint(0, 256, true));


            CollageLayout layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);


            points = new ArrayList();
            points.add(createScaledPoint(0, 256));
            points.add(createScaledCornerPoint(256, 256, true));
            points.add(createScaledCornerPoint(256, 512, true));
            points.add(createScaledPoint(512, 512));
            points.add(createScaledCornerPoint(512, 768, true));
            points.add(createScaledCornerPoint(768, 768, true));
            points.add(createScaledPoint(768, 1024));
            points.add(createScaledPoint(0, 1024));

            layout = new CollageLayout(points, 10, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_n_3", WBImageRes.FitType.TITLE, "template/g2_n_3.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();

            // g2_9 has two masked full-width boxes that overlap between y=1365 and y=1725. The
            // bottom box reaches down to 3007.
            List points = createRectPoints(60, 3001, 61, 1725);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_9/img2_9_1.png", context);
            layouts.add(layout);


            points = createRectPoints(60, 2998, 1365, 3007);
            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_9/img2_9_2.png", context);
            layouts.add(layout);

            templates.add(createTemplate("g2_9", WBImageRes.FitType.TITLE, "template/new/2/g2_9.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();

            // g2_10 is the side-by-side version: two masked boxes that overlap between x=1346 and
            // x=1691.
            List points = createRectPoints(59, 1691, 59, 2998);
            CollageLayout layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_10/img2_10_1.png", context);
            layouts.add(layout);

            points = createRectPoints(1346, 3007, 60, 2999);
            layout = new CollageLayout(points, 0, space, space, "template/mask/2/g2_10/img2_10_2.png", context);
            layouts.add(layout);


            templates.add(createTemplate("g2_10", WBImageRes.FitType.TITLE, "template/new/2/g2_10.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_18 has a full-canvas cell plus a locked, hidden 917 square in the upper left
            // (582..1499).
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = createRectPoints(582, 1499, 582, 1499);

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);

            templates.add(createTemplate("g2_18", WBImageRes.FitType.TITLE, "template/new/2/g2_18.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        {
            List layouts = new ArrayList();
            List points = new ArrayList();
            // g2_19 has a full-canvas cell plus a locked, hidden 1145 square centred on the canvas
            // (957..2102).
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);


            points = createRectPoints(957, 2102, 957, 2102);

            layout = new CollageLayout(points, miniLen, space, borderSpace);
            layout.setLocked(true);
            layout.setVisible(false);
            layouts.add(layout);

            templates.add(createTemplate("g2_19", WBImageRes.FitType.TITLE, "template/new/2/g2_19.png", layouts, miniLen, featureId, space));
            featureId++;
        }


        {
            List layouts = new ArrayList();
            // g2_20 has a 1530 square in the top left and an L-shaped hexagon covering the other
            // three quarters. The inner braces scope only this first layout variable, so the name
            // can be declared again below.
            List points = createRectPoints(0, 1530, 0, 1530);
            {
                CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
                layouts.add(layout);
            }


            // The hexagon starts at (1530,0), runs clockwise round the outer edge to (0,1530),
            // then turns in at (1530,1530) to close along the square's right side.
            points = new ArrayList();
            points.add(createPoint(1530, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));
            points.add(createPoint(0, 1530));
            points.add(createPoint(1530, 1530));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            templates.add(createTemplate("g2_20", WBImageRes.FitType.TITLE, "template/new/2/g2_20.png", layouts, miniLen, featureId, space));
            featureId++;

        }

        {
            List layouts = new ArrayList();

            // g2_21 reverses g2_20: an L-shape covering all but the bottom-right quarter comes
            // first, then that quarter as a 1530 square.
            List points = new ArrayList();

            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 1530));
            points.add(createPoint(1530, 1530));
            points.add(createPoint(1530, 3060));
            points.add(createPoint(0, 3060));
            CollageLayout layout = new CollageLayout(points, miniLen, space, borderSpace);
            layouts.add(layout);

            points = createRectPoints(1530, 3060, 1530, 3060);
            {
                layout = new CollageLayout(points, miniLen, space, borderSpace);
                layouts.add(layout);
            }

            templates.add(createTemplate("g2_21", WBImageRes.FitType.TITLE, "template/new/2/g2_21.png", layouts, miniLen, featureId, space));
            featureId++;
        }

        // The remaining presets follow the same +21 naming rule: g2_22 reads template/2/1/ and
        // g2_27 reads template/2/6/.
        templates.add(createPresetTemplate("g2_22", "template/2/1/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_23", "template/2/2/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_25", "template/2/4/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_26", "template/2/5/", 2, 1, "2", space, miniLen));
        templates.add(createPresetTemplate("g2_27", "template/2/6/", 2, 1, "2", space, miniLen));
        return featureId + 4;
    }

    // groupType is the number of photos the loaded templates hold
    public void loadTemplates(int borderSpace, int space, int miniLen, int groupType) {
        // Clearing first makes every call replace the whole catalogue. A group number outside 1 to
        // 20 leaves the list empty, so getCount then returns 0 and getItem returns null.
        templates.clear();
        ArrayList list = new ArrayList<String>();
        CollageLayout layout = new CollageLayout();
        List layouts = new ArrayList();
        // Group 1 builds the single-photo templates inline. The canvas-ratio template is added
        // only when both canvas sides are positive, and it then takes the first position in the
        // list.
        if (groupType == 1) {
            int featureId = 0;
            if (canvasWidth > 0 && canvasHeight > 0) {
                int w = 0;
                int h = 0;
                int x = 0;
                int y = 0;
                // 3060 is the side of the square coordinate space that every hand-built layout in
                // this class uses.
                int max = 3060;
                // fit the canvas aspect ratio centered into the template space
                if (canvasHeight > canvasWidth) {
                    // Portrait case: the height fills 3060 and the width shrinks in proportion.
                    // For a 300x400 canvas, 300*3060/400 = 2295, so x = (3060-2295)/2 = 382 by
                    // integer division, and the cell spans x 382..2677.
                    h = max;
                    float scale = canvasWidth * 1.0f * max / canvasHeight;
                    // Adding 0.5 before the int cast rounds to the nearest whole number for these
                    // non-negative values.
                    w = (int) (scale + 0.5f);
                    x = (max - w) / 2;
                    y = 0;
                } else {
                    // Landscape or square case: the width fills 3060. For 1600x900, 900*3060/1600
                    // = 1721.25, which rounds to 1721, and y = (3060-1721)/2 = 669. A square
                    // canvas gives the full 3060 square with y = 0.
                    w = max;
                    float scale = canvasHeight * 1.0f * max / canvasWidth;
                    h = (int) (scale + 0.5f);
                    y = (max - h) / 2;
                    x = 0;
                }
                layouts = new ArrayList();
                List points = new ArrayList();
                points.add(createPoint(x, y));
                points.add(createPoint(x + w, y));
                points.add(createPoint(x + w, y + h));
                points.add(createPoint(x, y + h));
                // The canvas cell passes 0 for all three numeric arguments, while the template
                // still gets padding 10 and the usual space for border, spacing and margin.
                layout = new CollageLayout(points, 0, 0, 0);
                layouts.add(layout);
                templates.add(
                        createTemplate("g1_n_c", WBImageRes.FitType.TITLE, "template/g1_n_c.png", layouts,
                                10, 0, space));
                featureId = 1;
            }
            layouts = new ArrayList();
            List points = new ArrayList();
            // g1_1 is one square cell inset 30 on every side (30..3030). It passes 30 for both
            // spacing arguments instead of space.
            points.add(createPoint(30, 30));
            points.add(createPoint(3030, 30));
            points.add(createPoint(3030, 3030));
            points.add(createPoint(30, 3030));
            layout = new CollageLayout(points, 10, 30, 30);
            layouts.add(layout);
            templates.add(createTemplate("g1_1", WBImageRes.FitType.TITLE, "template/g1_1.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));

            // g1_n_6 is a full-canvas cell shaped by mask_heart.png. It is one of only two cells
            // in this class that call setAdjustable(true).
            layout = new CollageLayout(points, 10, 30, 30, "template/mask/mask_heart.png", context);
            layout.setAdjustable(true);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_n_6", WBImageRes.FitType.TITLE, "template/g1_n_6.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));
            // g1_n_5 matches g1_n_6 but uses mask_circle.png and also calls setVisible(false). The
            // same circle mask comes back in g2_7.
            layout = new CollageLayout(points, 10, 30, 30, "template/mask/mask_circle.png", context);
            layout.setAdjustable(true);
            layout.setVisible(false);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_n_5", WBImageRes.FitType.TITLE, "template/g1_n_5.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_n_1 is an eight-vertex outline with a notch at the top centre (1532,686) and a
            // point at the bottom (1533,2676).
            points.add(createPoint(933, 386));
            points.add(createPoint(1532, 686));
            points.add(createPoint(2133, 386));
            points.add(createPoint(2680, 850));
            points.add(createPoint(2680, 1653));
            points.add(createPoint(1533, 2676));
            points.add(createPoint(386, 1653));
            points.add(createPoint(386, 850));
            layout = new CollageLayout(points, 10, 30, 30);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_n_1", WBImageRes.FitType.TITLE, "template/g1_n_1.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_n_2 is a diamond whose tips sit 310 in from each edge, at (1530,310),
            // (2750,1530), (1530,2750) and (310,1530).
            points.add(createPoint(1530, 310));
            points.add(createPoint(2750, 1530));
            points.add(createPoint(1530, 2750));
            points.add(createPoint(310, 1530));
            layout = new CollageLayout(points, 10, 30, 30);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_n_2", WBImageRes.FitType.TITLE, "template/g1_n_2.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_n_3 is a hexagon with points at the top and bottom (y 310 and 2750) and vertical
            // sides at x 409 and 2650.
            points.add(createPoint(1530, 310));
            points.add(createPoint(2650, 920));
            points.add(createPoint(2650, 2138));
            points.add(createPoint(1530, 2750));
            points.add(createPoint(409, 2138));
            points.add(createPoint(409, 920));
            layout = new CollageLayout(points, 10, 30, 30);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_n_3", WBImageRes.FitType.TITLE, "template/g1_n_3.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_n_4 is a slanted quadrilateral. Its top edge spans x 852..2994 at y 64, and its
            // bottom edge spans x 63..2207 at y 2994, so it leans left toward the bottom.
            points.add(createPoint(852, 64));
            points.add(createPoint(2994, 64));
            points.add(createPoint(2207, 2994));
            points.add(createPoint(63, 2994));
            layout = new CollageLayout(points, 10, 30, 30);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_n_4", WBImageRes.FitType.TITLE, "template/g1_n_4.png", layouts, 10, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_2 is the full canvas with 0 for every numeric CollageLayout argument and template
            // padding 0.
            points.add(createPoint(0, 0));
            points.add(createPoint(3060, 0));
            points.add(createPoint(3060, 3060));
            points.add(createPoint(0, 3060));
            layout = new CollageLayout(points, 0, 0, 0);
            layouts.add(layout);
            templates.add(createTemplate("g1_2", WBImageRes.FitType.TITLE, "template/g1_2.png", layouts, 0, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_3 to g1_10 pass 10, 0, 0 to CollageLayout and use miniLen rather than a fixed
            // number as template padding. g1_3 is a centred portrait strip 2060 wide (500..2560)
            // at full height.
            points.add(createPoint(500, 0));
            points.add(createPoint(2560, 0));
            points.add(createPoint(2560, 3060));
            points.add(createPoint(500, 3060));
            layout = new CollageLayout(points, 10, 0, 0);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_3", WBImageRes.FitType.TITLE, "template/g1_3.png", layouts, miniLen, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_4 is the landscape counterpart: a full-width strip over y 500..2560.
            points.add(createPoint(0, 500));
            points.add(createPoint(3060, 500));
            points.add(createPoint(3060, 2560));
            points.add(createPoint(0, 2560));
            layout = new CollageLayout(points, 10, 0, 0);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_4", WBImageRes.FitType.TITLE, "template/g1_4.png", layouts, miniLen, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_5 is a narrower centred strip, 1560 wide (750..2310), at full height.
            points.add(createPoint(750, 0));
            points.add(createPoint(2310, 0));
            points.add(createPoint(2310, 3060));
            points.add(createPoint(750, 3060));
            layout = new CollageLayout(points, 10, 0, 0);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_5", WBImageRes.FitType.TITLE, "template/g1_5.png", layouts, miniLen, featureId, space));
            featureId++;

            layouts = new ArrayList();
            points = new ArrayList();
            // g1_10 is a centred 2460 square inset 300 from each edge, and it is the last template
            // in group 1.
            points.add(createPoint(300, 300));
            points.add(createPoint(2760, 300));
            points.add(createPoint(2760, 2760));
            points.add(createPoint(300, 2760));
            layout = new CollageLayout(points, 10, 0, 0);
            layouts.add(layout);
            templates.add(
                    createTemplate("g1_10", WBImageRes.FitType.TITLE, "template/g1_10.png", layouts, miniLen, featureId, space));
        } else if (groupType == 2) {
            // Groups 2 to 4 are built in this class and append straight into templates, in the
            // order their blocks appear.
            buildGroup2(borderSpace, space, miniLen, 0);
        } else if (groupType == 3) {
            buildGroup3(borderSpace, space, miniLen, 0);
        } else if (groupType == 4) {
            buildGroup4(borderSpace, space, miniLen, 0);
        } else if (groupType == 5) {
            // Groups 5 to 9 come from TemplateFactory in this package. It receives this adapter's
            // own list together with the context and the same spacing values, so getItem reads
            // whatever it puts there.
            TemplateFactory tf = new TemplateFactory();
            tf.addFiveGridTemplates(templates, context, borderSpace, space, miniLen, 0);
        } else if (groupType == 6) {
            TemplateFactory tf = new TemplateFactory();
            tf.addSixGridTemplates(templates, context, borderSpace, space, miniLen, 0);
        } else if (groupType == 7) {
            TemplateFactory tf = new TemplateFactory();
            tf.addSevenGridTemplates(templates, context, borderSpace, space, miniLen, 0);
        } else if (groupType == 8) {
            TemplateFactory tf = new TemplateFactory();
            tf.addEightGridTemplates(templates, context, borderSpace, space, miniLen, 0);
        } else if (groupType == 9) {

            TemplateFactory tf = new TemplateFactory();
            tf.addNineGridTemplates(templates, context, borderSpace, space, miniLen, 0);

        } else if (groupType == 10) {
            // Groups 10 to 20 hold presets only. Each entry is given just its folder paths and no
            // layouts, and list order rather than the number in the name sets its position.
            templates.add(createPresetTemplate("g10_1", "template/10/1/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_9", "template/10/9/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_2", "template/10/2/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_3", "template/10/3/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_4", "template/10/4/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_5", "template/10/5/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_6", "template/10/6/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_7", "template/10/7/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_8", "template/10/8/", 10, 1, "g10", space, miniLen));
            templates.add(createPresetTemplate("g10_10", "template/10/10/", 10, 1, "g10", space, miniLen));
        } else if (groupType == 11) {

            // In group 11, g11_9 is listed first, ahead of g11_1.
            templates.add(createPresetTemplate("g11_9", "template/11/9/", 11, 1, "g11", space, miniLen));

            templates.add(createPresetTemplate("g11_1", "template/11/1/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_2", "template/11/2/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_7", "template/11/7/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_3", "template/11/3/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_8", "template/11/8/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_4", "template/11/4/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_5", "template/11/5/", 11, 1, "g11", space, miniLen));
            templates.add(createPresetTemplate("g11_6", "template/11/6/", 11, 1, "g11", space, miniLen));
        } else if (groupType == 12) {
            templates.add(createPresetTemplate("g12_1", "template/12/1/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_2", "template/12/2/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_7", "template/12/7/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_9", "template/12/9/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_3", "template/12/3/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_4", "template/12/4/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_5", "template/12/5/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_6", "template/12/6/", 12, 1, "g12", space, miniLen));
            templates.add(createPresetTemplate("g12_8", "template/12/8/", 12, 1, "g12", space, miniLen));
        } else if (groupType == 13) {
            // From group 13 on, folder numbers have two digits (template/13/01/) while the names
            // stay unpadded (g13_1). Entries that pass 0 instead of space get 0 border, spacing
            // and margin but still take miniLen as padding.
            templates.add(createPresetTemplate("g13_1", "template/13/01/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_2", "template/13/02/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_20", "template/13/20/", 13, 1, "g13", 0, miniLen));
            templates.add(createPresetTemplate("g13_16", "template/13/16/", 13, 1, "g13", 0, miniLen));
            templates.add(createPresetTemplate("g13_14", "template/13/14/", 13, 1, "g13", 0, miniLen));
            templates.add(createPresetTemplate("g13_18", "template/13/18/", 13, 1, "g13", 0, miniLen));
            templates.add(createPresetTemplate("g13_3", "template/13/03/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_4", "template/13/04/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_5", "template/13/05/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_6", "template/13/06/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_7", "template/13/07/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_8", "template/13/08/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_9", "template/13/09/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_10", "template/13/10/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_11", "template/13/11/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_12", "template/13/12/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_13", "template/13/13/", 13, 1, "g13", space, miniLen));
            templates.add(createPresetTemplate("g13_15", "template/13/15/", 13, 1, "g13", 0, miniLen));
            templates.add(createPresetTemplate("g13_17", "template/13/17/", 13, 1, "g13", 0, miniLen));
            templates.add(createPresetTemplate("g13_19", "template/13/19/", 13, 1, "g13", 0, miniLen));
        } else if (groupType == 14) {
            // In group 14, g14_22 to g14_24 and g14_16 to g14_20 pass 0; g14_21 uses space like
            // the rest.
            templates.add(createPresetTemplate("g14_1", "template/14/01/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_2", "template/14/02/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_3", "template/14/03/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_21", "template/14/21/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_22", "template/14/22/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_24", "template/14/24/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_23", "template/14/23/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_4", "template/14/04/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_5", "template/14/05/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_6", "template/14/06/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_7", "template/14/07/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_8", "template/14/08/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_15", "template/14/15/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_16", "template/14/16/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_17", "template/14/17/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_18", "template/14/18/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_19", "template/14/19/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_20", "template/14/20/", 14, 1, "g14", 0, miniLen));
            templates.add(createPresetTemplate("g14_9", "template/14/09/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_10", "template/14/10/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_11", "template/14/11/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_12", "template/14/12/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_13", "template/14/13/", 14, 1, "g14", space, miniLen));
            templates.add(createPresetTemplate("g14_14", "template/14/14/", 14, 1, "g14", space, miniLen));
        } else if (groupType == 15) {
            // In group 15, g15_15 to g15_20 pass 0 for spacing, mixed in among the entries that
            // use space.
            templates.add(createPresetTemplate("g15_1", "template/15/01/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_2", "template/15/02/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_19", "template/15/19/", 15, 1, "g15", 0, miniLen));
            templates.add(createPresetTemplate("g15_16", "template/15/16/", 15, 1, "g15", 0, miniLen));
            templates.add(createPresetTemplate("g15_18", "template/15/18/", 15, 1, "g15", 0, miniLen));
            templates.add(createPresetTemplate("g15_17", "template/15/17/", 15, 1, "g15", 0, miniLen));
            templates.add(createPresetTemplate("g15_3", "template/15/03/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_4", "template/15/04/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_5", "template/15/05/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_6", "template/15/06/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_7", "template/15/07/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_8", "template/15/08/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_9", "template/15/09/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_10", "template/15/10/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_11", "template/15/11/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_12", "template/15/12/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_13", "template/15/13/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_14", "template/15/14/", 15, 1, "g15", space, miniLen));
            templates.add(createPresetTemplate("g15_15", "template/15/15/", 15, 1, "g15", 0, miniLen));
            templates.add(createPresetTemplate("g15_20", "template/15/20/", 15, 1, "g15", 0, miniLen));
        } else if (groupType == 16) {
            // In group 16, g16_15 to g16_18 and g16_20 to g16_23 pass 0, while g16_19 and g16_24
            // use space.
            templates.add(createPresetTemplate("g16_1", "template/16/01/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_2", "template/16/02/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_24", "template/16/24/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_6", "template/16/06/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_22", "template/16/22/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_17", "template/16/17/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_18", "template/16/18/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_4", "template/16/04/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_5", "template/16/05/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_3", "template/16/03/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_7", "template/16/07/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_8", "template/16/08/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_13", "template/16/13/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_14", "template/16/14/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_15", "template/16/15/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_16", "template/16/16/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_19", "template/16/19/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_9", "template/16/09/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_10", "template/16/10/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_11", "template/16/11/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_12", "template/16/12/", 16, 1, "g16", space, miniLen));
            templates.add(createPresetTemplate("g16_20", "template/16/20/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_21", "template/16/21/", 16, 1, "g16", 0, miniLen));
            templates.add(createPresetTemplate("g16_23", "template/16/23/", 16, 1, "g16", 0, miniLen));
        } else if (groupType == 17) {
            // In group 17, g17_13 to g17_18 pass 0, spread through the list rather than grouped at
            // the end.
            templates.add(createPresetTemplate("g17_1", "template/17/01/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_2", "template/17/02/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_3", "template/17/03/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_17", "template/17/17/", 17, 1, "g17", 0, miniLen));
            templates.add(createPresetTemplate("g17_15", "template/17/15/", 17, 1, "g17", 0, miniLen));
            templates.add(createPresetTemplate("g17_16", "template/17/16/", 17, 1, "g17", 0, miniLen));
            templates.add(createPresetTemplate("g17_4", "template/17/04/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_13", "template/17/13/", 17, 1, "g17", 0, miniLen));
            templates.add(createPresetTemplate("g17_5", "template/17/05/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_6", "template/17/06/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_7", "template/17/07/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_8", "template/17/08/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_12", "template/17/12/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_14", "template/17/14/", 17, 1, "g17", 0, miniLen));
            templates.add(createPresetTemplate("g17_18", "template/17/18/", 17, 1, "g17", 0, miniLen));
            templates.add(createPresetTemplate("g17_9", "template/17/09/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_10", "template/17/10/", 17, 1, "g17", space, miniLen));
            templates.add(createPresetTemplate("g17_11", "template/17/11/", 17, 1, "g17", space, miniLen));
        } else if (groupType == 18) {
            // In group 18, g18_15 to g18_22 pass 0, and g18_14 leads the list with space.
            templates.add(createPresetTemplate("g18_14", "template/18/14/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_1", "template/18/01/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_2", "template/18/02/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_20", "template/18/20/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_22", "template/18/22/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_21", "template/18/21/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_19", "template/18/19/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_4", "template/18/04/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_5", "template/18/05/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_6", "template/18/06/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_7", "template/18/07/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_8", "template/18/08/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_3", "template/18/03/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_15", "template/18/15/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_16", "template/18/16/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_17", "template/18/17/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_18", "template/18/18/", 18, 1, "g18", 0, miniLen));
            templates.add(createPresetTemplate("g18_9", "template/18/09/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_10", "template/18/10/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_11", "template/18/11/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_12", "template/18/12/", 18, 1, "g18", space, miniLen));
            templates.add(createPresetTemplate("g18_13", "template/18/13/", 18, 1, "g18", space, miniLen));
        } else if (groupType == 19) {
            // In group 19, g19_15 to g19_22 pass 0, and g19_1 and g19_2 come last.
            templates.add(createPresetTemplate("g19_7", "template/19/07/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_8", "template/19/08/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_3", "template/19/03/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_16", "template/19/16/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_17", "template/19/17/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_19", "template/19/19/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_18", "template/19/18/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_4", "template/19/04/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_5", "template/19/05/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_6", "template/19/06/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_20", "template/19/20/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_21", "template/19/21/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_22", "template/19/22/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_9", "template/19/09/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_10", "template/19/10/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_11", "template/19/11/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_12", "template/19/12/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_13", "template/19/13/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_14", "template/19/14/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_15", "template/19/15/", 19, 1, "g19", 0, miniLen));
            templates.add(createPresetTemplate("g19_1", "template/19/01/", 19, 1, "g19", space, miniLen));
            templates.add(createPresetTemplate("g19_2", "template/19/02/", 19, 1, "g19", space, miniLen));
        } else if (groupType == 20) {
            // Group 20 uses space for every entry and lists 5 and 6 before 2, 3, 1 and 4.
            templates.add(createPresetTemplate("g20_5", "template/20/05/", 20, 1, "g20", space, miniLen));
            templates.add(createPresetTemplate("g20_6", "template/20/06/", 20, 1, "g20", space, miniLen));
            templates.add(createPresetTemplate("g20_2", "template/20/02/", 20, 1, "g20", space, miniLen));
            templates.add(createPresetTemplate("g20_3", "template/20/03/", 20, 1, "g20", space, miniLen));
            templates.add(createPresetTemplate("g20_1", "template/20/01/", 20, 1, "g20", space, miniLen));
            templates.add(createPresetTemplate("g20_4", "template/20/04/", 20, 1, "g20", space, miniLen));
        }
    }

    /**
     * Wraps hand-built layouts in a CollageTemplateRes. The single space value becomes border,
     * spacing and margin, so those three cannot differ through this helper. Padding comes from its
     * own parameter, and imgUrl serves as both the image path and the thumbnail path.
     */
    protected CollageTemplateRes createTemplate(String name, WBImageRes.FitType fitType, String imgUrl, List layouts, int padding, int featureId, int space) {
        CollageTemplateRes template = new CollageTemplateRes();
        template.setName(name);
        template.setImagePath(imgUrl);
        template.setLocationType(WBRes.LocationType.ASSERT);
        template.setBorder(space);
        template.setSpacing(space);
        template.setLayouts(layouts);
        template.setPadding(padding);
        template.setMargin(space);
        template.setThumbnailPath(imgUrl);
        // Both location fields are set to ASSERT, the same location value createPresetTemplate
        // uses.
        template.setSourceLocation(WBRes.LocationType.ASSERT);
        template.setFitType(fitType);
        return template;
    }

    /**
     * Adds 0.5 and truncates. For the non-negative whole numbers used here that returns x and y
     * unchanged, so the call only wraps them in a Point. A negative input would come out one
     * higher, because the cast truncates toward zero (-3 + 0.5 = -2.5 becomes -2).
     */
    protected LibCollagePoint createPoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        Point realPoint = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        point.setPoint(realPoint);
        return point;
    }


    /**
     * Same as createPoint without the rounding step, plus the two group numbers. In this class,
     * corners on one interior divider share a nonzero group for that axis (1, 2 or 3, counted
     * within each template), and coordinates on the canvas edge get 0.
     */
    protected LibCollagePoint createAnchorPoint(int x, int y, int anchorX, int anchorY) {
        LibCollagePoint point = new LibCollagePoint();
        Point realPoint = new Point(x, y);
        point.setPoint(realPoint);
        point.setXGroup(anchorX);
        point.setYGroup(anchorY);
        return point;
    }


    /**
     * createPoint plus edge type 1 when smooth is true; with false it makes the same point as
     * createPoint. Every call in this class passes true.
     */
    protected LibCollagePoint createCornerPoint(int x, int y, boolean smooth) {
        LibCollagePoint point = new LibCollagePoint();
        Point realPoint = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        if (smooth) {
            point.setEdgeType(1);
        }
        point.setPoint(realPoint);
        return point;
    }

    /**
     * Returns null only when the list is empty. On a non-empty list, an index outside 0..size-1
     * makes ArrayList throw IndexOutOfBoundsException. The cast holds for every item this class
     * adds.
     */
    @Override
    public CollageTemplateRes getItem(int i) {
        if (templates != null && templates.size() > 0) {
            return (CollageTemplateRes) templates.get(i);
        }
        return null;
    }

    /**
     * Size of the current list. It is 0 after a load with a group number this class does not
     * handle.
     */
    @Override
    public int getCount() {
        return templates.size();
    }

    // maps coordinates given on a 1024 grid onto the 3060 template space
    protected LibCollagePoint createScaledPoint(int x, int y) {
        // Example: (256, 768) maps to 256*3060/1024 = 765 and 768*3060/1024 = 2295, both exact.
        // Other inputs round to the nearest value; 100 gives 298.83 and so 299. x*3060 is an int
        // product and overflows only past about 700000, far beyond the 0..1024 grid.
        LibCollagePoint point = new LibCollagePoint();
        Point realPoint = new Point((int) (x * 3060 * 1.0f / 1024 + 0.5f), (int) (y * 3060 * 1.0f / 1024 + 0.5f));

        point.setPoint(realPoint);
        return point;
    }

    /**
     * Combines createScaledPoint's mapping from the 1024 grid to 3060 with createCornerPoint's
     * edge-type flag.
     */
    protected LibCollagePoint createScaledCornerPoint(int x, int y, boolean smooth) {
        LibCollagePoint point = new LibCollagePoint();
        Point realPoint = new Point((int) (x * 3060 * 1.0f / 1024 + 0.5f), (int) (y * 3060 * 1.0f / 1024 + 0.5f));
        if (smooth) {
            point.setEdgeType(1);
        }
        point.setPoint(realPoint);
        return point;
    }

    /**
     * The parameters run left, right, top, bottom, not left, top, right, bottom. The vertices come
     * out top-left, top-right, bottom-right, bottom-left. For example, (1704, 2688, 371, 1355)
     * gives the box from (1704,371) to (2688,1355).
     */
    protected List createRectPoints(int left, int right, int top, int bottom) {
        List points = new ArrayList();
        points.add(createPoint(left, top));
        points.add(createPoint(right, top));
        points.add(createPoint(right, bottom));
        points.add(createPoint(left, bottom));
        return points;
    }

    /**
     * Builds a folder-based template. It stores the folder, the piece count, the context and the
     * paths folderPath + "icon.png" and folderPath + "TemplateInfo.xml"; no layouts are attached
     * here. The parameter named borderSpace becomes padding and space becomes border, spacing and
     * margin, and callers pass miniLen as borderSpace.
     */
    CollageTemplateRes createPresetTemplate(String name, String folderPath, int pieceCount, int type, String cat, int space, int borderSpace) {
        CollageTemplateRes template = new CollageTemplateRes();
        // The context is stored on the template itself, which createTemplate does not do.
        template.setContext(context);
        template.setName(name);
        template.setFolderPath(folderPath);
        template.setLocationType(WBRes.LocationType.ASSERT);
        template.setPieceCount(pieceCount);
        // With "template/4/1/" this gives template/4/1/icon.png. A folder path without a trailing
        // slash would join the file name onto the last folder name.
        template.setImagePath(folderPath + "icon.png");
        template.setInfoPath(folderPath + "TemplateInfo.xml");
        template.setFileLocation(FileLocation.ASSERT);
        template.setBorder(space);
        template.setSpacing(space);
        template.setPadding(borderSpace);
        template.setMargin(space);
        return template;
    }

    /**
     * Sets the canvas size before loading, so group 1 gets the canvas-ratio template. For group 1,
     * a zero width or height falls back to 300 by 400, which the ratio code turns into a centred
     * 2295 by 3060 cell at x=382. Other groups never store the canvas values.
     */
    public TemplateAdapter(Context context, int resType, int canvasW, int canvasH) {
        this.context = context;

        int bdSize = ScreenUtil.dpToPx(context, 0);
        int space = ScreenUtil.dpToPx(context, 10);
        if (resType == 1) {
            // Only exact zeros trigger the fallback. A negative side is stored as given and then
            // fails the > 0 test in loadTemplates, so no canvas template is added.
            if (canvasW == 0 || canvasH == 0) {
                canvasW = 300;
                canvasH = 400;
            }
            setCanvasSize(canvasW, canvasH);
        }
        // Same argument mapping as the two-argument constructor: space twice, then bdSize as
        // miniLen, then the group number.
        loadTemplates(space, space, bdSize, resType);
    }
}
