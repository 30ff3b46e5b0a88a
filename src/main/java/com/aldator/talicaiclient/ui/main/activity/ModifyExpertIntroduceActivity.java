/*
 * Lets the user edit an expert introduction and save it. The text box is prefilled from the
 * intent, and a counter shows how many of 35 characters remain. Tapping the right title-bar button
 * checks the text (not empty, no word from a prohibited-word array) and then sends it as
 * "description" to the user API. On success a refresh event is posted on RxBus and the screen
 * closes. A loading dialog covers the request and is cancelled on success or error.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.utils.PromptManager;

import com.jakewharton.rxbinding2.widget.RxTextView;
import app.base.ErrorHandlingObserver;
import app.util.RxTransformers;
import app.network.http.HttpHelperImpl;
import app.util2.StatusBarUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import app.events.RxBus;

@Route(path = "/expert/edit_intro")
public class ModifyExpertIntroduceActivity extends SimpleActivity {

    @BindView(R.id.et_introduce)
    public EditText mEtIntroduce;
    @BindView(R.id.tv_count)
    public TextView mTvCount;

    /**
     * Limit shown by the remaining-characters counter; the edit box itself is not capped here.
     */
    public static final int EMS_COUNT = 35;
    /**
     * Key used both for the request body and for reading the intent extra in initParamsAndView.
     */
    public static final String DESCRIPTION = "description";

    @Autowired
    public String desc;
    public HttpHelperImpl mHelper;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_modify_expert_introduce;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("修改达人介绍").setLeftImageButtonVisibility(View.VISIBLE).setRightText("保存").setTitleStyle(TitleBar.TitleStyle.WHITE);
        StatusBarUtil.applyDefaultStatusBarColor(mContext);
        StatusBarUtil.applyDarkStatusBarMode(mContext);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Empty text and text containing a prohibited word each stop with a toast; only text that
        // passes both checks is sent.
        String introduce = mEtIntroduce.getText().toString();
        if (TextUtils.isEmpty(introduce)) {
            PromptManager.showAppToast(mContext, "达人介绍不能为空");
            return;
        }
        if (!keywordValidate(introduce)) {
            PromptManager.showNetworkToast(mContext,R.string.content_contains_prohibited_words);
            return;
        }
        modifyInfo(introduce);
    }

    /**
     * 敏感词检测
     */
    public boolean keywordValidate(String content){
        // Returns false if any prohibited word is a substring of content. Example: with words
        // {"ab","cd"}, "xcdy" gives false and "xy" gives true. The loop keeps going after a match,
        // but the result stays false.
        boolean flag = true;
        String[] words = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (words!=null) {
            for(int i = 0;i<words.length;i++){
                if(content.contains(words[i])){
                    flag = false;
                }
            }
        }
        return flag;
    }
    
    private void modifyInfo(String introduce) {
        // The request body holds one entry: DESCRIPTION mapped to the new text.
        Map<String, Object> map = new ArrayMap<>();
        map.put(DESCRIPTION, introduce);
        PromptManager.showLoadingDialog(mContext, true);
        addSubscribe(mHelper.getUserApiService().modifyStarInfo(map)
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(null) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        PromptManager.showAppToast(mContext, apiException.getMessage());
                    }

                    @Override
                    public void onNext(UserBean result) {
                        PromptManager.cancelLoadingDialog();
                        PromptManager.showAppToast(getApplicationContext(), "修改成功~");
                        // The refresh event is broadcast before this screen finishes, so
                        // subscribers can reload the changed info.
                        RxBus.getInstance().post(EventType.refresh);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PromptManager.cancelLoadingDialog();
                    }
                }));
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void initParamsAndView() {
        // desc is replaced here by the DESCRIPTION extra, so it is null when that extra is absent.
        // The null check below then puts the cursor at 0 instead of at the end of the text.
        desc = getIntent().getStringExtra(DESCRIPTION);
        mEtIntroduce.setText(desc);
        mEtIntroduce.setSelection(desc == null ? 0 : desc.length());
        RxTextView.textChanges(mEtIntroduce)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Text longer than 35 characters is filtered out, so the counter keeps its
                        // last value instead of going negative. Example: 30 characters show 5; 36
                        // characters cause no update.
                        return charSequence.length() <= EMS_COUNT;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {
                        mTvCount.setText(String.valueOf(EMS_COUNT - s.length()));
                    }
                });
    }
}
