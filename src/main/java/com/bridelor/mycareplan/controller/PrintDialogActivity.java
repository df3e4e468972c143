package com.bridelor.mycareplan.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.bridelor.mycareplan.R;

/**
 * Print on SDK 18 and below: shows the document handed in (its URI, and a
 * "title" extra) in a web view. The online print dialog it once handed on
 * to is not rebuilt.
 */
public class PrintDialogActivity extends Activity {
	private WebView dialogWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_dialog);
		dialogWebView = (WebView) findViewById(R.id.webview);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("title"));
		dialogWebView.loadUrl(intent.getData().toString());
	}
}
