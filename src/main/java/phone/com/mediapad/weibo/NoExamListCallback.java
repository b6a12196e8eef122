package phone.com.mediapad.weibo;

import java.util.ArrayList;

/** 加载列表后回调 */
public interface NoExamListCallback {

	/**
	 * @param list
	 *            weibo
	 */
	void onLoaded(ArrayList list);
}
