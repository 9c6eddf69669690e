/*
 * Builds, at construction time, the fixed list of background choices for one category tab and
 * serves it by index through getItem and getCount. Category 0 gives solid colours and category 1
 * gives two-colour gradients. Higher categories are matched first against the online subgroups
 * cached by BgManager, then against three bundles of asset images placed after them. The protected
 * factory methods give each entry the stored context; nothing changes the list after the
 * constructor returns.
 */
package com.beltabex.collageart.widget.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.beltabex.collageart.Application.CollageArtApplication;

import background.GradientRes;

import app.colors.ColorResource;

import background.BackgroundImageRes;

import resource.BackgroundItemSource;

import res.ResIds;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Implements the item source by indexing into a list that only the constructor and the bundle
 * helpers it calls ever fill.
 */
public class BackgroundResList implements BackgroundItemSource {

    /**
     * Given to every created entry and, for gradients, used at once to resolve colour ids, so it
     * must be non-null when category is 1.
     */
    private Context context;
    /**
     * Raw list holding colour, gradient or image entries in display order; getItem casts each one
     * to WBRes.
     */
    private List items = new ArrayList();
    private int category;	//0: solid colors; 1: gradients; 2 and up: image backgrounds

    /**
     * All loading happens here, so the category cannot change afterwards; a category that matches
     * no branch, such as a negative one or one past the last bundle, leaves the list empty and
     * getCount returns 0.
     */
    public BackgroundResList(Context context, int category, List groups) {
        this.context = context;
        items.clear();
        this.category = category;
        // The groups argument is always replaced by BgManager's cached groups, so what a caller
        // passes does not affect the result.
        groups = BgManager.loadCachedGroups(context);
        // BgManager numbers the online tabs across all groups, one after another, so the groups'
        // subgroups are taken here as those of one group.
        if (groups != null && groups.size() > 1) {
            // Two cached groups with 3 and 2 subgroups become one group of 5, the first group's
            // subgroups first, so subgroup k is always category k + 2.
            BgGroupRes all = new BgGroupRes();
            List subgroups = new ArrayList();
            for (Object group : groups) {
                subgroups.addAll(((BgGroupRes) group).getGroups());
            }
            all.setGroups(subgroups);
            groups = new ArrayList();
            groups.add(all);
        }
        // Thirty colour entries; the index order here is the getItem order, so bg_fresh30 sits at
        // index 1.
        if (category ==0 ) {		//solid colors
            items.add(createColorRes("bg_fresh0", ResIds.bg_fresh0));
            items.add(createColorRes("bg_fresh30", ResIds.bg_fresh30));
            items.add(createColorRes("bg_fresh1", ResIds.bg_fresh1));
            items.add(createColorRes("bg_fresh2", ResIds.bg_fresh2));
            items.add(createColorRes("bg_fresh3", ResIds.bg_fresh3));
            items.add(createColorRes("bg_fresh4", ResIds.bg_fresh4));
            items.add(createColorRes("bg_fresh5", ResIds.bg_fresh5));
            items.add(createColorRes("bg_fresh6", ResIds.bg_fresh6));
            items.add(createColorRes("bg_fresh7", ResIds.bg_fresh7));
            items.add(createColorRes("bg_fresh8", ResIds.bg_fresh8));
            items.add(createColorRes("bg_fresh9", ResIds.bg_fresh9));
            items.add(createColorRes("bg_fresh10", ResIds.bg_fresh10));
            items.add(createColorRes("bg_fresh11", ResIds.bg_fresh11));
            items.add(createColorRes("bg_fresh12", ResIds.bg_fresh12));
            items.add(createColorRes("bg_fresh13", ResIds.bg_fresh13));
            items.add(createColorRes("bg_fresh14", ResIds.bg_fresh14));
            items.add(createColorRes("bg_fresh15", ResIds.bg_fresh15));
            items.add(createColorRes("bg_fresh16", ResIds.bg_fresh16));
            items.add(createColorRes("bg_fresh17", ResIds.bg_fresh17));
            items.add(createColorRes("bg_fresh18", ResIds.bg_fresh18));
            items.add(createColorRes("bg_fresh19", ResIds.bg_fresh19));
            items.add(createColorRes("bg_fresh20", ResIds.bg_fresh20));
            items.add(createColorRes("bg_fresh21", ResIds.bg_fresh21));
            items.add(createColorRes("bg_fresh22", ResIds.bg_fresh22));
            items.add(createColorRes("bg_fresh23", ResIds.bg_fresh23));
            items.add(createColorRes("bg_fresh24", ResIds.bg_fresh24));
            items.add(createColorRes("bg_fresh25", ResIds.bg_fresh25));
            items.add(createColorRes("bg_fresh27", ResIds.bg_fresh27));
            items.add(createColorRes("bg_fresh28", ResIds.bg_fresh28));
            items.add(createColorRes("bg_fresh29", ResIds.bg_fresh29));
        } else if (category ==1) {		//gradients
            // Twenty-two gradients. Each passes a mask icon path, two colour ids, an orientation
            // and an order flag that is 1 only for gradients 5, 10 and 15; where an id ending in 2
            // is listed first, that colour becomes colors[0].
            items.add(createGradientRes("gradient1", "gradient/1.png", ResIds.gradient_1_1, ResIds.gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            items.add(createGradientRes("gradient2", "gradient/2.png", ResIds.gradient_2_1, ResIds.gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            items.add(createGradientRes("gradient3", "gradient/3.png", ResIds.gradient_3_1, ResIds.gradient_3_2, GradientDrawable.Orientation.TR_BL, 0));
            items.add(createGradientRes("gradient4", "gradient/4.png", ResIds.gradient_4_1, ResIds.gradient_4_2, GradientDrawable.Orientation.TL_BR, 0));
            items.add(createGradientRes("gradient5", "gradient/5.png", ResIds.gradient_5_2, ResIds.gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            items.add(createGradientRes("gradient6", "gradient/6.png", ResIds.gradient_6_1, ResIds.gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            items.add(createGradientRes("gradient7", "gradient/7.png", ResIds.gradient_7_1, ResIds.gradient_7_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            items.add(createGradientRes("gradient8", "gradient/8.png", ResIds.gradient_8_2, ResIds.gradient_8_1, GradientDrawable.Orientation.TR_BL, 0));
            items.add(createGradientRes("gradient9", "gradient/9.png", ResIds.gradient_9_2, ResIds.gradient_9_1, GradientDrawable.Orientation.TL_BR, 0));
            items.add(createGradientRes("gradient10", "gradient/10.png", ResIds.g10_2, ResIds.g10_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            items.add(createGradientRes("gradient11", "gradient/11.png", ResIds.g11_1, ResIds.g11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            items.add(createGradientRes("gradient12", "gradient/12.png", ResIds.g12_1, ResIds.g12_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            items.add(createGradientRes("gradient13", "gradient/13.png", ResIds.g13_1, ResIds.g13_2, GradientDrawable.Orientation.TR_BL, 0));
            items.add(createGradientRes("gradient14", "gradient/14.png", ResIds.g14_2, ResIds.g14_1, GradientDrawable.Orientation.TL_BR, 0));
            items.add(createGradientRes("gradient15", "gradient/15.png", ResIds.g15_2, ResIds.g15_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            items.add(createGradientRes("gradient16", "gradient/16.png", ResIds.g16_1, ResIds.g16_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            items.add(createGradientRes("gradient17", "gradient/17.png", ResIds.g17_1, ResIds.g17_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            items.add(createGradientRes("gradient18", "gradient/18.png", ResIds.g18_1, ResIds.g18_2, GradientDrawable.Orientation.BL_TR, 0));
            items.add(createGradientRes("gradient19", "gradient/19.png", ResIds.g19_1, ResIds.g19_2, GradientDrawable.Orientation.TL_BR, 0));
            items.add(createGradientRes("gradient20", "gradient/20.png", ResIds.g20_1, ResIds.g20_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            items.add(createGradientRes("gradient21", "gradient/21.png", ResIds.g21_1, ResIds.g21_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            items.add(createGradientRes("gradient22", "gradient/22.png", ResIds.g22_1, ResIds.g22_2, GradientDrawable.Orientation.BL_TR, 0));
        } else if (category > 1) {
            if (null != groups && groups.size() > 0) {
                //categories 0 and 1 are colors and gradients, so online groups start at category 2
                for (int i = 0; i < groups.size(); i++) {
                    // With one merged group of 5 subgroups, categories 2 to 6 pass (6 < 7) and map
                    // to subgroup index category - 2; category 7 fails and falls through to the
                    // bundle checks.
                    if (category < ((BgGroupRes)groups.get(i)).getGroups().size()+2) {
                        // One entry per data item the subgroup reports; if that count is 0 the
                        // list stays empty but the return below still skips the bundles.
                        for (int j = 0; j < ((BgGroupRes)groups.get(i)).getGroups().get(category - 2).getDataNumber(); j++) {

                            String onlineZip = ((BgGroupRes)groups.get(i)).getGroups().get(category - 2).getDataZip();
                            // Takes the zip's file name after the last slash and drops its last
                            // four characters, e.g. "packs/flowers.zip" becomes "flowers.zip",
                            // then "flowers"; with no slash, lastIndexOf gives -1 and the whole
                            // string is kept.
                            String zipName = onlineZip.substring(onlineZip.lastIndexOf("/") + 1);
                            zipName = zipName.substring(0, zipName.length()-4);
                            // File numbers start at 1 while the name suffix uses j, so the first
                            // item is named with suffix 0 but uses thumbnail number "01".
                            int itemNum = j + 1;
                            // Every online entry shares the same two asset paths as placeholders;
                            // the thumbnail URL is the subgroup's thumbs prefix plus e.g.
                            // "07.png", and the local path points at thumbs-07.png inside a folder
                            // named after the zip, under the app's external files Background
                            // directory.
                            items.add(createOnlineImageRes(
                                    ((BgGroupRes)groups.get(i)).getGroups().get(category - 2).getName() + j,
                                    WBRes.LocationType.ONLINE,
                                    "bg/01/1/bgi1_1.webp",
                                    "bg/01/bg1_1.webp",
                                    ((BgGroupRes)groups.get(i)).getGroups().get(category - 2).getThumbs() + formatTwoDigits(itemNum) + ".png",
                                    ((BgGroupRes)groups.get(i)).getGroups().get(category - 2).getDataZip(),
                                    CollageArtApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + "/Background/" + zipName + "/" + "thumbs-" + formatTwoDigits(itemNum) + ".png"));
                        }
                        // Stops after the first group whose range holds the category, so the
                        // bundle code below never adds to an online list.
                        return;
                    }
                }
            }

            // Reached only when no online subgroup matched, or there were no cached groups at all.
            if (null != groups) {
                if (groups.size() > 0) {
                    for (int i = 0; i < groups.size(); i++) {
                        // The bundles follow the online subgroups: with 5 subgroups, category 7
                        // gives bundle 1, 8 gives bundle 2, 9 gives bundle 3, and anything higher
                        // adds nothing. After merging there is at most one group, so at most one
                        // bundle is added.
                        if (category == ((BgGroupRes)groups.get(i)).getGroups().size() + 2) {
                            addBundle1Items();
                        } else if (category == ((BgGroupRes)groups.get(i)).getGroups().size() + 3) {
                            addBundle2Items();
                        } else if (category == ((BgGroupRes)groups.get(i)).getGroups().size() + 4) {
                            addBundle3Items();
                        }
                    }
                } else {
                    //load default bundle
                    if (category == 2) {
                        addBundle1Items();
                    } else if (category == 3) {
                        addBundle2Items();
                    } else if (category == 4) {
                        addBundle3Items();
                    }
                }
            } else {
                // No cache at all maps the bundles to the same fixed categories 2 to 4 as an empty
                // cache.
                if (category == 2) {
                    addBundle1Items();
                } else if (category == 3) {
                    addBundle2Items();
                } else if (category == 4) {
                    addBundle3Items();
                }
            }
        }
    }

    /**
     * Twenty-one asset backgrounds, all with TITLE fit; icons come from bg/01/1 and full images
     * from bg/01, mixing webp and png files.
     */
    private void addBundle1Items() {
        items.add(createTitleImageRes("B1", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_1.webp", "bg/01/bg1_1.webp"));
        items.add(createTitleImageRes("B2", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_2.webp", "bg/01/bg1_2.webp"));
        items.add(createTitleImageRes("B3", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_3.webp", "bg/01/bg1_3.webp"));
        items.add(createTitleImageRes("B4", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_4.webp", "bg/01/bg1_4.webp"));
        items.add(createTitleImageRes("B5", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_5.webp", "bg/01/bg1_5.webp"));
        items.add(createTitleImageRes("B6", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_6.png", "bg/01/bg1_6.png"));
        items.add(createTitleImageRes("B7", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_7.webp", "bg/01/bg1_7.webp"));
        items.add(createTitleImageRes("B8", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_8.webp", "bg/01/bg1_8.webp"));
        items.add(createTitleImageRes("B9", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_9.webp", "bg/01/bg1_9.webp"));
        items.add(createTitleImageRes("B10", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_10.webp", "bg/01/bg1_10.webp"));
        items.add(createTitleImageRes("B11", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_11.webp", "bg/01/bg1_11.webp"));
        items.add(createTitleImageRes("B12", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_12.webp", "bg/01/bg1_12.webp"));
        items.add(createTitleImageRes("B13", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_13.webp", "bg/01/bg1_13.webp"));
        items.add(createTitleImageRes("B14", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_14.webp", "bg/01/bg1_14.webp"));
        items.add(createTitleImageRes("B15", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_15.webp", "bg/01/bg1_15.webp"));
        items.add(createTitleImageRes("B16", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_16.webp", "bg/01/bg1_16.webp"));
        items.add(createTitleImageRes("B17", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_17.webp", "bg/01/bg1_17.webp"));
        items.add(createTitleImageRes("B18", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_18.png", "bg/01/bg1_18.webp"));
        items.add(createTitleImageRes("B19", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_19.png", "bg/01/bg1_19.webp"));
        items.add(createTitleImageRes("B20", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_20.webp", "bg/01/bg1_20.webp"));
        items.add(createTitleImageRes("B21", WBImageRes.FitType.TITLE, "bg/01/1/bgi1_21.webp", "bg/01/bg1_21.webp"));
    }

    /**
     * Sixteen asset backgrounds from bg/02, all with TITLE fit; a few full images are jpg files
     * while their icons are png.
     */
    private void addBundle2Items() {
        items.add(createTitleImageRes("B21", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_1.png", "bg/02/bg2_1.png"));
        items.add(createTitleImageRes("B22", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_2.webp", "bg/02/bg2_2.webp"));
        items.add(createTitleImageRes("B23", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_3.png", "bg/02/bg2_3.png"));
        items.add(createTitleImageRes("B24", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_4.png", "bg/02/bg2_4.png"));
        items.add(createTitleImageRes("B25", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_5.png", "bg/02/bg2_5.png"));
        items.add(createTitleImageRes("B26", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_6.png", "bg/02/bg2_6.png"));
        items.add(createTitleImageRes("B27", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_7.png", "bg/02/bg2_7.png"));
        items.add(createTitleImageRes("B28", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_8.png", "bg/02/bg2_8.png"));
        items.add(createTitleImageRes("B29", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_9.png", "bg/02/bg2_9.jpg"));
        items.add(createTitleImageRes("B210", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_10.webp", "bg/02/bg2_10.webp"));
        items.add(createTitleImageRes("B211", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_11.webp", "bg/02/bg2_11.webp"));
        items.add(createTitleImageRes("B212", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_12.webp", "bg/02/bg2_12.webp"));
        items.add(createTitleImageRes("B213", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_13.webp", "bg/02/bg2_13.webp"));
        items.add(createTitleImageRes("B214", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_14.png", "bg/02/bg2_14.jpg"));
        items.add(createTitleImageRes("B215", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_15.webp", "bg/02/bg2_15.webp"));
        items.add(createTitleImageRes("B216", WBImageRes.FitType.TITLE, "bg/02/2/bgi2_16.png", "bg/02/bg2_16.png"));
    }

    /**
     * Six asset backgrounds from bg/03; the first four use TITLE fit and the last two use SCALE.
     */
    private void addBundle3Items() {
        items.add(createTitleImageRes("B31", WBImageRes.FitType.TITLE, "bg/03/3/bgi3_1.webp", "bg/03/bg3_1.webp"));
        items.add(createTitleImageRes("B32", WBImageRes.FitType.TITLE, "bg/03/3/bgi3_2.webp", "bg/03/bg3_2.webp"));
        items.add(createTitleImageRes("B33", WBImageRes.FitType.TITLE, "bg/03/3/bgi3_3.webp", "bg/03/bg3_3.webp"));
        items.add(createTitleImageRes("B34", WBImageRes.FitType.TITLE, "bg/03/3/bgi3_4.webp", "bg/03/bg3_4.webp"));
        items.add(createTitleImageRes("B35", WBImageRes.FitType.SCALE, "bg/03/3/bgi3_5.webp", "bg/03/bg3_5.webp"));
        items.add(createTitleImageRes("B36", WBImageRes.FitType.SCALE, "bg/03/3/bgi3_6.webp", "bg/03/bg3_6.webp"));
    }

    @Override
    public WBRes getItem(int i) {
        // The index must lie in [0, getCount()); any other value makes ArrayList throw
        // IndexOutOfBoundsException.
        return (WBRes) items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Pads to two digits for the numbered thumbnail file names: 7 gives "07", 12 gives "12";
     * callers here pass item numbers starting at 1.
     */
    public String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Both files load from assets: the third argument becomes the icon and the fourth the full
     * image, which callers pass as the bgi path in the numbered subfolder and the bg path above
     * it.
     */
    protected BackgroundImageRes createTitleImageRes(String name, WBImageRes.FitType fitType, String resName, String thumbName) {
        BackgroundImageRes ir = new BackgroundImageRes();
        ir.setContext(context);
        ir.setName(name);
        ir.setIconFileName(resName);
        ir.setIconType(WBRes.LocationType.ASSERT);
        ir.setImageFileName(thumbName);
        ir.setImageType(WBRes.LocationType.ASSERT);
        ir.setFitType(fitType);
        return ir;
    }

    /**
     * The icon always comes from assets, while the image's location comes from the parameter,
     * which the only caller sets to ONLINE. The online URL and local store path receive the
     * thumbnail's remote and on-device locations, and the fit is always SCALE.
     */
    protected BackgroundImageRes createOnlineImageRes(String name, WBRes.LocationType resLocationType, String resName, String thumbName, String onlineUrl, String onlineZipUrl, String localStorePath) {
        BackgroundImageRes ir = new BackgroundImageRes();
        ir.setContext(context);
        ir.setName(name);
        ir.setIconFileName(resName);
        ir.setIconType(WBRes.LocationType.ASSERT);
        ir.setOnlineUrl(onlineUrl);
        ir.setImageFileName(thumbName);
        ir.setImageType(resLocationType);
        ir.setOnlineZipUrl(onlineZipUrl);
        ir.setLocalStorePath(localStorePath);
        ir.setFitType(WBImageRes.FitType.SCALE);
        return ir;
    }

    /**
     * Resolves both colour resource ids to colour values through Resources.getColor right away, so
     * colors[0] holds the start colour and colors[1] the end colour; the order argument is stored
     * as the gradient type.
     */
    protected GradientRes createGradientRes(String name, String maskFilename, int startColor, int endColor, GradientDrawable.Orientation orientation, int order) {
        int[] colors = new int[2];
        colors[0] = context.getResources().getColor(startColor);
        colors[1] = context.getResources().getColor(endColor);

        GradientRes gr = new GradientRes();
        gr.setContext(context);
        gr.setName(name);
        gr.setIconFileName(maskFilename);
        gr.setIconType(WBRes.LocationType.ASSERT);
        gr.setColors(colors);
        gr.setOrientation(orientation);
        gr.setGradientType(order);
        return gr;
    }

    /**
     * Stores the colour resource id unresolved, unlike createGradientRes, so whatever reads this
     * entry resolves it with the context set here.
     */
    protected ColorResource createColorRes(String name, int colorId) {
        ColorResource cr = new ColorResource();
        cr.setContext(context);
        cr.setName(name);
        cr.setColorId(colorId);
        return cr;
    }

}
