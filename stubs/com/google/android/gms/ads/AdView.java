// Stand-in for a banner ad view: a plain strip with a solid background and the word "Ad". A load
// reports back on the main looper a second later, as a network load would.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads when the unit id and size are set, otherwise fails as an invalid request. */
	public void loadAd(AdRequest request) {
		if (destroyed) return;
		final boolean valid = request != null && adUnitId != null && !adUnitId.isEmpty() && adSize != null;
		mainHandler.postDelayed(() -> {
			AdListener l = listener;
			if (destroyed || l == null) return;
			if (valid) {
				invalidate();
				l.onAdLoaded();
			} else {
				l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		}, 1000);
	}

	/** Nothing refreshes on its own, so there is nothing to stop. */
	public void pause() {
	}

	public void resume() {
	}

	/** Drops the listener; loads still pending report nothing. */
	public void destroy() {
		destroyed = true;
		listener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightDp = adSize == null ? 0 : adSize.heightDp;
		int height = Math.round(heightDp * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText("Ad", getWidth() / 2f, y, textPaint);
	}
}
