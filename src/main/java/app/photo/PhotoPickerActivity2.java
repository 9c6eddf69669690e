/*
 * Runs a photo picker screen: a grid fragment of images under a title bar with back and
 * folder-toggle buttons, plus a folder list that slides over the grid. onCreate sets the layout,
 * spacing and media permissions, then init wires the clicks and starts a media load whose first
 * folder fills the grid behind a camera placeholder. The toggle loads folders once through
 * MediaLoaderManager and afterward only shows or hides the list; choosing a folder swaps its
 * images into the same fragment. Opening the placeholder launches the camera, and picked or
 * captured images go to abstract methods a subclass supplies.
 */
package app.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.List;

import app.config.ScreenUtil;
import app.main.BaseActivity;
import folderlist.FolderAdapter;
import medialoader.MediaLoadCallback;
import medialoader.MediaLoadResult;
import medialoader.MediaLoaderManager;
import medialoader.MediaQuery;
import permission.PermissionUtil;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.media.MediaItemRes;

public abstract class PhotoPickerActivity2 extends BaseActivity implements
        ImageGridFragment.ImageSelectCallback {
    ImageGridFragment fragment = null;
    TextView titleView;
    GridView gridView;
    protected ListView folderListView;
    FolderAdapter folderAdapter;
    /**
     * Index of the last folder chosen; -1 until then. Closing the list with the toggle uses it to
     * restore the title.
     */
    int selectedFolder = -1;
    /**
     * True keeps the toggle visible and swaps it between expanded and collapsed icons; false hides
     * the toggle while the list is open instead.
     */
    public boolean showIconOnToggle = false;
    /**
     * Whether the folder list is open; the toggle flips it, and the slide-out after a folder click
     * resets it when the animation ends.
     */
    public boolean expanded = false;
    /**
     * When true, the next onFoldersLoaded fills the grid with the first folder instead of opening
     * the list, and clears the flag.
     */
    public boolean pendingFirstLoad = false;
    /**
     * Static, so shared by all instances; openCamera clears it when launching the capture intent.
     */
    public static boolean canOpenCamera = true;
    private int columns = 4;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * Starts false; gates the camera placeholder in onFoldersLoaded and the second placeholder
     * check in the folder click.
     */
    private boolean showCamera = false;
    private ImageView toggleIcon;
    private static final int MEDIA_PERMISSION_REQUEST = 10001;

    /**
     * Builds a new FolderAdapter from each result. With pendingFirstLoad false it opens the folder
     * list and stops; otherwise it clears the flag and shows the first folder in the grid,
     * creating the fragment the first time and reusing it later. A null result only dismisses the
     * progress and shows a toast.
     */
    private void onFoldersLoaded(MediaLoadResult result) {

        if (result != null) {
            dismissProcess();
            List data = result.getFolders();
            int size = data.size();

            folderAdapter = new FolderAdapter(this);
            // folderListView is nulled in onDestroy; the result is then dropped after the adapter
            // has already been replaced.
            if (folderListView == null) return;
            folderAdapter.setListView(folderListView);
            folderAdapter.setData(result, data);
            folderListView.setAdapter(folderAdapter);

            if (!pendingFirstLoad) {
                folderListView.setVisibility(View.VISIBLE);
                findViewById(IdRes.fragmentContainer).setVisibility(
                        View.VISIBLE);
                if (showIconOnToggle) {
                    toggleIcon.setImageResource(DrawableRes.iconExpanded);
                } else {
                    findViewById(IdRes.toggleButton).setVisibility(View.INVISIBLE);
                }

                showFolderList();
                return;

            }
            pendingFirstLoad = false;
            // No folders leaves the grid as it was.
            if (folderAdapter.getCount() <= 0) return;
            List items = (List) folderAdapter.getItem(0);

            // Put a camera placeholder in front of the first folder's images
            if (showCamera && items.size() > 0
                    && !((ImageMediaItem) items.get(0)).isCameraItem()) {
                MediaItemRes item = new ImageMediaItem();
                item.setCameraItem(true);
                items.add(0, item);
            }

            // The fragment is added once; later loads stop its cell loading and replace its
            // adapter. An empty first folder changes nothing.
            if (items.size() > 0 && fragment == null) {

                // The thumbnail width is a third of the screen here and in the folder click, a
                // quarter in onPhotosLoaded.
                fragment = ImageGridFragment.newInstance(ScreenUtil.getScreenWidth(this) / 3);
                // Context is set before setImages because setImages builds the adapter with it;
                // spacing and columns are stored for onCreateView's cell sizing.
                fragment.setSpacing(horizontalSpacing, verticalSpacing);
                fragment.setColumns(columns);
                fragment.setMultiSelect(true);
                fragment.setContext(this);
                fragment.setCallback(this);
                fragment.setImages(items, false);
                // commitAllowingStateLoss lets the transaction run even after the activity's state
                // is saved, at the risk of it being lost on restore.
                getSupportFragmentManager().beginTransaction()
                        .add(IdRes.fragmentContainer, fragment)
                        .commitAllowingStateLoss();
            } else if (items.size() > 0 && fragment != null) {
                fragment.stopLoading();
                fragment.setContext(this);
                fragment.setImages(items, true);

                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                ft.show(fragment);
                ft.commitAllowingStateLoss();
            }

        } else {
            dismissProcess();
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only plays the slide-in animation; callers make the list visible first, and its end listener
     * does nothing.
     */
    private void showFolderList() {
        Animation animation = AnimationUtils.loadAnimation(this,
                AnimRes.animSlideIn);
        folderListView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * Plays the slide-out animation and, when it ends, hides the list and restores the collapsed
     * icon or the toggle's visibility. The end callback rechecks folderListView since onDestroy
     * may have nulled it meanwhile.
     */
    public void hideFolderList() {
        if (folderListView == null) return;
        Animation a = AnimationUtils.loadAnimation(this,
                AnimRes.animSlideOut);
        folderListView.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (folderListView == null) return;
                folderListView.clearAnimation();

                folderListView.setVisibility(View.INVISIBLE);
                if (showIconOnToggle) {
                    toggleIcon.setImageResource(DrawableRes.iconCollapsed);
                } else {
                    findViewById(IdRes.toggleButton).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles the initial load from init: takes the first folder, puts a camera placeholder first
     * regardless of showCamera, and creates and adds a new fragment, replacing the field. With no
     * folders data.get(0) throws into the catch, which shows a short toast; a null result shows a
     * long one.
     */
    protected void onPhotosLoaded(MediaLoadResult result) {
        if (result != null) {
            List data = result.getFolders();
            try {
                List items = (List) data.get(0);

                if (((List) items).size() > 0
                        && !((ImageMediaItem) ((List) items).get(0)).isCameraItem()) {
                    MediaItemRes item = new ImageMediaItem();
                    item.setCameraItem(true);
                    ((List) items).add(0, item);

                }

                fragment = ImageGridFragment.newInstance(ScreenUtil.getScreenWidth(this) / 4);
                fragment.setSpacing(horizontalSpacing, verticalSpacing);
                fragment.setColumns(columns);
                fragment.setMultiSelect(true);
                fragment.setContext(this);
                fragment.setCallback(this);
                fragment.setImages(((List) items), false);
                getSupportFragmentManager().beginTransaction()
                        .add(IdRes.fragmentContainer, fragment)
                        .commitAllowingStateLoss();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No picture!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the no-storage message from openCamera and a missing capture file.
     */
    public abstract void showMessage(String message);

    // Here to handle captured images.
    public abstract void onImageCaptured(Uri uri);

    /**
     * Reports an opened item that has no uri.
     */
    public abstract void showErrorMessage(String message);

    // Called with the uri of an image picked from the grid.
    public abstract void onImagePicked(Uri fileUri);

    /**
     * Hook run before finish when the back button or key closes the screen.
     */
    public void onCancelled() {
    }

    // Pick image from camera, result will return to the method,
    // onImageCaptured(Uri fileuri).
    public void openCamera() {
        // Launches the camera only when external storage is mounted: the capture uri from
        // PhotoFiles goes in EXTRA_OUTPUT with write permission granted, and request code 2 is the
        // case onActivityResult handles.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            canOpenCamera = false;
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    PhotoFiles.createCaptureUri(this));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 2);
        } else {
            showMessage(getResources().getString(StringRes.strNoStorage));
        }

    }

    /**
     * Stores the value for fragments built later and passes it to a current one.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        if (fragment != null) {
            fragment.setColumns(columns);
        }
    }

    /**
     * Like setColumns: stored, and forwarded to a current fragment.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        if (fragment != null) {
            fragment.setSpacing(horizontalSpacing, verticalSpacing);
        }
    }

    /**
     * The camera placeholder opens the camera; any other item is passed on as its content uri.
     */
    @Override
    public void onItemOpen(ImageMediaItem item, View anchor) {
        if (item.isCameraItem()) {
            openCamera();
        } else {
            // A missing uri goes to showErrorMessage instead of onImagePicked.
            Uri uri = item.getUri();
            if (uri == null) {
                this.showErrorMessage(this.getResources().getString(
                        StringRes.strNoFile));
                return;
            }
            onImagePicked(uri);
        }
    }

    @Override
    public void onItemPreview(ImageMediaItem item) {
    }

    /**
     * Rebinds the view fields from the current layout, wires the back, toggle and folder-list
     * clicks, and starts the first media load; the grid appears only when that load reaches
     * onPhotosLoaded. It has to run after setContentView, since the looked-up views are used right
     * away.
     */
    public void init() {
        // Any earlier list view loses its children before the field is replaced.
        if (folderListView != null) folderListView.removeAllViewsInLayout();
        folderListView = null;
        gridView = (GridView) findViewById(IdRes.gridView);
        folderListView = (ListView) findViewById(IdRes.folderList);
        titleView = (TextView) findViewById(IdRes.titleText);
        findViewById(IdRes.backButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCancelled();
                finish();
            }
        });


        toggleIcon = (ImageView) findViewById(IdRes.toggleIcon);
        findViewById(IdRes.toggleButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening: the first time, folders are loaded and onFoldersLoaded opens
                        // the list; after that the existing adapter is shown at once and the
                        // progress dismissed.
                        if (!expanded) {
                            expanded = true;
                            showProcess();
                            if (folderAdapter == null) {
                                MediaQuery mq = new MediaQuery();
                                MediaLoaderManager.initialize(PhotoPickerActivity2.this, mq);
                                MediaLoaderManager lm = MediaLoaderManager
                                        .getInstance();
                                lm.setCallback(new MediaLoadCallback() {

                                    @Override
                                    public void onLoaded(
                                            MediaLoadResult result) {
                                        onFoldersLoaded(result);
                                        // The manager is released inside the callback once the
                                        // result is handled.
                                        MediaLoaderManager.release();
                                    }
                                });
                                lm.load();
                            } else {
                                folderListView.setVisibility(View.VISIBLE);
                                dismissProcess();
                                if (showIconOnToggle) {
                                    toggleIcon.setImageResource(DrawableRes.iconExpanded);
                                } else {
                                    findViewById(IdRes.toggleButton).setVisibility(View.INVISIBLE);
                                }

                                showFolderList();
                            }



                        } else {
                            // Closing: hides the list and restores the title to the last chosen
                            // folder; a null folderAdapter throws a NullPointerException that the
                            // catch only prints.
                            expanded = false;
                            hideFolderList();
                            toggleIcon.setImageResource(DrawableRes.iconCollapsed);

                            try {
                                String folderName = folderAdapter.getFolderName(selectedFolder);

                                titleView.setText(folderName);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // Before any folder load, a list click acts as a toggle click to start one.
                if (folderAdapter == null) {
                    findViewById(IdRes.toggleButton).performClick();
                    return;
                }
                List items = (List) folderAdapter.getItem(position);

                // Every non-empty folder gets a camera placeholder at index 0 unless it already
                // starts with one, so the showCamera check below finds one in place.
                if (items != null
                        && items.size() > 0
                        && !((ImageMediaItem) items.get(0))
                        .isCameraItem()) {
                    MediaItemRes item = new ImageMediaItem();
                    item.setCameraItem(true);
                    items.add(0, item);
                }
                if (showCamera && items.size() > 0
                        && !((ImageMediaItem) items.get(0)).isCameraItem()) {
                    MediaItemRes item = new ImageMediaItem();
                    item.setCameraItem(true);
                    items.add(0, item);
                }

                selectedFolder = position;

                // The first chosen folder creates and adds the fragment; later ones stop its cell
                // loading, replace its adapter and show it.
                if (fragment == null) {
                    fragment = ImageGridFragment.newInstance(ScreenUtil.getScreenWidth(PhotoPickerActivity2.this) / 3);
                    fragment.setSpacing(horizontalSpacing, verticalSpacing);
                    fragment.setColumns(columns);
                    fragment.setMultiSelect(true);
                    fragment.setContext(PhotoPickerActivity2.this);
                    fragment.setCallback(PhotoPickerActivity2.this);
                    fragment.setImages(items, false);
                    getSupportFragmentManager().beginTransaction()
                            .add(IdRes.fragmentContainer, fragment)
                            .commitAllowingStateLoss();
                } else {
                    fragment.stopLoading();
                    fragment.setContext(PhotoPickerActivity2.this);
                    fragment.setImages(items, true);

                    FragmentTransaction ft = getSupportFragmentManager()
                            .beginTransaction();
                    ft.show(fragment);
                    ft.commitAllowingStateLoss();
                }

                String folderName = folderAdapter.getFolderName(position);

                titleView.setText(folderName);

                // Slides the list out here instead of via hideFolderList, and the end callback
                // also clears expanded.
                Animation a = AnimationUtils.loadAnimation(
                        PhotoPickerActivity2.this,
                        AnimRes.animSlideOut);
                folderListView.startAnimation(a);
                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        expanded = false;
                        if (folderListView == null) return;
                        folderListView.clearAnimation();
                        folderListView.setVisibility(View.INVISIBLE);
                        if (showIconOnToggle) {
                            toggleIcon.setImageResource(DrawableRes.iconCollapsed);

                        } else {
                            findViewById(IdRes.toggleButton).setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });

        // Initial load: onPhotosLoaded gets the result, then the manager is released and the
        // progress dismissed.
        MediaQuery mq = new MediaQuery();
        MediaLoaderManager.initialize(this, mq);
        MediaLoaderManager lm = MediaLoaderManager.getInstance();
        lm.setCallback(new MediaLoadCallback() {

            @Override
            public void onLoaded(MediaLoadResult result) {
                onPhotosLoaded(result);
                MediaLoaderManager.release();
                dismissProcess();
            }
        });
        lm.load();

    }

    @Override
    public void onScrolled(int position) {

    }

    /**
     * Handles only request 2 with RESULT_OK, reading the captured file from the static
     * PhotoFiles.capturePath rather than the returned intent. An empty path shows a toast; an
     * existing file goes to onImageCaptured as a file uri and a missing one to showMessage with
     * strNoFile. Cancelled captures and other codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {

                    if (TextUtils.isEmpty(PhotoFiles.capturePath)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PhotoPickerActivity2.this, "Photo disappeared,please take another photo", Toast.LENGTH_SHORT).show();
                            }
                        });

                        return;
                    }

                    File file = new File(PhotoFiles.capturePath);

                    Uri uri = Uri.fromFile(file);
                    if (file.exists()) {

                        onImageCaptured(uri);

                    } else
                        showMessage(getResources().getString(StringRes.strNoFile));
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes.layoutActivity);

        // Both spacings get the same dip2px value. init runs whether or not the permission request
        // has been answered; a later grant recreates the screen.
        verticalSpacing = horizontalSpacing = ScreenUtil.dip2px(this,
                3.0F);
        if (!PermissionUtil.hasPermissions(this, PermissionUtil.MEDIA_PERMISSIONS)) {
            PermissionUtil.requestPermissions(this, PermissionUtil.MEDIA_PERMISSIONS, MEDIA_PERMISSION_REQUEST);
        }
        init();
        // If no fragment exists yet these only store values for the fragment built when the load
        // finishes.
        setColumns(columns);
        setSpacing(horizontalSpacing, verticalSpacing);
    }

    /** Once the media read permission is granted, the screen is rebuilt so the load sees the photos. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MEDIA_PERMISSION_REQUEST && PermissionUtil.verifyPermissions(permissions, grantResults)) {
            recreate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Cancels cell loading, drops the fragment and list references and releases the folder adapter
     * before the superclass call; the nulled folderListView is what the animation end callbacks
     * test.
     */
    @Override
    protected void onDestroy() {

        if (fragment != null) {
            fragment.cancelLoading();
            fragment = null;
        }
        if (folderListView != null) folderListView.removeAllViewsInLayout();
        folderListView = null;

        if (folderAdapter != null) {
            folderAdapter.release();
        }
        folderAdapter = null;

        super.onDestroy();

    }

    /**
     * Back is consumed: onCancelled runs and the screen finishes, as with the back button; other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancelled();
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses a progress left open by the toggle's showProcess before pausing.
     */
    @Override
    protected void onPause() {
        dismissProcess();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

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
