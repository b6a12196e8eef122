/*
 * Sends images and web pages to a messaging app through the SDK client in api, which the
 * constructor builds from the app id. All three share methods follow the same steps. Scene 1 means
 * the timeline, and it is refused with onCancel when the client's reported level is below
 * TIMELINE_SUPPORTED_VERSION. A thumbnail larger than THUMB_SIZE KB is scaled down before it is
 * attached. The message goes into a request stamped with the current time, and the boolean the
 * client returns picks onSuccess or onFailure. Listener calls happen on the caller's thread, and a
 * null listener is skipped.
 */
package com.belvilio.mmutils.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvilio.mmutils.BitmapUtil;
import com.belvilio.mmutils.Logger;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public final class WeixinShare {
	/**
	 * One client serves every level check, send and intent forwarded by this instance; it is set
	 * only in the constructor.
	 */
	com.tencent.mm.sdk.openapi.e api;

	public WeixinShare(Context context, String weixinAppId) {
		api = com.tencent.mm.sdk.openapi.m.a(context, weixinAppId);
		// Called once, right after creation, with the same app id the factory call received.
		api.a(weixinAppId);
	}

	/**
	 * True when the reported level is at least TIMELINE_SUPPORTED_VERSION.
	 */
	private boolean isApiSupported() {
		final int supportApi = api.a();
		Logger.logInfo("weixin supportApi:" + supportApi);
		if (supportApi >= TIMELINE_SUPPORTED_VERSION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compared as a plain int, so any reported value at or above it allows timeline sharing.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	public static boolean isWeixinInstalled(Context context) {
		// Stays false unless the package manager knows the package; NameNotFoundException is only
		// logged.
		boolean result = false;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					"com.tencent.mm", 0);
			if (info != null)
				result = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	public final void shareImage(final int scene, String title,
			String description, Bitmap thumb, String imagePath,
			ShareListener listener) {
		boolean shared = false;
		// Only scene 1 counts as the timeline, and any other value, 0 or negative included, makes
		// req.c 0 below.
		final boolean timeline = (1 == scene);
		if (timeline) {
			if (!isApiSupported()) {
				if (listener != null) {
					listener.onCancel();
				}
				return;
			}
		}
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = title;
		msg.description = description;
		Bitmap tmp = thumb;
		boolean recycle = false;
		// With no usable thumb, the thumbnail falls back to decoding the full image from
		// imagePath.
		if (tmp == null || tmp.isRecycled()) {
			try {
				// recycle is set before decoding so that only a bitmap created here, never the
				// caller's thumb, gets recycled. A failed decode returns null and resets the flag
				// just below.
				recycle = true;
				tmp = BitmapFactory.decodeFile(imagePath);
			} catch (Exception e) {
			}
			if (tmp == null) {
				recycle = false;
			}
		}

		if (tmp != null && !tmp.isRecycled()) {
			final int imageSize = tmp.getWidth() * tmp.getHeight();
			// Estimated memory size of the bitmap, compared against the THUMB_SIZE * 1024 byte
			// budget.
			final int byteSize = imageSize
					* BitmapUtil.getBytesPerPixel(tmp.getConfig());
			if (byteSize > THUMB_SIZE * 1024) {
				// The side-scale factor is the square root of the overshoot, rounded up. Example:
				// 400x400 at 4 bytes per pixel is 640000 bytes, and 640000 / 32768 ≈ 19.5, whose
				// square root ≈ 4.4 gives scale 5. The 80x80 result is 25600 bytes.
				final int scale = (int) Math.ceil(Math.sqrt(byteSize
						/ (double) (THUMB_SIZE * 1024)));
				final Bitmap bitmap = Bitmap.createScaledBitmap(tmp,
						tmp.getWidth() / scale, tmp.getHeight() / scale, true);
				msg.setThumbImage(bitmap);
				// The decoded bitmap is recycled only after its scaled copy exists. When no
				// scaling is needed, it becomes the thumbnail itself and is not recycled.
				if (recycle) {
					tmp.recycle();
				}
			} else {
				msg.setThumbImage(tmp);
			}
		}

		WXImageObject mediaObject = new WXImageObject();
		// The full image is referenced by file path; only the thumbnail is embedded as a bitmap.
		mediaObject.setImagePath(imagePath);
		msg.mediaObject = mediaObject;
		com.tencent.mm.sdk.openapi.i req = new com.tencent.mm.sdk.openapi.i();
		req.a = String.valueOf(System.currentTimeMillis());
		req.b = msg;
		req.c = timeline ? 1 : 0;
		// The call returns a boolean at once, and that value alone decides between onSuccess and
		// onFailure.
		shared = api.a(req);
		if (shared) {
			if (listener != null) {
				listener.onSuccess();
			}
		} else {
			if (listener != null) {
				listener.onFailure();
			}
		}
	}

	public final void handleIntent(Intent intent) {
		// Hands the Intent to the client unchanged.
		api.a(intent);
	}

	/**
	 * Thumbnail budget in KB: 32 * 1024 = 32768 bytes is the size above which a thumbnail is
	 * scaled.
	 */
	private static final int THUMB_SIZE = 32;

	/**
	 * Shares an image given by its URL.
	 */
	@Deprecated
	public final void shareImageUrl(final int scene, String title,
			String description, Bitmap thumb, String imageUrl,
			ShareListener listener) {
		boolean shared = false;
		final boolean timeline = (1 == scene);
		if (timeline) {
			if (!isApiSupported()) {
				if (listener != null) {
					listener.onCancel();
				}
				return;
			}
		}

		WXMediaMessage msg = new WXMediaMessage();
		msg.title = title;
		msg.description = description;
		Bitmap tmp = thumb;
		// Unlike shareImage there is no fallback. Without a usable thumb the message has no
		// thumbnail, and nothing is recycled here.
		if (tmp != null && !tmp.isRecycled()) {
			final int imageSize = thumb.getWidth() * thumb.getHeight();
			final int byteSize = imageSize
					* BitmapUtil.getBytesPerPixel(thumb.getConfig());
			if (byteSize > THUMB_SIZE * 1024) {
				final int scale = (int) Math.ceil(Math.sqrt(byteSize
						/ (double) (THUMB_SIZE * 1024)));
				final Bitmap bitmap = Bitmap.createScaledBitmap(thumb,
						thumb.getWidth() / scale, thumb.getHeight() / scale,
						true);
				msg.setThumbImage(bitmap);
			} else {
				msg.setThumbImage(tmp);
			}
		}

		WXImageObject mediaObject = new WXImageObject();
		// The image is referenced by URL instead of a local path.
		mediaObject.imageUrl = imageUrl;
		msg.mediaObject = mediaObject;
		com.tencent.mm.sdk.openapi.i req = new com.tencent.mm.sdk.openapi.i();
		req.a = String.valueOf(System.currentTimeMillis());
		req.b = msg;
		req.c = timeline ? 1 : 0;
		shared = api.a(req);
		if (shared) {
			if (listener != null) {
				listener.onSuccess();
			}
		} else {
			if (listener != null) {
				listener.onFailure();
			}
		}
	}

	public final void shareWebpage(final int scene, String title,
			String description, Bitmap thumb, String webpageUrl,
			ShareListener listener) {
		boolean shared = false;
		final boolean timeline = (1 == scene);
		if (timeline) {
			if (!isApiSupported()) {
				if (listener != null) {
					listener.onCancel();
				}
				return;
			}
		}
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = title;
		msg.description = description;
		Bitmap tmp = thumb;
		// Same size check and scaling as shareImage, applied only to the caller's thumb, which is
		// never recycled.
		if (tmp != null && !tmp.isRecycled()) {
			final int imageSize = tmp.getWidth() * tmp.getHeight();
			final int byteSize = imageSize
					* BitmapUtil.getBytesPerPixel(tmp.getConfig());
			if (byteSize > THUMB_SIZE * 1024) {
				final int scale = (int) Math.ceil(Math.sqrt(byteSize
						/ (double) (THUMB_SIZE * 1024)));
				final Bitmap bitmap = Bitmap.createScaledBitmap(thumb,
						thumb.getWidth() / scale, thumb.getHeight() / scale,
						true);
				msg.setThumbImage(bitmap);
			} else {
				msg.setThumbImage(tmp);
			}
		}

		// The message carries only the page URL plus the optional thumbnail.
		WXWebpageObject mediaObject = new WXWebpageObject();
		mediaObject.webpageUrl = webpageUrl;
		msg.mediaObject = mediaObject;
		com.tencent.mm.sdk.openapi.i req = new com.tencent.mm.sdk.openapi.i();
		req.a = String.valueOf(System.currentTimeMillis());
		req.b = msg;
		req.c = timeline ? 1 : 0;
		shared = api.a(req);
		if (shared) {
			if (listener != null) {
				listener.onSuccess();
			}
		} else {
			if (listener != null) {
				listener.onFailure();
			}
		}
	}
}
