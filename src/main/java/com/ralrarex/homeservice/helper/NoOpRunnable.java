/*
 * A Runnable whose run does nothing, for places that require a Runnable but have no work to do.
 */
package com.ralrarex.homeservice.helper;

final class NoOpRunnable implements Runnable
{
	@Override
	public void run()
	{
	}
}
