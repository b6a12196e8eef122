/*
 * LogoImageRunnable posts this 2 seconds after it gets a usable ad bitmap directly. It sets
 * LogoActivity.adFinished to true if the flag is still false.
 */
package phone.com.mediapad.act;

final class LogoDelayRunnable implements Runnable
{
    final LogoImageRunnable parent;

    LogoDelayRunnable(LogoImageRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        if (!LogoActivity.adFinished)
        {
            LogoActivity.adFinished = true;
        }
    }
}
