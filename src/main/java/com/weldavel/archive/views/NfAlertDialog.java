/*
 * Builds a one-button alert from the popup_alert_dialog layout and shows it in a PopupWindow. The
 * constructor inflates the layout and hides the title bar and the OK area. Chained setters then
 * fill in the message, title, custom content, text size and button. show creates the PopupWindow
 * on its first call and places it over the parent view. Because that window is kept and reused,
 * the width, height and focus setting from the first show apply to every later show; close
 * dismisses it.
 */
package com.weldavel.archive.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavel.archive.R;

@SuppressWarnings("deprecation")
public class NfAlertDialog {
	public interface DialogOnClickListener {
		void onClick(View v);
	}

	private Context context;

	protected LayoutInflater inflater;

	protected TextView mMessage;

	protected TextView mTitle;

	private View titleLayout;

	/**
	 * Null until the first show call; close and isShowing both handle the null case.
	 */
	private PopupWindow dialog;
	private View contentView;
	private LinearLayout contentLayout;
	private View okView;
	protected RelativeLayout layout;

	public NfAlertDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		registerComponent();
	}

	private void registerComponent() {
		contentView = inflater.inflate(R.layout.popup_alert_dialog, null);
		titleLayout = contentView.findViewById(R.id.title_layout);
		// The title stays hidden until setTitle or setTitleBar(true) is called.
		titleLayout.setVisibility(View.GONE);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.content_layout);
		mTitle = (TextView) contentView.findViewById(R.id.dialog_title);
		mMessage = (TextView) contentView.findViewById(R.id.dialog_msg);
		okView = contentView.findViewById(R.id.dialog_ok_layout);
		// The OK button stays hidden until a setPositiveButton overload is called.
		okView.setVisibility(View.GONE);

		layout = (RelativeLayout) contentView
				.findViewById(R.id.dialog_center_layout);
	}

	public NfAlertDialog setGravity(int gravity) {
		mMessage.setGravity(gravity);
		return this;
	}

	public NfAlertDialog setMessage(String message) {

		mMessage.setText(message);

		return this;

	}

	public NfAlertDialog setTitle(String title) {
		mTitle.setText(title);
		titleLayout.setVisibility(View.VISIBLE);
		return this;
	}

	public NfAlertDialog setTitleBar(boolean show) {
		titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public NfAlertDialog setContentView(View v) {
		// Clearing first means each call leaves exactly one custom view in the content area.
		contentLayout.removeAllViews();
		contentLayout.addView(v);
		return this;
	}

	@SuppressWarnings("static-access")
	public NfAlertDialog setTextSize(float size) {
		// Converts sp to pixels using the display metrics and then sets the size in pixels, so the
		// result matches an sp size; for example, 16 sp at a scaled density of 2 gives 32 px.
		float s = TypedValue
				.applyDimension(
						TypedValue.COMPLEX_UNIT_SP,
						size,
						context.getResources().getDisplayMetrics());

		mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
		return this;
	}

	public NfAlertDialog setPositiveButton(String label,
			final DialogOnClickListener listener) {
		((TextView) okView.findViewById(R.id.ok_label)).setText(label);
		okView.setVisibility(View.VISIBLE);
		okView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is dismissed before the caller's listener runs, and the listener is
				// optional.
				close();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		return this;
	}

	/**
	 * Shows the button and sets its label without attaching a listener, so an earlier listener
	 * stays in place.
	 */
	public NfAlertDialog setPositiveButton(String label) {
		((TextView) okView.findViewById(R.id.ok_label)).setText(label);
		okView.setVisibility(View.VISIBLE);
		return this;
	}

	public void show(View parent, int width, int height, int gravity,
			int x, int y) {
		// Width and height are used only when the window is first created; later calls with other
		// sizes reuse the existing window.
		if (dialog == null) {
			dialog = new PopupWindow(contentView, width, height);
			dialog.setAnimationStyle(R.style.alertwindow_anim_style);
		}
		// A call made while the popup is already visible does nothing.
		if (!dialog.isShowing()) {

			dialog.showAtLocation(parent, gravity, x, y);
		}
	}

	public void show(View parent, int width, int height, int gravity) {

		if (dialog == null) {
			dialog = new PopupWindow(contentView, width, height);
			dialog.setAnimationStyle(R.style.alertwindow_anim_style);
		}
		if (!dialog.isShowing()) {

			dialog.showAtLocation(parent, gravity, 0, 0);

		}
	}

	public void show(View parent, int width, int height) {
		if (dialog == null) {
			// Only this overload makes the window focusable, and only when it is the first show
			// call for this dialog.
			dialog = new PopupWindow(contentView, width, height, true);
			dialog.setAnimationStyle(R.style.alertwindow_anim_style);
		}
		if (!dialog.isShowing()) {
			dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}

	}

	public void close() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	public boolean isShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}

	/**
	 * The tag goes on the OK view, so the listener can read it through getTag on the view it
	 * receives.
	 */
	public void setTag(Object tag) {
		okView.setTag(tag);
	}
}
