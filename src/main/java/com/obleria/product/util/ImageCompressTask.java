/*
 * Rewrites ImagePicker's crop file in place off the UI thread. It decodes the file, compresses it
 * back over the same path as JPEG at quality 35, and returns that path, or null if anything
 * throws.
 */
package com.obleria.product.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileOutputStream;

class ImageCompressTask extends AsyncTask{
	
	final ImagePicker picker;
	
	ImageCompressTask(ImagePicker picker){
		super();
		this.picker = picker;
	}
	@Override
	protected Object doInBackground(Object... args) {
		return compressBitmap((Intent[])args);
	}
	
	protected String compressBitmap(Intent... params) {
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(picker.cropFile.getAbsolutePath());
			FileOutputStream fileOutputStream = new FileOutputStream(
					picker.cropFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 35, fileOutputStream);
			fileOutputStream.close();
			return picker.cropFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached when the file cannot be decoded.
		return null;
	}
	
}
