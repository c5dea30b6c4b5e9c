/*
 * Draws a sun glyph: a solid white disc at the centre and eight dimmer rays whose length follows
 * progress, which ViewBrightBig sets while it is dragged.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ViewIconBright
        extends View  {

   
	public float progress;
	public final Paint paint;

	public ViewIconBright(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint(1);
		this.paint.setColor(Color.WHITE);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		Resources resources = context.getResources();
		// The stroke width is 0.8% of the display width, fixed at construction; it also sets the
		// point the rays reach at full progress.
		this.paint
				.setStrokeWidth((float) resources.getDisplayMetrics().widthPixels * 0.008F);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.paint.setStyle(Paint.Style.FILL);
		// The alpha is reset on each draw because the rays leave the shared paint at 119.
		this.paint.setAlpha(255);
		float circleRadius =
				(float) this.getWidth() * 0.18F;
		canvas.drawCircle((float) this.getWidth() / 2.0F, (float) this
						.getHeight() / 2.0F, circleRadius,
				this.paint);
		this.paint.setAlpha(119);
		this.paint.setStyle(Paint.Style.STROKE);
		canvas.save();
		// Rays start a gap of 0.12 × width above the disc. At progress 0 both ends meet and only a
		// round dot shows. Example: a 100×100 view with stroke 8 gives a start of 20 and an end of
		// 14 at progress 0.5.
		float beamMaxLength =
				this.getHeight() / 2 - circleRadius - (float) this
						.getWidth() * 0.12F;
		float beamMinLength = this.paint.getStrokeWidth();
		float beamLength =
				beamMaxLength - (beamMaxLength - beamMinLength) * this.progress;

		// Eight rays, one every 45 degrees around the center.
		for (int i = 0; i < 8; ++i) {
			canvas.drawLine((float) this.getWidth() / 2.0F, beamMaxLength, (float) this
							.getWidth() / 2.0F, beamLength,
					this.paint);
			// Each ray is drawn straight up and the canvas is then turned about the centre;
			// restore removes the turns.
			canvas.rotate(45.0F, (float) this.getWidth() / 2.0F, (float) this
					.getHeight() / 2.0F);
		}

		canvas.restore();
	}

	public final void setProgress(float newProgress) {
		this.progress = newProgress;
		this.invalidate();
	}

}
