package phone.com.mediapad.timeline;

import com.belvilio.mmutils.SizeListener;

final class ProgressListener implements SizeListener {
  final SettingFragment fragment;

  ProgressListener(SettingFragment aFragment) {
    fragment = aFragment;
  }

  @Override
  public final void onSize(long cacheSize) {
    // The size is handed over through handler, not applied on the caller's thread.
    fragment.handler.post(new ProgressUpdateTask(this, cacheSize));
  }
}
