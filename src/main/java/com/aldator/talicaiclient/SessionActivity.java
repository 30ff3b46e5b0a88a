/*
 * Shows one chat conversation. onCreate resolves the user and receiver ids, taking them from a
 * stored thread when one is given, then starts a background message sync and a paged load through
 * ChatService. Results come back on the main thread as EventBus events, so the activity registers
 * in onCreate and unregisters in onDestroy. The MessageListEvent handler builds or refreshes the
 * list adapter and picks the row to scroll to, and pull-down refresh asks for a further page whose
 * offset is the number of locally stored messages. Outgoing text must pass a chain of account,
 * length and word checks in sendMessage before ChatService sends it, and a long press offers
 * delete or copy through a two-option dialog.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.MessageAdapter;
import com.aldator.adapter.OptionGridAdapter;
import com.aldator.adapter.ViewPagerAdapter;
import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.domain.gen.ChatMessage;
import com.aldator.domain.gen.ChatThread;
import com.aldator.fragment.TwoOptionsDialog;
import com.aldator.network.service.ChatService;
import com.aldator.network.service.ConfigService;
import com.aldator.utils.AppVersionUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/*
 * 消息页面
 */
public class SessionActivity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Values posted as Long events and matched in onEventMainThread(Long): MSG_TO_CURRENT starts a
     * sync with force false, and MSG_TO_BOTTOM starts one with force true.
     */
    static final Long MSG_TO_CURRENT = 71L;
    static final Long MSG_TO_BOTTOM = 72L;
    private PullToRefreshListView listView11;
    /**
     * Null until the first MessageListEvent arrives; that handler creates it and binds it to the
     * list, and later events only replace its data.
     */
    private MessageAdapter messageAdapter;
    /**
     * These start as the stored user id and the intent's receiver_id extra. onCreate replaces both
     * with the stored thread's values when a thread id is given and the thread is found.
     */
    private long currentUserId;
    private long receiverId;
    private long threadId;
    private GridView gridView;

    private long messageOffset;
    /**
     * Loaded once in onCreate from resources. sendMessage rejects any text that contains one of
     * these entries as a substring.
     */
    private String[] forbiddenWords;
    /**
     * Emoji panel. Its visibility is toggled against the soft keyboard, and both the Back key and
     * a touch on the list hide it.
     */
    ViewPager viewPager;
    EditText inputEditText;
    private List<View> pageViews;
    private RelativeLayout serviceTipLayout;
    /**
     * Option labels read from resources, with the entry at index 12 removed before the list is
     * handed to the grid adapter.
     */
    ArrayList<String> optionNames;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forbiddenWords = getResources().getStringArray(R.array.forbidden_words);
        String stringExtra = getIntent().getStringExtra("user_nickname");
        setTitle(stringExtra);
        setContentView(R.layout.im_activity);
        // Registered before any request is started, so events from the loads started at the end of
        // onCreate can reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pageViews = new ArrayList<View>();
        initTitleBar();
        // initViews must run before the receiver check below, because it assigns serviceTipLayout
        // and the other view fields.
        initViews();
        messageOffset = 0;
        currentUserId = AldatorApplication.getLong("userId");
        // Both extras default to 0 when missing, and a thread id of 0 skips the database lookup
        // below.
        receiverId = getIntent().getLongExtra("receiver_id", 0);
        threadId = getIntent().getLongExtra("thread_id", 0);
        // A non-zero thread id that exists locally takes priority: both ids then come from the
        // ChatThread. If CourseDao returns null, the ids from the preferences and the intent stay
        // in place.
        if (threadId != 0) {
            ChatThread thread = CourseDao.getInstance(SessionActivity.this).getThread(threadId);
            if (thread != null) {
                currentUserId = thread.getUserId();
                receiverId = thread.getReceiverId();
            }
        }

        // The service tip banner is hidden only for this one fixed receiver id and stays visible
        // for every other receiver.
        if (receiverId == 279010L) {
            serviceTipLayout.setVisibility(View.GONE);
        }

        setupWindowInsets();
        // The first load forces the sync and makes loadMessagePage start from offset 0.
        refreshMessages(true, receiverId, threadId);
    }

    public void setupWindowInsets() {
    }

    // 先向服务端请求新消息，再加载当前会话的一页消息
    private void refreshMessages(boolean force, long minId, long sessionId) {
        // Neither call waits for the other. The sync is queued on the application's thread pool,
        // and the page load reports through a ChatService callback.
        requestMessages(force, minId);
        loadMessagePage(force, sessionId);
    }

    public void requestMessages(final boolean force, final long minId) {
        // Reads the stored id under the key user_id and hands it, together with force and minId
        // unchanged, to a MessageSyncTask on the shared pool.
        final long userId = AldatorApplication.getLong("user_id");
        AldatorApplication.threadPool.execute(new MessageSyncTask(this, userId, minId, force));
    }

    /**
     * Chooses the offset that loadMessages passes on. The first load uses 0; later loads use the
     * count of locally stored messages for currentUserId and receiverId, so 40 stored messages
     * make the next request start at 40.
     */
    public void loadMessagePage(boolean isFirst, long sessionId) {
        if (isFirst) {
            itemCount = 0;
        } else {
            int localMessageCount = CourseDao.getInstance(SessionActivity.this).getMessageCount(currentUserId, receiverId);
            itemCount = localMessageCount;
        }
        loadMessages(isFirst, sessionId, currentUserId);
    }

    public void onEventMainThread(EventType event) {
        // Other EventType values are ignored here; a failed send keeps the typed text and only
        // shows a toast.
        if (event == EventType.send_success) { // 发送悄悄话成功，清空悄悄话输入框的内容
            inputEditText.setText("");
        } else if (event == EventType.send_fail) {
            PromptManager.showNetworkToast(this, R.string.send_fail);
        }
    }

    /**
     * A new incoming message starts a forced sync and marks the thread updated through
     * ConfigService. The two activity constants only choose between a sync without force and a
     * sync with force.
     */
    public void onEventMainThread(Long value) {
        if (value == AppConfig.MSG_RECEIVE_NEW) { // 收到新的悄悄话
            AppLogger.log("= = =" + this.getClass().getSimpleName() + ":RECIVE_NEW__MSG");
            boolean isNewMessage = true;
            requestMessages(isNewMessage, receiverId);
            ConfigService.updateThread(true, threadId);
        } else if (value == MSG_TO_CURRENT) {
            AppLogger.log("= = =" + this.getClass().getSimpleName() + ":TOCURRENT");
            requestMessages(false, receiverId);
        } else if (value == MSG_TO_BOTTOM) {
            AppLogger.log("= = =" + this.getClass().getSimpleName() + ":TOBOTTOM");
            requestMessages(true, receiverId);
        }
    }

    /**
     * Runs on the main thread for each finished page load. If there is no adapter yet, it creates
     * one and jumps to the last row. Otherwise, unless the event asks for the bottom, it keeps the
     * current top row in view by shifting the selection by the number of rows added: with 20 rows
     * shown, 40 arriving and row 3 at the top, the selection becomes 3 + 20 = 23. If that index
     * falls outside the list, it falls back to the last row.
     */
    public void onEventMainThread(MessageListEvent event) {
        synchronized (this) {
            // Defaults to the last row; an empty list gives -1.
            int selectedIndex = event.messages.size() - 1;
            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(this, event.messages);
                listView11.setAdapter(messageAdapter);
            } else {
                if (!event.toBottom) {
                    final int firstVisibleIndex = ((ListView) listView11.getRefreshableView()).getFirstVisiblePosition();
                    int nextPageCount = ((event.messages.size() - messageAdapter.getData().size()));
                    int nextPageIndex = firstVisibleIndex + nextPageCount;
                    selectedIndex = nextPageIndex < event.messages.size() ? nextPageIndex : selectedIndex;
                }
                messageAdapter.setData(event.messages);
                // The refresh spinner is stopped only on this update path, after the new data has
                // been set.
                listView11.onRefreshComplete();
                messageAdapter.notifyDataSetChanged();
            }
            ((ListView) listView11.getRefreshableView()).setSelection(selectedIndex);
        }
    }

    /**
     * A failed load only stops the refresh indicator, and the list keeps its current data.
     */
    public void onEventMainThread(MessageListErrorEvent event) {
        listView11.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down passes isFirst false, so the offset comes from the locally stored message
        // count instead of 0.
        loadMessagePage(false, threadId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onLastItemVisible() {
    }

    /**
     * Wires the list listeners, the emoji pager, the option grid, the input field and the send
     * button. pageViews must already exist here, which onCreate ensures by creating it first.
     */
    private void initViews() {
        listView11 = (PullToRefreshListView) findViewById(R.id.listView11);
        listView11.setOnRefreshListener(this);
        listView11.setOnLastItemVisibleListener(this);
        listView11.setOnItemClickListener(this);
        ((ListView) listView11.getRefreshableView()).setOnItemLongClickListener(this);
        findViewById(R.id.face_button).setOnClickListener(new OnClickListener() { // 显示表情
            @Override
            public void onClick(View v) { // 打开或关闭表情表虚拟键盘
                // Opening the panel hides the keyboard and closing it brings the keyboard back, so
                // this button never shows both at once.
                if (viewPager.getVisibility() == View.GONE) {
                    viewPager.setVisibility(View.VISIBLE);
                    hideInputMethod(inputEditText, inputMethodManager);
                } else {
                    viewPager.setVisibility(View.GONE);
                    showKeyboard(inputEditText, inputMethodManager);
                }
            }

        });

        ((ListView) listView11.getRefreshableView()).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) { // 隐藏表情和虚拟键盘
                // Returning false leaves the touch to the list, so scrolling and long presses
                // still work after the panel and keyboard are hidden.
                viewPager.setVisibility(View.GONE);
                hideKeyboard(inputEditText);
                return false;
            }
        });
        serviceTipLayout = (RelativeLayout) findViewById(R.id.service_tip_layout);
        viewPager = (ViewPager) findViewById(R.id.emoji_viewpager);
        View view = getLayoutInflater().inflate(R.layout.im_emojicon_gridview, null);
        gridView = (GridView) view.findViewById(R.id.gridView11);
        // The pager holds this single inflated grid page.
        pageViews.add(view);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        String[] items = getResources().getStringArray(R.array.im_oppertion_items);
        optionNames = new ArrayList<String>(Arrays.asList(items));
        optionNames.remove(12);
        gridView.setAdapter(new OptionGridAdapter(optionNames, this));
        gridView.setOnItemClickListener(new EmojiClickListener(this));

        inputEditText = (EditText) findViewById(R.id.editText1);
        inputEditText.setOnClickListener(new OnClickListener() { // 点击获得焦点显示虚拟键盘
            @Override
            public void onClick(View v) {
                showKeyboard(v, inputMethodManager);
            }
        });

        inputEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() { // 软键盘虚拟键发送悄悄话
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both a hardware Enter key (event is non-null) and the IME send action.
                // Only the Enter key-down is acted on; a handled action is consumed, anything else
                // returns false and leaves the default editor handling in place.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_SEND)) {
                    String message = v.getText().toString().trim();
                    // Whitespace-only input is not sent, but the action is still consumed because
                    // true is returned either way.
                    if (message.length() > 0) {
                        sendMessage(message);  // 调用接口
                        hideInputMethod(v, inputMethodManager);
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.send_message).setOnClickListener(new OnClickListener() {   //发送悄悄话
            @Override
            public void onClick(View v) {
                // Uses the same trim and empty check as the editor action, but hides the keyboard
                // before sending rather than after.
                String messageText = inputEditText.getText().toString().trim();
                if (messageText.length() > 0) {
                    hideInputMethod(inputEditText, inputMethodManager);
                    sendMessage(messageText);  // 调用接口
                }
            }
        });
    }

    private void showKeyboard(View v, InputMethodManager manager) {
        // The emoji panel is hidden only when the input method reports that it accepted the show
        // request.
        if (manager.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
            viewPager.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard(View mEditText) {
        // Looks up the input method service afresh instead of using the stored field, and ignores
        // the result of the hide request.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard, then 100 ms later makes inputEditText non-focusable and then focusable
     * in touch mode again. This drops its current focus but still lets a later tap focus it. The
     * delay is posted on the view that was passed in, which need not be inputEditText.
     */
    private void hideInputMethod(final View text, InputMethodManager mInputMethodManager) {
        mInputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputEditText.setFocusable(false);
                inputEditText.setFocusableInTouchMode(true);
            }
        }, 100);
    }


    private void sendMessage(String message) {
        // The checks run in order and the first match wins: a gender other than FEMALE, a GAG
        // status, a NEED_VERIFY status (which opens BindPhoneActivity), a length over 2000
        // characters, then the content checks. A 2000-character message passes the length check; a
        // 2001-character one does not.
        if (AldatorApplication.getInt("gender") != Gender.FEMALE.getValue()) {
            PromptManager.showNetworkToast(SessionActivity.this, R.string.toast_cant_send_msg_to_him);
        } else if (AldatorApplication.getInt("status") == UserStatus.GAG.getValue()) {
            PromptManager.showNetworkToast(this, R.string.toast_cant_send_msg_gaged);
        } else if (AldatorApplication.getInt("status") == UserStatus.NEED_VERIFY.getValue()) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("fromsetting", false);
            startActivityForResult(intent, 0);
        } else if (2000 < message.length()) {
            Toast.makeText(this, "不能超过两千字", 0).show();
        } else if (!AppVersionUtils.isInvalidContent(message)) {
            for (int i = 0; i < forbiddenWords.length; i++) {
                if (message.contains(forbiddenWords[i])) {
                    String forbiddenWords = getResources().getString(R.string.vssp_toast_forbidden_words_appears);
                    Toast.makeText(SessionActivity.this, forbiddenWords, 0).show();
                    return;
                }
            }
            String content = message;
            // The text goes to the conversation's receiverId.
            sendMessageToServer(false, receiverId, content);
        } else {
            String forbiddenWords = getResources().getString(R.string.vssp_toast_network_not_avaliable);
            Toast.makeText(SessionActivity.this, forbiddenWords, 0).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void sendMessageToServer(final boolean isMyself, final long fromUid, String content) {
        AppLogger.log("= = = " + this.getClass().getName() + "doInBackground...");
        AppLogger.log("= = =SendMessageBody content:" + content);

        // Only logs and hands the content to ChatService; the outcome is reported through
        // MessageSendCallback.
        ChatService.sendMessage(fromUid, content, new MessageSendCallback(this));
    }

    public void loadMessages(final boolean isFirst, long threadId, final long currentUserId) {
        // Requests 20 messages for the thread, starting at offset itemCount, and
        // MessageListCallback is told whether this was the first load.
        ChatService.getMessages(threadId, itemCount, 20, new MessageListCallback(this, isFirst));
    }

    /**
     * Static, so it can be called without an activity instance. The message id is also given to
     * the callback.
     */
    public static void deleteMessage(final long messageId) {
        ChatService.deleteMessage(messageId, new MessageDeleteCallback(messageId));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        AppLogger.log("私信的删除页面item");
        // Returns false when the row holds no ChatMessage, so the long press is not consumed.
        // Otherwise the dialog opens and true marks the long press as handled.
        ChatMessage message = (ChatMessage) arg0.getItemAtPosition(position);
        if (message == null) {
            return false;
        }
        final long messageId = message.getId();
        String nickName = message.getSender() == null ? "" : message.getSender().getName();
        // The text to copy is read from the left-side content TextView inside the pressed row's
        // view.
        String copyMessage = ((TextView) arg1.findViewById(R.id.txt_content_item_left)).getText().toString();
        TwoOptionsDialog dialog = TwoOptionsDialog.newInstance("删除", "复制");
        dialog.setOnOptionClickListener(new MessageOptionListener(this, messageId, copyMessage));
        dialog.show(getSupportFragmentManager(), "dialog1");
        return true;
    }

    public void copyToClipboard(String text) {
        // Empty text skips both the clipboard write and the toast.
        if (AppVersionUtils.isNotEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(SessionActivity.this, "已复制", 0).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back first closes the emoji panel and is consumed there. Normal Back handling runs only
        // when the panel is already hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setVisibility(View.GONE);
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

}
