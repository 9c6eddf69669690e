/*
 * Supplies background data to the picker. createSource wraps the loaded BACKGROUND resource data
 * in a BackgroundResList for a grid page. count asks BgManager how many pages exist for the source
 * type given at construction, and the pager adapter uses that as its page count.
 */
package background;

import android.content.Context;

import com.beltabex.collageart.widget.bg.BgManager;
import com.beltabex.collageart.widget.bg.BackgroundResList;

import resource.ResourceUtil;
import resconfig.ResourceKeys;

public class BackgroundDataSource {

    private Context context;
    /**
     * Stays 0 when the one-argument constructor is used, so count then reports BgManager's sort
     * count for type 0.
     */
    private int type = 0;

    public BackgroundDataSource(Context context){
        this.context = context;
    }

    /**
     * The index argument is not read. The list depends only on loadType and the BACKGROUND data
     * held by ResourceUtil.
     */
    public BackgroundResList createSource(int index, int loadType){
        return new BackgroundResList(context, loadType,
                ResourceUtil.getData(ResourceKeys.BACKGROUND));
    }

    public int count(){
        return BgManager.getSortCount(type);
    }

    public String getTitle(int position){
        return "";
    }

    public BackgroundDataSource(Context context, int sourceType){
        this.context = context;
        this.type = sourceType;
    }
}
