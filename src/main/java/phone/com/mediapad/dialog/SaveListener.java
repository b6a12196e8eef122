package phone.com.mediapad.dialog;

public interface SaveListener {
   void onSaved();
}
