package phone.com.mediapad.dialog;

public interface ActionCallback {
   void execute();
}
