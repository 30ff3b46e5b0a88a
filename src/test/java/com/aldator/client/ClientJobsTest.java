package com.aldator.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.HotDynamicAdapter;
import com.aldator.adapter.MyCourseAdapter;
import com.aldator.adapter.QuestionAdapter;
import com.aldator.app.AldatorApplication;
import com.alibaba.fastjson.JSON;
import com.aldator.common.flowlayout.tag.TagListView;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.AttentionListInfo;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.fragment.AttentionPostsFragment;
import com.aldator.fragment.HomeTab2ListFragment;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.core.config.PrefKeys;
import app.core.db.cache.DataCache;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the older client screens, through their own code. */
@RunWith(RobolectricTestRunner.class)
public class ClientJobsTest extends AppTest {

    @Test
    public void gestureSetTwiceThenAWrongPatternCountsDown() {
        logIn();
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
        draw(edit, 1, 2, 3, 6);
        idle(100);
        draw(edit, 1, 2, 3, 6);

        assertEquals("1236", AldatorApplication.getSharedPreferences("gesture"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(verify, 1, 4, 7, 8);
        assertEquals("密码错误，还可以再输入4次", ((TextView) verify.findViewById(R.id.text_phone_number)).getText().toString());
        assertEquals("1236", AldatorApplication.getSharedPreferences("gesture"));
    }

    @Test
    public void theExchangeCardsAddressIsEditedAndConfirmedForTheOrder() {
        logIn();
        answer("GET", "/api/v2/mall/trade/orders/31", "{\"data\":{\"id\":31,\"product\":{\"category\":{\"group\":3}}}}");
        answer("GET", "/api/v2/user/address", "{\"data\":[{\"address_id\":12,\"name\":\"张三\",\"mobile\":\"13812345678\",\"address\":\"北京市海淀区一号\"}]}");
        Intent intent = new Intent().setClassName("com.aldator.talicaiclient", ExchangeSuccessActivity.class.getName())
                .putExtra(ExchangeSuccessActivity.ITEM_CODE_NEW, JSON.parseObject("{\"data\":{\"id\":31}}", ExchangeInfoNew.class))
                .putExtra(ExchangeSuccessActivity.COMMODITYINFO, new CommodityInfo());
        ActivityController<ExchangeSuccessActivity> order = Robolectric.buildActivity(ExchangeSuccessActivity.class, intent).setup();
        awaitText(order.get(), "北京市海淀区一号");
        order.get().findViewById(R.id.c_address_layout).performClick();
        EditAddressActivity edit = next(EditAddressActivity.class);
        assertEquals("北京市海淀区一号", ((EditText) edit.findViewById(R.id.address_edit)).getHint().toString());
        type(edit, R.id.address_edit, "上海市浦东新区二号");
        edit.findViewById(R.id.btn_gosave).performClick();

        Intent back = nextStarted();
        assertTrue(requests(), requests().matches("(?s).*\"PUT\",\"path\":\"/api/v2/user/address/12\"[^\n]*上海市浦东新区二号.*"));
        order.pause().newIntent(back).resume();
        awaitText(order.get(), "上海市浦东新区二号");
        order.get().findViewById(R.id.tv_enter).performClick();
        assertTrue(awaitRequest("PUT", "/api/v2/mall/trade/orders/31/addresses").contains("12"));
    }

    @Test
    public void aMessageTypedInTheLiveRoomIsSentAndListed() {
        logIn();
        answer("POST", "/api/v1/chatroom/7/send", "{\"messageId\":1,\"roomId\":7,\"body\":\"老师好\",\"type\":2,\"sender\":{\"userId\":42,\"name\":\"我\"}}");
        OnlineCourseActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), 3, 7);
        OnlineCourseActivity room = next(OnlineCourseActivity.class);
        room.findViewById(R.id.iv_msg).performClick();
        type(room, R.id.et_reply_content, "老师好");
        room.findViewById(R.id.bn_send).performClick();

        assertTrue(awaitRequest("POST", "/api/v1/chatroom/7/send").contains("老师好"));
        idle(300);
        assertEquals("", ((EditText) room.findViewById(R.id.et_reply_content)).getText().toString());
        awaitText(room, "老师好");
    }

    @Test
    public void aCourseThatFailsToLoadSaysSoAndItsPictureCanStillBeTapped() {
        logIn();
        answer("GET", "/api/v1/audio/course/3", "{\"error_code\":500,\"message\":\"busy\"}");
        OnlineCourseActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), 3, 7);
        OnlineCourseActivity room = next(OnlineCourseActivity.class);
        awaitRequest("GET", "/api/v1/audio/course/3");
        idle(300);
        assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());

        room.findViewById(R.id.iv_video_background).performClick();
        assertFalse(room.isFinishing());
    }

    @Test
    public void anEmailResetSaysTheMailWasSentAndOffersToLogInAgain() {
        answer("GET", "/api/v1/user/alias/a@b.com", "{\"id\":5,\"nickname\":\"u\"}");
        FindPsdActivity find = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        type(find, R.id.find_psdfrom_phone_email, "a@b.com");
        find.findViewById(R.id.find_psd_next).performClick();
        ForgotPasswordEmailActivity sent = next(ForgotPasswordEmailActivity.class);

        assertTrue(awaitText(sent, "a@b.com").contains("重置密码邮件已发送至|a@b.com|"));
        viewWithText(sent.getWindow().getDecorView(), "重新登录").performClick();
        assertTrue(sent.isFinishing());
    }

    @Test
    public void hobbyTagsShowOncePerTagAndSaveTheTappedIds() {
        logIn();
        StringBuilder labels = new StringBuilder();
        for (int id = 1; id <= 6; id++) {
            labels.append(id > 1 ? "," : "").append("{\"labelId\":").append(id).append(",\"name\":\"tag").append(id).append("\"}");
        }
        // The cached selection and the server's answer hold the same six tags: shown once each.
        CacheHelper.getInstance().put("selected_hobbies_label42", "[" + labels + "]");
        answer("GET", "/api/v1/user/labels", "{\"labels\":[" + labels + "]}");
        Intent intent = new Intent().putExtra("isFromMyHobbies", true);
        TagActivity tags = Robolectric.buildActivity(TagActivity.class, intent.setClassName("com.aldator.talicaiclient", TagActivity.class.getName())).setup().get();
        awaitText(tags, "tag6");
        idle(300);

        TagListView list = (TagListView) tags.findViewById(R.id.tagListView);
        assertEquals(6, list.getChildCount());
        for (int i = 1; i < 6; i++) {
            list.getChildAt(i).performClick();
        }
        tags.findViewById(R.id.tv_save_tag).performClick();

        String put = awaitRequest("PUT", "/api/v1/user/labels");
        assertTrue(put, put.contains("[2,3,4,5,6]"));
    }

    @Test
    public void hobbyTagsKeepTheServersChosenLabelsAndSaveThemWithTheTaps() {
        logIn();
        answer("GET", "/api/v1/user/labels", "{\"labels\":[{\"labelId\":1,\"name\":\"tag1\",\"selected\":true},"
                + "{\"labelId\":2,\"name\":\"tag2\",\"selected\":true},{\"labelId\":3,\"name\":\"tag3\"}]}");
        Intent intent = new Intent().putExtra("isFromMyHobbies", true);
        TagActivity tags = Robolectric.buildActivity(TagActivity.class, intent.setClassName("com.aldator.talicaiclient", TagActivity.class.getName())).setup().get();
        awaitText(tags, "tag3");
        idle(500);

        TagListView list = (TagListView) tags.findViewById(R.id.tagListView);
        assertEquals("tag1|tag2|tag3|", texts(list));
        list.getChildAt(2).performClick();
        tags.findViewById(R.id.tv_save_tag).performClick();
        String put = awaitRequest("PUT", "/api/v1/user/labels");
        assertTrue(put, put.contains("[1,2,3]"));
    }

    @Test
    public void aCommentShowsAndAReplyIsAppended() {
        logIn();
        answer("GET", "/api/v1/post/5/comment/8", "{\"commentId\":8,\"content\":\"先看费率\",\"author\":{\"name\":\"小明\"}}");
        answer("POST", "/api/v1/post/5/comment/8", "{\"commentId\":9,\"content\":\"收到，谢谢\",\"author\":{\"name\":\"我\"}}");
        Intent intent = new Intent().putExtra("post_id", 5L).putExtra("id", 8L);
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, intent.setClassName("com.aldator.talicaiclient", CommentDetailActivity.class.getName())).setup().get();
        awaitText(detail, "先看费率");

        type(detail, R.id.et_reply_content, "谢谢");
        detail.findViewById(R.id.bn_send).performClick();
        assertTrue(awaitRequest("POST", "/api/v1/post/5/comment/8").contains("谢谢"));
        awaitText(detail, "收到，谢谢");
    }

    @Test
    public void exchangeSuccessShowsTheAddressItIsStartedWith() {
        logIn();
        UserAdress address = new UserAdress();
        UserAdress item = new UserAdress();
        item.setName("张三");
        item.setMobile("13800001234");
        item.setAddress("北京市海淀区一号");
        address.setData(new ArrayList<UserAdress>());
        address.getData().add(item);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        ExchangeSuccessActivity.invoke(caller, address);
        ExchangeSuccessActivity success = next(ExchangeSuccessActivity.class);

        awaitText(success, "北京市海淀区一号");
        assertEquals(View.VISIBLE, success.findViewById(R.id.address_display_layout).getVisibility());
        awaitRequest("PUT", "/api/v2/user/address/0");
    }

    @Test
    public void anAddressAddedForAnExchangeReachesTheScreenHoldingTheOrder() {
        logIn();
        answer("GET", "/api/v2/mall/trade/orders/31", "{\"data\":{\"id\":31,\"product\":{\"category\":{\"group\":3}}}}");
        answer("GET", "/api/v2/user/address", "{\"data\":[]}");
        answer("POST", "/api/v2/user/address", "{\"data\":[{\"address_id\":12,\"name\":\"张三\",\"mobile\":\"13812345678\",\"address\":\"北京市海淀区一号\"}]}");
        Intent intent = new Intent().setClassName("com.aldator.talicaiclient", ExchangeSuccessActivity.class.getName())
                .putExtra(ExchangeSuccessActivity.ITEM_CODE_NEW, JSON.parseObject("{\"data\":{\"id\":31}}", ExchangeInfoNew.class))
                .putExtra(ExchangeSuccessActivity.COMMODITYINFO, new CommodityInfo());
        ActivityController<ExchangeSuccessActivity> order = Robolectric.buildActivity(ExchangeSuccessActivity.class, intent).setup();
        awaitRequest("GET", "/api/v2/user/address");
        idle(1000);
        order.get().findViewById(R.id.image_add_address).performClick();
        EditAddressActivity add = next(EditAddressActivity.class);
        type(add, R.id.name_edit, "张三");
        type(add, R.id.phone_edit, "13812345678");
        type(add, R.id.address_edit, "北京市海淀区一号");
        add.findViewById(R.id.btn_gosave).performClick();

        // The system hands an intent that clears down to a running screen to that screen.
        Intent back = nextStarted();
        assertTrue(back.toString(), (back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        order.pause().newIntent(back).resume();
        awaitText(order.get(), "北京市海淀区一号");
        order.get().findViewById(R.id.tv_enter).performClick();
        String put = awaitRequest("PUT", "/api/v2/mall/trade/orders/31/addresses");
        assertTrue(put, put.contains("12"));
    }

    @Test
    public void addressIsAddedAndEdited() {
        logIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditAddressActivity.invoke(caller, 0, 0, false);
        EditAddressActivity add = next(EditAddressActivity.class);
        add.findViewById(R.id.btn_gosave).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) add.findViewById(R.id.phone_edit)).setText("13812345678");
        ((EditText) add.findViewById(R.id.address_edit)).setText("北京市海淀区一号");
        add.findViewById(R.id.btn_gosave).performClick();
        assertTrue(awaitRequest("POST", "/api/v2/user/address").contains("北京市海淀区一号"));

        UserAdress stored = new UserAdress();
        stored.setAddress_id(7);
        stored.setName("张三");
        stored.setMobile("13812345678");
        stored.setAddress("北京市海淀区一号");
        EditAddressActivity.invoke(caller, 0, 7, stored, false);
        EditAddressActivity edit = next(EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.name_edit)).setText("李四");
        edit.findViewById(R.id.btn_gosave).performClick();
        String put = awaitRequest("PUT", "/api/v2/user/address/7");
        assertTrue(put, put.contains("李四") && put.contains("北京市海淀区一号"));
    }

    @Test
    public void anAddressFormSaysSaveAndItsDeleteRowDeletes() {
        logIn();
        UserAdress stored = new UserAdress();
        stored.setAddress_id(7);
        EditAddressActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), 0, 7, stored, false);
        EditAddressActivity edit = next(EditAddressActivity.class);
        assertEquals("保存", ((TextView) edit.findViewById(R.id.btn_gosave)).getText().toString());

        touch(viewWithText(edit.getWindow().getDecorView(), "删除收货地址"));
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        awaitRequest("DELETE", "/api/v2/user/address/7");
        idle(200);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordResetByPhoneRequestsTheCodeThroughTheVerifyPageThenResets() throws Exception {
        answer("GET", "/api/v1/user/alias/13812345678", "{\"id\":5,\"nickname\":\"u\"}");
        FindPsdActivity find = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.find_psdfrom_phone_email)).setText("13812345678");
        find.findViewById(R.id.find_psd_next).performClick();
        ForgotPasswordPhoneActivity reset = next(ForgotPasswordPhoneActivity.class);

        reset.findViewById(R.id.findpsd_phone_yanzheng).performClick();
        WebView page = (WebView) reset.findViewById(R.id.verify_webView);
        assertEquals("file:///android_asset/verify/index.html", shadowOf(page).getLastLoadedUrl());
        // The shipped page sends its result through the interface that the screen registers, as here.
        String html = new java.util.Scanner(reset.getAssets().open("verify/index.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("testInterface.getVerifyResult("));
        Object verify = shadowOf(page).getJavascriptInterface("testInterface");
        verify.getClass().getMethod("getVerifyResult", String.class)
                .invoke(verify, "{\"data\":\"verified-1\",\"callback\":\"verifyCallback\"}");
        idle(100);
        String sms = awaitRequest("POST", "/api/v1/accounts/sms");
        assertTrue(sms, sms.contains("13812345678") && sms.contains("verified-1"));

        ((EditText) reset.findViewById(R.id.find_psd_verification_code)).setText("123456");
        ((EditText) reset.findViewById(R.id.et_reset_psd)).setText("abc12345");
        ((EditText) reset.findViewById(R.id.et_reset_psd_confirm)).setText("abc12345");
        reset.findViewById(R.id.login_again).performClick();
        String put = awaitRequest("POST", "/api/v1/accounts/password/reset/mobile");
        assertTrue(put, put.contains("123456") && put.contains("abc12345"));
    }

    @Test
    public void a52WeekOrderShowsItsResultAndItsShareCard() {
        logIn();
        answer("POST", "/api/v2/trade/coupon/generate", "{\"data\":{\"result52\":{\"desc\":\"本周已存入10元\"}}}");
        OrderBean order = new OrderBean();
        order.setOrder_id("o-1");
        order.setActivity_id(1000);
        order.setStatus("S");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GHOrderActivity.invoke(caller, order);
        next(GHOrderActivity.class);
        idle(2200);
        assertTrue(awaitRequest("POST", "/api/v2/trade/coupon/generate").contains("o-1"));
        GH52WeekOrderResultActivity shown = next(GH52WeekOrderResultActivity.class);
        awaitText(shown, "本周已存入10元");

        shown.findViewById(R.id.tv_share_result).performClick();
        GH52WeekOrderResultShareActivity share = next(GH52WeekOrderResultShareActivity.class);
        idle(500);
        // The card is captured as a picture and handed to the progress page.
        Intent progress = nextStarted();
        assertTrue(progress.getStringExtra("img_path").endsWith(".png"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void aRecommendedUserIsInvitedToTheTopic() {
        logIn();
        answer("GET", "/api/v1/topic/9/invite/recommends", "{\"users\":[{\"userId\":5,\"name\":\"小明\"}]}");
        answer("GET", "/api/v1/topic/9/invite/invited_ids", "{\"invited_ids\":[]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InviteUserActivity.invoke(caller, 9);
        InviteUserActivity invite = next(InviteUserActivity.class);
        awaitText(invite, "小明");

        viewWithText(invite.getWindow().getDecorView(), "邀请").performClick();

        assertTrue(awaitRequest("POST", "/api/v1/topic/9/invite").contains("\\\"receiver_id\\\":5"));
        awaitText(invite, "已邀请");
    }

    @Test
    public void aTopicWithOneRecommendedUserOffersThatUserToInvite() {
        logIn();
        answer("GET", "/api/v1/topic/9/invite/recommends", "{\"users\":[{\"userId\":5,\"name\":\"小明\"}]}");
        answer("GET", "/api/v1/topic/9/invite/invited_ids", "{\"invited_ids\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra(TopicDetailActivity.TOPIC_ID, 9L);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        awaitRequest("GET", "/api/v1/topic/9/invite/invited_ids");
        idle(300);

        topic.findViewById(R.id.iv_invite_user).performClick();
        awaitText(topic, "小明");
    }

    @Test
    public void aCommentIsWrittenAfterTheCommentBarWasPutAway() {
        logIn();
        answer("GET", "/api/v1/post/5", "{\"postId\":5,\"title\":\"帖子标题\",\"status\":1}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openLink(caller, "aldator://app/post/old?id=5");
        PostDetailActivity post = next(PostDetailActivity.class);
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!post.isFinishing() && post.findViewById(R.id.et_no_focusable).isShown());

        post.findViewById(R.id.et_no_focusable).performClick();
        EditText comment = (EditText) post.findViewById(R.id.et_reply_content);
        assertTrue(comment.isShown());
        comment.setText("写得好");
        post.findViewById(R.id.bn_send).performClick();
        assertTrue(awaitRequest("POST", "/api/v1/post/5/comments").contains("写得好"));
    }

    @Test
    public void aLikeTheServerRefusesLeavesTheOlderPostScreenShowingNotLiked() {
        logIn();
        answer("GET", "/api/v1/post/5", "{\"postId\":5,\"title\":\"帖子标题\",\"status\":1,\"likeCount\":4}");
        answer("POST", "/api/v1/post/5/like", "{\"error_code\":500,\"message\":\"服务繁忙\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openLink(caller, "aldator://app/post/old?id=5");
        PostDetailActivity post = next(PostDetailActivity.class);
        TextView praise = (TextView) post.findViewById(R.id.tv_praise);
        awaitText(post, "4");
        assertEquals("4", praise.getText().toString());

        praise.performClick();
        awaitRequest("POST", "/api/v1/post/5/like");
        idle(300);
        assertFalse(praise.isSelected());
        assertEquals("4", praise.getText().toString());
    }

    /** Draws a pattern through the numbered points (1-9, row by row) of the screen's gesture grid. */
    private static void draw(Activity activity, int... points) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.gesture_container);
        View line = container.getChildAt(container.getChildCount() - 1);
        int block = activity.getResources().getDisplayMetrics().widthPixels / 3;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = ((points[i] - 1) % 3) * block + block / 2f;
            float y = ((points[i] - 1) / 3) * block + block / 2f;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void aProvinceAndACityFromTheShippedListReachPersonalData() {
        logIn();
        // The loading screen copies the shipped city list at the start.
        Robolectric.buildActivity(com.aldator.talicaiclient.ui.main.activity.LoadingActivity.class).setup();
        idle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PersionDataActivity data = Robolectric.buildActivity(PersionDataActivity.class).setup().get();
        data.findViewById(R.id.rl_region).performClick();
        RegionActivity provinces = next(RegionActivity.class);
        awaitText(provinces, "江苏");
        pick(provinces, "江苏");
        RegionActivity cities = next(RegionActivity.class);
        awaitText(cities, "南京");
        pick(cities, "南京");

        shadowOf(provinces).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(data).receiveResult(provinces.getIntent(), shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals("江苏-南京", ((TextView) data.findViewById(R.id.tv_region)).getText().toString());
        assertTrue(awaitRequest("PUT", "/api/v1/accounts/settings/profile").contains("1101"));
    }

    @Test
    public void bothEditorsShowNextAndTheOldOnePostsToThePickedGroup() {
        logIn();
        answer("POST", "/api/v1/group/predict", "{\"groups\":[{\"groupId\":6,\"name\":\"基金小组\"}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WritePostActivity.invoke(caller, true);
        assertEquals("下一步", ((TextView) next(WritePostActivity.class).findViewById(R.id.tv_next)).getText().toString());

        WritePostActivityOld.invoke(caller, true);
        WritePostActivityOld editor = next(WritePostActivityOld.class);
        TextView next = (TextView) editor.findViewById(R.id.tv_next);
        assertEquals("下一步", next.getText().toString());
        type(editor, R.id.title, "定投心得");
        type(editor, R.id.content, "每月定投");
        next.performClick();
        awaitText(editor, "基金小组");
        touch(viewWithText(editor.getWindow().getDecorView(), "基金小组"));
        next.performClick();
        String post = awaitRequest("POST", "/api/v3/post");
        assertTrue(post, post.contains("定投心得") && post.contains("\\\"groupId\\\":6"));
    }

    @Test
    public void backLeavesAPostEditWhoseTitleAndTextWereCleared() {
        logIn();
        WritePostActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), 7L, "定投心得", "<p>每月定投</p>", false);
        WritePostActivity editor = next(WritePostActivity.class);
        editor.onTextChanged(true, "");
        editor.onTextChanged(false, "");

        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void typingAKeywordShowsResultsUnderTheChosenTab() {
        logIn();
        answer("GET", "/api/v1/search/post", "{\"posts\":[{\"postId\":3,\"title\":\"定投心得\"}]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
        idle(500);
        type(search, R.id.et_search_input, "定");
        awaitText(search, "定投心得");
        assertTrue(requests(), requests().contains("\"q=%E5%AE%9A&"));
        answer("GET", "/api/v1/search/user", "{\"users\":[{\"userId\":8,\"nickname\":\"定投小王\"}]}");
        search.findViewById(R.id.rb_search_user).performClick();
        awaitText(search, "定投小王");
        idle(300);
        assertFalse(texts(search.getWindow().getDecorView()).contains(search.getString(R.string.prompt_loading)));
    }

    @Test
    public void forgotPasswordFromTheLoginScreenSendsOneResetAndOpensOnePage() {
        answer("GET", "/api/v1/user/alias/a@b.com", "{\"id\":5,\"nickname\":\"u\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgot_psd).performClick();
        FindPsdActivity find = next(FindPsdActivity.class);
        type(find, R.id.find_psdfrom_phone_email, "a@b.com");
        find.findViewById(R.id.find_psd_next).performClick();
        ForgotPasswordEmailActivity sent = next(ForgotPasswordEmailActivity.class);
        idle(500);

        assertEquals(requests(), 2, requests().split("/accounts/password/reset/email").length);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        viewWithText(sent.getWindow().getDecorView(), "重新登录").performClick();
        assertTrue(sent.isFinishing() && find.isFinishing() && !login.isFinishing());
    }

    /** A tap on the row of the region list that shows this name. */
    private static void pick(Activity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.lv_region);
        View row = viewWithText(list, name);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void oldLoginButtonShowsARefusedPasswordsMessageThenLogsIn() {
        answer("POST", "/oauth/token", "{\"error_code\":1001,\"message\":\"密码错误\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "13800000000");
        type(login, R.id.passwd, "secret123");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.login).performClick();
        awaitRequest("POST", "/oauth/token");
        idle(500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        answer("POST", "/oauth/token", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("GET", "/oauth/me", "{\"error_code\":0,\"data\":{\"userId\":7,\"name\":\"Mia\",\"mobile\":\"13800000000\"}}");
        login.findViewById(R.id.login).performClick();
        awaitRequest("GET", "/oauth/me");
        idle(500);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("tok", AldatorApplication.getSharedPreferences("token"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewUserRegistersWithPhonePasswordAndCodeThenCreatesTheAccount() {
        answer("POST", "/api/v1/accounts/register", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("POST", "/oauth/token", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("GET", "/oauth/me", "{\"error_code\":0,\"data\":{\"userId\":7}}");
        RegistActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get());
        RegistActivity regist = next(RegistActivity.class);
        type(regist, R.id.regist_phone, "13812345678");
        type(regist, R.id.regist_verification_code_content, "123456");
        type(regist, R.id.passwd_regist, "abc12");
        regist.findViewById(R.id.btn_regist).performClick();
        assertEquals("密码长度要在8位以上！", ShadowToast.getTextOfLatestToast());

        type(regist, R.id.passwd_regist, "abc12345");
        regist.findViewById(R.id.btn_regist).performClick();
        String register = awaitRequest("POST", "/api/v1/accounts/register");
        assertTrue(register, register.contains("13812345678") && register.contains("abc12345") && register.contains("123456"));
        awaitRequest("GET", "/oauth/me");
        next(CreateAccountActivity.class);
    }

    @Test
    public void aPhotoFromTheAvatarMenuIsUploadedAndGoesWithTheNewAccount() {
        logIn();
        answer("POST", "/api/v1/fs/upload", "{\"key\":\"avatar-7\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        create.findViewById(R.id.fl_take_head).performClick();
        viewWithText(create.menuWindow.getContentView(), "拍照").performClick();
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
        awaitRequest("POST", "/api/v1/fs/upload");
        idle(300);
        type(create, R.id.nickname_regist, "小明");
        viewWithText(create.getWindow().getDecorView(), "创建账户").performClick();
        String save = awaitRequest("PUT", "/api/v1/accounts/settings/profile");
        assertTrue(save, save.contains("avatar-7") && save.contains("小明"));
    }

    @Test
    public void theCameraRowOfThePhotoMenuOpensTheCameraInTheOlderEditorAndPostScreen() {
        logIn();
        answer("GET", "/api/v1/post/5", "{\"postId\":5,\"title\":\"帖子标题\",\"status\":1}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WritePostActivityOld.invoke(caller, true);
        WritePostActivityOld editor = next(WritePostActivityOld.class);
        GridView images = (GridView) editor.findViewById(R.id.upload_img_container);
        images.performItemClick(images.getChildAt(0), 0, 0);
        viewWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照").performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());

        LinkRouter.openLink(caller, "aldator://app/post/old?id=5");
        PostDetailActivity post = next(PostDetailActivity.class);
        post.findViewById(R.id.ib_camera).performClick();
        viewWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照").performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(post).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aCourseWithoutLessonsYetShowsNoProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseInfoExt course = new CourseInfoExt(9L);
        course.setName("定投入门");
        course.setLessonsCount(0);
        course.setLearnedLessonsCount(0);
        View row = new MyCourseAdapter(activity, Collections.singletonList(course)).getView(0, null, new ListView(activity));
        assertTrue(texts(row), texts(row).contains("进度0%"));
    }

    @Test
    public void aPreviewedImageIsFetchedWithOnlyItsStyleSuffixCut() {
        String image = PrefKeys.ApiConfig.baseUrl + "/img/2018-01/a.jpg-small";
        ImagePreviewActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), 0, new String[]{image}, false);
        next(ImagePreviewActivity.class);
        awaitRequest("GET", "/img/2018-01/a.jpg");
    }

    @Test
    public void theFinanceCalendarNamesTheMonthItTurnsToEastOfBeijing() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            logIn();
            FinancialCalendarActivity calendar = Robolectric.buildActivity(FinancialCalendarActivity.class).setup().get();
            calendar.findViewById(R.id.ib_right_arrow).performClick();
            Calendar next = Calendar.getInstance();
            next.set(Calendar.DAY_OF_MONTH, 1);
            next.add(Calendar.MONTH, 1);
            assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月",
                    ((TextView) calendar.findViewById(R.id.tv_date)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anEmptyNextPageOfExchangeRecordsKeepsTheRecordsShown() {
        logIn();
        StringBuilder trades = new StringBuilder();
        for (int id = 1; id <= 20; id++) {
            trades.append(id > 1 ? "," : "").append("{\"tradeId\":").append(id).append(",\"itemName\":\"券").append(id).append("\"}");
        }
        answer("GET", "/api/v1/items/user/trade", "{\"trades\":[" + trades + "]}");
        TradeRecordActivity records = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
        awaitText(records, "券1");

        answer("GET", "/api/v1/items/user/trade", "{\"trades\":[]}");
        records.onLoadMore();
        idle(1000);
        // A pending overlay shows on the next layout pass.
        records.findViewById(R.id.recyclerView).requestLayout();
        idle(300);
        String shown = awaitText(records, "券1");
        assertFalse(shown, shown.contains("暂无兑换记录"));
    }

    @Test
    public void aFailedTwelveOrderTakesItsLoadingSpinnerAway() {
        logIn();
        OrderBean order = new OrderBean();
        order.setOrder_id("o-3");
        order.setActivity_id(1005);
        order.setStatus("F");
        TwelveOrderResultActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), order);
        TwelveOrderResultActivity result = next(TwelveOrderResultActivity.class);
        awaitText(result, "加载中…");
        idle(2500);
        assertFalse(texts(result.getWindow().getDecorView()).contains("加载中…"));
    }

    @Test
    public void anOrderScreenLeftBeforeItsStateIsHandledAsksForNoCoupon() {
        logIn();
        OrderBean order = new OrderBean();
        order.setOrder_id("o-2");
        order.setActivity_id(1000);
        order.setStatus("S");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GHOrderActivity.class)
                .putExtra(GHOrderActivity.ORDER_INFO, order);
        ActivityController<GHOrderActivity> screen = Robolectric.buildActivity(GHOrderActivity.class, intent).setup();
        screen.get().findViewById(R.id.leftButton).performClick();
        screen.pause().stop().destroy();
        idle(2500);
        assertFalse(requests(), requests().contains("/api/v2/trade/coupon/generate"));
    }

    @Test
    public void aGroupOpenedByItsIdIsJoinedFromItsIntroduction() {
        logIn();
        answer("GET", "/api/v1/group/7", "{\"groupId\":7,\"name\":\"基金定投小组\",\"owner\":{\"userId\":3,\"nickname\":\"小组长\"}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupIntroductionsActivity.invoke(caller, 7);
        GroupIntroductionsActivity intro = next(GroupIntroductionsActivity.class);
        awaitText(intro, "基金定投小组");

        intro.findViewById(R.id.ib_exit_group).performClick();
        awaitRequest("POST", "/api/v1/group/7/join");
    }

    @Test
    public void aPageOnAForeignHostNamedLikeThePortalGetsNoSession() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebPageActivity.class)
                .putExtra("baseUrl", "https://finance-portal.example.attacker.test/page");
        Robolectric.buildActivity(NewWebPageActivity.class, intent).setup();
        idle(1000);
        assertFalse(requests(), requests().contains("/accounts/session"));
    }

    @Test
    public void aPhoneLinkOnAWebPageOpensTheDialer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebPageActivity.class)
                .putExtra("baseUrl", "https://www.finance-portal.example/help");
        NewWebPageActivity page = Robolectric.buildActivity(NewWebPageActivity.class, intent).setup().get();
        // the user taps a phone link on the page
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:4001234567"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void aRefusedHobbyUploadAfterRegisteringKeepsTheLogin() {
        answer("POST", "/api/v1/accounts/register", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("POST", "/oauth/token", "{\"access_token\":\"tok\",\"token_type\":\"Bearer\"}");
        answer("GET", "/oauth/me", "{\"error_code\":0,\"data\":{\"userId\":7}}");
        answer("POST", "/api/v1/user/labels", "{\"error_code\":500,\"message\":\"busy\"}");
        AldatorApplication.selectedTagIds = "3|7";
        RegistActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get());
        RegistActivity regist = next(RegistActivity.class);
        type(regist, R.id.regist_phone, "13812345678");
        type(regist, R.id.regist_verification_code_content, "123456");
        type(regist, R.id.passwd_regist, "abc12345");
        regist.findViewById(R.id.btn_regist).performClick();
        awaitRequest("POST", "/api/v1/user/labels");
        idle(500);
        assertEquals("tok", AldatorApplication.getSharedPreferences("token"));
    }

    @Test
    public void theGoalCounterCountsBackAfterGoingPastTheLimit() {
        ModifyFinancialGoalActivity goal = Robolectric.buildActivity(ModifyFinancialGoalActivity.class).setup().get();
        TextView count = (TextView) goal.findViewById(R.id.tv_count);
        type(goal, R.id.et_finalcial_goal, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六");
        assertEquals("-1", count.getText().toString());
        type(goal, R.id.et_finalcial_goal, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals("5", count.getText().toString());
    }

    @Test
    public void anotherUsersPageReadsTheFollowStateWithoutChangingIt() {
        logIn();
        answer("GET", "/api/v1/user/follow/11", "{\"is_following\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherCenterDetailActivity.class).putExtra("user_id", 11L);
        Robolectric.buildActivity(OtherCenterDetailActivity.class, intent).setup();
        awaitRequest("GET", "/api/v1/user/follow/11");
        idle(500);
        assertFalse(requests(), requests().contains("\"method\":\"DELETE\",\"path\":\"/api/v1/user/follow/11\""));
        assertFalse(requests(), requests().contains("\"method\":\"POST\",\"path\":\"/api/v1/user/follow/11\""));
    }

    @Test
    public void aLessonQuestionRowShowsTheQuestionAndItsLikes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionInfo question = new QuestionInfo();
        question.setContent("定投什么时候开始？");
        question.setReplyContent("随时");
        question.setRankTotal(3);
        View row = new QuestionAdapter(activity, Collections.singletonList(question)).getView(0, null, new ListView(activity));
        assertTrue(texts(row), texts(row).contains("定投什么时候开始？") && texts(row).contains("3"));
    }

    @Test
    public void aSearchThatFindsNoPostsClearsTheRowsOfTheLastOne() {
        logIn();
        answer("GET", "/api/v1/search/post", "{\"posts\":[{\"postId\":3,\"title\":\"定投心得\"}]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
        idle(500);
        type(search, R.id.et_search_input, "定");
        awaitText(search, "定投心得");
        answer("GET", "/api/v1/search/post", "{\"posts\":[]}");
        type(search, R.id.et_search_input, "定投误");
        for (int i = 0; i < 100 && !requests().contains("q=%E5%AE%9A%E6%8A%95%E8%AF%AF"); i++) {
            idle(50);
        }
        idle(500);
        assertFalse(texts(search.getWindow().getDecorView()).contains("定投心得"));
    }

    @Test
    public void aFailedAudioCourseListDropsItsLoadingOverlay() {
        answer("GET", "/api/v1/audio/courses", "{\"error_code\":500,\"message\":\"busy\"}");
        LiveCourseActivity live = Robolectric.buildActivity(LiveCourseActivity.class).setup().get();
        awaitRequest("GET", "/api/v1/audio/courses");
        idle(500);
        assertFalse(texts(live.getWindow().getDecorView()).contains(live.getString(R.string.loading)));
    }

    @Test
    public void aQuestionOfOnlySpacesIsNotSentToTheTeacher() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("courseId", 3L).putExtra("lessonId", 5L);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        type(question, R.id.et_question, "   ");
        question.findViewById(R.id.publish).performClick();
        idle(300);
        assertEquals("问题内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("/lesson/5/questions"));
    }

    @Test
    public void aLiveRoomRecreatedOnRotationKeepsOnePlayer() {
        logIn();
        OnlineCourseActivity.invoke(Robolectric.buildActivity(Activity.class).setup().get(), 3, 7);
        ActivityController<OnlineCourseActivity> room = Robolectric.buildActivity(OnlineCourseActivity.class, nextStarted()).setup();
        room.recreate();
        int players = 0;
        for (android.support.v4.app.Fragment fragment : room.get().getSupportFragmentManager().getFragments()) {
            players += fragment instanceof com.aldator.fragment.VideoFragment ? 1 : 0;
        }
        assertEquals(1, players);
    }

    @Test
    public void theCourseTabShowsTheFetchedTopicsInPlaceOfTheCachedOnes() {
        CacheHelper.getInstance().saveCourseTopicsJson("[{\"courseTopicId\":1,\"name\":\"旧专题\"}]");
        answer("GET", "/api/v1/courses/topics", "{\"courses_topics\":[{\"courseTopicId\":2,\"name\":\"新专题\"}]}");
        CourseTabActivity tab = Robolectric.buildActivity(CourseTabActivity.class).setup().get();
        awaitRequest("GET", "/api/v1/courses/topics");
        String shown = awaitText(tab, "新专题");
        assertFalse(shown, shown.contains("旧专题"));
    }

    @Test
    public void pullingUpPastTheLastCourseEndsTheLoadAndTurnsLoadingMoreOff() {
        StringBuilder page = new StringBuilder("{\"courses\":[");
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"courseId\":").append(i).append(",\"category\":{\"categoryId\":1}}");
        }
        answer("GET", "/api/v1/courses", page.append("]}").toString());
        CourseTabActivity tab = Robolectric.buildActivity(CourseTabActivity.class).setup().get();
        awaitRequest("GET", "/api/v1/courses");
        idle(300);
        answer("GET", "/api/v1/courses", "{\"courses\":[]}");
        pullUp(tab.classRoomList, "/api/v1/courses", () -> tab.onPullUpToRefresh(tab.classRoomList));
        assertEquals(20, tab.courseListAdapter.getCount());
        assertFalse(tab.classRoomList.isRefreshing());
        assertEquals(PullToRefreshBase.Mode.DISABLED, tab.classRoomList.getMode());
    }

    /**
     * What the list does when the user releases a pull at its end: it shows the spinner and calls the
     * screen, which asks for the path once more; waits for that request and its reply.
     */
    private static void pullUp(PullToRefreshListView list, String path, Runnable screen) {
        int sent = requests().split(path, -1).length;
        list.setRefreshing(false);
        screen.run();
        for (int i = 0; i < 200 && requests().split(path, -1).length == sent; i++) {
            idle(50);
        }
        idle(300);
    }

    @Test
    public void theRankingHeaderOfAUserWithoutADeltaShowsNoNull() {
        logIn();
        answer("GET", "/api/v1/points/mine", "{\"postInvestRank\":0,\"postCreationRank\":0,\"user\":{\"name\":\"小明\"}}");
        answer("GET", "/api/v1/points/rank", "{\"ranks\":[{\"point\":\"120\",\"user\":{\"userId\":5,\"name\":\"小红\",\"goal\":\"稳健\"}}]}");
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        String shown = awaitText(ranking, "小明");
        assertFalse(shown, shown.contains("null"));
    }

    @Test
    public void aRankingThatFailsToLoadClearsTheLoadingAndEndsTheUsersPullUp() {
        answer("GET", "/api/v1/points/rank", "{\"error_code\":500,\"message\":\"busy\"}");
        InvestmentIncomeActivity ranking = Robolectric.buildActivity(InvestmentIncomeActivity.class).setup().get();
        awaitRequest("GET", "/api/v1/points/rank");
        idle(300);
        assertFalse(ViewUtils.getOverlays().containsKey("InvestmentIncomeActivity"));
        PullToRefreshListView list = (PullToRefreshListView) ranking.findViewById(R.id.income_ranking);
        pullUp(list, "/api/v1/points/rank", () -> ranking.onPullUpToRefresh(list));
        assertFalse(list.isRefreshing());
        assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupsTopicListThatFailsToLoadClearsTheLoadingAndEndsTheUsersPullUp() {
        GroupInfoExt group = new GroupInfoExt();
        group.setGroupId(7L);
        group.setName("基金小组");
        DataCache.getInstance(RuntimeEnvironment.getApplication()).markGroupJoined(42, group);
        answer("GET", "/api/v1/group/7/topics", "{\"error_code\":500,\"message\":\"busy\"}");
        TopicGroupActivity topics = Robolectric.buildActivity(TopicGroupActivity.class, new Intent().putExtra("GROUPID", 7L)).setup().get();
        awaitRequest("GET", "/api/v1/group/7/topics");
        idle(300);
        assertFalse(ViewUtils.getOverlays().containsKey("TopicGroupActivity"));
        PullToRefreshListView list = (PullToRefreshListView) topics.findViewById(R.id.topic_group_listview);
        pullUp(list, "/api/v1/group/7/topics", () -> topics.onPullUpToRefresh(list));
        assertFalse(list.isRefreshing());
        assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEleventhPostOfTheHotListShowsItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PostInfoExt> posts = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            PostInfoExt post = new PostInfoExt();
            post.setTitle("帖子" + i);
            post.setCreateTime(System.currentTimeMillis());
            posts.add(post);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HotDynamicAdapter(posts, activity));
        activity.setContentView(list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("帖子11|"));
    }

    @Test
    public void aClosedGroupListLeavesNoGroupRowsOnTheEventBus() {
        answer("GET", "/api/v1/user/9/groups", "{\"groups\":[{\"groupId\":6,\"name\":\"基金小组\"}]}");
        ActivityController<GroupListActivity> groups = Robolectric.buildActivity(GroupListActivity.class,
                new Intent().putExtra("others_userId", 9L).putExtra("others_userName", "小明")).setup();
        awaitText(groups.get(), "基金小组");
        Object rows = ReflectionHelpers.getField(groups.get(), "adapter");
        groups.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(rows));
    }

    @Test
    public void aClosedFollowFeedLeavesNoRecommendedUsersOnTheEventBus() {
        AttentionListInfo data = JSON.parseObject("{\"followTimeline\":[{\"action\":50000,\"users\":[{\"userId\":5,\"name\":\"小红\"}]}]}", AttentionListInfo.class);
        Bundle args = new Bundle();
        args.putParcelable("hotContentType", new HomeTab2ListFragment.HotContentType(data, true));
        AttentionPostsFragment feed = new AttentionPostsFragment();
        feed.setArguments(args);
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        awaitText(home.get(), "小红");
        Object users = feed.getAdapter().getUserAdapter();
        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(users));
    }
}
