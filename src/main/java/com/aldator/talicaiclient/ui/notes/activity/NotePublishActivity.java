/*
 * Lets the user write a note about one or more targets and publish it. The targets, taken from
 * initList, are shown as swipeable cards with one dot per target. dataList is the panel's card
 * source, and each card that vanishes is appended again, so the deck cycles and every card or dot
 * index is reduced modulo originalSize. Tapping a card sends the list, the current index and the
 * dealer to the edit-list route. setNewTarget rebuilds the panel from a replacement list. The
 * right title button checks length and prohibited words before the presenter publishes, and
 * success posts an event, opens the new note and closes this screen.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NotePublishContarct;
import com.aldator.talicaiclient.ui.notes.view.CardSlidePanel;
import com.aldator.talicaiclient.ui.notes.view.NoteTargetPublishView;

import app.note.presenter.NotePublishPresenter;
import app.ui.common.ActivityTracker;
import app.ui.adapter2.ObservableAdapter;
import app.util.RouterNavigator;
import app.dialog.DialogClickAdapter;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

@Route(path = "/note/publishing")
public class NotePublishActivity extends BaseActivity<NotePublishPresenter> implements NotePublishContarct.View {

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.fl_loading)
    public FrameLayout mFlLoading;

    @BindView(R.id.iv_loading)
    public ImageView mIvLoading;
    @BindView(R.id.ll_box)
    public LinearLayout llBox;

    @BindView(R.id.ll_dot)
    public LinearLayout llDot;

    /**
     * Starts as a copy of initList and grows by one entry for every vanished card, so it can be
     * longer than originalSize.
     */
    public ArrayList<NoteEditInfo> dataList;
    /**
     * Latest editor text from setContent; publishing reads etContent directly instead.
     */
    public String mContent;
    @Autowired(name = "note_targets")
    public ArrayList<NoteEditInfo> initList;
    @Autowired(name = "note_dealer")
    public NoteDealerBean mDealer;
    /**
     * Number of distinct targets; it is the modulus for every card and dot index.
     */
    private int originalSize;
    private ObservableAdapter mCardAdapter;
    /**
     * Index of the shown target within initList, kept in 0..originalSize-1 by onShow and sent with
     * a card tap.
     */
    private int mCurrentIndex;
    public CardSlidePanel slidePanel;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_publish;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFromDB) {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The tracker is told this activity is paused during setup; onDestroy and the discard
        // dialog later report it destroyed.
        ActivityTracker.getInstance().onActivityPaused(this);
        initView();

        // Hands the editor to the presenter so it can watch text changes.
        mPresenter.textChanges(etContent);
        // Performs a click on the editor 800 ms after setup.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                etContent.performClick();
            }
        }, 800);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("投资笔记")
                .setRightText("发布")
                .setRightTextColor(Color.parseColor("#ED5A91"))
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    private void initView() {
        // With a null or empty list, no panel or dots are built and originalSize stays unchanged.
        if (initList != null && initList.size() > 0) {
            dataList = new ArrayList<>();
            for (NoteEditInfo noteEditInfo : initList) {
                dataList.add(noteEditInfo);
            }
            originalSize = initList.size();
            initSidePanelView();
        }
    }

    private CardSlidePanel.CardSwitchListener cardSwitchListener;

    private void initSidePanelView() {
        mCurrentIndex = 0;
        slidePanel = new CardSlidePanel(this);
        llBox.removeAllViews();
        llBox.addView(slidePanel);
        // Dots appear only for two or more targets, one per dataList entry, which equals
        // originalSize at this point.
        if (originalSize > 1) {
            llDot.removeAllViews();
            llDot.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataList.size(); i++) {
                View view = View.inflate(this, R.layout.layout_dot_publish, null);
                llDot.addView(view);
            }
            // setDotState toggles, so this flips dot 0 for the first card.
            setDotState(mCurrentIndex);
        } else {
            llDot.setVisibility(View.GONE);
        }
        // Swiping is disabled when there is exactly one target.
        slidePanel.disableSilde(originalSize == 1);
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {

                String message = "正在显示:" + index;
                slidePanel.getAdapter().notifyDataSetChanged();
                // Maps the panel's growing card index back to a target: with 3 targets, card 4 is
                // target 1.
                mCurrentIndex = index % originalSize;
            }

            @Override
            public void onCardVanish(int index, int type) {

                String message = "正在消失:" + index;
                // Re-appends the vanished card's target so the deck never runs out: with 3
                // targets, vanishing card 0 adds target 0 as card 3.
                dataList.add(dataList.get(index % originalSize));
                if (originalSize > 1) {
                    // Flips the next dot and then the current one, moving the selection forward;
                    // index 2 of 3 flips dot 0, then dot 2.
                    setDotState((index + 1) % originalSize);
                    setDotState(index % originalSize);
                }
            }

        };
        slidePanel.setCardSwitchListener(cardSwitchListener);
        mCardAdapter = new ObservableAdapter() {

            @Override
            public int getLayoutId() {
                return R.layout.note_card_item;
            }


            @Override
            public Object getItem(int index) {
                return dataList.get(index);
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }

            @Override
            public void bindItem(View view, int index) {

                ViewHolder holder;
                Object tag = view.getTag();
                // A holder stored as the view's tag is reused, so the card view is looked up once
                // per item view.
                if (tag != null) {
                    holder = (ViewHolder) tag;
                } else {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }
                String message = "正在绑定:" + index + "：originalSize：" + originalSize + "：" + (index % originalSize);
                // Binds by target rather than by card index, so repeated cards show the same
                // target.
                holder.bind(dataList.get(index % originalSize));
            }

            @Override
            public Rect getItemRect(View view) {

                View contentView = view.findViewById(R.id.card_item_content);
                View cardLayout = view.findViewById(R.id.card_layout);
                // The touch area is the card inside both the item and card paddings.
                int dx = view.getLeft() + contentView.getPaddingLeft() + cardLayout.getPaddingLeft();
                int dr = view.getRight() - contentView.getPaddingRight() - cardLayout.getPaddingRight();
                int dy = view.getTop() + contentView.getPaddingTop() + cardLayout.getPaddingTop();
                int db = view.getBottom() - contentView.getPaddingBottom() - cardLayout.getPaddingBottom();
                // Example: a view left of 0 with content and card left paddings of 10 and 6 gives
                // a touch area starting at 16.
                return new Rect(dx, dy, dr, db);
            }
        };
        //设置 Adapter
        slidePanel.setAdapter(mCardAdapter);
    }

    private void setDotState(int i) {
        // Selection is toggled, not set, so callers pair calls to turn one dot off and another on;
        // a missing row or child is ignored.
        if (llDot == null) {
            return;
        }
        View childAt = llDot.getChildAt(i);
        if (childAt != null) {
            childAt.setSelected(!childAt.isSelected());
        }
    }

    public class ViewHolder implements View.OnClickListener {
        public NoteTargetPublishView card; // 卡片的容器

        public ViewHolder(View view) {
            card = (NoteTargetPublishView) view.findViewById(R.id.card_layout);
            card.setOnClickListener(this);
        }

        public void bind(NoteEditInfo data) {
            card.initTargets(data);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Marks only the current target as expanded in initList itself, then routes with the
            // list, index and dealer.
            for (NoteEditInfo n : initList) {
                n.setExpand(false);
            }
            initList.get(mCurrentIndex).setExpand(true);
            ARouter.getInstance()
                    .build("/note/edit_list")
                    .withSerializable("note_targets", initList)
                    .withSerializable("current_index", mCurrentIndex)
                    .withSerializable("note_dealer", mDealer)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    @Override
    public void setContent(CharSequence s, int position) {
        mContent = s.toString();
    }

    @Override
    public void handlePublish(NoteDetailInfo note) {
        // Posts NoteEvent(2), opens the new note with the value 1, then closes this editor.
        RxBus.getInstance().post(new NoteEvent(2));
        RouterNavigator.openNote(note.getNote_id(), 1);
        finish();
    }

    @Override
    public void showLoading() {
        mFlLoading.setVisibility(View.VISIBLE);
        // The animation is reloaded on each call and given a linear interpolator, so it runs at
        // constant speed.
        Animation loadingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_progress);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);
        mIvLoading.startAnimation(loadingAnim);

    }

    @Override
    public void closeLoading() {
        if (mFlLoading.getVisibility() != View.GONE) {
            mFlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the left title button both go through the discard confirmation.
        onActivityBack();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        onActivityBack();
    }

    @Override
    public void onRightButtonClicked(View view) {
        String content = etContent.getText().toString();
        // Counts characters in the editor's text: 1000 passes, 1001 is rejected before the word
        // check.
        if (etContent.getText().length() > 1000) {
            showErrorMsg("超过1000字的字数限制");
            return;
        }
        // Prohibited words block publishing with a message; with a null or empty target list
        // nothing happens and no message appears.
        if (!keywordValidate(content)) {
            showErrorMsg(R.string.content_contains_prohibited_words);
        } else if (initList != null && initList.size() != 0) {
            getPresenter().publishNote(initList, content);
        }
    }

    private void onActivityBack() {
        // Only the right button gets a handler: it reports the activity destroyed, closes it and
        // posts NoteEvent(4).
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .content("返回将放弃本次的内容编辑，确定放弃？") //
                .style(1) //
                .btnText("继续编辑", "放弃")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f).show();

        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                ActivityTracker.getInstance().onActivityDestroyed(NotePublishActivity.this);
                onCloseButtonClicked(null);
                RxBus.getInstance().post(new NoteEvent(4));
            }
        });
    }

    public boolean keywordValidate(final String s) {
        boolean b = true;
        // Uses plain substring matching against each entry of the prohibited-words array, and the
        // first match ends the scan.
        String[] should_not_contains = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (should_not_contains != null) {
            for (int i = 0; i < should_not_contains.length; i++) {
                if (s.contains(should_not_contains[i])) {
                    b = false;
                    break;
                }
            }
        }
        return b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().onActivityDestroyed(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving this screen resets the app-wide currentTab to 0.
        AldatorApplication.currentTab = 0;
    }

    @Override
    public void setNewTarget(List<NoteEditInfo> newList) {
        // The list must be an ArrayList for this cast. A non-empty list rebuilds the panel, dots
        // and index, while an empty one leaves the old cards in place.
        initList = (ArrayList) newList;
        initView();
    }
}
