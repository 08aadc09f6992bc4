/*
 * Sends a version number, as given, under the key versionNo to the update-version endpoint through
 * postDataLogged.
 */
package api.update;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class VersionUpdate extends BaseDataRequest {

	public VersionUpdate(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void updateVersion(String versionNo) {
		params.put("versionNo", versionNo);
		postDataLogged("http://203.0.113.10:80/DDB/app/updateVersion.html",
				params);
	}

}
