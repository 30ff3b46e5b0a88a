/*
 * Hosts two record lists in one content container and switches between them by showing one
 * fragment and hiding the other. Callers start it through the startSaveRecord overloads, which may
 * carry a starting-tab tag, a key under which a SaveRecordImpl was stored in the global
 * GHSDKGlobalVariable map, or both. initData reads the key back, resolves the impl, passes the key
 * to both fragments as arguments and lets the impl contribute a bottom view. The tab handlers
 * recolour the two indicator lines and flip fragment visibility, and onDestroy drops the map entry
 * once the activity is really finishing.
 */
package com.lanbelio.guihua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragment.SaveRecordListFragment;
import com.lanbelio.guihua.fragment.UnexpiredRecordListFragment;
import com.lanbelio.guihua.impl.SaveRecordImpl;

import org.apache.commons.lang.StringUtils;

public class SaveRecordActivtiy extends GHABActivity {

  public static final String SAVERECORDACTIVITYTAG = "SaveRecordActivtiyTag";
  public static final String UNEXPIREDTAG = "unexpiredTag";
  public static final String SAVETAG = "saveTag";

  public static final String IMPLKEY = "implKey";
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.v_line_left) View vLineLeft;
  @BindView(R.id.v_line_right) View vLineRight;
  @BindView(R.id.fl_bottom) FrameLayout fl_bottom;

  /**
   * The tag picks the starting tab: UNEXPIREDTAG or SAVETAG, while any other value leaves the
   * unexpired list shown.
   */
  public static void startSaveRecord(Context context, String tag) {
    Bundle bundle = new Bundle();
    bundle.putString(SAVERECORDACTIVITYTAG, tag);
    Intent intent = new Intent();
    intent.setClass(context, SaveRecordActivtiy.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void startSaveRecord(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, SaveRecordActivtiy.class);
    context.startActivity(intent);
  }

  /**
   * The impl object itself never goes into the bundle; it is registered in the global map and only
   * the returned string key travels with the intent.
   */
  public static void startSaveRecord(Context context, SaveRecordImpl saveRecordImpl) {
    String key = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(saveRecordImpl);
    Bundle bundle = new Bundle();
    bundle.putString(IMPLKEY, key);
    Intent intent = new Intent();
    intent.setClass(context, SaveRecordActivtiy.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void startSaveRecord(Context context, SaveRecordImpl saveRecordImpl, String tag) {
    String key = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(saveRecordImpl);
    Bundle bundle = new Bundle();
    bundle.putString(IMPLKEY, key);
    bundle.putString(SAVERECORDACTIVITYTAG, tag);
    Intent intent = new Intent();
    intent.setClass(context, SaveRecordActivtiy.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  protected String implKey;

  protected SaveRecordImpl saveRecordImpl;
  private SaveRecordListFragment saveRecordListFragment;
  private UnexpiredRecordListFragment unexpiredRecordListFragment;

  @Override public int actionBarLayoutID() {
    return R.layout.gh_actionbar;
  }

  @Override public void setActionbarTitle(Object title, int from) {
    super.setActionbarTitle(title, from);
    tv_title.setText((String) title);
  }

  @Override public int layoutId() {
    return R.layout.gh_activity_save_record_list;
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);

    setActionbarTitle(getResources().getString(R.string.gh_save_record), 0);
    implKey = getIntent().getStringExtra(IMPLKEY);
    // When started without an impl, implKey is null and saveRecordImpl is null-checked before it
    // is used below.
    saveRecordImpl =
        (SaveRecordImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(implKey);

    saveRecordListFragment = new SaveRecordListFragment();
    unexpiredRecordListFragment = new UnexpiredRecordListFragment();
    // Fragments get arguments only when a key exists; otherwise they are created with no arguments
    // at all.
    if (StringUtils.isNotEmpty(implKey)) {
      Bundle bundle = new Bundle();
      bundle.putString(IMPLKEY, implKey);
      bundle.putString(IMPLKEY, implKey);
      saveRecordListFragment.setArguments(bundle);
      unexpiredRecordListFragment.setArguments(bundle);
    }

    // Both fragments are added to the same container, so the later hide/show pair is what makes
    // the unexpired list the visible default.
    commitFragment(R.id.fl_content, unexpiredRecordListFragment);
    commitFragment(R.id.fl_content, saveRecordListFragment);
    getFManager().beginTransaction().hide(saveRecordListFragment).commitAllowingStateLoss();
    getFManager().beginTransaction().show(unexpiredRecordListFragment).commitAllowingStateLoss();
    // The emptiness check guards the string switch, which would throw on a null tag.
    if (StringUtils.isNotEmpty(getIntent().getStringExtra(SAVERECORDACTIVITYTAG))) {
      switch (getIntent().getStringExtra(SAVERECORDACTIVITYTAG)) {
        case UNEXPIREDTAG:
          rbUnexpiredRecord(null);
          break;
        case SAVETAG:
          rbAllRecord(null);
          break;
      }
    }
    // The first getBottom call only tests for null; the view actually added is the one returned by
    // the second call.
    if (saveRecordImpl != null && saveRecordImpl.getBottom(SaveRecordActivtiy.this) != null) {
      fl_bottom.addView(saveRecordImpl.getBottom(SaveRecordActivtiy.this));
    }
  }

  /**
   * The map entry for implKey is released here once the activity finishes, so the impl is only
   * reachable while this screen lives.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    // When the destroy comes from recreation, such as a rotation, isFinishing is false and the
    // entry is kept, so the new instance can resolve the impl again from the same intent key.
    if (isFinishing()) {
      GHSDKGlobalVariable.getInstance().removeBaseImplForKey(implKey);
    }
  }

  @OnClick(R.id.tv_left) public void finish(View view) {
    activityFinish();
  }

  /**
   * Also called from initData with a null view, which is safe because the view is unused.
   * Selecting this tab sets the left line to GHSDKFFFFFF and the right to GHSDK6192B3, and
   * rbUnexpiredRecord swaps the two.
   */
  @OnClick(R.id.rb_all_record) public void rbAllRecord(View view) {
    vLineLeft.setBackgroundColor(getResources().getColor(R.color.GHSDKFFFFFF));
    vLineRight.setBackgroundColor(getResources().getColor(R.color.GHSDK6192B3));
    getFManager().beginTransaction().show(saveRecordListFragment).commitAllowingStateLoss();
    getFManager().beginTransaction().hide(unexpiredRecordListFragment).commitAllowingStateLoss();
  }

  @OnClick(R.id.rb_unexpired_record) public void rbUnexpiredRecord(View view) {
    vLineLeft.setBackgroundColor(getResources().getColor(R.color.GHSDK6192B3));
    vLineRight.setBackgroundColor(getResources().getColor(R.color.GHSDKFFFFFF));
    getFManager().beginTransaction().show(unexpiredRecordListFragment).commitAllowingStateLoss();
    getFManager().beginTransaction().hide(saveRecordListFragment).commitAllowingStateLoss();
  }
}
