/*
 * Shows a sticker download control made of an inflated layout with a rounded progress bar, a
 * spinner, a retry text and a status text. Taps and download completion are forwarded to a single
 * DownloadActionListener. Callers push state in through setProgress, which shows the spinner, or
 * setTextString, which shows the retry text. The network check in the constructor records whether
 * the device had a connection when the view was built.
 */
package app.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltabex.collageart.material.sticker.online.RoundedRectProgressBar;

import app.sticker2.ViewUtils;
import v8.LayoutIds;
import v8.ViewIds;

public class StickerDownloadView extends LinearLayout{

	private RoundedRectProgressBar progressBar;
	private ProgressBar spinner;
	private TextView retryText;
	private TextView statusText;
	private FrameLayout progressContainer;
	private Context context;

	private boolean isStarted = false;
	private boolean isDownloading = false;
	/**
	 * Starts true and is only ever cleared, by checkNetwork; nothing in this class sets it back to
	 * true.
	 */
	private boolean networkNormal = true;

	private DownloadActionListener applyListener = null;

	public StickerDownloadView(Context context) {
		super(context);
		this.context = context;
		initViews();
		// Runs after initViews, so a missing connection shows a short toast while the view is
		// being built.
		checkNetwork();
	}	
	
	/**
	 * 检验网络连接是否正常
	 */
	public void checkNetwork(){
		if (!ViewUtils.isNetworkAvailable(context)) {
    		Toast.makeText(context, "please open the network!", Toast.LENGTH_SHORT).show();
			networkNormal = false;
		}
	}
	
	public void initViews() {
		LayoutInflater.from(context).inflate(LayoutIds.view_sticker_download, this,
				true);

		progressContainer = (FrameLayout)findViewById(ViewIds.progressContainer1);
		progressContainer.setVisibility(View.GONE);
		
		statusText = (TextView)findViewById(ViewIds.download_status);
		statusText.setText("DownLoading");

		progressBar = (RoundedRectProgressBar) findViewById(ViewIds.progress1);			
		progressBar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (applyListener != null){
					// Tapping the bar and tapping the retry text both reach onDownloadClick with
					// the same flag, so the listener sees one kind of event for both.
					applyListener.onDownloadClick(isDownloading);
				}
			}
		});
		
		progressBar.setonProgressListner(new RoundedRectProgressBar.OnProgressListener(){
			@Override
			public void onFinished() {
				// The apply callback fires on completion only when progressContainer has no
				// children; the container starts hidden after inflation.
				statusText.setText("Download Completed!");
				//下载完成， 如果没有 addView     
				if (progressContainer.getChildCount()==0 && applyListener!=null) {
					applyListener.onApply(isDownloading);
				}
			}
		});
		
		// The apply text is hidden here, so its click handler only matters if something makes it
		// visible again.
		findViewById(ViewIds.tv_apply).setVisibility(View.GONE);
		findViewById(ViewIds.tv_apply).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (applyListener!=null)
					applyListener.onApply(isDownloading);
			}			
		});
		
		spinner = (ProgressBar)findViewById(ViewIds.loading_spinner);
		
		retryText = (TextView) findViewById(ViewIds.reload_text);
		retryText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				if (applyListener != null){
					applyListener.onDownloadClick(isDownloading);
				}

				
			}
		});
		
		
	}
	
	public boolean getIsNetWorkNormal(){
		return networkNormal;
	}
	
	public interface DownloadActionListener{
		public void onApply(boolean isDownload);
		public void onDownloadClick(boolean isDownload);
	}
	
	public void setOnApplyClicked(DownloadActionListener listener) {
		this.applyListener = listener;
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		// Progress updates show the spinner and hide the retry text, and setTextString does the
		// opposite, so whichever of the two was called last decides which one is visible.
		spinner.setVisibility(View.VISIBLE);
		retryText.setVisibility(View.GONE);
	}
	
	public void setTextString(String text) {
		progressBar.setTextString(text);
		spinner.setVisibility(View.GONE);
		retryText.setVisibility(View.VISIBLE);
	}

}
