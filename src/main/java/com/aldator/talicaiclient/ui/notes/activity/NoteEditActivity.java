/*
 * Screen that records one buy or sell entry for an investment target received through routing,
 * then hands it to the publishing screen. The target arrives in mTarget from the "target" extra,
 * and initTarget colors the header, sets labels by target type and restores any earlier entry
 * through recoverData and initBuyOrSell. The buy/sell choice is held only in the selected state of
 * tvBuy and tvSell, which the save path reads back. On the next button the inputs are checked in
 * order (operation, price, quantity unless type 2, then optional earnings and yield for sells),
 * packed into a NoteEditInfo with an operation time, attached to mTarget, posted on RxBus and sent
 * to "/note/publishing". Type 2 targets use a date wheel and a before/after 15:00 wheel instead of
 * the quantity field, and each wheel is built on first tap.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.wheelview.WheelViewLarge;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteEditContarct;
import com.aldator.talicaiclient.ui.notes.NoteGuideDialog;
import com.aldator.utils.OtherUtil;

import app.note.presenter.NoteEditPresenter;
import app.ui.common.ActivityTracker;
import app.util.KeyboardAdjuster;
import app.util.StringUtils;
import app.util2.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import app.events.RxBus;

/**
 * 投资笔记-编辑
 */
@Route(path = "/note/edit")
public class NoteEditActivity extends BaseActivity<NoteEditPresenter> implements NoteEditContarct.View {

    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    @BindView(R.id.tv_sell)
    public TextView tvSell;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_target_name)
    public TextView tvTargetName;
    @BindView(R.id.tv_target_code)
    public TextView tvTargetCode;
    @BindView(R.id.et_num)
    public EditText etNum;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.et_earnings)
    public EditText etEarnings;
    @BindView(R.id.et_yield)
    public EditText etYield;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.rl_select_time)
    public RelativeLayout rlSelectTime;
    @BindView(R.id.wheelView_date)
    public WheelViewLarge wheelViewDate;
    @BindView(R.id.rl_select_date)
    public RelativeLayout rlSelectDate;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.ll_num)
    public LinearLayout llNum;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.tv_select_time)
    public TextView tvSelectTime;
    @BindView(R.id.tv_time_title)
    public TextView tvTimeTitle;
    @BindView(R.id.tv_time_section)
    public TextView tvTimeSection;
    @BindView(R.id.wheelView_time)
    public WheelViewLarge wheelViewTime;
    @BindView(R.id.tv_yield)
    public TextView tvYield;
    @BindView(R.id.tv_earnings)
    public TextView tvEarnings;
    @BindView(R.id.tv_price_type)
    public TextView tvPriceType;
    @BindView(R.id.tv_optional)
    public TextView tvOptional;
    @BindView(R.id.tv_num_title)
    public TextView tvNumTitle;


    /**
     * Header background with all four corners rounded, used while buying or when no operation is
     * chosen; topDrawable rounds only the top corners so the header joins llBottom while selling.
     * Both are built in initTarget, so until it has run initBuyOrSell sets a null header
     * background.
     */
    private GradientDrawable oneDrawable;
    private GradientDrawable topDrawable;
    /**
     * Wheel item lists, built on the first tap of their trigger and reused afterwards; null means
     * the matching wheel has no items yet.
     */
    private List<String> wheelViewTimeStrs;
    private List<String> wheelviewDateStrs;
    /**
     * On save it picks 16:00:00 over 14:00:00 as the time of day for type 2 entries, and
     * recoverData restores it from a saved entry.
     */
    private boolean isAfterThree;//标记当前操作时间，15点前还是15点后,记录用户操作
    /**
     * Filled from the "target" intent extra by the ARouter injector; when it is null no field is
     * set up.
     */
    @Autowired(name = "target")
    public NoteTargetInfo mTarget;


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_edit;
    }

    @Override
    public void initParamsAndView() {
        ActivityTracker.getInstance().onActivityPaused(this);
        //展示新手导览
        NoteGuideDialog.showFirstNoteGuide(this);
        // Presenter hooks on the input fields are attached only when a target exists; without one
        // the screen keeps its layout defaults and the next button does nothing.
        if (mTarget != null) {
            mPresenter.textPriceChange(mTarget, etPrice);
            mPresenter.textNumChange(mTarget, etNum);
            mPresenter.textOptionalChange(etEarnings, etYield);
            initTarget(mTarget);
        }
    }

    private void initTarget(NoteTargetInfo targetInfo) {
        // Corner radius of 16dp in pixels. GradientDrawable radii arrays hold x/y pairs for
        // top-left, top-right, bottom-right and bottom-left, so topR rounds only the upper corners
        // and the bottom strip's array only the lower ones.
        int radious = DisplayUtils.dpToPx(getApplicationContext(), 16.0F);
        float topR[] = new float[]{radious, radious, radious, radious, 0, 0, 0, 0};

        // Both colors must be strings Color.parseColor accepts, such as "#RRGGBB", else it throws
        // IllegalArgumentException and setup stops.
        int colorPrimary = Color.parseColor(targetInfo.getIcon_color());
        int colorAssist = Color.parseColor(targetInfo.getSell_color());
        oneDrawable = OtherUtil.createRoundedDrawable(colorPrimary, radious);
        topDrawable = OtherUtil.createRoundedDrawableWithRadii(colorPrimary, topR);
        GradientDrawable drawable = OtherUtil.createRoundedDrawableWithRadii(colorAssist, new float[]{0, 0, 0, 0, radious, radious, radious, radious});
        llBottom.setBackground(drawable);
        //设置可选背景
        Drawable tintDrawable = ContextCompat.getDrawable(this, R.drawable.icon_note_optional);
        DrawableCompat.setTint(tintDrawable, colorAssist);
        tvOptional.setBackground(tintDrawable);

        tvType.setText(targetInfo.getTypeStr());
        tvType.setTextColor(colorPrimary);
        // Defaults the date label to today (zero days back); recoverData may overwrite it.
        tvSelectTime.setText(getDays(0, false));
        measureText(tvTargetName, targetInfo.getName(), tvTargetCode, targetInfo.getCode());
        initTypeStatus(targetInfo);
        // Picks the header shape from the current selection; before any selection both buttons are
        // unselected and the all-round shape is used. recoverData then calls initBuyOrSell, which
        // sets the header again.
        if (tvBuy.isSelected()) {
            llTop.setBackground(oneDrawable);
        } else if (tvSell.isSelected()) {
            llTop.setBackground(topDrawable);
        } else if (!tvBuy.isSelected() && !tvSell.isSelected()) {
            llTop.setBackground(oneDrawable);
        }
        if (targetInfo.getEditInfo() != null) {
            recoverData(targetInfo.getEditInfo());
        }
    }

    /**
     * 根据不同type进行状态的初始化
     */
    private void initTypeStatus(NoteTargetInfo targetInfo) {
        // Defaults are the time row hidden and the quantity row shown; only type 2 swaps them.
        // Types outside 1 to 7 keep these defaults and whatever titles the layout holds.
        llTime.setVisibility(View.GONE);
        llNum.setVisibility(View.VISIBLE);

        switch (targetInfo.getType()) {
            case 1:
            case 3:
            case 4:
            case 5:
                // The tvPriceType and tvNumTitle texts also serve as the field names in the
                // isPriceValid and isNumValid error messages.
                tvPriceType.setText("价格 (CNY)");
                tvNumTitle.setText("数量");
                tvEarnings.setText("收益金额（CNY）");
                break;
            case 2:
                // Type 2 trades by amount and date instead of count, so the quantity row is hidden
                // and the save path skips isNumValid for it.
                tvPriceType.setText("金额 (CNY)");
                tvEarnings.setText("收益金额（CNY）");
                llTime.setVisibility(View.VISIBLE);
                llNum.setVisibility(View.GONE);
                break;
            case 6:
                tvNumTitle.setText("股数");
                tvPriceType.setText("价格 (HKD)");
                tvEarnings.setText("收益金额（HKD）");
                break;
            case 7:
                tvNumTitle.setText("股数");
                tvPriceType.setText("价格 (USD)");
                tvEarnings.setText("收益金额（USD）");
                break;
        }
    }

    /**
     * 动态进行名称和代码
     */
    private void measureText(TextView tvName, String name, TextView tvCode, String code) {
        // Resets to base sizes of 16 and 13 on each call so an earlier shrink does not carry over.
        tvName.setTextSize(16);
        tvCode.setTextSize(13);
        tvName.setText(name);
        tvCode.setText(code);
        // Width available for name plus code: the screen width minus a 121dp reserve.
        int rlSelectPrice = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(mContext, 121.0F);
        float nameWidth = Layout.getDesiredWidth(tvName.getText(), 0, tvName.getText().length(), tvName.getPaint());
        float codeWidth = Layout.getDesiredWidth(tvCode.getText(), 0, tvCode.getText().length(), tvCode.getPaint());
        // Shrinks only on overflow. The code is given 1.35 times its measured width, and the rest
        // goes to the name. That share is divided by the name's character score to get a
        // per-character size, and the code gets 0.73 of it. E.g. a limit of 717px and a code width
        // of 100px leave 582px; with a score of 6 each character gets 97px, converted to dp for
        // setTextSize.
        if (nameWidth + codeWidth > rlSelectPrice) {
            float nameSize = rlSelectPrice - codeWidth * 1.35f;
            float singleCharWidth = nameSize / StringUtils.countCharacterScore(name);
            tvName.setTextSize(DisplayUtils.pxToDpFloat(mContext, singleCharWidth));
            tvName.setText(name);
            tvCode.setTextSize(DisplayUtils.pxToDpFloat(mContext, singleCharWidth * 0.73f));
            tvCode.setText(code);
        }
    }

    /**
     * 进行数据的恢复
     */
    private void recoverData(NoteEditInfo targetInfo) {
        // For type 2 the price field shows money for a buy (op 1) and amount for a sell, matching
        // how the save path stores that field; other types restore the count (truncated to int)
        // and the price.
        if (mTarget.getType() == 2) {
            if (targetInfo.getOp() == 1) {
                etPrice.setText("" + targetInfo.getMoney());
            } else {
                etPrice.setText("" + targetInfo.getAmount());
            }
            // Restores the before/after 15:00 choice so saving again yields the same time of day.
            isAfterThree = targetInfo.isAfterThree();
            String isAfterThree = this.isAfterThree ? "15:00后" : "15:00前";
            tvSelectTime.setText(targetInfo.getDateStr());
            tvTimeSection.setText("" + isAfterThree);
        } else {
            etNum.setText("" + (int) targetInfo.getAmount());
            etPrice.setText("" + targetInfo.getPrice());
        }
        // Zero values are left blank, and a blank optional field reads back as 0 in getYieldValid,
        // so a round trip keeps them.
        if (targetInfo.getYield() != 0) {
            etEarnings.setText("" + targetInfo.getYield());
        }
        if (targetInfo.getYield_rate() != 0) {
            etYield.setText("" + targetInfo.getYield_rate());
        }
        // op 1 means buy and any other value means sell, matching setOp(1 : 2) on save.
        boolean isBuy = false;
        if (targetInfo.getOp() == 1) {
            isBuy = true;
        }
        initBuyOrSell(isBuy);
    }

    /**
     * 设置买入卖出的切换状态
     */
    private void initBuyOrSell(boolean isBuy) {
        //先设置状态
        tvBuy.setSelected(isBuy);
        tvBuy.setBackgroundResource(isBuy ? R.drawable.icon_note_yellow : R.drawable.icon_note_left_tran);
        // tvSell takes the opposite state, so after any call exactly one of the two is selected;
        // onViewClicked reads the operation back from them.
        tvSell.setSelected(!isBuy);
        tvSell.setBackgroundResource(isBuy ? R.drawable.icon_note_right_tran : R.drawable.icon_note_green);
        tvBuy.setTextColor(isBuy ? Color.parseColor("#28282B") : Color.parseColor("#FFFFFF"));
        tvSell.setTextColor(isBuy ? Color.parseColor("#FFFFFF") : Color.parseColor("#28282B"));
        // Selling shows the optional earnings/yield area and the header's top-only shape so it
        // joins the bottom strip; buying hides both and rounds the header fully.
        tvOptional.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        llTop.setBackground(isBuy ? oneDrawable : topDrawable);
        llBottom.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        // The view state above is set even without a target; only the type 2 relabeling needs one.
        if (mTarget == null) {
            return;
        }
        if (mTarget.getType() == 2) {
            // Type 2 buys are entered as money and sells as shares, mirroring setMoney/setAmount
            // on save.
            tvPriceType.setText(isBuy ? "金额 (CNY)" : "份额");
            tvTimeTitle.setText(isBuy ? "申购时间" : "赎回时间");
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @OnClick({R.id.tv_buy, R.id.tv_sell, R.id.tv_next, R.id.iv_edit, R.id.rl_select_date,
            R.id.wheelView_date, R.id.tv_select_time, R.id.rl_select_time,
            R.id.wheelView_time, R.id.tv_time_section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                initBuyOrSell(true);
                break;
            case R.id.tv_sell:
                initBuyOrSell(false);
                break;
            case R.id.tv_next:
                // Without a target nothing can be saved.
                if (mTarget == null) {
                    return;
                }
                //提示选择买入或卖出操作
                if (!tvSell.isSelected() && !tvBuy.isSelected()) {
                    showErrorMsg("请选择买入或卖出操作");
                    return;
                }
                // Each validator shows its own error and returns 0 on failure, so the caller just
                // stops on a non-positive result.
                float price = isPriceValid(etPrice, tvPriceType);
                if (price <= 0) {
                    return;
                }
                //数量校验
                int num = 0;
                // Type 2 has no quantity row, so num stays 0 for it.
                if (mTarget.getType() != 2) {
                    num = isNumValid(etNum, tvNumTitle);
                    if (num <= 0) {
                        return;
                    }
                }

                NoteEditInfo editInfo = new NoteEditInfo();
                editInfo.setCode(mTarget.getCode());
                editInfo.setName(mTarget.getName());
                editInfo.setType(mTarget.getType());
                editInfo.setOp(tvBuy.isSelected() ? 1 : 2);
                // Entries other than type 2 are timed at the moment of saving.
                long currentTime = System.currentTimeMillis();
                if (mTarget.getType() == 2) {
                    if (tvBuy.isSelected()) {
                        editInfo.setMoney(price);
                    } else {
                        editInfo.setAmount(price);
                    }
                    // Type 2 entries get the picked day at 14:00:00 before the 15:00 cutoff or
                    // 16:00:00 after it; if parsing fails the stack trace is printed and the
                    // current time is kept.
                    String timeSection = isAfterThree ? "16:00:00" : "14:00:00";
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format2Data = String.format("%s %s", tvSelectTime.getText().toString(), timeSection);
                    try {
                        currentTime = format.parse(format2Data).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    editInfo.setDateStr(tvSelectTime.getText().toString());
                    editInfo.setAfterThree(isAfterThree);
                } else {
                    editInfo.setAmount(num);
                    editInfo.setPrice(price);
                }
                // Converts milliseconds to seconds when the value has more than 10 digits, e.g. a
                // 13-digit millisecond value becomes 10 digits; a value already in seconds is left
                // as is.
                if (String.valueOf(currentTime).length() > 10) {
                    currentTime /= 1000;
                }
                editInfo.setOp_time(currentTime);
                //笔记校验
                float earnings = 0;
                float yield = 0;
                if (tvSell.isSelected()) {
                    earnings = getYieldValid(etEarnings, tvEarnings);
                    yield = getYieldValid(etYield, tvYield);
                    // Float.MAX_VALUE is getYieldValid's failure marker, and the error has already
                    // been shown to the user.
                    if (earnings == Float.MAX_VALUE || yield == Float.MAX_VALUE) {
                        return;
                    }
                    // Opposite signs are rejected, while a zero on either side passes, e.g.
                    // earnings of 50 with yield left blank (0).
                    if ((earnings > 0 && yield < 0) || (earnings < 0 && yield > 0)) {
                        showErrorMsg("收益率和金额必须正负一致");
                        return;
                    }
                }
                editInfo.setYield_rate(yield);
                editInfo.setYield(earnings);
                // The entry is stored on mTarget and posted on RxBus with code 3. It is then sent
                // to the publishing route as a one-item ArrayList under "note_targets".
                mTarget.setEditInfo(editInfo);
                RxBus.getInstance().post(new NoteEvent(mTarget, 3));
                ARouter.getInstance().build("/note/publishing").withSerializable("note_targets", new ArrayList<>(Collections.singletonList(editInfo))).navigation();
                break;
            case R.id.iv_edit:
                // Posts code 7 with no target and opens "/note/publish1" flagged as coming from
                // edit.
                RxBus.getInstance().post(new NoteEvent(7));
                ARouter.getInstance().build("/note/publish1").withBoolean("isFromEdit", true).navigation();
                break;
            case R.id.tv_select_time:
                // Built once: 1000 dates from today back 999 days, reversed so the oldest is first
                // and today last, and the wheel then starts on the last item.
                if (wheelviewDateStrs == null) {
                    wheelviewDateStrs = new ArrayList<>();
                    for (int i = 0; i <= 999; i++) {
                        wheelviewDateStrs.add(getDays(i, false));
                    }
                    Collections.reverse(wheelviewDateStrs);
                    wheelViewDate.setItems(wheelviewDateStrs);
                    wheelViewDate.setOnWheelViewListener(new WheelViewLarge.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int selectedIndex, String item) {
                            // Selecting a date updates the label that the save path parses.
                            tvSelectTime.setText(item);
                        }
                    });
                    wheelViewDate.setSeletion(wheelviewDateStrs.size() - 1);
                }
                rlSelectDate.setVisibility(View.VISIBLE);
                KeyboardAdjuster.hideKeyboard(this);//点击时隐藏键盘
                break;
            case R.id.wheelView_date:
            // Tapping the wheel or its backdrop closes the date panel.
            case R.id.rl_select_date:
                rlSelectDate.setVisibility(View.GONE);
                break;
            case R.id.wheelView_time:
            case R.id.rl_select_time:
                rlSelectTime.setVisibility(View.GONE);
                break;
            case R.id.tv_time_section:
                // Built once with two labels, before and after 15:00; the listener sets
                // isAfterThree from the selected index and shows the label.
                if (wheelViewTimeStrs == null) {
                    wheelViewTimeStrs = new ArrayList<String>();
                    wheelViewTimeStrs.add("15:00前");
                    wheelViewTimeStrs.add("15:00后");
                    wheelViewTime.setItems(wheelViewTimeStrs);
                    wheelViewTime.setOnWheelViewListener(new WheelViewLarge.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int selectedIndex, String item) {
                            isAfterThree = selectedIndex == 3 ? true : false;
                            tvTimeSection.setText(item);
                        }
                    });
                }
                rlSelectTime.setVisibility(View.VISIBLE);
                KeyboardAdjuster.hideKeyboard(this);//点击时隐藏键盘
                break;
            default:
                break;
        }
    }

    /**
     * 校验股数
     */
    private int isNumValid(EditText textView, TextView tvNumTitle) {
        String input = textView.getText().toString();
        // Returns the parsed count, or 0 after showing a message; empty, decimal, unparsable and
        // non-positive inputs all fail.
        if (TextUtils.isEmpty(input)) {
            showErrorMsg("请输入" + tvNumTitle.getText());
            return 0;
        }
        if (input.contains(".")) {
            showErrorMsg(tvNumTitle.getText() + "不能为小数");
            return 0;
        }
        // A parse failure leaves num at 0, so it falls into the non-positive check, e.g. "abc" or
        // "9999999999", which is beyond int range.
        int num = 0;
        try {
            num = Integer.parseInt(input);
        } catch (Exception e) {
        }
        if (num <= 0) {
            showErrorMsg(tvNumTitle.getText() + "不合法,请重新输入");
            return 0;
        }
        return num;
    }

    /**
     * 测试价格
     */
    private float isPriceValid(EditText textView, TextView tvPriceType) {
        String input = textView.getText().toString();
        // Follows the same pattern as isNumValid but allows decimals; "0" and negative values
        // fail, and Float.parseFloat also accepts forms like "1e3".
        if (TextUtils.isEmpty(input)) {
            showErrorMsg("请输入" + tvPriceType.getText());
            return 0;
        }
        float money = 0;
        try {
            money = Float.parseFloat(input);
        } catch (Exception e) {
        }
        if (money <= 0) {
            showErrorMsg(tvPriceType.getText() + "不合法,请重新输入");
            return 0;
        }
        return money;
    }

    /**
     * 校验收益率或收益金额是否合法
     */
    private float getYieldValid(EditText textView, TextView tvOptionalTitle) {
        String input = textView.getText().toString();
        // Empty input is allowed and means 0, because the optional fields may stay blank.
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        // Float.MAX_VALUE is the starting failure marker and stays if parsing throws, e.g. on
        // "1.2.3"; the caller checks for it.
        float money = Float.MAX_VALUE;
        try {
            money = Float.parseFloat(input);
        } catch (Exception e) {
        }
        if (money == Float.MAX_VALUE) {
            showErrorMsg(tvOptionalTitle.getText() + "不合法,请重新输入");
            return money;
        }
        return money;
    }

    /**
     * 验证收益率或收益金额是否合法
     */
    private boolean isYieldValid(EditText textView, TextView tvOptionalTitle) {
        String input = textView.getText().toString();
        // Boolean form of the same check, except that empty input counts as invalid here and shows
        // no message.
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        float money = Float.MAX_VALUE;
        try {
            money = Float.parseFloat(input);
        } catch (Exception e) {
        }
        if (money == Float.MAX_VALUE) {
            showErrorMsg(tvOptionalTitle.getText() + "不合法,请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 欲动态设置的日期的字符串
     *
     * @param afterDay 天数
     * @param isNext   是否向后推
     */
    private String getDays(int afterDay, boolean isNext) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//用于格式化日期
        // Calendar is lenient by default, so a DAY_OF_YEAR below 1 rolls back into the previous
        // year, e.g. day 5 minus 10 lands in the prior year's late December.
        Calendar calendar = Calendar.getInstance();
        // isNext true counts forward from today, false counts back.
        if (isNext) {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + afterDay);
        } else {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - afterDay);
        }
        Date day = calendar.getTime();
        return simpleDateFormat.format(day);
    }

    /**
     * 获取近期若干天的日期
     */
    private List<String> getNextRangeDate(int afterDay) {
        List<String> rangeDates = new ArrayList<>();
        for (int i = 0; i <= afterDay; i++) {
            wheelviewDateStrs.add(getDays(i, false));
        }
        Collections.reverse(wheelviewDateStrs);
        return rangeDates;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("投资笔记")
                .setRightButtonEnabled(View.GONE).setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void onPause() {
        super.onPause();
        //需要收起快捷面板
        if (rlSelectDate != null && rlSelectTime != null) {
            rlSelectDate.setVisibility(View.GONE);
            rlSelectTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftButtonClicked(View leftButton) {
        // The destruction is reported to ActivityTracker here and again in onDestroy.
        ActivityTracker.getInstance().onActivityDestroyed(this);
        super.onLeftButtonClicked(leftButton);
    }

    @Override
    public void onBackPressed() {
        ActivityTracker.getInstance().onActivityDestroyed(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().onActivityDestroyed(this);
    }

    @Override
    public void setNewTarget(NoteTargetInfo target) {
        // Replaces the target and redraws it; the presenter's optional-field hook from
        // initParamsAndView is not rerun here.
        mTarget = target;
        initTarget(target);
        mPresenter.textPriceChange(mTarget, etPrice);
        mPresenter.textNumChange(mTarget, etNum);
    }
}
