package phone.com.mediapad.dialog;

public interface ShareTarget {
}
