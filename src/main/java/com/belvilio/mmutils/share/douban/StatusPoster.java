/*
 * Background job that posts one status to the statuses endpoint. It loads the stored token and
 * sends it as a Bearer header. The multipart body carries either an image file or four rec_ text
 * fields. A reply whose JSON has a non-null "user" counts as success. A missing or invalid token,
 * a reply without "user", a non-JSON body or any exception leads to onError.
 */
package com.belvilio.mmutils.share.douban;

import java.io.File;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONObject;

final class StatusPoster implements Runnable {
	private final PostCallback callback;
	private final String source;
	private final String text;
	private final String imagePath;
	private final String title;
	private final String url;
	private final String desc;
	private final String imageUrl;

	StatusPoster(PostCallback callback, String source, String message, String imagePath, String rec_title, String rec_url, String rec_desc, String rec_image) {
		this.callback = callback;
		this.source = source;
		this.text = message;
		this.imagePath = imagePath;
		this.title = rec_title;
		this.url = rec_url;
		this.desc = rec_desc;
		this.imageUrl = rec_image;
	}

	@Override
	public final void run() {
		try {
			DoubanToken token = DoubanApi.loadToken();
			if (token != null && token.isValid()) {
				HttpClient client = new HttpClient();
				PostMethod postMethod = new PostMethod("https://api.douban.com/shuo/v2/statuses/");
				postMethod.addRequestHeader("Authorization", "Bearer " + token.getAccessToken());
				
				Part temp2 = new StringPart("source",  this.source);
				Part temp3 = new StringPart("text",  this.text, "utf-8");
				MultipartRequestEntity entity = null;
				// A non-empty imagePath picks the image branch. Otherwise the title, URL,
				// description and image URL go as text parts, each possibly null.
				if(imagePath != null && !"".equals(imagePath)){
					File file = new File(imagePath);
					Part temp4 = new ImagePart("image", file.getName(), file, "image/png", "UTF-8");
					Part[] parts = new  Part[]{temp2,temp3, temp4};
				    entity = new MultipartRequestEntity(parts, postMethod.getParams());
				}else{
					Part temp4 = new StringPart("rec_title",  this.title, "utf-8");
					Part temp5 = new StringPart("rec_url",  this.url, "utf-8");
					Part temp6 = new StringPart("rec_desc",  this.desc, "utf-8");
					Part temp7 = new StringPart("rec_image",  this.imageUrl, "utf-8");
					
					Part[] parts = new  Part[]{temp2, temp3, temp4, temp5, temp6, temp7};		
					entity = new MultipartRequestEntity(parts, postMethod.getParams());
				}
				postMethod.setRequestEntity(entity);
				// Connection timeout of 50000 ms, that is 50 s, for establishing the connection.
				client.getHttpConnectionManager().getParams().setConnectionTimeout(50000);
				try {
					client.executeMethod(postMethod);
					
					// The HTTP status is not checked; the outcome is judged from the body alone,
					// and a non-JSON body throws into the outer catch.
					String resopnse = postMethod.getResponseBodyAsString();
					JSONObject statusObject = new JSONObject(resopnse);
					if (statusObject.isNull("user")) {
						if (callback != null)
							callback.onError();
					} else {
						if (callback != null)
							callback.onSuccess();
					}
				} finally {
					// Releases the connection before any exception reaches the outer catch.
					postMethod.releaseConnection();
				}
			} else {
				if (callback != null)
					callback.onError();
			}
		} catch (Exception e) {
			if (callback != null)
				callback.onError();
			e.printStackTrace();
		}

	}
}
