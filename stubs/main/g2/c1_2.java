package g2;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** Stand-in for Facebook sign-in and sharing: nobody can sign in, so login and share fail. */
public class c1_2
{
	static final int NOT_AVAILABLE = -1;

	private final a_2 activity;

	public c1_2(a_2 activity)
	{
		this.activity = activity;
	}

	/** Login. */
	public void a(long callbackItem)
	{
		activity.t2(() -> AMTRoot.onFacebookResult(false, callbackItem, null, NOT_AVAILABLE));
	}

	/** Logout. */
	public void b(long callbackItem)
	{
		activity.t2(() -> AMTRoot.onFacebookResult(true, callbackItem, null, 0));
	}

	/** Share. */
	public void c(String title, String link, long callbackItem)
	{
		activity.t2(() -> AMTRoot.onFacebookResult(false, callbackItem, null, NOT_AVAILABLE));
	}
}
