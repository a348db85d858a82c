/*
 * An EditText that lives while the user edits one value for the engine. The static shown field
 * keeps at most one on screen. Each change is reported with hasFocus true. Losing focus or
 * pressing done ends the edit with a final report carrying false, then the view removes itself and
 * hides the keyboard. ended makes that final report happen once, and f removes a field without it.
 */
package g2;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** The engine's text field: reports each change while focused, and the final text when the edit ends. */
public class z1_2 extends EditText implements TextWatcher, TextView.OnEditorActionListener, View.OnFocusChangeListener
{
	private static z1_2 shown = null;

	private final a_2 activity;
	private final long callbackHandle;
	private final boolean single;
	private boolean ended = false;

	// reserved and type have no meaning given by the engine's calls, so they are not used.
	public z1_2(a_2 activity, Typeface typeface, int textSize, int color, String text, int reserved, long callbackHandle,
			int type, boolean single, boolean password, boolean autocapitalization)
	{
		super(activity);
		// f runs before shown is set, so an earlier field is removed without its final report and
		// this one takes its place.
		f();
		shown = this;
		this.activity = activity;
		this.callbackHandle = callbackHandle;
		this.single = single;

		if (typeface != null)
			setTypeface(typeface);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Alpha is forced to opaque: 0x336699 becomes 0xFF336699, so a color given without alpha
		// is still visible.
		setTextColor(0xFF000000 | color);
		setInputType(InputType.TYPE_CLASS_TEXT | (single ? 0 : InputType.TYPE_TEXT_FLAG_MULTI_LINE)
				| (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0)
				| (autocapitalization ? InputType.TYPE_TEXT_FLAG_CAP_SENTENCES : 0));
		setImeOptions(EditorInfo.IME_ACTION_DONE);
		setText(text);

		// The listeners are added after setText, so the initial text is not reported as a change.
		addTextChangedListener(this);
		setOnEditorActionListener(this);
		setOnFocusChangeListener(this);
	}

	/** Removes the shown field, if any, and hides the keyboard, without a report. */
	public static void f()
	{
		if (shown != null) {
			// ended is set before removal because removing a focused view drops its focus. That
			// would otherwise call end and send a report.
			shown.ended = true;
			shown.remove();
		}
	}

	private void remove()
	{
		// The keyboard is hidden while the view is still attached, since getWindowToken gives null
		// once it is detached.
		if (shown == this)
			shown = null;
		((InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindowToken(), 0);
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
	}

	private void report(final boolean hasFocus)
	{
		// The text is read into a String on the UI thread and the report is queued on the GL
		// thread, so the engine gets the value as it was at this moment.
		final String entered = getText().toString();
		activity.t2(() -> AMTRoot.onTextEntered(entered, callbackHandle, hasFocus));
	}

	private void end()
	{
		if (ended)
			return;
		// ended is set before report and remove because remove takes focus away and re-enters end
		// through onFocusChange.
		ended = true;
		report(false);
		remove();
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Changes made while the field has no focus, or after the edit has ended, are not
		// reported.
		if (hasFocus() && !ended)
			report(true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// event is null for IME actions. The Enter key ends the edit only in a single-line field;
		// otherwise false leaves it to default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE || (single && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			end();
			return true;
		}
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
			end();
	}
}
