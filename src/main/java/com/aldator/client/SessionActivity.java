/*
 * Runs one private chat conversation: it works out who is talking to whom, shows cached messages,
 * fetches more from the server, and sends text and images. Background reads of the local cache
 * post a MessageListEvent, and the main-thread handler turns that event into adapter contents.
 * Server replies are saved to the cache on the shared pool and then post a Long tag (TOCURRENT or
 * TOBOTTOM), which starts another cache read. Sends and deletions follow the same save-then-tag
 * path. The fields page, unreadCount, isClickScroll and mUploadImage carry state between the
 * banner, the fetches and the image flow.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.SessionAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.Gender;
import com.aldator.domain.ReportType;
import com.aldator.domain.UserStatus;
import com.aldator.domain.network.ChatMessageInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.fragment.ConfirmDeleteDialog;
import com.aldator.fragment.TwoOptionsDialog;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.permission.SessionPermissions;
import app.core.db.cache.DataCache;
import app.dao.session.ChatMessageExt;
import app.dao.session.ChatThreadExt;
import app.network.TypedCallback;
import app.api.ChatApi;
import app.api.SyncHelper;
import app.api.UploadApi;
import app.api.UserApi;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.StatusBarUtil;
import app.util2.ClipboardHelper;
import app.chat.keyboard.ChatKeyboardListener;
import app.core.config.PrefKeys;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.List;

@Route(path = "/app/chat")
public class SessionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

    /**
     * The ARouter injector fills this from the "id" extra, and init sets it again from the same
     * extra or from the cached thread. Every chat, user and report call in this class uses it as
     * the other party.
     */
    @Autowired(name = "id")
    public long receiver_id;

    /**
     * EventBus tag posted after remote messages are saved or a message is deleted. Its handler
     * re-reads the cache without forcing the list to the bottom, so the reader keeps their place.
     */
    private static final Long TOCURRENT = 71L;
    /**
     * EventBus tag posted after a sent message is saved. Its handler re-reads the cache with
     * atBottom true, so the list ends on the newest message.
     */
    private static final Long TOBOTTOM = 72L;

    /**
     * Created by the first MessageListEvent, so it stays null until the local cache returns at
     * least one message.
     */
    private SessionAdapter adapter;
    private PullToRefreshListView listView;
    private TextView mTitleView;
    private ChatKeyboard mChatKeyboard;
    /**
     * Id of the sending side. It is read from preferences under "user_id", then replaced by the
     * cached thread's sender id when the screen opens on a known thread.
     */
    private long session_id;
    private SelectPicPopupWindow cameraWindow;
    /**
     * File path returned by ImageUtils2.captureImage when the camera is launched. onActivityResult
     * reads it back for request code 53.
     */
    private String imageUri;

    private String[] prohibitedWords;

    /**
     * Holds the JPEG bytes made by processImage until onActivityResult hands them to uploadImage
     * and clears the field.
     */
    private ByteBuffer mUploadImage;
    /**
     * Path of the temporary PNG that processImage writes for the last picked or captured picture.
     */
    private String saveImage;

    private boolean mHasUploadImagePermission; // 是否有权限上传图片

    /**
     * Banner that jumps to the first unread message. Only the MessageListEvent handler shows it,
     * and only when a thread has more unread messages than the screen can hold.
     */
    private TextView tvLastRead;
    /**
     * Server thread id from the "thread_id" extra. A value of 0 means no known thread, and
     * messages are then fetched by user id instead.
     */
    private long thread_id;
    /**
     * Starts false. The first upward scroll only arms this flag; a later upward scroll hides the
     * banner.
     */
    private boolean isEnableTvLastRead;
    /**
     * Unread count from the "unread_count" extra. It decides whether the banner shows. Above 20,
     * it also sets the size of the extra batch that a banner click fetches.
     */
    private int unreadCount;
    /**
     * Set by a banner click when more than 20 messages are unread. The next thread fetch then asks
     * for unreadCount - 20 messages, and the next list update jumps to the top and clears the
     * flag.
     */
    private boolean isClickScroll;

    /**
     * Opens the chat with a fixed receiver id and nickname. No thread id is passed, so messages
     * are fetched by user id.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra("id", 251278L);
        intent.putExtra("user_nickname", "攒钱小秘书");
        context.startActivity(intent);
    }

    /**
     * A null nickname becomes an empty string, so the title set in onCreate always gets a non-null
     * value.
     */
    public static void invoke(Context context, long id, String user_nickname) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("user_nickname", user_nickname == null ? "" : user_nickname);
        context.startActivity(intent);
    }

    /**
     * Binds the title-bar button, the pull-to-refresh list and the chat keyboard, and routes their
     * callbacks to this activity. It must run before any handler touches listView, tvLastRead or
     * mChatKeyboard.
     */
    private void initView() {

        ImageButton more = findViewById(R.id.more);
        more.setImageResource(R.drawable.icon_more_grey);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);

        listView = findViewById(R.id.listView);

        tvLastRead = findViewById(R.id.tv_last_read);

        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        // Long clicks are registered on the wrapped inner ListView, not on the pull-to-refresh
        // wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);

        mChatKeyboard = findViewById(R.id.chat_bar);
        // The image button starts hidden. It is shown only after validatePermission learns that
        // images may be sent to this receiver.
        mChatKeyboard.setSelectImageButtonVisible(false);
        mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void selectedPhoto() {
                show_photo();
            }

            @Override
            public void send(EditText editText, View convertView, String message) {
                sendMessage(message);
            }

            @Override
            public void onFundClick(View v) {
                // Opens the fund search screen. FundSearchResult events received on the main
                // thread are turned into links in the input by the last handler in this class.
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });

        // 隐藏键盘
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            public float startY;
            public float currentY;

            // Tracks the finger between down and up. A downward drag of more than 20 pixels hides
            // the keyboard and panels: for example, down at y=100 and a last move at y=130 gives
            // dy=30. Returning false leaves the event to the list, so scrolling still works.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float dy = currentY - startY;
                        if (dy > 20) {
                            mChatKeyboard.hideKeyBoardAll();
                        }
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Shows cached messages first, then asks the server for a fresh batch. Both paths end in
     * EventBus posts that the main-thread handlers turn into list updates.
     */
    private void loadData(boolean atBottom, long id, long thread_id) {
        loadDataFromLocal(atBottom, id);
        loadDataFromRemote(atBottom, thread_id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to SessionPermissions after the base class has seen it, with this
        // activity as the target.
        SessionPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * Both methods show the same never-ask-again dialog.
     */
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    /**
     * Reads the launch extras, settles the sender and receiver, starts loading, and installs the
     * list's touch, scroll and banner handlers. receiver_id and thread_id must be set before
     * loadData, which reads them.
     */
    @Override
    public void init() {
        initView();
        // If any of these words appears as a substring of the text, sendMessage refuses to send.
        prohibitedWords = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        session_id = AldatorApplication.getSharedPreferencesLong("user_id");
        // Overwrites any injected value with the same extra, and falls back to 0 when the extra is
        // missing.
        receiver_id = getIntent().getLongExtra("id", 0);
        thread_id = getIntent().getLongExtra("thread_id", 0);
        unreadCount = getIntent().getIntExtra("unread_count", 0);

        // A cached thread takes priority over the extras: its sender and receiver ids replace both
        // values.
        if (thread_id != 0) {
            ChatThreadExt thread = DataCache.getInstance(this).getChatThread(thread_id);
            if (thread != null) {
                session_id = thread.getSenderId();
                receiver_id = thread.getReceiverId();
            }
        }

        // For this receiver id the input bar is removed, so nothing can be typed or sent.
        if (receiver_id == 279010) {
            mChatKeyboard.setVisibility(View.GONE);
        }

        // true makes the remote fetch start at page 0 and loads the cached list at the bottom.
        loadData(true, receiver_id, thread_id);

        // Stays hidden until the first message list arrives and shows whether unread messages run
        // past the screen.
        tvLastRead.setVisibility(View.GONE);

        // Replaces the keyboard-hiding touch listener installed in initView with one that does
        // nothing and lets every touch through.
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Set directly on the inner ListView. It finds the scroll direction by comparing the first
        // visible row with the last one seen, and the row's top offset when the row is the same.
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            // 当前第一行的位置
            private int lastFirstVisibleItem = 0;
            private int lastTop = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 获取第一个可见item的top值
                View itemView = view.getChildAt(0);
                // An empty list has no child view, so 0 is used as the offset.
                int scrollTop = itemView == null ? 0 : itemView.getTop();
                // Example: the first visible row going from 5 to 6 counts as downward. Staying at
                // 5 while the top goes from -10 to -30 is also downward; -30 to -10 is upward.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    onScrollDown();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    onScrollUp();
                } else {
                    if (scrollTop < lastTop) {
                        onScrollDown();
                    } else if (scrollTop > lastTop) {
                        onScrollUp();
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
                lastTop = scrollTop;
            }

            private void onScrollDown() {

            }

            private void onScrollUp() {
                // The banner is hidden only once an earlier upward scroll has armed the flag.
                if (tvLastRead != null && tvLastRead.getVisibility() != View.GONE && isEnableTvLastRead) {
                    tvLastRead.setVisibility(View.GONE);
                }
                isEnableTvLastRead = true;
            }
        });

        // With 20 or fewer unread, those messages are already loaded: for example, 30 rows with 5
        // unread selects position 26. With more unread, a refresh fetches the missing ones first.
        tvLastRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unreadCount > 20) {
                    isClickScroll = true;
                    // Starts a pull-down refresh, which reaches onPullDownToRefresh and a thread
                    // fetch sized unreadCount - 20. The list update that follows jumps to the top.
                    listView.setRefreshing();
                } else {
                    int count = adapter.getCount() - unreadCount + 1;
                    listView.getRefreshableView().setSelection(count);
                }
                tvLastRead.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns a gallery pick (54) or a camera shot (53) into JPEG bytes in mUploadImage. It then
     * always calls uploadImage, which returns at once when there is nothing to send. The buffer is
     * cleared afterwards so a later result cannot resend it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This branch tests only that data came back; it does not check resultCode.
        if (requestCode == 54 && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String path = uri.getPath();
            String name = uri.getLastPathSegment();
            AppLogger.logForClass(WritePostActivity.class, path + "-----" + name);
            Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + width + "===" + height);
                processImage(bitmap);
            } else {
                AppLogger.logForClass(WritePostActivity.class, "bitmap is null");
            }
        } else if (resultCode == RESULT_OK && requestCode == 53) {
            // 相机数据的路径
            String path = saveToGallery(imageUri);
            // saveToGallery returns its argument, so path is the camera file path stored by
            // takePhoto.
            Bitmap bitmap = getBitmapFromPath(path);
            processImage(bitmap);
        } else if (resultCode == ImagePreviewActivity.DELETE_PHOTO) {
            mUploadImage = null;
        }
        uploadImage(mUploadImage);
        mUploadImage = null;
    }

    /**
     * Inserts the camera file into the system media store and broadcasts a media-scan intent for
     * it. A missing file is logged and ignored, and a null path skips both steps. The given path
     * is returned in every case.
     */
    private String saveToGallery(String path) {
        if (path != null) {
            File file = new File(path);
            try {
                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * The layout and title are set before super.onCreate. EventBus registration also comes before
     * it, so the handlers below are subscribed before the base class runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String user_nickname = getIntent().getStringExtra("user_nickname");
        setContentView(R.layout.session);
        setTitle(user_nickname);
        initSubViews(true);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        // Replaces the title with the receiver's name from the server. If the call fails, the
        // nickname from the intent stays.
        getSessionUser();

        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, EventBus keeps a reference to this
        // activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The base-class hook only checks image permission here. Message fetching uses the
     * two-argument overload.
     */
    @Override
    public void loadDataFromRemote(boolean override) {
        validatePermission();
    }

    /**
     * Reads cached messages between sender and receiver on the shared pool and posts them as a
     * MessageListEvent. session_id is copied first so the background read uses the value at call
     * time. A null or empty result posts nothing, so the list keeps its current contents.
     */
    public void loadDataFromLocal(final boolean atBottom, final long receiver_id) {
        final long messageSenderId = session_id;
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                AppLogger.log("= = =Local-chatMessageLists-messageSenderId:" + messageSenderId + "-receiver_id:" + receiver_id);
                List<ChatMessageExt> chatMessageLists = DataCache.getInstance(SessionActivity.this).getChatMessages(messageSenderId, receiver_id);
                if (chatMessageLists != null && !chatMessageLists.isEmpty()) {
                    AppLogger.log("= = =loadDataFromLocal-getChatMessageLists:" + chatMessageLists.toString());
                    EventBus.getDefault().post(new MessageListEvent(chatMessageLists, atBottom));
                }
            }
        });
    }

    /**
     * override true resets page to 0. Otherwise page becomes the number of messages already
     * cached, so 40 cached messages means page 40. A positive thread id fetches by thread; any
     * other value fetches by user id.
     */
    public void loadDataFromRemote(boolean override, long thread_id) {
        if (override) {
            page = 0;
        } else {
            page = DataCache.getInstance(this).getChatMessageCount(session_id, receiver_id);
        }
        if (thread_id > 0) {
            messageListRequestHandler(override, thread_id);
        } else {
            messageListRequestHandlerNew(override, receiver_id);
        }
    }

    /**
     * Fetches one batch for the thread: 20 messages, or unreadCount - 20 after a banner click (35
     * unread asks for 15). Results are saved off the main thread using updateDB, and then
     * TOCURRENT re-reads the cache. An empty reply or a failure posts EmptyMessagesEvent so the
     * refresh spinner stops.
     */
    public void messageListRequestHandler(final boolean updateDB, long threadId) {
        int size = 20;
        if (isClickScroll) {
            size = unreadCount - 20;
        }
        ChatApi.getThreadMessages(threadId, page, size, new TypedCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int statusCode, final ChatMessageInfo response) {
                if (response == null || response.getMessages().isEmpty()) {
                    EventBus.getDefault().post(new EmptyMessagesEvent());
                    AppLogger.log("= = = " + getClass().getName() + "onResult  :" + "NoNetData");
                } else {
                    final List<ChatMessageExt> messageDBs = ChatMessageExt.fromMessageInfos(response.getMessages());
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            DataCache.getInstance(SessionActivity.this).saveChatMessages(messageDBs, updateDB);
                            EventBus.getDefault().post(TOCURRENT);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                EventBus.getDefault().post(new EmptyMessagesEvent());
            }
        });
    }

    /**
     * Same flow as messageListRequestHandler, but keyed by the other user's id and always 20
     * messages. isClickScroll does not change the size here.
     */
    public void messageListRequestHandlerNew(final boolean updateDB, long senderId) {
        ChatApi.getUserMessages(senderId, page, 20, new TypedCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int statusCode, final ChatMessageInfo response) {
                if (response == null || response.getMessages().isEmpty()) {
                    EventBus.getDefault().post(new EmptyMessagesEvent());
                    AppLogger.log("= = = " + getClass().getName() + "onResult  :" + "NoNetData");
                } else {
                    final List<ChatMessageExt> messageDBs = ChatMessageExt.fromMessageInfos(response.getMessages());
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            DataCache.getInstance(SessionActivity.this).saveChatMessages(messageDBs, updateDB);
                            EventBus.getDefault().post(TOCURRENT);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                EventBus.getDefault().post(new EmptyMessagesEvent());
            }
        });
    }

    /**
     * 复制
     *
     * @param content 需要复制的内容
     */
    public void copy(String content) {
        // Only text that ClipboardHelper.hasText accepts reaches the clipboard and the toast.
        if (ClipboardHelper.hasText(content)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(content);
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到系统相册页面选择照片
     */
    public void getImage() {
        // Request code 54 is the value onActivityResult checks for a gallery pick.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, 54);
    }

    /**
     * 跳转系统相机页面获取照片
     */
    public void takePhoto() {
        // The returned path is kept so onActivityResult can read the photo under request code 53.
        imageUri = ImageUtils2.captureImage(this, 53);
    }

    private void getSessionUser() {

        // Uses receiver_id as it is at this call. The title changes only on a non-null reply.
        UserApi.getUser(receiver_id, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean response) {
                if (response != null) {
                    TextView tv_title = findViewById(R.id.tv_title);
                    tv_title.setText(response.getName());
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    /**
     * Asks the server whether images may be sent to this receiver, then copies the answer into
     * mHasUploadImagePermission and the keyboard's image button. A failed call leaves the flag
     * unchanged, which is false by default.
     */
    private void validatePermission() {
        ChatApi.canSendImage(receiver_id, new TypedCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int statusCode, ChatMessageInfo response) {
                mHasUploadImagePermission = response.isResult();
                if (mChatKeyboard != null) {
                    mChatKeyboard.setSelectImageButtonVisible(mHasUploadImagePermission);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    /**
     * Passes this activity as the click listener, so the popup's buttons arrive in onClick.
     */
    private void show_photo() {
        cameraWindow = new SelectPicPopupWindow(this, this, 0, false);
        cameraWindow.showAtLocation(mChatKeyboard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // override is false here, so the request starts at the number of cached messages rather
        // than 0.
        loadDataFromRemote(false, thread_id);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onClick(View v) {
        // Each photo button dismisses the popup before making its permission request through
        // SessionPermissions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                cameraWindow.dismiss();
                SessionPermissions.requestTakePhoto(this);
                break;
            case R.id.btn_take_photo:
                cameraWindow.dismiss();
                SessionPermissions.requestImage(this);
                break;
            case R.id.more:
                showReportPopupView();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 长按弹出删除、复制、举报选项
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppLogger.log("私信的删除页面item");

        // A row that does not map to a message returns false, so the long click is not consumed.
        ChatMessageExt messageDB = (ChatMessageExt) parent.getItemAtPosition(position);
        if (messageDB == null) {
            return false;
        }
        final long messageId = messageDB.getMessageId();
        final String name = messageDB.getSender() == null ? "" : messageDB.getSender().getName();
        // The text to copy is taken from the row's R.id.msg view as displayed, not from the
        // message object.
        TextView tv_msg = view.findViewById(R.id.msg);

        final String content = tv_msg.getText().toString();
        final TwoOptionsDialog dialog = TwoOptionsDialog.newInstance("删除", "复制", "举报");
        dialog.addTwoOptionsListener(new TwoOptionsDialog.TwoOptionsListener() {
            @Override
            public void onClickOption1() {
                ConfirmDeleteDialog confirmDialog = ConfirmDeleteDialog.newInstance(getResources().getString(R.string.confirm_delete_msg));
                confirmDialog.addConfirmDeleteListener(new ConfirmDeleteDialog.ConfirmDeleteListener() {
                    @Override
                    public void deleteAction() {
                        // The static request removes the message from the cache and posts
                        // TOCURRENT only after the server call succeeds.
                        SessionActivity.deleteChatMessageRequest(messageId);
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "deleteMSGConfirm");
            }

            @Override
            public void onClickOption2() {
                copy(content);
            }

            @Override
            public void onClickOption3() {
                // Report type 7 is passed unchanged to showReportOptionPopupView.
                showReportOptionPopupView(7);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog1");

        // Returning true consumes the long click.
        return true;
    }


    /**
     * Static, so it uses the application context for the cache. The TOCURRENT tag reaches
     * whichever SessionActivity is registered with EventBus.
     */
    public static void deleteChatMessageRequest(final long messageId) {
        ChatApi.getMessage(messageId, new TypedCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int statusCode, ChatMessageInfo response) {
                AppLogger.log("= = = " + SessionActivity.class.getName() + "onResult  :" + statusCode);
                AldatorApplication.pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        DataCache.getInstance(AldatorApplication.appContext).deleteChatMessage(messageId);
                        EventBus.getDefault().post(TOCURRENT);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                AppLogger.log("= = = " + SessionActivity.class.getName() + "onResult  :" + "NoNetData");
            }
        });
    }


    /**
     * An empty path falls back to the camera path in imageUri. Both calls pass 720 and 1280 to
     * ImageUtils2.
     */
    private Bitmap getBitmapFromPath(String path) {
        Bitmap bitmap = !TextUtils.isEmpty(path) ?
                ImageUtils2.loadBitmapFromPath(this, path, 720, 1280) :
                ImageUtils2.loadBitmapFromPath(this, imageUri, 720, 1280);
        return bitmap;
    }

    /**
     * 处理之后的bitmap转化为bytes
     */
    private void processImage(Bitmap bitmap) {

        // A null bitmap leaves mUploadImage unchanged.
        if (bitmap == null) {
            return;
        }
        // Records the temporary PNG path before the crop and compression steps.
        saveImage = ImageUtils2.saveBitmapToTempPng(this, bitmap);
        // 裁剪
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect target = new Rect(0, 0, 120, 120);
        ImageUtils2.cropBitmap(bitmap, src, target);

        // 二进制-准备上传
        byte[] bytes = ImageUtils2.compressToJpegBytes(bitmap);
        // If compression returns null, mUploadImage keeps its old value, and uploadImage skips the
        // upload when that value is null.
        if (bytes != null) {
            mUploadImage = ByteBuffer.wrap(bytes);
        }
    }

    /**
     * Sends the uploaded photo's key as a type 1 message. On success the image URL goes to the
     * adapter, and the message is saved with isSendMessage false, so no send_success event
     * follows. onFinish closes the loading dialog that uploadImage opened.
     */
    private void sendImage(final PhotoInfo photoInfo) {

        ChatApi.sendMessage(receiver_id, 1, photoInfo.getKey(), new TypedCallback<ChatMessageInfo>() {

            @Override
            public void onSuccess(int statusCode, ChatMessageInfo response) {
                if (adapter != null) {
                    adapter.addImageUrl(response.getBody());
                }
                updateMessage(response, false);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                showErrorInfo(error);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    /**
     * Runs only when there are bytes and validatePermission has granted image permission. The
     * loading dialog stays open through both upload and send. On upload failure it is closed here,
     * because sendImage is never reached.
     */
    private void uploadImage(ByteBuffer bytes) {

        if (bytes == null) {
            return;
        }
        if (!mHasUploadImagePermission) {
            return;
        }

        PromptManager.showLoadingDialog(this, false);

        UploadApi.uploadImage(bytes, new TypedCallback<PhotoInfo>() {
            @Override
            public void onSuccess(int statusCode, PhotoInfo photos) {
                // Only the first returned photo is sent.
                PhotoInfo photoInfo = photos.getPhotos().get(0);
                sendImage(photoInfo);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                PromptManager.cancelLoadingDialog();
                showErrorInfo(error);
            }
        });
    }

    /**
     * Checks run in order: sender eligibility, verification, length, blank text, then prohibited
     * words. The first failure shows a prompt and stops the send.
     */
    private void sendMessage(String content) {
        boolean isAllowSendMessage = false;
        // These five fixed receiver ids skip the gender and gag checks.
        boolean isSystemUid = receiver_id == 1767L || receiver_id == 251278L || receiver_id == 8916L || receiver_id == 250113L || receiver_id == 3220L;
        if (isSystemUid) {
            isAllowSendMessage = true;
        }
        if (!isAllowSendMessage) {
            // For any other receiver, the stored gender must be FEMALE and the stored status must
            // not be GAG.
            if (AldatorApplication.getSharedPreferencesInt("gender") != Gender.FEMALE.getValue()) {
                PromptManager.showNetworkToast(this, R.string.dont_comment_prompt);
                return;
            } else {
                if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.GAG.getValue()) {
                    PromptManager.showNetworkToast(this, R.string.dont_gag_prompt);
                    return;
                }
            }
        }

        // Applies to every receiver: an account that needs verification is sent to
        // BindPhoneActivity instead of sending.
        if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.NEED_VERIFY.getValue()) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("fromsetting", false);
            startActivityForResult(intent, 0);
            return;
        }

        // 2000 characters pass; 2001 are rejected.
        if (2000 < content.length()) {
            Toast.makeText(this, "不能超过两千字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ClipboardHelper.isBlank(content)) {
            Toast.makeText(this, getResources().getString(R.string.please_lettet_content), Toast.LENGTH_SHORT).show();
            return;
        }
        // Substring match, so a listed word blocks the send even inside a longer word.
        for (int i = 0; i < prohibitedWords.length; i++) {
            if (content.contains(prohibitedWords[i])) {
                Toast.makeText(this, getResources().getString(R.string.content_contains_prohibited_words), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        sendMessageRequestHandler(false, receiver_id, content);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the chat keyboard and panels before normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mChatKeyboard.hideKeyBoardAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends plain text behind a loading dialog. Success saves the message and posts send_success.
     * onFinish re-enables the send button whether or not the call succeeded.
     */
    public void sendMessageRequestHandler(boolean override, long receiver_id, String content) {
        AppLogger.log("= = = " + this.getClass().getName() + "doInBackground...");
        AppLogger.log("= = =SendMessageBody content:" + content);

        PromptManager.showLoadingDialog(this, false);
        ChatApi.sendTextMessage(receiver_id, content, new TypedCallback<ChatMessageInfo>() {

            @Override
            public void onSuccess(int statusCode, ChatMessageInfo response) {
                updateMessage(response, true);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                showErrorInfo(error);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
                if (mChatKeyboard != null) {
                    mChatKeyboard.updateSendButtonClickableState(true);
                }
            }
        });
    }

    /**
     * Saves the message on the pool and posts TOBOTTOM so the list reloads at the end.
     * send_success is posted right away from the calling thread, not after the save, and only for
     * text messages.
     */
    private void updateMessage(final ChatMessageInfo chatMessageInfo, final boolean isSendMessage) {
        if (chatMessageInfo != null) {
            AppLogger.log("= = = " + this.getClass().getName() + "onResult  :" + chatMessageInfo.toString());
            final ChatMessageExt chatMessageDB = new ChatMessageExt(chatMessageInfo);
            AldatorApplication.pool.execute(new Runnable() {
                @Override
                public void run() {
                    DataCache.getInstance(SessionActivity.this).saveChatMessage(chatMessageDB);
                    EventBus.getDefault().post(TOBOTTOM);
                }
            });
            if (isSendMessage) {
                EventBus.getDefault().post(EventType.send_success);
            }
        } else {
            AppLogger.log("= = = " + this.getClass().getName() + "onResult  :" + "NoNetData");
        }
    }

    /**
     * A new-message tag reloads the cache at the bottom and syncs the thread. TOCURRENT reloads
     * without jumping to the end, and TOBOTTOM reloads at the end.
     */
    public void onEventMainThread(Long tag) {

        // 有新消息等刷新
        if (tag == PrefKeys.newMessage) {
            AppLogger.log("= = =" + getClass().getSimpleName() + ":RECIVE_NEW__MSG");
            loadDataFromLocal(true, receiver_id);
            SyncHelper.loadChatThread(true, thread_id);
        } else if (tag == TOCURRENT) {
            AppLogger.log("= = =" + getClass().getSimpleName() + ":TOCURRENT");
            loadDataFromLocal(false, receiver_id);
        } else if (tag == TOBOTTOM) {
            AppLogger.log("= = =" + getClass().getSimpleName() + ":TOBOTTOM");
            loadDataFromLocal(true, receiver_id);
        }
    }

    /**
     * The target row defaults to the last message. When the load is not atBottom, the old first
     * visible row is shifted by the number of added rows: 20 old rows, 40 new and first visible 3
     * gives 23.
     */
    public void onEventMainThread(MessageListEvent event) {
        synchronized (this) {
            int position = MessageListEvent.getMessages(event).size() - 1;
            if (adapter == null) {
                adapter = new SessionAdapter(this, MessageListEvent.getMessages(event));
                listView.setAdapter(adapter);
            } else {
                if (!MessageListEvent.isAtBottom(event)) {
                    // 计算刷新之前的position
                    int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
                    int earlyPosition = MessageListEvent.getMessages(event).size() - adapter.getItemList().size() + firstVisiblePosition;
                    if (earlyPosition < MessageListEvent.getMessages(event).size()) {
                        position = earlyPosition;
                    }
                }
                adapter.setItemList(MessageListEvent.getMessages(event));
                listView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }

            // Selects two rows past the chosen position; for example, 20 messages at the bottom
            // gives setSelection(21).
            listView.getRefreshableView().setSelection(position + 2);

            // 当前页面有未读数据时展示
            int count = listView.getRefreshableView().getLastVisiblePosition() - listView.getRefreshableView().getFirstVisiblePosition();
            if (thread_id > 0 && unreadCount > 0 && count <= unreadCount) {
                tvLastRead.setVisibility(View.VISIBLE);
            } else {
                tvLastRead.setVisibility(View.GONE);
            }
            handleSingleItem(count);

            // After a fetch started by the banner, the list jumps to its top and the flag is
            // cleared for later loads.
            if (isClickScroll) {
                listView.getRefreshableView().setSelection(0);
                isClickScroll = false;
            }
        }


    }

    /**
     * count is lastVisible - firstVisible from the caller. At 0 or 1 the selection moves to two
     * rows before the end, so 10 rows selects row 8.
     */
    public void handleSingleItem(int count) {
        // 最后一条消息 or 第一条消息 最后一句会被盖住，判断当前页面有多少条消息，隐藏未读消息展示
        if (count <= 1) {
            tvLastRead.setVisibility(View.GONE);
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 2);
        }
    }

    /**
     * Stops the refresh spinner when a fetch returns nothing or fails, since no list update will
     * follow.
     */
    public void onEventMainThread(EmptyMessagesEvent event) {
        listView.onRefreshComplete();
    }

    /**
     * send_success clears the input hint and scrolls to the end. report asks for a reason using
     * report type 7.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.send_success) {
            mChatKeyboard.setTextHint("");
            scrollEnd();
        } else if (eventType == EventType.send_fail) {
            PromptManager.showNetworkToast(this, R.string.send_msg_fail);
        } else if(eventType == EventType.report_success){
            PromptManager.showNetworkToast(this, R.string.report_prompt);
        } else if(eventType == EventType.report){
            showReportOptionPopupView(7);
        }
    }

    /**
     * Selects the last row 500 ms later rather than at once, after the reload started by TOBOTTOM
     * may have reached the list.
     */
    private void scrollEnd() {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
            }
        }, 500);
    }

    /**
     * Position 0 opens the receiver's profile through ARouter with the id. Any other position
     * closes the sheet and asks for a reason to report the user.
     */
    private void showReportPopupView() {
        String[] items = {"查看个人主页", "举报"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.setTitleShow(false).itemTextColor(0xFF424251).cancelText("取消").cancelTextColor(0xFFDE5881).show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ARouter.getInstance().build("/path/user").withLong("id", receiver_id).navigation();
                } else {
                    dialog.dismiss();
                    showReportOptionPopupView(ReportType.Report_Type_User.getValue());
                }


            }
        });
    }

    /**
     * Maps the five reasons to server codes: positions 0 to 3 become 1 to 4, the last becomes 19,
     * and anything else falls back to 1. Every report targets receiver_id.
     */
    private void showReportOptionPopupView(final int reportType) {
        String[] items = {"广告或垃圾信息", "恶意的人身攻击", "政治敏感内容", "淫秽、色情内容", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.setTitleShow(false).itemTextColor(0xFF424251).cancelText("取消").cancelTextColor(0xFFDE5881).show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int option;
                switch (position) {
                    case 0:
                        option = 1;
                        break;
                    case 1:
                        option = 2;
                        break;
                    case 2:
                        option = 3;
                        break;
                    case 3:
                        option = 4;
                        break;
                    case 4:
                        option = 19;
                        break;
                    default:
                        option = 1;
                        break;
                }
                SyncHelper.reportUser(receiver_id, reportType, option);

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Posted when a fetch returns no messages or fails; it carries no data.
     */
    public static class EmptyMessagesEvent {
    }

    /**
     * Carries a cache read from the pool thread to the main-thread handler, together with whether
     * the list should end at the bottom.
     */
    public static class MessageListEvent {

        public List<ChatMessageExt> messages;
        public boolean atBottom;

        public MessageListEvent(List<ChatMessageExt> messages, boolean atBottom) {
            this.messages = messages;
            this.atBottom = atBottom;
        }

        /**
         * Returns the list as a raw List type.
         */
        public static List getMessages(MessageListEvent event) {
            return event.messages;
        }

        public static boolean isAtBottom(MessageListEvent event) {
            return event.atBottom;
        }

    }

    public void onEventMainThread(FundSearchResult result) {
        String name = String.format("$%s", result.getNickname());
        String link = String.format("fund://detail/%s", result.getCode());
        mChatKeyboard.insertLink(link, name);
    }
}
