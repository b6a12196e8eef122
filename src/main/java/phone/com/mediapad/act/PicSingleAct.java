package phone.com.mediapad.act;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 文章的大图（"url"），在图片页里看、存
 */
public class PicSingleAct extends WeiboTouchAct {
	public static final int REQUEST_CODE = 0xca;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ArrayList list = new ArrayList();
		list.add(getIntent().getStringExtra("url"));
		getIntent().putExtra("list", list);
		pageIndex = 0;
		super.onCreate(savedInstanceState);
	}
}
