/*
 * Reports either a failure or, on success, the loaded statuses as JSON.
 */
package phone.com.mediapad.helper;

public interface LoadCallback {
    void onError();

    void onSuccess(String json);
}
