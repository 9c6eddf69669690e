/*
 * Shows one sticker group's cover, title and sticker grid, downloads the group's zip on request,
 * and on an Apply tap leaves the screen with a result. The group comes from StickerManager by the
 * group_order extra, and its download state decides what the action button does. startDownload
 * hands a FileDownloader a ZipDownloadCallback, which turns progress, completion and failure into
 * messages 1, 2 and 3 on progressHandler. The UI changes all run on the main thread from there.
 * Message 2 runs onFilesReady, which registers the extracted files and sets state 2. A later Apply
 * tap calls finishWithResult, which picks a return path from the download_into and init_page
 * extras.
 */
package com.beltabex.collageart.material.sticker.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltabex.collageart.activity.HomeActivity;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import com.beltabex.stylephotocollage.activity.CollagePhotoSelector;
import com.bumptech.glide.request.BaseRequestOptions;

import app.sticker.StickerDownloadView;
import app.sticker.StickerManager;
import app.sticker.StickerPaths;
import app.sticker2.GroupStickerAdapter;
import app.sticker2.ViewUtils;
import app.config.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import analytics.Analytics;
import stats.StickerStatistics;
import zip.ZipUtils;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Shows one sticker group with a single action button. Group download state decides what it does: 0 means
 * free to download, 1 means downloading, and 2 means downloaded and ready to apply.
 */
public class OnlineDownloadView extends Activity implements OnClickListener{
	Context  context;
	
	GroupRes  group;
	ImageView  coverImage;
	TextView   titleView;
	FrameLayout backButton;
	FrameLayout actionButton;
	TextView   actionText;
	private RoundedRectProgressBar progressBar;
	
	/**
	 * Filled from the group_order extra; a missing extra leaves -1, and any negative value closes
	 * the activity before views are built.
	 */
	int  groupOrder = -1;
	int  initPage = 0;
	MyGridView gridView;
	GroupStickerAdapter  adapter = null;
	
	private boolean isApplied = false;
	private int screenWidth = 0;

	private ScrollView  scrollView;
	/**
	 * Created only when the group starts in state 0, so it stays null for an already downloaded
	 * group; onFilesReady and the progress message check for null.
	 */
	private StickerDownloadView   applyProgressView = null;
	/**
	 * From the download_into extra, default 0; only finishWithResult reads it, to choose how to
	 * leave.
	 */
	private int   downloadFrom;
	
	private StickerManager  resourceManager = null;

	
	/**
	 * Needs the views found by initViews and the group loaded in onCreate.
	 */
	public void bindData(){
		adapter =new GroupStickerAdapter(context, group);
		gridView.setAdapter(adapter);
		
		scrollView = (ScrollView)findViewById(ViewIds.scrollView);
		
		// download state 0: free to download, 2: downloaded and ready to apply
		if (group.getDownloadState() == 0) {
			// Only states 0 and 2 attach the click listener, so a group opened while in state 1
			// shows a button that does nothing.
			isApplied = false;
			actionButton.setOnClickListener(this);
			actionText.setText("Free");
			actionButton.setBackgroundColor(Color.parseColor("#7abe43"));
			applyProgressView = new StickerDownloadView(context);
		} else if (group.getDownloadState() == 2) {
			isApplied = true;
			actionButton.setOnClickListener(this);
			actionText.setText("Apply");
			actionButton.setBackgroundColor(Color.parseColor("#da4153"));
		}

		int w = ScreenUtil.getScreenWidth(context);
		coverImage.getLayoutParams().width = w;
		// Keeps a 180:101 cover ratio, for example a width of 1080 gives 1080*101/180 = 606 pixels
		// of height.
		coverImage.getLayoutParams().height = (int)((float)w*101.0f/180.0f);
		BaseRequestOptions     opt = new RequestOptions();
		opt.dontAnimate();
		opt.placeholder(DrawableIds.coverPlaceholder);
		opt.fallback(DrawableIds.coverPlaceholder);
		opt.error(DrawableIds.coverPlaceholder);
		opt.centerInside();
		Glide.with(context)
				.asDrawable()
				.load(group.getImage())
				.apply(opt)
				.into(coverImage);
		String name = group.getName();
		// Upper-cases only the first character, so "hearts" becomes "Hearts".
		String   firstCap = name.substring(0, 1).toUpperCase();
		name = firstCap+name.substring(1);
		titleView.setText(name);
		
		coverImage.setFocusable(true);
		coverImage.setFocusableInTouchMode(true);
		coverImage.requestFocus();
	}
	
	public void initViews(){
		
		coverImage = (ImageView)findViewById(ViewIds.coverImage);
		
		titleView = (TextView)findViewById(ViewIds.groupName);
		gridView = (MyGridView)findViewById(ViewIds.stickerGrid);
		backButton = (FrameLayout)findViewById(ViewIds.backButton);
		backButton.setOnClickListener(this);
		actionButton = (FrameLayout)findViewById(ViewIds.actionButton);
		actionText = (TextView)findViewById(ViewIds.actionText);
		progressBar = (RoundedRectProgressBar)findViewById(ViewIds.progressBar);
		progressBar.setVisibility(View.GONE);
		// The bar calls this from its onDraw once it draws 100% with a text set, which happens
		// after onFilesReady. The bar is then hidden and the Apply button shown again.
		progressBar.setonProgressListner(new RoundedRectProgressBar.OnProgressListener() {
			
			@Override
			public void onFinished() {
					actionText.setText("Apply");
					actionButton.setBackgroundColor(Color.parseColor("#da4153"));
					actionButton.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
			}
			
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉標題  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
		setContentView(LayoutIds.onlineDownloadView);
		screenWidth = ScreenUtil.getScreenWidth(this);
		
		context = this;
		Intent  intent = getIntent();
		if (intent == null) {
			finish();
		}
		//default is -1
		groupOrder = intent.getIntExtra("group_order", -1);
		// A group order under zero cannot be looked up, so the activity closes here.
		if (groupOrder < 0) {
			finish();
			return;
		}
		downloadFrom = intent.getIntExtra("download_into", 0);
		initPage = intent.getIntExtra("init_page", 0);
		resourceManager = StickerManager.getInstance(context);
		group = resourceManager.getGroup(groupOrder);
		if (group == null) {
			finish();
			return;
		}
		// initViews must come first because bindData writes into the views it finds.
		initViews();
		
		bindData();
	}

	
	/**
	 * Stands in for a progress value when message 1 carries a negative arg1. Each such message
	 * adds one, so two of them show 1 and then 2.
	 */
	protected int progressCounter = 0;
	/**
	 * Main-thread handler for message codes 1 (progress percent in arg1), 2 (files extracted and
	 * counted) and 3 (download or check failed).
	 */
	private Handler progressHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				int progress = msg.arg1;
				if (progress<0) {
					progressCounter++;
					progress = progressCounter;
				}
				if (progress == 100) {
					// 100 is held back for onFilesReady, because a bar at 100 with a text set
					// fires onFinished and would show Apply before the files are registered.
					progress = 99;
				}
				progressBar.setProgress(progress);
				if (applyProgressView!=null) {
					applyProgressView.setProgress(progress);
				}
				actionButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
			}
				break;
			case 2: {
				onFilesReady();
			}
				break;
			case 3: {  //failed
				actionText.setText("DownLoad Failed");
				actionButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				// startDownload removed the click listener, so it is attached again here. State 0
				// lets the next tap start a fresh download.
				actionButton.setOnClickListener(OnlineDownloadView.this);
				//return to free state
				group.setDownloadState(0);
				applyProgressView.setProgress(0);
				progressBar.setProgress(0);
			}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onPause(){
		super.onPause();
	}

    @Override
    protected void onResume(){
       super.onResume();
    }

    @Override
    public void onBackPressed() {
    	trackEvent("stickers_download_click", "back");
    	finish();
        super.onBackPressed();
    }
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	onBackPressed();
        	return true;
        }  
        return super.onKeyDown(keyCode, event);  
    }
    /**
     * onProgress, onCancelled and onComplete arrive on the main thread through the downloader's
     * handler.
     */
    public class ZipDownloadCallback implements FileDownloader.DownloadCallback {

    	/**
    	 * Local path of the downloaded zip, which is deleted after extraction or on cancel.
    	 */
    	private String zipPath;
    	private String unzipDir;
    	/**
    	 * Number of files the group must unpack to, taken from the group when the download starts.
    	 */
    	private int expectedCount;
    	public ZipDownloadCallback(int count, String zip, String unzip) {
    		zipPath = zip;
	    	unzipDir = unzip;
	    	expectedCount = count;
		}
    	
		@Override
		public void onProgress(Integer... Values) {
            // Passes the percent on as message 1 so that the bar and the optional apply view
            // update together.
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = Values[0];
            progressHandler.sendMessage(msg);
			
		}

		@Override
		public void onCancelled() {
            // Removes a partly written zip. No failure message is sent from here.
            String filePath = zipPath;
            File file = new File(filePath);
            if(file.exists()) {
                file.delete();
            }
		}

		@Override
		public void onComplete(Object Result) {
			
            // The Result argument is not read. Success is decided only by counting the extracted
            // files, and an unzip exception is printed and then left to that count.
            String filePath =  zipPath;
            String  extractPath = unzipDir;
            
            try {
                unzip(filePath, extractPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

          deleteFile(zipPath);  // delete zip file from sdcard
          
          File folder = new File(unzipDir);
          // Subdirectories from the archive are deleted first, so only top-level files are
          // counted. For example, with 12 expected, 12 images plus one nested folder leaves 12 and
          // succeeds.
          if(folder.isDirectory()){
              File[] list = folder.listFiles();
              if (list.length > 0) {
                  for (File item:list
                       ) {
                      if (item.isDirectory()) {
                          deleteDirectory(item);
                      }
                  }
                  
                  // Success needs exactly getDataNumber() files. Any other count, including
                  // zero, is a failure and the folder is deleted.
                  if(folder.listFiles().length != 0 && folder.listFiles().length == expectedCount){
                	  Message msg = new Message();
                	  msg.what = 2;
                	  progressHandler.sendMessage(msg);
                	  
                  } else {
                      handleFailure(folder);
                  }
              } else {
                  handleFailure(folder);
              }

          } else {
              handleFailure(folder);
          }

		}

		/**
		 * Deletes depth-first, because a directory must be empty before its own delete can
		 * succeed.
		 */
		public void deleteDirectory(File folder) {
            if(folder.isDirectory()){
                File[] childs = folder.listFiles();
                for (File childFile:childs
                     ) {
                    if (childFile.isDirectory()) {
                        deleteDirectory(childFile);
                    } else {
                        childFile.delete();
                    }
                }
                folder.delete();
            }
        }

        /**
         * Removes whatever was extracted, so a retry starts from an empty folder, then posts
         * message 3.
         */
        public void handleFailure(File unzipFolder) {
            deleteDirectory(unzipFolder);
            Message msg = new Message();
            msg.what = 3;
            progressHandler.sendMessage(msg);
        }
		
		public void deleteFile(String filepath) {
			File file = new File(filepath);
			if(file.exists()) {
				file.delete();
			}
		}
		
		/**
		 * Extracts nothing if any entry would land outside extractPath. The folder then stays
		 * missing, and onComplete reports failure.
		 */
		public void unzip(String unzipfile, String extractPath) {
				if (!entriesStayInside(unzipfile, extractPath)) {
					return;
				}
				ZipUtils.unzip(unzipfile, extractPath);
		}

		/**
		 * Returns false on the first entry that escapes, and also when the zip cannot be opened or
		 * read.
		 */
		private boolean entriesStayInside(String zipPath, String extractPath) {
			File base = new File(extractPath);
			ZipFile zipFile = null;
			try {
				zipFile = new ZipFile(zipPath);
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				while (entries.hasMoreElements()) {
					// An entry named "../x.png" resolves to the parent of extractPath and fails
					// the check.
					if (!isInside(base, new File(base, entries.nextElement().getName()))) {
						return false;
					}
				}
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				if (zipFile != null) {
					try {
						zipFile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	} 
    
	/**
	 * Runs on the main thread once the extracted files pass the count check.
	 */
	public void onFilesReady(){
        String sortKey = resourceManager.getSortKey();
        if(sortKey == null || sortKey.length() == 0){
            // The name is put in front of the stored key between semicolons. An empty key gives
            // ";cats;", and an existing ";dogs;" becomes ";cats;dogs;".
            sortKey = ";"+group.getName()+";";
        } else {
            sortKey = ";" + group.getName() + sortKey;
        }

        resourceManager.saveSortKey(sortKey);
        
        group.setDownloadState(2);

        group.setGroupType(GroupRes.GroupType.SDCARD);
        File folder = new File(StickerPaths.getStickerDirectory(this)+"/"+group.getName());
        if(folder.exists()) {
            if(folder.isDirectory()) {
            	File[] stickers = folder.listFiles();
                // Rebuilds the sticker list from the files on disk. Each file's index in the
                // listing becomes its order, and each is marked as a cache location.
                group.getResList().clear();
                for (int i = 0; i < stickers.length; i++) {
                    group.addSticker(
                    		resourceManager.createStickerRes(folder.getName(), stickers[i].getAbsolutePath(), i, WBRes.LocationType.CACHE));
                }
            }
        }

		resourceManager.notifySelectedChanged(groupOrder);
		resourceManager.moveGroupToTop(group.getName());
		
		if(applyProgressView != null) {
			// The two callbacks only differ in the event label they log. Only onDownloadClick
			// leaves the screen.
			applyProgressView.setOnApplyClicked(new StickerDownloadView.DownloadActionListener() {
				
				@Override
				public void onDownloadClick(boolean apply) {
					if(apply) {
						trackEvent("stickers_download_click", "heavy_progress_apply");
					} else {
						trackEvent("stickers_download_click", "light_progress_apply");
					}
					finishWithResult();
				}
				
				@Override
				public void onApply(boolean downloading) {
					if(downloading) {
						trackEvent("stickers_download_click", "heavy_progress_close");
					} else {
						trackEvent("stickers_download_click", "light_progress_close");
					}
				}
			});
			// Setting 100 with the text "Apply" here is what makes the bar's listener swap back to
			// the Apply button.
			applyProgressView.setProgress(100);
			applyProgressView.setTextString("Apply");
		}

        progressBar.setProgress(100);
        progressBar.setTextString("Apply");
        actionButton.setOnClickListener(this);
        group.setDownloadState(2);
	}
	
	//finish or start sub-activity
	public void finishWithResult(){
        // Tells the manager which group was picked before leaving, whatever the exit path.
        resourceManager.notifySortedGroupSelected(group.getName());

		// Value 1 returns RESULT_OK with no data. Value 2 with init_page 0 returns the group name.
		// Any other case opens the home screen with the photo selector stacked on top.
		if (downloadFrom==1) {
			Intent  data = new Intent();
			setResult(RESULT_OK, data);
			finish();
		} else if (downloadFrom==2) {
			if (initPage==0) {
				Intent  data = new Intent();
				data.putExtra("group_name", group.getName());
				setResult(RESULT_OK, data);
				finish();
			} else {
				Intent  home = new Intent(this, HomeActivity.class);
				// CLEAR_TOP drops the activities above an existing home instance, so the selector
				// sits directly on top of home.
				home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				home.putExtra("backhome", true);
				Intent  intent = new Intent(this, CollagePhotoSelector.class);
				intent.putExtra("mode", 1);
				intent.putExtra("edit_func", 20);
				intent.putExtra("group_name", group.getName());
				
				this.startActivities(new Intent[]{home, intent});
				finish();
				return;
			}
		} else {
			Intent  home = new Intent(this, HomeActivity.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			home.putExtra("backhome", true);
			Intent  intent = new Intent(this, CollagePhotoSelector.class);
			intent.putExtra("mode", 1);
			intent.putExtra("edit_func", 20);
			intent.putExtra("group_name", group.getName());
			this.startActivities(new Intent[]{home, intent});
			finish();
		}
	}
	
	/**
	 * Sets state 1 and removes the button's listener first, so further taps cannot start a second
	 * download.
	 */
	public void startDownload(){
		trackEvent("stickers_download_click", "free");
		group.setDownloadState(1);
		actionButton.setOnClickListener(null);
		actionButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.reset();
		File dstFile = new File(StickerPaths.getStickerDirectory(this));
		if(!dstFile.exists()){
			dstFile.mkdirs();
		}
		// The group name is part of a path, so a name that resolves outside the sticker directory
		// is refused and reported as a failure.
		if (!isInside(dstFile, new File(dstFile.getAbsolutePath()+"/"+group.getName()))) {
			progressHandler.sendEmptyMessage(3);
			return;
		}
		
		
		FileDownloader  loader = new FileDownloader();
		// The zip goes to "<dir>/<name>.zip" and is extracted into "<dir>/<name>".
		loader.execute(group.getDataZip(), dstFile.getAbsolutePath()+"/"+group.getName()+".zip");
		loader.setListener(new ZipDownloadCallback(group.getDataNumber(), dstFile.getAbsolutePath()+"/"+group.getName()+".zip", 
				dstFile.getAbsolutePath()+"/"+group.getName()));
	}
	
	/**
	 * Compares canonical paths with a trailing separator. The base itself is not inside, and
	 * "/s/ab" is not inside "/s/a" even though the two strings share a prefix.
	 */
	private boolean isInside(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Logs one pair, keyed by the category, under that same category name.
	 */
	public void trackEvent(String category, String label) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(category, label);
		Analytics.logEvent(category, map);
	}

	@Override
	public void onClick(View v) {
		int  id = v.getId();
		// A tap in state 1 does nothing, and the listener is also removed during a download.
		if (id==ViewIds.actionButton) {
			if (group.getDownloadState()==0) {
                if(ViewUtils.isNetworkAvailable(getApplicationContext())) {
                    startDownload();
                    StickerStatistics.logDownload(group.getName(), this);
                }else {
                    Toast.makeText(context, "please open the network!", Toast.LENGTH_SHORT).show();
                }
			} else if (group.getDownloadState()==2) {
				trackEvent("stickers_download_click", "apply");
				finishWithResult();
				StickerStatistics.logApply(group.getName(), this);
			}
		}else if (id == ViewIds.backButton) {
			onBackPressed();
		}
	}
	

}
