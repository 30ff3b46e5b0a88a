/*
 * Loads a channel's detail page and distributes it to the view. loadChannelData fetches the
 * channel JSON and decodes it through the Gson built by createChannelGson, which parses each
 * module by its numeric type into a typed item list. It then walks the modules, gives each one a
 * container id from moduleViewIds, calls the matching view setter, and finally hands the topic
 * tabs to updateTabs. Posts load separately, page by page, and the first page is cached in posts.
 * Follow requests ignore their results, the track methods send named analytics events, and
 * registerEvent keeps the current post topic in sync with the post fragment.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.BankProductBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SavingPlanBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.WagePlanBean;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelPostFragment;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

/**
 * Every request subscription is handed to addDisposable from RxPresenter, and view is the attached
 * ChannelDetailContract.V.
 */
public class ChannelDetailPresenter extends RxPresenter<ChannelDetailContract.V> implements ChannelDetailContract.P {

    /**
     * There are six container slots in order. Module positions wrap modulo six, so a seventh
     * module reuses a slot already taken.
     */
    public static final int[] moduleViewIds = {R.id.fl_module0, R.id.fl_module1, R.id.fl_module2, R.id.fl_module3, R.id.fl_module4, R.id.fl_module5};

    @Override
    public void attentionChannel(int channelId, boolean bfollow) {
        // The flag selects the follow or the unfollow endpoint. Both responses are unwrapped and
        // then ignored, and errors go to ErrorHandlingObserver along with the view.
        if (bfollow)
            addDisposable(ApiClient.channelApi().followChannel(channelId)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                        @Override
                        public void onNext(Object bean) {

                        }
                    }));
        else
            addDisposable(ApiClient.channelApi().unFollowChannel(channelId)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                        @Override
                        public void onNext(Object bean) {

                        }
                    }));
    }

    /**
     * 频道专场
     * @param id 专场ID
     */
    @Override
    public void loadChannelData(final int id) {
        // The unwrapped JsonObject is mapped to an InvestmentChannelBean inside the stream, and
        // the subscriber then dispatches its modules to the view.
        addDisposable(ApiClient.channelApi().getChannelData(id)
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<JsonObject, InvestmentChannelBean>() {
                    @Override
                    public InvestmentChannelBean apply(JsonObject jsonObject) throws Exception {
                        // The TypeToken yields exactly the type that the custom deserializer is
                        // registered for. This makes fromJson with this type go through that
                        // deserializer rather than Gson's reflective mapping.
                        final Type type = new TypeToken<InvestmentChannelBean>() {
                        }.getType();
                        Gson gson = createChannelGson(type);
                        InvestmentChannelBean item = gson.fromJson(jsonObject.toString(), type);
                        return item;
                    }
                }).subscribeWith(new ErrorHandlingObserver<InvestmentChannelBean>(view) {
            @Override
            public void onNext(InvestmentChannelBean item) {
                // The channel header reaches the view before any module or tab setter runs.
                view.setChannelInfo(item);
                List<InvestmentChannelBean.ChannelModule> modules = item.getModules();
                final boolean isChannelDefined;
                // A channel with no modules shows its tabs as channel-defined, the same outcome as
                // a channel holding a single icon module.
                if (modules == null || modules.isEmpty()) {
                    updateTabs(item.getTabs(), true, item.isIndep_discussion());
                } else {
                    for (int i = 0; i < modules.size(); i++) {
                        InvestmentChannelBean.ChannelModule module = modules.get(i);
                        // 首个模块不是图标模块时，视图位置整体后移一位
                        int curIdPos = modules.get(0).type == 1 ? (i % moduleViewIds.length) : (i + 1) % moduleViewIds.length;
                        final int module_view_id = moduleViewIds[curIdPos];
                        // Types without a case here, such as 6 for posts, reach no setter but
                        // still use up a slot position.
                        switch (module.type) {
                            case 1://类型为：1:投资轮盘
                                view.setIconsData(module_view_id, module.items);
                                break;
                            case 2://类型为：2:智能投顾
                                view.setInvestmentSuggest(module_view_id, module);
                                break;
                            case 3://类型为：3:国债IPO
                            case 7://类型为：7:国债
                                view.setIPOData(module_view_id, module);
                                break;
                            case 4://类型为：4 推荐基金
                                view.setRecommendFund(module_view_id, module);
                                break;
                            case 5://类型为：5 广告；
                                view.setADData(module_view_id, module.items);
                                break;
                            case 10://类型为10基金
                                // When a type 10 module has an absent or empty item list, no
                                // setter is called and its slot stays unfilled.
                                if (module.items == null || module.items.isEmpty()) {

                                } else {
                                    SuperModule datum = module.items.get(0);
                                    // Only the first item's share action receives the channel
                                    // icon; later items keep whatever icon they were parsed with.
                                    if (datum instanceof InvestmentChannelBean.FundModuleBean) {
                                        InvestmentChannelBean.ActionBean share = ((InvestmentChannelBean.FundModuleBean) datum).getShare();
                                        if (share != null) share.icon = item.getIcon();
                                    }

                                    view.setFundModuleData(module_view_id, item.getId(), module.items);
                                }
                                break;
                            case 11://工资计划
                                view.setWagePlanData(module_view_id, module);
                                break;
                            case 12://产品到期推荐数据
                                view.setBankProducts(module_view_id, module);
                                break;
                            case 15://储蓄
                                view.setSavingPlans(module_view_id, module, item.getIntro());
                                break;
                            default:
                        }
                    }
                    // Only a channel whose single module is an icon module counts as
                    // channel-defined. For example, modules [1] give true, while [1,4] or [4] give
                    // false.
                    isChannelDefined = modules.size() == 1 && modules.get(0).type == 1;
                    updateTabs(item.getTabs(), isChannelDefined,
                            item.isIndep_discussion());
                }
            }
        }));
    }

    /**
     * Builds a Gson whose one registered adapter decodes an InvestmentChannelBean for the given
     * type. Top-level fields are read with fastjson from the same JSON text, and nested objects
     * and arrays are read through getJsonText. Each module is parsed inside its own try block, so
     * a module that fails is logged and dropped while the others are kept.
     */
    public static Gson createChannelGson(Type type) {
        return new GsonBuilder()
                .registerTypeAdapter(type, new JsonDeserializer<InvestmentChannelBean>() {
                    @Override
                    public InvestmentChannelBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        InvestmentChannelBean data = new InvestmentChannelBean();
                        JsonObject jsonObject = json.getAsJsonObject();
                        JSONObject json2 = JSON.parseObject(jsonObject.toString());
                        data.setId(json2.getIntValue("id"));
                        data.setTitle(json2.getString("title"));
                        data.setName(json2.getString("name"));
                        data.setIntro(json2.getString("intro"));
                        data.setBg_image(json2.getString("bg_image"));
                        data.setLabel_str(json2.getString("label_str"));
                        data.setFollowed(json2.getBoolean("followed"));
                        data.setIndep_discussion(json2.getBoolean("indep_discussion"));
                        // getJsonText yields null when post_topic is absent or JSON null, so no
                        // nested text reaches the parser in that case.
                        data.setPost_topic(JSON.parseObject(getJsonText(jsonObject, "post_topic"), TopicBean.class));
                        data.setIcon(json2.getString("icon"));
                        data.setFollowers(json2.getIntValue("followers"));
                        data.setToday_increase(json2.getIntValue("today_increase"));
                        data.setFresh_item(JSON.parseObject(getJsonText(jsonObject, "fresh_item"), InvestmentChannelBean.FreshItem.class));

                        data.setTabs(JSON.parseArray(json2.getString("tabs"), InvestmentChannelBean.Tabs.class));
                        List<InvestmentChannelBean.ChannelModule> items = new ArrayList<>();
                        JsonArray array = jsonObject.getAsJsonArray("modules");
                        // The list is attached before it is filled, so modules appended below show
                        // up on data. If modules is missing, data still gets an empty list.
                        data.setModules(items);
                        if (array != null) for (JsonElement element : array) {
                            try {
                                InvestmentChannelBean.ChannelModule item = new InvestmentChannelBean.ChannelModule();
                                JsonObject e = element.getAsJsonObject();
                                JSONObject moduleJson = JSON.parseObject(e.toString());
                                // The type is stored on the module and also kept for the switch.
                                // An absent type reads as 0 through getIntValue, matches no case,
                                // and leaves items unset.
                                int type = (item.type = moduleJson.getIntValue("type"));
                                item.title = moduleJson.getString("title");
                                String sItems = getJsonText(e, "items");
                                switch (type) {
                                    case 1://类型为：1:投资轮盘
                                    case 2://类型为：2:智能投顾
                                    case 5://类型为：5 广告；
                                        // Types 1, 2 and 5 share the plain action-item format.
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, InvestmentChannelBean.ActionBean.class));
                                        break;

                                    case 3://类型为：3:国债IPO
                                        item.ipo_type = moduleJson.getIntValue("ipo_type");
                                        item.subscribed = moduleJson.getBoolean("subscribed");
                                        item.message = moduleJson.getString("message");
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, InvestmentChannelBean.IPOBean.class));
                                        // unlisted is a fresh list for every type 3 module, even
                                        // when no item has schedule 2.
                                        item.unlisted = new ArrayList<>();
                                        if (item.items != null) {
                                            // 排期为2的条目移入未上市列表
                                            final Iterator<SuperModule> iterator = item.items.iterator();
                                            // Removing through the iterator keeps the split safe
                                            // while the loop walks the list. For example,
                                            // schedules [1,2,1] leave two items in items and one
                                            // in unlisted.
                                            while (iterator.hasNext()) {
                                                final SuperModule next;
                                                // The cast holds because this module's items were
                                                // just parsed as IPOBean.
                                                if ((((InvestmentChannelBean.IPOBean) (next = iterator.next())).getIpo_schedule() == 2)) {
                                                    item.unlisted.add((InvestmentChannelBean.IPOBean) next);
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        break;
                                    case 7://类型为：7:国债
                                        item.ipo_type = moduleJson.getIntValue("ipo_type");
                                        item.subscribed = moduleJson.getBoolean("subscribed");
                                        item.message = moduleJson.getString("message");
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, InvestmentChannelBean.NationalDebtBean.class));
                                        break;
                                    case 4://类型为：4 推荐基金
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, FundBean.class));
                                        item.banners = JSON.parseArray(getJsonText(e, "banners"), String.class);
                                        item.subject_id = moduleJson.getIntValue("subject_id");
                                        break;

                                    case 15://类型为15:储蓄计划
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, SavingPlanBean.class));
                                        break;
                                    case 11://类型为11:工资计划
                                        item.message = moduleJson.getString("message");
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, WagePlanBean.class));
                                        break;
                                    case 12://类型为12:银行产品
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, BankProductBean.class));
                                        break;
                                    case 10://类型为10:基金
                                        item.items = new ArrayList<>(JSON.parseArray(sItems, InvestmentChannelBean.FundModuleBean.class));
                                        break;
                                    // Type 6 fills topics and posts instead of items, so items
                                    // stays unset for post modules.
                                    case 6: {//类型为:6 帖子
                                        item.message = moduleJson.getString("message");
                                        item.topics = JSON.parseArray(getJsonText(e, "topics"), TopicBean.class);
                                        item.posts = JSON.parseArray(getJsonText(e, "posts"), PostInfo.class);
                                    }
                                    break;
                                }

                                // Any module type may carry a button; it is null when the button
                                // field is absent or JSON null.
                                item.button = JSON.parseObject(getJsonText(e, "button"), InvestmentChannelBean.ActionBean.class);
                                items.add(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return data;
                    }
                }).create();
    }

    //截取前5个话题并追加“全部话题”入口，再刷新话题区域
    public final void updateTabs(List<InvestmentChannelBean.Tabs> tabs, boolean isChannelDefined, boolean discussion) {
        for (InvestmentChannelBean.Tabs tab : tabs) {
            tab.setTsourceTopics(tab.getTopics() == null ? null : new ArrayList<TopicBean>(tab.getTopics()));
            final List<TopicBean> topics = tab.getTopics();
            if (topics != null && topics.size() > 5) {
                // subList is backed by topics, so the add also inserts the entry into that list at
                // index 5. The copy taken above is unaffected, and a new ArrayList becomes the
                // tab's topics.
                List<TopicBean> subList = topics.subList(0, 5);
                subList.add(new TopicBean("全部话题>>", null));
                tab.setTopics(new ArrayList<>(subList));
            }
        }

        // With independent discussion, the tabs go to setDescVisible, whose flag is then always
        // true, and isChannelDefined goes unused.
        if (discussion) {
            view.setDescVisible(tabs, discussion);
        } else {
            view.setPostTopicData(tabs, isChannelDefined);
        }
    }

    /**
     * Holds the posts from the most recent refresh; later pages go only to the view.
     */
    public List<PostInfo> posts;

    /**
     * 加载帖子数据
     *
     * @param posts_channel_id
     * @param page
     */
    @Override
    public void loadPostData(final int posts_channel_id, final int page) {

        final Map<String, Object> param = getPageParams(page);
        addDisposable(ApiClient.channelApi().getChannelPostData(posts_channel_id, param)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> topic_list) {
                        view.setPostTopicData2(topic_list);
                        // Page 0 is a refresh, so only its result replaces posts. For any other
                        // page, posts keeps the first page.
                        if (page == 0) posts = topic_list;
                    }
                }));
    }

    @Override
    public void registerEvent() {
        // Each PostTopicEvent from the post fragment sets its topic as the view's current topic.
        subscribeEvent(ChannelPostFragment.PostTopicEvent.class, new Consumer<ChannelPostFragment.PostTopicEvent>() {
            @Override
            public void accept(ChannelPostFragment.PostTopicEvent event) throws Exception {
                view.setCurrentPostTopic(event.topic);
            }
        });
    }

    @Override
    public void track(String iconName, String iconContent, String fromPage) {

        // Properties are passed as alternating key and value strings. For fromPage 理财, the title
        // becomes 理财专区页 and the category becomes 理财-推荐服务. The screen name is the class name of the
        // holding activity.
        Analytics.track("IconClick", new String[]{
                "$title", String.format("%s专区页", fromPage),
                "$screen_name", view.getHoldActivity().getClass().getName(),
                "icon_name", iconName, "icon_category", String.format("%s-推荐服务", fromPage),
                "icon_link", iconContent,
        });
    }

    @Override
    public void trackAttention(String followName, boolean boolFollow, String fromPage) {
        // followed_id prefixes the name, so a name of abc is sent as channel_abc. op_action is 关注
        // for a follow and 取消关注 otherwise.
        Analytics.track("FollowClick", new String[]{
                "follow_target", "专区",
                "target_id_follow", followName,
                "followed_id", "channel_" + followName,//关注的专区名称（内部命名）
                "op_action", boolFollow ? "关注" : "取消关注",
                "source", fromPage
        });
    }

    /**
     * 上传数据
     *
     * @param currentPosition ，当前位置
     */
    @Override
    public void trackViewScreen(String channelName, String currentPosition, String fromPage) {
        // The second argument is sent as $screen_name and the third as source. For a channel name
        // of abc, the title is abc专区页.
        Analytics.track("$AppViewScreen", new String[]{
                "$title", String.format("%s%s", channelName, "专区页"),
                "$screen_name", currentPosition,
                "source", fromPage
        });
    }

    /**
     * Returns the raw JSON text of a nested array or object so that fastjson can parse it into
     * beans. It returns null when the field is missing or JSON null. Any other value, such as a
     * string or number, makes getAsJsonObject throw IllegalStateException, which drops the current
     * module when it happens inside the module loop.
     */
    public static String getJsonText(JsonObject jsonObject, String field) {
        final JsonElement value = jsonObject.get(field);
        // toString of a JsonNull is the text null, so this test catches an explicit null as well
        // as a missing field.
        if (value == null || TextUtils.equals(value.toString(), "null")) {
            return null;
        }

        String itemsTxt;
        if (value.isJsonArray()) {
            itemsTxt = jsonObject.get(field).getAsJsonArray().toString();
        } else {
            itemsTxt = jsonObject.get(field).getAsJsonObject().toString();
        }
        return itemsTxt;
    }
}
