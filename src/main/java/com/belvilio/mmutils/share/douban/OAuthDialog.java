/*
 * Dialog that shows the authorization page in a WebView inside a panel half the screen tall, with
 * a close button in the panel's top-right corner. Views and the loading dialog are created only in
 * onCreate, so they exist once the dialog is first shown. handleRedirectUrl turns a redirect URL
 * into one listener call: a code or an error. closeDialog tears down the loading dialog and web
 * view, reports onCancel and dismisses; both the close button and any key on the loading dialog
 * lead there. The fields webView, loadingDialog, redirectUri and listener are package-visible so
 * helpers given this dialog can reach them.
 */
package com.belvilio.mmutils.share.douban;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import xiaozhong.phone.com.mediapad.R;
import app.resource.DrawableIds;
import app.resource.StyleRes;

public final class OAuthDialog extends Dialog {

	static FrameLayout.LayoutParams FILL_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	private static int reservedWidth = 0;
	private static int reservedHeight = 0;
	private static int reservedPadding = 0;
	private static int reservedMargin = 0;

	WebView webView;
	private ImageView closeButton;
	private RelativeLayout root;
	private RelativeLayout panel;

	private String url;
	String redirectUri;
	private int screenWidth;
	private int screenHeight;

	ProgressDialog loadingDialog;
	AuthListener listener;

	public OAuthDialog(Context context, String url, String redirectUri, AuthListener listener) {
		super(context, StyleRes.DoubanContentOverlay);
		this.url = url;
		this.redirectUri = redirectUri;
		this.listener = listener;
	}

	/** Passes the authorization code or the error found in a redirect URL to the listener. */
	void handleRedirectUrl(String redirectUrl) {
		// 6 is the length of "?code=" and of "&code=". The value up to the next "&" is passed on, so
		// "...?code=abc&x=1" yields "abc".
		if (redirectUrl.contains("?code=")) {
			// "?code=" is checked first, then "&code=", then "?error="; a URL matching none of
			// them makes no listener call.
			this.listener.onCode(codeValue(redirectUrl.substring(redirectUrl.indexOf("?code=") + 6)));
		} else if (redirectUrl.contains("&code=")) {
			this.listener.onCode(codeValue(redirectUrl.substring(redirectUrl.indexOf("&code=") + 6)));
		} else if (redirectUrl.contains("?error=")) {
			this.listener.onError();
		}
	}

	private static String codeValue(String rest) {
		int end = rest.indexOf('&');
		// Cuts at the first '&'. With no '&' the remainder is returned whole, so "xyz" stays
		// "xyz".
		return end < 0 ? rest : rest.substring(0, end);
	}

	protected final void closeDialog() {
		try {
			// Before onCreate loadingDialog is null. The NullPointerException is swallowed and web
			// view teardown is skipped, but onCancel and dismiss still run.
			this.loadingDialog.dismiss();
			if (OAuthDialog.this.webView != null) {
				OAuthDialog.this.webView.stopLoading();
				OAuthDialog.this.webView.destroy();
			}
		} catch (Exception e) {
		}
		// Runs on every call, so each close reports a cancel to the listener.
		this.listener.onCancel();
		dismiss();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog = new ProgressDialog(getContext());
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setMessage("Loading...");
		// Any key on the loading dialog closes this dialog through CancelKeyListener.
		loadingDialog.setOnKeyListener(new CancelKeyListener(this));

		// Window features must be requested before content is added, so this comes ahead of
		// addContentView at the end.
		requestWindowFeature(1);
		getWindow().setFeatureDrawableAlpha(0,
				0);

		// The deprecated Display size getters are why the deprecation warning is suppressed. Only
		// the height is used, for the panel.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		this.root = new RelativeLayout(getContext());
		this.panel = new RelativeLayout(getContext());

		this.webView = new WebView(getContext());
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// The client is attached before loadUrl so it sees the first navigation as well.
		this.webView.setWebViewClient(new AuthWebViewClient(this));
		this.webView.loadUrl(this.url);
		this.webView.setLayoutParams(FILL_PARAMS);
		// The page starts hidden.
		this.webView.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		this.root.setBackgroundColor(Color.TRANSPARENT);

		InputStream inputStream = null;
		try {
			// The stream is opened only to test whether the asset exists. On failure the margins
			// below stay 0 and the drawable resource is used instead.
			inputStream = getContext().getAssets().open(
					"douban_dialog_bg.9.png");
			float scale = getContext().getResources().getDisplayMetrics().density;
			// 10 dp in pixels; at density 2.0 each margin becomes 20 px.
			contentParams.leftMargin = (int) (10.0F * scale);
			contentParams.topMargin = (int) (10.0F * scale);
			contentParams.rightMargin = (int) (10.0F * scale);
			contentParams.bottomMargin = (int) (10.0F * scale);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream == null) {
					this.panel.setBackgroundResource(DrawableIds.douban_dialog_bg);
				} else {
					// The decode happens in finally, after the margins are set, and the stream is
					// closed whether or not decoding succeeds.
					Bitmap bgBitmap = BitmapFactory.decodeStream(inputStream);
					
					NinePatchDrawable drawable = new NinePatchDrawable(bgBitmap,
							bgBitmap.getNinePatchChunk(),
							new Rect(0, 0, 0, 0), null);
					this.panel.setBackgroundDrawable(drawable);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(inputStream != null){
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		this.panel.addView(this.webView, contentParams);
		this.panel.setGravity(Gravity.CENTER_HORIZONTAL);

		Resources res = getContext().getResources();
		parentParams.leftMargin = res
				.getDimensionPixelSize(R.dimen.douban_dialog_left_margin);
		parentParams.rightMargin = res
				.getDimensionPixelSize(R.dimen.douban_dialog_right_margin);
		parentParams.topMargin = res
				.getDimensionPixelSize(R.dimen.douban_dialog_top_margin);
		parentParams.bottomMargin = res
				.getDimensionPixelSize(R.dimen.douban_dialog_bottom_margin);

		// The panel is as wide as the root and half the screen tall; a 1280 px tall display gives
		// 640 px.
		this.root.addView(this.panel, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, this.screenHeight / 2));

		this.closeButton = new ImageView(getContext());
		this.closeButton.setClickable(true);
		this.closeButton
				.setOnClickListener(new CloseClickListener(this));

		this.closeButton.setImageResource(DrawableIds.douban_close_selector);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.topMargin = 0;
		closeParams.rightMargin = 0;
		// Added after the web view, so RelativeLayout draws the button on top of it.
		this.panel.addView(this.closeButton, closeParams);

		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// The root fills the window and has a transparent background, so only the panel shows.
		addContentView(this.root, rootParams);
	}

}
