/*
 * Shows and removes overlays that cover a given view with either an image plus prompt line or an
 * inflated layout. Each overlay is kept in the static overlays map under a name, usually an
 * activity's or a given class's simple name, and showing one under a name first removes the old
 * one. Most show methods build on the target view's next global layout pass, because its position
 * and height are read then; those that store a null entry first are cancelled by a dismiss before
 * that pass. Overlays go onto the activity's decor view or into the target view's parent.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import java.util.Map;

public class ViewUtils {
    /**
     * Maps a name to its overlay view; a key with a null value means an overlay is waiting for
     * layout. Keys are simple class names, so two classes with the same simple name share one
     * slot.
     */
    public static Map<String, View> overlays = new ArrayMap<>();

    /**
     * Builds the view without adding it anywhere or recording it in the map.
     */
    public static View createPromptView(View componentView, @DrawableRes int drawableId,
                                        @StringRes int textId, boolean isInnerView,
                                        int imageWidth, int imageHeight, int topOffset) {
        return buildPromptLayout(componentView, drawableId, textId, isInnerView, imageWidth, imageHeight, topOffset);
    }

    /**
     * Returns the live map itself, typed raw.
     */
    public static Map getOverlays() {
        return overlays;
    }

    public static View createInflatedView(View componentView, @LayoutRes int layoutId, boolean isInnerView) {
        return buildInflatedView(componentView, layoutId, isInnerView);
    }

    /**
     * Uses the activity's simple class name, the same key the activity-based show methods use.
     */
    public static void dismissOverlay(final Activity mActivity) {
        if (mActivity != null) {
            String simpleName = mActivity.getClass().getSimpleName();
            removeOverlayByName(simpleName);
        }
    }

    /**
     * The removal runs 100 ms later on the decor view's queue, keyed by clazz rather than by the
     * activity; with no activity it runs at once.
     */
    public static void dismissOverlayDelayed(final Activity mActivity, final Class<?> clazz) {
        if (mActivity != null) {
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeOverlayByName(clazz.getSimpleName());
                }
            }, 100);
        } else {
            removeOverlayByName(clazz.getSimpleName());
        }
    }

    public static void dismissOverlayForClass(Class<?> clazz) {
        removeOverlayByName(clazz.getSimpleName());
    }

    public static void dismissOverlayByName(String clazzName) {
        removeOverlayByName(clazzName);
    }

    public static void showOverlay(Activity mActivity, View componentView,
                                   @DrawableRes int drawableId, @StringRes int textId) {
        // The image is square, 110 dp on each side converted to pixels.
        int imageWidth = DisplayUtils.dpToPx(mActivity, 110);
        int imageHeight = imageWidth;
        // Built at once rather than after layout, so componentView must already be laid out or the
        // overlay's top and height come out as zero.
        View promptLayout = buildPromptLayout(componentView, drawableId, textId, false, imageWidth, imageHeight, 0);
        ViewGroup decorViewLayout = (ViewGroup) mActivity.getWindow().getDecorView();
        // The previous overlay for this activity is detached before the new one goes onto the
        // decor view, so at most one is kept per name.
        removeOverlayByName(mActivity.getClass().getSimpleName());
        decorViewLayout.addView(promptLayout);
        String clazzName = mActivity.getClass().getSimpleName();
        overlays.put(clazzName, promptLayout);
    }

    public static void showOverlayOnLayout(final Activity mActivity, final View componentView,
                                           final @DrawableRes int drawableId, final @StringRes int textId) {
        int imageWidth = DisplayUtils.dpToPx(mActivity, 110);
        int imageHeight = imageWidth;
        addOverlayOnLayout(mActivity, componentView, drawableId, textId, imageWidth, imageHeight);
    }

    public static void addOverlayOnLayout(final Activity mActivity, final View componentView,
                                          final @DrawableRes int drawableId, final @StringRes int textId,
                                          final int imageWidth, final int imageHeight) {
        // With either argument null nothing is shown and any old overlay stays.
        if (mActivity != null && componentView != null) {
            removeOverlayByName(mActivity.getClass().getSimpleName());
            // Location and height are only valid after layout, so the overlay is built on the next
            // global layout pass; the empty entry marks it pending, so a dismiss before then cancels it.
            overlays.put(mActivity.getClass().getSimpleName(), null);
            componentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // Removing the listener before anything else makes this run once, even if
                        // building below fails.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            componentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            componentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // A missing key means the overlay was dismissed while waiting, so nothing
                        // is built.
                        if (!overlays.containsKey(mActivity.getClass().getSimpleName())) {
                            return;
                        }
                        // Clears the null placeholder, or an overlay another call added meanwhile,
                        // before adding the new one.
                        removeOverlayByName(mActivity.getClass().getSimpleName());
                        // isInnerView false wraps the content in a transparent full-size parent
                        // that swallows touches, which suits the decor view.
                        View createView = ViewUtils.createPromptView(componentView, drawableId, textId, false, imageWidth, imageHeight, 0);
                        ViewGroup decorViewLayout = (ViewGroup) mActivity.getWindow().getDecorView();
                        decorViewLayout.addView(createView);
                        String clazzName = mActivity.getClass().getSimpleName();
                        ViewUtils.getOverlays().put(clazzName, createView);
                        AppLogger.writeEntry("ViewUtils", "create simpleName=" + clazzName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //-----------------------overlay----------
    public static void showOverlayForClass(Class<?> clazz, View componentView,
                                           @DrawableRes int drawableId, @StringRes int textId) {
        showOverlayForClassAt(clazz, componentView, 0, drawableId, textId);
    }

    public static void showOverlayForClassAt(Class<?> clazz, View componentView, int topMargin,
                                             @DrawableRes int drawableId, @StringRes int textId) {
        String clazzName = clazz.getSimpleName();
        // Keyed by the class's simple name, so dismissOverlayForClass and setOverlayText with the
        // same class reach it.
        showPromptOverlay(clazzName, componentView, topMargin, drawableId, textId);
    }

    public static void showInflatedOverlay(final String clazzName, final View parentView,
                                           @LayoutRes final int layoutId) {
        // No null placeholder is stored here, so, unlike the prompt overlays, a dismiss before
        // layout does not cancel this one.
        dismissOverlayByName(clazzName);
        if (parentView == null)
            return;
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    removeOverlayByName(clazzName);
                    // Inner variant: the inflated layout itself, white and at parentView's height,
                    // with no touch-blocking wrapper.
                    View createView = ViewUtils.createInflatedView(parentView, layoutId, true);
                    // Added beside parentView in its parent; if parentView has no parent the add
                    // throws and the exception is only printed.
                    ViewGroup parentLayout = (ViewGroup) parentView.getParent();
                    parentLayout.addView(createView);
                    ViewUtils.getOverlays().put(clazzName, createView);
                    AppLogger.writeEntry("ViewUtils", "create simpleName=" + clazzName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showOverlayByName(String clazzName, View componentView,
                                         @DrawableRes int drawableId, @StringRes int textId) {
        showPromptOverlay(clazzName, componentView, 0, drawableId, textId);
    }

    public static void showPromptOverlay(String clazzName, View componentView, int topMargin,
                                         @DrawableRes int drawableId, @StringRes int textId) {
        // The image is square at 110 dp per side; topMargin is passed on as the extra top offset.
        int imageWidth = DisplayUtils.dpToPx(componentView.getContext(), 110);
        int imageHeight = imageWidth;
        addPromptOverlayOnLayout(clazzName, componentView, drawableId, textId, imageWidth, imageHeight, topMargin);
    }

    public static void addPromptOverlayOnLayout(final String clazzName, final View componentView,
                                                final @DrawableRes int drawableId, final @StringRes int textId,
                                                final int imageWidth, final int imageHeight, final int topMargin) {
        // Any earlier overlay under this name is dismissed even when componentView is null and
        // nothing new is shown.
        dismissOverlayByName(clazzName);
        if (componentView == null) {
            return;
        }
        // The empty entry marks the overlay pending, so a dismiss before the next layout pass cancels it.
        overlays.put(clazzName, null);

        componentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        componentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        componentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // An absent key means it was dismissed while waiting.
                    if (!overlays.containsKey(clazzName)) {
                        return;
                    }
                    removeOverlayByName(clazzName);
                    // isInnerView true returns the white content layout alone, added into
                    // componentView's parent rather than the decor view.
                    View createView = ViewUtils.createPromptView(componentView, drawableId, textId, true, imageWidth, imageHeight, topMargin);
                    ViewGroup parentLayout = (ViewGroup) componentView.getParent();
                    parentLayout.addView(createView);
                    ViewUtils.getOverlays().put(clazzName, createView);
                    AppLogger.writeEntry("ViewUtils", "create simpleName=" + clazzName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static View buildPromptLayout(View componentView,
                                         int drawableId, int textId, boolean isInnerView,
                                         int imageWidth, int imageHeight, int topOffset) {

        // Without a network the prompt always becomes the check-network text; with a network, a
        // requested check-network text is swapped for the API-error text, so the message follows
        // the actual connection state.
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            textId = R.string.prompt_check_network;
        } else if (textId == R.string.prompt_check_network) {
            //api 错误
            textId = R.string.prompt_api_error;
        }

        Context context = componentView.getContext();
        int topMargin = 0;
        int[] location = new int[2];
        componentView.getLocationOnScreen(location);
        // The top is the component's on-screen y plus topOffset: a component at y 300 with offset
        // 40 gives a top margin of 340 and, at height 800, a height of 840.
        topMargin = location[1] + topOffset;

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentParams.topMargin = topMargin;
        contentParams.height = componentView.getHeight() + topOffset;
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundResource(android.R.color.white);
        contentLayout.setGravity(Gravity.CENTER);
        // Clickable, so taps on the white area stop here instead of reaching views underneath.
        contentLayout.setClickable(true);

        //构造图片
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageViewParams.width = imageWidth;
        imageViewParams.height = imageHeight;
        imageView.setLayoutParams(imageViewParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(drawableId);
        Drawable mDrawable = imageView.getDrawable();
        // Animation-list drawables are started so they play; still images are left as set.
        if (mDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) mDrawable).start();
        }
        contentLayout.addView(imageView);

        TextView promptView = new TextView(context);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.topMargin = DisplayUtils.dpToPx(context, 20);
        promptView.setLayoutParams(textViewParams);
        promptView.setText(textId);
        promptView.setLineSpacing(DisplayUtils.dpToPx(context, 2), 1f);
        promptView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // This id is what setOverlayText looks up to change the prompt later.
        promptView.setId(R.id.prompt_text_over_view);
        promptView.setGravity(Gravity.CENTER_HORIZONTAL);
        promptView.setClickable(false);
        promptView.setBackgroundResource(R.color.white);
        promptView.setTextColor(0xffa8a8b7);
        contentLayout.addView(promptView);

        // Inner views go into the component's parent and get no wrapper.
        if (isInnerView)
            return contentLayout;

        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout parentlayout = new LinearLayout(context);
        parentlayout.setLayoutParams(parentParams);
        parentlayout.setBackgroundResource(android.R.color.transparent);
        parentlayout.addView(contentLayout);

        // Returning true consumes every touch on the content, so the screen below the overlay gets
        // none.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return parentlayout;
    }


    public static View buildInflatedView(View componentView, @LayoutRes int layoutId, boolean isInnerView) {
        Context context = componentView.getContext();
        int[] location = new int[2];
        componentView.getLocationOnScreen(location);
        // Inflated with no parent, so the XML root's layout params are dropped and replaced below.
        final View promptView = View.inflate(componentView.getContext(), layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The height is componentView's at call time, so it is meaningful only after layout.
        params.height = componentView.getHeight();
        // setTop only shifts the view until its parent lays it out again.
        promptView.setTop(componentView.getTop());
        promptView.setLayoutParams(params);
        promptView.setBackgroundResource(android.R.color.white);
        if (isInnerView)
            return promptView;

        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout parentlayout = new LinearLayout(context);
        parentlayout.setLayoutParams(parentParams);
        parentlayout.setBackgroundResource(android.R.color.transparent);
        parentlayout.addView(promptView);
        promptView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return parentlayout;
    }

    /**
     * Returns 0 when the name is not found, as getIdentifier does, and also when the lookup
     * throws.
     */
    public static int getResourceId(Context context, String name, String defType) {
        int resid = 0;
        try {
            resid = context.getResources().getIdentifier(name, defType, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resid;
    }

    /**
     * Drops the entry whether or not a view was built, and detaches the view from whatever parent
     * holds it, decor view or component parent alike.
     */
    public static void removeOverlayByName(String clazzName) {
        AppLogger.writeEntry("ViewUtils", " child clazzName:" + clazzName);
        try {
            //查找是否已经显示
            if (overlays.containsKey(clazzName)) {
                View view = overlays.remove(clazzName);
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ViewGroup decorViewLayout = (ViewGroup) parent;
                        decorViewLayout.removeView(view);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only overlays already built: a pending null entry or a missing name is skipped, and
     * the view must contain the prompt text id that buildPromptLayout assigns.
     */
    public static void setOverlayText(Class<?> clazz, @StringRes int txtId) {
        if (clazz == null)
            return;
        //查找是否已经显示
        String clazzName = clazz.getSimpleName();
        if (overlays.containsKey(clazzName)) {
            View view = overlays.get(clazzName);
            if (view != null) {
                TextView textView = view.findViewById(R.id.prompt_text_over_view);
                textView.setText(txtId);
            }
        }
    }

    /**
     * Rounds every corner of a view drawn on a GradientDrawable background.
     */
    public static void setAllRound(View view, int radius) {
        // Any other background type is left unchanged.
        if (view.getBackground() instanceof android.graphics.drawable.GradientDrawable) {
            ((android.graphics.drawable.GradientDrawable) view.getBackground()).setCornerRadius(radius);
        }
    }

    /**
     * Lets a view enter from the bottom edge, as a bottom sheet does.
     */
    public static void slideUp(View view) {
        // Starts one full own height below and ends in place: a view 400 px tall begins 400 px
        // lower and slides up over 250 ms.
        android.view.animation.TranslateAnimation animation = new android.view.animation.TranslateAnimation(
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 1f, android.view.animation.Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
        view.startAnimation(animation);
    }
}
