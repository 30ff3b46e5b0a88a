/*
 * Keeps three card views for an adapter and cycles them as a ring. viewList[0] is the top card: it
 * is drawn last and laid out unscaled, and each later view sits lower and smaller. Touches reach a
 * ViewDragHelper only when they start inside the top card's grab area. A release far or fast
 * enough settles the card off screen and sets btnLock. computeScroll drives that settle; once it
 * stops with btnLock set, onCardGone moves the view to the back, advances isShowing, rebinds every
 * view and notifies the CardSwitchListener.
 */
package com.aldator.talicaiclient.ui.notes.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter2.ObservableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards: the top card can be dragged and, once dragged past a third of the panel's
 * width, flies out to that side. The vanished card view goes to the back of the stack and shows
 * the next item. The adapter decides what each card shows and which part of it can be grabbed.
 */
public class CardSlidePanel extends ViewGroup {

    /**
     * Values of onCardVanish's type: LEFT when the card settled left of its resting place, RIGHT
     * otherwise.
     */
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    /** Card views kept in the stack; item n is shown by view n % VIEW_COUNT. */
    private static final int VIEW_COUNT = 3;
    /**
     * Each card below the top is drawn this much smaller than the one above it, giving scales 1,
     * 0.94 and 0.88.
     */
    private static final float SCALE_STEP = 0.06f;

    public interface CardSwitchListener {
        /** The card of the given item index is now on top. */
        void onShow(int index);

        /** The card of the given item index left the stack to the VANISH_TYPE_* side. */
        void onCardVanish(int index, int type);
    }

    /**
     * Card views in stack order; only setAdapter and onCardGone change this order.
     */
    private final List<View> viewList = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    /**
     * Vertical step between stacked cards, 12dp in pixels; at density 2 it is 24px.
     */
    private final int yOffsetStep;
    private ObservableAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    /**
     * Item index shown by the top card.
     */
    private int isShowing = 0;
    private boolean slideDisabled;
    /**
     * Set while a released card flies out; it blocks touches and new captures until onCardGone
     * clears it.
     */
    private boolean btnLock;
    /**
     * Resting position of the top card, taken in onLayout; releases that don't fly out settle back
     * here, and onCardGone moves the vanished view back to it.
     */
    private int initLeft;
    private int initTop;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        yOffsetStep = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A sensitivity of 10 divides the helper's touch slop by ten, so a drag starts after a
        // short move.
        dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
        // Lets scaled and dragged cards draw outside the panel's bounds instead of being cut off
        // at its edges.
        setClipChildren(false);
    }

    /**
     * Replaces all card views and starts again at item 0; the observer registered here rebinds the
     * cards whenever the adapter reports a change.
     */
    public void setAdapter(final ObservableAdapter adapter) {
        this.adapter = adapter;
        isShowing = 0;
        removeAllViews();
        viewList.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < VIEW_COUNT; i++) {
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            // The first card is added last so that it is drawn on top.
            addView(card, 0);
            viewList.add(card);
        }
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                bindCards();
            }
        });
        bindCards();
        // An empty adapter gets no onShow.
        if (cardSwitchListener != null && adapter.getItemCount() > 0) {
            cardSwitchListener.onShow(isShowing);
        }
    }

    public ObservableAdapter getAdapter() {
        return adapter;
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    /** With sliding disabled the top card stays put. */
    public void disableSilde(boolean disable) {
        this.slideDisabled = disable;
    }

    /**
     * Binds view i to item isShowing + i and hides views past the end. Example: with 5 items and
     * isShowing 3, the views show items 3 and 4 and the third is invisible.
     */
    private void bindCards() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            int index = isShowing + i;
            if (index < count) {
                card.setVisibility(VISIBLE);
                adapter.bindItem(card, index);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (View card : viewList) {
            height = Math.max(height, card.getMeasuredHeight());
        }
        // Adds room for the two cards shifted below the tallest one: with 400px cards and a 24px
        // step, 448px plus padding.
        height += yOffsetStep * (VIEW_COUNT - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // Cards are centred horizontally, and view i is placed yOffsetStep * i lower, so each
            // layout also puts a dragged view back in its slot.
            int left = (getWidth() - card.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + yOffsetStep * i;
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
            float scale = 1f - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            if (i == 0) {
                initLeft = left;
                initTop = top;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag while sliding is off, while a card flies out, or before an adapter was set.
        if (slideDisabled || btnLock || viewList.isEmpty()) {
            return false;
        }
        // A press outside the top card's grab area cancels any drag state and leaves the event to
        // the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnTopCard(ev)) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slideDisabled || btnLock || viewList.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnTopCard(event)) {
            return false;
        }
        // Returning true after a press on the card keeps the rest of the gesture coming here.
        dragHelper.processTouchEvent(event);
        return true;
    }

    private boolean isOnTopCard(MotionEvent ev) {
        View top = viewList.get(0);
        // An invisible top card means no item is left to drag.
        if (top.getVisibility() != VISIBLE) {
            return false;
        }
        // The adapter may give a smaller grab area. It is compared with touch coordinates relative
        // to this panel, so it must be in the panel's coordinates. Without one, the whole card is
        // used.
        Rect rect = adapter == null ? null : adapter.getItemRect(top);
        if (rect == null) {
            rect = new Rect(top.getLeft(), top.getTop(), top.getRight(), top.getBottom());
        }
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the card one animation step and returns true while it still
        // moves. A card settled back to its place leaves btnLock false, so only a fly-out reaches
        // onCardGone.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (btnLock && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            onCardGone();
        }
    }

    /** The top card has settled out of sight: it goes to the back of the stack. */
    private void onCardGone() {
        btnLock = false;
        View gone = viewList.remove(0);
        int vanishedIndex = isShowing;
        int type = gone.getLeft() < initLeft ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT;
        // Moves the view back to the resting place so that it sits there as the back card.
        gone.offsetLeftAndRight(initLeft - gone.getLeft());
        gone.offsetTopAndBottom(initTop - gone.getTop());
        viewList.add(gone);
        // Re-adding at child index 0 draws it beneath the other cards, matching its new place at
        // the end of viewList.
        removeView(gone);
        addView(gone, 0);
        // isShowing advances before the rebind, so view i gets item isShowing + i in the new
        // order; the vanish callback still gets the old index.
        isShowing++;
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(vanishedIndex, type);
        }
        bindCards();
        // onShow is called only when an item remains for the new top card.
        if (cardSwitchListener != null && adapter != null && isShowing < adapter.getItemCount()) {
            cardSwitchListener.onShow(isShowing);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the top card can be caught, and not while one is flying out.
            return !viewList.isEmpty() && child == viewList.get(0) && !btnLock && !slideDisabled;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Both clamps return the position unchanged, so the card follows the finger freely in
            // every direction.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag over the card.
            return getWidth();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // The card flies out when moved more than a third of the width, or when flung faster
            // than 2000 px/s after moving more than a ninth. Example, width 900: the threshold is
            // 300; dx 350 flies out, dx 120 at 2500 px/s flies out (over 100), and dx 80 settles
            // back.
            int dx = child.getLeft() - initLeft;
            int threshold = getWidth() / 3;
            if (Math.abs(dx) > threshold || Math.abs(xvel) > 2000 && Math.abs(dx) > threshold / 3) {
                // A right fly-out ends with the card's left edge at the panel's right edge, a left
                // one with its right edge at 0; both keep the card's current top.
                int finalLeft = dx > 0 || (dx == 0 && xvel > 0) ? getWidth() : -child.getWidth();
                btnLock = true;
                dragHelper.settleCapturedViewAt(finalLeft, child.getTop());
            } else {
                dragHelper.settleCapturedViewAt(initLeft, initTop);
            }
            // Starts the computeScroll loop that drives the settle.
            ViewCompat.postInvalidateOnAnimation(CardSlidePanel.this);
        }
    }
}
