/*
 * Bottom dialog for writing a reply to a post or to a comment. The post id, comment id and author
 * name arrive as arguments and set the keyboard hint. The send action runs reply(), which checks
 * login, validates the keyboard text together with any image held by an ImagePicker host activity,
 * and then calls the presenter. EventBus registration in initInject and unregistration in
 * onDestroy bracket the dialog's life, so fund search results posted meanwhile become links in the
 * text. postType must be set before the view is initialised, because it decides whether the action
 * button is shown and it is passed to validation.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.presenter.drataren.ReplyDiologContract;
import com.aldator.talicaiclient.ui.main.ImagePicker;

import de.greenrobot.event.EventBus;

import app.chat.keyboard.ChatKeyboardListener;
import app.util2.ClipboardHelper;
import app.util2.RouteNavigator;
import app.drataren.presenter.ReplyDialogPresenter;

import java.nio.ByteBuffer;

public class ReplyDiologFragment extends BaseDialogFragment<ReplyDialogPresenter> implements ReplyDiologContract.V {

    @BindView(R.id.et_reply_content)
    public EditText etReplyContent;

    @BindView(R.id.tv_reply)
    public TextView tv_reply;

    @BindView(R.id.chatBar)
    public MultipleChatKeyboard mChatKeyboard;

    /**
     * Last text reported through setReplyContent.
     */
    public String mContent;

    /**
     * Zero means absent; reply() uses the comment branch only for a positive commentId, and the
     * post branch only for a positive postId.
     */
    private long postId;
    private long commentId;
    private String author_name;
    private int postType;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_AUTHOR_NAME = "param3";

    /**
     * Post reply: commentId 0 and a null name make the hint fall back to the default string and
     * send the reply to the post.
     */
    public static ReplyDiologFragment newInstance(long postId) {
        return newInstance(postId, 0, null);
    }

    public static ReplyDiologFragment newInstance(long postId, long commentId, String username) {
        ReplyDiologFragment fragment = new ReplyDiologFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, postId);
        args.putLong(ARG_PARAM2, commentId);
        args.putString(ARG_AUTHOR_NAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    private String replyHint = "";

    @Override
    public boolean iSlideToUp() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_reply_diolog;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        // Paired with the unregister in onDestroy; without it, onEventMainThread receives nothing.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initParamsAndView() {
        // An author name A gives the hint "回复A"; a null or empty name uses R.string.hint_say_what.
        mChatKeyboard.setTextHint(TextUtils.isEmpty(author_name) ? getString(R.string.hint_say_what) : String.format("回复%s", author_name));

        // Posted with a 100 ms delay so the keyboard is requested after the dialog lays out; the
        // null check skips it if the fragment has detached by then.
        etReplyContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  //显示键盘
                    imm.showSoftInput(etReplyContent, 0);
                }
            }
        }, 100);
        mPresenter.textChanges(etReplyContent);

        // The default postType is 0, so the action button is hidden unless setPostType(1) ran
        // before this method.
        if (postType != 1) {
            mChatKeyboard.hideActionButton();
        }

        mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void selectedPhoto() {
                // If the activity already holds an upload image, a preview with delete enabled
                // opens under request code 11. Otherwise the action sheet is shown.
                String picUrl = null;
                ByteBuffer buffer = null;
                if (mActivity instanceof ImagePicker) {
                    buffer = ((ImagePicker) mActivity).getUploadImage();
                    picUrl = ((ImagePicker) mActivity).getSaveImage();
                }
                // A buffer can only be non-null when the host is an ImagePicker, so picUrl is read
                // from the same activity.
                if (buffer != null) {
                    Intent i = new Intent(mContext, ImagePreviewActivity.class);
                    i.putExtra("canDelete", true);
                    i.putExtra("index", 0);
                    i.putExtra("strs", new String[]{picUrl});
                    i.putExtra("needRotate", true);
                    startActivityForResult(i, 11);
                    return;
                }
                if (mActivity instanceof ImagePicker) {
                    ((ImagePicker) mActivity).showActionSheetDialog();
                }
            }

            @Override
            public void send(EditText et, View sendBtnView, String text) {
                reply();
            }

            @Override
            public boolean touchBar() {
                return false;
            }

            @Override
            public void onFundClick(View v) {
                // A FundSearchResult posted on the EventBus is handled by onEventMainThread, which
                // inserts it into the text.
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });
    }

    public void setReplyHint(String hint) {
        this.replyHint = hint;
    }

    /**
     * Throws NumberFormatException on non-numeric input. Because onCreate copies the argument
     * value over this field, a value set before onCreate is replaced.
     */
    public void setCommentId(String commentId) {
        this.commentId = Long.parseLong(commentId);
    }

    public void setPostType(int type) {
        this.postType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0, and reply() then sends nothing.
        if (getArguments() != null) {
            postId = getArguments().getLong(ARG_PARAM1);
            commentId = getArguments().getLong(ARG_PARAM2);
            author_name = getArguments().getString(ARG_AUTHOR_NAME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FundSearchResult resultBean) {
        if (mChatKeyboard != null) {
            String url = String.format("fund://detail/%s", resultBean.getCode());
            mChatKeyboard.insertLink(url, String.format("$%s", resultBean.getNickname()));
        }
    }

    /**
     * Not logged in opens the login route and stops. Otherwise the text and the optional image go
     * through validateText, and the result is sent to the comment when commentId > 0, else to the
     * post when postId > 0.
     */
    private void reply() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        ByteBuffer buffer = null;
        if (mActivity instanceof ImagePicker) {
            buffer = ((ImagePicker) mActivity).getUploadImage();
        }
        // A null result means validation rejected the input, so nothing is sent.
        String validateText = mPresenter.validateText(mChatKeyboard.getEditTextContent(), buffer, postType);
        if (validateText == null)
            return;
        // The validated text is converted from HTML to plain text before it is sent.
        String copyContent = ClipboardHelper.htmlToPlainText(validateText);
        if (commentId > 0) {
            mPresenter.replyComment(postId, commentId, copyContent, buffer);
        } else if (postId > 0) {
            mPresenter.replyPost(postId, copyContent, buffer);
        }
    }

    @Override
    public void showBindPhoneNumDialog() {
        // Option 0 opens the bind-mobile route with from_guihua set; selecting either option
        // dismisses the dialog.
        final NormalListDialog dialog = new NormalListDialog(mContext, new String[]{"去绑定手机号", "取消"});
        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(android.view.Gravity.CENTER)
                .itemTextSize(16f)
                .cornerRadius(3f)
                .widthScale(0.6f)
                .show();
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setReplyContent(CharSequence cs, int count) {
        mContent = cs.toString();
        // The reply button shows as selected only while the count is positive.
        if (count > 0) {
            tv_reply.setSelected(true);
        } else {
            tv_reply.setSelected(false);
        }
    }

    @Override
    public void hideReplyDialog() {
        // Allowing state loss keeps the dismissal from throwing if it happens after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }


    @Override
    public void changeCameraButton(Bitmap b) {
        // A null bitmap restores the keyboard's default camera icon.
        if (b != null) {
            mChatKeyboard.setCameraBtnImageBitmap(b);
        } else {
            mChatKeyboard.setCameraBtnImageResource();
        }
    }
}
