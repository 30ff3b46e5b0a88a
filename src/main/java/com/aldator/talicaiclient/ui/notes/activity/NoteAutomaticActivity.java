/*
 * Screen that shows a dealer's name, alias, screenshot and guide, then lets the user either pick
 * one image for automatic recognition or go to manual entry. The automatic path runs: tap →
 * permission helper → selectPicture → Matisse picker with request code 54 → onActivityResult →
 * presenter.automaticPic. The presenter then calls setRecordList with the recognized records. The
 * shared isEdit flag hides the manual-entry button and decides whether results are posted back on
 * the event bus or opened in the edit list. goRecognize switches the screen into that edit mode at
 * run time.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteAutomaticContract;
import com.aldator.utils.PromptManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.dialog.DialogClickAdapter;
import app.image.ImageLoader2;
import app.note.presenter.NoteAutomaticPresenter;
import app.ui.note.permission.NoteAutomaticActivityPermissions;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

@Route(path = "/note/auto")
public class NoteAutomaticActivity extends BaseActivity<NoteAutomaticPresenter>      implements NoteAutomaticContract.View{

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_chanel)
    public TextView tvChanel;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_automatic_input)
    public TextView tvAutomaticInput;
    @BindView(R.id.tv_hand_input)
    public TextView tvHandInput;
    /**
     * Set from the intent by the generated ARouter injector; it stays null when the extra is
     * missing.
     */
    @Autowired(name = "note_dealer")
    public NoteDealerBean mDealer;
    /**
     * True means the recognized records go back through RxBus instead of opening a new edit page.
     */
    @Autowired(name = "is_edit")
    public boolean isEdit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_automatic;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Without a dealer the views keep their layout defaults, and picked images are never sent
        // for recognition.
        if(mDealer != null) {
            tvName.setText(mDealer.getCname());
            tvChanel.setText(mDealer.getAlias());
            ImageLoader2.loadImage(mContext, mDealer.getScreen_shot(), ivImage);
            tvDesc.setText(mDealer.getGuide());
        }

        // In edit mode only automatic input is offered.
        if(isEdit){
            tvHandInput.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {

    }

    @Override
    public void loadDataFromLocale() {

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

    /**
     * Null or empty tips are ignored; otherwise the text is shown as a toast and also written to
     * the log.
     */
    public void showErrorTips(String tips){
        if(!TextUtils.isEmpty(tips)){
            PromptManager.showAppToast(getApplicationContext(), tips);
            Logger.i(tips);
        }
    }

    /**
     * Shows the same camera and storage permission message as showNeverAskAgain.
     */
    public void OnPermissionDenied(){
        showErrorTips("请进入app权限设置页面，打开相机、存储空间使用权限，才能使用发布值物功能哦~");
    }
    public void showNeverAskAgain(){
        showErrorTips("请进入app权限设置页面，打开相机、存储空间使用权限，才能使用发布值物功能哦~");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // 54 must match the code passed to creator.forResult in selectPicture.
                    case 54:
                        showLoading();
                        List<String> results = Matisse.obtainPathResult(data);

                        if (null == results) {
                            return;
                        }
                        if(mDealer != null){
                            // Sends the dealer's name, not the cname shown in tvName, with the
                            // picked paths; maxSelectable(1) keeps the list to at most one path.
                            mPresenter.automaticPic(mDealer.getName(), results);
                        }
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.tv_automatic_input, R.id.tv_hand_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_automatic_input:
                // Goes through the permission helper so the picker opens only after camera and
                // storage checks.
                NoteAutomaticActivityPermissions.requestSelectPicture(this);
                break;
            case R.id.tv_hand_input:
                // Manual entry opens the edit list with no extras, unlike setRecordList.
                ARouter.getInstance().build("/note/edit_list").navigation();
                break;
        }
    }

    @Override
    public void setRecordList(ArrayList<NoteEditInfo> list) {
        // In edit mode the list goes out as a NoteEvent tagged 12 and the page closes; otherwise
        // the edit list opens with the records and the dealer.
        if(isEdit){
            RxBus.getInstance().post(new NoteEvent(list, 12));
            finishPage();
            return;
        }

        ARouter.getInstance().build("/note/edit_list")
                .withSerializable("note_targets", list)
                .withSerializable("note_dealer", mDealer)
                .navigation();
    }

    @Override
    public void showErrorMsg(String message) {
        // Errors use the same two-button dialog, which offers a re-upload.
        showDialog(message);
    }

    @Override
    public void showDialog(String message) {
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .content(message)
                .contentTextSize(15)
                .cornerRadius(12)
                .style(1)
                .btnText("取消", "重新上传")
                .btnTextColor(Color.parseColor("#757584"), Color.parseColor("#0076FF"))
                .btnTextSize(17,17)
                .show();
        // The right button, "重新上传", restarts the permission check and picker, so the user can
        // retry with another image.
        dialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onRightBtnClick() {
                NoteAutomaticActivityPermissions.requestSelectPicture(NoteAutomaticActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the grant results lets the permission helper decide whether to open the
        // picker or call the denial callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NoteAutomaticActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void goRecognize() {
        // From here on, results are posted back and closed as in an edit launch.
        isEdit = true;
        tvHandInput.setVisibility(View.GONE);
    }

    public void selectPicture() {
        // Images only, single selection, no counter, a 4-column grid, 0.85 thumbnail scale, Glide
        // for loading, and 10 as the original-size limit.
        SelectionCreator creator = Matisse.from(mContext).choose(MimeType.ofImage(), false);
        creator.showSingleMediaType(true);
        creator.countable(false);
        creator.maxSelectable(1);
        creator.spanCount(4);
        creator.restrictOrientation(1);
        creator.thumbnailScale(0.85f);
        creator.imageEngine(new GlideEngine());
        creator.maxOriginalSize(10);
        // the result arrives in onActivityResult with request code 54
        creator.forResult(54);
    }
}
