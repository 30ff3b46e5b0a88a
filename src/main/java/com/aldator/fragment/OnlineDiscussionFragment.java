/*
 * Hosts an online course's chat room: it joins the room in onCreate, polls the room summary every
 * ten seconds to refresh three tab counters, and leaves the room in onDestroy. Three
 * GroupChatFragment children share one container, and changeChatView swaps between them. The field
 * queryType (1 to 3) picks the child by index queryType minus one, both there and in getAdapter.
 * Replies typed in the chat bar go through sendMsg, which rate-limits with static fields shared by
 * every instance of this fragment. An AnswerEvent from the list turns the next send into an answer
 * to that question, and keyboard open and close events show or hide the chat bar and post
 * visibility events for the video.
 */
package com.aldator.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.DiscussionAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.OnlineCourseActivity;
import com.aldator.client.R;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.domain.gen.ChatRoomExt;
import com.aldator.domain.gen.GroupChatExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.ChatRoomApi;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineDiscussionFragment extends BaseFragment implements View.OnClickListener,PopupWindow.OnDismissListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    private static final String REGEX = "\\d+[\\u2E80-\\u9FFF]+" ;

    /**
     * Replaced by a new window on each showPromptView call, so closePopupWin only reaches the most
     * recently shown popup.
     */
    private PopupWindow mMenuPopuWin;

    private View mChatBar;
    private View mIbQuestions;

    private View mBnSend;
    private LinearLayout rl_online_discuss;
    private TextView tv_online_discuss;
    private LinearLayout rl_only_answer;
    private TextView tv_only_answer;
    private LinearLayout rl_noanswer;
    private TextView tv_noanswer;

    /**
     * Counts cached from the latest successful room poll.
     */
    private int mAnsweredTotal;
    private int mOnLineTotal;
    private int mUnansweredTotal;
    /**
     * Query keys kept as strings because they double as child fragment tags; parsed to int they
     * are 1-based indexes into mChatFragments.
     */
    public static final String QUERY_ALL_MSG="1";
    public static final String QUERY_UNANSWERED_MSG="2";
    public static final String QUERY_ANSWER_MSG="3";
    /**
     * Starts on type 1 unless initViews switches it to type 3 for an ended course; sendMsg may
     * reset it to 1.
     */
    private int queryType=1;
    private EditText mReplyContent;
    public View popUpView;
    /**
     * TYPE_QUESTION and TYPE_NOMALL share the value 2, so a check against either one matches the
     * same messages.
     */
    public static final int TYPE_QUESTION = 2;

    public static final int TYPE_ANSWER = 3;
    public static final int TYPE_NOMALL = 2;
    private int messageType = TYPE_NOMALL;
    /**
     * Compared with the stored "userId" in initViews to decide whether the unanswered tab is
     * shown.
     */
    public static final long MANAGER_ID=56518;
    /**
     * Static, so the send limit of 20 messages per 60-second window counts sends from every
     * instance of this fragment together.
     */
    private static  int sendMsgCount;
    private TextView mTvAction;
    private List<GroupChatFragment> mChatFragments;
    private View v_online_discuss;
    private View v_only_answer;
    private View v_answer;
    private static long firstTime;
    /**
     * 13sp converted to pixels in onCreate, used as the span size in getSpannable.
     */
    private int mSize;
    private static final int POLL=1;
    /**
     * Delay in milliseconds between the end of one room poll and the next.
     */
    private static final int POLL_TIME=10*1000;
    private long mCourseId;
    private long mRoomId;
    private boolean mJoined;
    /**
     * True when the current time had reached the end time argument in onCreate; stays false when
     * no arguments were given.
     */
    private boolean mIsEnd;
    private static final String COURSE_ID="COURSE_ID";
    private static final String ROOM_ID="ROOM_ID";
    private static final String END_TIME="END_TIME";
    private Handler mHandler;
    /**
     * Root view kept across view recreation so the inflated layout and child fragments are built
     * only once.
     */
    private View mView;
    /**
     * The question being answered, or null while sending a normal message; its questionId becomes
     * the qid in sendMsg.
     */
    private DiscussionAdapter.AnswerEvent mAnswer;
    /**
     * Set in onDestroy so a poll that finishes afterwards does not schedule another.
     */
    private boolean mDestroyed;

    private boolean softIsOpen;

    /**
     * Hides every visible child, then in one transaction either adds the child for queyType under
     * its string tag the first time or shows the already added one. For example, queyType 3 adds
     * mChatFragments.get(2) with tag "3". Only type 1 also sets the tab indicators here; for other
     * types onClick has already set them. A value outside 1 to 3 commits with all children hidden.
     */
    private void changeChatView(int queyType){
        FragmentTransaction fragmentTransaction =getChildFragmentManager().beginTransaction();
        for(Fragment fragment:mChatFragments){
            if(fragment.isVisible()){
                fragmentTransaction.hide(fragment);
            }
        }
        if(queyType==Integer.parseInt(QUERY_ANSWER_MSG)){
            if(getChildFragmentManager().findFragmentByTag(QUERY_ANSWER_MSG)==null){
                fragmentTransaction.add(R.id.fl_chat_container,mChatFragments.get(queyType-1),QUERY_ANSWER_MSG);
            }else{
                fragmentTransaction.show(mChatFragments.get(queyType-1));
            }
        }else if(queyType==Integer.parseInt(QUERY_UNANSWERED_MSG)){
            if(getChildFragmentManager().findFragmentByTag(QUERY_UNANSWERED_MSG)==null){
                fragmentTransaction.add(R.id.fl_chat_container,mChatFragments.get(queyType-1),QUERY_UNANSWERED_MSG);
            }else{
                fragmentTransaction.show(mChatFragments.get(queyType-1));
            }
        }else if(queyType==Integer.parseInt(QUERY_ALL_MSG)){
            v_online_discuss.setVisibility(View.VISIBLE);
            v_only_answer .setVisibility(View.INVISIBLE);
            v_answer .setVisibility(View.INVISIBLE);
            if(getChildFragmentManager().findFragmentByTag(QUERY_ALL_MSG)==null){
                fragmentTransaction.add(R.id.fl_chat_container,mChatFragments.get(queyType-1),QUERY_ALL_MSG);
            }else{
                fragmentTransaction.show(mChatFragments.get(queyType-1));
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Wraps each count in parentheses, e.g. 5 becomes "(5)"; note that itemTotal goes to the
     * answered tab's text.
     */
    private void changeTextInfo(int itemTotal,int onlineTotal,int unAnswerTotal){
        tv_online_discuss.setText("("+onlineTotal+")");
        tv_noanswer.setText("("+unAnswerTotal+")");
        tv_only_answer.setText("("+itemTotal+")");
    }

    @Override
    public void loadDataFromRemote(boolean restart) {
        // Fetches the room summary. onFinished runs after success or failure and queues the next
        // POLL message ten seconds later, so each fetch keeps the polling chain going until
        // mDestroyed is set.
        ChatRoomApi.getChatRoom(mRoomId, new TypedCallback<ChatRoomExt>() {
            @Override
            public void onSuccess(int code, ChatRoomExt data) {
                mAnsweredTotal = data.getAnsweredTotal();
                mOnLineTotal =  data.getTotal();
                mUnansweredTotal = data.getUnansweredTotal();
                // A total of 0 is shown as 1, so an empty room displays "(1)".
                changeTextInfo(mAnsweredTotal, mOnLineTotal==0?1:mOnLineTotal, mUnansweredTotal);
                // Only the current tab's adapter receives the owner id, and the tv_action branch
                // of onClick reads isClassTeacher from that same adapter.
                getAdapter(queryType).setClassTeacher(data.getOwnerId());
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
                PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
            }

            @Override
            public void onFinished() {
                if (!mDestroyed) {
                    mHandler.sendEmptyMessageDelayed(POLL,POLL_TIME);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bn_send:
                String content=mReplyContent.getText().toString();
                // The button stays unclickable until sendMsg's onFinished, or its rate-limit
                // refusal, makes it clickable again. This stops duplicate sends while a request is
                // pending.
                if(content.length()>0){
                    view.setClickable(false);
                    // The hint, such as "@name，" while answering, is prefixed to the typed text so
                    // the sent message carries the mention; a non-empty hint with empty text still
                    // counts as empty.
                    sendMsg(mReplyContent.getHint().toString()+content);
                }else{
                    PromptManager.showAppToast(getActivity(),"对不起，不能发空消息哦~");
                }
                break;
            case R.id.ib_questions:
                break;
            // Each tab click moves the indicator, records the new query type and swaps the visible
            // child list.
            case R.id.rl_online_discuss:
                v_online_discuss.setVisibility(View.VISIBLE);
                v_only_answer .setVisibility(View.INVISIBLE);
                v_answer .setVisibility(View.INVISIBLE);
                queryType = Integer.parseInt(QUERY_ALL_MSG);
                changeChatView(queryType);
                break;
            case R.id.rl_only_answer:
                v_online_discuss.setVisibility(View.INVISIBLE);
                v_only_answer .setVisibility(View.VISIBLE);
                v_answer .setVisibility(View.INVISIBLE);
                queryType=Integer.parseInt(QUERY_ANSWER_MSG);
                changeChatView(queryType);
                break;
            case R.id.rl_noanswer:
                v_online_discuss.setVisibility(View.INVISIBLE);
                v_only_answer .setVisibility(View.INVISIBLE);
                v_answer .setVisibility(View.VISIBLE);
                queryType = Integer.parseInt(QUERY_UNANSWERED_MSG);
                changeChatView(queryType);
                break;
            // Class teachers get the tv_unanswered item in the popup made visible and wired to
            // this listener before the popup is shown.
            case R.id.tv_action:
                if(getAdapter(queryType).isClassTeacher()){
                    View unanwsered= popUpView.findViewById(R.id.tv_unanswered);
                    unanwsered.setVisibility(View.VISIBLE);
                    unanwsered.setOnClickListener(this);
                }
                showPromptView(mTvAction, popUpView, 0, 0);
                break;
        }
        // Runs after every branch, including the empty-message toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static final String QUESTION_BUBBLE_IS_SHOWED="prompt_question_bubble_showed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration delivers AnswerEvent and MessageToggleEvent to the onEventMainThread
        // methods; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        if(getArguments()!=null){
            mCourseId = getArguments().getLong(COURSE_ID);
            mRoomId = getArguments().getLong(ROOM_ID);
            long mEndTime = getArguments().getLong(END_TIME);
            // The end time is checked only once here, so a course that ends while the fragment is
            // open keeps mIsEnd false.
            mIsEnd = System.currentTimeMillis()>=mEndTime;
        }
        joinRoom();
        // Created in onCreate, so its messages run on the main thread; the only message handled,
        // POLL, triggers a reload, and that reload schedules the next POLL.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case POLL:
                        loadDataFromRemote(false);
                        break;
                }

            }
        };
        mSize = DisplayUtils.spToPx(getActivity(), 13.0F);
        // The helper watches the activity's decor view and reports keyboard changes to
        // onSoftKeyboardOpened and onSoftKeyboardClosed.
        new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView()).addSoftKeyboardStateListener(this);
    }

    /**
     * Packs the ids and end time into arguments, which onCreate reads back.
     */
    public static OnlineDiscussionFragment newInstance(long courseId, long roomId, long endTime) {
        OnlineDiscussionFragment fragment = new OnlineDiscussionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(COURSE_ID, courseId);
        bundle.putLong(ROOM_ID, roomId);
        bundle.putLong(END_TIME, endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets mJoined on success and shows an API error toast on failure; there is no retry.
     */
    private void joinRoom() {
        ChatRoomApi.joinChatRoom(mRoomId, new TypedCallback<ChatRoomExt>() {
            @Override
            public void onSuccess(int code, ChatRoomExt data) {
                mJoined =true;
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
                PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, view lookup and child creation happen only on the first call; later calls
        // reuse mView.
        if(mView==null){
            mView = inflater.inflate(R.layout.fragment_online_discussion,container, false);
            initViews();
            mChatFragments =new ArrayList<>();
            // The order matters: index i holds the list for query type i+1, which is what
            // changeChatView and getAdapter assume.
            mChatFragments.add(GroupChatFragment.newInstance(mRoomId,1 ));
            mChatFragments.add(GroupChatFragment.newInstance(mRoomId,2));
            mChatFragments.add(GroupChatFragment.newInstance(mRoomId,3));
            changeChatView(queryType);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mJoined =false;
        mDestroyed = true;
        mHandler.removeMessages(POLL);
        ChatRoomApi.leaveChatRoom(mRoomId, null);
    }

    public void onEventMainThread(DiscussionAdapter.AnswerEvent event) {
        if (event.questionId <= 0) {
            mAnswer = null;
            messageType = TYPE_NOMALL;
            mReplyContent.setHint("");
        } else {
            mAnswer = event;
            messageType = TYPE_ANSWER;
            mIbQuestions.setSelected(false);
            mReplyContent.requestFocus();
            mReplyContent.setHint(String.format("@%s，", event.userName));
            DisplayUtils.showKeyboard(getActivity());
        }
    }

    /**
     * Looks up the views and wires the tab clicks. For an ended course it preselects the answered
     * tab. Unless the stored user id equals MANAGER_ID, it hides the unanswered tab; for that user
     * it relabels the answered tab instead.
     */
    private void initViews() {
        mChatBar = mView.findViewById(R.id.chat_bar);
        mIbQuestions = mView.findViewById(R.id.ib_questions);
        mBnSend = mView.findViewById(R.id.bn_send);
        mBnSend.setSelected(true);
        mBnSend.setOnClickListener(this);
        mReplyContent=(EditText)mView.findViewById(R.id.et_reply_content);
        rl_online_discuss=(LinearLayout)mView.findViewById(R.id.rl_online_discuss);
        rl_online_discuss.setOnClickListener(this);
        tv_online_discuss=(TextView)mView.findViewById(R.id.tv_online_discuss);
        rl_only_answer=(LinearLayout)mView.findViewById(R.id.rl_only_answer);
        rl_only_answer.setOnClickListener(this);
        tv_only_answer=(TextView)mView.findViewById(R.id.tv_only_answer);
        rl_noanswer=(LinearLayout)mView.findViewById(R.id.rl_noanswer);
        rl_noanswer.setOnClickListener(this);
        tv_noanswer=(TextView)mView.findViewById(R.id.tv_noanswer);
        v_online_discuss=mView.findViewById(R.id.v_online_discuss);
        v_only_answer=mView.findViewById(R.id.v_only_answer);
        v_answer=mView.findViewById(R.id.v_answer);
        if(mIsEnd){
            v_only_answer.setVisibility(View.VISIBLE);
            v_online_discuss.setVisibility(View.INVISIBLE);
            queryType=Integer.parseInt(QUERY_ANSWER_MSG);
        }
        if(AldatorApplication.getSharedPreferencesLong("userId")!=MANAGER_ID){
            rl_noanswer.setVisibility(View.GONE);
        }else{
            TextView tvOnlyAnswerDes  = (TextView)mView.findViewById(R.id.tv_only_answer_des);
            tvOnlyAnswerDes.setText("已回答");
        }


    }



    private void sendMsg(String content){
        // More than 60 s since firstTime resets the window and count. Inside the window, 20
        // counted sends refuse the next one and re-enable the button, because no request is made.
        // For example, 20 sends within 30 s block the 21st until 60 s have passed.
        if(!(System.currentTimeMillis()-firstTime<=60*1000L)){
            sendMsgCount=0;
            firstTime=System.currentTimeMillis();
        }else{
            if(sendMsgCount>=20){
                mBnSend.setClickable(true);
                PromptManager.showAppToast(getActivity(),getActivity().getString(R.string.prompt_send_msg_fast));
                return;
            }
        }
        long qid = 0;
        if (mAnswer != null) {
            qid = mAnswer.questionId;
        }
        ChatRoomApi.sendRoomMessage(mCourseId, mRoomId, qid, messageType, content, new TypedCallback<GroupChatExt>() {
            @Override
            public void onSuccess(int code, final GroupChatExt groupChat) {
                // A normal message sent from another tab moves the user to the all-messages tab.
                // The new item is added 400 ms after that transaction is committed instead of at
                // once.
                if (queryType != Integer.parseInt(QUERY_ALL_MSG) && (messageType == TYPE_NOMALL || messageType == TYPE_QUESTION)) {
                    queryType = Integer.parseInt(QUERY_ALL_MSG);
                    changeChatView(queryType);
                    mReplyContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAdapter(queryType).addData(0, groupChat);
                        }
                    }, 400);
                } else if (mAnswer != null && mAnswer.msgType == Integer.parseInt(QUERY_UNANSWERED_MSG)) {
                    getAdapter(queryType).remove(mAnswer.position);
                } else {
                    getAdapter(queryType).addData(0, groupChat);
                }
                // After any success the input is cleared, and answer mode falls back to normal
                // messages.
                mReplyContent.setText("");
                if (messageType != TYPE_NOMALL) {
                    mAnswer = null;
                    mReplyContent.setHint("");
                    messageType = TYPE_NOMALL;
                }
                DisplayUtils.hideKeyboard(getActivity());
                // The counter only grows on success, so failed sends do not use up the 20-message
                // allowance.
                if (sendMsgCount == 0) {
                    firstTime = System.currentTimeMillis();
                }
                sendMsgCount++;
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
                String netError = getResources().getString(R.string.prompt_check_network);
                // The server's message is shown when the error carries one; otherwise a generic
                // network prompt is shown.
                PromptManager.showAppToast(getActivity(), error != null ? error.getMessage() : netError);
            }

            @Override
            public void onFinished() {
                if (mBnSend != null) {
                    mBnSend.setClickable(true);
                }
            }


        });
    }

    /**
     * popUpView is reused across calls, so it is detached from any previous popup before becoming
     * this window's content. The window is focusable and closes on an outside touch. Popups
     * anchored on ib_questions close themselves after 3 seconds.
     */
    private synchronized void showPromptView(View anchor, View view, int offsetX, int offsetY) {

        mMenuPopuWin = new PopupWindow();
        if(view.getParent()!=null){
            ViewGroup viewGroup=(ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
        mMenuPopuWin.setContentView(view);

        mMenuPopuWin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuPopuWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuPopuWin.setBackgroundDrawable(new BitmapDrawable()); // 这样设置才能点击屏幕外dismiss窗口
        mMenuPopuWin.setOnDismissListener(this);
        mMenuPopuWin.setFocusable(true); // 设置PopupWindow可获得焦点

        if (anchor.getId() == R.id.ib_questions) {
            mIbQuestions.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closePopupWin(mMenuPopuWin);
                }
            }, 3000);
        }

        if (mMenuPopuWin != null && !mMenuPopuWin.isShowing()) {
            // 以下拉方式显示popupwindow
            mMenuPopuWin.showAsDropDown(anchor, offsetX, offsetY);
        }
    }

    private void showQuestionBubble() {
        // The flag is stored before the bubble is shown, so the bubble appears at most once per
        // stored preference. It appears 500 ms later, shifted 7dp right and 80dp up from the
        // questions button.
        if (!AldatorApplication.getSharedPreferencesBoolean(QUESTION_BUBBLE_IS_SHOWED)) {
            AldatorApplication.setSharedPreferences(QUESTION_BUBBLE_IS_SHOWED, true);
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View bubble = getLayoutInflater(null).inflate(R.layout.prompt_popup_question, null);
                    showPromptView(mIbQuestions, bubble, DisplayUtils.dpToPx(getActivity(), 7.0F), -DisplayUtils.dpToPx(getActivity(), 80.0F));
                }
            }, 500);
        }
    }

    /**
     * 关闭弹出窗口
     */
    private void closePopupWin(PopupWindow mMenuPopuWin) {
        // Does nothing for a null or already dismissed window, so the delayed 3-second close is
        // harmless if the user closed it first.
        if (mMenuPopuWin != null && mMenuPopuWin.isShowing()) {
            mMenuPopuWin.dismiss();
        }
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Maps query type 1 to 3 onto list index 0 to 2; other values throw IndexOutOfBoundsException.
     */
    private DiscussionAdapter getAdapter(int queryType){
        return mChatFragments.get(queryType-1).getAdapter();
    }

    private Spannable getSpannable(String text) {
        Spannable spanText = new SpannableString(text);
        // Applies the size to everything from the fifth character on, so the text must have at
        // least four characters.
        spanText.setSpan(new AbsoluteSizeSpan(mSize),4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Showing the bar and posting VisibilityEvent(false) while typing is reversed in
        // onSoftKeyboardClosed.
        softIsOpen=true;
        mChatBar.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new VideoFragment.VisibilityEvent(false));
    }

    @Override
    public void onSoftKeyboardClosed() {
        softIsOpen=false;
        EventBus.getDefault().post(new VideoFragment.VisibilityEvent(true));
        if(mReplyContent!=null){
            mReplyContent.clearFocus();
        }
        mChatBar.setVisibility(View.GONE);
    }

    public void onEventMainThread(OnlineCourseActivity.MessageToggleEvent event) {
        // Ignored before the view exists or while isStop is set. The keyboard is only opened when
        // the bar is enabled and the fragment is attached.
        if(mChatBar!=null&&!isStop){
            mChatBar.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
            if (event.enabled && isAdded()) {
                mReplyContent.requestFocus();
                DisplayUtils.showKeyboard(getActivity());
            }
        }
    }
}
