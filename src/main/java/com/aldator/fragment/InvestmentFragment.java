/*
 * Shows the investment panel for one post, choosing a layout from the hosting activity's intent:
 * stages 0 and 1 get an investor avatar row, an invest button and a summary line, and stage 2 gets
 * only a summary line. onCreateView inflates and wires the view once and keeps it in fields.
 * loadDataFromRemote then either writes the ended text directly or fetches the post's invest data
 * through getInvestInfo, and both of that call's callbacks feed updateView. A tap on the invest
 * button leads to login, to the one-time guide screen, or to investPost, which submits and then
 * refetches so that updateView can lock the button.
 */
package com.aldator.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GuideInvestmentActivity;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInvestDeal;
import com.aldator.listener.OnItemClickLitener;
import com.aldator.utils.PromptManager;
import com.aldator.view.ImageLayout;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestmentFragment extends BaseFragment implements OnItemClickLitener, View.OnClickListener {
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and its listeners set
     * only on the first call for this fragment instance.
     */
    private View view;
    private TextView tv_investment;
    private ImageLayout image_container;
    private TextView tv_invesrment_info;
    private TextView tv_invesrment_des;
    /**
     * Exists only in the stage 0/1 layout and stays null for stage 2, which is why investHasEnd
     * checks it.
     */
    private View line;
    private long postId;

    /**
     * Rules page address passed to the web page route when the summary text is tapped.
     */
    private static final String URL = "http://www.finance-app.example/webview/invest_rules";

    // 0: not invested, 1: investing, 2: ended
    private int stage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the cached view and only detach it from
        // any previous parent below.
        if (view == null) {
            // Missing extras default to stage 0 and post id 0. Only stages 0, 1 and 2 match a case
            // that inflates a layout.
            stage = getActivity().getIntent().getIntExtra("investStage", 0);
            postId = getActivity().getIntent().getLongExtra("id", 0);

            switch (stage) {
                case 0:
                case 1:
                    view = inflater.inflate(R.layout.fragment_image_type1, container, false);
                    line = view.findViewById(R.id.line);
                    tv_investment = (TextView) view.findViewById(R.id.tv_investment);
                    image_container = (ImageLayout) view.findViewById(R.id.image_container);
                    tv_invesrment_des = (TextView) view.findViewById(R.id.tv_invesrment_des);
                    tv_invesrment_info = (TextView) view.findViewById(R.id.tv_invesrment_info);
                    // Avatars are laid out in a horizontal row, and nested scrolling is turned off
                    // so the row does not claim scroll gestures from the enclosing scroll
                    // container.
                    image_container.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    image_container.setNestedScrollingEnabled(false);
                    image_container.setOnItemClickLitener(this);

                    tv_investment.setOnClickListener(this);
                    tv_invesrment_info.setOnClickListener(this);

                    // Stage 1 (already investing) hides the invest button and its description;
                    // stage 0 shows both.
                    tv_investment.setVisibility(stage == 1 ? View.GONE : View.VISIBLE);
                    tv_invesrment_des.setVisibility(stage == 1 ? View.GONE : View.VISIBLE);

                    break;
                case 2:
                    view = inflater.inflate(R.layout.fragment_image_type2, container, false);
                    tv_invesrment_info = (TextView) view.findViewById(R.id.tv_invesrment_info);
                    tv_invesrment_info.setOnClickListener(this);
                    break;
            }
            // Runs for both layouts, because both have the summary text and its right-hand arrow
            // drawable.
            setCompoundDrawables(tv_invesrment_info);
        }
        // A reused view may still be attached to the container from an earlier call, and a view
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        //加载持久化缓存数据
        HashMap<String, String> map = null;
        String status_info_str = CacheHelper.getInstance().getString("status_info_followed");
        // With no cached string the map stays null; otherwise the JSON is parsed into a
        // String-to-String map.
        if (!TextUtils.isEmpty(status_info_str)) {
            map = JSON.parseObject(status_info_str, new HashMap<String, String>().getClass());
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The ended stage needs no network call: the summary shows the fixed ended text with no
        // right margin.
        if (stage == 2) {
            investHasEnd("投资已结束", 0);
            return;
        }

        getInvestInfo(postId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_investment:
                //如果未登入，跳转到登入页
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                } else if (!AldatorApplication.getSharedPreferencesBoolean("invested_guide")) {
                    getPresent_(true);
                } else {
                    investPost(postId);
                }
                break;
            case R.id.tv_invesrment_info:
                // The summary text in either layout opens the rules page through the router's web
                // page route.
                ARouter.getInstance().build("/base/webpage")
                        .withString("baseUrl", URL)
                        .navigation();
                break;
        }
        // Analytics click tracking runs after either branch and for any other view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Opens the profile for the id reported by the avatar row's click callback, with an empty
        // display name.
        LinkRouter.openUserProfileNamed(getActivity(), id, "");
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void getInvestInfo(long postId) {
        // Both outcomes call updateView; a failure passes a freshly built PostInvestDeal, so the
        // panel is still redrawn from an empty deal.
        PointsApi.investPost(postId, new TypedCallback<PostInvestDeal>() {
            @Override
            public void onSuccess(int code, PostInvestDeal response) {
                updateView(response);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                updateView(new PostInvestDeal());
            }
        });
    }

    /**
     * 查询是否已领取首次奖励
     *
     * @param guide 点击按钮是否是引导
     */
    @Deprecated
    private void getPresent(final boolean guide) {
        // Asks the server whether the first-time reward was taken. If it was not, the guide opens
        // at once, or the root view gets a tap handler that opens it while the flag is unset. If
        // it was, the flag is set.
        PointsApi.claimPresentIfLogin(new TypedCallback<Map<String, Boolean>>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
            }

            @Override
            public void onSuccess(int code, Map<String, Boolean> dataMap) {
                if (!dataMap.get("is_take_present")) {
                    if (guide)
                        GuideInvestmentActivity.invoke(getActivity());
                    else
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                //顶部点击一次引导多一次
                                if (!AldatorApplication.getSharedPreferencesBoolean("invested_guide"))
                                    GuideInvestmentActivity.invoke(getActivity());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                } else {
                    // Setting the flag here makes later invest-button taps in onClick go straight
                    // to investPost.
                    AldatorApplication.setSharedPreferences("invested_guide", true);
                }
            }
        });
    }

    /**
     * 跳转引导页投资，并记录引导页已展示
     *
     * @param guide 是否用引导页
     */
    private void getPresent_(boolean guide) {
        // With guide false nothing happens. The flag is written before the guide launches, so the
        // guide appears on only one tap.
        if (guide) {
            AldatorApplication.setSharedPreferences("invested_guide", true);
            GuideInvestmentActivity.invoke(getActivity());
        }
    }

    private void investPost(final long postId) {
        PointsApi.submitInvest(postId, new TypedCallback<HashMap<String, String>>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                // A failure with a null error shows nothing.
                if (error != null) {
                    PromptManager.showAppToast(getContext(), error.getMessage());
                }
            }

            @Override
            public void onSuccess(int code, HashMap<String, String> map) {
                // Refetching first lets updateView see isInvest and lock the button. The server's
                // message is preferred; without one, a fixed success text is shown.
                getInvestInfo(postId);
                if (map != null && map.get("message") != null) {
                    PromptManager.showAppToast(getContext(), map.get("message"));
                } else {
                    PromptManager.showAppToast(getContext(), "成功参与投资，投入本金100她币！");
                }
            }
        });
    }

    private void updateView(PostInvestDeal investData) {
        if (investData == null)
            return;
        if (null != image_container) {
            // A nonzero total converts the investor list into user rows for the avatar row; a
            // total of zero clears the row.
            if (investData.getTotal() != 0) {
                List<UserInfoExt> infos = UserInfoExt.convert(investData.getInvestors());
                image_container.setData(infos);
            } else
                image_container.setData(null);
        }

        if (null != tv_investment) {
            // The button is only ever locked here, never unlocked, and only when the deal reports
            // the user as invested.
            if (investData.isInvest()) {
                updateInvestBtnState();
            }
        }

        if (tv_invesrment_info != null) {

            // Example: with a total of 5, stage 0 gives "已有5人投资"; stage 1 with status 2 gives
            // "5人投资，投资成功", and stage 1 with any other status gives "5人投资，投资未成功".
            StringBuffer buffer = new StringBuffer();
            if (investData.getTotal() != 0) {
                if (stage == 0)
                    buffer.append("已有").append(investData.getTotal()).append("人投资");
                if (stage == 1) {
                    buffer.append(investData.getTotal()).append("人投资，");
                    if (investData.getStatus() == 2) {
                        buffer.append("投资成功");
                    } else {
                        buffer.append("投资未成功");
                    }
                }
                tv_invesrment_info.setText(buffer.toString());

            } else {
                // With zero investors, stage 1 shows "0人投资" right-aligned with a 20dp right
                // margin, and stage 0 leaves the summary text unchanged.
                if (stage == 1) {
                    investHasEnd("0人投资", DisplayUtils.dpToPx(tv_invesrment_info.getContext().getApplicationContext(), 20));
                } else if (stage == 2) {
                    investHasEnd("投资已结束", 0);
                }
            }

        }

    }

    private void updateInvestBtnState() {
        try {
            // Greys the button and marks it selected and unclickable so it cannot be tapped again.
            // Any exception, such as getActivity returning null after detach, is printed and
            // swallowed.
            int color = getActivity().getResources().getColor(R.color.color_757584);
            tv_investment.setTextColor(color);
            tv_investment.setText("已投资");
            tv_investment.setSelected(true);
            tv_investment.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void investHasEnd(String likethis, int margin_right) {
        if (line != null)
            line.setVisibility(View.GONE);
        // The cast requires the summary text's parent to be a LinearLayout; the text is
        // right-aligned with the given right margin, and the params are set again so the change
        // takes effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_invesrment_info.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = margin_right;
        tv_invesrment_info.setText(likethis);
        tv_invesrment_info.setLayoutParams(lp);
    }

    /**
     * Subscriber method that lets EventBus.register in onCreate succeed, since EventBus 2 rejects
     * a subscriber with no onEvent methods.
     */
    public void onEventMainThread(int empty){}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the right-hand drawable (index 2 in the left, top, right, bottom order) a 16dp square
     * bound. setCompoundDrawables uses the bounds as set, so they must be set first. The TextView
     * must already carry a right drawable from its layout.
     */
    public void setCompoundDrawables(TextView tv) {
        if (tv == null) return;
        Drawable[] drawables = tv.getCompoundDrawables();
        int px = DisplayUtils.dpToPx(getActivity(), 16);
        Rect rect = new Rect(0, 0, px, px);

        drawables[2].setBounds(rect);
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
