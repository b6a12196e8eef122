package phone.com.mediapad.view;

import android.os.Environment;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Md5Util;
import com.sina.weibo.sdk.openapi.models.Emotion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.EmotionDao;
import phone.com.mediapad.helper.GifDecoder;

/**
 * Scans text for [phrase] tags, decodes each matching GIF into view.spanList, then posts
 * view.helper to view.handler, even after an error.
 */
final class EmotionLoader implements Runnable {

	/** The text searched for emotion tags */
	private final String text;
	
	/** The MyTextView being updated */
	final MyTextView view;

	/** Keeps the MyTextView and the text whose emotion tags are loaded
	 * 
	 * @param view
	 * @param text
	 */
	EmotionLoader(final MyTextView view, final String text) {
		//Keep references to the MyTextView and the text being parsed
		this.view = view;
		this.text = text;
	}

	public final void run() {
		//Search for emotion tags
		int i = 0, j = 0;
		
		//Iterate through the text
		try {
			// After a tag, i is set to k, and the loop's ++ moves past the ']'. In "a[x]b", j=1
			// and k=3, so scanning resumes at 4.
			for (i = 0; i < this.text.length(); i++) {
				
				//Search for the emotion start '['
				j = this.text.indexOf("[", i);
				if (j != -1) {

					//Found the start tag
					if (j < this.text.length()) {
						//Search for the end tag
						int k = this.text.indexOf("]", j + 1);
						if (k != -1) {
							
							//Found the end tag
							String phrase = this.text.substring(j, k + 1);

							GifDecoder gifDecoder = new GifDecoder();
							FileInputStream fis = null;
							
							try {
								Emotion emotion = null;
								
								try {
									//Synchronize on the AppConfig.lock
									synchronized (AppConfig.lock) {
										//Find the matching Emotion
										EmotionDao emotionDao=new EmotionDao(AppContext.context); 

										// DAO access is serialised on AppConfig.lock. A failed
										// lookup leaves emotion null, and the tag is skipped.
										emotion = emotionDao.findByPhrase(phrase);

										emotionDao.closeDb();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								//If an emotion was found
								if(emotion != null){
									
										String URL = emotion.icon;
										
										String url = null;
										
										// The cached file name is the MD5 of the icon URL, stored
										// under AppContext.emotionDir. Without mounted external
										// storage, url stays null and the tag is skipped.
										String fileName = Md5Util.md5(URL);
										
										//Download the Emotion on the filesystem(if not already present) 
										// and get its location 
										
										//If SD card is present
										if (Environment.getExternalStorageState().equals(
												Environment.MEDIA_MOUNTED)) {
											String path = 
												new StringBuilder(
														String.valueOf(AppContext.emotionDir))
													.append(fileName)
													.toString();
											
											File f = new File(path);
											
											//If not present, download it from the server
											if (!f.exists()) {
												HttpUtil.downloadFile(URL,
														path);

												// Existence is checked again, so a failed download
												// skips the tag.
												if (f.exists()) {
													url = path;
												}
											} else {
												
												url = path;
												
											}
										}

										//If we got a download path
										if (url != null) {
											//Decode the GIF
											fis = new FileInputStream(url);
											gifDecoder.read(fis);
										} else {
											// A skipped tag resumes at i+1, so in "[x[y]" a miss
											// on "[x[y]" then tries "[y]".
											continue;
										}
								}else{
									//Skip tags with no matching emotion
											continue;
								}

								//If the downloaded emotion was decoded by the gifDecoder, 
								//prepare an AnimatedEmotion instance for the MyTextView to update
								
								final AnimatedEmotion animatedEmotion = 
									new AnimatedEmotion(
										view);
								animatedEmotion.frameIndex = 0;
								animatedEmotion.frameCount = gifDecoder.getFrameCount();
								// Character offsets of the whole tag including brackets; end is
								// exclusive.
								animatedEmotion.start = j;
								animatedEmotion.end = k + 1;
								// At most the first two frames are stored, while frameCount keeps
								// the GIF's full count.
								animatedEmotion.bitmaps
									.add(gifDecoder.getFirstFrame());

								if (1 < gifDecoder.getFrameCount()) {
									
									//There is more than one frame in the GIF file
									//add the second one
									animatedEmotion.bitmaps
										.add(gifDecoder.nextFrame());

								}

								//Set an initial animation delay, animating starts next.
								animatedEmotion.duration = gifDecoder.getDelay();

								//Add the AnimatedEmotion to the MyTextView instance being processed
								view.spanList
									.add(animatedEmotion);

								//Move to the next distinct portion of the Spanned message object
								i = k; 

							} catch (IOException e) {
								// An IOException skips only this tag. A failure in close reaches
								// the outer catch and ends the scan.
								e.printStackTrace();
							}
							finally {
								if (fis != null) {
									fis.close();
									fis = null;
								}
							}
						} else {
							// With no closing bracket, scanning stops.
							i = this.text.length();
						}
					}
					
				} else {
					i = this.text.length();
				}
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		
		//Animation preparation should be over. Ask the Handler to call the MyTextView helper
		view.handler.post(view.helper);
	}
}
