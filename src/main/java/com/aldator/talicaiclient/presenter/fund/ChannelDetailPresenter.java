/*
 * Drives a channel detail screen. It fetches the channel description and pages of posts over the
 * fund API, and turns the channel JSON into an InvestmentChannelBean with a hand-written Gson
 * deserializer that reads each module by its numeric type. Each module then goes to a view setter
 * chosen by its type, in a slot taken from CHANNEL_SLOTS. The two loads share cachedPosts: a
 * first-page post load stores its list there, and a later channel load copies it into the topic
 * module (type 6), so the posts shown there depend on which response arrives first. Following,
 * unfollowing and analytics events are separate calls.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import app.core.analytics.Analytics;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChannelDetailPresenter extends BasePresenterImpl<ChannelDetailContract.V> implements ChannelDetailContract.P {
    /**
     * Holds the same array object as the other presenter's moduleViewIds, so both use the same
     * slot ids. A module picks its slot by its index, wrapped modulo this array's length.
     */
    public static final int[] CHANNEL_SLOTS = com.aldator.talicaiclient.presenter.channel.ChannelDetailPresenter.moduleViewIds;

    /**
     * Posts from the latest successful page-0 load. It stays null until one arrives, and later
     * pages never replace it.
     */
    private List<PostInfo> cachedPosts;

    @Inject
    public ChannelDetailPresenter() {
    }

    @Override
    public void loadPostData(int id, final int page) {
        // Paging parameters come from the base class helper. Page 0 is the first page and the only
        // one cached below.
        Map<String, Object> postParams = createPageParams(page);
        addSubscribe(remoteDataSource.getFundApiService().getChannelPostData(id, postParams)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> data) {
                        onPostsLoaded(data);
                    }

                    public void onPostsLoaded(List<PostInfo> data) {
                        view.setPostTopicData2(data);
                        // Every page goes to the view, but only the first is kept, so a later
                        // loadChannelData can attach it to the topic module.
                        if (page == 0) {
                            cachedPosts = data;
                        }
                    }
                }));
    }

    /**
     * Converts the raw JsonObject to a bean inside the stream, before delivery. It then shows the
     * header info and walks the modules in order, routing each by type. If a required top-level
     * field is missing, the subscriber's error path runs instead of onNext.
     */
    @Override
    public void loadChannelData(int id) {
        addSubscribe(remoteDataSource.getFundApiService().getChannelData(id)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<JsonObject, InvestmentChannelBean>() {
                    @Override
                    public InvestmentChannelBean apply(JsonObject channelRes) throws Exception {
                        TypeToken<InvestmentChannelBean> mToken = new TypeToken<InvestmentChannelBean>() {
                        };
                        // The adapter is registered for the same Type that fromJson asks for, so
                        // Gson routes the whole object through the custom deserializer in
                        // buildGson.
                        Gson gson = buildGson(mToken.getType());
                        return gson.fromJson(channelRes.toString(), mToken.getType());
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<InvestmentChannelBean>(view) {
                    @Override
                    public void onNext(InvestmentChannelBean data) {
                        onChannelLoaded(data);
                    }

                    public void onChannelLoaded(InvestmentChannelBean data) {
                        view.setChannelInfo(data);
                        List<InvestmentChannelBean.ChannelModule> modules = data.getModules();
                        // With no modules only the header is set and the slot loop is skipped.
                        if (modules == null || modules.isEmpty()) return;
                        for (int i = 0; i < modules.size(); i++) {
                            InvestmentChannelBean.ChannelModule module = modules.get(i);
                            int slotType;
                            // Slot placement depends on the first module. If it is an icon module
                            // (type 1), module i takes slot i; otherwise module i takes slot i+1,
                            // and slot 0 is used only when the index wraps. Example with a 4-entry
                            // slot array and module types [2,4,6,5]: they take CHANNEL_SLOTS[1],
                            // [2], [3], then [0].
                            if (modules.get(0).type == 1) {
                                slotType = CHANNEL_SLOTS[i % CHANNEL_SLOTS.length];
                            } else {
                                slotType = CHANNEL_SLOTS[(i + 1) % CHANNEL_SLOTS.length];
                            }
                            // Types 3 and 7 share the IPO setter; the deserializer fills their
                            // items with IPOBean and NationalDebtBean respectively. An unknown
                            // type still uses up its index, so its slot is left unset.
                            switch (module.type) {
                                case 1:
                                    view.setIconsData(slotType, module.items);
                                    break;
                                case 2:
                                    view.setInvestmentSuggest(slotType, module);
                                    break;
                                case 3:
                                case 7:
                                    view.setIPOData(slotType,module);
                                    break;
                                case 4:
                                    view.setRecommendFund(slotType, module);
                                    break;
                                case 5:
                                    view.setADData(slotType, module.items);
                                    break;
                                case 6:
                                    // topicsAll is copied before trimming, so the view gets both
                                    // the full list and the shortened one. A null topics list
                                    // becomes an empty copy.
                                    List<TopicBean> topicsAll = module.topics == null
                                            ? new ArrayList<TopicBean>() : new ArrayList<TopicBean>(module.topics);
                                    // More than five topics are cut to the first five, and a
                                    // placeholder TopicBean built from an empty string and null is
                                    // appended. For example, 8 topics give a topicsAll of 8 and a
                                    // module.topics of 6.
                                    if (module.topics != null && module.topics.size() > 5) {
                                        //只显示5个
                                        module.topics = module.topics.subList(0, 5);
                                        module.topics.add(new TopicBean("", null));
                                    }
                                    // Posts parsed from the channel JSON are replaced by the
                                    // cached first page. If that page has not arrived yet, the
                                    // module gets an empty list rather than null.
                                    module.posts = cachedPosts;
                                    if (module.posts == null) {
                                        module.posts = new ArrayList<>();
                                    }
                                    view.setPostTopicData(module.message, topicsAll, module.topics, module.posts);
                                    break;
                                default:
                                    // noop
                            }
                        }

                    }
                }));
    }

    /**
     * The adapter registered for the given Type always produces an InvestmentChannelBean, whatever
     * type is passed. The top-level title, name, intro, label_str and followed fields must all be
     * present, or the whole parse fails. Modules are parsed one at a time, and a module that
     * throws is printed and dropped while the rest are kept.
     */
    public static Gson buildGson(Type type) {
        return new GsonBuilder()
                .registerTypeAdapter(type, new JsonDeserializer() {
                    @Override
                    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        InvestmentChannelBean channelBean = new InvestmentChannelBean();
                        JsonObject json1 = json.getAsJsonObject();
                        //初始化基本信息
                        channelBean.setTitle(json1.get("title").getAsString());
                        channelBean.setName(json1.get("name").getAsString());
                        channelBean.setIntro(json1.get("intro").getAsString());
                        channelBean.setLabel_str(json1.get("label_str").getAsString());
                        channelBean.setFollowed(json1.get("followed").getAsBoolean());
                        // When post_topic is absent or JSON null, readJsonField returns null;
                        // otherwise fastjson parses the object text.
                        channelBean.setPost_topic(JSON.parseObject(readJsonField(json1, "post_topic"), TopicBean.class));
                        //初始化modules
                        JsonArray modulleArray = json1.getAsJsonArray("modules");
                        List<InvestmentChannelBean.ChannelModule> modules = new ArrayList<>();
                        // The list is attached before it is filled, so the bean always has a
                        // non-null modules list, even when the array is absent or every module
                        // fails.
                        channelBean.setModules(modules);
                        //遍历添加各module
                        if (modulleArray != null) for (JsonElement subElement : modulleArray) {
                            try {
                                InvestmentChannelBean.ChannelModule subModule = new InvestmentChannelBean.ChannelModule();
                                JsonObject json2 = subElement.getAsJsonObject();
                                // type and title are required in each module; without them the
                                // catch below drops the module.
                                subModule.type = json2.get("type").getAsInt();
                                subModule.title = json2.get("title").getAsString();
                                // items is read for every module, but only types 1 to 5 and 7
                                // parse it. Types 1, 2 and 5 parse it as ActionBean, 3 as IPOBean,
                                // 4 as FundBean and 7 as NationalDebtBean.
                                String items = readJsonField(json2, "items");
                                if (subModule.type == 1 || subModule.type == 2 || subModule.type == 5) {
                                    subModule.items = new ArrayList(JSON.parseArray(items, InvestmentChannelBean.ActionBean.class));
                                } else if(subModule.type == 3){
                                    subModule.ipo_type = json2.get("ipo_type").getAsInt();
                                    subModule.subscribed = json2.get("subscribed").getAsBoolean();
                                    subModule.message = json2.get("message").getAsString();
                                    subModule.items =new ArrayList(JSON.parseArray(items, InvestmentChannelBean.IPOBean.class));
                                }else if(subModule.type == 4){
                                    subModule.items = new ArrayList(JSON.parseArray(items, FundBean.class));
                                    subModule.banners = JSON.parseArray(readJsonField(json2, "banners"), String.class);
                                    subModule.subject_id = json2.get("subject_id").getAsInt();
                                }else if (subModule.type == 6) {
                                    subModule.message = json2.get("message").getAsString();
                                    subModule.topics = JSON.parseArray(readJsonField(json2, "topics"), TopicBean.class);
                                    // onChannelLoaded overwrites these posts with the cached first
                                    // page, so the view never receives them.
                                    subModule.posts = JSON.parseArray(readJsonField(json2, "posts"), PostInfo.class);
                                }else if(subModule.type == 7){
                                    subModule.ipo_type = json2.get("ipo_type").getAsInt();
                                    subModule.subscribed = json2.get("subscribed").getAsBoolean();
                                    subModule.message = json2.get("message").getAsString();
                                    subModule.items =new ArrayList(JSON.parseArray(items, InvestmentChannelBean.NationalDebtBean.class));
                                }
                                // button is read for every module, including types outside 1 to 7,
                                // which keep only type, title and button.
                                subModule.button = JSON.parseObject(readJsonField(json2, "button"), InvestmentChannelBean.ActionBean.class);
                                modules.add(subModule);
                            } catch (Exception e) {
                                // Only this module is lost; parsing continues with the next
                                // element.
                                e.printStackTrace();
                            }
                        }
                        return channelBean;
                    }
                }).create();
    }

    /**
     * Returns a field's JSON text for fastjson: null when the key is absent or holds JSON null,
     * the array text for an array, and the object text otherwise. A primitive value such as a
     * string makes getAsJsonObject throw IllegalStateException; inside the module loop this drops
     * only that module.
     */
    private static String readJsonField(JsonObject jsonObject, String key) {
        JsonElement field = jsonObject.get(key);
        if (field == null || TextUtils.equals(field.toString(), "null")) {
            return null;
        } else if (field.isJsonArray()) {
            return jsonObject.get(key).getAsJsonArray().toString();
        } else {
            return jsonObject.get(key).getAsJsonObject().toString();
        }
    }


    @Override
    public void attentionChannel(int id, boolean isFollowed) {
        // A true flag calls the follow endpoint and false calls unfollow. The response body is
        // ignored, and failures go to the subscriber built with the view.
        if (isFollowed) {

            addSubscribe(remoteDataSource.getFundApiService().followChannel(id)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                        @Override
                        public void onNext(Object data) {

                        }
                    }));
        } else {
            addSubscribe(remoteDataSource.getFundApiService().unFollowChannel(id)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                        @Override
                        public void onNext(Object data) {

                        }
                    }));
        }
    }

    @Override
    public void track(String iconName, String iconLink, String title) {
        // Properties are alternating key and value entries. The screen name is the class name of
        // the view's host activity.
        Object[] properties = {
                "$title", String.format("", title),
                "$screen_name", view.getHoldActivity().getClass().getName(),
                "icon_name", iconName,
                "icon_category", String.format("", title),
                "icon_link", iconLink,
        };
        Analytics.track("IconClick", properties);
    }

    @Override
    public void trackViewScreen(String activityName, String title, String source) {
        // Same alternating key and value layout as track, but the caller supplies the screen name
        // instead of it being read from the view.
        Object[] properties = {
                "$title", String.format("", title, ""),
                "$screen_name", activityName,
                "source", source
        };
        Analytics.track("$AppViewScreen", properties);
    }
}
