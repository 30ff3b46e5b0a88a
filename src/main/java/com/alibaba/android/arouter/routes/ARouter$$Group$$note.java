/*
 * Registers ten activity routes under the "note" group by putting one RouteMeta per path into the
 * map the router hands to loadInto. Each entry pairs the path with a target activity class, the
 * group name and an optional map of extra names to integer type codes. Every entry also uses the
 * same priority, -1, and the same extra value, Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.notes.activity.NoteAutomaticActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteCollectionActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditListActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEntranceActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteProductActivity;
import com.aldator.talicaiclient.ui.notes.activity.NotePublishActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteSelectedActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteSingleReplayActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteTargetSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$note implements IRouteGroup {
  /**
   * Each put uses a distinct key, so all ten paths end up in the map. Calling this again on the
   * same map replaces the entries with equal ones.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each double-brace HashMap is an anonymous subclass that fills itself in its initializer
    // block. Routes with no declared extras, such as /note/collection, pass null instead, so code
    // that reads the parameter map has to handle null.
    atlas.put("/note/auto", RouteMeta.build(RouteType.ACTIVITY, NoteAutomaticActivity.class, "/note/auto", "note", new HashMap<String, Integer>() {{put("note_dealer", 9); put("is_edit", 0); }}, -1, -2147483648));
    atlas.put("/note/collection", RouteMeta.build(RouteType.ACTIVITY, NoteCollectionActivity.class, "/note/collection", "note", null, -1, -2147483648));
    // Type codes are set per route. Here author_name is 8, note_id, id and author_id share 4, and
    // category is 3, so a caller must supply each extra in the form this route declares.
    atlas.put("/note/comment", RouteMeta.build(RouteType.ACTIVITY, NoteSingleReplayActivity.class, "/note/comment", "note", new HashMap<String, Integer>() {{put("author_name", 8); put("note_id", 4); put("id", 4); put("author_id", 4); put("category", 3); }}, -1, -2147483648));
    atlas.put("/note/edit", RouteMeta.build(RouteType.ACTIVITY, NoteEditActivity.class, "/note/edit", "note", new HashMap<String, Integer>() {{put("target", 9); }}, -1, -2147483648));
    atlas.put("/note/edit_list", RouteMeta.build(RouteType.ACTIVITY, NoteEditListActivity.class, "/note/edit_list", "note", new HashMap<String, Integer>() {{put("note_targets", 9); put("note_dealer", 9); put("current_index", 3); }}, -1, -2147483648));
    atlas.put("/note/product", RouteMeta.build(RouteType.ACTIVITY, NoteProductActivity.class, "/note/product", "note", new HashMap<String, Integer>() {{put("note_product", 9); }}, -1, -2147483648));
    // Paths do not follow class names. /note/publish opens NoteEntranceActivity, /note/publish1
    // opens NoteTargetSearchActivity, and NotePublishActivity sits at /note/publishing.
    atlas.put("/note/publish", RouteMeta.build(RouteType.ACTIVITY, NoteEntranceActivity.class, "/note/publish", "note", null, -1, -2147483648));
    atlas.put("/note/publish1", RouteMeta.build(RouteType.ACTIVITY, NoteTargetSearchActivity.class, "/note/publish1", "note", new HashMap<String, Integer>() {{put("isFromEdit", 0); }}, -1, -2147483648));
    atlas.put("/note/publishing", RouteMeta.build(RouteType.ACTIVITY, NotePublishActivity.class, "/note/publishing", "note", new HashMap<String, Integer>() {{put("note_targets", 9); put("note_dealer", 9); }}, -1, -2147483648));
    atlas.put("/note/trending", RouteMeta.build(RouteType.ACTIVITY, NoteSelectedActivity.class, "/note/trending", "note", null, -1, -2147483648));
  }
}
