/*
 * Checks that each service call answers through its engine callback with a failed or empty result.
 * Each answer carries the callback number the test passed in, widened to long. e0_2.await runs the
 * main looper until that callback has been recorded and returns its values.
 */
package com.evriren;

import g2.e0_2;

import org.junit.Test;

import static org.junit.Assert.*;

public class ServicesTest extends AppTest
{
	@Test
	public void adIsNeverPrepared()
	{
		AMTRoot.prepareAd(2, "start", 21);
		// The values are the service, the prepared flag and the callback.
		assertArrayEquals(new Object[] { 2, false, 21L }, e0_2.await("onAdPrepared"));
		assertFalse(AMTRoot.hasAd(2, "start"));
	}

	@Test
	public void loginReportsNotLoggedInThroughTheStatusCallback()
	{
		AMTRoot.gameCenterSetStatusChecker(31);
		AMTRoot.gameCenterLogin();
		// The login answer uses the callback stored earlier by gameCenterSetStatusChecker, so that
		// call must come first.
		assertArrayEquals(new Object[] { false, false, 31L }, e0_2.await("onGameCenterLoggedInStatusChanged"));
		assertFalse(AMTRoot.gameCenterIsLoggedIn());
	}

	@Test
	public void facebookLoginIsNotCompleted()
	{
		AMTRoot.facebookLogin(41);
		Object[] result = e0_2.await("onFacebookResult");
		assertEquals(false, result[0]);
		assertEquals(41L, result[1]);
	}

	@Test
	public void purchaseFails()
	{
		assertTrue(AMTRoot.purchaseStart("gems", "token", 51));
		Object[] finish = e0_2.await("onPurchaseFinish");
		assertArrayEquals(new String[] { "gems" }, (String[]) finish[0]);
		// Any nonzero status counts as a failed purchase.
		assertNotEquals(0, ((int[]) finish[1])[0]);
		assertEquals(51L, finish[5]);
	}

	@Test
	public void conversionDataFails()
	{
		AMTRoot.analyticsSetConversionDataCallback(61);
		Object[] data = e0_2.await("onAnalyticsConversionData");
		assertNotEquals(0, data[0]);
		assertEquals("", data[1]);
		assertEquals(61L, data[2]);
	}

	@Test
	public void trackingIdStaysTheSame()
	{
		String id = AMTRoot.getTrackingUID();
		assertFalse(id.isEmpty());
		// The id must be non-empty and identical across calls.
		assertEquals(id, AMTRoot.getTrackingUID());
		AMTRoot.getTrackingAttribution(71);
		assertArrayEquals(new Object[] { "", 71L }, e0_2.await("onTrackingAttributionDataReceived"));
	}
}
