/*
 * Runs the post editor screen: a title, content of up to 2000 characters, a reorderable
 * three-column image grid, and an optional topic, vote and price. initParamsAndView reads the
 * intent, wires the two text watchers, builds the grid and then fills it either from a published
 * post or from a draft. Images arrive from the Matisse picker (request 54), from the image editor
 * (request 55), from the picker's toolbar via onNext, or from a text-to-image result via
 * setImageInfo. The activity also registers itself with TLCActivityLifecycleCallbacks so it can
 * add a text-to-image entry to the picker when that screen is created. Leaving the page goes
 * through clickBack or onBackPressed, which can save the editor state to ShareDratarenDrafts.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.drag.helper.ItemTouchHelperCallback;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.ImageInfo;
import com.aldator.domain.VoteJsonBean;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCActivityLifecycleCallbacks;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenImageEvent;
import com.aldator.talicaiclient.presenter.drataren.SharedDratarenContract;
import com.aldator.talicaiclient.ui.drataren.adapter.SharedDratarenImageAdapter;
import com.aldator.talicaiclient.ui.drataren.fragment.VoteEditDialogFragment;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.listener.OnToolBarClickListener;
import com.zhihu.matisse.ui.MatisseActivity;

import app.drataren.presenter.SharedDratarenPresenter;
import app.drataren.drafts.ShareDratarenDrafts;
import app.drataren.permission.SharedDratarenPermissions;
import app.util.KeyboardAdjuster;
import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * Editor for publishing a new drataren post, editing a published one (when the "edit_drataren"
 * extra is set), or resuming a saved draft. The image grid holds up to 18 images. When there is
 * room, a trailing item with an empty url acts as the add slot.
 */
@Route(path = "/drataren/share")
public class SharedDratarenActivity extends BaseActivity<SharedDratarenPresenter> implements
        SharedDratarenContract.V,
        SoftKeyboardStateHelper.SoftKeyboardStateListener, OnToolBarClickListener,
        OnCheckedListener, OnSelectedListener, TLCActivityLifecycleCallbacks.ActivityLifecycleListener, View.OnClickListener {

    //话题初始化 名字/id
    @Autowired
    public long topic_id;
    /**
     * When non-null at start, the topic label shows this name.
     */
    @Autowired
    public String topic_name;
    //分类id
    @Autowired
    public String category_id;
    //跳转来源页面，话题详情页进入 不能修改话题内容
    @Autowired
    public String source_page;
    //草稿箱回显数据
    @Autowired(name = "drataren_draft")
    public ShareDratarenSavedBean dratarenDraft;

    /**
     * Content limit. The counter appears within 50 characters of it, and publishing rejects longer
     * content.
     */
    public static final int EMS_COUNT = 2000;

    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.tv_topic_name)
    public TextView mTvTopicName;
    @BindView(R.id.iv_delete_topic)
    public ImageView ivDeleteTopic;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.ll_count)
    public LinearLayout mLlCount;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.tv_vote_name)
    public TextView tv_vote_name;
    @BindView(R.id.iv_delete_vote)
    public ImageView ivDeleteVote;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_selected_topic)
    public TextView mTvSelectedTopic;
    @BindView(R.id.tv_max)
    public TextView tv_max;
    @BindView(R.id.tv_popup_msg)
    public View tv_popup_msg;
    @BindView(R.id.nv_content)
    public NestedScrollView nvContent;


    private SharedDratarenImageAdapter mImageAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private ItemTouchHelperCallback mCallback;

    private KeyboardAdjuster keyboardPatch;
    private static final String CROPPED_IMAGE_NAME = "tlc_cropImage.png";
    /**
     * The field is static, so the current user id is read once, when the class is initialized.
     */
    private static final String SHARE_WORTH_SAVE = "shareDratarenSaved_1" + AldatorApplication.getCurrentUserId();

    /**
     * The images currently selected inside the picker, as reported by onSelected. They count
     * toward the 18-image limit for text-to-image and are extended by setImageInfo.
     */
    private ArrayList<String> tempPaths;
    /**
     * Non-null only when editing a published post. It selects editDrataren over puslishDrataren
     * and the give-up prompt over the save-draft sheet.
     */
    private DratarenBean mDratarenBean;
    /**
     * The current topic. It is stored in draft snapshots and passed to the text-to-image page.
     */
    private DratarenTopicBean mDratarenTopicBean;
    /**
     * Set to false when the edited post already has a vote. This hides the vote delete icon and
     * leaves the vote out of the edit request.
     */
    public boolean isCanEditVote = true;
    public boolean isCanEditTopic = true;
    /**
     * Cached so that reopening the vote editor shows the same dialog. It is cleared when the vote
     * is deleted, so the next dialog is built from a null vote.
     */
    private VoteEditDialogFragment createVoteDialog;
    private VoteOptionBean mVote;

    /**
     * Limits the picker popup to one successful insertion per page.
     */
    private boolean isFirstEnter = true;
    /**
     * Turned off once the user opens the picker from the grid. onBack finishes the page only while
     * it is still true.
     */
    private boolean isFirstOpen = true;
    /**
     * The picker screen captured in onActivityCreated. It is closed after a text-to-image result
     * or in finishAllPage.
     */
    private MatisseActivity mMatisseActivity;
    /**
     * The last batch of paths handed to the adapter. When it is non-null and the grid is not down
     * to a single item, onActivityCreated skips the picker popup.
     */
    private List<String> resultPaths;
    //草稿箱 数据。
    private ShareDratarenSavedBean dratarenSaved;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_shared_drataren;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        getIntent().getBooleanExtra("can_show", false);
        mDratarenBean = (DratarenBean) getIntent().getSerializableExtra("edit_drataren");
        // Reads the draft directly from the intent, so it does not depend on the injected value.
        dratarenDraft = (ShareDratarenSavedBean) getIntent().getSerializableExtra("drataren_draft");
        mDratarenTopicBean = new DratarenTopicBean();
        // topic_id keeps the field default 0 when no topic extra was supplied.
        mDratarenTopicBean.setTopic_id(topic_id);
        mDratarenTopicBean.setName(topic_name);

        new SoftKeyboardStateHelper(mContext.getWindow().getDecorView())
                .addSoftKeyboardStateListener(this);

        RxTextView.textChanges(mEtContent).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // The count goes negative past the limit: for example, 2010 characters
                        // gives 2000 - 2010 = -10, which changeContentCount marks as over.
                        int num = charSequence.length();
                        if (num > EMS_COUNT) {
                            num = EMS_COUNT - num;
                        }
                        changeContentCount(charSequence, num);
                    }
                });
        RxTextView.textChanges(etTitle).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // A title of exactly 30 characters shows the warning yet still passes the
                        // filter. Because the subscriber does nothing, the filter matters only for
                        // this message.
                        if (charSequence.length() >= 30) {
                            showErrorMsg("标题长度不能超过30个字");
                        }
                        return charSequence.length() <= 30;
                    }
                }).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
            }
        });

        initRecyclerView();
        tv_max.setText("/" + EMS_COUNT);
        // Entering from the topic detail page locks the topic.
        if ("话题详情页".equals(source_page)) {
            isCanEditTopic = false;
        }
        setTopicIfo(topic_name, topic_name != null ? View.GONE : View.VISIBLE);
        initDratarenContent();

        // Registers this page so that onActivityCreated hears about the picker screen. onDestroy
        // undoes this.
        TLCActivityLifecycleCallbacks.setListener(this);
    }

    @Override
    public void onDestroy() {
        // Once this page is gone, other screens' pickers get no text-to-image entry.
        if (TLCActivityLifecycleCallbacks.listener == this) {
            TLCActivityLifecycleCallbacks.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromRemote(boolean isInit) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    /**
     * The adapter starts with null data. ItemTouchHelper, driven by a callback over the adapter,
     * handles touch gestures on grid items.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mImageAdapter = new SharedDratarenImageAdapter(null, true);
        mRecyclerView.setAdapter(mImageAdapter);
        mCallback = new ItemTouchHelperCallback(mImageAdapter);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before removal. Two items means one image plus the add slot, so deleting
                // that image empties the grid and the picker flow reopens with 0 existing images.
                if (adapter.getItemCount() == 2) {
                    isFirstOpen = false;
                    PermissionRequestHelper.requestPermissions(SharedDratarenActivity.this,
                            PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS,
                            new PermissionRequestHelper.OnCheckListener() {
                                @Override
                                public void onCheck() {
                                    SharedDratarenPermissions.requestEditorPermission(SharedDratarenActivity.this, 0);
                                }
                            });
                }
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                // Seventeen items with a URL at index 16 means all 17 are images, because a full
                // grid of 18 had no add slot. An empty slot is then appended: for example, delete
                // one of 18 images, leaving 17, and the slot makes 18 items again.
                if (adapter.getItemCount() == 17 && !TextUtils.isEmpty(((ImageInfo) adapter.getItem(16)).url)) {
                    adapter.getData().add(new ImageInfo());
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add slot, if present, is always the last item.
                int lastIndex = adapter.getItemCount() - 1;
                ImageInfo imageInfo = (ImageInfo) adapter.getItem(lastIndex);
                if (position == lastIndex && TextUtils.isEmpty(imageInfo.url)) {
                    isFirstOpen = false;
                    PermissionRequestHelper.requestPermissions(SharedDratarenActivity.this,
                            PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS,
                            new PermissionRequestHelper.OnCheckListener() {
                                @Override
                                public void onCheck() {
                                    // lastIndex equals the number of images ahead of the slot; for
                                    // example, 3 images plus the slot gives 3.
                                    SharedDratarenPermissions.requestEditorPermission(SharedDratarenActivity.this, lastIndex);
                                }
                            });
                } else {
                    List<ImageInfo> data = adapter.getData();
                    // Any image tile opens the preview at its own position over the converted
                    // list.
                    ImagePreviewActivity.invoke(mContext, position, mPresenter.covertArray(data), false);
                }
            }
        });
    }

    private void initDratarenContent() {
        // Edit mode. It restores images, title and content, and permanently locks the topic and
        // vote when the post already has them.
        if (mDratarenBean != null) {
            mImageAdapter.addImage(mDratarenBean.getImg_url_list());
            if (mDratarenBean.getTopic() != null) {
                TopicInfo topicInfo = mDratarenBean.getTopic();
                DratarenTopicBean mDratarenTopicBean1 = new DratarenTopicBean();
                mDratarenTopicBean1.setTopic_id(topicInfo.getTopic_id());
                mDratarenTopicBean1.setName(topicInfo.getName());
                isCanEditTopic = false;
                setTopicData(mDratarenTopicBean1);
            }
            if (mDratarenBean.getVote() != null) {
                isCanEditVote = false;
                setVoteData(mDratarenBean.getVote());
            }
            if (!TextUtils.isEmpty(mDratarenBean.getTitle())) {
                etTitle.setText(mDratarenBean.getTitle());
                etTitle.setSelection(etTitle.getText().length());
            }
            if (!TextUtils.isEmpty(mDratarenBean.getContent())) {
                mEtContent.setText(mDratarenBean.getContent());
                mEtContent.setSelection(mEtContent.getText().length());
                scrollScreen();
            }
        } else {
            // Not editing a post: restore from the draft, or start fresh when there is none.
            initDratarenDrafts(dratarenDraft);
        }
    }

    private void initDratarenDrafts(ShareDratarenSavedBean dratarenSaved) {
        // A fresh post with no draft opens the permission check and then the picker at once, with
        // 0 existing images.
        if (dratarenSaved == null) {
            PermissionRequestHelper.requestPermissions(this,
                    PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS,
                    new PermissionRequestHelper.OnCheckListener() {
                        @Override
                        public void onCheck() {
                            SharedDratarenPermissions.requestEditorPermission(SharedDratarenActivity.this, 0);
                        }
                    });
        } else {
            List<String> paths = dratarenSaved.getDratarenPicUrls();
            // Setting resultPaths here makes onActivityCreated treat the page as already having
            // images.
            resultPaths = paths;
            mImageAdapter.addImage(paths);
            showPromptMsg();
            if (dratarenSaved.getDratarenTopic() != null) {
                setTopicData(dratarenSaved.getDratarenTopic());
            }
            if (dratarenSaved.getVoteBean() != null) {
                setVoteData(dratarenSaved.getVoteBean());
            }
            // Overwrites the launch category even when the draft's value is null.
            category_id = dratarenSaved.getDratarenCategoryId();
            if (!TextUtils.isEmpty(dratarenSaved.getDratarenTitle())) {
                etTitle.setText(dratarenSaved.getDratarenTitle());
                etTitle.setSelection(etTitle.getText().length());
            }
            if (!TextUtils.isEmpty(dratarenSaved.getDratarenContent())) {
                mEtContent.setText(dratarenSaved.getDratarenContent());
                mEtContent.setSelection(mEtContent.getText().length());
                scrollScreen();
            }
        }
    }

    private void changeContentCount(CharSequence s, int number) {
        // The counter is hidden only for 0 to 1949. At 1950 it shows 1950; at -5, meaning 5
        // characters too many, it is visible and marked selected.
        if (number < EMS_COUNT - 50 && number >= 0) {
            mLlCount.setVisibility(View.INVISIBLE);
        } else {
            mLlCount.setVisibility(View.VISIBLE);
        }
        mTvCount.setText(String.valueOf(number));
        mTvCount.setSelected(number < 0);
    }

    @Override
    public void onBack() {
        // One item means the grid holds only the add slot. If any condition fails, this method
        // does nothing.
        if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(mEtContent.getText()) &&
                mImageAdapter.getItemCount() == 1 && isFirstOpen) {
            finishPage();
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        // Padding is removed while the keyboard is open and restored to 16 dp at the top when it
        // closes.
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onSoftKeyboardClosed() {
        int padding = DisplayUtils.dpToPx(mContext, 16);
        mRecyclerView.setPadding(0, padding, 0, 0);
    }

    @OnClick({R.id.tv_publish, R.id.rl_topic, R.id.tv_topic_name, R.id.iv_close, R.id.iv_delete_topic, R.id.iv_delete_vote, R.id.tv_vote_name, R.id.tv_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                clickBack();
                break;
            case R.id.tv_publish:
                // The presenter turns the grid data into URLs. An empty result means only the add
                // slot is present.
                List<String> imageUrl = mPresenter.covertIamgeData(mImageAdapter.getData());
                if (imageUrl == null || imageUrl.isEmpty()) {
                    //请添加图片
                    showErrorMsg("发布值物需要添加图片才能发布哦~");
                    return;
                }
                String content = mEtContent.getText().toString();
                // A second guard: typing past the limit only changes the counter, so publishing is
                // where the limit is enforced.
                if (content != null && content.length() > EMS_COUNT) {
                    showErrorMsg(String.format("内容不能超过%d个字~", EMS_COUNT));
                    return;
                }
                // Edit sends no category, and sends the vote only when one exists and is still
                // editable. A new post always sends the category and any vote.
                if (mDratarenBean != null) {
                    //编辑发布
                    mPresenter.editDrataren(mDratarenBean.getPost_id(), topic_id,
                            etTitle.getText().toString(), content, imageUrl, mVote != null && isCanEditVote ? new VoteJsonBean(mVote) : null);
                } else {
                    mPresenter.puslishDrataren(topic_id, category_id, content,
                            etTitle.getText().toString(), imageUrl, mVote != null ? new VoteJsonBean(mVote) : null);
                }
                break;
            case R.id.rl_topic:
            case R.id.tv_topic_name:
                // A topic saved on a published post cannot be changed from here.
                if (mDratarenBean != null && mDratarenBean.getTopic() != null) {
                    showErrorMsg("已发布帖子话题不可修改");
                    break;
                }
                if (isCanEditTopic) {
                    // Opens the topic square in selection mode, scoped to the current category.
                    ARouter.getInstance().build("/path/topic_square").withBoolean("is_select", true)
                            .withBoolean("isDratarenTopic", true)
                            .withString("category_id", category_id).navigation();
                } else {
                    showErrorMsg("话题不可修改");
                }
                break;
            case R.id.iv_delete_topic:
                // Replaces the topic with a blank bean. setTopicData shows the placeholder when
                // its id is not positive.
                setTopicData(new DratarenTopicBean());
                break;
            case R.id.iv_delete_vote:
                setVoteData(null);
                // Dropping the cached dialog means the next tap builds one from the now-null vote.
                createVoteDialog = null;
                break;
            case R.id.tv_vote_name:
                if (mDratarenBean != null && mDratarenBean.getVote() != null) {
                    showErrorMsg("已发布帖子投票内容不可修改");
                    break;
                }
                if (createVoteDialog == null) {
                    createVoteDialog = VoteEditDialogFragment.newInstance(mVote);
                }
                showDialogFragment(createVoteDialog);
                break;
            case R.id.tv_price:
                // Sends the current price text so the settings page can prefill it.
                ARouter.getInstance().build("/drataren/price/setting").withString("drataren_price", tv_price.getText().toString()).navigation();
                break;
        }
    }

    private void scrollScreen() {
        // The scroll is posted with a 200 ms delay instead of running at once, so it follows the
        // setText call that precedes every use.
        nvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                nvContent.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    @Override
    public void clearCache() {
        // Removes only the draft this page was restored from. A page started without a draft keeps
        // nothing.
        if (dratarenDraft != null) {
            String tag = "clearCache" + dratarenDraft.getId();
            ShareDratarenDrafts.getInstance().deleteDraft(dratarenDraft, true);
        }
    }

    public void clickBack() {
        // Zero or one item means no real images. The page closes with no prompt only when title,
        // content and images are all empty.
        if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(mEtContent.getText()) && (mImageAdapter.getItemCount() == 1 || mImageAdapter.getItemCount() == 0)) {
            finishPage();
        } else if (mDratarenBean != null) {
            giveUpEditPostPrompt();
        } else {
            showBackDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rules as clickBack, except an empty page closes through the system back handling.
        if (TextUtils.isEmpty(etTitle.getText()) && TextUtils.isEmpty(mEtContent.getText()) && (mImageAdapter.getItemCount() == 1 || mImageAdapter.getItemCount() == 0)) {
            super.onBackPressed();
        } else if (mDratarenBean != null) {
            giveUpEditPostPrompt();
        } else {
            showBackDialog();
        }
    }

    private void showBackDialog() {
        String[] names = new String[]{"继续编辑", "保存草稿并退出"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, names, null);
        dialog.setTitleShow(true)
                .title("是否退出当前发布？")
                .cancelText("直接退出")
                .cancelTextColor(Color.parseColor("#007AFF"))
                .titleTextSize(12)
                .titleTextColor(Color.parseColor("#9E9E9E"))
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemTextSize(17)
                .lvBgColor(Color.parseColor("#FFFFFF"))
                .cornerRadius(12f)
                .widthScale(0.91f)
        ;
        //show的方法参数为位置和偏移位置(px)
        dialog.showAtLocation(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(getApplicationContext(), 20));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // Position 0 is "continue editing": the sheet just closes.
                    case 0:

                        dialog.dismiss();
                        break;
                    case 1:
                        // saveContent returns false when the store gives no id for a new draft.
                        // The tip dialog then offers to replace the oldest draft with the same
                        // snapshot.
                        if (!saveContent(true)) {
                            showTipDialog();
                        } else {
                            RxBus.getInstance().post(new DratarenDraftsEvent(5));
                            finishPage();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
        // The cancel button is labelled "exit directly": it exits without saving.
        dialog.setOnCancelClickListener(new ActionSheetDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                RxBus.getInstance().post(new DratarenDraftsEvent(6));
                dialog.dismiss();
                finishPage();
            }
        });

    }

    private boolean saveContent(boolean isShowDialog) {
        // Builds a fresh snapshot each time. It is kept in dratarenSaved so showTipDialog can save
        // the same snapshot.
        dratarenSaved = new ShareDratarenSavedBean();
        // Every save reads the current editor state, so a later save replaces the earlier
        // snapshot.
        dratarenSaved.setTime(System.currentTimeMillis());
        dratarenSaved.setDratarenTopic(mDratarenTopicBean);
        dratarenSaved.setVoteBean(mVote);
        dratarenSaved.setDratarenCategoryId(category_id);
        dratarenSaved.setDratarenContent(mEtContent.getText().toString());
        dratarenSaved.setDratarenTitle(etTitle.getText().toString());
        List<String> imagePaths = new ArrayList<>();
        if (mImageAdapter != null && mImageAdapter.getData() != null) {
            for (ImageInfo url : mImageAdapter.getData()) {
                // Skips the empty-URL add slot, so only real image paths are stored.
                if (!TextUtils.isEmpty(url.url)) {
                    imagePaths.add(url.url);
                }
            }
        }
        dratarenSaved.setDratarenPicUrls(imagePaths);
        int result = 0;
        // A draft with id 0 counts as new and is added. Otherwise its id is reused and the draft
        // is updated; for example, draft id 7 is updated in place and the method returns true.
        if (dratarenDraft == null || dratarenDraft.getId() == 0) {
            result = ShareDratarenDrafts.getInstance().addDraft(dratarenSaved);
        } else {
            dratarenSaved.setId(dratarenDraft.getId());
            ShareDratarenDrafts.getInstance().updateDraft(dratarenSaved);
            result = dratarenDraft.getId();
        }
        return result != 0;
    }

    private void showPromptMsg() {
        // Shows the sort hint at most once, because the preference flag is set before the hint
        // appears, and only when the grid has more than two items.
        if (!AldatorApplication.getSharedPreferencesBoolean("shared_drataren_page_sort_msg")) {
            if (mImageAdapter != null && mImageAdapter.getItemCount() > 2) {
                AldatorApplication.setSharedPreferences("shared_drataren_page_sort_msg", true);

                tv_popup_msg.setVisibility(View.VISIBLE);
                tv_popup_msg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks for null because the view may be cleared by the time the
                        // 10-second delay ends.
                        if (tv_popup_msg != null) {
                            tv_popup_msg.setVisibility(View.GONE);
                        }
                    }
                }, 10000);
            }
        }
    }

    private void giveUpEditPostPrompt() {
        final BaseAlertDialog baseAlertDialog = new NormalDialog(this);
        baseAlertDialog.content(getString(R.string.prompt_give_up_edit))
                .isTitleShow(false)
                .style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15, 15)
                .show();
        baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // Confirming leaves the edited post without saving anything.
                finish();
            }
        });
    }

    private void showTipDialog() {
        BaseAlertDialog baseAlertDialog = new NormalDialog(SharedDratarenActivity.this);
        baseAlertDialog.content("草稿箱已满，是否删除最早的草稿，并保存新草稿？")
                .isTitleShow(false)
                .style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15, 15)
                .show();
        baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // dratarenSaved is set by saveContent before this dialog can appear. The check
                // only guards against it being absent.
                if (dratarenSaved != null) {
                    RxBus.getInstance().post(new DratarenDraftsEvent(5));
                    // Saves the snapshot that saveContent built, replacing the oldest stored
                    // draft.
                    ShareDratarenDrafts.getInstance().saveDraftReplacingOldest(dratarenSaved);
                    finishPage();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Called through TLCActivityLifecycleCallbacks for any created activity. Only the picker
        // screen is acted on.
        if (activity instanceof MatisseActivity) {
            this.mMatisseActivity = (MatisseActivity) activity;
            if (isFirstEnter) {
                // This returns before isFirstEnter is cleared, so a later picker launch can still
                // get the popup.
                if (resultPaths != null && (mImageAdapter == null || mImageAdapter.getData().size() != 1)) {
                    return;
                }
                isFirstEnter = false;
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 800 ms, the text-to-image popup is added to the picker's
                        // container, and the first child is lifted 62 dp so the popup does not
                        // cover it.
                        FrameLayout rootView = activity.findViewById(R.id.container);
                        View popupView = View.inflate(activity, R.layout.layout_drataren_select_image_popup, null);
                        popupView.findViewById(R.id.ll_text2image).setOnClickListener(SharedDratarenActivity.this::onClick);
                        rootView.addView(popupView);
                        View checkView = rootView.getChildAt(0);
                        FrameLayout.LayoutParams bartLayoutParams = (FrameLayout.LayoutParams) checkView.getLayoutParams();
                        bartLayoutParams.bottomMargin = DisplayUtils.dpToPx(SharedDratarenActivity.this, 62);
                        checkView.setLayoutParams(bartLayoutParams);
                    }
                }, 800);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 54 is the code selectPictures passes to forResult; 55 is the code startCrop uses for
            // the image editor.
            if (requestCode == 54) {
                List<Uri> uris = Matisse.obtainResult(data);
                List<String> paths = Matisse.obtainPathResult(data);
                // The check is on the URI list, but the path list is what gets added.
                if (uris != null) {
                    resultPaths = paths;
                    mImageAdapter.addImage(paths);
                    showPromptMsg();
                }
            } else if (requestCode == 55) {
                handleCropResult(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_text2image) {
            //已选择18张图，无法生成新图片
            int existing = 0;
            for (ImageInfo info : mImageAdapter.getData()) {
                if (!TextUtils.isEmpty(info.url)) {
                    existing++;
                }
            }
            if (existing + (tempPaths != null ? tempPaths.size() : 0) >= 18) {
                PromptManager.showAppToast(SharedDratarenActivity.this, "已选中18张图片，无法生成新图片");
                return;
            }
            // Passes the picker selection, topic and content to the text-to-image page.
            ARouter.getInstance().build("/drataren/text/image")
                    .withSerializable("image_paths", tempPaths)
                    .withSerializable("topic_info", mDratarenTopicBean)
                    .withString("content", mEtContent.getText().toString())
                    .navigation();
        }
    }

    @Override
    public void onNext(ArrayList<Uri> uris, ArrayList<String> paths) {
        if (uris != null) {
            //finish 图片选择Activity
            TLCActivityLifecycleCallbacks.getCurrentActivity().finish();
            resultPaths = paths;
            mImageAdapter.addImage(paths);
            showPromptMsg();
        }

    }

    @Override
    public void onCheck(boolean isChecked) {
    }

    @Override
    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
        // Assumes the picker hands over an ArrayList. Any other List type fails the cast.
        tempPaths = (ArrayList<String>) pathList;
    }

    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(mContext, false);
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void setVoteData(VoteOptionBean bean) {
        // Null resets the label and hides the delete icon. A vote's delete icon shows only while
        // the vote is editable.
        if (bean != null) {
            tv_vote_name.setText(bean.getTitle());
            if (isCanEditVote) {
                ivDeleteVote.setVisibility(View.VISIBLE);
            } else {
                ivDeleteVote.setVisibility(View.GONE);
            }
        } else {
            tv_vote_name.setText("发起投票");
            ivDeleteVote.setVisibility(View.GONE);
        }
        mVote = bean;
    }

    /**
     * maxCount is the number of images already in the grid, not a limit.
     */
    public void gotoDratarenEditorPage(int maxCount) {
        selectPictures(maxCount);
    }

    /**
     * 手动选择图片
     */
    private void selectPictures(int localCount) {
        // On HUAWEI devices the capture strategy gets true as its first argument.
        boolean isHuaWei = Build.MANUFACTURER.equalsIgnoreCase("HUAWEI");

        GlideEngine imageLoaderEngine = new GlideEngine();
        SelectionCreator builder = Matisse.from(mContext)
                .choose(MimeType.ofImage(), false);
        builder.showSingleMediaType(true);
        builder.countable(true);
        builder.capture(true);
        builder.setOnSelectedListener(this);
        builder.setOnCheckedListener(this);
        // The camera file authority is the package name plus ".provider".
        builder.captureStrategy(new CaptureStrategy(isHuaWei, String.format("%s.provider", mContext.getPackageName()), "AppCapture"));
        // Selection is capped at the remaining room: for example, 5 existing images allow 13 more.
        builder.maxSelectable(18 - localCount);
        builder.spanCount(4);
        builder.restrictOrientation(1);
        builder.thumbnailScale(0.85f);
        builder.imageEngine(imageLoaderEngine);
        builder.originalEnable(true);
        builder.maxOriginalSize(19);
        builder.setOnToolBarClickListener(this);
        builder.forResult(54);
    }

    @Override
    public void setPriceStr(String priceStr) {
        //设置价格
        tv_price.setText(priceStr);
        // The "add price" hint appears only when the price is empty.
        tv_price.setHint(TextUtils.isEmpty(priceStr) ? "添加价格" : null);
    }

    private void handleCropResult(@NonNull Intent result) {
        // Reads the edited paths as a list stored under the EXTRA_OUTPUT_URI key of the result.
        resultPaths = (List<String>) result.getSerializableExtra("EXTRA_OUTPUT_URI");
        mImageAdapter.addImage(resultPaths);
        showPromptMsg();
    }

    @Override
    public void setImageInfo(DratarenImageEvent info) {
        if (info != null) {
            if (info != null && !TextUtils.isEmpty(info.imagePath)) {

                // When the picker has a selection, resultPaths points to that same list, so
                // appending also grows tempPaths. Otherwise a new list holds just the generated
                // image.
                if (tempPaths == null || tempPaths.size() == 0) {
                    resultPaths = new ArrayList<>();
                } else {
                    resultPaths = tempPaths;
                }
                resultPaths.add(info.imagePath);
                mImageAdapter.addImage(resultPaths);

                // The generated post text replaces the content field entirely.
                mEtContent.setText(info.content);
                mEtContent.setSelection(mEtContent.getText().length());
                scrollScreen();
                if (mMatisseActivity != null) {
                    mMatisseActivity.finish();
                }
            }
        }
    }

    @Override
    public void initEditDrafts(DratarenDraftsEvent event) {
        // The draft from the event becomes the current draft, so later saves update it instead of
        // adding a new one.
        dratarenDraft = event.draftsBean;
        initDratarenDrafts(dratarenDraft);
    }

    @Override
    public void setTopicData(DratarenTopicBean bean) {
        mDratarenTopicBean = bean;
        topic_id = bean.getTopic_id();
        // Only a positive id counts as a chosen topic. An id of 0 shows the placeholder.
        if (topic_id > 0) {
            //选择了有效的话题
            setTopicIfo(bean.getName(), View.GONE);
        } else {
            setTopicIfo(null, View.VISIBLE);
        }
    }

    private void setTopicIfo(String topicName, int visibility) {
        if (mTvTopicName != null) {
            // An empty name shows the placeholder and hides the delete icon. A real name shows the
            // icon only while the topic is editable.
            if (TextUtils.isEmpty(topicName)) {
                ivDeleteTopic.setVisibility(View.GONE);
                topicName = "选择话题";
            } else {
                if (isCanEditTopic) {
                    ivDeleteTopic.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteTopic.setVisibility(View.GONE);
                }
            }
            mTvTopicName.setText(topicName);
        }

    }

    public boolean isNeedSave() {
        // With no draft it returns false. With a draft it returns true if the title or content
        // differs from the saved text; images, topic and vote are not compared.
        if (dratarenDraft != null) {
            if (!dratarenDraft.getDratarenTitle().equals(etTitle.getText().toString())) {
                return true;
            }
            if (!dratarenDraft.getDratarenContent().equals(mEtContent.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishAllPage() {
        // Closes the picker screen first, if one was captured, then this page.
        if (mMatisseActivity != null) {
            mMatisseActivity.finish();
        }
        finishPage();
    }

    private void startCrop(@NonNull List<Uri> uris, List<String> list) {
        // The editor writes into a fixed file name in the cache directory. Its result returns to
        // onActivityResult under request 55.
        ARouter.getInstance().build("/image/editor")
                .withParcelableArrayList("EXTRA_INPUT_URI", (ArrayList) uris)
                .withSerializable("EXTRA_INPUT_PATH", (Serializable) list)
                .withParcelable("EXTRA_OUTPUT_URI", Uri.fromFile(new File(SharedDratarenActivity.this.getCacheDir(), CROPPED_IMAGE_NAME)))
                .navigation(mContext, 55);
        Logger.d("selected_paths: " + list.toString());
    }

    public static void logUrl(List<String> imgs) {
        List<String> url = new ArrayList<>();
        url.toString();
    }

    public static void logUrl1(List<ImageInfo> imgs) {
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        List<String> url = new ArrayList<>();
        for (ImageInfo info : imgs) {
            if (!TextUtils.isEmpty(info.url)) {
                // Keeps the last seven characters of each non-empty URL.
                url.add(info.url.substring(info.url.length() - 7));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the superclass call, the permission result goes to SharedDratarenPermissions along
        // with this activity.
        SharedDratarenPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void OnPermissionDenied() {
        // A denied permission closes the editor.
        finishPage();
    }

    public void showNeverAskAgain() {
        // The message asks the user to enable camera and storage permissions in the app settings.
        showErrorMsg("请进入app权限设置页面，打开相机、存储空间使用权限，才能使用发布值物功能哦~");
    }

}
