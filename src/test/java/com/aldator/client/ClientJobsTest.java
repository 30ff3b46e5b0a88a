package com.aldator.client;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.common.flowlayout.tag.TagListView;
import com.aldator.domain.network.UserAdress;

import aldator.db.cache.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        Intent started = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        ExchangeSuccessActivity success = Robolectric.buildActivity(ExchangeSuccessActivity.class, started).setup().get();

        awaitText(success, "北京市海淀区一号");
        assertEquals(View.VISIBLE, success.findViewById(R.id.address_display_layout).getVisibility());
        awaitRequest("PUT", "/api/v2/user/address/0");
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
}
