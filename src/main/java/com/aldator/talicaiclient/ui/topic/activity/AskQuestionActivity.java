/*
 * Collects a question post: a title, content, an anonymity toggle and images shown in a
 * three-column grid. In that grid, a trailing cell without a url acts as the add button, and nine
 * filled cells block further picks. Each picked path goes into both the adapter and the
 * presenter's path list, and removal updates both at the same position, so the two must stay in
 * the same order. The content watcher shows or hides the ll_prompt panel around '@' edits. The
 * right title button builds a PostInfo and, once the presenter accepts it, routes to
 * "/question/tags" with the tags loaded for the group.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.ImageInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.topic.AskQuestionContract;
import com.aldator.talicaiclient.ui.topic.adapter.AskImageAdapter;

import app.dialog.DialogClickAdapter;
import app.topic.presenter.AskQuestionPresenter;
import app.ui.topic.permission.AskQuestionActivityPermissions;
import app.util2.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问
 */
@Route(path = "/question/ask")
public class AskQuestionActivity extends BaseActivity<AskQuestionPresenter> implements AskQuestionContract.View, TextWatcher {


    /**
     * Request codes that let onActivityResult tell a camera capture (22) from a gallery pick
     * (100).
     */
    private static final int REQUEST_CAPTURE = 22;
    private static final int REQUEST_IMG = 100;

    @Autowired(name = "id")
    public long groupId;

    @Autowired(name = "topic_id")
    public long topic_id;

    /**
     * Sent unchanged as the PostInfo type by createPost; nothing in this class changes it.
     */
    public int type = 3;          // 提问类型
    @BindView(R.id.tv_anonymity)
    public TextView mTvAnonymity;
    @BindView(R.id.et_title)
    public EditText mEtTitle;
    @BindView(R.id.tv_title_count)
    public TextView mTvTitleCount;
    @BindView(R.id.et_content)
    public EditText mEtContent;

    @BindView(R.id.ll_prompt)
    public View ll_prompt;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Display list for the grid. Cell positions must match the indices of the presenter's image
     * paths, because removal and preview use one position for both.
     */
    private AskImageAdapter mImageAdapter;
    /**
     * Tags stored by setLables and forwarded by createPost; null until setLables runs.
     */
    private List<TagBean> mTagBeans;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ask_question;
    }

    @Override
    public void initParamsAndView() {
        // Reads the same extras the ARouter injector reads, but here a missing extra yields 0
        // instead of keeping the field's value.
        groupId = getIntent().getLongExtra("id", 0);
        topic_id = getIntent().getLongExtra("topic_id", 0);
        // Only the content field is watched; its edits drive ll_prompt through
        // updatePromptTextContainerState.
        mEtContent.addTextChangedListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mImageAdapter = new AskImageAdapter(null);
        mRecyclerView.setAdapter(mImageAdapter);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click inside a cell is treated as removing that cell's image. The path
                // is removed from the presenter first and then from the adapter, so both lists
                // stay aligned by position.
                mPresenter.removeImage(position);
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);

                // Restores the add cell after a removal from a full grid: nine images minus one
                // leave eight cells whose index 7 has a url, so an empty ImageInfo is appended. If
                // the grid already ended with an add cell, eight images plus the add cell minus
                // one give eight cells whose index 7 has no url, and nothing is added.
                if (adapter.getItemCount() == 8) {
                    ImageInfo imageInfo = (ImageInfo) adapter.getItem(7);
                    if (!TextUtils.isEmpty(imageInfo.url)) {
                        adapter.getData().add(new ImageInfo());
                        adapter.notifyItemInserted(adapter.getItemCount() - 1);
                    }
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell is treated as the add button only when it has no url. With nine
                // images it holds a picture and is previewed like the others.
                if (position == adapter.getItemCount() - 1
                        && TextUtils.isEmpty(((ImageInfo) adapter.getItem(position)).url)) {
                    showActionSheetDialog();
                    return;
                }

                // Preview opens at the tapped position within the presenter's paths, which relies
                // on grid position and path index matching.
                List<String> imagePaths = mPresenter.getImagePaths();
                ImagePreviewActivity
                        .invoke(
                                mContext,
                                position,
                                imagePaths.toArray(new String[imagePaths.size()]));
            }
        });
        mPresenter.verifyTitle(mEtTitle);
    }

    /**
     * Builds the post from the current form. The anonymity flag is the selected state toggled in
     * onViewClicked, and images come from the presenter, not the adapter.
     */
    private void createPost() {
        PostInfo postInfo = new PostInfo();
        postInfo.setGroupId(groupId);
        postInfo.setType(type);
        postInfo.setTitle(mEtTitle.getText().toString());
        postInfo.setContent(mEtContent.getText().toString());
        postInfo.setiIsAnonymous(mTvAnonymity.isSelected());
        postInfo.setImagePaths(mPresenter.getImagePaths());
        postInfo.setTopicId(topic_id);
        // Navigation happens only when the presenter accepts the post. The raw cast to ArrayList
        // requires setLables to have stored an ArrayList or null.
        if (mPresenter.verifyPostInfo(postInfo)) {
            ARouter.getInstance()
                    .build("/question/tags")
                    .withSerializable("post_info", postInfo)
                    .withParcelableArrayList("group_tags", (ArrayList) mTagBeans)
                    .navigation();
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean more) {
        // Requests the group's tags; setLables keeps them for createPost.
        mPresenter.loadLables(groupId);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonRes(R.drawable.btn_close_black)
                .setTitleText("提问")
                .setRightText("下一步")
                .setTitleStyle(TitleBar.TitleStyle.WHITE);

        changeStyleToWhite();

    }

    @OnClick({R.id.tv_anonymity, R.id.ib_imge, R.id.ib_alt, R.id.btn_dismis_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anonymity:
                // The selected state is the anonymity flag that createPost reads.
                view.setSelected(!view.isSelected());
                break;
            case R.id.ib_imge:
                showActionSheetDialog();
                break;
            case R.id.ib_alt:
                // With focus, the '@' goes in at the cursor; without focus, it goes at the end.
                // Either insert runs onTextChanged, which shows ll_prompt when it is hidden.
                if (mEtContent.hasFocus()) {
                    mEtContent.getText().insert(mEtContent.getSelectionStart(), "@");
                } else {
                    mEtContent.getText().append("@");
                }
                break;
            case R.id.btn_dismis_prompt:
                ll_prompt.setVisibility(View.GONE);
                break;
        }
    }

    private void showActionSheetDialog() {
        int itemCount = mImageAdapter.getItemCount();
        // Nine cells with a url in the last one means nine images, so no picker is offered. Nine
        // cells that end in an add cell still allow a pick.
        if (itemCount == 9) {
            ImageInfo imageInfo = mImageAdapter.getItem(itemCount - 1);
            if (!TextUtils.isEmpty(imageInfo.url)) {
                return;
            }
        }


        ActionSheetDialog dialog = new ActionSheetDialog(mContext, new String[]{"从手机相册中选择", "拍照"}, null);
        dialog.setTitleShow(false)
                .cancelText("取消")
                .show();

        dialog.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Row 0 is the gallery choice and any other row is the camera; each goes
                        // through the permission helper first.
                        if (position == 0) {
                            AskQuestionActivityPermissions.requestImage(AskQuestionActivity.this);
                        } else {
                            AskQuestionActivityPermissions.requestTakePhoto(AskQuestionActivity.this);
                        }
                        // Reports the row click to the analytics helper after the choice is
                        // handled.
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    }
                });
    }

    /**
     * 选择图片
     */
    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Set by takePhoto before the camera starts. A REQUEST_CAPTURE result reads the image path
     * from here, not from the result Intent.
     */
    private String imageUri;

    /**
     * 拍照获取图片
     */
    public void takePhoto() {
        imageUri = ImageUtils2.captureImage(AskQuestionActivity.this, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AskQuestionActivityPermissions.onRequestPermissionsResult(
                AskQuestionActivity.this,
                requestCode,
                grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath = null;
        // A gallery pick is accepted whenever the result carries a Uri, whatever its resultCode; a
        // capture needs RESULT_OK.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                imagePath = ImageUtils2.resolveImagePath(AskQuestionActivity.this, uri);
            }
        } else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK){
            imagePath = imageUri;
        }

        // A null or empty path adds nothing. Adding to the adapter and the presenter in the same
        // call keeps their positions aligned.
        if (!TextUtils.isEmpty(imagePath)) {
            mImageAdapter.addImage(imagePath);
            mPresenter.addImage(imagePath);
        }
    }

    @Override
    public void onLeftButtonClicked(View leftBtn) {
        // Asks for confirmation only when the presenter finds a title, content or images;
        // otherwise the page closes at once.
        if (mPresenter.hasContent(mEtTitle.getText(), mEtContent.getText(), mPresenter.getImagePaths())) {
            showBackDialog();
            return;
        }

        finishPage();
    }

    @Override
    public void onRightButtonClicked(View rightBtn) {
        createPost();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Handles deletions only: a positive after means text is being inserted or replaced, which
        // onTextChanged covers. Here s is the text before removal, so s.charAt(start) is the first
        // character being deleted.
        if (after >= 1) {
            return;
        }

        //删除
        if (TextUtils.isEmpty(s)) {
            return;
        }

        updatePromptTextContainerState(s.toString(), start, false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Handles pure insertions; a before of 1 or more is a replacement and is skipped. Here s
        // is the text after the insert, so s.charAt(start) is the first inserted character. For
        // example, typing '@' after "hi " gives start 3 and currentChar '@'.
        if (before >= 1) {
            return;
        }

        if (TextUtils.isEmpty(s)) {
            return;
        }

        updatePromptTextContainerState(s.toString(), start, true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void updatePromptTextContainerState(String s, int start, boolean isAdd) {
        // Nothing changes while the text has no '@' at all. index is the first '@', and
        // firstWhiteSpaceIndex is the first space, or -1 when there is none.
        int index = s.indexOf("@");
        if (index < 0) {
            return;
        }

        char currentChar = s.charAt(start);
        int firstWhiteSpaceIndex = s.indexOf(" ");
        // While the panel shows, typing or deleting whitespace hides it. Deleting an '@' also
        // hides it when the first '@' is the one removed or the first space comes after the first
        // '@'. For example, deleting the '@' at 4 in "a@b @c" gives index 1 and first space 3 > 1,
        // so the panel hides.
        if (ll_prompt.getVisibility() == View.VISIBLE) {
            if (Character.isWhitespace(currentChar)) {
                //空格
                ll_prompt.setVisibility(View.GONE);
            } else if (!isAdd && currentChar == '@'
                    && (index == start || firstWhiteSpaceIndex > index)) {
                ll_prompt.setVisibility(View.GONE);
            }

        } else {
            // While the panel is hidden, deleting a space shows it again unless the text contains
            // a double space anywhere; deleting the space at 3 in "@ab cd" shows it. Typing an '@'
            // also shows it.
            if (Character.isWhitespace(currentChar)
                    && !isAdd
                    && !s.contains("  ")) {
                ll_prompt.setVisibility(View.VISIBLE);
            }

            if (currentChar == '@' && isAdd) {
                ll_prompt.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    /**
     * Shows the same dialog as showNeverAskAgain.
     */
    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    private void showBackDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        // Tapping outside does not close the dialog, so leaving needs an explicit button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.title("提示")
                .content("离开本页后，编辑的内容将会丢失！")
                .style(1)
                .cornerRadius(12)
                .btnText("取消", "确定离开")
                .btnNum(2)
                .btnTextColor(Color.parseColor("#64A4E7"), Color.parseColor("#64A4E7"))
                .btnTextSize(18, 18)
                .show();

        // Only the right button, "确定离开", closes the page; no handler is set here for the left one.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                finishPage();
            }
        });

    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void setLables(List<TagBean> tagBeans) {
        this.mTagBeans = tagBeans;
    }

    @Override
    public void setTitleCount(CharSequence titleString, int count) {
        // Selected for counts below 30 and not from 30 up, so 29 is selected and 30 is not. The
        // count itself is shown as text.
        mTvTitleCount.setSelected(count < 30);
        mTvTitleCount.setText(String.valueOf(count));
    }
}
