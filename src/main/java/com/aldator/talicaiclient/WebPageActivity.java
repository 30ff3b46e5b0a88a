/*
 * Shows the page whose address comes in the "url" extra in a WebView, under an empty-state
 * overlay. JavaScript is on, the user agent is built by NetworkUtil, and network images are
 * blocked. The back key steps back through the page history before falling back to the default
 * back handling.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;

@Deprecated
public class WebPageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		url = getIntent().getStringExtra("url");
		setTitle("");
		setContentView(R.layout.activity_web_page);
		setupWindowInsets();
	}

	private String url;

	TextView titleText;
	
	WebView webView;

	private void setupWindowInsets() {
		initTitleBar();
		titleText = (TextView) findViewById(R.id.page_title);
		webView = (WebView) findViewById(R.id.web_page_content);
		
		String userAgent = webView.getSettings().getUserAgentString();
		// Builds on the WebView's default agent rather than replacing it.
		webView.getSettings().setUserAgentString(NetworkUtil.buildUserAgent(userAgent));
        webView.getSettings().setDefaultTextEncodingName("utf8"); 
        webView.getSettings().setJavaScriptEnabled(true); 
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new PageWebViewClient2(this));
		webView.setWebChromeClient(new PageChromeClient(this));
		webView.loadUrl(url);
		EmptyStateHelper.show(this, webView,
				R.drawable.pic_nologin_course,
				R.string.none_course_content);
	}

	@Override
	public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
		boolean flag;
		// Key code 4 is KEYCODE_BACK. With history the WebView goes back and the key is consumed;
		// otherwise the default handling runs.
		if (paramInt == 4){
			if (this.webView.canGoBack()){
		          this.webView.goBack();
		         flag = true;
		}else{
			flag = super.onKeyUp(paramInt, paramKeyEvent);
		}
	}
	else{
		flag = super.onKeyUp(paramInt, paramKeyEvent);
	}
		return flag;  
	}

}
