package com.beltabex.collageart.material.sticker.online;

import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a local file on a background thread and reports
 * progress and the result to a listener on the creating thread.
 */
public class FileDownloader implements Runnable {
    
    private DownloadCallback   listener;
    /**
     * Bound to the looper of the constructing thread, so construct this on the main thread.
     * Progress and the result are delivered there.
     */
    private Handler    handler = new Handler();
    private String[]   params;
    private int lastRead=0;
    private long totalBytes=0l;
    private int contentLength=0;
	
	protected boolean downloadFile(){
		HttpURLConnection  conn = null;
		InputStream  is = null;
		FileOutputStream  fos = null;
		try{
			URL url = new URL(params[0]);
			//Initialize a new http URL connection
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if( conn.getResponseCode()==HttpURLConnection.HTTP_OK ){
				contentLength=conn.getContentLength();
				Log.i("mag", "lenght:"+contentLength);
			}else{
				throw new RuntimeException(String.valueOf(conn.getResponseCode()));
			}
			
			is = conn.getInputStream();
			fos = new FileOutputStream(params[1]);
			Log.i("mag", "AsyncDownloadFileLoad   doInBackground   URL params[0]:"+params[0]+"  file params[1]:"+params[1]);

			byte[]  buffer = new byte[4096];
		   
		    while((lastRead= is.read(buffer)) != -1 ){
		    		totalBytes += lastRead;
		    		Log.i("mag", "total:"+totalBytes);
		    		handler.post(new Runnable() {
						
						@Override
						public void run() {
							// The runnable reads totalBytes when it runs, not when it is posted,
							// so reports may skip ahead. For example, 2048 of 4096 bytes gives 50.
							// An unknown length (-1) reports no progress.
							if (contentLength > 0) onProgressUpdate((int)(totalBytes*100/contentLength));
						}
		    		});
		    	    fos.write(buffer, 0, lastRead);
		    }
		    is.close();
		    fos.close();

		} catch(Exception e){
			e.printStackTrace();
			// Any error, including a non-200 response, posts onCancelled to the
			// creating thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if(listener != null){
						listener.onCancelled();
					}
				}
			});
		} finally {
			try { if(is != null) is.close(); } catch(IOException e){ }
			try { if(fos != null) fos.close(); } catch(IOException e){ }
			if(conn != null) conn.disconnect();
		}
		
		// Success needs a known, non-zero length that equals the bytes read, so an unknown length
		// (-1) always fails.
		if( params[1]==null||contentLength==0||contentLength!=totalBytes ){
			return false;
		}
		
		return true;
	}
	
	/**
	 * params[0] is the URL and params[1] is the destination file path.
	 */
	public void execute(String... params){
		this.params=params;
		new Thread(this).start();
	}

	protected void onResult(boolean result){
		if(listener != null){
			listener.onComplete(result);
		}
	}
	
	/*
	 * update progress during downloading
	 */
	protected void onProgressUpdate(Integer... Values){
		if(listener != null){
			listener.onProgress(Values);
			Log.d("mag", "values="+Values[0]);
		}
	}

	public void setListener(DownloadCallback callback) {
		listener = callback;
	}
	
	
	public interface DownloadCallback{
		
		public void  onProgress(Integer... Values);
		
		public void onCancelled();
		
		public void onComplete(Object Result);
	}

	@Override
	public void run() {
		final boolean result = downloadFile();
        handler.post(new Runnable() {
			
			@Override
			public void run() {
				 onResult(result);
			}
		});

	}
}
