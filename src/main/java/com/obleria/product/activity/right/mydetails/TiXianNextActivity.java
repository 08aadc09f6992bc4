/*
 * Shows the HTML string from the "details" extra in a WebView and hides the title bar's right
 * view.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.webkit.WebView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

public class TiXianNextActivity extends BaseActivity {

	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_tixian_next);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		
		hideRightView();
		
		String details = getIntent().getStringExtra("details");

		webView = (WebView) findViewById(R.id.wb);
		
		webView.getSettings().setDefaultTextEncodingName("UTF -8");
		// A null encoding means the data is not Base64; the charset in the MIME type marks the
		// text as UTF-8.
		webView.loadData(details, "text/html;charset=UTF-8", null);
	}
}
