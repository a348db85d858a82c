package com.evriren;

import g2.e0_2;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest extends AppTest
{
	@Test
	public void startConnectsTheEngineAndPassesLifecycleThroughIt()
	{
		Object[] init = e0_2.await("init");
		assertEquals("com.evriren", init[1]);
		assertEquals(activity.getFilesDir().getAbsolutePath(), init[3]);
		assertSame(activity, AMTRoot.activity);
		assertNotNull(AMTRoot.fontTable);
		e0_2.await("onActivate");

		controller.pause();
		e0_2.await("onDeactivate");

		controller.stop().destroy();
		assertEquals(1, e0_2.all("shutdown").size());
		assertNull(AMTRoot.activity);
		assertNull(a_2.S0());
	}
}
