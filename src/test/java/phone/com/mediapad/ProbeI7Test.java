package phone.com.mediapad;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeI7Test {
	@Test
	public void probe() {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "x.png");
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		Uri u = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		System.out.println("PROBE insert " + u);
		try { java.io.OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(u); o.write(new byte[]{1,2,3}); o.close(); } catch (Exception e) { e.printStackTrace(System.out); }
		Cursor c = MediaStore.Images.Media.query(RuntimeEnvironment.getApplication().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_display_name", "_data", "longitude", "_id", "bucket_id", "bucket_display_name" }, null, "_id DESC");
		System.out.println("PROBE cursor " + c + (c == null ? "" : " " + c.getCount()));
		while (c.moveToNext()) { StringBuilder b = new StringBuilder("PROBE row"); for (int i = 0; i < c.getColumnCount(); i++) b.append(" ").append(c.getString(i)); System.out.println(b); }
	}
}
