package g2;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** Stand-in for store billing: it answers unpaid, and nothing is ever bought or owned. */
public class j1_2
{
	static final int FAILED = -1;

	private final a_2 activity;

	public j1_2(a_2 activity)
	{
		this.activity = activity;
	}

	/** Changes the billing API. */
	public boolean e(int api)
	{
		return true;
	}

	/** Test mode; it changes nothing here. */
	public boolean s(boolean testModeOn)
	{
		return true;
	}

	/** Subscriptions supported. */
	public boolean i()
	{
		return false;
	}

	/** Subscription updates supported. */
	public boolean j()
	{
		return false;
	}

	/** Opens subscription settings. */
	public boolean o()
	{
		return false;
	}

	/** Product info: no product is known. */
	public void p(String[] productIdentifiers, String[] productTypes, long callbackItem)
	{
		final int count = productIdentifiers.length;
		final String[] empty = new String[count];
		java.util.Arrays.fill(empty, "");
		activity.t2(() -> AMTRoot.onPurchaseRequestProductInfoFinish(productIdentifiers, empty, empty, new boolean[count], callbackItem));
	}

	private void failed(String productIdentifier, long callbackItem)
	{
		activity.t2(() -> AMTRoot.onPurchaseFinish(new String[] { productIdentifier }, new int[] { FAILED },
				new String[] { "" }, new byte[][] { null }, new String[] { "" }, callbackItem));
	}

	/** Buys a product. */
	public void t(String productIdentifier, String internalToken, long callbackItem)
	{
		failed(productIdentifier, callbackItem);
	}

	/** Subscribes to a product. */
	public void u(String productIdentifier, String replaceProductToken, String internalToken, long callbackItem)
	{
		failed(productIdentifier, callbackItem);
	}

	/** Restores purchases: nothing is owned. */
	public void q(long callbackItem)
	{
		activity.t2(() -> AMTRoot.onPurchaseFinish(new String[0], new int[0], new String[0], new byte[0][], new String[0], callbackItem));
	}

	/** Collects forgotten purchases: nothing is owned. */
	public void f(long callbackItem)
	{
		q(callbackItem);
	}

	/** Consumes a product. */
	public void g(String productIdentifier, String signedData, long callbackItem)
	{
		activity.t2(() -> AMTRoot.onPurchaseConsumed(productIdentifier, false, "Not owned", callbackItem));
	}
}
