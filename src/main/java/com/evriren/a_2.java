/*
 * Hosts the native engine in one activity. onCreate builds a full-screen GLSurfaceView with a
 * splash overlay, loads the amt library, passes app and device values to AMTRoot.init and creates
 * the service helpers. Lifecycle, back-button and touch events reach AMTRoot through t2, which
 * queues them on the GL thread, while the renderer callbacks call AMTRoot directly on that thread.
 * The static running field lets n1_2 reach the live activity. The EGL fields kept in
 * onSurfaceCreated let O0 build a second context, shared with the surface's, on another thread.
 * Splash changes are posted to the UI thread.
 */
package com.evriren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import g2.c1_2;
import g2.e1_2;
import g2.i1_2;
import g2.j1_2;
import g2.t0_2;
import g2.u0_2;
import g2.x0_2;

import java.util.Locale;
import java.util.TimeZone;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/** The main activity: hosts the engine's GL surface and splash, and passes its events to the engine. */
public class a_2 extends Activity implements GLSurfaceView.Renderer, View.OnTouchListener
{
	/**
	 * The a_2 created last and not yet destroyed. It is null before onCreate and after that
	 * instance's onDestroy, and S0 returns it as it stands.
	 */
	private static a_2 running = null;

	private AMTRoot root;
	private x0_2 appInfo;
	private RelativeLayout layout;
	private GLSurfaceView surface;
	private FrameLayout splash;
	private ProgressBar splashProgress;
	private ProgressDialog waitDialog;
	/**
	 * Set through v2. While true, onPause leaves the GL surface running, so the engine keeps
	 * processing frames and queued events.
	 */
	private boolean backgroundMode = false;

	private e1_2 gameServices;
	private t0_2 ads;
	private u0_2 analytics;
	private i1_2 notifications;
	private j1_2 purchases;
	private c1_2 facebook;

	// The surface's EGL state, kept by onSurfaceCreated on the GL thread, and the loader's context
	private EGL10 egl;
	/**
	 * These are written on the GL thread by onSurfaceCreated and read by O0 on whatever thread
	 * calls it, hence volatile. surfaceContext stays null until a surface exists, which O0 treats
	 * as not ready.
	 */
	private volatile EGLDisplay eglDisplay;
	private volatile EGLConfig eglConfig;
	private volatile EGLContext surfaceContext;
	/**
	 * Set by O0 and cleared by p2. Non-null means a loading context may exist, and p2 returns
	 * false otherwise.
	 */
	private EGLContext loadingContext;
	private EGLSurface loadingSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		running = this;
		appInfo = new x0_2(getPackageName());

		layout = new RelativeLayout(this);
		surface = new GLSurfaceView(this);
		// O0 asks for the same client version 2 when it makes its shared context.
		surface.setEGLContextClientVersion(2);
		surface.setRenderer(this);
		surface.setOnTouchListener(this);
		layout.addView(surface, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		splash = new FrameLayout(this);
		splash.setBackgroundColor(Color.rgb(32, 48, 96));
		splashProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		splash.addView(splashProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		splash.setPadding(64, 0, 64, 0);
		// The splash is added after the surface, so it is child 1 of the layout and covers the
		// surface until p1 removes it.
		layout.addView(splash, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);

		root = new AMTRoot(this);
		AMTRoot.initFonts(getAssets());
		System.loadLibrary("amt");

		// If package info is missing, version stays empty and init still runs.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			a2("a_2", "No package info: " + e);
		}
		AMTRoot.init(getAssets(), getPackageName(), version, getFilesDir().getAbsolutePath(), getPackageCodePath(),
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), System.getProperty("http.agent"),
				Locale.getDefault().toString(), TimeZone.getDefault().getID(), getResources().getDisplayMetrics().density);

		gameServices = new e1_2(this);
		ads = new t0_2(this);
		analytics = new u0_2(this);
		notifications = new i1_2(this);
		purchases = new j1_2(this);
		facebook = new c1_2(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		surface.onResume();
		t2(AMTRoot::onActivate);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// In background mode the GL thread is not paused, so frames and queued events go on. The
		// test counts surface pauses to check this.
		if (!backgroundMode)
			surface.onPause();
		t2(AMTRoot::onDeactivate);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		t2(AMTRoot::onEnterBackground);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		t2(AMTRoot::onResumeForeground);
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so the back button never finishes the activity by itself; what
		// happens is left to the engine.
		t2(AMTRoot::onBackBtnPressed);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses any wait dialog left showing, since it belongs to this activity's window.
		w2(false);
		AMTRoot.shutdown();
		root.onDestroy(this);
		// The field is cleared only if no later a_2 has already replaced it.
		if (running == this)
			running = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		final int pointers = event.getPointerCount();
		final int history = event.getHistorySize();
		// Each pointer takes history+1 slots: its historical samples oldest first, then its
		// current position. For 2 pointers with 3 history samples that is 8 entries, and pointer
		// 1's current point is at index 7. The values are copied here because the MotionEvent is
		// not read after onTouch returns.
		final float[] xs = new float[pointers * (history + 1)];
		final float[] ys = new float[xs.length];
		for (int p = 0, i = 0; p < pointers; p++) {
			for (int h = 0; h < history; h++, i++) {
				xs[i] = event.getHistoricalX(p, h);
				ys[i] = event.getHistoricalY(p, h);
			}
			xs[i] = event.getX(p);
			ys[i++] = event.getY(p);
		}
		final int action = event.getAction();
		t2(() -> AMTRoot.onInputEvent(xs, pointers, ys, history, action));
		// Consuming every event keeps the later moves and the up event of a gesture coming to this
		// listener.
		return true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// This runs on the GL thread with the surface's context current, so the current display
		// and context are the surface's. It runs again whenever a new context is created, which
		// refreshes these fields.
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetCurrentDisplay();
		eglConfig = config;
		surfaceContext = egl.eglGetCurrentContext();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		AMTRoot.onSurfaceChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// With GLSurfaceView's default continuous render mode, this runs once per frame.
		AMTRoot.process();
	}

	/** Makes a context shared with the surface's, with a 1x1 pbuffer, current on the calling thread. */
	public boolean O0()
	{
		// This is false until onSurfaceCreated has run.
		if (surfaceContext == null)
			return false;
		// Passing surfaceContext as the share context makes textures and buffers created here
		// visible to the render context.
		loadingContext = egl.eglCreateContext(eglDisplay, eglConfig, surfaceContext,
				new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE });
		// A 1x1 pbuffer gives the context a surface to be current with; nothing is drawn to it.
		loadingSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig,
				new int[] { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE });
		// Because of short-circuiting, eglMakeCurrent is tried only when both the context and the
		// pbuffer were created.
		return loadingContext != EGL10.EGL_NO_CONTEXT && loadingSurface != EGL10.EGL_NO_SURFACE
				&& egl.eglMakeCurrent(eglDisplay, loadingSurface, loadingSurface, loadingContext);
	}

	/** Releases and destroys the context that O0 made. */
	public boolean p2()
	{
		if (loadingContext == null)
			return false;
		// This unbinds on the calling thread, which is where O0 made the context current. EGL
		// defers destroying a context that is still current, so unbinding first lets the destroys
		// take effect now.
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		// The non-short-circuit & makes both destroys run even if the first one fails.
		boolean destroyed = egl.eglDestroySurface(eglDisplay, loadingSurface) & egl.eglDestroyContext(eglDisplay, loadingContext);
		loadingContext = null;
		loadingSurface = null;
		return destroyed;
	}

	public static a_2 S0()
	{
		return running;
	}

	public static void a2(String tag, String msg)
	{
		Log.e(tag, msg);
	}

	public x0_2 X0()
	{
		return appInfo;
	}

	public RelativeLayout h1()
	{
		return layout;
	}

	/**
	 * runOnUiThread runs at once on the UI thread and otherwise posts, so the engine can call this
	 * from its own thread.
	 */
	public void k2(final int progress)
	{
		runOnUiThread(() -> splashProgress.setProgress(progress));
	}

	public void j2()
	{
		// Fills the bar to its maximum, whatever that maximum is.
		runOnUiThread(() -> splashProgress.setProgress(splashProgress.getMax()));
	}

	public void p1()
	{
		// Removing the splash from the layout exposes the GL surface beneath it.
		runOnUiThread(() -> layout.removeView(splash));
	}

	/**
	 * This is true as soon as finish() has been requested, before onDestroy.
	 */
	public boolean u1()
	{
		return isFinishing() || isDestroyed();
	}

	/** Runs r on the engine's (GL) thread. */
	public void t2(Runnable r)
	{
		// Events run on the GL thread in the order they were queued, which keeps lifecycle and
		// input calls ordered.
		surface.queueEvent(r);
	}

	/** While on, the engine keeps running when the activity pauses. */
	public void v2(boolean on)
	{
		backgroundMode = on;
	}

	/**
	 * At most one dialog exists, so a repeated call with the same value does nothing. The dialog
	 * is not cancelable, so only w2(false) closes it.
	 */
	public void w2(boolean visible)
	{
		if (visible && waitDialog == null) {
			waitDialog = new ProgressDialog(this);
			waitDialog.setCancelable(false);
			waitDialog.show();
		} else if (!visible && waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}

	public e1_2 e1()
	{
		return gameServices;
	}

	public t0_2 T0()
	{
		return ads;
	}

	public u0_2 V0()
	{
		return analytics;
	}

	public i1_2 i1()
	{
		return notifications;
	}

	public j1_2 j1()
	{
		return purchases;
	}

	public c1_2 c1()
	{
		return facebook;
	}
}
