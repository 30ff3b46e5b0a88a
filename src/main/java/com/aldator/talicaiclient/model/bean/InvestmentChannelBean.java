/*
 * Describes one investment channel as a tree of plain data. The outer bean holds the channel's
 * identity, follow state and display fields, a list of ChannelModule sections and a list of Tabs,
 * and the static nested types model the pieces those sections contain. ChannelModule.items and
 * unlisted are typed as SuperModule, so they can hold any of the subclasses declared here
 * (ActionBean, ChannelModule, FundModuleBean, IPOBean, NationalDebtBean), and readers must check
 * the concrete type before casting. No method computes anything; each getter returns the stored
 * reference, so a list handed out and changed by a caller changes inside the bean too.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.PostInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance walks every nested list and bean, so each object actually
 * stored in them, such as PostInfo, TopicBean, MetaBean, TimerBean or any SuperModule subclass,
 * must itself be serializable at runtime or writeObject throws NotSerializableException.
 */
public class InvestmentChannelBean implements Serializable {
    private String bg_image;
    /**
     * followed and followers are independent fields; setting followed does not adjust the follower
     * count, so a caller toggling follow state has to update both.
     */
    private boolean followed;
    private int followers;
    /**
     * Null unless set; FreshItem carries only a text and link pair.
     */
    private FreshItem fresh_item;
    private String icon;
    private int id;
    /**
     * Like every primitive flag here, this starts false until a value is stored.
     */
    private boolean indep_discussion;
    private String intro;
    private String label_str;
    private String link;
    /**
     * Sections of the channel in list order; null until set, so callers iterating it must handle
     * null as well as an empty list.
     */
    private List<ChannelModule> modules;
    private String name;
    /**
     * post_topic appears both here and in each Tabs entry; these are separate fields and nothing
     * keeps them in step.
     */
    private TopicBean post_topic;
    private List<Tabs> tabs;
    private String title;
    /**
     * An int that, like followers, starts at 0.
     */
    private int today_increase;

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public FreshItem getFresh_item() {
        return fresh_item;
    }

    public void setFresh_item(FreshItem fresh_item) {
        this.fresh_item = fresh_item;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIndep_discussion() {
        return indep_discussion;
    }

    public void setIndep_discussion(boolean indep_discussion) {
        this.indep_discussion = indep_discussion;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLabel_str() {
        return label_str;
    }

    public void setLabel_str(String label_str) {
        this.label_str = label_str;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<ChannelModule> getModules() {
        return modules;
    }

    public void setModules(List<ChannelModule> modules) {
        this.modules = modules;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TopicBean getPost_topic() {
        return post_topic;
    }

    public void setPost_topic(TopicBean post_topic) {
        this.post_topic = post_topic;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getToday_increase() {
        return today_increase;
    }

    public void setToday_increase(int today_increase) {
        this.today_increase = today_increase;
    }

    /**
     * Action descriptor with text, title, description, icon and link. FundModuleBean uses it for
     * its button, extra and share slots and ChannelModule for its button, and because it extends
     * SuperModule it can also sit in a module's items list.
     */
    public static class ActionBean extends SuperModule {
        public String desc;
        public String icon;
        public String link;
        public String text;
        public String title;
    }

    /**
     * One section of the channel. All fields are public, and unset ones stay null, 0 or false, so
     * readers must check the ones they use; type and ipo_type are ints whose values are not
     * defined here.
     */
    public static class ChannelModule extends SuperModule {
        public List<String> banners;
        public ActionBean button;
        public int ipo_type;
        /**
         * items and unlisted accept any SuperModule, so one list may mix IPOBean,
         * NationalDebtBean, FundModuleBean and other subclasses; test with instanceof before
         * casting.
         */
        public List<SuperModule> items;
        public String message;
        public String name;
        public List<PostInfo> posts;
        public int subject_id;
        public boolean subscribed;
        public String title;
        public List<TopicBean> topics;
        public int type;
        public List<SuperModule> unlisted;
    }

    /**
     * Fund promotion block. It has a banner, three ActionBean slots (button, extra, share), a list
     * of MetaBean label, value and unit entries, a slogan, a title and a TimerBean, all private
     * with plain accessors.
     */
    public static class FundModuleBean extends SuperModule {
        private Banner banner;
        private ActionBean button;
        private ActionBean extra;
        private List<MetaBean> meta;
        private ActionBean share;
        private String slogan;
        private TimerBean timer;
        private String title;

        public Banner getBanner() {
            return banner;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }

        public ActionBean getButton() {
            return button;
        }

        public void setButton(ActionBean button) {
            this.button = button;
        }

        public ActionBean getExtra() {
            return extra;
        }

        public void setExtra(ActionBean extra) {
            this.extra = extra;
        }

        public List<MetaBean> getMeta() {
            return meta;
        }

        public void setMeta(List<MetaBean> meta) {
            this.meta = meta;
        }

        public ActionBean getShare() {
            return share;
        }

        public void setShare(ActionBean share) {
            this.share = share;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public TimerBean getTimer() {
            return timer;
        }

        public void setTimer(TimerBean timer) {
            this.timer = timer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One IPO listing entry whose numbers come in mixed forms. score, data1 and data2 are floats,
     * sbscrpt_end_date is a long and ipo_schedule is an int, while dark_growth_rate,
     * n_daily_limit, profit_1check and suggest_price are strings that this class never parses.
     */
    public static class IPOBean extends SuperModule {
        private String advice;
        private String code;
        private String dark_growth_rate;
        private float data1;
        private float data2;
        private String date;
        private int ipo_schedule;
        private String link;
        private String n_daily_limit;
        private String name;
        private String profit_1check;
        private long sbscrpt_end_date;
        private float score;
        /**
         * Status wraps one label string and is null until set, so getStatus().getLabel() needs a
         * null check first.
         */
        private Status status;
        private String suggest_price;
        /**
         * Starts false, so an entry built without setting it reads as not valid.
         */
        private boolean valid;

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDark_growth_rate() {
            return dark_growth_rate;
        }

        public void setDark_growth_rate(String dark_growth_rate) {
            this.dark_growth_rate = dark_growth_rate;
        }

        public float getData1() {
            return data1;
        }

        public void setData1(float data1) {
            this.data1 = data1;
        }

        public float getData2() {
            return data2;
        }

        public void setData2(float data2) {
            this.data2 = data2;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIpo_schedule() {
            return ipo_schedule;
        }

        public void setIpo_schedule(int ipo_schedule) {
            this.ipo_schedule = ipo_schedule;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getN_daily_limit() {
            return n_daily_limit;
        }

        public void setN_daily_limit(String n_daily_limit) {
            this.n_daily_limit = n_daily_limit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfit_1check() {
            return profit_1check;
        }

        public void setProfit_1check(String profit_1check) {
            this.profit_1check = profit_1check;
        }

        public long getSbscrpt_end_date() {
            return sbscrpt_end_date;
        }

        public void setSbscrpt_end_date(long sbscrpt_end_date) {
            this.sbscrpt_end_date = sbscrpt_end_date;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public String getSuggest_price() {
            return suggest_price;
        }

        public void setSuggest_price(String suggest_price) {
            this.suggest_price = suggest_price;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    /**
     * Debt issue block with public fields: an issue date as a long, an int type_label, a repayment
     * label and a list of RatesBean period and rate pairs.
     */
    public static class NationalDebtBean extends SuperModule {
        public long issue_date;
        public List<RatesBean> rates;
        public String repayment_label;
        public int type_label;

        public static class RatesBean implements Serializable {
            public String period;
            /**
             * rate is a float while period is a free string, so a caller ordering rates by period
             * must parse the period itself.
             */
            public float rate;
        }
    }

    /**
     * One tab of the channel with its own topic lists; topics and tsourceTopics are separate lists
     * of TopicBean, and nothing here merges them or removes duplicates.
     */
    public static class Tabs implements Serializable {
        private String message;
        private TopicBean post_topic;
        private String tab;
        private String title;
        private List<TopicBean> topics;
        private List<TopicBean> tsourceTopics;
        private int type;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public TopicBean getPost_topic() {
            return post_topic;
        }

        public void setPost_topic(TopicBean post_topic) {
            this.post_topic = post_topic;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TopicBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicBean> topics) {
            this.topics = topics;
        }

        public List<TopicBean> getTsourceTopics() {
            return tsourceTopics;
        }

        public void setTsourceTopics(List<TopicBean> tsourceTopics) {
            this.tsourceTopics = tsourceTopics;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Public text and link for the channel's fresh item, both null until assigned.
     */
    public static class FreshItem implements Serializable {
        public String text;
        public String link;
    }

    /**
     * Icon and link pair, used as the type of FundModuleBean's banner field.
     */
    public static class Banner implements Serializable {
        public String icon;
        public String link;
    }

    /**
     * Holds only a label string for IPOBean's status.
     */
    public static class Status implements Serializable {
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
