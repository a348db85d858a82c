/*
 * Bridges native game code and the Android activity through static members. Native methods declare
 * callbacks into the native side. The static Java methods forward calls to the activity held in
 * the static field activity, and many of them post work onto the UI thread with runOnUiThread.
 * renderText breaks text into lines in the shared textLines buffer, draws them into the shared
 * renderBitmap and passes the result to onRenderTextComplete. The constructor must set activity,
 * and initFonts must fill fontTable, before fonts can be used for rendering or text fields;
 * onDestroy clears that state again.
 */
package com.evriren;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import g2.a2_2;
import g2.b2_2;
import g2.t1_2;
import g2.v0_2;
import g2.v1_2;
import g2.w1_2;
import g2.z1_2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Instances hold no state of their own. The constructor and onDestroy only set or clear static
 * fields, so every static method talks to the most recently constructed activity.
 */
public class AMTRoot 
{
	/**
	 * Reused across renderText calls while the required width and height stay the same, and
	 * recycled when they change or in onDestroy. Each render overwrites the contents of the bitmap
	 * that was handed out before.
	 */
	public static Bitmap renderBitmap = null;

	/**
	 * Shared by every renderText call, so paint settings persist between calls. For example, when
	 * fontName is missing from fontTable, the typeface set by an earlier call stays in effect.
	 */
	public static final TextPaint textPaint = new TextPaint();

	/**
	 * Used by renderText to decode the byte array from the native side, depending on its
	 * utf32Format flag.
	 */
	public static final Charset utf8Charset = Charset.forName("UTF-8");
	public static final Charset utf32leCharset = Charset.forName("UTF-32LE");

	/**
	 * getNetType returns ordinals of these constants rather than the enum itself, so the numbers
	 * native code receives depend on the declaration order. getNetType returns ntNoNet, ntWiFi,
	 * nt3G or ntUnknown.
	 */
	public enum NetworkType
	{
	    ntNoNet,
	    ntWiFi,
	    nt3G,
	    ntUnknown,
	    ntLAN,
	
	    numNetTypes;
	}

	public static a_2 activity = null;
	
	private static final int lineDataSize = 3;
	/**
	 * textLines holds three ints per line, so it has room for 128 lines (384 ints). Text that
	 * needs more lines at the current font size makes renderText fail rather than grow the buffer.
	 */
	private static final int maxLinesPerJob = 128;

	// Per line: start index, end index, width (negative width marks a line ending with "...")
	public static final int[] textLines = new int[maxLinesPerJob * lineDataSize];

	/**
	 * Maps a font file name without its extension to its Typeface. The table is null until
	 * initFonts runs and is set back to null by onDestroy. renderText and createTextFieldImpl give
	 * up while it is null.
	 */
	public static Hashtable fontTable = null;

	public AMTRoot(a_2 mainActivity)
	{
		activity = mainActivity;
	}
	
	/**
	 * Loads every file in the "fonts" asset folder and keys it by the part before the last dot, so
	 * "title.ttf" is stored as "title". The table is created before the loop. If any file fails,
	 * or a name has no dot (substring then throws), the loop ends and only the fonts added so far
	 * remain.
	 */
	public static void initFonts(AssetManager assetManager)
	{
		try
		{
			String files[] = assetManager.list("fonts");
			
			fontTable = new Hashtable(files.length);
			for (String file : files) {		
				Typeface typefaceFont = Typeface.createFromAsset(assetManager, "fonts/" + file);
				file = file.substring(0, file.lastIndexOf('.'));
				fontTable.put(file, typefaceFont);
			}
		}
		 catch (Exception ex)
		 {
			 a_2.a2("AMTRoot", "initFonts failed: " + ex.getMessage());
		 }
	}
	
    /**
     * State is cleared only when the activity being destroyed is the current one. An older
     * activity destroyed after a newer one was constructed therefore leaves the newer activity's
     * fonts and bitmap in place.
     */
    public void onDestroy(a_2 mainActivity)
    {    	
    	if(activity == mainActivity)
    	{
    		activity = null;
    		fontTable = null;
    		
    		if (renderBitmap != null)
    			renderBitmap.recycle();
    		renderBitmap = null;
    	}
    }
    
	/**
	 * Returns the names of entries under path that cannot be opened as files, that is, the
	 * subfolders. It returns null when there is no activity or when listing the folder throws.
	 */
	public static String[] obtainAssetDirs(String path)
	{
		if(activity == null)
		{
			return null;
		}

		try {
			ArrayList<String> dirs = new ArrayList<String>();
			AssetManager mgr = activity.getAssets();

			// Entries that cannot be opened as files are treated as directories
			for (String root_file : mgr.list(path)) {
				try {
					// The stream is opened only to test whether the entry is a file, and is closed
					// at once. A failure to open puts the name into dirs.
					mgr.open(path + "/" + root_file, AssetManager.ACCESS_UNKNOWN).close();
				} catch (Exception e) {
					dirs.add(root_file);
				}
			}

			return dirs.toArray(new String[dirs.size()]);
		} catch (Exception e) {}

		return null;
	}
	
	/**
	 * Lays out the text and draws it into renderBitmap. The native side receives the bitmap plus
	 * the used width and height through onRenderTextComplete. It returns true only when something
	 * was drawn and reported. When the height exceeds the limit, the font is shrunk one size at a
	 * time, or with shrinkMode the text is cut and ends with "...".
	 */
	public static boolean renderText(byte[] textUTF, boolean utf32Format, int textMaxWidth, String fontName, int textSize, int textColor, int underline,
			int textMaxHeight, boolean justified, boolean format4444, boolean shrinkMode, boolean usePow2) {
		if (activity == null || fontTable == null || textPaint == null)
			return false;

		final TextPaint paint = textPaint;

		Typeface typefaceFont = (Typeface) fontTable.get(fontName);

		if (typefaceFont != null)
			paint.setTypeface(typefaceFont);

		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		// Only the low 24 bits of textColor are used and alpha is fixed at 255. For example,
		// 0x80FF8000 gives red 255, green 128 and blue 0, and its alpha byte is ignored.
		paint.setARGB(255, (textColor >> 16) & 0xFF,
				(textColor >> 8) & 0xFF, textColor & 0xFF);

		paint.setUnderlineText(underline > 0);

		String text = new String(textUTF, utf32Format ? utf32leCharset : utf8Charset);

		// A textMaxHeight of zero or less means a limit of 1024 pixels.
		final int maxHeight = textMaxHeight > 0 ? textMaxHeight : 1024;

		int textWidth = 0;
		int textHeight = 0;
		int numLines = 0;

		float lineSpacing = 0;
		
		// One width per UTF-16 char. getTextWidths fills the array by char index, which keeps
		// widths aligned with text.charAt.
		float[] widths = new float[text.length()];

		if (text.length() > 0) {

			// Shrink the font until the text fits the maximum height
			do {
				// Post-decrement: a pass uses the current size and leaves one less for the next
				// pass. Starting at 20, the first pass uses 20 and textSize becomes 19. Setting
				// textSize to -1 inside the pass marks failure and also ends the do loop. If the
				// text still does not fit after the pass at size 1, textSize is 0 and the text is
				// drawn too tall.
				final int fontSize = textSize--;

				paint.setTextSize(fontSize);

				// Spacing between baselines at this size. The block height is numLines times this
				// value, rounded up.
				lineSpacing = paint.getFontSpacing();

				int charCount = paint.getTextWidths(text, widths);

				numLines = 0;

				textWidth = 0;

				// Each iteration finds one line starting at lineStart and stores it in textLines.
				// Any character index is consumed by exactly one line.
				for (int lineStart = 0; lineStart < charCount;) {
					final int startOfLine = lineStart;

					int breakPoint = -1; // Last space on the line

					float lineEndAtBreakPoint = 0;

					float lineLength = 0;

					int lineEnd = startOfLine;

					while (lineEnd < charCount) {
						char ch = text.charAt(lineEnd);

						if (ch == '\n') {
							// The newline belongs to the line
							lineEnd++;
							break;
						}

						// Possible line end
						if (ch == ' ') {
							// Remembers the last space and the width before it, so that a line
							// that overflows can be broken there.
							breakPoint = lineEnd;
							lineEndAtBreakPoint = lineLength;
						}

						float nlength = lineLength + widths[lineEnd];

						// The width is truncated before the comparison. With a limit of 100, a
						// line at 96.4 plus a char of 4.3 gives (int) 100.7 = 100, which still
						// fits. A textMaxWidth of zero or less turns wrapping off, so lines end
						// only at newlines.
						if (textMaxWidth > 0 && (int) nlength > textMaxWidth) // Wrap the line
						{
							if (breakPoint >= 0) // Wrap at the last space
							{
								// The line is cut back to just before the space. For "Hello world"
								// overflowing at the "r", lineEnd returns to index 5, and the loop
								// below takes the space in, giving "Hello " before trimming.
								lineLength = lineEndAtBreakPoint;
								lineEnd = breakPoint;

								// Take the spaces after the break point into the line
								while (lineEnd < charCount) {
									ch = text.charAt(lineEnd);

									if (ch == '\n') {
										lineEnd++;
										break;
									}

									if (ch != ' ')
										break;

									lineLength += widths[lineEnd];
									lineEnd++;

								}
							} else {
								// A single character wider than the line
								if (lineLength == 0) {
									// Taking one char keeps the line non-empty. Otherwise lineEnd
									// would equal startOfLine and the check below would fail the
									// whole render. When some chars already fit, the break leaves
									// the wide char for the next line.
									lineEnd++;
									lineLength = textMaxWidth;
								}
							}

							break;
						}

						lineLength = nlength;
						lineEnd++;
					}

					// A line with no characters cannot advance lineStart, so it is treated as
					// failure through textSize = -1.
					if (lineEnd != startOfLine) {
						final int nextLineStart = lineEnd;

						// More lines than the 128 that textLines holds. Marking textSize -1 ends
						// the line loop and, after the height check, the do loop, so nothing is
						// drawn.
						if (numLines >= maxLinesPerJob) {
							Log.e("text", "Too many lines in text");
							textSize = -1;
							break;
						}

						// In justified mode, leading spaces are dropped as well, so a wrapped line
						// does not start off-centre. Otherwise they stay part of the line and its
						// width.
						if (justified) {
							while (lineStart < lineEnd
									&& text.charAt(lineStart) == ' ') {
								lineLength -= widths[lineStart];
								lineStart++;
							}
						}

						// A newline's width was never added to lineLength, since the scan stops
						// before adding it. Only removed spaces subtract their width.
						while (lineStart < lineEnd) // Trim trailing spaces and newlines
						{
							char terminalChar = text.charAt(lineEnd - 1);
							if (terminalChar == '\n') {
								lineEnd--;
								continue;
							}
							if (terminalChar != ' ') {
								break;
							}
							lineLength -= widths[lineEnd - 1];
							lineEnd--;
						}

						// Stores start and end as char indices into text, and the width rounded up
						// to whole pixels.
						int lineDataOffset = numLines * lineDataSize;

						textLines[lineDataOffset + 0] = lineStart;
						textLines[lineDataOffset + 1] = lineEnd;
						textLines[lineDataOffset + 2] = (int) Math.ceil(lineLength);

						numLines++;
						textWidth = Math.max(textWidth, (int) Math.ceil(lineLength));

						// The next line starts after everything this line consumed, including the
						// trimmed spaces and newline, so they are not scanned again.
						lineStart = nextLineStart;
					} else {
						textSize = -1;
						break;
					}
				}

				// For example, 3 lines at a spacing of 23.4 give ceil(70.2) = 71 pixels.
				textHeight = (int) Math.ceil(numLines * lineSpacing);

				// Cut the text at the last fitting line and end it with "..."
				if (shrinkMode && textHeight > maxHeight) {
					// Lines that fit whole: a maxHeight of 50 with a spacing of 23.4 gives 2, so
					// line index 1 receives the "...". A result of 0 skips the cut, and the font
					// is shrunk instead.
					int lineLimit = (int) (maxHeight / lineSpacing);
					if (lineLimit > 0) {
						// Starts with the width of "..." and adds chars from the start of the last
						// kept line while the total stays within textMaxWidth. With textMaxWidth
						// of zero or less even "..." does not fit, so the cut is skipped and the
						// font shrinks.
						float remainingWidth = paint.measureText("...");

						int lineDataOffset = (lineLimit - 1) * lineDataSize;

						int endOfLine = textLines[lineDataOffset + 0];
						final int lastLineEnd = textLines[lineDataOffset + 1];

						while (endOfLine < lastLineEnd) {
							float nextWidth = remainingWidth + widths[endOfLine];

							if (textMaxWidth < nextWidth)
								break;

							endOfLine++;
							remainingWidth = nextWidth;
						}

						// If not even "..." fits, the lines are left unchanged and the do loop
						// tries a smaller font.
						if (remainingWidth <= textMaxWidth) {
							textLines[lineDataOffset + 1] = endOfLine;
							textLines[lineDataOffset + 2] = (int) Math.ceil(remainingWidth);

							textHeight = (int) Math.ceil(lineLimit * lineSpacing);

							// The width is recomputed over the kept lines only, because the
							// dropped lines may have been the widest.
							int maxLineWidth = 0;

							for (int i = 0; i < lineLimit; i++) {
								maxLineWidth = Math.max(maxLineWidth, textLines[i * lineDataSize + 2]);
							}

							textWidth = maxLineWidth;

							// The sign is flipped only after the maximum is taken, so the negative
							// marker does not lower textWidth.
							textLines[lineDataOffset + 2] = -textLines[lineDataOffset + 2];

							// Lines after lineLimit are dropped. The break leaves the do loop even
							// though the font size was not reduced.
							numLines = lineLimit;
							break;
						}
					}
				}
			} while (textHeight > maxHeight && textSize > 0);
		}

		// Failure gives zero sizes, which skip drawing, so the method returns false without
		// calling onRenderTextComplete.
		if (textSize < 0) {
			Log.e("text", "Couldn't render text");
			textWidth = 0;
			textHeight = 0;
		}

		if (textWidth > 0 && textHeight > 0) {

			// Rounds up to the next power of two when usePow2 is set. A textWidth of 300 gives
			// log2 of about 8.23, which rounds up to 9, so 512; a height of 71 gives 128. The
			// bitmap may then be larger than the text, so the true size is passed to
			// onRenderTextComplete separately.
			final int width = (int) (usePow2 ? Math.pow(2,
					Math.ceil(Math.log(textWidth) / Math.log(2.0))) : Math
					.ceil(textWidth));

			final int height = (int) (usePow2 ? Math.pow(2,
					Math.ceil(Math.log(textHeight) / Math.log(2.0)))
					: Math.ceil(textHeight));

			// The bitmap is reallocated only when its size differs; otherwise the previous one is
			// drawn over.
			if (renderBitmap == null || renderBitmap.getWidth() != width
					|| renderBitmap.getHeight() != height) {
				if (renderBitmap != null)
					renderBitmap.recycle();

				renderBitmap = Bitmap.createBitmap(width, height,
						format4444 ? Bitmap.Config.ARGB_4444
								: Bitmap.Config.ARGB_8888);
			}

			final Canvas canvas = new Canvas(renderBitmap);
			// A reused bitmap still holds the previous text, so it is cleared before drawing.
			renderBitmap.eraseColor(Color.TRANSPARENT);

			// ascent is negative, so the first baseline sits one ascent below the top edge. With
			// an ascent of -18.6 and a spacing of 23.4, the second line's baseline is at 42.0.
			final float firstBaseline = -paint.ascent();

			for (int i = 0; i < numLines; i++) {
				int lineDataOffset = i * lineDataSize;

				final int lineStart = textLines[lineDataOffset + 0];
				final int lineEnd = textLines[lineDataOffset + 1];
				float lineLength = textLines[lineDataOffset + 2];

				boolean isShrinkLine = lineLength < 0;

				// Empty lines, such as those from two newlines in a row, still take up height but
				// draw nothing. A shrink line is drawn even when empty, so "..." still appears.
				if (lineEnd > lineStart || isShrinkLine) {
					if (isShrinkLine)
						lineLength = -lineLength;

					final float x;
					final float y = i * lineSpacing + firstBaseline;

					if (justified) {
						x = (textWidth - lineLength) * 0.5f;
					} else {
						x = 0;
					}

					// Draw the resulting line
					if (isShrinkLine) {
						// Replaces text with the cut line plus "...". This works because the
						// shrink line is the last one drawn (index lineLimit - 1 of lineLimit), so
						// no later line reads indices in the original text.
						text = text.substring(lineStart, lineEnd) + "...";

						canvas.drawText(text, 0, text.length(), x, y, paint);
					} else {
						canvas.drawText(text, lineStart, lineEnd, x, y,
								paint);
					}
				}
			}

			// The native side receives the shared bitmap. Its pixels remain valid only until the
			// next renderText call reuses or recycles it.
			onRenderTextComplete(renderBitmap, textWidth, textHeight);

			return true;
		}

		return false;
	}
	
	
	public static void deviceBGModeEnable(boolean mode)
	{
		if(activity == null)
			return;
	
		// The runnable checks activity again because onDestroy can clear it between posting and
		// running. The same pattern recurs in the posted methods below.
		activity.runOnUiThread(
			new Runnable()
			{		
				public void run() 
				{
					if(activity != null)
						activity.v2(mode);
				}
			});
	}
	
	/**
	 * Posted to the UI thread and returns at once. The callbackId is handed on with the call, and
	 * the same applies to showAd, hideAdBanner and showAdBanner.
	 */
	public static void prepareAd(int adService, String placement, long callbackId)
	{
		if(activity == null)
			return;
		
		 activity.runOnUiThread(new Runnable() 
         {
             public void run() 
             {
            	 if ( activity != null )
            		 activity.T0().E(adService, placement, callbackId);
             }
         });
	}
	
	public static void showAd(int adService, String placement, long callbackId)
	{
		if(activity == null)
			return;

		activity.runOnUiThread(
				new Runnable()
				{	
					@Override
					public void run() 
					{
						if(activity != null)
							activity.T0().G(adService, placement, callbackId);
					}
				});
	}
		
	public static void hideAdBanner(int adService, String placement)
	{
		if(activity == null)
			return;

		 activity.runOnUiThread(
				new Runnable()
				{	
					@Override
					public void run() 
					{
						if(activity != null)
							activity.T0().n(adService, placement);
					}
				});
	}
	
	public static void showAdBanner(int adService, String placement, int xOffset, int yOffset, int width, int height)
	{
		if(activity == null)
			return;

		 activity.runOnUiThread(
				new Runnable()
				{	
					@Override
					public void run() 
					{
						if(activity != null)
							activity.T0().H(adService, placement, xOffset, yOffset, width, height);
					}
				});
	}
	
	/**
	 * Runs on the caller's thread without posting. It gives false when activity or T0() is
	 * missing, as do the three Tapjoy methods after it.
	 */
	public static boolean isTapjoyReady()
	{
		if(activity != null && activity.T0() != null)
			return activity.T0().o();
	
		return false;
	}
	
	public static boolean isTapjoyReadyToSpend()
	{
		if(activity != null && activity.T0() != null)
			return activity.T0().p();
	
		return false;
	}
	
	public static boolean showTapjoy()
	{
		if(activity != null && activity.T0() != null)
			return activity.T0().I();
		
		return false;
	}
	
	public static boolean spendTapjoy(long amount)
	{
		if(activity != null && activity.T0() != null)
			return activity.T0().J(amount);
		
		return false;
	}
	
	public static native void onTapjoyUpdateCurrency();
	public static native void onTapjoySpendCurrency(long spent, int status);
		
	
	/**
	 * Answers synchronously on the caller's thread. adAction, by contrast, is posted to the UI
	 * thread.
	 */
	public static boolean hasAd(int adType, String pl)
	{
		if (activity == null)
			return false;

		return activity.T0().m(adType, pl);
	}
		
	public static void adAction(int adType, String pl)
	{
		if(activity == null)
			return;

		activity.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run() {
						if ( activity != null )
							activity.T0().h(adType, pl);
					}
				});
	}
		
	public static native String getTapjoyParams();
	public static native String getAdServiceParams(int adService_type);
	
	public static native void onAdPrepared(int adService, boolean prepared, long callbackId);
	public static native void onAdReward(int adService, int currencyAmount, long callbackId);
	
	/**
	 * Posts the visibility change, since dialogs and views belong to the UI thread.
	 */
	public static void setWaitDialogVisible(final boolean isVisible)
	{
		if (activity == null)
			return;
		
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if ( activity != null )
					activity.w2(isVisible);
			}
		});
	}
	
	//=====================================================================================================================
	//	Push notifications
	//=====================================================================================================================
	public static void registerForPushNotification(final long callbackItem)
	{
		// Posted to the UI thread. The callbackItem passes through to i1().m.
		if (activity == null)
			return;
		
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if (activity != null)
					activity.i1().m(callbackItem);
			}
		});
	}
	
	/**
	 * Runs synchronously and passes the application context rather than the activity. It returns
	 * false only when there is no activity; otherwise it returns the result of i1().j.
	 */
	public static boolean scheduleLocalNotification(final String title, final String message, final int alertID, final int seconds, final boolean replace, final boolean bSound, final String badgeValue)
	{	
		if (activity == null)
			return false;
		
		return activity.i1().j(activity.getApplicationContext(), title, message, alertID, seconds, replace, bSound, badgeValue);
	}
	
	public static void cancelLocalNotification(final int id)
	{
		if (activity != null)
			activity.i1().h(id);		
	}
	
	public static void cancelAllLocalNotifications() 
	{
		if (activity != null)
			activity.i1().i();
	}
	
	public static native void onRegisterPushNotification(boolean done, String message, long callbackItem);
	public static native void onReceivePushNotification(String message);
	public static native void onReceiveLocalNotification(int id);
	
	//=====================================================================================================================
	//	Android activity and application

	public static native void cancelGSRequest(int requestId);

	public static void exitApp()
	{
		if (activity != null)
			activity.finish();

		if (activity != null && !activity.isFinishing())
			activity.finish();
	}

	public static native int multiplayerNeedRunInBg();

	public static void nativeCrashed()
	{
	}

	public static native void onActivate();

	public static native void onBackBtnPressed();

	public static native void onDeactivate();

    public static native void onDownloadComplete(String URL, long callbackItem,
                                                 byte[] completeBuffer, int completeLength);

    public static native boolean onDownloadProgress(String URL, long callbackItem,
                                                    int length, int totalSize);

    public static native boolean onDownloadStreaming(String URL, long callbackItem,
                                                     byte[] dataBuffer, int length);

    public static native void onEnterBackground();

	public static native void onFacebookResult(boolean completed, long callbackItem, byte[] signedRequest, int errorCode);

	public static native void onSurfaceChanged(int width, int height);

	public static native void onInputEvent(float[] x, int pointerCount, float[] y, int historySize, int action);

	public static native void onResumeForeground();

	public static native void process();

	public static native void shutdown();


	//=====================================================================================================================
	//	Analytics

	public static void analyticsLogEvent(final int event_type, final String event_name, final String controller_id)
	{
		// The analytics, attribution and crashlytics methods call V0() on the caller's thread.
		// They do nothing when activity or V0() is missing.
		if (activity != null && activity.V0() != null)
			activity.V0().j(event_type, event_name, controller_id);
	}

	public static void analyticsSetCustomParam(final int type, final String param_name, final String param_value)
	{
		if (activity != null && activity.V0() != null)
			activity.V0().q(type, param_name, param_value);
	}

	public static void analyticsLogPurchase(final int result, final String orderID, final String prodID, final double price, final String currency, final String purchaseReceiptData)
	{
		if (activity != null && activity.V0() != null)
		{
			activity.V0().k(result, orderID, prodID, price, currency, purchaseReceiptData);
		}
	}

	//=====================================================================================================================
	//	Attribution

	public static void analyticsSetConversionDataCallback(final long callbackItem)
	{
		if (activity != null && activity.V0() != null)
			activity.V0().o(callbackItem);
	}

	//=====================================================================================================================
	//	Crashlytics

	public static void crashlyticsLogMessage(final String message)
	{
		if (activity != null && activity.V0() != null)
			activity.V0().i(message);
	}


	public static void crashlyticsSetParams(final String params)
	{
		if (activity != null && activity.V0() != null)
			activity.V0().p(params);
	}

	//=====================================================================================================================
	//	Consent

	public static boolean consentGetFlag(int service)
	{
		// The consent queries give false when activity or V0() is missing.
		return activity != null && activity.V0() != null ? activity.V0().f(service) : false;
	}

	public static boolean consentShowPreferences()
	{
		return activity != null && activity.V0() != null ? activity.V0().d() : false;
	}

	//=====================================================================================================================

	public static native void onAnalyticsConversionData(final int result, final String data, final long callbackItem);

	public static native void onTrackingAttributionDataReceived(final String data, final long callbackItem);


	//=====================================================================================================================
	//	Game Center

	public static boolean gameCenterIsSupported()
	{
		// The query methods below give false, or an empty string for the player fields, when
		// activity or e1() is missing. Login, silent login, logout and the status checker are
		// posted to the UI thread instead.
		return activity != null && activity.e1() != null ? activity.e1().e() : false;
	}

	public static boolean gameCenterIsLoggedIn()
	{
		return activity != null && activity.e1() != null && activity.e1().d();
	}

	public static String gameCenterGetPlayerId()
	{
		return activity != null && activity.e1() != null ? activity.e1().b() : "";
	}

	public static String gameCenterGetPlayerName()
	{
		return activity != null && activity.e1() != null ? activity.e1().c() : "";
	}

	public static String gameCenterGetPlayerEmail()
	{
		return activity != null && activity.e1() != null ? activity.e1().a() : "";
	}


	public static void gameCenterLogin()
	{
		if(activity == null)
		{
			return;
		}
        
        activity.runOnUiThread(
                new Runnable()
                {         
                	public void run() 
                	{
                		if (activity != null && activity.e1() != null)
                			activity.e1().j();
                	}
                });
	}
	
	public static void gameCenterSilentLogin()
	{
        if (activity == null)
		{
			return ;
		}
        
        activity.runOnUiThread(
                new Runnable() 
                {         
                	public void run() 
                	{
                		if (activity != null && activity.e1() != null)
	                		activity.e1().y();
                	}
                });
	}
	
	public static void gameCenterLogout()
	{
		if(activity == null)
		{
			return ;
		}
		
		activity.runOnUiThread(
			new Runnable() 
			{				
				@Override
				public void run() 
				{
					if (activity != null && activity.e1() != null)
						activity.e1().k();
				}
			});
	}

	public static boolean gameCenterShowAchievementsUI()
	{
		return activity != null && activity.e1() != null ? activity.e1().u() : false;
	}
	
	public static boolean gameCenterLoadAchievements(long callbackItem)
	{
		return activity != null && activity.e1() != null ? activity.e1().g(callbackItem) : false;
	}
	
	public static boolean gameCenterLoadGame(String identifier, long callbackItem)
	{
		return activity != null && activity.e1() != null ? activity.e1().i(identifier, callbackItem) : false;
	}
	
	public static boolean gameCenterSaveGame(byte[] gameStateBytes, String identifier, long callbackItem)
	{
		return activity != null && activity.e1() != null ? activity.e1().s(gameStateBytes, identifier, callbackItem) : false;
	}

	public static boolean gameCenterSubmitScoreToLeaderboard(long score, String leaderboardId)
	{
		return activity != null && activity.e1() != null ? activity.e1().z(score, leaderboardId) : false;
	}
	
	public static boolean gameCenterGetFriends(long callbackItem)
	{
		return activity != null && activity.e1() != null ? activity.e1().r(callbackItem) : false;
	}

	public static boolean gameCenterUpdateAchievementProgress(String identifier, double achProgress, long callbackItem)
	{
		return activity != null && activity.e1() != null ? activity.e1().A(identifier, achProgress, callbackItem) : false;
	}

	public static void gameCenterSetStatusChecker(long callbackItem)
	{
		if(activity == null)
		{
			return ;
		} 

		activity.runOnUiThread(
				new Runnable() 
				{				
					@Override
					public void run() 
					{
						if (activity != null && activity.e1() != null)
							activity.e1().t(callbackItem);
					}
				});
	}

	public static boolean gameCenterShowSettingsUI()
	{
		return activity != null && activity.e1() != null ? activity.e1().x() : false;
	}

	public static boolean gameCenterShowLeaderboardsUI(String identifier)
	{
		return activity != null && activity.e1() != null ? activity.e1().v(identifier) : false;
	}

	public static boolean gameCenterShowReviewUI()
	{
		return activity != null && activity.e1() != null ? activity.e1().w() : false;
	}

	public static native void onGameCenterLoggedInStatusChanged(boolean silent, boolean isLoggedIn, long callbackItem);
	public static native void onGameCenterSaveGameFinished(boolean success, String errorDescription, long callbackItem);
	public static native void onGameCenterLoadGameFinished(byte[] data, String errorDescription, long callbackItem);
	public static native void onGameCenterGetFriendsComplete(String friendIDs, long callbackItem);
	public static native void onGameCenterLoadAchievementsComplete(boolean success, String[] identifiers, String[] titles, String[] descriptions, double[] progresses, boolean[] completeds, boolean[] hiddens, long callbackItem);
	public static native void onGameCenterAchievementUpdated(boolean success, String errorDescription, long callbackItem);
	
	//=====================================================================================================================
	//	Facebook
		
	public static void facebookLogin(final long callbackItem) 
	{
		// The Facebook methods post to the UI thread and return nothing. Callers learn the outcome
		// only through the callbackItem passed on to c1().
		if (activity == null)
			return;
		
		activity.runOnUiThread(
				new Runnable()
				{
					public void run() 
					{
						if ( activity != null )
							activity.c1().a(callbackItem);
					}
				});
	}

	public static void facebookLogout(final long callbackItem) 
	{
		if (activity == null)
			return;
		
		activity.runOnUiThread(
				new Runnable()
				{
					public void run() 
					{
						if ( activity != null )
							activity.c1().b(callbackItem);
					}
				});
	}

	public static void facebookShare(final String title, final String link, final long callbackItem) 
	{
		if (activity == null)
			return;
		
		activity.runOnUiThread(
				new Runnable()
				{
					public void run() 
					{
						if ( activity != null )
							activity.c1().c(title, link, callbackItem);
					}
				});
	}

	//=====================================================================================================================
	//	Text fields

        public static boolean createTextField(final int x, final int y, 
        									  final int width, final int height, 
        									  final String fontName, final int textSize, 
        									  final int color, final String text, final int reserved, 
        									  final long callbackHandle, final int type, 
        									  final boolean singleLine, final boolean password, 
        									  final boolean autocapitalization, final boolean autocorrection)
        {
        	// Returns true as soon as the v0_2 runnable is posted, not once the field exists. The
        	// autocorrection argument is not passed to v0_2.
        	if (activity == null)
        		return false;
        	
        	activity.runOnUiThread(
            		new v0_2(x, y, width, height, fontName, textSize, color, text, reserved, callbackHandle, type, singleLine, password, autocapitalization));
        	
        	return true;
        }
        
        /**
         * Must run on the UI thread, because createTextFieldImpl adds a view and creates Handlers
         * bound to the current thread's Looper.
         */
        public static void createTextFieldOnUi(final int x, final int y, 
				  							   final int width, final int height, 
				  							   final String fontName, final int textSize, 
				  							   final int color, final String text, final int reserved, 
				  							   final long callbackItem, final int type,
				  							   final boolean single, final boolean password,
				  							   final boolean autocapitalization)
        {
        	createTextFieldImpl(x, y, width, height, fontName, textSize, color, text, reserved, callbackItem, type, single,
        			password, autocapitalization);
        }
        
        /**
         * Posts the static z1_2.f() and returns true once it is posted.
         */
        public static boolean removeTextFieldForced()
        {
        	if (activity == null)
        		return false;
        	
        	activity.runOnUiThread(new Runnable() 
        	{
        		@Override
        		public void run() 
        		{
        			z1_2.f();
        		}
        	});
        	
        	return true;
        }

        public static native void onTextEntered(String text, long tag, boolean hasFocus);

   /**
    * Maps the active connection to a NetworkType ordinal: WiFi and WiMAX give 1, mobile and mobile
    * DUN give 2, and any other connected type gives 3. No network, a connection that is neither
    * connected nor connecting, no activity, or an exception gives 0.
    */
   public static int getNetType()
	{
		if (activity != null) 
		{
			try {
				ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

				if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
					switch (networkInfo.getType()) {
					case ConnectivityManager.TYPE_WIFI:
					case ConnectivityManager.TYPE_WIMAX:
						return NetworkType.ntWiFi.ordinal();

					case ConnectivityManager.TYPE_MOBILE:
					case ConnectivityManager.TYPE_MOBILE_DUN:
						return NetworkType.nt3G.ordinal();

					default:
						return NetworkType.ntUnknown.ordinal();
					}			
				}
			} catch (Exception ex) {
				a_2.a2("AMTRoot", "Exception occured while retreiving network type: " + ex.getLocalizedMessage());
			}
		}

		return NetworkType.ntNoNet.ordinal();
	}
    
	/**
	 * Returns the first line of the cpu0 cpufreq maximum file, "" when reading throws, or null if
	 * the file is empty.
	 */
	public static String getCpuFrequency()
	{
		String cpuFreq = "";
		try {
			RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
			cpuFreq = reader.readLine();
			reader.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cpuFreq;
	}

    /**
     * Free space in bytes is available blocks times block size; for example, 1,000,000 blocks of
     * 4096 bytes give 4,096,000,000. It returns -1 when StatFs throws, for example on a path that
     * does not exist.
     */
    @SuppressLint("NewApi")
    public static long getAvailableStorageSpace(String path)
    {
        long bytesAvailable = -1;
        try {
            StatFs stat = new StatFs(path);

            bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception ex) {
            ex.printStackTrace();
            a_2.a2("AMTRoot", "Exception occured while getting available storage space: " + ex.toString());
        }

        return bytesAvailable;
    }
    
    /**
     * Reads only the first line of /proc/meminfo. In "MemTotal:        3842744 kB" the part before
     * " kB" is split on spaces, and the last token, 3842744, is parsed. An IOException yields 1024
     * * 700 = 716800. A parse failure is not caught and propagates to the caller.
     */
    public static long getTotalRAMkB()
    {
        long totalRAM;
    	
        try {
        	RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
        	String memoryLine = reader.readLine();
        	Log.w("memory", memoryLine);
        	
        	String[] value = memoryLine.split(" kB")[0].split(" ");
        	
        	totalRAM = Integer.parseInt(value[value.length - 1]);
        	
        	reader.close();
        } catch (IOException e) {
        	a_2.a2("AMTRoot", "Fail to get RAM size!!! Default size is 1GB.");
        	totalRAM = 1024 * 700;
        }

        return totalRAM;
    }

	/**
	 * Exceptions from startActivity, for example when no app handles the URL, are logged and not
	 * rethrown.
	 */
	public static void openURL(String URL)
	{	    
        if(activity == null)
		{
			return;
		}	        
        
        try{
        	Intent i = new Intent(Intent.ACTION_VIEW);
        	i.setData(Uri.parse(URL));
        	activity.startActivity(i);
        } catch (Exception ex) {
        	a_2.a2("AMTRoot", "Fail to open URL: " + ex.getLocalizedMessage());
        }
	}

	/**
	 * Returns true once the chooser is started. Exceptions from startActivity propagate to the
	 * caller.
	 */
	public static boolean sendEmail(String emailTo, String subject, String mailText)
	{
		if(activity == null)
		{
			return false;
		}

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{emailTo});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailText);

		activity.startActivity(Intent.createChooser(emailIntent, "Select email application."));

		return true;
	}
	public static boolean createContextForLoading()
	{	    
        if(activity == null)
		{
			return false;
		}	        
        
        return activity.O0();
	}
	public static boolean releaseContextForLoading()
	{	    
        if(activity == null)
		{
			return false;
		}	        
        
        return activity.p2();
	}

	public static native boolean init(AssetManager asset,
	                                  String bundleId,
	                                  String appVersion,
	                                  String docPath,
	                                  String appPath,
	                                  String UDID,
	                                  String userAgent,
	                                  String locale,
	                                  String timezone,
	                                  float screenDensity);
	
	public static native void onRequestDataSizeComplete(String URL, long callbackItem, int dataSize);

	public static native void onSendComplete(byte[] resultData, int resultCode, long callbackItem);

	public static native void onRenderTextComplete(Bitmap bitmap, int width, int height);
    		
	/**
	 * Builds the field with a fixed width and a wrapping height at margin (x, y). A missing font
	 * passes a null Typeface to z1_2. Without fontTable or activity, nothing is created, and
	 * callers get no signal of this.
	 */
	public static void createTextFieldImpl(final int x, final int y, 
			  								  final int width, final int height, 
			  								  final String fontName, final int textSize, 
			  								  final int color, final String text, final int reserved, 
			  								  final long callbackHandle, final int type,
			  								  final boolean single, final boolean password,
			  								  final boolean autocapitalization)
	{
		if (activity == null)
			return;

		if (fontTable == null)
			return;

		Typeface typefaceFont = (Typeface) fontTable.get(fontName);

		final z1_2 newTextField = new z1_2(activity, typefaceFont, textSize,
				color, text, reserved, callbackHandle, type,
				single, password, autocapitalization);

		final RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;

		activity.h1().addView(newTextField, params);

		final ViewTreeObserver observer = newTextField.getViewTreeObserver();

		// Center the field vertically in the requested height once its own height is known
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
						int viewHeight = newTextField.getHeight();
						// The field is centred inside the requested height. With y = 100, height =
						// 60 and a measured height of 40, topMargin becomes 110. The listener then
						// removes itself, so later layouts do not keep adding to the margin.
						params.topMargin += (height - viewHeight) / 2;
						newTextField.setLayoutParams(params);

						observer.removeGlobalOnLayoutListener(this);
			}
		});

		// Simulate a tap to focus the field and bring up the keyboard
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// A down and an up at (0, 0) with the same timestamp, 200 ms after creation,
					// so the field has been laid out. selectAll then makes typing replace the
					// initial text.
					newTextField.dispatchTouchEvent(
							MotionEvent.obtain(
									SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
									MotionEvent.ACTION_DOWN, 0, 0, 0
							));

					newTextField.dispatchTouchEvent(
							MotionEvent.obtain(
									SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
									MotionEvent.ACTION_UP, 0, 0, 0
							));
					newTextField.selectAll();


					// The field is brought to the front 500 ms after the tap, about 700 ms after
					// creation.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							newTextField.bringToFront();
						}
					}, 500);
				} catch (Exception e) {
					a_2.a2("AMTRoot", "Exception was accoured in dispatchTouchEvent: " + e.getLocalizedMessage());
				}
			}
		}, 200);
	}
	
	/**
	 * Calls the static t1_2.k directly with no activity check, so it works without an activity.
	 * getTrackingUID does the same with t1_2.l.
	 */
	public static void getTrackingAttribution(final long callbackItem)
	{
        t1_2.k(callbackItem);
	}
	
	/**
	 * Calls k2 on the caller's thread without posting. onInitialLoadingComplete does the same with
	 * j2.
	 */
	public static void onInitialLoadingProgress(final int progressPercents)
	{
		if ( activity != null )
		{
			activity.k2(progressPercents);
		}
	}	

	public static void onInitialLoadingComplete()
	{
		if ( activity != null )
		{
			activity.j2();
		}	
	}
	
	/**
	 * Ids 0 to 8 select the value, and any other id gives "". Parentheses are turned into square
	 * brackets, so a model "X (2)" is returned as "X [2]".
	 */
	public static String getPlatformParam(long paramId)
	{
		String result = "";
		
		if (paramId == 0)
		{
			result = Build.MODEL;
		}
		else if (paramId == 1)
		{
			result = "androidOS";
		}
		else if (paramId == 2)
		{
			result = Build.VERSION.RELEASE;
		}
		else if (paramId == 3)
		{
			result = TimeZone.getDefault().getID();
		}
		else if (paramId == 4)
		{
	 		// getRawOffset leaves out daylight saving, and the conversion truncates toward zero.
	 		// +5:30 gives "+5", -3:30 gives "-3", and 0 gives "+0"; the minus sign comes from %d
	 		// itself.
	 		int timeZone = TimeZone.getDefault().getRawOffset();
			int timeZoneHours = (int) TimeUnit.HOURS.convert(timeZone, TimeUnit.MILLISECONDS);
			
			result = String.format("%s%d", (timeZoneHours >= 0 ? "+" : ""), timeZoneHours);
		}
		else if (paramId == 5)
		{
			// Gives for example "en_US"; an empty country gives "en_".
			result = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
		}
		else if (paramId == 6)
		{
			try
			{
				// A failure returns a string starting with "Error:" instead of throwing.
				result = a_2.S0().X0().a;
			}
			catch(Exception ex)
			{
				a_2.a2("AMTRoot", "Fail to get platform param for Bundle ID: " + ex.toString());
				result = "Error:" + ex.toString();
			}
		}
		else if (paramId == 7)
		{
			result = Build.MANUFACTURER;
		}
		else if (paramId == 8)
		{
			result = Locale.getDefault().getCountry();
		}
		
		if (result != null)
		{
			result = result.replace('(', '[');
			result = result.replace(')', ']');
		}
		
		return result;
	}
	
	public static String getLanguage()
	{
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * A new random UUID on each call, so the value is not stable across calls.
	 */
	public static String getUUID()
	{
		String result = "";
		
		try
		{
			result = UUID.randomUUID().toString();
		}
		catch(Exception ex)
		{
			a_2.a2("AMTRoot", "Exception occured while getting UUID string: " + ex.toString());
		}
		
		return result;
	}
	
	public static void hideSplashScreen()
	{
		if (activity != null)
			activity.p1();
	}
	
	public static String getTrackingUID()
	{
		return t1_2.l();
	}

	/**
	 * Uses a_2.S0() rather than the activity field. The dialog cannot be cancelled, so only OK
	 * closes it. With a callbackItem of 0, OK just dismisses it; otherwise OK reports the close
	 * through onMessageBoxClosed, run via t2.
	 */
	public static void showMessageBox(final String title, final String message, final long callbackItem)
	{
		final a_2 mainActivity = a_2.S0();
		if (mainActivity == null)
			return;

		mainActivity.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (mainActivity == null || mainActivity.u1())
							return;

						AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
						builder.setTitle(title);
						builder.setMessage(message);
						builder.setCancelable(false);

						if (callbackItem == 0)
						{
							builder.setPositiveButton("OK", null);
						}
						else
						{
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									if (mainActivity == null)
										return;

									mainActivity.t2(new Runnable()
									{
										@Override
										public void run()
										{
											onMessageBoxClosed(callbackItem);
										}
									});
								}
							});
						}

						// Report the box as closed right away instead of showing it
						if (mainActivity.e1() != null && mainActivity.e1().f() && callbackItem != 0)
						{
							// This branch needs a non-zero callbackItem. With 0 the box is shown
							// even when e1().f() is true, since nothing would be told of an
							// immediate close.
							mainActivity.t2(new Runnable()
							{
								@Override
								public void run()
								{
									onMessageBoxClosed(callbackItem);
								}
							});
						}
						else
						{
							builder.show();
						}
					}
				});
	}
	
	/**
	 * Creates the v1_2 object and calls execute() on the UI thread. The request size and data
	 * methods below follow the same pattern with a2_2 and b2_2.
	 */
	public static void loadDataFromURLAsync(final String url, final long callbackItem, final long timeout, final long size, final String user)
	{
		if(activity == null)
		{
			return ;
		}
        
        activity.runOnUiThread(
                new Runnable()
                {
                	public void run() 
                	{
                		new v1_2(url, callbackItem, timeout, size, user).execute();
                	}
                });
	}
	
	public static void requestDataSizeFromURLAsync(final String url, final long callbackItem)
	{
		if(activity == null)
		{
			return ;
		} 
        
        activity.runOnUiThread(
                new Runnable() 
                {					
					@Override
					public void run() 
					{
			            new a2_2(url, callbackItem).execute();
					}
				});
	}
	
	public static void sendDataAsync(final String url, final byte[] data, final long callbackItem)
	{
		if(activity == null)
		{
			return ;
		}
	       
        activity.runOnUiThread(
                new Runnable() 
                {					
					@Override
					public void run() 
					{
						new b2_2(url, data, callbackItem).execute();
					}
				});
        
	}

	public static native long createGSQueue(int type, boolean sendFrequently,
											int maxQueuedRequests, int maxRequestAge, boolean purgeByTimeout);

	public static native void removeGSQueue(long queueItem);

	public static native long makeGSRequest(String query, String signature);

	/**
	 * Forwards the finished request to the static w1_2.a with no activity check.
	 */
	public static void onGSRequestFinished(long request, boolean cancelled, String response, int status, String error)
	{
		w1_2.a(request, cancelled, response, status, error);
	}

	public static native void onMessageBoxClosed(long messageBoxItem);

	public static native void onPurchaseRequestProductInfoFinish(String[] identifiers, String[] titles, String[] descriptions, boolean[] isSuccesses, long allOkCallbackItem);
	public static native void onPurchaseFinish(String[] productIdentifiers, int[] statuses, String[] transactionIdentifiers, byte[][] receipts, String[] signatures, long callbackItem);
	public static native void onPurchaseConsumed(String productIdentifier, boolean successful, String errorDescription, long callbackItem);

	/**
	 * The synchronous purchase methods return the j1() result directly. The posted ones, such as
	 * purchaseStart or purchaseRestore, return true as soon as their runnable is queued, not when
	 * the purchase step succeeds.
	 */
	public static boolean purchaseChangeAPI(final int api)
	{
		if (activity == null)
			return false;

		return activity.j1().e(api);
	}

	public static boolean purchaseCollectForgotten(final long callbackItem)
	{		
		if(activity == null)
		{
			return false;
		}	        
		
		activity.runOnUiThread(
			new Runnable() 
			{				
				@Override
				public void run() 
				{
					if (activity != null)
						activity.j1().f(callbackItem);
				}
			});
		
        return true;
	}

	public static boolean purchaseConsume(final String productIdentifier, final String signedData, final long callbackItem)
	{
		if(activity == null)
		{
			return false;
		}

		activity.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (activity != null)
							activity.j1().g(productIdentifier, signedData, callbackItem);
					}
				});

		return true;
	}

	public static boolean purchaseIsSubscriptionSupported()
	{
		if(activity == null)
		{
			return false;
		}

		return activity.j1().i();
	}

	public static boolean purchaseIsSubscriptionUpdateSupported()
	{
		if(activity == null)
		{
			return false;
		}

		return activity.j1().j();
	}

	public static boolean purchaseOpenSubscriptionSettings()
	{
		if(activity == null)
		{
			return false;
		}

		return activity.j1().o();
	}
	
	public static boolean purchaseRequestProductInfo(final String[] productIdentifiers, final String[] productTypes, final long allOkCallbackItem)
	{		
		if(activity == null)
		{
			return false;
		}	        
		
		activity.runOnUiThread(
			new Runnable() 
			{				
				@Override
				public void run() 
				{
					if (activity != null)
						activity.j1().p(productIdentifiers, productTypes, allOkCallbackItem);
				}
			});
		
        return true;
	}
	
	public static boolean purchaseRestore(final long callbackItem)
	{		
		if(activity == null)
		{
			return false;
		}	        
		
		activity.runOnUiThread(
			new Runnable() 
			{				
				@Override
				public void run() 
				{
					if (activity != null)
						activity.j1().q(callbackItem);
				}
			});
		
        return true;
	}	

	public static boolean purchaseSetTestMode(final boolean testModeOn)
	{
		if (activity == null)
			return false;

		return activity.j1().s(testModeOn);
	}

	public static boolean purchaseStart(final String productIdentifier, final String internalToken, final long callbackItem)
	{
		if (activity == null)
			return false;

		activity.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (activity != null)
							activity.j1().t(productIdentifier, internalToken, callbackItem);
					}
				});

		return true;
	}

	public static boolean purchaseSubscribe(final String productIdentifier, final String replaceProductToken, final String internalToken, final long callbackItem)
	{
		if (activity == null)
			return false;

		activity.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (activity != null)
							activity.j1().u(productIdentifier, replaceProductToken, internalToken, callbackItem);
					}
				});

		return true;
	}

}
