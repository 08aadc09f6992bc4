/*
 * Drives a pick, crop and compress flow for one Activity, whose results come back under the R.id
 * request codes used here. A gallery or camera result is meant to go to cropImage. compressImage
 * reads whatever cropFile holds, so it belongs after the crop result arrives. cropFile is static,
 * so the most recently constructed picker decides where every picker crops to.
 */
package com.obleria.product.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.obleria.product.R;

import java.io.File;
import java.io.IOException;

public class ImagePicker {
	private int outputWidth;
	private int outputHeight;
	private int aspectX;
	private int aspectY;
	private Activity activity=null;
	public AsyncTask task=null;
	public  File captureFile=null;
	/**
	 * Shared by all instances and read directly by ImageCompressTask; each call to prepareFiles
	 * replaces it.
	 */
	public static File cropFile=null;
	
	public ImagePicker(Activity activity){
		prepareFiles(activity);
		this.outputWidth = 640;
		this.outputHeight = 640;
		this.aspectX = 1;
		this.aspectY = 1;
	}
	
	/**
	 * Width starts at 640 and the height follows the ratio. For example, 16:9 gives 640 by 360,
	 * 3:2 gives 640 by 426 after integer division, 1:1 gives 640 square, and 2:2 gives 1280
	 * square. An aspectX of zero with a different aspectY divides by zero.
	 */
	public ImagePicker(Activity activity, int aspectX, int aspectY){
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		this.outputWidth = 640;
		if(aspectX == aspectY){
			if(aspectX==1){
				this.outputHeight = 640;
			}else{
				this.outputWidth = 640*aspectX;
				this.outputHeight = this.outputWidth;
			}
		}else{
			this.outputHeight = 640*aspectY/aspectX;
		}
		prepareFiles(activity);
	}
	
	private void prepareFiles(Activity activity){
		File fileDir;
    	// Files go to the external storage root when it is mounted, and otherwise to the app cache
    	// directory.
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		fileDir = Environment.getExternalStorageDirectory();
    	}else{
    		fileDir = activity.getCacheDir();
    	}
		// The names are fixed, so every capture and every crop overwrites the previous one. The
		// files are created empty in advance, and an IOException is only printed, so the File
		// fields are set either way.
		captureFile = new File(fileDir,"img.png");
		cropFile = new File(fileDir,"cutimg.png");
    	try {
			if(!captureFile.exists())captureFile.createNewFile();
			if(!cropFile.exists())cropFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	this.activity = activity;
	}
	
	public Activity getActivity(){return this.activity;}
	
	public void pickFromGallery(){//从本地相册
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, R.id.go_to_gallery_code);
    }

	public void takePhoto(){//以下是启动照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full-size result to captureFile instead of returning it in the
        // Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        activity.startActivityForResult(intent, R.id.go_to_camera_code);
	}

	/**裁切**/
	public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP",null);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);//宽高比例
        intent.putExtra("aspectY", aspectY);//宽高比例
        intent.putExtra("outputX", outputWidth);//输出结果宽
        intent.putExtra("outputY", outputHeight);//输出结果高
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // With return-data false, the crop result is not placed in the returned Intent; it is
        // written to cropFile through EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString()); 
        activity.startActivityForResult(intent, R.id.go_to_cutimg_code);
    }
	
	public String getImagePath(Intent intent) {
		// Returns an empty string when the Intent carries no data Uri, null when the query gives
		// no usable row, and otherwise the DATA column of the first row.
		String imgPath = "";
		Uri uri = intent.getData();
		if (uri != null) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
			// A document provider may give no cursor, no data column or no row: then there is no path.
			if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) == -1 || !cursor.moveToFirst())
				return null;
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			imgPath = cursor.getString(columnIndex);
		}
		return imgPath;
	}
	
	public void compressImage(Intent data) {
		task = new ImageCompressTask(this);
		task.execute(new Intent[]{data});
	}
}
