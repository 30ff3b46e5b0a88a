/*
 * Screen for editing the investment operations that make up a note, shown as rows of NoteEditInfo
 * in a RecyclerView. At most one row is open for input at a time, tracked by currentInputPos and
 * currentInputInfo. Before another row can open, or a row can be added, the open one must pass
 * verifyItem. verifyItem reads that row's views, marks bad fields in red with a toast, and writes
 * the parsed values back into the item. New rows come back from the search and input-way dialogs
 * through setSearchNote and continueRecognize. The Next button checks the whole list, posts a
 * NoteEvent and navigates to "/note/publishing" with the list. The date and time pickers are
 * overlays that close on the back button, on a tap, or in onPause.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.wheelview.WheelViewLarge;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteEditListContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteEditAdapter;
import com.aldator.talicaiclient.ui.notes.fragment.NoteInputWayFragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteTargetSearchFragment;

import app.note.presenter.NoteEditListPresenter;
import app.ui.common.NoteToast;
import app.util.DateUtils2;
import app.util.KeyboardAdjuster;
import app.util2.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.events.RxBus;

@Route(path = "/note/edit_list")
public class NoteEditListActivity extends BaseActivity<NoteEditListPresenter> implements NoteEditListContract.View {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_add_note)
    public ImageView ivAddNote;
    @BindView(R.id.et_keyboard)
    public EditText etKeyboard;
    @BindView(R.id.rl_select_date)
    public RelativeLayout rlSelectDate;
    @BindView(R.id.wheelView_date)
    public WheelViewLarge wheelViewDate;
    @BindView(R.id.rl_select_time)
    public RelativeLayout rlSelectTime;
    @BindView(R.id.wheelView_time)
    public WheelViewLarge wheelViewTime;

    /**
     * Built on the first showDateSelection call and then reused, so the wheel is filled only once.
     */
    private List<String> wheelviewDateStrs;
    private List<String> wheelViewTimeStrs;
    /**
     * Stops a second search or input dialog from opening. addAction sets it, and onDialogDismiss
     * or an early return in addAction clears it.
     */
    private boolean isSearching;
    /**
     * Set by showSearchDialog. When true, setSearchNote appends the picked target as a new row;
     * when false (the edit icon path), it replaces the target of the open row.
     */
    private boolean isAddAction = true;
    private NoteEditAdapter mAdapter;
    /**
     * Milliseconds before the shared runnable scrolls to the open row.
     */
    public int DELAY_TIME = 210;
    /**
     * Index of the open row, or -1 when none is open. Deletions keep it in step with the list.
     */
    @Autowired(name = "current_index")
    public int currentInputPos = -1;
    private NoteEditInfo currentInputInfo;
    @Autowired(name = "note_dealer")
    public NoteDealerBean mDealer;
    /**
     * The same list object is handed to the adapter, so adding to it in setSearchNote or
     * continueRecognize changes the adapter's data. A null or empty list is replaced by a new
     * empty list.
     */
    @Autowired(name = "note_targets")
    public ArrayList<NoteEditInfo> mNoteTargets;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_edit_list;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // With nothing to edit, the add icon is shown instead of the list, and the search dialog
        // opens after 900 ms unless a dialog is already in progress.
        if (mNoteTargets == null || mNoteTargets.size() == 0) {
            mNoteTargets = new ArrayList<>();
            recyclerView.setVisibility(View.GONE);
            ivAddNote.setVisibility(View.VISIBLE);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isSearching) {
                        showDialogFragment(NoteTargetSearchFragment.newInstance());
                    }
                }
            }, 900);
        } else {
            mPresenter.setItemType(mNoteTargets);
            recyclerView.setVisibility(View.VISIBLE);
            ivAddNote.setVisibility(View.GONE);
        }
        mAdapter = new NoteEditAdapter(mNoteTargets);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Opens the row asked for by "current_index". Here currentInputPos already equals the
        // position, so onClickItem skips the collapse step and only expands and scrolls.
        if (currentInputPos != -1) {
            onClickItem(mAdapter, currentInputPos);
        }
        //触摸列表时隐藏键盘
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the list still scroll and deliver item clicks after the
                // keyboard is hidden.
                return false;
            }
        });
        /**
         * 点击事件
         */
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final NoteEditInfo item = (NoteEditInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_add:
                        addAction();
                        break;
                    case R.id.iv_del:
                        mAdapter.getData().remove(item);
                        mAdapter.notifyItemRemoved(position);
                        // Removing the last row clears the open row state and brings back the add
                        // icon.
                        if (mAdapter.getData().size() == 0) {
                            currentInputInfo = null;
                            currentInputPos = -1;
                            recyclerView.setVisibility(View.GONE);
                            ivAddNote.setVisibility(View.VISIBLE);
                        } else if (position == 0) {
                            // When the first or last row is removed, the new first or last row is
                            // rebound after 200 ms. For example, deleting row 2 of 3 leaves size
                            // 2, so position equals size and row 1 is refreshed.
                            notifyItemDelay(0);
                        } else if (position == mAdapter.getData().size()) {
                            notifyItemDelay(mAdapter.getData().size() - 1);
                        }
                        //删除当前是展开的布局
                        if (item.isExpand()) {
                            // The deleted row was the open one, so no row is open any more.
                            currentInputInfo = null;
                            currentInputPos = -1;
                            hideKeyboard();
                        } else if (currentInputPos > position) {
                            // A row above the open one was removed, so its index moves up by one:
                            // open row 3 with row 1 deleted becomes 2.
                            currentInputPos--;
                        }
                        mAdapter.reSetData(position);
                        break;
                    case R.id.tv_buy:
                        // Op 1 is buy and 2 is sell, the same codes verifyItem writes from the
                        // selected button.
                        item.setOp(1);
                        mAdapter.initBuyOrSell(item);
                        scrollToPositionDelay();
                        break;
                    case R.id.tv_sell:
                        item.setOp(2);
                        mAdapter.initBuyOrSell(item);
                        scrollToPositionDelay();
                        break;
                    case R.id.iv_edit:
                        showSearchDialog(false, false);
                        break;
                    case R.id.ll_blank:
                        hideKeyboard();
                        break;
                    case R.id.fl_pickup:
                        // A row only collapses when it validates; otherwise it stays open with its
                        // errors shown.
                        if (!verifyItem(position)) return;
                        pickUpItem(item, position);
                        break;
                    case R.id.tv_time_select:
                        // The picker's listener writes into the row at currentInputPos, while the
                        // scroll targets the tapped row.
                        showTimeSelection();
                        scrollToPosition(position);
                        break;
                    case R.id.tv_date_select:
                        showDateSelection();
                        scrollToPosition(position);
                        break;
                }

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItem(adapter, position);
            }
        });
    }

    /**
     * Switching rows validates and collapses the previously open row first. If that row fails, the
     * method returns with nothing changed, so the user must fix or delete it before moving on. It
     * then expands the new row if needed, records it as open, and scrolls after DELAY_TIME.
     */
    private void onClickItem(BaseQuickAdapter adapter, final int position) {
        final NoteEditInfo item = (NoteEditInfo) adapter.getItem(position);
        if (currentInputPos >= 0 && currentInputPos != position) {
            final NoteEditInfo lastItem = (NoteEditInfo) adapter.getItem(currentInputPos);
            if (!verifyItem(currentInputPos)) return;
            pickUpItem(lastItem, currentInputPos);
        }
        if (item != null && !item.isExpand()) {
            item.setExpand(true);
            mAdapter.notifyItemChanged(position);
        }
        currentInputPos = position;
        currentInputInfo = item;
        scrollToPositionDelay();

    }

    private void showTimeSelection() {
        // Built once. Each selection updates currentInputInfo and the time label of the row at
        // currentInputPos; that label is null when the row's view is not available.
        if (wheelViewTimeStrs == null) {
            wheelViewTimeStrs = new ArrayList<>();
            wheelViewTimeStrs.add("15:00前");
            wheelViewTimeStrs.add("15:00后");
            wheelViewTime.setItems(wheelViewTimeStrs);
            wheelViewTime.setOnWheelViewListener(new WheelViewLarge.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    if (currentInputInfo != null) {
                        currentInputInfo.setAfterThree(position == 3);
                    }
                    TextView tv_time_select = getItemViewById(R.id.tv_time_select);
                    if (tv_time_select != null) {
                        tv_time_select.setText(item);
                    }
                }
            });
        }
        rlSelectTime.setVisibility(View.VISIBLE);
        KeyboardAdjuster.hideKeyboard(this);
    }

    private void showDateSelection() {
        if (wheelviewDateStrs == null) {
            wheelviewDateStrs = new ArrayList<>();
            // Fills 733 entries for offsets 0 through 732, since the bound is inclusive.
            for (int i = 0; i <= 366 * 2; i++) {
                wheelviewDateStrs.add(DateUtils2.getDateOffset(i, false));
            }
            // After the reverse, the offset-0 entry is last, and setSeletion(size - 1) below
            // selects it as the starting item.
            Collections.reverse(wheelviewDateStrs);
            wheelViewDate.setItems(wheelviewDateStrs);
            wheelViewDate.setOnWheelViewListener(new WheelViewLarge.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    TextView tv_date_select = getItemViewById(R.id.tv_date_select);
                    if (tv_date_select != null) {
                        tv_date_select.setText(item);
                    }
                }
            });
            wheelViewDate.setSeletion(wheelviewDateStrs.size() - 1);
        }
        rlSelectDate.setVisibility(View.VISIBLE);
        KeyboardAdjuster.hideKeyboard(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isNetWorkAvaliable) {

    }

    @OnClick({R.id.iv_add_note, R.id.rl_root, R.id.tv_next, R.id.rl_select_time,
            R.id.rl_select_date, R.id.wheelView_time, R.id.wheelView_date})
    public void onViewClicked(View view) {
        // A tap on a picker's overlay or on its wheel closes that picker.
        switch (view.getId()) {
            case R.id.iv_add_note:
                addAction();
                break;
            case R.id.rl_root:
                hideKeyboard();
                break;
            case R.id.rl_select_time:
            case R.id.wheelView_time:
                rlSelectTime.setVisibility(View.GONE);
                break;
            case R.id.rl_select_date:
            case R.id.wheelView_date:
                rlSelectDate.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                // Next requires 1 to 8 rows, no row still needing confirmation, and valid input as
                // checked by isAllQualified.
                if (mNoteTargets == null || mNoteTargets.size() == 0) {
                    showErrorTips("请填入你的投资操作");
                    break;
                }
                if (mNoteTargets.size() > 8) {
                    showErrorTips("每条笔记最多支持8笔操作，请选择要保留的操作");
                    break;
                }
                if (isAllQualified()) {
                    // The cast holds because the adapter's data is the ArrayList mNoteTargets
                    // passed to it.
                    ArrayList<NoteEditInfo> list = (ArrayList<NoteEditInfo>) mAdapter.getData();
                    RxBus.getInstance().post(new NoteEvent(list, 3));
                    ARouter.getInstance().build("/note/publishing")
                            .withSerializable("note_dealer", mDealer)
                            .withSerializable("note_targets", list)
                            .navigation();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 实现返回键的回退
     */
    @Override
    public void onBackPressed() {
        // A back press first closes an open picker and only leaves the screen when none is
        // showing.
        if (isCanBack()) {
            super.onBackPressed();
        }
    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("投资笔记")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (isCanBack()) {
            super.onLeftButtonClicked(view);
        }
    }

    /**
     * 点击动作
     */
    public void addAction() {
        // The flag is reset on every early exit here; otherwise it stays set until
        // onDialogDismiss. At 8 rows no more can be added. If a row was still open it is collapsed
        // first, and that flag makes the search dialog wait 360 ms. With a dealer the input-way
        // dialog is shown instead of the search.
        if (isSearching) return;
        isSearching = true;
        if (mNoteTargets.size() >= 8) {
            isSearching = false;
            showErrorTips("每条笔记最多支持8笔操作");
            return;
        }
        boolean isExpand = false;
        if (isAllQualified()) {
            if (currentInputInfo != null && currentInputInfo.isExpand()) {
                pickUpItem(currentInputInfo, currentInputPos);//如果当前的item没有收起，就先收起
                isExpand = true;
            }
            if (mDealer != null) {
                hideKeyboard();
                showDialogFragment(NoteInputWayFragment.newInstance(mDealer));
            } else {
                //刚收起当前item时延迟弹出搜索框
                showSearchDialog(true, isExpand);
            }
        } else {
            isSearching = false;
        }
    }

    @Override
    public void onDialogDismiss() {
        isSearching = false;
        hideKeyboard();
    }

    /**
     * 强校验，是否所有的输入框都合格了
     */
    private boolean isAllQualified() {
        //重要：判断是否都是识别成功的
        int needConfirmPosition = getNeedConfirmPosition();
        // Any row whose target still needs confirmation blocks everything, whatever the input
        // state.
        if (needConfirmPosition != -1) {
            showErrorTips("有产品未识别成功，请点击进行确认或删掉该产品");
            return false;
        }
        // With no open row every row is checked; with an open row only that one is. verifyItem
        // passes rows whose views cannot be found, so only rows with their input views present are
        // really checked.
        if (currentInputPos == -1) {
            if (getUnQualifiedPosition() == -1) {
                return true;
            }
        } else {
            return verifyItem(currentInputPos);
        }
        return false;
    }

    /**
     * Returns the first index whose item has need_confirm set, or -1.
     */
    private int getNeedConfirmPosition() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            NoteEditInfo noteEditInfo = mAdapter.getData().get(i);
            if (noteEditInfo.isNeed_confirm()) {
                return i;
            }
        }
        return -1;
    }

    private int getUnQualifiedPosition() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Stops at the first failing row, so only one error toast is shown.
            if (!verifyItem(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 验证当前的item
     *
     * @return 是否满足填写条件
     */
    private boolean verifyItem(int position) {
        // Validation reads the row's views rather than the item, so the row must currently have
        // its views available.
        final NoteEditInfo item = mAdapter.getItem(position);
        TextView tv_sell = getItemViewById(position, R.id.tv_sell);
        TextView tv_buy = getItemViewById(position, R.id.tv_buy);
        EditText et_price = getItemViewById(position, R.id.et_price);
        TextView tv_price_type = getItemViewById(position, R.id.tv_price_type);
        EditText et_num = getItemViewById(position, R.id.et_num);
        TextView tv_num_title = getItemViewById(position, R.id.tv_num_title);
        TextView tv_date_select = getItemViewById(position, R.id.tv_date_select);
        EditText et_earnings = getItemViewById(position, R.id.et_earnings);
        TextView tv_earnings = getItemViewById(position, R.id.tv_earnings);
        EditText et_yield = getItemViewById(position, R.id.et_yield);
        TextView tv_yield = getItemViewById(position, R.id.tv_yield);
        // If any view is missing the row is treated as valid and the item is left unchanged.
        if (tv_sell == null || tv_buy == null || et_price == null || tv_price_type == null
                || et_num == null || tv_num_title == null || tv_date_select == null
                || et_earnings == null || tv_earnings == null
                || et_yield == null || tv_yield == null) return true;
        //一般需要校验的
        if (!tv_sell.isSelected() && !tv_buy.isSelected()) {
            // Neither buy nor sell is chosen: both buttons get a red outline.
            tv_buy.setBackground(mAdapter.getLeftIcon("#F56868"));
            tv_sell.setBackground(mAdapter.getRightIcon("#F56868"));
            tv_buy.setTextColor(Color.parseColor("#28282B"));
            tv_sell.setTextColor(Color.parseColor("#28282B"));
            showErrorTips("请选择买入或卖出操作");
            return false;
        }
        // Any value above 0 passes; isPriceValid returns 0 for every failure.
        float price = isPriceValid(et_price, tv_price_type);//判断价格是否合法
        if (price <= 0) {
            return false;
        }
        int amount = 0;
        // Type 2 rows have no quantity. Their price field holds the money for a buy or the amount
        // for a sell.
        if (item.getType() != 2) {
            amount = isNumValid(et_num, tv_num_title);//判断数量是否合法
            if (amount <= 0) {
                return false;
            }
        }
        item.setOp(tv_buy.isSelected() ? 1 : 2);
        // Defaults to now. For type 2 it is parsed from the chosen date plus 16:00:00 when after
        // three or 14:00:00 otherwise, and a parse failure keeps now. Before storing, a value
        // longer than 10 digits, such as a 13-digit millisecond count, is divided by 1000, while a
        // 10-digit one is kept.
        long op_time = System.currentTimeMillis();
        if (item.getType() == 2) {
            if (tv_buy.isSelected()) {
                item.setMoney(price);
            } else {
                item.setAmount(price);
            }
            String time = item.isAfterThree() ? "16:00:00" : "14:00:00";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateFormat = String.format("%s %s", tv_date_select.getText().toString(), time);
            try {
                op_time = sdf.parse(dateFormat).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            item.setDateStr(tv_date_select.getText().toString());
        } else {
            item.setAmount(amount);
            item.setPrice(price);
        }
        //毫秒转为秒
        item.setOp_time(String.valueOf(op_time).length() > 10 ? op_time / 1000 : op_time);
        float gain = 0;
        float rate = 0;
        // Only sells check earnings and yield; a buy stores 0 for both.
        if (tv_sell.isSelected()) {
            gain = getYieldValid(et_earnings, tv_earnings);
            rate = getYieldValid(et_yield, tv_yield);
            if (gain == Float.MAX_VALUE || rate == Float.MAX_VALUE) return false;
            // Earnings and yield must not have opposite signs; a zero on either side passes. For
            // example, gain 50 with rate -2 fails.
            if ((gain > 0 && rate < 0) || (gain < 0 && rate > 0)) {

                et_earnings.setTextColor(Color.parseColor("#F56868"));
                et_yield.setTextColor(Color.parseColor("#F56868"));
                et_earnings.setText(et_earnings.getText());
                et_yield.setText(et_yield.getText());
                showErrorTips("收益率和金额必须正负一致");
                return false;
            }
        }
        item.setYield_rate(rate);
        item.setYield(gain);

        return true;
    }

    /**
     * 校验收益/收益率
     *
     * @return 收益或收益率的值，不合法时为Float.MAX_VALUE
     */
    private float getYieldValid(EditText et, TextView tv) {
        // Empty input counts as 0. If parsing fails the Float.MAX_VALUE sentinel stays, and the
        // field is marked red with a toast using the label text.
        String value = et.getText().toString();
        if (TextUtils.isEmpty(value)) return 0;
        float num = Float.MAX_VALUE;
        try {
            num = Float.parseFloat(value);
        } catch (Exception e) {

        }
        if (num == Float.MAX_VALUE) {
            et.setTextColor(Color.parseColor("#F56868"));
            et.setText(et.getText());
            showErrorTips(tv.getText() + "不合法,请重新输入");
            return Float.MAX_VALUE;
        }
        return num;
    }

    /**
     * 数量必须为整数
     *
     * @return 0代表不合法
     */
    private int isNumValid(EditText et, TextView tv) {
        // Returns the parsed quantity or 0 on any failure. Empty input turns the hint red, and
        // text with a "." is rejected as a decimal. "12" gives 12, while "1.5", "-3" and
        // unparsable text give 0.
        String numStr = et.getText().toString();
        if (TextUtils.isEmpty(numStr)) {
            numStr = "请输入" + tv.getText();
            et.setHintTextColor(Color.parseColor("#F56868"));
            et.setHint(numStr);
            showErrorTips(numStr);
            return 0;
        }
        if (numStr.contains(".")) {
            et.setTextColor(Color.parseColor("#F56868"));
            et.setText(et.getText());
            showErrorTips(tv.getText() + "不能为小数");
            return 0;
        }
        int number = 0;
        try {
            number = Integer.parseInt(numStr);
        } catch (Exception e) {

        }
        if (number <= 0) {
            et.setTextColor(Color.parseColor("#F56868"));
            et.setText(et.getText());
            showErrorTips(tv.getText() + "不合法,请重新输入");
            return 0;
        }
        return number;
    }

    /**
     * 价格必须大于0
     *
     * @return 0代表不合法
     */
    private float isPriceValid(EditText et, TextView tv) {
        // Returns the parsed price or 0 on any failure. Empty input turns the hint red, and "0",
        // "-1" or unparsable text is marked red with a toast.
        String priceStr = et.getText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = "请输入" + tv.getText();
            et.setHintTextColor(Color.parseColor("#F56868"));
            et.setHint(priceStr);
            showErrorTips(priceStr);
            return 0;
        }
        float price = 0;
        try {
            price = Float.parseFloat(priceStr);
        } catch (Exception e) {


        }
        if (price <= 0) {
            et.setTextColor(Color.parseColor("#F56868"));
            et.setText(et.getText());
            showErrorTips(tv.getText() + "不合法,请重新输入");
            return 0;
        }
        return price;
    }

    /**
     * 收起该笔操作
     */
    private void pickUpItem(NoteEditInfo item, int position) {
        if (item != null) {
            // Collapsing a row that has both code and name clears need_confirm, so
            // getNeedConfirmPosition no longer blocks on it.
            if (item.isNeed_confirm() && !TextUtils.isEmpty(item.getCode()) && !TextUtils.isEmpty(item.getName())) {
                item.setNeed_confirm(false);
            }
            item.setExpand(false);
            mAdapter.notifyItemChanged(position);
        }
    }


    /**
     * 延迟刷新UI
     */
    private void notifyItemDelay(final int pos) {
        notifyItemDelay(pos, 200);

    }

    private void notifyItemDelay(final int pos, int time) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(pos);
            }
        }, time);
    }

    /**
     * 延时滚动
     */
    private void scrollToPositionDelay() {
        // The shared runnable reads currentInputPos when it runs, not when it is posted.
        recyclerView.postDelayed(runnable, DELAY_TIME);
    }

    private void scrollToPositionDelay(int time) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(currentInputPos);
            }
        }, time);
    }

    /**
     * Shared so every delayed scroll uses the same task, which scrolls to the open row at the
     * moment it runs.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            scrollToPosition(currentInputPos);
        }
    };

    private void scrollToPosition(int pos) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The first row is scrolled with a -54 dp offset; every other row is aligned to the top.
        manager.scrollToPositionWithOffset(pos, pos == 0 ? DisplayUtils.dpToPx(this, -54.0F) : 0);
    }


    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Any view in the window gives a usable token, so the hidden etKeyboard field is used.
            manager.hideSoftInputFromWindow(etKeyboard.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showSearchDialog(boolean isAddAction, boolean isExpand) {
        hideKeyboard();
        this.isAddAction = isAddAction;
        // When a row was just collapsed, the dialog opens after 360 ms; otherwise it opens at
        // once.
        if (isAddAction && isExpand) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialogFragment(NoteTargetSearchFragment.newInstance());
                }
            }, 360);
        } else {
            showDialogFragment(NoteTargetSearchFragment.newInstance());
        }
    }

    private <T extends View> T getItemViewById(int viewId) {
        // Looks up the view in the open row, so it yields null when currentInputPos is -1 or that
        // row's view is not available.
        return getItemViewById(currentInputPos, viewId);
    }

    private <T extends View> T getItemViewById(int position, int viewId) {
        // Unchecked cast to whatever view type the caller expects.
        return (T) mAdapter.getViewByPosition(position, viewId);
    }

    @Override
    public void setTestList(List<NoteEditInfo> data) {
        // Appends two rows built with NoteEditInfo(true), sets their item types and shows the
        // list.
        NoteEditInfo noteEditInfo = new NoteEditInfo(true);
        NoteEditInfo noteEditInfo2 = new NoteEditInfo(true);
        mNoteTargets.add(noteEditInfo);
        mNoteTargets.add(noteEditInfo2);
        mPresenter.setItemType(mNoteTargets);
        recyclerView.setVisibility(View.VISIBLE);
        ivAddNote.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void editItem(int position) {
        onClickItem(mAdapter, position);
    }

    @Override
    public void setSearchNote(NoteTargetInfo noteTargetInfo) {
        int position = currentInputPos;
        // No open row or an add request: the target becomes a new open row at the old size. For
        // example, with 2 rows the new row gets index 2, and after 300 ms it is refreshed and
        // scrolled to. The previous last row is refreshed first.
        if (position == -1 || isAddAction) {
            mAdapter.notifyItemChanged(mNoteTargets.size() - 1);
            currentInputPos = mAdapter.getData().size();
            recyclerView.setVisibility(View.VISIBLE);
            ivAddNote.setVisibility(View.GONE);
            NoteEditInfo info = new NoteEditInfo();
            info.setExpand(true);
            info.setName(noteTargetInfo.getName());
            info.setCode(noteTargetInfo.getCode());
            info.setType(noteTargetInfo.getType());
            mNoteTargets.add(info);
            currentInputInfo = info;
            notifyItemDelay(currentInputPos, 300);
            scrollToPositionDelay(300);
        } else {
            // Editing: the open row keeps its input and only its name, code and type change.
            NoteEditInfo noteEditInfo = mAdapter.getItem(position);
            noteEditInfo.setName(noteTargetInfo.getName());
            noteEditInfo.setCode(noteTargetInfo.getCode());
            noteEditInfo.setType(noteTargetInfo.getType());
            mAdapter.notifyItemChanged(currentInputPos);
        }

    }

    @Override
    public void continueRecognize(List<NoteEditInfo> list) {
        // count is the size before appending, which is the index of the first new row. With 3 rows
        // and 2 added, row 3 is opened after 300 ms.
        final int count = mAdapter.getData().size();
        mNoteTargets.addAll(list);
        mAdapter.notifyDataSetChanged();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onClickItem(mAdapter, count);
            }
        }, 300);
    }

    @Override
    public void showErrorTips(String error) {
        NoteToast.getInstance(this).show(error);
    }

    /**
     * 点击布局消失
     *
     * @return 返回键是否可用
     */
    private boolean isCanBack() {
        // Closes the date picker first, then the time picker, one per press.
        if (rlSelectDate.getVisibility() == View.VISIBLE) {
            rlSelectDate.setVisibility(View.GONE);
            return false;
        }
        if (rlSelectTime.getVisibility() == View.VISIBLE) {
            rlSelectTime.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check in case onPause runs before the views are bound.
        if (rlSelectDate != null && rlSelectTime != null) {
            rlSelectDate.setVisibility(View.GONE);
            rlSelectTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSerachDialog() {
        // Acts as an add request that waits 360 ms, as when a row has just been collapsed.
        showSearchDialog(true, true);
    }
}
