/*
 * Describes one frame resource: its border type, a stretch flag, and file paths to four edge
 * images and four corner images. isResourceReady checks that frame/<folder>_data under the app's
 * external files directory is a non-empty directory holding all eight PNGs (t, b, l, r, l-t, l-b,
 * r-t, r-b). resolvePaths points the eight path fields at those files without checking each one,
 * so it should follow a passing isResourceReady. FramesViewProcess copies the paths, stretch flag
 * and type into a FrameConfig when it renders.
 */
package com.miribex.libcollage.frame.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

import java.io.File;

import org.obvivex.sysresource.resource.WBImageRes;

public class FrameBorderRes extends WBImageRes{

	
	/** The border width. */
	public int borderWidth = 0;
	
	/**
	 * Passed unchanged to FrameConfig.setStretch when the frame is rendered.
	 */
	public boolean stretch = false;
	
	/**
	 * Name part of the data directory, which lives at <external files>/frame/<folder>_data.
	 */
	public String folder;
	public String imagePath;
	public String thumbPath;
	public int scale = 1;
	
	
	
	private String leftTopPath;
	private String leftBottomPath;
	private String rightTopPath;
	private String rightBottomPath;
	
	public static enum BorderType{
		/*以一张图片来创建边框*/
		IMAGE,
		/*以9个拼图来创建边框*/
		NINE
	}
	
	
	public static enum BackgroundType{
		NORMAL,
		GRADIENT,
		
		BGIMAGE
	}
	
	
	
	/** The border type. */
	private BorderType borderType;
	

	private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;



	private BackgroundType backgroundType = BackgroundType.NORMAL;
    





	/**
	 * Gets the border type.
	 *
	 * @return the border type
	 */
	public BorderType getBorderType()
	{
		// May be null. FramesViewProcess then renders from the eight paths instead of using a
		// single image.
		return this.borderType;
	}


	
	private String leftPath;
	private String rightPath;
	private String topPath;
	private String bottomPath;
	
	public String getBottomPath()
	{
		return this.bottomPath;
	}



	public String getLeftBottomPath()
	{
		return this.leftBottomPath;
	}



	public String getLeftTopPath()
	{
		return this.leftTopPath;
	}



	public String getLeftPath()
	{
		return this.leftPath;
	}



	public String getRightBottomPath()
	{
		return this.rightBottomPath;
	}



	public String getRightTopPath()
	{
		return this.rightTopPath;
	}



	public String getRightPath()
	{
		return this.rightPath;
	}



	public String getTopPath()
	{
		return this.topPath;
	}




	/*下载资源验证*/
	public boolean isResourceReady(Context context){
		// For example, folder "f1" gives <external files>/frame/f1_data.
		String path = context.getExternalFilesDir(null).getAbsolutePath()+"/frame/"+folder + "_data";
		File file = new File(path);
		if(file.exists() && file.isDirectory()){
			File[] files = file.listFiles();
			if(files!=null && files.length > 0)
			{
				File b = new File(path + "/b.png");
				File l = new File(path + "/l.png");
				File l_b = new File(path + "/l-b.png");
				File l_t = new File(path + "/l-t.png");
				File r = new File(path + "/r.png");
				File r_b = new File(path + "/r-b.png");
				File r_t = new File(path + "/r-t.png");
				File t = new File(path + "/t.png");

				// All eight pieces must exist. A directory with only some of them, or with other
				// files only, is not ready.
				if(b.exists() && l.exists() && l_b.exists() && l_t.exists() && t.exists() && r_b.exists() && r_t.exists() && r.exists()){
					return true;
				}else{
					return false;
				}

			}else{
				return false;
			}
		}else{
			return false;
		}
	}


	public void resolvePaths(Context context){
		String path = context.getExternalFilesDir(null).getAbsolutePath()+"/frame/"+folder +  "_data";
		File file = new File(path);
		if(file.exists() && file.isDirectory()){
			File[] files = file.listFiles();
			// When the directory is missing or empty, the method returns without touching the
			// paths, so earlier values stay.
			if(files==null || files.length <= 0)
			{
				return;
			}
		}else{
			return;
		}

		// Paths are set whether or not each file exists; only isResourceReady checks the eight
		// files one by one.
		setTopPath(path + "/t.png");
		setLeftPath(path + "/l.png");
		setRightPath(path + "/r.png");
		setBottomPath(path + "/b.png");

		setLeftTopPath(path + "/l-t.png");
		setLeftBottomPath(path + "/l-b.png");
		setRightTopPath(path + "/r-t.png");
		setRightBottomPath(path + "/r-b.png");

	}


	
	public void setBottomPath(String bottomPath)
	{
		this.bottomPath = bottomPath;
	}



	public void setLeftBottomPath(String leftBottomPath)
	{
		this.leftBottomPath = leftBottomPath;
	}



	public void setLeftTopPath(String leftTopPath)
	{
		this.leftTopPath = leftTopPath;
	}



	public void setLeftPath(String leftPath)
	{
		this.leftPath = leftPath;
	}



	public void setRightBottomPath(String rightBottomPath)
	{
		this.rightBottomPath = rightBottomPath;
	}



	public void setRightTopPath(String rightTopPath)
	{
		this.rightTopPath = rightTopPath;
	}



	public void setRightPath(String rightPath)
	{
		this.rightPath = rightPath;
	}



	public void setTopPath(String topPath)
	{
		this.topPath = topPath;
	}



	@Override
	public Bitmap getIconBitmap() {

		return super.getIconBitmap();
	}
}
