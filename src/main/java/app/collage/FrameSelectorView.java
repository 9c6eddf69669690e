/*
 * Shows frame choices as a horizontal category strip above a swipeable pager holding one
 * four-column grid of frames per group, and reports the user's choice through
 * OnFrameSelectListener. The constructor inflates the layout, registers this view as an observer
 * of CollageMaterialManager and asks it to load groups; each notification then rebuilds the strip
 * and pages on the UI thread. Tapping a category moves the pager, and swiping the pager highlights
 * the category. Frames marked stretch must be downloaded first: the tile shows a lock and a
 * progress ring, and the zip is unpacked before the frame is selected. Call release to stop
 * receiving updates.
 */
package app.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.config.ScreenUtil;
import app.download.DownloadManager;
import app.download.TaskCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import resources.DrawableIds;
import resources.LayoutIds;
import resources.ViewIds;

import com.beltabex.collageart.view.CircularProgressView;
import com.miribex.libcollage.frame.res.FrameBorderRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Kept in step with CollageMaterialManager through the Observer interface, so every group
 * notification rebuilds the pages.
 */
public class FrameSelectorView extends RelativeLayout implements Observer {

    /**
     * Pages shown by framePager; stays null until the first populate, which is why the category
     * click handler checks it.
     */
    private ViewListAdapter pagerAdapter;
    private RecyclerView categoryView;
    private ViewPager framePager;
    /**
     * Also used as the view whose post() moves callback work onto the UI thread.
     */
    View originalButton;

    /**
     * May be null; every call site checks it before use.
     */
    OnFrameSelectListener listener;
    int screenWidth;
    private Context context;

    /**
     * Replaced on every populate; release only clears the reference.
     */
    private FrameLoader loader;
    private CategoryAdapter categoryAdapter;

    public FrameSelectorView(final Context context) {
        super(context);

        init(context);
    }

    /**
     * Rebuilds both adapters from scratch. The category adapter and the pager get the same count:
     * one entry per group, plus one when there are at most one group. With one group, both have
     * two entries, and the second page is the retry layout.
     */
    private void populate() {
        loader = new FrameLoader(getContext(), false);
        List<GroupData> items = new ArrayList<>();
        // Count taken before the copy below; the page loop relies on items holding at least this
        // many groups.
        int localPageCount = loader.getGroupCount();
        items.addAll(loader.getGroups());

        categoryAdapter = new CategoryAdapter(context, items);

        categoryView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categoryView.setAdapter(categoryAdapter);
        // Ignores taps that arrive before the pager exists, while it is empty, or past its last
        // page, so the pager never gets a position it doesn't have.
        categoryAdapter.setOnItemClickListener(new OnFrameClickListener() {
            @Override
            public void onItemClick(int position) {
                if (pagerAdapter == null)
                    return;
                int pageCount = pagerAdapter.getCount();
                if (pageCount <= 0)
                    return;
                if (position >= pageCount)
                    return;
                try {
                    framePager.setCurrentItem(position);
                } catch (Exception e) {
                }
            }
        });

        categoryView.setItemAnimator(null);
        categoryView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Pages are plain views handed to ViewListAdapter in this order, so page i matches
        // category i.
        List<View> pages = new ArrayList<View>();

        // One page of frames per group
        for (int inx = 0; inx < localPageCount; inx++) {

            View framePageLayout = View.inflate(context, LayoutIds.framePageLayout, null);
            RecyclerView frameList = (RecyclerView) framePageLayout.findViewById(ViewIds.pageGrid);
            // Four columns, matching the item height of a quarter of the screen width set in
            // FrameViewHolder.
            frameList.setLayoutManager(new GridLayoutManager(context, 4));
            FrameAdapter adapter = new FrameAdapter(context, items.get(inx).getFrames());

            frameList.setAdapter(adapter);
            pages.add(framePageLayout);
        }

        // Matches CategoryAdapter.getItemCount, which also adds one entry when there are at most
        // one group, so the last category opens this page.
        if (localPageCount <= 1) { // Extra page that lets the user fetch the groups again
            final View downloadLayout = View.inflate(context, LayoutIds.downloadMoreLayout, null);
            // Retrying swaps the hint for a spinner; when the manager later notifies, update calls
            // populate, which replaces this page.
            downloadLayout.findViewById(ViewIds.retryButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Try to load the resource
                    CollageMaterialManager.getInstance().fetchGroups(context);
                    downloadLayout.findViewById(ViewIds.retryHint).setVisibility(View.GONE);
                    downloadLayout.findViewById(ViewIds.loadingView).setVisibility(View.VISIBLE);
                }
            });
            // Starts in the idle state: hint shown, spinner hidden.
            downloadLayout.findViewById(ViewIds.retryHint).setVisibility(View.VISIBLE);
            downloadLayout.findViewById(ViewIds.loadingView).setVisibility(View.GONE);
            pages.add(downloadLayout);
        }

        pagerAdapter = new ViewListAdapter(pages);
        framePager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so grids aren't rebuilt
        // on every swipe.
        framePager.setOffscreenPageLimit(3);
        // Cleared first because populate runs on every notification; without this, each rebuild
        // would add another listener.
        framePager.clearOnPageChangeListeners();
        framePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the strip in step with swipes: highlight the page's category and scroll it
                // into view.
                categoryAdapter.setSelectedPosition(i);
                categoryView.scrollToPosition(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * After this, manager notifications no longer call populate on this view.
     */
    public void release() {
        CollageMaterialManager.getInstance().deleteObserver(this);
        if (loader != null) {
            loader = null;
        }
    }

    /**
     * Order matters: the layout must be inflated before the findViewById calls, and the observer
     * is added before loadGroups so any update it triggers finds this view registered.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.frameSelectorLayout, this, true);
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);

        categoryView = (RecyclerView) findViewById(ViewIds.categoryList);
        framePager = (ViewPager) findViewById(ViewIds.framePager);

        originalButton = findViewById(ViewIds.originalButton);
        // The original button sends a built-in resource with folder and bottom path "ori", loaded
        // from assets, rather than an item from the grid.
        originalButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    FrameBorderRes res = new FrameBorderRes();
                    res.setContext(context);
                    res.folder = "ori";
                    res.setBottomPath("ori");
                    res.setIconType(WBRes.LocationType.ASSERT);
                    listener.onFrameSelected(res);
                }
            }
        });
        // Clearing is left entirely to the listener; nothing here changes the selection marks.
        findViewById(ViewIds.clearButton).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClearSelected();
            }
        });
        // A failure here is only logged, leaving the pager empty until a later notification.
        try {
            CollageMaterialManager.getInstance().addObserver(this);
            CollageMaterialManager.getInstance().loadGroups(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    public void setOnTemplateFrameSeletorListener(OnFrameSelectListener listener) {
        this.listener = listener;
    }

    /**
     * May be called off the UI thread, so populate is posted to the UI thread through a view.
     */
    @Override
    public void update(Observable observable, Object data) {
        originalButton.post(new Runnable() {
            @Override
            public void run() {
                populate();
            }
        });
    }

    /**
     * Ties a download callback to one frame; progress counts calls to onProgress when the total
     * size is unknown.
     */
    public abstract class FrameDownloadCallback extends TaskCallback {
        FrameBorderRes frame;
        int progress = 0;

        public void setFrame(FrameBorderRes frame) {
            this.frame = frame;
        }
    }

    /**
     * Binds one group's frames to grid tiles and tracks which tile is selected. Download progress
     * is kept in each frame's borderWidth as a percentage from 0 to 100.
     */
    public class FrameAdapter extends RecyclerView.Adapter {

        Context context;
        List frames;
        /**
         * selectedPosition starts at -1, so no tile is marked until one is tapped;
         * previousPosition lets both old and new tiles redraw.
         */
        private int previousPosition = -1;
        int selectedPosition = -1;

        public FrameAdapter(Context context, List items) {
            this.frames = items;
            this.context = context;
        }

        /**
         * Returns null for an index outside the list or an element that isn't a FrameBorderRes, so
         * callers must handle null.
         */
        public FrameBorderRes getFrame(int position) {
            try {
                if (position >= 0 && position < getItemCount()) {
                    return (FrameBorderRes) frames.get(position);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (frames != null)
                return frames.size();
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FrameViewHolder) {
                ((FrameViewHolder) holder).bind(getFrame(position), position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.frameItemLayout, parent, false);
            return new FrameViewHolder(view);
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {
            /**
             * A download call for a different frame gets a new callback, so a running download
             * keeps reporting on the frame it was started or attached for.
             */
            private FrameDownloadCallback downloadCallback = newDownloadCallback();

            /**
             * Each callback posts its view updates with originalButton.post so adapter changes
             * happen on the UI thread, whatever thread the download reports from.
             */
            private FrameDownloadCallback newDownloadCallback() {
                return new FrameDownloadCallback() {
                @Override
                public void onStart() {
                }

                // For folder "abc" it unpacks .../frame/abc.zip into .../frame/abc_data/; if the
                // zip can't be read, the frame takes the failure path.
                @Override
                public void onSuccess() {
                    // The zip holds the frame pieces; they go into frame/<folder>_data/.
                    String base = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + frame.folder;
                    if (!unzip(base + ".zip", base + "_data/")) {
                        onFailure();
                        return;
                    }
                    // 100 marks the download as complete in the frame's progress value.
                    frame.borderWidth = 100;
                    progress = 0;
                    // Every tile is redrawn, since this holder may now show a different frame than
                    // the one downloaded.
                    originalButton.post(new Runnable() {
                        @Override
                        public void run() {
                            FrameAdapter.this.notifyDataSetChanged();
                            if (listener != null)
                                listener.onDownloadFinished();
                            // Call this only when current selected pos is same to downloaded frame
                            try {
                                // Selects the frame only if the tile still selected holds the same
                                // folder, so a download that finishes after the user moved on
                                // doesn't override their choice; a null frame there ends in the
                                // catch.
                                if (listener != null && getFrame(selectedPosition).folder
                                        .equals(frame.folder))
                                    listener.onFrameSelected(frame);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Resets progress to 0 so the ring restarts on a later attempt, and tells the user
                // with a short toast.
                @Override
                public void onFailure() {
                    frame.borderWidth = 0;
                    progress = 0;
                    originalButton.post(new Runnable() {
                        @Override
                        public void run() {
                            FrameAdapter.this.notifyDataSetChanged();
                            Toast.makeText(context, "Fail to download", Toast.LENGTH_SHORT).show();
                            if (listener != null)
                                listener.onDownloadFinished();
                        }
                    });
                }

                @Override
                public void onProgress(final int soFar, final int total) {
                    // With an unknown total, progress creeps up by 1 per call and stops at 99, so
                    // it never shows done before onSuccess sets 100.
                    if (total <= 0) {
                        progress += 1;
                        if (progress >= 100)
                            progress = 99;
                        frame.borderWidth = progress;
                    } else {
                        // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
                        frame.borderWidth = soFar * 100 / total;
                    }
                    originalButton.post(new Runnable() {
                        @Override
                        public void run() {
                            FrameAdapter.this.notifyDataSetChanged();
                        }
                    });
                }

                // TaskCallback has no cancel event, so nothing calls this yet.
                public void onCancel() {
                    // Only the progress value is reset here; the progress counter is left as it
                    // is.
                    frame.borderWidth = 0;
                    originalButton.post(new Runnable() {
                        @Override
                        public void run() {
                            FrameAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            };
            }
            ImageView thumbnail;
            ImageView selectedMark;
            private View lockView;
            private View progressContainer;
            private CircularProgressView progressView;

            public FrameViewHolder(View itemView) {
                super(itemView);

                thumbnail = (ImageView) itemView.findViewById(ViewIds.frameThumbnail);
                selectedMark = (ImageView) itemView.findViewById(ViewIds.frameSelectedMark);
                lockView = itemView.findViewById(ViewIds.frameLockView);
                progressContainer = itemView.findViewById(ViewIds.frameProgressContainer);
                progressView = (CircularProgressView) itemView.findViewById(ViewIds.frameProgressView);

                // Square-ish tiles: four per row across the screen less 20dp. If 20dp is 60 px on
                // a 1080 px screen, each tile is (1080 - 60) / 4 = 255 px high.
                try {
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    params.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20.0F)) / 4;
                } catch (Exception e) {
                }

                // getAdapterPosition is -1 when the holder isn't bound to an item, so such taps
                // are dropped. Stretch frames that aren't ready start a download instead of being
                // selected. The tile is still marked selected, which onSuccess later compares
                // against. Any exception, such as a null frame, silently drops the tap.
                thumbnail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position == -1)
                            return;
                        if (listener != null) {
                            try {
                                FrameBorderRes frame = getFrame(position);
                                // When the item is stretch frame, we need to download it
                                if (frame.stretch) {
                                    if (frame.isResourceReady(context)) {
                                        listener.onFrameSelected(getFrame(position));
                                    } else { // Start download
                                        download(frame);
                                    }
                                } else { // Normal template, direct selected
                                    listener.onFrameSelected(getFrame(position));
                                }

                                // Redraws only the two tiles whose mark changes.
                                previousPosition = selectedPosition;
                                selectedPosition = position;
                                notifyItemChanged(previousPosition);
                                notifyItemChanged(selectedPosition);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }


            /**
             * Reuses the holder's callback if it already serves this frame; otherwise it makes a
             * new one.
             */
            public void download(FrameBorderRes frame) {
                if (downloadCallback.frame != frame) {
                    downloadCallback = newDownloadCallback();
                    downloadCallback.setFrame(frame);
                }

                // A URL already in progress gets this callback attached instead of a second
                // enqueue, and onDownloadStarted fires only for a new download.
                if (DownloadManager.getInstance().isDownloading(frame.imagePath)) {
                    DownloadManager.getInstance().attach(downloadCallback, frame.imagePath);
                } else {
                    String path = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // The zip is written to <folder>.tmp and ends up as <folder>.zip under the
                    // frame directory made above.
                    String targetFolder = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + frame.folder;
                    String dataFolder = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + frame.folder + "_data/";
                    // No checksum is known for the zip; onSuccess unpacks it into dataFolder.
                    DownloadManager.getInstance().enqueue(frame.stretch, context, frame.imagePath, targetFolder + ".tmp", targetFolder + ".zip", null, downloadCallback);
                    if (listener != null)
                        listener.onDownloadStarted();
                }
            }

            /**
             * A null frame leaves the holder's previous contents in place. Stretch frames load
             * their thumbnail from thumbPath and show the lock until the resource is ready. The
             * ring shows only while the manager reports the URL as downloading, for example 0.25
             * for a borderWidth of 25. Other frames load their icon file and never show a lock or
             * ring.
             */
            public void bind(FrameBorderRes frame, int position) {
                if (frame == null)
                    return;

                if (frame.stretch) {
                    Glide.with(context).load(frame.thumbPath).into(thumbnail);
                    if (frame.isResourceReady(context)) {
                        lockView.setVisibility(GONE);
                        progressContainer.setVisibility(GONE);
                    } else {
                        lockView.setVisibility(VISIBLE);
                        if (DownloadManager.getInstance().isDownloading(frame.imagePath)) {
                            progressContainer.setVisibility(VISIBLE);
                            progressView.setProgress(frame.borderWidth * 0.01f);
                        } else {
                            progressContainer.setVisibility(GONE);
                        }
                    }
                } else {
                    Glide.with(context).load(frame.getIconFileName()).into(thumbnail);
                    lockView.setVisibility(GONE);
                    progressContainer.setVisibility(GONE);
                }
                // Set on every bind because holders are recycled and may still show a mark from
                // another item.
                if (FrameAdapter.this.selectedPosition == position) {
                    selectedMark.setVisibility(View.VISIBLE);
                } else {
                    selectedMark.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Feeds the category strip; its selected item mirrors the pager's current page.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        List categories;
        OnFrameClickListener itemClickListener;
        Context context;

        private int previousPosition = -1;
        /**
         * Starts at 0 so the first category is highlighted, matching the pager's first page.
         */
        private int selectedPosition = 0;

        public CategoryAdapter(Context context, List categories) {
            this.categories = categories;
            this.context = context;
        }

        public GroupData getCategory(int position) {
            try {
                if (position >= 0 && position < getItemCount()) {
                    return (GroupData) categories.get(position);
                }
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Saves the old position so both items redraw. It runs twice on a tap, once here and once
         * from onPageSelected, which leaves the same result.
         */
        public void setSelectedPosition(int position) {
            try {
                previousPosition = selectedPosition;
                notifyItemChanged(previousPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            } catch (Exception e) {
            }
        }

        public void setOnItemClickListener(OnFrameClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            // Adds one entry when there are zero or one groups, matching the extra retry page;
            // that entry binds with a null group.
            if (categories != null) {
                if (categories.size() <= 1)
                    return categories.size() + 1;
                else
                    return categories.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CategoryViewHolder) {
                ((CategoryViewHolder) holder).bind(getCategory(position), position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.categoryItemLayout, parent, false);
            return new CategoryViewHolder(view);
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            ImageView selectedMark;
            View background;

            public CategoryViewHolder(View itemView) {
                super(itemView);

                // Also overwrites the outer view's screenWidth; each item is a sixth of it, such
                // as 180 px on a 1080 px screen.
                screenWidth = ScreenUtil.getScreenWidth(context);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = screenWidth / 6;
                thumbnail = (ImageView) itemView.findViewById(ViewIds.categoryThumbnail);
                selectedMark = (ImageView) itemView.findViewById(ViewIds.categorySelectedMark);
                background = itemView.findViewById(ViewIds.categoryBackground);
                // Moves the pager first, then highlights the tapped item; taps on an unbound
                // holder (-1) are ignored.
                thumbnail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CategoryAdapter.this.itemClickListener != null) {
                            int pos = CategoryViewHolder.this.getAdapterPosition();
                            if (pos == -1)
                                return;
                            CategoryAdapter.this.itemClickListener.onItemClick(pos);
                            CategoryAdapter.this.setSelectedPosition(pos);
                        }

                    }
                });

            }


            /**
             * The highlight is applied before the null check, so the extra retry entry still shows
             * as selected while it loads no icon.
             */
            public void bind(GroupData group, int position) {
                try {
                    if (selectedPosition == position) {
                        selectedMark.setVisibility(View.VISIBLE);
                        // Selected items get an opaque light background; others are fully
                        // transparent.
                        int color = 0xFFEEE9E9;
                        background.setBackgroundColor(color);
                    } else {
                        selectedMark.setVisibility(View.INVISIBLE);
                        int color = 0x00000000;
                        background.setBackgroundColor(color);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (group == null)
                    return;
                com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions();
                options.dontTransform();
                options.error(DrawableIds.loadingImage);
                options.fallback(DrawableIds.loadingImage);
                options.placeholder(DrawableIds.loadingImage);
                // A group named "Local" uses a bundled icon; all others load their own icon. The
                // same drawable serves as placeholder, error and fallback image.
                if ("Local".equals(group.getName())) {
                    Glide.with(context).load(DrawableIds.localCategoryIcon).apply(options).into(thumbnail);
                } else
                    Glide.with(context).load(group.getIcon()).apply(options).into(thumbnail);
            }
        }
    }

    /** Unpacks a zip into a folder (created if missing); false when it can't be read. */
    static boolean unzip(String zipPath, String folder) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            File dir = new File(folder);
            dir.mkdirs();
            byte[] buffer = new byte[8192];
            // Each entry's path is resolved against the target folder. Entries whose canonical
            // path doesn't start with the folder's canonical path are skipped, not written.
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created because a zip may list a file without a separate
                // entry for its folder.
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    // Copies until read returns -1 at the end of the current entry, 8192 bytes at
                    // a time.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * onDownloadStarted fires only for a newly enqueued download. onDownloadFinished fires on
     * success or failure. onFrameSelected receives grid, downloaded or original frames, and
     * onClearSelected comes from the clear button.
     */
    public interface OnFrameSelectListener {
        void onDownloadStarted();

        void onDownloadFinished();

        void onFrameSelected(FrameBorderRes frame);

        void onClearSelected();
    }
}
