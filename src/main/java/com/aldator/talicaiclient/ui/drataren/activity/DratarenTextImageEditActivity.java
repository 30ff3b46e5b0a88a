/*
 * A text-editing screen for a post that can also carry images, a topic and a draft being resumed;
 * these inputs arrive as route extras that fill the @Autowired fields. initParamsAndView fills the
 * EditText from the draft when there is one, otherwise from mContent, and watches every text
 * change to toggle the next and draft-box buttons. Leaving through the system back key or the back
 * icon calls isNeedSave first and, if there are edits, offers to keep editing, save a draft or
 * quit. Saving goes through saveContent and falls back to a replace-oldest prompt when the draft
 * store refuses. The next button passes the content, topic and images on to the to_image route.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.presenter.drataren.DratarenTextEditContract;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.util.KeyboardAdjuster;
import app.util.StatusBarUtils;
import app.drataren.drafts.ShareDratarenDrafts;
import app.drataren.presenter.DratarenTextEditPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * ARouter opens this screen at this path; the extras content, image_paths, topic_info and
 * drataren_draft fill the fields declared at the end of the class.
 */
@Route(path = "/drataren/text/image")
public class DratarenTextImageEditActivity extends BaseActivity<DratarenTextEditPresenter> implements DratarenTextEditContract.V {


    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_draft)
    public TextView tvDraft;

    /**
     * Attached to rlContent in initParamsAndView and detached in onDestroy, so its lifetime
     * matches the screen's views.
     */
    private KeyboardAdjuster keyboardPatch;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_text_image_edit;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The shared title bar is hidden because this layout has its own back icon, iv_back.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initSysParams() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
    }

    @Override
    public void initToolViewParams() {

    }

    @Override
    public void initParamsAndView() {

        keyboardPatch = new KeyboardAdjuster(this, rlContent);
        keyboardPatch.attach();

        // A resumed draft overrides any content extra, and the draft-box entry is hidden because a
        // draft is already open.
        if (dratarenDraft != null) {
            mContent = dratarenDraft.getDratarenContent();
            tvDraft.setVisibility(View.GONE);
        }
        // RxTextView.textChanges emits the current text on subscribe, so the buttons are set for
        // this initial value straight away.
        etContent.setText(mContent);

        // 监听输入框
        RxTextView.textChanges(etContent)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence content) throws Exception {

                switchNextDraftBtn(content);
            }
        });

        // The label shows the number of stored drafts; for example, three drafts give 草稿箱(3), and
        // a null or empty list gives the plain label.
        List<ShareDratarenSavedBean> drafts = ShareDratarenDrafts.getInstance().getDrafts();
        if (drafts != null && drafts.size() > 0) {
            tvDraft.setText("草稿箱(" + drafts.size() + ")");
        } else {
            tvDraft.setText("草稿箱");
        }

    }

    /**
     * Empty text hides next and shows the draft box, unless a draft is open; any text shows next
     * and hides the draft box. The visibility checks skip calls that would change nothing.
     */
    private void switchNextDraftBtn(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            tvNext.setVisibility(View.GONE);
            if (dratarenDraft == null) {
                tvDraft.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvNext.getVisibility() != View.VISIBLE) {
                tvNext.setVisibility(View.VISIBLE);
            }
            if (tvDraft.getVisibility() != View.GONE) {
                tvDraft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否需要保存
     */
    private boolean isNeedSave() {
        // With a draft that has content, a save is needed only when the text differs: draft "abc"
        // and text "abc" give false. A missing draft, or one with empty content, takes the second
        // branch, where any non-empty text counts.
        if (dratarenDraft != null && !TextUtils.isEmpty(dratarenDraft.getDratarenContent())) {
            if (!dratarenDraft.getDratarenContent().equals(etContent.getText().toString())) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(etContent.getText())) {
                return true;
            }
        }
        return false;

    }

    /**
     * Builds a new bean in dratarenSaved from the current time, text, and any topic and images, so
     * showTipDialog can reuse it. A draft with a non-zero id is updated in place and counts as
     * success. Otherwise addDraft's return value decides, and 0 makes the caller show the tip
     * dialog.
     */
    private boolean saveContent(boolean isSeparated) {
        dratarenSaved = new ShareDratarenSavedBean();
        dratarenSaved.setTime(System.currentTimeMillis());
        dratarenSaved.setType(2);
        if (dratarenTopicBean != null) {
            dratarenSaved.setDratarenTopic(dratarenTopicBean);
        }
        if (imagePaths != null) {
            dratarenSaved.setDratarenPicUrls(imagePaths);
        }
        dratarenSaved.setDratarenContent(etContent.getText().toString());

        int state;
        if (dratarenDraft != null && dratarenDraft.getId() != 0) {
            dratarenSaved.setId(dratarenDraft.getId());
            ShareDratarenDrafts.getInstance().updateDraft(dratarenSaved);
            state = 1;
        } else {
            state = ShareDratarenDrafts.getInstance().addDraft(dratarenSaved);
        }

        return state != 0 ? true : false;
    }

    /**
     * Shown when saveContent returns false. Confirming stores dratarenSaved through
     * saveDraftReplacingOldest, posts a drafts event and closes the page.
     */
    private void showTipDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.content("草稿箱已满，是否删除最早的草稿，并保存新草稿？")
                .isTitleShow(false)
                .style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15, 15).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {

            @Override
            public void onRightBtnClick() {
                // dratarenSaved is only set by saveContent, so this check covers the case where no
                // save was attempted.
                if (dratarenSaved != null) {
                    ShareDratarenDrafts.getInstance().saveDraftReplacingOldest(dratarenSaved);

                    RxBus.getInstance().post(new DratarenDraftsEvent(5));
                    finishPage();
                }

            }
        });
    }

    private void showSaveDialog() {
        // The item positions match the switch below: 0 keeps editing and 1 saves a draft and
        // exits. The cancel text, set below, quits without saving.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, new String[]{"继续编辑", "保存草稿并退出"}, null);

        final ActionSheetDialog showDialog = actionSheetDialog.setTitleShow(true)
                .title("要退出编辑吗？")
                .cancelText("直接退出")
                .cancelTextColor(Color.parseColor("#007AFF"))
                .titleTextSize(12)
                .titleTextColor(Color.parseColor("#9E9E9E"))
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemTextSize(17)
                .lvBgColor(Color.parseColor("#FFFFFF"))
                .cornerRadius(12)
                .widthScale(0.91f);
        // The sheet sits at the bottom of the screen, raised by 20dp converted to pixels.
        showDialog.showAtLocation(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(getApplicationContext(), 20));
        showDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        showDialog.dismiss();

                        break;
                    case 1:
                        // On failure the sheet still closes and the replace-oldest prompt takes
                        // over. On success the drafts event is posted before the page finishes.
                        boolean flag = saveContent(true);
                        if (!flag) {
                            showTipDialog();
                        } else {
                            RxBus.getInstance().post(new DratarenDraftsEvent(5));
                            finishPage();
                        }
                        showDialog.dismiss();
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Exiting directly drops the unsaved edits.
        showDialog.setOnCancelClickListener(new ActionSheetDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                showDialog.dismiss();
                finishPage();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardPatch.detach();
    }

    @Override
    public void onBackPressed() {
        // Uses the same check as the back icon, so both ways out behave alike.
        if (isNeedSave()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loadDataFromRemote(boolean isMore) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void setContent(String content) {
        // unbind sets etContent to null, so this skips the update once the views are released.
        if (etContent != null) {
            etContent.setText(content);
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_draft, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isNeedSave()) {
                    showSaveDialog();
                } else {
                    finishPage();
                }

                break;
            case R.id.tv_next:


                // The current text is stored in mContent before navigating so that both branches
                // send the latest edit.
                mContent = etContent.getText().toString();

                // When a draft is open, the draft itself is sent with its content updated, so its
                // id goes with it. Otherwise the text goes as the content extra.
                if (dratarenDraft != null) {
                    dratarenDraft.setDratarenContent(mContent);
                    ARouter.getInstance().build("/drataren/text/to_image")
                            .withSerializable("drataren_draft", dratarenDraft)
                            .withSerializable("topic_info", dratarenTopicBean)
                            .withSerializable("image_paths", imagePaths).navigation();
                } else {
                    ARouter.getInstance().build("/drataren/text/to_image")
                            .withString("content", mContent)
                            .withSerializable("topic_info", dratarenTopicBean)
                            .withSerializable("image_paths", imagePaths).navigation();
                }
                break;
            case R.id.tv_draft:
                ARouter.getInstance().build("/drataren/drafts").navigation();
                break;
        }
    }

    /**
     * These four fields are filled from intent extras with these names and can be null when an
     * extra is absent.
     */
    @Autowired(name = "image_paths")
    public  ArrayList<String>imagePaths;

    @Autowired(name = "topic_info")
    public DratarenTopicBean dratarenTopicBean;

    @Autowired(name = "content")
    public String mContent;

    @Autowired(name = "drataren_draft")
    public ShareDratarenSavedBean dratarenDraft;

    /**
     * Holds the last bean built by saveContent; showTipDialog reads it when the user confirms a
     * replacing save.
     */
    private ShareDratarenSavedBean dratarenSaved;

}
