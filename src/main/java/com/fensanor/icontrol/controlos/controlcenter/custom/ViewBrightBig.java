/*
 * Draws a vertical level slider: a rounded, translucent dark panel filled in white from the bottom
 * up to the fraction held in progress. A vertical drag changes that fraction, passes it to the
 * attached ViewIconBright through setProgress, and reports it as a percent to the page result. The
 * rounded clip path is rebuilt in onLayout, so it stays empty until the first layout pass.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import callback.PageResult;

import app.control.action.ItemActionHandler;

public final class ViewBrightBig
        extends View {

   
	/**
	 * Filled fraction of the height; drags keep it within 0 to 1, but setProgress stores whatever
	 * it is given.
	 */
	public float progress;
	/**
	 * Progress and finger Y saved at touch-down; every move is measured from these, not from the
	 * previous move event.
	 */
	public float startProgress;
	public float startY;
	public final Paint paint;
	public final Path clipPath;
	public PageResult pageResult;
	public ViewIconBright viewIcon;


	public final PageResult getPageResult() {
		return this.pageResult;
	}

	public final void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}

	public ViewBrightBig(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint(1);
		this.paint.setColor(Color.WHITE);
		this.clipPath = new Path();
	}

	public final ViewIconBright getViewIcon() {
		return this.viewIcon;
	}

	public final void setViewIcon(ViewIconBright viewIcon) {
		this.viewIcon = viewIcon;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.clipPath(this.clipPath);
		// Inside the clip the whole panel gets a translucent black backdrop before the white fill
		// is laid over it.
		canvas.drawColor(Color.parseColor("#50000000"));
		// The fill's top edge is height × (1 − progress): a height of 400 with progress 0.25 gives
		// a white rect from y = 300 down to the bottom.
		canvas.drawRect(0.0F, (float) this.getHeight() - (float) this
						.getHeight() * this.progress, (float) this.getWidth(),
				(float) this.getHeight(), this.paint);
		canvas.restore();
	}

	@Override
	public final void onLayout(boolean changed,
			int left,
			int top,
			int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Path path = this.clipPath;
		path.reset();
		// The corner radius scales with the width: 450 px wide gives 155, and 225 px gives 77.5.
		float cornerRadius =
				155.0F * (float) this.getWidth() / 450.0F;
		path.addRoundRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; only the down and move
			// events change any state.
			case 0:
				this.startProgress = this.progress;
				this.startY = event.getY();
				break;
			case 1:
			default:
				break;
			case 2:
				// Dragging up raises the level by the dragged share of the view height.
				float offset =
						this.startY - event.getY();
				// Example: height 400, start 0.5, finger moved up 100 px gives 0.5 + 100/400 =
				// 0.75. That value is clamped to 0..1 and sent as 75.
				float expectedProgress =
						this.startProgress + offset / (float) this.getHeight();
				float newProgress =
						expectedProgress < 0.0F ? 0.0F : (expectedProgress > 1.0F ? 1.0F : expectedProgress);
				this.setProgress(newProgress);
				PageResult result = this.pageResult;
				if (result != null) {
					((ItemActionHandler) result).adjustLevel((int) (this.progress * 100.0F),
							2,
							-1);
				}
		}

		// Returning true for every event keeps the move events of the gesture coming to this view.
		return true;
	}

	public final void setProgress(float newProgress) {
		this.progress = newProgress;
		ViewIconBright icon = this.viewIcon;
		if (icon != null) {
			icon.setProgress(newProgress);
		}

		this.invalidate();
	}
}
