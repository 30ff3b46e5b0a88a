/*
 * Builds Spanned text with inline images, and every span it creates is a GifImageSpan.
 * htmlToSpanned parses HTML and swaps each ImageSpan for a baseline-aligned GifImageSpan over the
 * same range. buildImageText places drawables either on "x " placeholders before the text or all
 * on one trailing space; the build* wrappers fix the mode, and the Default variants also fix the
 * box size. addImageSpan and insertImageSpan put one drawable over the single character at a given
 * index.
 */
package app.util2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.aldator.view.gif.GifImageSpan;

/**
 * 用Html和ImageSpan组合处理图片文字
 */
public class ImageSpanUtil {
	
	/**
	 * 解析Html，并将其中的ImageSpan替换为DrawableSpan
	 */
	public static Spanned htmlToSpanned(String html, Html.ImageGetter imageGetter){
		Spanned spanned = Html.fromHtml(html, imageGetter, null);
		// Only a SpannableStringBuilder result can be edited in place; any other Spanned is
		// returned unchanged.
		if(spanned instanceof SpannableStringBuilder){
			int length = spanned.length();
			ImageSpan[] imageSpans = spanned.getSpans(0, length, ImageSpan.class);
			for (int i = 0; i < imageSpans.length; i++) {
				ImageSpan imageSpan = imageSpans[i];
				int start = spanned.getSpanStart(imageSpan);
				int end = spanned.getSpanEnd(imageSpan);
				Drawable drawable = imageSpan.getDrawable();

                GifImageSpan newImageSpan = new GifImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				((SpannableStringBuilder)spanned).setSpan(newImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				((SpannableStringBuilder)spanned).removeSpan(imageSpan);
			}
		}
		
		return spanned;
	}
	
	/**
	 * interleaved为true时图片依次放在文字前的"x "占位上，否则都放在文字末尾的空格上
	 */
	public static SpannableString buildImageText(Context context,
			CharSequence source, Rect rect, boolean interleaved,
			int... drawables) {

		StringBuffer finalValueText = new StringBuffer();
		ImageSpan[] imageSpans = new ImageSpan[drawables.length];
		SpannableString ss;
		try {
			// Interleaved mode adds one "x " per drawable, so each image gets two characters: the
			// letter it covers and a following space.
			for (int i = 0; i < drawables.length; i++) {
				finalValueText.append(interleaved? "x ":"" );
				Drawable drawable = context.getResources().getDrawable(drawables[i]);
				drawable.setBounds(rect);
				imageSpans[i] = new GifImageSpan(drawable);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs in finally, so the text is assembled even if a drawable lookup throws.
			finalValueText.append(source);
			finalValueText.append(interleaved? "":" ");
			ss = new SpannableString(finalValueText);
			for (int i = 0; i < imageSpans.length; i++) {
				
				// Example with two drawables and source "Hi": interleaved text is "x x Hi" with
				// images on [0,1) and [2,3). Otherwise the text is "Hi " and both images are set
				// on the final space [2,3).
				if(interleaved){
					ss.setSpan(imageSpans[i], i*2, i*2+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					
					ss.setSpan(imageSpans[i], finalValueText.length() - 1,
						finalValueText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				
			}
		}
		
		return ss;
	}
	
	public static CharSequence addImageSpan(Context context, Rect rect,
			int id, int drawableId, SpannableString ss) {

		// A null rect defaults to a size-by-size box shifted right by padding: left=padding,
		// top=0, right=size+padding, bottom=size.
		if (rect == null) {
			int size = DisplayUtils.dpToPx(context, 13);
			int padding = DisplayUtils.dpToPx(context, 4);
			rect = new Rect(padding, 0, size + padding, size);
		}
		try {
			Drawable drawable = context.getResources().getDrawable(drawableId);
			drawable.setBounds(rect);
			ImageSpan imageSpan = new GifImageSpan(drawable);
			// The image covers only the character at index id, so id must lie inside ss.
			ss.setSpan(imageSpan, id, id + 1,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ss;
	}
	
	public static CharSequence insertImageSpan(Context context, Rect rect,
			int id, int drawableId, CharSequence source) {
		// A new SpannableString receives the span, so the caller's source object is left as it
		// was.
		SpannableString ss = new SpannableString(source);
		addImageSpan(context, rect, id, drawableId, ss);
		return ss;
	}
	
	@NonNull
	public static SpannableString buildTrailingImageText(Context context,
			CharSequence source, Rect rect, int... drawables) {
		return buildImageText(context, source, rect, false, drawables);
	}

	@NonNull
	public static SpannableString buildTrailingImageTextDefault(
			Context context, CharSequence source, int... drawables) {
		// An empty or null source returns an empty SpannableString.
		if (TextUtils.isEmpty(source)) {
			return new SpannableString("");
		}

		int size = DisplayUtils.dpToPx(context, 13);
		int padding = DisplayUtils.dpToPx(context, 4);
		Rect rect = new Rect(padding, 0, size + padding, size);
		return buildImageText(context, source, rect, false, drawables);
	}

	@NonNull
	public static SpannableString buildInterleavedImageText(Context context,
			CharSequence source, Rect rect, int... drawables) {
		return buildImageText(context, source, rect, true, drawables);
	}

	@NonNull
	public static SpannableString buildInterleavedImageTextDefault(
			Context context, CharSequence source, int... drawables) {
		int size = DisplayUtils.dpToPx(context, 16);
		int padding = DisplayUtils.dpToPx(context, 2);
		// A size-by-size box moved down by padding with no horizontal offset. Unlike the trailing
		// default, an empty source gets no special case here.
		Rect rect = new Rect(0, padding, size, size + padding);
		return buildImageText(context, source, rect, true, drawables);
	}
}
