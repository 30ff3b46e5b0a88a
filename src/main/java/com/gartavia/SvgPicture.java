/*
 * Pairs a recorded Picture with its bounds and a clip rectangle that stays null until set; only
 * the picture has a public getter.
 */
package com.gartavia;

import android.graphics.Picture;
import android.graphics.RectF;

public class SvgPicture {
	private RectF bounds;
	private RectF clipRect;
	private Picture picture;

	SvgPicture(Picture picture, RectF bounds) {
		this.clipRect = null;
		this.picture = picture;
		this.bounds = bounds;
	}

	void setClipRect(RectF clipRect) {
		this.clipRect = clipRect;
	}

	public Picture getPicture() {
		return picture;
	}
}
