/*
 * A composite view for browsing background groups and picking one. The constructor inflates the
 * layout, loads the BACKGROUND resources through ResourceUtil, fills the horizontal group list
 * from a BgManager catalog, and sets up the ViewPager of grid pages for source type 0. Tapping a
 * group marks it and rebuilds the pager for that group's index. Selections and download events
 * from the fragments are forwarded, with an empty path, to the PickerListener set by
 * setBgOnClickListener. The hosting context must be a BaseActivity, because the pager needs its
 * support FragmentManager.
 */
package background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.main.BaseActivity;
import appres.LayoutIds;
import appres.ViewIds;
import com.beltabex.collageart.widget.bg.BgManager;
import indicator.PageIndicator;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.viewpagerindicator.CirclePageIndicator;

import resource.ResourceUtil;
import resconfig.ResourceKeys;
import resource.BackgroundItemSource;

public class BackgroundPickerView extends FrameLayout implements AdapterView.OnItemClickListener{

    BgManager bgCatalog;

    ViewPager viewPager;
    PageIndicator pageIndicator;
    BackgroundPagerAdapter stickerAdapter;
    GroupAdapter groupAdapter;
    private WBHorizontalListView groupList;

    private PickerListener listener;

    // 取消和确认
    View cancelView;
    View confirmView;

    /**
     * Cancel and confirm are wired to both a button and its surrounding area, so each callback can
     * come from either of two views.
     */
    public interface PickerListener{
        public void onBackgroundSelected(WBRes res, String path);

        public void onDownloadStart();

        public void onDownloadEnd();

        public void onCancel();

        public void onConfirm();
    }

    public BackgroundPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.bg_picker, this, true);

        viewPager = (ViewPager) findViewById(ViewIds.bg_pager);
        pageIndicator = (CirclePageIndicator) findViewById(ViewIds.bg_indicator);

        // Must run before BgManager is built and before any page's data source reads
        // ResourceUtil.getData for BACKGROUND.
        ResourceUtil.load(getContext(), ResourceKeys.BACKGROUND);

        bgCatalog = new BgManager(context, 0,
                ResourceUtil.getData(ResourceKeys.BACKGROUND));

        groupList = (WBHorizontalListView) findViewById(ViewIds.group_list);
        groupList.setOnItemClickListener(this);

        // 取消和确认
        cancelView = findViewById(ViewIds.cancel_button);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(ViewIds.cancel_area).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmView = findViewById(ViewIds.confirm_button);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(ViewIds.confirm_area).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // The status mark is visible only while ResourceUtil reports data for BACKGROUND.
        if (ResourceUtil.hasData(ResourceKeys.BACKGROUND)) {
            findViewById(ViewIds.status_mark).setVisibility(VISIBLE);
        } else {
            findViewById(ViewIds.status_mark).setVisibility(INVISIBLE);
        }

        setGroupAdapter(bgCatalog);

        setStickerAdapter(0);
    }

    private BaseActivity getMyContext(){
        return (BaseActivity)getContext();
    }

    /**
     * Tearing down the old adapter nulls its listener, which affects only fragments it would
     * create later, and clears the last fragment it made. Earlier fragments keep the
     * FragmentListener they were given.
     */
    private void setStickerAdapter(int sourceType){
        if(stickerAdapter != null){
            stickerAdapter.setListener(null);
            stickerAdapter.releaseFragment();
            stickerAdapter = null;
        }

        stickerAdapter = new BackgroundPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), sourceType);
        stickerAdapter.setListener(new FragmentListener());
        viewPager.setAdapter(stickerAdapter);
        // The indicator is bound to the pager again and reset to page 0 each time the adapter
        // changes.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setCurrentItem(0);
        pageIndicator.refresh();

    }

    /**
     * Builds the group adapter once from every item in the catalog and selects the first group.
     * Later calls do nothing while groupAdapter is non-null.
     */
    private void setGroupAdapter(BackgroundItemSource itemSource){

        if(groupAdapter == null) {
            int size = itemSource.getCount();
            WBRes[] resList = new WBRes[size];
            for (int i = 0; i < size; i++) {
                resList[i] = itemSource.getItem(i);
            }

            groupAdapter = new GroupAdapter(getContext(), resList);
            groupList.setAdapter(groupAdapter);

            // 默认被选中
            groupAdapter.setSelectedIndex(0);

            groupList.setOnItemClickListener(this);
        }
    }

    /**
     * Turns fragment callbacks into PickerListener calls, dropping groupIndex and passing an empty
     * path. listener is read at call time, so a listener set later still receives events.
     */
    public class FragmentListener implements BackgroundFragment.BackgroundCallback{

        @Override
        public void onBackgroundSelected(WBRes res, int groupIndex) {
            if(listener != null) {
                listener.onBackgroundSelected(res, "");
            }
        }

        @Override
        public void onDownloadEnd() {
            if(listener != null){
                listener.onDownloadEnd();
            }
        }

        @Override
        public void onDownloadStart() {
            if(listener != null){
                listener.onDownloadStart();
            }
        }
    }

    /**
     * Frees ResourceUtil's loaded data, the group adapter and the last pager fragment's bitmaps,
     * then drops the references so they can be collected.
     */
    public void release(){

        ResourceUtil.release();

        if(groupAdapter != null) {
            groupAdapter.release();
        }
        groupAdapter = null;
        bgCatalog = null;

        if(stickerAdapter != null){
            stickerAdapter.setListener(null);
            stickerAdapter.releaseFragment();
            stickerAdapter = null;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

        // The group index is passed to setStickerAdapter as the sourceType, so the page count and
        // each fragment's loadType follow the tapped group. For example, tapping the third group
        // builds a pager with sourceType 2.
        GroupAdapter adapter = (GroupAdapter) groupList.getAdapter();
        adapter.setSelectedIndex(pos);
        setStickerAdapter(pos);
    }

    public void setBgOnClickListener(PickerListener l){
        listener = l;
    }
}
