/*
 * Shows a bottom-aligned stack of animated entries built from a list of ItemInfo, one entry per
 * handler tick. Each tick binds the entry at index to one of up to four reused item views, adds it
 * at the bottom and scales and fades it in. As that starts, each older child slides up by its
 * distance from the bottom, and the oldest child also fades out and is removed. The next tick is
 * sent when the oldest child's animation ends, or when the entry animation ends if it is the only
 * child, so the chain runs itself until index passes the end of data. setBarrageData appends
 * entries and restarts the chain if it had stopped.
 */
package com.aldator.common.livingtoolbar.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.common.R;

import app.ui.adapter.ItemInfo;
import com.aldator.common.livingtoolbar.BarrageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BarrageView extends RelativeLayout {
	public static final String CLASSNAME = "BarrageView";
	/**
	 * Position in data of the next entry to show; BarrageHandler increments it after every tick,
	 * including ticks that find no data.
	 */
	private int index = 0;
	private PropertyValuesHolder mInAlpha;
	private PropertyValuesHolder mScaleX;
	private PropertyValuesHolder mScaleY;
	private List<ItemInfo> data;
	/**
	 * Pool of item holders, grown to at most four and then reused in rotation.
	 */
	private List<BarrageItem> itemList;
	private static final long DEFAULT_DURATION = 1000;
	private BarrageHandler mHandler;
	private Context mContext;

	public BarrageView(Context context) {
		this(context, null);
	}

	public BarrageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		init();
	}

	private void addView(BarrageItem holder) {
		RelativeLayout.LayoutParams laVar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The top margin of 5 matches the extra 5 added to each view's height in updateLayout, so
		// entries slide up by one full slot.
		laVar.setMargins(30, 5, 30, 0);
		addView(holder.itemView, laVar);
	}

	private void execAnimation(final BarrageItem holder) {
		// The new entry goes from half to full alpha and from zero to full scale over
		// DEFAULT_DURATION.
		ObjectAnimator setAlpha = ObjectAnimator.ofPropertyValuesHolder(holder.itemView, mInAlpha, mScaleX, mScaleY).setDuration(DEFAULT_DURATION);
		setAlpha.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// shift every older item up; the newest (last) child stays in place
				int childCount = BarrageView.this.getChildCount();
				for (int i = 0; i < childCount; i++) {
					// The last child is the entry just added; it keeps its place while the others
					// move up.
					if (childCount == 0 || childCount - 1 == i) {
					} else {
						// The offset is the child's distance from the bottom. With 3 children,
						// child 0 gets 2, child 1 gets 1, and child 2 is skipped.
						updateLayout(BarrageView.this.getChildAt(i), childCount - i - 1, i);
					}
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				int childCount = BarrageView.this.getChildCount();

				// A lone child has no older sibling whose animation could send the next tick, so
				// this entry animation sends it.
				if (1 == childCount) {
					mHandler.sendEmptyMessage(0);
				}
			}
		});
		setAlpha.start();
	}


	private void generateItem(int index) {
		if (index >= data.size()) {
			return;
		}
		int count = 4;
		// Holders are created until the pool holds four. After that, index modulo the pool size
		// picks one, so index 5 reuses holder 1.
		if (itemList.size() < count) {
			BarrageItem holder = new BarrageItem();
			View itemView = RelativeLayout.inflate(mContext, R.layout.living_item_barrage, null);
			holder.itemView = itemView;
			holder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
			holder.xxView = (TextView) holder.itemView.findViewById(R.id.tv_xx);
			holder.givenView = (TextView) holder.itemView.findViewById(R.id.tv_given);
			holder.countView = (TextView) holder.itemView.findViewById(R.id.tv_count);
			holder.flowerIcon = (ImageView) holder.itemView.findViewById(R.id.imageView);

			// The subviews are tagged on the item view so startAnimation can reach them with only
			// the View.
			holder.itemView.setTag(R.id.tv_name, holder.nameView);
			holder.itemView.setTag(R.id.imageView, holder.flowerIcon);
			holder.itemView.setTag(R.id.tv_count, holder.countView);
			holder.itemView.setTag(R.id.tv_xx, holder.xxView);
			holder.itemView.setTag(R.id.tv_given, holder.givenView);

			// A pivot X of 0 makes the entry grow from its left edge.
			holder.itemView.setPivotX(0);
			holder.itemView.setPivotY(56);
			itemList.add(holder);
		}

		BarrageItem holder = itemList.get(index % itemList.size());
		ItemInfo info = data.get(index);
		// Marking the entry selected lets setBarrageData drop it as already shown.
		info.selected = true;
		holder.nameView.setText(info.getLabel());
		holder.countView.setText(String.valueOf(info.getPosition()));

		initState(holder);

		showBarrageItem(holder);

	}

	private void init() {
		setGravity(Gravity.BOTTOM);
		itemList = new ArrayList<BarrageItem>();
		data = new ArrayList<ItemInfo>();
		mInAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
		mScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1f);
		mScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f);

		mHandler = new BarrageHandler();
		// The first tick comes one duration after construction.
		mHandler.sendEmptyMessageDelayed(0, DEFAULT_DURATION);
	}

	private void initState(BarrageItem holder) {
		// A reused holder may still be attached from an earlier cycle, and a view cannot be added
		// to a second parent.
		if (null != holder.itemView.getParent()) {
			((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
		}

		// Resets what startAnimation changed on this view: alpha, translation, background and text
		// colours.
		holder.itemView.clearAnimation();
		holder.itemView.setAlpha(1f);
		holder.itemView.setTranslationY(0);
		holder.itemView.setBackgroundResource(R.drawable.living_item_barrage_bg);

		holder.nameView.setTextColor(getResources().getColor(R.color.color_DE5881));
		holder.countView.setTextColor(getResources().getColor(R.color.color_DE5881));
		holder.xxView.setTextColor(getResources().getColor(R.color.color_DE5881));
		holder.givenView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
		holder.flowerIcon.setBackgroundResource(R.drawable.living_flower);
		holder.itemView.setVisibility(View.VISIBLE);

	}

	private void showBarrageItem(BarrageItem holder) {
		addView(holder);
		execAnimation(holder);
	}

	private void startAnimation(final View view, final int position, int itemH) {
		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f}).setDuration(DEFAULT_DURATION);
		// The view moves up from where it is now to position slots above the bottom, fading out at
		// the same time.
		ObjectAnimator transAnimation = ObjectAnimator.ofFloat(view, "translationY", new float[]{-itemH * position}).setDuration(DEFAULT_DURATION);

		animatorSet.playTogether(transAnimation, alphaAnimation);
		animatorSet.setInterpolator(new LinearInterpolator());

		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(final Animator animation) {
				// Removal is posted, so the view is still a child when the position check below
				// runs.
				BarrageView.this.post(new Runnable() {
					@Override
					public void run() {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (null != parent) {
							// Once index has passed the end of data, the view's background and
							// text are switched to R.color.tra before the view is removed.
							if (index > data.size() - 1) {
								view.setBackgroundResource(R.color.tra);
								TextView tvName = ((TextView) view.getTag(R.id.tv_name));
								TextView tvCount = (TextView) view.getTag(R.id.tv_count);
								TextView tvXx = (TextView) view.getTag(R.id.tv_xx);
								TextView tvGiven = (TextView) view.getTag(R.id.tv_given);
								ImageView imageView = (ImageView) view.getTag(R.id.imageView);

								int color = getResources().getColor(R.color.tra);

								tvName.setTextColor(color);
								tvCount.setTextColor(color);
								tvXx.setTextColor(color);
								tvGiven.setTextColor(color);
								imageView.setBackgroundColor(color);
							}
							parent.removeView(view);
						}
						animation.end();
					}
				});
				// Position equals childCount - 1 only for child 0, so the oldest child's exit
				// sends the next tick.
				if (position == getChildCount() - 1) {
					mHandler.sendEmptyMessage(0);
				}
			}
		});
		animatorSet.start();
	}

	private void startAnimation_old(final View view, PropertyValuesHolder scale) {

		// Fades the view from full alpha to zero together with the given property, then removes
		// the view.
		ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1, 0), scale);
		animation.setDuration(DEFAULT_DURATION);
		animation.setInterpolator(new LinearInterpolator());

		animation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				removeView(view);
			}
		});
		animation.start();

	}

	private void updateLayout(final View view, final int position, final int childIndex) {
		if (null == view) {
			return;
		}
		final int itemH = view.getHeight() + 5;
		// Child 0 is the oldest when there are several children, so it exits; the other children
		// only slide up.
		if (getChildCount() > 1 && childIndex == 0) {
			String TAG = "----------------" + view.toString();
			startAnimation(view, position, itemH);

		} else {
			ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", -itemH * position));
			animation.setDuration(DEFAULT_DURATION);
			animation.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (position == getChildCount() - 1) {
						mHandler.sendEmptyMessage(0);
					}
				}
			});
			animation.start();
		}
	}

	public void setBarrageData(List<ItemInfo> models) {
		if (null == models || models.isEmpty()) {
			return;
		}
		// The chain is idle once it has passed the end of data and no tick is queued.
		boolean idle = index > data.size() && !mHandler.hasMessages(0);
		index = 0;

		Iterator<ItemInfo> it = data.iterator();
		ItemInfo info = null;
		// Leading entries that were already shown are removed; the loop stops at the first entry
		// not yet shown.
		while (it.hasNext()) {
			info = it.next();
			if (info.selected) {
				it.remove();
			} else {
				break;
			}
		}

		// The last entry examined goes back at the front, and index 1 skips it. For example, with
		// data [A, B] both shown, both are removed, B is reinserted and the next tick shows
		// models[0].
		if (null != info) {
			data.add(0, info);
			index = 1;
		}

		data.addAll(models);
		// Only a stopped chain needs a new tick; a running chain reaches the new entries by
		// itself.
		if (idle) {
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * The Handler is built without a Looper, so it runs on the Looper of the thread that
	 * constructs the view.
	 */
	public class BarrageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			generateItem(index++);
			String TAG = "index=" + index;
		}
	}
}
