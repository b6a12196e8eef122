/*
 * Notified from a checker's worker thread when a timeline shows new statuses.
 */
package phone.com.mediapad.helper;

/**
 * New status.
 * 
 */
public interface NewStatusListener {

	void onNewStatus();
	
}
