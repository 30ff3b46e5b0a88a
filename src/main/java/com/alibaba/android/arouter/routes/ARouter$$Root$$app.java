/*
 * Fills the router's root table, mapping each group name to the class that holds that group's
 * routes. A path's first segment, such as drataren in "/drataren/home", is the key looked up here.
 * That is how ARouter$$Group$$drataren is reached for its nine routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the app module: each route group name and its group table.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string used inside its group's table, or routes of that group
    // will not be found under this name.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("audio", ARouter$$Group$$audio.class);
    routes.put("auth", ARouter$$Group$$auth.class);
    routes.put("bank", ARouter$$Group$$bank.class);
    routes.put("bankcard", ARouter$$Group$$bankcard.class);
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("card", ARouter$$Group$$card.class);
    routes.put("channel", ARouter$$Group$$channel.class);
    routes.put("code", ARouter$$Group$$code.class);
    routes.put("coupon", ARouter$$Group$$coupon.class);
    routes.put("course", ARouter$$Group$$course.class);
    routes.put("create", ARouter$$Group$$create.class);
    routes.put("dividends", ARouter$$Group$$dividends.class);
    // This entry leads to the drataren group's table with its activity and fragment routes.
    routes.put("drataren", ARouter$$Group$$drataren.class);
    routes.put("expert", ARouter$$Group$$expert.class);
    routes.put("fof", ARouter$$Group$$fof.class);
    routes.put("fund", ARouter$$Group$$fund.class);
    routes.put("gesture", ARouter$$Group$$gesture.class);
    routes.put("good", ARouter$$Group$$good.class);
    routes.put("hobbies", ARouter$$Group$$hobbies.class);
    routes.put("image", ARouter$$Group$$image.class);
    routes.put("index", ARouter$$Group$$index.class);
    routes.put("insurance", ARouter$$Group$$insurance.class);
    routes.put("invest", ARouter$$Group$$invest.class);
    routes.put("ipo", ARouter$$Group$$ipo.class);
    routes.put("jquick", ARouter$$Group$$jquick.class);
    // Keys are exact and case-sensitive, so "main", "message" and "msg" are separate groups.
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("modify", ARouter$$Group$$modify.class);
    routes.put("msg", ARouter$$Group$$msg.class);
    routes.put("my", ARouter$$Group$$my.class);
    // "mySaving" and "my" are distinct keys, because a whole segment is matched and not a prefix.
    routes.put("mySaving", ARouter$$Group$$mySaving.class);
    routes.put("note", ARouter$$Group$$note.class);
    routes.put("notice", ARouter$$Group$$notice.class);
    routes.put("path", ARouter$$Group$$path.class);
    routes.put("points", ARouter$$Group$$points.class);
    routes.put("popular", ARouter$$Group$$popular.class);
    routes.put("portfolio", ARouter$$Group$$portfolio.class);
    routes.put("post", ARouter$$Group$$post.class);
    routes.put("product", ARouter$$Group$$product.class);
    routes.put("question", ARouter$$Group$$question.class);
    routes.put("reinvest", ARouter$$Group$$reinvest.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("security", ARouter$$Group$$security.class);
    // The "service" group holds the /service/json route that the provider index also names.
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("status", ARouter$$Group$$status.class);
    // "status" and "statuses" are two separate groups with their own tables.
    routes.put("statuses", ARouter$$Group$$statuses.class);
    routes.put("subject", ARouter$$Group$$subject.class);
    routes.put("tab", ARouter$$Group$$tab.class);
    routes.put("topic", ARouter$$Group$$topic.class);
    routes.put("trade", ARouter$$Group$$trade.class);
    routes.put("unbind", ARouter$$Group$$unbind.class);
    routes.put("upload", ARouter$$Group$$upload.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("verify", ARouter$$Group$$verify.class);
    routes.put("vote", ARouter$$Group$$vote.class);
    // The list is kept in alphabetical order, which is only for reading, since lookups go by key.
    // A repeated key would replace the earlier class.
    routes.put("wallet", ARouter$$Group$$wallet.class);
  }
}
