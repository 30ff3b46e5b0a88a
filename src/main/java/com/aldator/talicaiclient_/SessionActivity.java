/*
 * Shows a one-to-one chat with a single receiver and lets the user send text and image messages to
 * it. Messages are read on a background pool from the local DraftService store and handed to the
 * main thread as a MessageListEvent through EventBus. Remote pages from ChatService are first
 * saved locally, and then the TOCURRENT or TOBOTTOM marker is posted, which triggers the same
 * local reload. Text passes several account and content checks before ChatService.sendMessage.
 * Images go from the camera or picker through processImage into mUploadImage, then through
 * uploadImage and sendImage, and all screen updates depend on the EventBus registration held
 * between onCreate and onDestroy.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.SessionAdapter;
import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import app.chat.keyboard.ChatKeyboardListener;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.domain.gen.ChatMessageEntity;
import com.aldator.domain.gen.ChatThreadEntity;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ChatMessageInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.fragment.ConfirmDeleteDialog;
import com.aldator.fragment.TwoOptionsDialog;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.ChatService;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.UserService;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.List;

public class SessionActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Marker values posted on EventBus and matched in onEventMainThread(Long) by reference, so
     * they only match when these same objects are posted, as this class does. TOCURRENT reloads
     * the local list and keeps the scroll place; TOBOTTOM reloads it and scrolls to the newest
     * message.
     */
    private static final Long TOCURRENT = 71l;
    private static final Long TOBOTTOM = 72l;
    private PullToRefreshListView listView;
    private SessionAdapter adapter;
    private ChatKeyboard mChatKeyboard;
    private SelectPicPopupWindow cameraWindow;
    private boolean mHasUploadImagePermission;
    private TextView mTitleView;
    /**
     * session_id is the sender side (the stored user id, or a thread's sender id) and receiver_id
     * the other party; together they key the local message queries. thread_id stays 0 when the
     * intent carries none.
     */
    private long thread_id;
    private long session_id;
    private long receiver_id;
    /**
     * Absolute path the camera was told to write to in takePhoto, read back in onActivityResult
     * for request 53 and used as the fallback in getBitmapFromPath.
     */
    private String imageUri;
    private String saveImage;
    /**
     * Compressed image bytes waiting for uploadImage; onActivityResult clears it after each result
     * so a later result cannot send the same image again.
     */
    private ByteBuffer mUploadImage;
    private String[] prohibitedWords;//禁止发送的敏感词

    /**
     * Opens the chat with a fixed receiver id and title and no thread id, so init takes the stored
     * user id as the sender.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra("receiver_id", 251278l);
        intent.putExtra("user_nickname", "攒钱小秘书");
        context.startActivity(intent);
    }


    /**
     * A null name becomes an empty string, which makes onCreate call getSessionUser to fetch the
     * title from the server.
     */
    public static void invoke(Context context, long receiverId, String session_name) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra("receiver_id", receiverId);
        intent.putExtra("user_nickname", session_name == null ? "" : session_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is set from the intent extra; only when that extra is empty or missing is
        // getSessionUser called to fetch a name.
        String user_nickname = getIntent().getStringExtra("user_nickname");
        setContentView(R.layout.session);
        initSubViews();
        setTitle(user_nickname);
        // Registered here and unregistered in onDestroy; list updates, send results and fund links
        // reach the screen only through the onEventMainThread handlers below.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(user_nickname)) return;
        getSessionUser();
    }

    @Override
    public void init() {
        initSubViews();
        initView();
        // Loaded once here and checked by substring in sendMessage.
        prohibitedWords = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        session_id = AldatorApplication.getSharedPreferencesLong("user_id");
        receiver_id = getIntent().getLongExtra("receiver_id", 0);
        thread_id = getIntent().getLongExtra("thread_id", 0);
        if (thread_id != 0) {
            ChatThreadEntity chatThreadEntity = DraftService.getInstance(this).getThread(thread_id);
            if (chatThreadEntity != null) {
                session_id = chatThreadEntity.getSenderId();
                receiver_id = chatThreadEntity.getReceiverId();
            }
        }

        // For this one receiver id the input bar is hidden, so nothing can be typed or sent in
        // that chat.
        if (receiver_id == 279010L) mChatKeyboard.setVisibility(View.GONE);
        // replace=true makes the local list replace what is shown and restarts the remote fetch at
        // page 0.
        loadData(true, receiver_id, thread_id);
    }

    /**
     * Fetches the receiver's profile only to set the title from receiver_id as it is at call time;
     * an error or a null user leaves the title unchanged.
     */
    private void getSessionUser() {
        UserService.getUserInfo(receiver_id, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean userBean) {
                if (userBean != null) {
                    ((TextView) findViewById(R.id.tv_title)).setText(userBean.getName());
                }
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * The local read shows stored messages at once; the remote request runs at the same time and,
     * on success, causes a second local read through TOCURRENT.
     */
    private void loadData(boolean replace, long receiver_id, long thread_id) {
        loadDataFromLocal(replace, receiver_id);
        loadDataFromRemote(replace, thread_id);
    }

    /**
     * session_id is copied to a final local so the runnable uses the value at call time. A null or
     * empty result posts nothing, so the list keeps what it already shows.
     */
    public void loadDataFromLocal(final boolean replace, final long receiver_id) {
        final long messageSenderId = session_id;
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                AppLogger.log("= = =Local-chatMessageLists-messageSenderId:" + messageSenderId + "-receiver_id:" + receiver_id);
                final List<ChatMessageEntity> chatMessageList = DraftService.getInstance(SessionActivity.this).getChatMessages(messageSenderId, receiver_id);
                if (chatMessageList != null && !chatMessageList.isEmpty()) {
                    AppLogger.log("= = =loadDataFromLocal-getChatMessageLists:" + chatMessageList.toString());
                    EventBus.getDefault().post(new MessageListEvent(chatMessageList, replace));
                }
            }
        });
    }

    /**
     * With replace the page restarts at 0; otherwise DraftService supplies the stored page for
     * this sender and receiver pair.
     */
    public void loadDataFromRemote(boolean replace, long thread_id) {
        if (replace) {
            page = 0;
        } else {
            page = DraftService.getInstance(this).getMessagePage(session_id, receiver_id);
        }
        // thread_id is passed as the handler's receiver_id parameter, which is what it sends to
        // ChatService.getMessages.
        messageListRequestHandler(replace, thread_id, session_id);
    }

    /**
     * send_success clears the input hint; send_fail shows a network toast with the send failure
     * text.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.send_success) {
            mChatKeyboard.setTextHint("");
        } else if (event == EventType.send_fail) {
            PromptManager.showNetworkToast(this, R.string.send_msg_fail);
        }
    }

    /**
     * RECEIVE_NEW_MSG reloads with replace=true, so the list jumps to the newest message, and then
     * marks the thread read. TOCURRENT reloads with replace=false to keep the visible row, and
     * TOBOTTOM reloads with replace=true.
     */
    public void onEventMainThread(Long event) {
        if (event == AppConfig.RECEIVE_NEW_MSG) {
            AppLogger.log("= = =" + getClass().getSimpleName() + ":RECIVE_NEW__MSG");

            loadDataFromLocal(true, receiver_id);
            GroupJoinService.markRead(true, thread_id);

        }
        else if (event == TOCURRENT) {
            AppLogger.log("= = =" + getClass().getSimpleName() + ":TOCURRENT");
            loadDataFromLocal(false, receiver_id);
        } else if (event == TOBOTTOM) {
            AppLogger.log("= = =" + getClass().getSimpleName() + ":TOBOTTOM");
            loadDataFromLocal(true, receiver_id);
        }
    }

    /**
     * The default selection is the last message. If the current user did not send it, the title
     * shows its sender's name. The synchronized block serializes updates to the adapter and
     * selection.
     */
    public void onEventMainThread(MessageListEvent event) {
        synchronized (this) {
            ListView refreshableView = listView.getRefreshableView();
            // For an empty list this is -1 and the sender check is skipped; the local loader never
            // posts an empty list.
            int selectPosition = event.messages.size() - 1;
            if (selectPosition >= 0 && event.messages.get(selectPosition).getSenderId().longValue() != AldatorApplication.getCurrentUserId()) {
                if (mTitleView == null) {
                    mTitleView = (TextView) findViewById(R.id.tv_title);
                }
                if (mTitleView != null) {
                    UserInfoExt user = event.messages.get(selectPosition).getSenderUser();
                    if (user != null) {
                        mTitleView.setText(user.getName());
                    }

                }
            }

            // The first event creates the adapter with this list; later events swap the new list
            // into the existing adapter and end the pull refresh.
            if (adapter == null) {
                adapter = new SessionAdapter(this, event.messages);
                listView.setAdapter(adapter);
            } else {
                if (!event.replace) {
                    int firstVisiblePosition = refreshableView.getFirstVisiblePosition();
                    // Keeps the same message in view after older rows are added above it. Example:
                    // the adapter holds 20 rows, the new list has 40 and the first visible row is
                    // 3, so the offset is 20 and the selection is 23; a result of 40 or more is
                    // clamped to 39.
                    int offset = event.messages.size() - adapter.getItemList().size();
                    //保持当前可见的位置
                    selectPosition = firstVisiblePosition + offset;
                    if (selectPosition >= event.messages.size()) {
                        selectPosition = event.messages.size() - 1;
                    }
                }
                adapter.setItemList(event.messages);
                listView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }
            refreshableView.setSelection(selectPosition);
        }
    }

    /**
     * Ends the pull-refresh spinner when the server returned nothing or failed, since no
     * MessageListEvent will follow.
     */
    public void onEventMainThread(NoDataEvent event) {
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down uses replace=false, so the page comes from DraftService and the reload that
        // follows keeps the current row in view.
        loadDataFromRemote(false, thread_id);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * Wires the list listeners and the chat keyboard. The image button starts hidden and is shown
     * only when validatePermission reports permission.
     */
    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        mChatKeyboard = (ChatKeyboard) findViewById(R.id.chat_bar);

        mChatKeyboard.setSelectImageButtonVisible(false);
        mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void send(EditText editText, View view, String messageContent) {
                sendMessage(messageContent);
            }

            @Override
            public void selectedPhoto() {
                show_photo();
            }

            @Override
            public void onFundClick(View v) {
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });

        // Tracks the vertical drag between down and up, and a drag of more than 20 pixels in the
        // positive Y direction hides the keyboard panels. Example: down at 100 and last move at
        // 130 gives 30, which hides it; a tap without a move gives 0. Returning false lets the
        // list still scroll and handle clicks.
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            private float downY, upY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getY();
                        upY = downY;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (upY - downY > 20) mChatKeyboard.hideKeyBoardAll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        upY = motionEvent.getY();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Checks run in order. For receivers outside the fixed id list, a stored gender other than
     * FEMALE or a GAG status blocks sending with a toast. After that, an account needing
     * verification goes to BindPhoneActivity instead of sending, and text over 2000 characters,
     * empty text or any prohibited word stops with a toast.
     */
    private void sendMessage(String content) {
        boolean isNotSession = (receiver_id == 1767L) || (receiver_id == 251278L) ||
                (receiver_id == 8916L) || (receiver_id == 250113L) ||
                (receiver_id == 3220L);
        if (!isNotSession) {
            if (AldatorApplication.getSharedPreferencesInt("gender") != Gender.FEMALE.getValue()) {
                PromptManager.showNetworkToast(this, R.string.dont_comment_prompt);
                return;
            } else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.GAG.getValue()) {
                PromptManager.showNetworkToast(this, R.string.dont_gag_prompt);
                return;
            }

        }
        // This check applies to every receiver, including the fixed list, and sends nothing; the
        // user must send again after binding.
        if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.NEED_VERIFY.getValue()) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("fromsetting", false);
            startActivityForResult(intent, 0);
        } else if (2000 < content.length()) {
            Toast.makeText(SessionActivity.this, "不能超过两千字", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, getResources().getString(R.string.please_lettet_content), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // contains is a plain substring test, so a prohibited word inside a longer word
                // also blocks the message.
                for (int i = 0; i < prohibitedWords.length; i++) {
                    if (content.contains(prohibitedWords[i])) {
                        Toast.makeText(this, getResources().getString(R.string.content_contains_prohibited_words), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            sendMessageRequestHandler(false, receiver_id, content);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a non-cancelable loading dialog that onFinished dismisses whatever the outcome;
     * onFinished also re-enables the send button.
     */
    public void sendMessageRequestHandler(boolean replace, long receiver_id, String message) {
        AppLogger.log("= = = " + getClass().getName() + "doInBackground...");

        AppLogger.log("= = =SendMessageBody content:" + message);
        PromptManager.showLoadingDialog(this, false);

        ChatService.sendMessage(receiver_id, message, new ResponseCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int i, ChatMessageInfo data) {
                updateMessage(data, true);
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                showErrorInfo(errorInfo);
            }

            @Override
            public void onFinished() {
                PromptManager.dismissProgressDialog();
                if (mChatKeyboard != null) {
                    mChatKeyboard.updateSendButtonClickableState(true);
                }
            }
        });
    }

    /**
     * Saves the server's copy of the message on the pool and only then posts TOBOTTOM, so the
     * local reload already finds it and scrolls to the end. Only text sends post send_success,
     * which clears the input hint. A null result is only logged.
     */
    private void updateMessage(ChatMessageInfo data, final boolean isTextMessage) {
        if (data != null) {
            AppLogger.log("= = = " + getClass().getName() + "onResult  :" + data.toString());
            final ChatMessageEntity messageEntity = new ChatMessageEntity(data);
            AldatorApplication.pool.execute(new Runnable() {
                @Override
                public void run() {
                    DraftService.getInstance(SessionActivity.this).saveMessage(messageEntity);
                    EventBus.getDefault().post(TOBOTTOM);//跳到新消息的时间段，本地调转
                }
            });
            if (isTextMessage) {
                EventBus.getDefault().post(EventType.send_success);
            }
        } else {
            AppLogger.log("= = = " + getClass().getName() + "onResult  :NoNetData");
        }
    }

    /**
     * Asks for 20 messages on the current page. A non-empty result is saved with the replace flag
     * on the pool before TOCURRENT is posted, so the reload reads the saved rows. A null or empty
     * result and any error post NoDataEvent to stop the refresh.
     */
    public void messageListRequestHandler(final boolean replace, final long receiver_id, long user_id) {
        ChatService.getMessages(receiver_id, page, 20, new ResponseCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int i, ChatMessageInfo data) {
                if (data != null && !data.getMessages().isEmpty()) {
                    AppLogger.log("= = = " + getClass().getName() + "onResult  :" + data.getMessages().toString());
                    final List<ChatMessageEntity> chatMessageList = ChatMessageEntity.fromMessages(data.getMessages());
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            DraftService.getInstance(SessionActivity.this).saveMessages(chatMessageList, replace);
                            EventBus.getDefault().post(TOCURRENT);
                        }
                    });
                } else {
                    EventBus.getDefault().post(new NoDataEvent());
                    AppLogger.log("= = = " + getClass().getName() + "onResult  :NoNetData");
                }
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                EventBus.getDefault().post(new NoDataEvent());
            }
        });
    }

    /**
     * Static, and uses the application context rather than this activity. The local copy is
     * deleted only after the server reports success, then TOCURRENT reloads while keeping the
     * visible row; errors are only logged.
     */
    public static void deleteChatMessageRequest(final long messageId) {
        ChatService.deleteMessage(messageId, new ResponseCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int code, ChatMessageInfo data) {
                AppLogger.log("= = = " + SessionActivity.class.getName() + "onResult  :" + code);
                AldatorApplication.pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        DraftService.getInstance(AldatorApplication.appContext).deleteMessage(messageId);
                        EventBus.getDefault().post(TOCURRENT);
                    }
                });
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                AppLogger.log("= = = " + SessionActivity.class.getName() + "onResult  :NoNetData");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Offers delete or copy for the pressed row. The copy text is read from the row's msg view
     * when the row is pressed. Delete opens a confirmation dialog, and only its confirm action
     * calls deleteChatMessageRequest. Returning true marks the long press as handled.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, final View view, int i, long l) {
        AppLogger.log("私信的删除页面item");
        ChatMessageEntity chatMessageEntity = (ChatMessageEntity) adapter.getItem(i);
        final long messageId = chatMessageEntity.getId();
        UserInfoExt user = chatMessageEntity.getReceiverUser();
        String name = user != null ? user.getName() : "";
        final String content = ((TextView) view.findViewById(R.id.msg)).getText().toString();
        TwoOptionsDialog twoOptionsDialog = TwoOptionsDialog.newInstance("删除", "复制");
        twoOptionsDialog.addTwoOptionsListener(new TwoOptionsDialog.TwoOptionsListener() {
            @Override
            public void onClickOption1() {
                ConfirmDeleteDialog confirmDeleteDialog = ConfirmDeleteDialog.newInstance(getResources().getString(R.string.confirm_delete_msg));
                confirmDeleteDialog.addConfirmDeleteListener(new ConfirmDeleteDialog.ConfirmDeleteListener() {
                    @Override
                    public void deleteAction() {
                        deleteChatMessageRequest(messageId);
                    }
                });
                FragmentManager fm = getSupportFragmentManager();
                confirmDeleteDialog.show(fm, "deleteMSGConfirm");
            }

            @Override
            public void onClickOption2() {
                copy(content);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        twoOptionsDialog.show(fm, "dialog1");
        return true;
    }

    /**
     * Copies through the android.text.ClipboardManager; when StringUtils2 reports the text empty,
     * nothing is copied and no toast appears.
     */
    public void copy(String content) {
        if (StringUtils2.isNotEmpty(content)) {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard panels and is still passed to super, so the normal back
        // handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mChatKeyboard.hideKeyBoardAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void show_photo() {
        // This activity is the popup's click listener, so its buttons arrive in onClick below.
        cameraWindow = new SelectPicPopupWindow(this, this, 0, false);

        cameraWindow.showAtLocation(mChatKeyboard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // btn_pick_photo starts the camera through takePhoto with request 53; btn_take_photo opens
        // the image picker with request 54. Both results are handled in onActivityResult.
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                cameraWindow.dismiss();
                takePhoto();
                break;
            case R.id.btn_take_photo:
                cameraWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 54);
                break;
        }
    }

    public void takePhoto() {
        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
        // The file is named by the current time in milliseconds, so each capture gets a new name
        // under Pictures/AldatorImg.
        String totalstring = System.currentTimeMillis() + ".jpg";
        // "mounted" is the value of Environment.MEDIA_MOUNTED. If storage is not mounted, the
        // intent goes out without EXTRA_OUTPUT and imageUri keeps its earlier value.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File vFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            if (!vFile.exists()) {
                vFile.mkdirs();
            }
            vFile = new File(vFile.getAbsolutePath() + File.separator + "AldatorImg" + File.separator + totalstring);
            if (!vFile.getParentFile().exists()) {
                vFile.getParentFile().mkdirs();
            }
            imageUri = vFile.getAbsolutePath();
            AppLogger.log("imageUri:" + imageUri);
            if (imageUri != null) {
                i.putExtra("orientation", 0);
                Uri uri = Uri.fromFile(vFile);
                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        startActivityForResult(i, 53);
    }

    /**
     * Saves the bitmap through ImageUtils and wraps its bytes in mUploadImage for uploadImage. A
     * null bitmap or null bytes leave mUploadImage as it was.
     */
    private void processImage(Bitmap bp) {
        if (bp != null) {
            saveImage = ImageUtils.saveBitmap(this, bp);
            ImageUtils.scaleBitmap(bp, new Rect(0, 0, bp.getWidth(), bp.getHeight()), new Rect(0, 0, 120, 120));
            byte[] data = ImageUtils.toBytes(bp);
            if (data != null) {
                mUploadImage = ByteBuffer.wrap(data);
            }

        }
    }

    /**
     * Inserts the captured file into the MediaStore and asks the media scanner to index it. A
     * missing file is logged, and the path is still returned, so the caller still tries to decode
     * it.
     */
    private String saveToGallery(String mImageUri) {
        if (mImageUri != null) {
            File imgFile = new File(mImageUri);
            try {
                String mImageUrl = MediaStore.Images.Media.insertImage(getContentResolver(), imgFile.getAbsolutePath(), imgFile.getName(), "");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return mImageUri;
    }

    /**
     * An empty path falls back to imageUri; decoding is bounded by the 720 by 1280 size passed to
     * ImageUtils.
     */
    private Bitmap getBitmapFromPath(String filePath) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(filePath)) {
            bitmap = ImageUtils.decodeFile(this, filePath, 720, 1280);
        } else {
            bitmap = ImageUtils.decodeFile(this, imageUri, 720, 1280);
        }
        return bitmap;
    }

    @Override
    public void loadDataFromRemote(boolean replace) {
        validatePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 54 && null != data) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            AppLogger.logForClass(WritePostActivity.class, uri.getPath() + "-----" + uri.getLastPathSegment());
            Bitmap bitmap = ImageUtils.decodeUri(this, uri, 720, 1280);
            if (bitmap != null) {
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bitmap.getWidth() + "===" + bitmap.getHeight());
                processImage(bitmap);
            } else {
                AppLogger.logForClass(WritePostActivity.class, "bitmap is null");
            }
        } else if (resultCode == -1 && requestCode == 53) {
            String url = saveToGallery(imageUri);
            processImage(getBitmapFromPath(url));
        } else if (resultCode == 17) {
            mUploadImage = null;
        }
        uploadImage(mUploadImage);
        mUploadImage = null;
    }

    /**
     * Does nothing without bytes or without the permission from validatePermission. On success the
     * first returned photo goes to sendImage, whose onFinished dismisses the loading dialog; on
     * error the dialog is dismissed here.
     */
    private void uploadImage(ByteBuffer uploadImage) {
        if (uploadImage == null || !mHasUploadImagePermission) return;
        PromptManager.showLoadingDialog(this, false);
        PhotoService.uploadPhoto(uploadImage, new ResponseCallback<PhotoInfo>() {
            @Override
            public void onSuccess(int code, PhotoInfo info) {
                sendImage(info.getPhotos().get(0));
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                PromptManager.dismissProgressDialog();
                showErrorInfo(errorInfo);
            }
        });
    }

    /**
     * Sends a media message carrying the uploaded photo's key. The returned body is added to the
     * adapter's image URLs before updateMessage stores the message; passing false skips
     * send_success, so the text hint is not cleared.
     */
    private void sendImage(PhotoInfo data) {
        ChatService.sendMediaMessage(receiver_id, 1, data.getKey(), new ResponseCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int code, ChatMessageInfo data) {
                if (null != adapter) {
                    adapter.addImageUrl(data.getBody());
                }
                updateMessage(data, false);
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                showErrorInfo(errorInfo);
            }

            @Override
            public void onFinished() {
                PromptManager.dismissProgressDialog();
            }
        });
    }

    /**
     * The server answer sets both the flag that uploadImage checks and the image button's
     * visibility. On error both keep their values, which at start are false and hidden.
     */
    private void validatePermission() {
        ChatService.checkUploadPermission(receiver_id, new ResponseCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int code, ChatMessageInfo data) {
                mHasUploadImagePermission = data.isResult();
                if (null != mChatKeyboard) {
                    mChatKeyboard.setSelectImageButtonVisible(mHasUploadImagePermission);
                }
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Carries no data; its type alone tells the handler to end the refresh.
     */
    static class NoDataEvent {

    }

    /**
     * replace true means show the newest message; false means keep the current view by the row
     * offset. The outer class reads the private fields directly.
     */
    public static class MessageListEvent {
        private List<ChatMessageEntity> messages;
        private boolean replace;

        public MessageListEvent(List<ChatMessageEntity> messages, boolean replace) {
            this.messages = messages;
            this.replace = replace;
        }
    }


    public void onEventMainThread(FundSearchResult event) {
        String link = String.format("fund://detail/%s", event.getCode());
        mChatKeyboard.insertLink(link, String.format("$%s", event.getNickname()));
    }
}
