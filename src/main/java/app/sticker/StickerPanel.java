/*
 * Shows a sticker chooser: a ViewPager of sticker pages, a horizontal strip of group tabs and a
 * page indicator, all fed by the shared StickerManager. The panel is its own LifecycleOwner and
 * observes the manager's groups and sort changes. Each update replaces groups and groupCounts and
 * rebuilds every adapter and listener through initPagers. The pager and the tabs stay aligned
 * through prefix sums of groupCounts: selecting a page selects the tab of the group that contains
 * it, and selecting a tab jumps to that group's first page. Sticker, group, close and more clicks
 * go out through StickerItemListener, and release ends the lifecycle and frees the adapters.
 */
package app.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltabex.collageart.material.WrapContentLinearLayoutManager;
import com.beltabex.collageart.material.sticker.scrollviewPager.CircleIndicator;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import com.beltabex.collageart.material.sticker.scrollviewPager.GroupTabAdapter;
import com.beltabex.collageart.material.sticker.scrollviewPager.StickerGroupAdapter;
import com.beltabex.collageart.material.sticker.scrollviewPager.StickerPagerAdapter;

import stats.StickerStatistics;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import v8.LayoutIds;
import v8.ViewIds;

public class StickerPanel extends LinearLayout implements View.OnClickListener ,LifecycleOwner{
	private ViewPager viewPager;
	private StickerItemListener itemListener;
    private CleanLayoutListener cleanLayoutListener;
    private StickerPagerAdapter stickerAdapter;
    private GroupTabAdapter groupAdapter;
    private CircleIndicator indicator;
    private Context context;
    private RecyclerView stickerList;
    private StickerManager dataManager;
    /**
     * Page count of each group, in the same order as groups. Summing the entries before a group
     * gives that group's first page index.
     */
    private int[] groupCounts;
    private List groups;
    private View closeButton;
    private FrameLayout applyButton;
    /**
     * Its state is set to STARTED in observeData and to DESTROYED in release, so it controls the
     * observers bound to this panel.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);


    public StickerPanel(Context context) {
        super(context);
        this.context = context;
        // initViews must run before observeData, because each groups update calls initPagers,
        // which uses the pager, tab list and indicator found there.
        dataManager = StickerManager.getInstance(context);
        initViews();
        observeData();
    }

    /**
     * 初始化StickerPagers
     */
    private void initPagers(){
        // Called on every groups or sort update, so all adapters and listeners are rebuilt from
        // the current groups and groupCounts.
        stickerAdapter = new StickerPagerAdapter(context, groups);
        viewPager.setAdapter(stickerAdapter);
        // Keeps up to three pages on each side of the current page attached.
        viewPager.setOffscreenPageLimit(3);
        // Each rebuild replaces the listener of the previous one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float rate, int dis) {

            }

            @Override
            public void onPageSelected(int position) {
                if(stickerAdapter == null || stickerAdapter.getPageAdapters() == null) return;

                // The clean-layout callback receives the tab list view and runs before the new
                // page is marked selected.
                if (cleanLayoutListener != null) {
                    cleanLayoutListener.onCleanLayout(stickerList);
                }

                stickerAdapter.setSelected(position);
                // A page's adapter gets its click listener when that page is selected; page 0 gets
                // its listener below.
                StickerGroupAdapter groupAdapter =(StickerGroupAdapter) stickerAdapter.getPageAdapters().get(position);
                groupAdapter.setOnItemClickListener(new StickerGroupAdapter.OnGroupClickListener(){
                    @Override
                    public void onStickerClick(int p, WBRes res, String langKey) {
                        StickerStatistics.logStickerUse(langKey);
                        if(itemListener!=null)
                            itemListener.onStickerClick(res, p, langKey);
                    }

                    @Override
                    public void onGroupClick(GroupRes group, int position) {
                        if(itemListener!=null)
                            itemListener.onGroupClick(group, StickerPanel.this.groupAdapter.getSelected());
                    }
                });

                // find the group that contains the selected page
                int groupIndex = 0;
                // Adds counts until the running total passes position. With groupCounts {2,3,1}
                // and position 3, the total reaches 2 (3-2 is not negative), then 5 (3-5 is
                // negative), so the tab for group 1 is selected and scrolled into view.
                int tempCount = 0;
                for(;groupIndex<groupCounts.length;groupIndex++){
                    tempCount +=groupCounts[groupIndex];
                    if(position-tempCount<0)break;
                }
                StickerPanel.this.groupAdapter.setSelected(groupIndex);
                stickerList.scrollToPosition(groupIndex);

            }

        });

        // ViewPager does not call onPageSelected for the page shown when the adapter is set, so
        // page 0 gets its listener here. This step needs at least one page.
        StickerGroupAdapter firstPageAdapter =(StickerGroupAdapter) stickerAdapter.getPageAdapters().get(0);
        firstPageAdapter.setOnItemClickListener(new StickerGroupAdapter.OnGroupClickListener(){
            @Override
            public void onStickerClick(int p, WBRes res,
                                       String langKey) {
                StickerStatistics.logStickerUse(langKey);
                if(itemListener!=null)
                    itemListener.onStickerClick(res,p,langKey);
            }

            @Override
            public void onGroupClick(GroupRes group, int position) {
                if(itemListener!=null)
                    itemListener.onGroupClick(group,StickerPanel.this.groupAdapter.getSelected());
            }

        });


        // The group tabs are a horizontal list built from the same groups as the pager.
        groupAdapter = new GroupTabAdapter(context, groups);
        stickerList.setAdapter(groupAdapter);
        stickerList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false));

        groupAdapter.setOnGroupSelectedListener(new GroupTabAdapter.OnGroupSelectedListener(){

            @Override
            public void onGroupSelected(int position) {

                // Statistics are logged only for an index that falls inside groups.
                if(position>=0 && position < StickerPanel.this.groups.size()) {
                    StickerStatistics.logGroupOpen(((GroupRes) StickerPanel.this.groups.get(position)).getName(), context);

                }

                if(position < StickerPanel.this.groups.size()) {

                    // first page of the selected group
                    int pagePos = 0;
                    // A group's first page is the sum of the earlier counts: position 2 with
                    // {2,3,1} jumps to page 5, and a negative position runs no iterations and
                    // lands on page 0. The jump is not animated, and the onPageSelected it
                    // triggers re-selects the tab from the page.
                    for(int i=0;i<position;i++){
                        pagePos += groupCounts[i];
                    }

                    viewPager.setCurrentItem(pagePos, false);
                }
            }


        });

        // The indicator gets the per-group counts before it is bound to the pager.
        indicator.setGroup_pagerscount(groupCounts);
        indicator.setViewPager(viewPager);

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    //Desc:资源释放
    public void release() {
        try{
            // Moving the registry to DESTROYED ends the owner for observers bound to it. A failure
            // is printed, and the adapters are still released.
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }catch (Throwable ex){
            ex.printStackTrace();
        }

        if(stickerAdapter != null){
            // Adapters are released and set to null, which later callbacks such as the posted
            // selection check for.
            stickerAdapter.releaseAdapters();
            stickerAdapter = null;
        }

        if(groupAdapter != null){
            groupAdapter.recycleBitmaps();
            groupAdapter = null;
        }
    }

    public void observeData() {
        try{
            // The owner is set to STARTED before registering, so observers bound to it are active
            // from the start. Errors are printed and registration still goes ahead.
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        }catch (Throwable ex){
            ex.printStackTrace();
        }

        dataManager.observeGroups(this, new Observer(){
            @Override
            public void onChanged(Object o) {
                handleGroups((StickerManager.StickerGroupLists)o);
            }

            public void handleGroups(StickerManager.StickerGroupLists o){
                // groups and groupCounts are replaced together, so the page sums always match the
                // groups being shown.
                groups = dataManager.getPageGroups();
                groupCounts = dataManager.getPageCounts();
                initPagers();
            }
        });

        dataManager.observeSort(this, new Observer(){
            @Override
            public void onChanged(Object o) {
                handleChange((StickerManager.StickerChange)o);
            }

            public void handleChange(StickerManager.StickerChange c){
                // Null changes and an index of -1 are ignored.
                if(c==null)return;

                if(c.index==-1)return;

                // The offset is increased on the delivered change object itself. A change that
                // arrives with offset 0 is handled once, and a later delivery of the same object,
                // now at 2 or more, is dropped.
                c.offset +=1;
                if(c.offset>1)return;

                groups = dataManager.getPageGroups();
                groupCounts = dataManager.getPageCounts();
                initPagers();

                // Copied to a final local so the posted Runnable can use it.
                final int index = c.index;

                try{
                    // Posted to the pager's message queue so the selection runs after initPagers
                    // has returned and the new adapters are set. It uses the same first-page sum
                    // as onGroupSelected.
                    viewPager.post(new Runnable(){
                        @Override
                        public void run() {
                            // After release() the tab adapter is null, so a late selection is ignored.
                            if(groupAdapter == null) return;
                            groupAdapter.setSelected(index);
                            stickerList.scrollToPosition(index);
                            if(index < groups.size()) {
                                int pagePos = 0;
                                for(int i=0;i<index;i++){
                                    pagePos += groupCounts[i];
                                }
                                viewPager.setCurrentItem(pagePos,false);
                            }
                        }
                    });
                }catch (Throwable ex){
                    ex.printStackTrace();
                }

            }
        });
    }

	// A group was downloaded (result 18): the groups load again.
	public void onReset() {
        // Any new groups reach this panel through the groups observer registered in observeData.
        dataManager.reload();
    }

	@Override
	public void onClick(View v) {
		// Only the close and apply views are wired to this handler in initViews; any other id does
		// nothing.
		if(v.getId() == ViewIds.sticker_close){
			if(itemListener!=null)
				itemListener.onClose();
		} else if(v.getId() == ViewIds.sticker_apply){
			if(itemListener!=null)
				itemListener.onMoreClick();
		}
	}


    // The library returned a group name (result 19): its pages are shown.
    public void onSearchChanged(String text) {
        dataManager.notifySortedGroupSelected(text);
	}

    public void initViews() {
		// Inflates into this panel with attachToRoot true, so the layout's views become its
		// children and the findViewById calls below find them.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.view_sticker_panel, this,true);


		closeButton=(View)findViewById(ViewIds.sticker_close);
		closeButton.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(ViewIds.stickerPager);

		indicator = (CircleIndicator)findViewById(ViewIds.group_indicator);

		stickerList = (RecyclerView) findViewById(ViewIds.stickergroup_list);

		applyButton=(FrameLayout)findViewById(ViewIds.sticker_apply);
		applyButton.setOnClickListener(this);
    }



	/**
	 * onStickerClick receives the resource, the position reported by the page adapter and the
	 * language key already logged to statistics. onGroupClick receives the tab strip's selected
	 * index, not the page adapter's position.
	 */
	public interface StickerItemListener {
		public void onStickerClick(WBRes item, int p, String langKey);
		public void onGroupClick(GroupRes group, int p);

		public void onClose();
		public void onMoreClick();
	}

    /**
     * Receives the tab list view each time a new page is selected.
     */
    public interface CleanLayoutListener {
        public void onCleanLayout(View layout);
    }

	 public void setCleanLayoutState(CleanLayoutListener listener) {
		 this.cleanLayoutListener = listener;
	 }

    public void setOnStickerItemClickListener(StickerItemListener itemListener) {
        this.itemListener = itemListener;
    }

}
