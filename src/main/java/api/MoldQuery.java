/*
 * Asks the find-all-mold endpoint for its full list, passing null to postDataLogged rather than
 * the inherited params map.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class MoldQuery extends BaseDataRequest {

	public MoldQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void findAllMold() {
		postDataLogged("http://203.0.113.10:80/DDB/app/findAllMold.html", null);
	}
}
