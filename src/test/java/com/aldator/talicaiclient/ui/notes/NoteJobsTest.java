package com.aldator.talicaiclient.ui.notes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.notes.activity.NoteDetailActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditListActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEntranceActivity;
import com.aldator.talicaiclient.ui.notes.activity.NotePublishActivity;
import com.aldator.talicaiclient.ui.notes.fragment.NoteTargetSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest extends AppTest {
    private static final String NOTE = "{\"note_id\":9001,\"content\":\"长期持有\",\"status\":1,\"comment_count\":1,"
            + "\"author\":{\"user_id\":7,\"name\":\"老王\"},\"items\":[{\"name\":\"招商银行\",\"code\":\"600036\",\"type\":1,\"op\":1}]}";

    @Test
    public void publishANoteFromTheEntrance() {
        logIn();
        answer("GET", "/hermes/record/channels", ok("{\"header\":\"记一笔\",\"channels\":[]}"));
        answer("POST", "/s/poppy/api/v1/products/search", ok("[{\"name\":\"招商银行\",\"code\":\"600036\",\"type\":1}]"));
        answer("POST", "/hermes/note", ok("{\"note_id\":9001}"));
        answer("GET", "/hermes/note/9001", ok(NOTE));
        NoteEntranceActivity entrance = Robolectric.buildActivity(NoteEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.tv_hand_input).performClick();

        NoteEditListActivity edit = next(NoteEditListActivity.class);
        idle(1200);
        NoteTargetSearchFragment sheet = (NoteTargetSearchFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("NoteTargetSearchFragment");
        sheet.mEtSearchInput.setText("招商");
        assertTrue(awaitRequest("POST", "/s/poppy/api/v1/products/search").contains("招商"));
        idle(500);
        tap(sheet.mRecyclerView, "600036");

        idle(800);
        tap(edit.recyclerView, "买入");
        setText(edit, R.id.et_price, "35.5");
        setText(edit, R.id.et_num, "100");
        edit.findViewById(R.id.tv_next).performClick();

        NotePublishActivity publish = next(NotePublishActivity.class);
        awaitText(publish, "招商银行");
        publish.etContent.setText("长期持有");
        publish.onRightButtonClicked(null);
        String request = awaitRequest("POST", "/hermes/note");
        assertTrue(request, request.contains("600036") && request.contains("长期持有") && request.contains("\\\"amount\\\":100"));

        NoteDetailActivity detail = next(NoteDetailActivity.class);
        awaitText(detail, "长期持有");
    }

    static String ok(String data) {
        return "{\"error_code\":0,\"message\":\"success\",\"data\":" + data + "}";
    }

    /** Opens the activity that the app started last, from its intent. */
    static <T extends Activity> T next(Class<T> type) {
        idle(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A finger tap on the list at the view showing this text (the row's touch listeners see it). */
    static void tap(RecyclerView list, String text) {
        texts(list);
        View target = viewWithText(list, text);
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        list.offsetDescendantRectToMyCoords(target, r);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, r.centerX(), r.centerY(), 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(100);
    }
}
