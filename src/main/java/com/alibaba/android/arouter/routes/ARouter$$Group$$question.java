/*
 * Adds the two routes of the "question" group to the caller's map: /question/ask with two code-4
 * extras, and /question/tags with none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.aldator.talicaiclient.ui.topic.activity.AskQuestionActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionTagsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$question implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // id and topic_id are separate keys that both use code 4, the same code that id has on
    // /path/question and /path/topic.
    atlas.put("/question/ask", RouteMeta.build(RouteType.ACTIVITY, AskQuestionActivity.class, "/question/ask", "question", new HashMap<String, Integer>() {{put("id", 4); put("topic_id", 4); }}, -1, -2147483648));
    atlas.put("/question/tags", RouteMeta.build(RouteType.ACTIVITY, QuestionTagsActivity.class, "/question/tags", "question", null, -1, -2147483648));
  }
}
