/*
 * Screen for editing a portfolio's name and description, prefilled from the launching intent's
 * "name" and "desc" extras. The presenter is handed both input fields and their limits (11 and
 * 22). Through the contract's view callbacks it can update the length counters and prompts, or
 * write text back into a field. Confirming sends the current text of both fields to the presenter.
 * Cancelling asks for confirmation before closing the screen without sending anything.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.portfolio.ModifyPortfolioInfoContract;

import app.dialog.DialogClickAdapter;
import app.portfolio.ModifyPortfolioInfoPresenter;

@Route(path = "/modify/portfolio/info")
public class ModifyPortfolioInfoActivity extends BaseActivity<ModifyPortfolioInfoPresenter> implements ModifyPortfolioInfoContract.View {
    /**
     * Maximum name length. It is used both for the input filter and as the count at which the name
     * prompt is hidden.
     */
    public static final int NAME_COUNT = 11;
    /**
     * Maximum description length, used the same way for the description field.
     */
    public static final int DESC_COUNT = 22;
    @BindView(R.id.tv_name_count)
    public TextView mTvNameCount;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.tv_desc_count)
    public TextView mTvDescCount;
    @BindView(R.id.et_desc)
    public EditText mEtDesc;
    @BindView(R.id.ll_prompt1)
    public View mLlPrompt1;
    @BindView(R.id.ll_prompt2)
    public View mLlPrompt2;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_modify_portfolio_info;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The fields are passed to the presenter before the intent text is set.
        mPresenter.textChanges(mEtName, NAME_COUNT, mEtDesc, DESC_COUNT);
        // An absent extra yields null, which the EditText shows as empty.
        String name = getIntent().getStringExtra("name");
        String desc = getIntent().getStringExtra("desc");
        mEtName.setText(name);
        mEtDesc.setText(desc);
        // Places the cursor after the prefilled name so typing continues from its end.
        mEtName.setSelection(mEtName.length());
        // The filters are installed after setText, so they limit only later input; the prefilled
        // text is not cut to the limit.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_COUNT)});
        mEtDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DESC_COUNT)});
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("修改信息")
                .setLeftText("取消")
                .setRightText("确定");
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // The "继续" (continue) button's handler is empty, while "放弃" (give up) dismisses the dialog
        // and finishes without calling the presenter.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("放弃本次修改?")
                .isTitleShow(false)
                .titleTextSize(16.0f)
                .style(1)
                .btnText("继续", "放弃")
                .btnTextColor(Color.parseColor("#0076FF"), Color.parseColor("#0076FF"))
                .btnTextSize(17.0f, 17.0f)
                .show();

        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
            }

            @Override
            public void onRightBtnClick() {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The raw field text is sent as is; no length or emptiness check happens here.
        String name = mEtName.getText().toString();
        String desc = mEtDesc.getText().toString();
        mPresenter.modifyPortfolioInfo(name, desc);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {

    }

    /**
     * Shows the given length and hides the name prompt only at exactly the limit. For example, 11
     * hides it and 10 shows it. INVISIBLE keeps the prompt's space in the layout.
     */
    @Override
    public void changeNameCount(int length) {
        mTvNameCount.setText(String.valueOf(length));
        mLlPrompt1.setVisibility(length == NAME_COUNT ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void changeDescCount(int length) {
        mTvDescCount.setText(String.valueOf(length));
        mLlPrompt2.setVisibility(length == DESC_COUNT ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setText(EditText editText, CharSequence str) {
        editText.setText(str);
    }
}
