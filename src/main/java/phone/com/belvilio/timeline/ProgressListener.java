package phone.com.mediapad.timeline;

import com.belvilio.mmutils.CacheSizeListener;

final class ProgressListener implements CacheSizeListener {
  final SettingFragment fragment;

  ProgressListener(SettingFragment aFragment) {
    fragment = aFragment;
  }

  @Override
  public final void onCacheSize(long cacheSize) {
    // The size is handed over through handler5, not applied on the caller's thread.
    fragment.handler5.post(new ProgressUpdateTask(this, cacheSize));
  }
}
