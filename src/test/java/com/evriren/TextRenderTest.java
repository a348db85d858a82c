/*
 * Checks AMTRoot.renderText with DejaVuSans at size 20 in red. The test reads the bitmap, the
 * per-line offsets in textLines, the paint's final state and the onRenderTextComplete callback.
 * width and height measure with the same shared paint, so the expected sizes match what the
 * renderer lays out.
 */
package com.evriren;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import g2.e0_2;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.*;

public class TextRenderTest extends AppTest
{
	private static boolean render(String text, int maxWidth, int maxHeight, boolean justified, boolean shrink, boolean pow2, int underline)
	{
		return AMTRoot.renderText(text.getBytes(StandardCharsets.UTF_8), false, maxWidth, "DejaVuSans", 20, 0xFF0000, underline,
				maxHeight, justified, false, shrink, pow2);
	}

	private static float width(String text)
	{
		// This changes the shared paint's typeface and size, so call it only between renders.
		AMTRoot.textPaint.setTypeface((Typeface) AMTRoot.fontTable.get("DejaVuSans"));
		AMTRoot.textPaint.setTextSize(20);
		return AMTRoot.textPaint.measureText(text);
	}

	private static int height(int lines)
	{
		// The line count is rounded up to whole pixels, as the expected height in the callback is.
		return (int) Math.ceil(lines * AMTRoot.textPaint.getFontSpacing());
	}

	/**
	 * Scans columns from the left and gives the first x with a non-transparent pixel between rows
	 * top and bottom, or -1 if there is none.
	 */
	private static int leftmostInk(int top, int bottom)
	{
		Bitmap bitmap = AMTRoot.renderBitmap;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = top; y < bottom; y++)
				if (bitmap.getPixel(x, y) >>> 24 != 0)
					return x;
		return -1;
	}

	@Test
	public void fontsAreLoadedByNameAndTextIsDrawnForTheEngine()
	{
		assertEquals(Arrays.asList("DejaVuSans"), Arrays.asList(AMTRoot.fontTable.keySet().toArray()));
		// A width and height of 0 mean no limit, so the text stays on one line.
		assertTrue(render("Hi there", 0, 0, false, false, false, 0));

		Object[] done = e0_2.await("onRenderTextComplete");
		assertSame(AMTRoot.renderBitmap, done[0]);
		assertEquals(AMTRoot.renderBitmap.getWidth(), done[1]);
		assertEquals(height(1), done[2]);
		boolean red = false;
		for (int x = 0; x < AMTRoot.renderBitmap.getWidth(); x++)
			for (int y = 0; y < AMTRoot.renderBitmap.getHeight(); y++)
				red |= AMTRoot.renderBitmap.getPixel(x, y) == 0xFFFF0000;
		assertTrue(red);
	}

	@Test
	public void wrapsAtSpacesShrinksToFitOrCutsWithEllipsis()
	{
		// Two extra pixels let "one two" fit on one line while "three" has to wrap.
		int maxWidth = (int) width("one two") + 2;
		assertTrue(render("one two three", maxWidth, 0, false, false, false, 0));
		assertEquals(height(2), e0_2.all("onRenderTextComplete").get(0)[2]);
		// textLines holds three ints per line, start and end offsets first. "one two" covers 0 to
		// 7, and "three" covers 8 to 13, skipping the space at offset 7.
		assertArrayEquals(new int[] { 0, 7 }, Arrays.copyOfRange(AMTRoot.textLines, 0, 2));
		assertArrayEquals(new int[] { 8, 13 }, Arrays.copyOfRange(AMTRoot.textLines, 3, 5));

		int oneLine = height(1);
		// With that parameter false and room for only one line, the text size is lowered below 20
		// until the text fits the height.
		assertTrue(render("one two three", maxWidth, oneLine + 2, false, false, false, 0));
		assertTrue((int) e0_2.all("onRenderTextComplete").get(1)[2] <= oneLine + 2);
		assertTrue(AMTRoot.textPaint.getTextSize() < 20);

		// With it true, the size stays 20 and one line is kept. The third entry turns negative,
		// and the line ends at or before offset 7.
		assertTrue(render("one two three", maxWidth, oneLine + 2, false, true, false, 0));
		assertEquals(20f, AMTRoot.textPaint.getTextSize(), 0);
		assertEquals(oneLine, e0_2.all("onRenderTextComplete").get(2)[2]);
		assertTrue(AMTRoot.textLines[2] < 0);
		assertTrue(AMTRoot.textLines[1] <= 7);
	}

	@Test
	public void justifiedLinesAreTrimmedAndCentered()
	{
		assertTrue(render("  one\nlonger line", 0, 0, true, false, false, 0));
		// The two leading spaces are dropped, so the first line starts at offset 2.
		assertEquals(2, AMTRoot.textLines[0]);
		int line = height(1);
		// The shorter first line is centred, so its ink starts more than 10 px to the right of the
		// longer line's.
		assertTrue(leftmostInk(0, line) > leftmostInk(line, AMTRoot.renderBitmap.getHeight()) + 10);
	}

	@Test
	public void pow2SidesAndUnderlineFollowEachCall()
	{
		assertTrue(render("Hi there", 0, 0, false, false, true, 1));
		assertTrue(AMTRoot.textPaint.isUnderlineText());
		Object[] done = e0_2.all("onRenderTextComplete").get(0);
		// With pow2, each side is rounded up to a power of two no smaller than the reported size
		// and less than twice it, so a width of 90 gives 128.
		assertEquals(1, Integer.bitCount(AMTRoot.renderBitmap.getWidth()));
		assertEquals(1, Integer.bitCount(AMTRoot.renderBitmap.getHeight()));
		assertTrue(AMTRoot.renderBitmap.getWidth() >= (int) done[1] && AMTRoot.renderBitmap.getWidth() < 2 * (int) done[1]);

		// Underline is set again on every call, so it does not carry over from the previous
		// render.
		assertTrue(render("Hi there", 0, 0, false, false, false, 0));
		assertFalse(AMTRoot.textPaint.isUnderlineText());
	}

	@Test
	public void nothingIsDrawnForEmptyOrTooLongTextOrWithoutFonts()
	{
		assertFalse(render("", 0, 0, false, false, false, 0));
		// Builds 129 one-letter lines, which are refused even with a height limit far above what
		// they need.
		char[] lines = new char[2 * 129];
		Arrays.fill(lines, '\n');
		for (int i = 0; i < lines.length; i += 2)
			lines[i] = 'a';
		assertFalse(render(new String(lines), 0, 100000, false, false, false, 0));
		AMTRoot.fontTable = null;
		assertFalse(render("Hi", 0, 0, false, false, false, 0));
		// None of the refused renders calls the engine back.
		assertTrue(e0_2.all("onRenderTextComplete").isEmpty());
	}
}
