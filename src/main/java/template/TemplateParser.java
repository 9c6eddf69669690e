package template;

import android.content.Context;
import android.graphics.Point;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import org.obvivex.sysutillib.io.FileLocation;
import org.xmlpull.v1.XmlPullParser;

import app.collage2.CollageLayout;
import utils.AssetUtil;

/**
 * Reads a TemplateInfo.xml into a template's cells:
 * {@code <template><layout points="x,y,xg,yg[,type] ..." mask="..."/>...</template>}, one corner
 * per space-separated entry. Coordinates are template units (0..3060); xg/yg are the divider
 * groups, type the edge type, and mask an optional mask image. Each cell takes the template's border, margin (as gap) and spacing
 * (as thickness).
 */
public class TemplateParser {

    public static CollageTemplateRes parse(InputStream in, CollageTemplateRes res) throws Exception {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List layouts = new ArrayList();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "layout".equals(parser.getName())) {
                    List points = new ArrayList();
                    for (String corner : parser.getAttributeValue(null, "points").trim().split("\\s+")) {
                        String[] v = corner.split(",");
                        LibCollagePoint p = new LibCollagePoint();
                        p.setPoint(new Point(Integer.parseInt(v[0]), Integer.parseInt(v[1])));
                        if (v.length > 3) {
                            p.setXGroup(Integer.parseInt(v[2]));
                            p.setYGroup(Integer.parseInt(v[3]));
                        }
                        if (v.length > 4) {
                            p.setEdgeType(Integer.parseInt(v[4]));
                        }
                        points.add(p);
                    }
                    layouts.add(new CollageLayout(points, res.getBorder(), res.getMargin(), res.getSpacing(),
                            parser.getAttributeValue(null, "mask"), res.getContext()));
                }
            }
            res.setLayouts(layouts);
            return res;
        } finally {
            in.close();
        }
    }

    /**
     * Parses a preset template's TemplateInfo.xml (an asset, or a file for SDCARD) unless its
     * cells are already there. False when the file can't be read.
     */
    public static boolean ensureLayouts(Context context, CollageTemplateRes res) {
        if (res.getLayouts() != null || res.getInfoPath() == null) {
            return res.getLayouts() != null;
        }
        try {
            parse(res.getFileLocation() == FileLocation.SDCARD ? new FileInputStream(res.getInfoPath())
                    : AssetUtil.openAsset(context, res.getInfoPath()), res);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
