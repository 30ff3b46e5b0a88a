// Stand-in for Matisse (not served here): the picker screen, a container whose first child offers the pick; the items
// picked in the system's content picker go back as this screen's result, as Matisse.obtainResult reads them.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhihu.matisse.R;

public class MatisseActivity extends AppCompatActivity {
    /** The system picker's intent, built by SelectionCreator.forResult. */
    public static final String EXTRA_PICK = "matisse_pick";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        TextView pick = new TextView(this);
        pick.setText("从相册选择图片");
        pick.setGravity(Gravity.CENTER);
        pick.setOnClickListener(v -> startActivityForResult((Intent) getIntent().getParcelableExtra(EXTRA_PICK), 1));
        container.addView(pick, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
