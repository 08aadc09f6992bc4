package com.obleria.product.activity;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obleria.product.data.BaseDataRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches images from the host set by server.url, as BaseDataRequest does for requests.
 */
class ServerImageDownloader extends BaseImageDownloader {

	ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		return super.getStreamFromNetwork(BaseDataRequest.serverUrl(imageUri), extra);
	}
}
