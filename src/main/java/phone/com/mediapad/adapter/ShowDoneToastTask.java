/*
 * Posted by PicProcessTask to show the completion toast on the handler's thread. It uses the
 * application context and never reads its task reference.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class ShowDoneToastTask implements Runnable {

	final PicProcessTask task;

	ShowDoneToastTask(PicProcessTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		final CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("图片处理完成");
		toast.show();
	}

}
