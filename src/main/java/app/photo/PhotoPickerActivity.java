/*
 * Shows the device's photos in a grid fragment, lets the user pick up to maxCount of them, switch
 * albums, preview a photo or take a new one with the camera. onCreate binds the views, asks for
 * media permission and starts a MediaLoaderManager load, whose result reaches showPhotoFragment;
 * that method puts a camera placeholder in front of the first folder's photos and adds an
 * ImageGridFragment. Grid taps come back through ImageSelectCallback. onItemOpen adds the item to
 * the choose bar and refreshes the counter and the mode control, while a tap on the camera
 * placeholder goes through launchCamera and returns in onActivityResult via
 * PhotoFiles.capturePath. Subclasses receive loaded images through populatePhotos.
 */
package app.photo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;

import folderlist.FolderAdapter;
import app.config.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.main.BaseActivity;
import medialoader.MediaLoadResult;
import medialoader.MediaLoader;
import medialoader.MediaLoaderManager;
import medialoader.MediaQuery;
import permission.PermissionUtil;

/**
 * Abstract: a subclass must implement populatePhotos and may override onPickerClosed to react
 * after handleBack finishes the activity.
 */
public abstract class PhotoPickerActivity extends BaseActivity
        implements ImageGridFragment.ImageSelectCallback, PhotoChooseBarView.OnChooseClickListener {

    /**
     * Both values are set to 3dp in onCreate and passed to the grid fragment as item spacing.
     */
    private int paddingH = 0, paddingV = 0;
    ImageView option3Image , previewImage , closeButton,arrowImage;
    FolderAdapter albumAdapter;
    PhotoChooseBarView chooseBar;
    LinearLayout albumLayout;
    ImageGridFragment photoFragment;
    private boolean pendingFlag = false;
    TextView albumNameText , countText;
    /**
     * Column count given to the grid. The thumbnail size passed to newInstance is computed
     * separately as a quarter of the screen width.
     */
    private int columnCount = 4;
    FrameLayout albumPanel;
    ListView albumList;
    Button option1Button , option2Button;

    View clearLeftView, clearRightView ,bottomPanel;
    /**
     * Selection limit, shown in the counter text and enforced in onItemOpen. setMaxCount replaces
     * it.
     */
    int maxCount = 9;
    /**
     * currentMode selects which control applyMode toggles ("1", "2" or "3"). countFormat takes two
     * ints (selected, max) and maxMessage takes one (max).
     */
    String currentMode ,countFormat ,maxMessage;
    /**
     * The preview counter is an int in the private preferences file named by PHOTO_COUNT_RELAY,
     * stored under PHOTO_COUNT_KEY.
     */
    private static final String PHOTO_COUNT_KEY = "BIT_PHOTO_NUMBER";
    private static final String PHOTO_COUNT_RELAY = "BIT_PHOTO_COUNT";

    /**
     * Static, so it is shared by every instance. launchCamera sets it to false before starting the
     * capture intent.
     */
    public static boolean cameraPending = true;

    /**
     * Request code for the media permission request, matched in onRequestPermissionsResult.
     */
    private static final int MEDIA_PERMISSION_REQUEST = 10001;

    /**
     * Returns 0 until incrementPhotoCount has run at least once.
     */
    public static int getPhotoCount(Context context) {
        SharedPreferences sharePrefs = context.getSharedPreferences(PHOTO_COUNT_RELAY, Context.MODE_PRIVATE);
        return sharePrefs.getInt(PHOTO_COUNT_KEY, 0);
    }

    private void hideCurrentMode() {
        applyMode(currentMode, false);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A null result gives only a long "No picture!" toast. Otherwise it closes the album panel and
     * fills a new grid with folder 0. Any exception, such as get(0) on an empty folder list, is
     * caught and turned into a short toast.
     */
    private void showPhotoFragment(MediaLoadResult result) {
        if (result != null) {
            albumPanel.setVisibility(View.GONE);

            arrowImage.setImageDrawable(getResources().getDrawable(DrawableRes.iconCollapsed));
            List<?> lists = result.getFolders();
            try {
                // Put the camera entry in front of the first album's photos
                if (((List<?>) lists.get(0)).size() > 0) {
                    if (!((ImageMediaItem) ((List<?>) lists.get(0)).get(0)).isCameraItem()) {
                        ImageMediaItem newItem = new ImageMediaItem();
                        newItem.setCameraItem(true);
                        ((List<ImageMediaItem>) lists.get(0)).add(0, newItem);
                    }
                }
                // A quarter of the screen width is the thumbnail size, e.g. 1080 px gives 270 px.
                photoFragment = ImageGridFragment.newInstance(ScreenUtil.getScreenWidth(this) / 4);
                photoFragment.setSpacing(paddingH, paddingV);
                photoFragment.setColumns(columnCount);
                photoFragment.setContext(this);
                photoFragment.setCallback(this);
                photoFragment.setImages((List<ImageMediaItem>) lists.get(0), false);
                // commitAllowingStateLoss does not throw when the loader result arrives after the
                // activity state has been saved, unlike commit().
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(IdRes.fragmentContainer, photoFragment)
                        .commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, "No picture!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each click builds a new MediaLoader. Its callback opens or closes the album list with the
     * fresh result and then dismisses the progress indicator.
     */
    private View.OnClickListener createAlbumClickListener() {
        return view -> {
            MediaLoader loader;
            MediaQuery query = new MediaQuery();
            loader = new MediaLoader(asContext(), query);
            loader.setCallback(result -> {
                toggleAlbumList(result);
                dismissProcess();
            });
            loader.load();
        };
    }

    /**
     * Returns the activity as a Context for use inside lambdas, where this refers to the lambda's
     * enclosing instance.
     */
    public Context asContext() {
        return this;
    }
    /**
     * Empties the choose bar and passes null to the grid so that no thumbnail stays marked.
     */
    private View.OnClickListener createClearListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBar.clearItems();
                if (photoFragment != null) {
                    photoFragment.updateSelection(null);
                }
            }
        };
    }

    /**
     * Plays the slide-in animation on the album list. The listener reacts to nothing.
     */
    private void showListAnimated() {
        if(albumList == null) return;

        Animation animation = AnimationUtils.loadAnimation(this, AnimRes.animSlideIn);
        albumList.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * When the slide-out ends, the animation is cleared and the list becomes INVISIBLE. albumList
     * is checked again because the callback runs later.
     */
    public void hideListAnimated() {
        if(albumList == null)return;

        Animation animation = AnimationUtils.loadAnimation(this, AnimRes.animSlideOut);
        albumList.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(albumList == null)return;

                albumList.clearAnimation();
                albumList.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Back goes through three stages in order: an open album panel is closed first, then a visible
     * preview is hidden, and only then the activity finishes and onPickerClosed runs.
     */
    public void handleBack() {
        if (albumPanel.getVisibility() == View.GONE) {
            if (previewImage.getVisibility() == View.GONE) {
                finish();
                onPickerClosed();
            } else {
                previewImage.setVisibility(View.GONE);
            }
        } else {
            arrowImage.setImageDrawable(getResources().getDrawable(DrawableRes.iconCollapsed));
            albumPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook, called right after finish() in handleBack.
     */
    public void onPickerClosed() {
    }

    /**
     * When the panel is hidden and the result is non-null, it shows the panel, builds a new
     * FolderAdapter from the folders and slides the list in. A null result leaves the panel
     * hidden. When the panel is open, it is set GONE at once while the list slides out.
     */
    private void toggleAlbumList(MediaLoadResult mediaLoadResult) {
        if (albumPanel.getVisibility() == View.GONE) {
            if (mediaLoadResult != null) {
                albumPanel.setVisibility(View.VISIBLE);
                arrowImage.setImageDrawable(getResources().getDrawable(DrawableRes.iconExpanded));
                List<?> lists = mediaLoadResult.getFolders();//分类列表

                Log.v("lb", String.valueOf(lists.size()));

                albumAdapter = new FolderAdapter(this);
                if (albumList != null)
                    albumAdapter.setListView(albumList);
                albumAdapter.setData(mediaLoadResult, lists);
                albumList.setAdapter(albumAdapter);

                showListAnimated();
            }
        } else {
            albumPanel.setVisibility(View.GONE);
            arrowImage.setImageDrawable(getResources().getDrawable(DrawableRes.iconCollapsed));
            hideListAnimated();
        }
    }

    /**
     * All three option controls share this action, which hands the selection to
     * chooseBar.confirmChoice.
     */
    private View.OnClickListener createRemoveClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBar.confirmChoice();
            }
        };
    }

    /**
     * The camera starts only when external storage is mounted, otherwise a no-storage toast is
     * shown. createCaptureUri also records PhotoFiles.capturePath, which onActivityResult reads
     * back under request code 2.
     */
    public void launchCamera() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cameraPending = false;
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri contentUri = PhotoFiles.createCaptureUri(this);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            // Grants the camera app write access to the content URI so it can store the photo
            // there.
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(captureIntent, 2);
        } else {
            showToast(getResources().getString(StringRes.strNoStorage));
        }
    }

    /**
     * Receives the image list that onPhotoListLoaded passes through.
     */
    public abstract void populatePhotos(List images);

    /**
     * Stores the mode first, so later show or hide calls act on it, then toggles that mode's
     * control. Mode "2" also sets a 5dp left margin on the counter and shows the right clear view
     * in place of the left one. Mode "3" sets a 220dp bottom margin on bottomPanel. Any other
     * value is stored but changes nothing.
     */
    protected void applyMode(String mode, boolean visible) {
        currentMode = mode;

        switch (mode) {
            case "1":
                if (visible) {
                    option1Button.setVisibility(View.VISIBLE);
                } else {
                    option1Button.setVisibility(View.GONE);
                }
                return;
            case "2":
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) countText.getLayoutParams();
                layoutParams.leftMargin = ScreenUtil.dpToPx(this, 5);
                clearRightView.setVisibility(View.VISIBLE);
                clearLeftView.setVisibility(View.GONE);

                if (visible) {
                    option2Button.setVisibility(View.VISIBLE);
                } else {
                    option2Button.setVisibility(View.GONE);
                }
                return;
            case "3":
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
                params.bottomMargin = ScreenUtil.dpToPx(this, 220);

                if (visible) {
                    option3Image.setVisibility(View.VISIBLE);
                } else {
                    option3Image.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }

    private void showCurrentMode() {
        applyMode(currentMode, true);
    }

    /**
     * Resets the counter text to 0 of the new limit and passes the limit to the choose bar. It
     * uses countFormat and the views, so it can only run after onCreate has set them.
     */
    public void setMaxCount(int maxCount) {
        String countString = String.format(countFormat, 0, maxCount);
        countText.setText(countString);
        chooseBar.setMax(maxCount);
        this.maxCount = maxCount;
    }

    /**
     * After a removal it recounts the selection, shows the mode control while at least one item
     * remains and hides it at zero. It then re-syncs the grid's marks with the choose bar.
     */
    @Override
    public void onItemRemoved(ImageMediaItem itemRes) {
        String countString = String.format(countFormat, chooseBar.getItemCount(), maxCount);
        countText.setText(countString);
        if (chooseBar.getItemCount() >= 1) {
            showCurrentMode();
        } else {
            hideCurrentMode();
        }
        List mediaItems = chooseBar.getMediaItem();
        if (photoFragment != null) {
            photoFragment.updateSelection(mediaItems);
        }
    }

    /**
     * A camera placeholder starts the camera. Any other item is refused with a toast once the bar
     * holds maxCount items, e.g. 9 of 9. Below the limit it is added, and the counter, mode
     * control and grid marks are refreshed.
     */
    @Override
    public void onItemOpen(ImageMediaItem item, View view) {
        if (!item.isCameraItem()) {
            if (chooseBar.getItemCount() >= maxCount) {
                Toast.makeText(this, String.format(maxMessage, maxCount), Toast.LENGTH_SHORT).show();
            } else {
                chooseBar.addItem(item);
                String countString = String.format(countFormat, chooseBar.getItemCount(), maxCount);
                countText.setText(countString);
                if (chooseBar.getItemCount() >= 1) {
                    showCurrentMode();
                } else {
                    hideCurrentMode();
                }

                List mediaItems = chooseBar.getMediaItem();
                if (photoFragment != null) {
                    photoFragment.updateSelection(mediaItems);
                }
            }
        } else {
            launchCamera();
        }
    }

    /**
     * Loads the photo into the full-size preview without using Glide's memory cache and bumps the
     * stored preview counter. The hint toast shows only while the counter is at most 3, i.e. on
     * the first three previews.
     */
    @Override
    public void onItemPreview(ImageMediaItem item) {
        try {
            Glide.with(this).load(item.getUri()).apply(new RequestOptions().skipMemoryCache(true))
                    .into(previewImage);
            previewImage.setVisibility(View.VISIBLE);
            incrementPhotoCount(this);
            if (getPhotoCount(this) <= 3) {
                Toast.makeText(this, "Click the picture return to the album", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the counter, adds one and writes it back. commit() writes synchronously, so the
     * getPhotoCount call that follows sees the new value.
     */
    public static void incrementPhotoCount(Context context) {
        int count = getPhotoCount(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(PHOTO_COUNT_RELAY, Context.MODE_PRIVATE).edit();
        editor.putInt(PHOTO_COUNT_KEY, count + 1);
        editor.commit();
    }

    @Override
    public void onPhotoListLoaded(List images, List groups) {
        populatePhotos(images);
    }

    /**
     * The jump-to-top panel appears once the grid reports more than 2 px of scroll. Tapping it
     * scrolls to the top and hides it.
     */
    @Override
    public void onScrolled(int pixels) {
        if (pixels > 2) {
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful result for request code 2 (the camera) is handled. An empty capture path
     * gives a "disappeared" toast and a missing file gives the no-file toast. Otherwise a captured
     * item goes through onItemOpen, so the same maxCount check applies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (TextUtils.isEmpty(PhotoFiles.capturePath)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PhotoPickerActivity.this, "Photo disappeared,please take another photo", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            File file = new File(PhotoFiles.capturePath);
            Uri photoUri = Uri.fromFile(file);
            if (file.exists()) {
                ImageMediaItem item = new ImageMediaItem();
                item.setPath(PhotoFiles.capturePath);
                item.setUri(photoUri);
                item.setCaptured(true);
                onItemOpen(item, null);
            } else {
                showToast(getResources().getString(StringRes.strNoFile));
            }
        }
    }

    /**
     * The window feature and fullscreen flags are applied before setContentView, because
     * requestWindowFeature must come before content is set. The media load starts whether or not
     * permission is already held; a later grant recreates the activity, which runs this method
     * again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        this.setContentView(LayoutRes.layoutListItem);

        countText = (TextView) findViewById(IdRes.headerLayout);

        previewImage = (ImageView) findViewById(IdRes.itemCheck);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage.setVisibility(View.GONE);
            }
        });
        albumLayout = (LinearLayout)  findViewById(IdRes.toggleButton);
        albumLayout.setOnClickListener(createAlbumClickListener());

        bottomPanel = findViewById(IdRes.itemThumb);
        bottomPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoFragment != null) {
                    photoFragment.scrollToTop();
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        });
        albumPanel = (FrameLayout) findViewById(IdRes.emptyView);

        albumList = (ListView) findViewById(IdRes.folderList);
        albumList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
            }
        });
        clearLeftView = findViewById(IdRes.selectButton);
        clearRightView = findViewById(IdRes.previewButton);
        clearLeftView.setOnClickListener(createClearListener());
        clearRightView.setOnClickListener(createClearListener());

        option1Button = (Button) findViewById(IdRes.doneButton);
        option1Button.setVisibility(View.GONE);
        option2Button = (Button) findViewById(IdRes.cameraButton);
        option2Button.setVisibility(View.GONE);
        option3Image =  findViewById(IdRes.folderButton);
        option3Image.setVisibility(View.GONE);

        option1Button.setOnClickListener(createRemoveClickListener());
        option2Button.setOnClickListener(createRemoveClickListener());
        option3Image.setOnClickListener(createRemoveClickListener());
        // The counter format and the limit message come from string resources and are formatted in
        // several places with (count, max) and (max).
        countFormat = getResources().getString(StringRes.strCancel);
        maxMessage = getResources().getString(StringRes.strTitle);
        String countString = String.format(countFormat, 0, maxCount);
        countText.setText(countString);

        paddingH = ScreenUtil.dpToPx(this, 3);
        paddingV = paddingH;

        // The permission request is asynchronous, so the load below runs straight away with
        // whatever access exists now.
        if (!PermissionUtil.hasPermissions(this, PermissionUtil.MEDIA_PERMISSIONS)) {
            PermissionUtil.requestPermissions(this, PermissionUtil.MEDIA_PERMISSIONS, MEDIA_PERMISSION_REQUEST);
        }
        MediaQuery query = new MediaQuery();

        // The singleton must be initialized before getInstance. The callback releases it after it
        // hands the result to showPhotoFragment.
        MediaLoaderManager.initialize(this, query);
        MediaLoaderManager loaderManager = MediaLoaderManager.getInstance();
        loaderManager.setCallback(result -> {
            showPhotoFragment(result);
            MediaLoaderManager.release();
            dismissProcess();
        });
        loaderManager.load();

        albumNameText = (TextView) findViewById(IdRes.titleText);
        arrowImage = (ImageView) findViewById(IdRes.toggleIcon);

        closeButton = (ImageView) findViewById(IdRes.backButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // The activity listens to the choose bar, which reports removals through onItemRemoved.
        chooseBar = (PhotoChooseBarView) findViewById(IdRes.selectedCount);
        chooseBar.setOnChooseClickListener(this);

        // Picking an album takes that folder's list from the adapter and puts a camera placeholder
        // in front if none is there. The first time, it builds the grid fragment; after that it
        // stops the current loading, swaps the images in and re-applies the choose bar's
        // selection, so chosen photos stay marked across albums. It then shows the folder name and
        // collapses the panel.
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long
                    itemId) {
                final List<?> photoList = (List<?>) albumAdapter.getItem(position);
                // Put the camera entry in front of the album's photos
                if (photoList != null && photoList.size() > 0) {
                    if (!((ImageMediaItem) photoList.get(0)).isCameraItem()) {
                        ImageMediaItem newItem = new ImageMediaItem();
                        newItem.setCameraItem(true);
                        ((List<ImageMediaItem>) photoList).add(0, newItem);
                    }
                }
                bottomPanel.setVisibility(View.GONE);
                if (photoFragment == null) {
                    photoFragment = ImageGridFragment.newInstance(ScreenUtil.getScreenWidth
                            (PhotoPickerActivity.this) / 4);
                    photoFragment.setSpacing(paddingH, paddingV);
                    photoFragment.setColumns(columnCount);
                    photoFragment.setContext(PhotoPickerActivity.this);
                    photoFragment.setCallback(PhotoPickerActivity.this);
                    photoFragment.setImages((List<ImageMediaItem>) photoList, false);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(IdRes.fragmentContainer, photoFragment)
                            .commitAllowingStateLoss();
                } else {
                    photoFragment.stopLoading();
                    photoFragment.setContext(PhotoPickerActivity.this);
                    photoFragment.setImages((List<ImageMediaItem>) photoList, true);
                    FragmentTransaction fragTransaction = getSupportFragmentManager
                            ().beginTransaction();
                    fragTransaction.show(photoFragment);
                    fragTransaction.commitAllowingStateLoss();
                    try {
                        List mediaItems = chooseBar.getMediaItem();
                        photoFragment.updateSelection(mediaItems);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                String folderName = albumAdapter.getFolderName(position);
                albumNameText.setText(folderName);
                albumPanel.setVisibility(View.GONE);
                arrowImage.setImageDrawable(getResources().getDrawable(DrawableRes.iconCollapsed));
            }
        });
    }

    /** Once the media read permission is granted, the screen is rebuilt so the load sees the photos. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The activity is recreated only for this request code when the grant check passes. A
        // refusal leaves the screen as it is.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MEDIA_PERMISSION_REQUEST && PermissionUtil.verifyPermissions(permissions, grantResults)) {
            recreate();
        }
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Releases the adapter, stops grid loading and releases the choose bar, then nulls each field,
     * all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (albumAdapter != null) {
            albumAdapter.release();
        }
        albumAdapter = null;
        if (photoFragment != null) {
            photoFragment.stopLoading();
        }
        photoFragment = null;
        if (chooseBar != null) {
            chooseBar.release();
        }
        chooseBar = null;
        super.onDestroy();
    }

    /**
     * Only the first BACK event (repeat count 0) goes to handleBack and is consumed. Repeats from
     * a held key and all other keys go to super.
     */
    @Override
    public boolean onKeyDown(
            int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
