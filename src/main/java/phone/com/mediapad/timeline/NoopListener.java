package phone.com.mediapad.timeline;

import phone.com.mediapad.merge.CellClickListener;

final class NoopListener implements CellClickListener {
   final SettingFragment host;

   NoopListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onCellClick() {
   }
}
