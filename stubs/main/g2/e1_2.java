package g2;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** Stand-in for the game sign-in service: nobody can sign in, so every request answers false. */
public class e1_2
{
	private final a_2 activity;
	private long statusCallback = 0;

	public e1_2(a_2 activity)
	{
		this.activity = activity;
	}

	/** Supported. */
	public boolean e()
	{
		return false;
	}

	/** Logged in. */
	public boolean d()
	{
		return false;
	}

	/** Message boxes are reported closed without being shown. */
	public boolean f()
	{
		return false;
	}

	/** Player email. */
	public String a()
	{
		return "";
	}

	/** Player id. */
	public String b()
	{
		return "";
	}

	/** Player name. */
	public String c()
	{
		return "";
	}

	/** Keeps the login status callback. */
	public void t(long callbackItem)
	{
		statusCallback = callbackItem;
	}

	private void reportStatus(final boolean silent)
	{
		final long callbackItem = statusCallback;
		activity.t2(() -> AMTRoot.onGameCenterLoggedInStatusChanged(silent, false, callbackItem));
	}

	/** Login. */
	public void j()
	{
		reportStatus(false);
	}

	/** Silent login. */
	public void y()
	{
		reportStatus(true);
	}

	/** Logout. */
	public void k()
	{
		reportStatus(false);
	}

	/** Loads achievements. */
	public boolean g(long callbackItem)
	{
		return false;
	}

	/** Loads a saved game. */
	public boolean i(String identifier, long callbackItem)
	{
		return false;
	}

	/** Saves a game. */
	public boolean s(byte[] gameState, String identifier, long callbackItem)
	{
		return false;
	}

	/** Gets friends. */
	public boolean r(long callbackItem)
	{
		return false;
	}

	/** Submits a score. */
	public boolean z(long score, String leaderboardId)
	{
		return false;
	}

	/** Updates an achievement's progress. */
	public boolean A(String identifier, double progress, long callbackItem)
	{
		return false;
	}

	/** Shows achievements. */
	public boolean u()
	{
		return false;
	}

	/** Shows a leaderboard. */
	public boolean v(String identifier)
	{
		return false;
	}

	/** Shows the review UI. */
	public boolean w()
	{
		return false;
	}

	/** Shows settings. */
	public boolean x()
	{
		return false;
	}
}
