/*
 * NetworkRefreshListener posts this to FansFollowsActivity's handler when the network is
 * available. It calls the activity's loadUsers.
 */
package phone.com.mediapad.act;

final class RetryRunnable implements Runnable
{
    final NetworkRefreshListener parent;

    RetryRunnable(NetworkRefreshListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        parent.activity.loadUsers();
    }
}
