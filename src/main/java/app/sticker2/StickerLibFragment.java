package app.sticker2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.config.PreferenceStore;
import app.config.ScreenUtil;
import app.resids.LayoutIds;
import app.resids.ViewIds;
import app.sticker.StickerManager;

import com.beltabex.collageart.material.WrapContentGridLayoutManager;
import com.beltabex.collageart.material.sticker.online.OnlineDownloadView;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists sticker groups from StickerManager and fetches the config from the network when the list
 * is empty.
 */
public class StickerLibFragment extends Fragment implements View.OnClickListener {
    private Context context = null;
    private StickerGroupAdapter adapter = null;
    private List groups;
    private int mode = 1;
    private int initIndex = 0;
    private int screenWidth = 0;

    private View topBar, backButton;
    private ProgressBar progressBar;

    private RecyclerView recyclerView;
    private View errorView,retryView;
    private boolean loadRequested = false;

    private  static void saveFetchTime(Context context) {
        // Stores the fetch moment as epoch milliseconds in text form.
        PreferenceStore.put(context, "rec_apps_onsticker", "last_time_dy", String.valueOf(new Date().getTime()));
    }



    public void fetchGroups() {
        try {
            errorView.setVisibility(View.GONE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Success never touches the views directly. It stores the config and reloads
        // StickerManager, whose observer then fills the list.
        StickerApi.create(context).fetchGroupStickers(new StickerApi.StickerCallback() {
            @Override
            public void onError(IOException o) {
                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);

                    }
                    Toast.makeText(context, "Please check your network", Toast.LENGTH_LONG).show();
                    // A failure shows the error view with its retry button; exceptions raised
                    // while doing so are dropped.
                    errorView.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess( String str) {
                saveFetchTime(context);
                PreferenceStore.put(context, "config", "stickerconfig", str);
                StickerManager.getInstance(getActivity()).reload();

            }

        });
    }

    void observeViewModel() {
        StickerManager.getInstance(context).observeGroups(this, new Observer<StickerManager.StickerGroupLists>() {
            @Override
            public void onChanged( StickerManager.StickerGroupLists groupLists) {
                groups = StickerManager.getInstance(context).getAllGroups();
                // loadRequested limits an empty list to one automatic fetch; later attempts come
                // from the retry button.
                if (groups.size() <= 0) {
                    if (!loadRequested) {
                        loadRequested = true;
                        fetchGroups();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Runs on every non-empty change, replacing the layout manager and the
                    // adapter.
                    recyclerView.setLayoutManager(new WrapContentGridLayoutManager(2, 1));
                    adapter = new StickerGroupAdapter(context, groups);
                    recyclerView.setAdapter(adapter);
                    int space = ScreenUtil.dip2px(context, 8);
                    recyclerView.addItemDecoration(new GridSpaceDecoration(space));

                    adapter.setOnGroupClickListener(new StickerGroupAdapter.OnGroupClickListener() {
                        @Override
                        public void onGroupSelected(int index) {
                            try {
                                // index counts into groups, the full list, without the banner
                                // offset.
                                GroupRes group = (GroupRes)groups.get(index);
                                Map<String, String> data = new HashMap<>();
                                data.put("lib", group.getName());

                                Analytics.logEvent("Sticker_Points", data);

                            }catch (Exception ignore) {}
                            // Mode 1 returns a result to the host activity under request code 272.
                            // Mode 2 opens the screen without a result, and other modes do
                            // nothing.
                            if (mode == 1) {
                                Intent intent = new Intent(context, OnlineDownloadView.class);
                                intent.putExtra("group_order", index);
                                intent.putExtra("download_into", 2);
                                intent.putExtra("init_page", initIndex);
                                getActivity().startActivityForResult(intent, 272);
                            } else if (mode == 2) {
                                Intent intent = new Intent(context, OnlineDownloadView.class);
                                intent.putExtra("group_order", index);
                                intent.putExtra("download_into", 3);
                                intent.putExtra("init_page", initIndex);
                                startActivity(intent);

                            }
                        }
                    });
                }
            }
        });

        StickerManager.getInstance(context).observeSelected(this, new Observer<StickerManager.StickerChange>() {
            @Override
            public void onChanged( StickerManager.StickerChange change) {
                // An index of -1 means nothing to refresh; + 1 skips the banner row.
                if(change != null && change.index != -1 && adapter != null) {
                    adapter.notifyItemChanged(change.index + 1);
                }

            }


        }
                );
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.retryButton) {
            // Retry always fetches, whatever loadRequested says.
            fetchGroups();

       }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentStickerLib, container, false);
        final Bundle args = getArguments();
        // Arguments must be present, since getArguments() is used without a null check. "mode"
        // defaults to 1 and "init_index" to 0.
        mode = args.getInt("mode", 1);
        initIndex = args.getInt("init_index");
        context = getContext();
        screenWidth = ScreenUtil.getScreenWidth(context);
        bindViews(view);
        // The observers touch the progress bar and the list, so the views are bound first.
        observeViewModel();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void bindViews(View view) {
        topBar = view.findViewById(ViewIds.topBar);
        topBar.setOnClickListener(this);
        backButton = view.findViewById(ViewIds.backButton);
        backButton.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(ViewIds.groupList);

        errorView = view.findViewById(ViewIds.errorView);
        errorView.setVisibility(View.GONE);
        retryView = view.findViewById(ViewIds.retryButton);
        retryView.setOnClickListener(this);
    }


    public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        private int spacing = 0;
        public GridSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 is the banner and gets no spacing.
            if(parent.getChildLayoutPosition(view) < 1) {
                return;
            }

            // Because the banner takes position 0, odd positions are the left column. Outer edges
            // get the full spacing and each side of the middle gap gets half. At density 3,
            // spacing 24 gives a left cell of 24 | 12 and a right cell of 12 | 24, so the middle
            // gap is also 24.
            if(parent.getChildLayoutPosition(view) % 2 == 1) { // 左边的
                outRect.left = spacing;
                outRect.top = spacing ;
                outRect.right = (int)(spacing/2.0F);
                outRect.bottom = spacing ;
            }else {
                outRect.left = (int)(spacing/2.0F);
                outRect.top = spacing ;
                outRect.right = spacing ;
                outRect.bottom = spacing ;
            }
        }
    }
}
