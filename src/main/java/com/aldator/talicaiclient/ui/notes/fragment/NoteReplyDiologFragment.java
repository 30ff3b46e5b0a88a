/*
 * Bottom-sliding dialog that lets a user write a reply to a note or to one of its comments, with
 * an optional image and fund links, and hands the text to NoteReplyDialogPresenter. newInstance
 * packs the note id, comment id and author name into arguments that onCreate reads back.
 * initParamsAndView then sets the hint, opens the keyboard and wires the keyboard's actions.
 * Sending goes through reply, which checks login, lets the presenter validate the text and chooses
 * between a comment reply and a post reply. The presenter calls back through hideReplyDialog,
 * changeCameraButton and showBindPhoneNumDialog, and fund search results arrive over EventBus
 * while the fragment is registered.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.presenter.notes.NoteReplyDiologContract;
import com.aldator.talicaiclient.ui.main.ImagePicker;

import de.greenrobot.event.EventBus;

import app.chat.keyboard.ChatKeyboardListener;
import app.note.presenter.NoteReplyDialogPresenter;
import app.util2.ClipboardHelper;
import app.util2.RouteNavigator;

import java.nio.ByteBuffer;

public class NoteReplyDiologFragment extends BaseDialogFragment<NoteReplyDialogPresenter> implements NoteReplyDiologContract.V, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Argument keys: param1 holds the note id, param2 the comment id and param3 the author name
     * shown in the hint.
     */
    private static final String ARG_AUTHOR_NAME = "param3";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String author_name;
    /**
     * Zero means no comment is targeted, so reply sends a reply to the post instead.
     */
    private long commentId;
    @BindView(R.id.chatBar)
    public MultipleChatKeyboard mChatKeyboard;
    public String mContent;
    private long postId;
    /**
     * Passed to the presenter's validation; stays 0 unless setPostType is called before sending.
     */
    private int postType;
    private String replyHint = "";
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;

    public static NoteReplyDiologFragment newInstance(long noteId, String author_name) {
        // A comment id of 0 makes this a reply to the note itself.
        return newInstance(noteId, 0L, author_name);
    }

    public static NoteReplyDiologFragment newInstance(long noteId, long commentId, String author_name) {
        NoteReplyDiologFragment fragment = new NoteReplyDiologFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, noteId);
        args.putLong(ARG_PARAM2, commentId);
        args.putString(ARG_AUTHOR_NAME, author_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0, and reply then sends nothing.
        if (getArguments() != null) {
            this.postId = getArguments().getLong(ARG_PARAM1);
            this.commentId = getArguments().getLong(ARG_PARAM2);
            this.author_name = getArguments().getString(ARG_AUTHOR_NAME);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_note_reply_diolog;
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }

    @Override
    public void initInject() {
        // Registering here pairs with the unregister in onDestroy; without it onEventMainThread
        // never receives fund search results.
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        // An empty or null author name falls back to the generic reply hint; otherwise the name is
        // formatted into the hint text.
        this.mChatKeyboard.setTextHint(TextUtils.isEmpty(this.author_name) ? getString(R.string.hint_reply_note) : String.format("回复 %s", this.author_name));
        this.mChatKeyboard.hideActionButton();
        // Equal minimum and maximum of five lines fixes the input height, and longer text scrolls
        // vertically.
        this.mChatKeyboard.getEditText().setMaxLines(5);
        this.mChatKeyboard.getEditText().setMinLines(5);
        this.mChatKeyboard.getEditText().setVerticalScrollBarEnabled(true);
        // The keyboard is opened after a 100 ms delay, and only if the fragment is still attached,
        // since getContext returns null once it is detached.
        this.mChatKeyboard.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NoteReplyDiologFragment.this.getContext() != null) {
                    NoteReplyDiologFragment.this.mChatKeyboard.showKeyboard(NoteReplyDiologFragment.this.getContext());
                }
            }
        }, 100L);
        this.mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void selectedPhoto() {
                String imagePath = null;
                ByteBuffer buffer = null;
                // Only a host activity that implements ImagePicker can supply a picked image;
                // under any other host the buffer stays null.
                if (NoteReplyDiologFragment.this.mActivity instanceof ImagePicker) {
                    buffer = ((ImagePicker) NoteReplyDiologFragment.this.mActivity).getUploadImage();
                    imagePath = ((ImagePicker) NoteReplyDiologFragment.this.mActivity).getSaveImage();
                }
                // With an image already chosen, tapping the photo button opens a preview where it
                // can be deleted, under request code 11.
                if (buffer != null) {
                    Intent i = new Intent(NoteReplyDiologFragment.this.mContext, ImagePreviewActivity.class);
                    i.putExtra("canDelete", true);
                    i.putExtra("index", 0);
                    i.putExtra("strs", new String[]{imagePath});
                    i.putExtra("needRotate", true);
                    NoteReplyDiologFragment.this.startActivityForResult(i, 11);
                    return;
                }
                // Runs only when no preview was started.
                if (NoteReplyDiologFragment.this.mActivity instanceof ImagePicker) {
                    ((ImagePicker) NoteReplyDiologFragment.this.mActivity).showActionSheetDialog();
                }
            }

            @Override
            public void send(EditText editText, View footer, String content) {
                NoteReplyDiologFragment.this.reply();
            }

            @Override
            public void onFundClick(View v) {
                // The chosen fund comes back as a FundSearchResult event handled by
                // onEventMainThread.
                ARouter.getInstance().build("/fund/search").navigation();
            }

            @Override
            public boolean touchBar() {
                return false;
            }
        });
        // Watches the activity's decor view for keyboard changes; the helper is released and
        // dropped in onDestroy.
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView());
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSoftKeyboardStateHelper != null) {
            mSoftKeyboardStateHelper.release();
            mSoftKeyboardStateHelper = null;
        }
    }

    public void setCommentId(String commentId) {
        // Throws NumberFormatException if commentId is not a decimal long.
        this.commentId = Long.parseLong(commentId);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * An anonymous user is sent to login and nothing is posted. Otherwise the presenter validates
     * the text together with any picked image. A null result aborts, and a non-null one is
     * stripped of HTML before it is sent.
     */
    private void reply() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
        } else {
            ByteBuffer buffer = this.mActivity instanceof ImagePicker ? ((ImagePicker) this.mActivity).getUploadImage() : null;
            String content = this.mPresenter.validateText(this.mChatKeyboard.getEditTextContent(), buffer, this.postType);
            if (content != null) {
                String content2 = ClipboardHelper.htmlToPlainText(content);
                // A comment id means this is a reply to a comment, otherwise to the post itself
                if (this.commentId > 0) {
                    this.mPresenter.replyComment(this.postId, this.commentId, content2, buffer);
                } else if (this.postId > 0) {
                    this.mPresenter.replyPost(this.postId, content2, buffer);
                }
            }
        }
    }

    @Override
    public void hideReplyDialog() {
        // Clears the draft, then dismisses; the state-loss variant does not throw if the activity
        // has already saved its state.
        this.mChatKeyboard.getEditText().setText("");
        dismissAllowingStateLoss();
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setReplyHint(String hint) {
        this.replyHint = hint;
    }

    @Override
    public void changeCameraButton(Bitmap bitmap) {
        // A null bitmap restores the default camera button image.
        if (bitmap != null) {
            this.mChatKeyboard.setCameraBtnImageBitmap(bitmap);
        } else {
            this.mChatKeyboard.setCameraBtnImageResource();
        }
    }

    public void onEventMainThread(FundSearchResult fundSearchResult) {
        // The check covers an event that arrives after unbind has cleared the keyboard while the
        // fragment is still registered.
        if (this.mChatKeyboard != null) {
            String url = String.format("fund://detail/%s", fundSearchResult.getCode());
            this.mChatKeyboard.insertLink(url, String.format("$%s", fundSearchResult.getNickname()));
        }
    }

    @Override
    public void showBindPhoneNumDialog() {
        // Two choices: position 0 opens the bind-mobile screen, and position 1 only closes the
        // dialog.
        final NormalListDialog dialog = new NormalListDialog(this.mContext, new String[]{"去绑定手机号", "取消"});
        // Item gravity 17 is Gravity.CENTER.
        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作").titleTextSize(15.0f).titleBgColor(Color.parseColor("#ffffff")).titleSingleLine(false).titleTextColor(getResources().getColor(R.color.color_030303)).itemTextColor(getResources().getColor(R.color.color_007AFF)).itemContentGravity(17).itemTextSize(16.0f).cornerRadius(3.0f).widthScale(0.6f);
        dialog.show();
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                }
                // The dialog closes for either choice.
                dialog.dismiss();
            }
        });
    }
}
