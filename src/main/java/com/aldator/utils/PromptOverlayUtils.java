/*
 * Places full-cover prompt and loading panels over a given view. The static overlayViews map keeps
 * one panel per key, either a caller name or an Activity's simple class name. Most show methods
 * wait for the next global layout so the view's position and height are known. They then drop any
 * panel under the same key, build a new one, add it to the view's parent or the Activity's decor
 * view, and register it. Prompt text depends on connectivity when the panel is built. Panels stay
 * until removed by key, at once or after 100 ms.
 */
package com.aldator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import java.util.Map;

public class PromptOverlayUtils {
	/**
	 * Holds the shown panel for each key. Each show removes the old panel for its key before
	 * adding a new one, so only the newest panel is kept and attached.
	 */
	private static Map<String,View> overlayViews = new ArrayMap<String,View>();
	/**
	 * Keys the panel by the class's simple name and uses an offset of 0.
	 */
	public static void showOverlayByClass(Class<?> clazz, View relativeView, int resPictureId, int resText){
		showOverlayByClassWithSize(clazz,relativeView,0,resPictureId,resText);
	}
	public static void showOverlayByClassWithSize(Class<?> clazz,View relativeView, int orientation, int resInfoImg, int resText){
		showOverlayByNameWithSize(clazz.getSimpleName(), relativeView, orientation, resInfoImg,resText);
	}
	public static void showOverlayByName(String simpleName, View relativeView, int resPictureId, int resText){
		showOverlayByNameWithSize(simpleName, relativeView, 0, resPictureId, resText);
	}

	/**
	 * The icon box is a 110dp square. The panel goes into relativeView's parent.
	 */
	public static void showOverlayByNameWithSize(String simpleName, View relativeView, int orientation, int resInfoImg, int resText){
		int widthOverlay = DisplayUtils.dpToPx(relativeView.getContext(), 110);
		int heightOverlay = widthOverlay;
		attachOverlayOnLayout(simpleName,relativeView, resInfoImg, resText, widthOverlay, heightOverlay, orientation);
	}

	/**
	 * The old panel is removed at once so it disappears now. It is removed again inside the
	 * callback in case another panel was registered under the key before layout ran. A null view
	 * only removes.
	 */
	public static void attachOverlayOnLayout(final String simpleName, final View relativeView, final int resInfoImg, final int resText, final int widthOverlay, final int heightOverlay, final int orientation){
		removeOverlayByName(simpleName);
		if(relativeView == null){
			return;
		}
		relativeView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				try {
					// The listener removes itself first so it runs once.
					// removeOnGlobalLayoutListener exists only from API 16, so older versions use
					// the deprecated name.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  
						relativeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {  
						relativeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					
					removeOverlayByName(simpleName);
					View promptOverView = createPromptView(relativeView, resInfoImg, resText, true,widthOverlay,heightOverlay, orientation);
					((ViewGroup)relativeView.getParent()).addView(promptOverView);
					// Registered only after addView succeeds. Without a parent, the addView above
					// throws, the catch prints it, and the key stays empty.
					overlayViews.put(simpleName, promptOverView);
					AppLogger.writeLog("ViewUtils", "create simpleName=" + simpleName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		 
	}

	/**
	 * 用于加载中状态
	 */
	public static void attachLoadingOverlayOnLayout(final String simpleName, final View relativeView, @LayoutRes final int layoutRes){
		// Same flow as attachOverlayOnLayout, but the panel is the inflated layoutRes, with no
		// icon or text.
		removeOverlayByName(simpleName);
		if(relativeView == null){
			return;
		}
		relativeView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						relativeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						relativeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}

					removeOverlayByName(simpleName);
					View promptOverView = createLoadingView(relativeView, layoutRes, true);
					((ViewGroup)relativeView.getParent()).addView(promptOverView);
					overlayViews.put(simpleName, promptOverView);
					AppLogger.writeLog("ViewUtils", "create simpleName=" + simpleName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Uses relativeView's on-screen y as the top margin and its height, on a white background.
	 * With isDirectReturn false, the view is wrapped in a transparent full-size container and
	 * consumes every touch.
	 */
	private static View createLoadingView(View relativeView, int layoutRes, boolean isDirectReturn) {
		Context context = relativeView.getContext();
		int[] location = new int[2];  
		relativeView.getLocationOnScreen(location);  
		View loadingView = View.inflate(relativeView.getContext(), layoutRes, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = location[1];
		layoutParams.height = relativeView.getHeight();
		loadingView.setLayoutParams(layoutParams);
		loadingView.setBackgroundResource(android.R.color.white);
		if(isDirectReturn){
			return loadingView;
		}
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container.setBackgroundResource(android.R.color.transparent);
		container.addView(loadingView);
		loadingView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		return container;
	}
	
	/**
	 * Like attachOverlayOnLayout, but keyed by the Activity's simple class name and added to the
	 * decor view, so the panel sits above the whole content. A null activity or view does nothing.
	 */
	public static void attachActivityOverlayOnLayout(final Activity activity, final View relativeView, final int resInfoImg, final int resText, final int widthOverlay, final int heightOverlay){
		if(activity == null || relativeView == null){
			return;
		}
		removeOverlayForActivity(activity);
		relativeView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  
						relativeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {  
						relativeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					
					removeOverlayForActivity(activity);
					// isDirectReturn false wraps the panel in a transparent container, and touches
					// on the panel are consumed.
					View promptOverView = createPromptView(relativeView, resInfoImg, resText, false,widthOverlay,heightOverlay,0);
					((ViewGroup)activity.getWindow().getDecorView()).addView(promptOverView);
					String clazzName = activity.getClass().getSimpleName();
					overlayViews.put(clazzName, promptOverView);
					AppLogger.writeLog("ViewUtils", "create simpleName=" + clazzName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}); 
	}
	
	public static void showOverlayForActivity(Activity activity, View relativeView, int resIconId, int resText){
		// 110dp square icon box, placed after the next layout.
		int widthOverlay = DisplayUtils.dpToPx(activity, 110);
		int heightOverlay = widthOverlay;
		attachActivityOverlayOnLayout(activity, relativeView, resIconId, resText,widthOverlay,heightOverlay);
	}

	/**
	 * Unlike attachActivityOverlayOnLayout, this adds the overlay at once, without waiting for
	 * layout. relativeView must already be laid out for the position to be right.
	 */
	public static void showPromptOverlayForActivity(Activity activity, View relativeView, int resIconId, int resText){
		int widthOverlay = DisplayUtils.dpToPx(activity, 110);
		int heightOverlay = widthOverlay;
		removeOverlayForActivity(activity);
		View promptOverView = createPromptView(relativeView, resIconId, resText, false,widthOverlay,heightOverlay,0);
		((ViewGroup)activity.getWindow().getDecorView()).addView(promptOverView);
		overlayViews.put(activity.getClass().getSimpleName(), promptOverView);
	}
	
	/**
	 * 
	 * @param relativeView 要遮盖的视图的位置（如列表内容区域）
	 * @param isDirectReturn  true时，返回内容视图；false时，返回包含内容视图的LinearLayout视图
	 */
	private static View createPromptView(View relativeView, int iconId, int resText, boolean isDirectReturn, int widthOverlay,int heightOverlay, int orientation) {
		// Text is chosen by connectivity at build time. Offline always shows the check-network
		// text. Online, a request for the check-network text becomes the API-error text, and any
		// other text is kept.
		if (!CommonUtils.isNetworkAvailable(AldatorApplication.appContext)) {
			resText = R.string.prompt_check_network;
		} else if(resText == R.string.prompt_check_network){
			resText = R.string.prompt_api_error;
		}
		Context context = relativeView.getContext();
		int[] location = new int[2];  
		relativeView.getLocationOnScreen(location);  
		LinearLayout promptInfoLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The orientation value is a pixel offset added to both top margin and height. A view at y
		// 200 with height 800 and offset 50 gives top margin 250 and height 850.
		layoutParams.topMargin = location[1]+orientation;
		layoutParams.height = relativeView.getHeight()+orientation;
		promptInfoLayout.setLayoutParams(layoutParams);
		promptInfoLayout.setOrientation(LinearLayout.VERTICAL);
		promptInfoLayout.setBackgroundResource(android.R.color.white);
		promptInfoLayout.setGravity(Gravity.CENTER);
		// Clickable, so taps on the panel are not passed to views below.
		promptInfoLayout.setClickable(true);
		ImageView imgInfo = new ImageView(context);
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgParams.gravity = Gravity.CENTER_HORIZONTAL;
		imgParams.width = widthOverlay;
		imgParams.height = heightOverlay;
		imgInfo.setLayoutParams(imgParams);
		imgInfo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imgInfo.setImageResource(iconId);
		Drawable imageDrawable = imgInfo.getDrawable();
		// An AnimationDrawable does not play until start is called.
		if(imageDrawable instanceof AnimationDrawable){
			((AnimationDrawable)imageDrawable).start(); 
		}
		promptInfoLayout.addView(imgInfo);
		TextView tvInfo = new TextView(context);
		LinearLayout.LayoutParams tvparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvparam.topMargin = DisplayUtils.dpToPx(context, 20);
		tvInfo.setLayoutParams(tvparam);
		tvInfo.setText(resText);
		tvInfo.setLineSpacing(DisplayUtils.dpToPx(context, 2), 1);//这里的1是行间距的倍数
		tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		// This id is how setOverlayText finds the text later.
		tvInfo.setId(R.id.prompt_text_over_view);
		tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
		tvInfo.setClickable(false);
		tvInfo.setBackgroundResource(R.color.white);
		tvInfo.setTextColor(0xffa8a8b7);
		promptInfoLayout.addView(tvInfo);
		if(isDirectReturn){
			return promptInfoLayout;
		}
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container.setBackgroundResource(android.R.color.transparent);
		container.addView(promptInfoLayout);
		// Consuming every touch on the panel keeps touches from reaching what lies under the
		// transparent container.
		promptInfoLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		return container;
	}
	
	/**
	 * The key is the Activity's simple class name, matching the Activity show methods.
	 */
	public static void removeOverlayForActivity(Activity activity){
		if(activity!= null){
			String clazzName = activity.getClass().getSimpleName();
			removeOverlayView(clazzName);
		}
	}
	private static void removeOverlayView(String clazzName) {
		AppLogger.writeLog("ViewUtils", " child clazzName:" + clazzName);
		try {
			// An unknown key does nothing. The entry is taken out of the map before the view is
			// detached from its parent, and any exception is printed.
			if(overlayViews.containsKey(clazzName)){
				View prompt = overlayViews.remove(clazzName);
				if(prompt != null){
					ViewParent parent = prompt.getParent();
					if(parent != null && parent instanceof ViewGroup){
						ViewGroup promptParent = (ViewGroup)parent;
						promptParent.removeView(prompt);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void removeOverlayByClass(Class<?> clazz){
		removeOverlayByName(clazz.getSimpleName());
	}
	
	public static void removeOverlayByName(String name){
		removeOverlayView(name);
	}
	
	/**
	 * 延迟删除
	 */
	public static void removeOverlayDelayed(Activity activity, final Class<?> clazz){
		
		// Without an Activity to post on, removal happens at once.
		if(activity == null){
			removeOverlayByClass(clazz);
			return;
		}
		// Posting on the decor view runs the removal on the UI thread after 100 ms.
		activity.getWindow().getDecorView().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				removeOverlayByClass(clazz);
			}
		}, 100);
	}
	
	/**
	 * Changes the text of the panel registered under the class's simple name; with no panel,
	 * nothing changes. The connectivity-based text choice is not applied here.
	 */
	public static void setOverlayText(Class<?> clazz ,@StringRes int resText){
		if(clazz == null){
			return;
		}
		String clazzName = clazz.getSimpleName();
		if(overlayViews.containsKey(clazzName)){
			View rootView = overlayViews.get(clazzName);
			if(rootView != null){
				TextView tvText = (TextView)rootView.findViewById(R.id.prompt_text_over_view);
				tvText.setText(resText);
			}
		}
	}
	
	/**
	 * Returns 0 when no resource matches or the lookup throws.
	 */
	public static int getResourceId(Context context, String srcKey, String subDirectory){
		int resId = 0;
		try {
			resId = context.getResources().getIdentifier(srcKey, subDirectory,context.getPackageName());  
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resId;
	}
}
