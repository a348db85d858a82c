package g2;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** Stand-in for the ad networks and Tapjoy: no ad network is here, so no ad is ever ready. */
public class t0_2
{
	private final a_2 activity;

	public t0_2(a_2 activity)
	{
		this.activity = activity;
	}

	/** Prepares an ad. */
	public void E(int adService, String placement, long callbackId)
	{
		activity.t2(() -> AMTRoot.onAdPrepared(adService, false, callbackId));
	}

	/** Shows an ad. */
	public void G(int adService, String placement, long callbackId)
	{
		activity.t2(() -> AMTRoot.onAdPrepared(adService, false, callbackId));
	}

	/** Shows a banner. */
	public void H(int adService, String placement, int xOffset, int yOffset, int width, int height)
	{
	}

	/** Hides a banner. */
	public void n(int adService, String placement)
	{
	}

	/** An ad action. */
	public void h(int adType, String placement)
	{
	}

	/** Has an ad. */
	public boolean m(int adType, String placement)
	{
		return false;
	}

	/** Tapjoy ready. */
	public boolean o()
	{
		return false;
	}

	/** Tapjoy ready to spend. */
	public boolean p()
	{
		return false;
	}

	/** Shows Tapjoy. */
	public boolean I()
	{
		return false;
	}

	/** Spends Tapjoy currency. */
	public boolean J(long amount)
	{
		return false;
	}
}
