/*
 * LogoImageCallback posts this 2 seconds after an ad bitmap is delivered. It sets
 * LogoActivity.adFinished to true if the flag is still false.
 */
package phone.com.mediapad.act;

final class LogoFlagRunnable implements Runnable
{
    final LogoImageCallback parent;

    LogoFlagRunnable(LogoImageCallback parent)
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
