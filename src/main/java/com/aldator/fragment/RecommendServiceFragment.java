/*
 * Shows four recommended services in a header, each with an icon and a name. Once the views are
 * bound, cached JSON under "home_recomment_service" is parsed and shown. PointsApi's result then
 * replaces it and is cached again. mServiceInfo holds whichever list was loaded last. onClick
 * reads links from it with the same indexes that setData used for the four slots. The remaining
 * overrides forward lifecycle and click events to the Sensors analytics helpers.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ServiceItemInfo;
import com.aldator.impl.ImageLoaderOption;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.LinkRouter;

import java.util.List;

public class RecommendServiceFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LinearLayout ll_service_container;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private ImageView iv_4;
    private View ll_recom_container;
    /**
     * Last loaded service list, from the cache or the network. It stays null until a load
     * succeeds, and onClick relies on its catch for that case.
     */
    private ServiceItemInfo mServiceInfo;
    private String mParam1;
    private String mParam2;


    public RecommendServiceFragment() {
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RecommendServiceFragment.
     */
    public static RecommendServiceFragment newInstance(String param1, String param2) {
        RecommendServiceFragment fragment = new RecommendServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDataFromLocal() {
        String jsonCacheData = CacheHelper.getInstance().getCacheString("home_recomment_service");
        // An empty cache leaves mServiceInfo null and the container as the layout declared it.
        if (!TextUtils.isEmpty(jsonCacheData)) {
            mServiceInfo = JSON.parseObject(jsonCacheData, ServiceItemInfo.class);
            List<ServiceItemInfo> data = mServiceInfo.getData();
            setData(data);
        }

    }

    private void loadDataFromRemote() {
        PointsApi.getRecommendServices(new TypedCallback<ServiceItemInfo>() {
            @Override
            public void onSuccess(int what, ServiceItemInfo serviceItemInfo) {
                // The network result replaces the cached one even when it has fewer than four
                // items; setData then hides the row.
                mServiceInfo = serviceItemInfo;
                List<ServiceItemInfo> data = mServiceInfo.getData();
                setData(data);
                String jsonString = JSON.toJSONString(mServiceInfo);
                // Cached after display, so the next onViewCreated shows this list through
                // loadDataFromLocal.
                CacheHelper.getInstance().putString("home_recomment_service", jsonString);
            }

            // A failure is ignored, and whatever the cache produced stays visible.
            @Override
            public void onFailure(int what, ErrorInfo error) {
                //do nothing
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is created through newInstance; the bare
        // constructor leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_header_choice_centent, container, false);

        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four slots share this fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.ll_4).setOnClickListener(this);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_4 = (TextView) view.findViewById(R.id.tv_4);

        iv_1 = (ImageView) view.findViewById(R.id.iv_1);
        iv_2 = (ImageView) view.findViewById(R.id.iv_2);
        iv_3 = (ImageView) view.findViewById(R.id.iv_3);
        iv_4 = (ImageView) view.findViewById(R.id.iv_4);
        ll_recom_container = view.findViewById(R.id.ll_recom_container);

        // Order matters. setData writes to the views bound above, so binding comes first. The
        // cached list is shown next, and the remote result overwrites it when it arrives.
        loadDataFromLocal();
        loadDataFromRemote();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void setData(List<ServiceItemInfo> data) {
        try {
            // Exactly four slots are filled, from items 0 to 3, and any extra items are ignored. A
            // list of 3 items hides the whole row.
            if (data != null && data.size() >= 4) {
                ll_recom_container.setVisibility(View.VISIBLE);
                DisplayImageOptions options = ImageLoaderOption.options;
                ImageLoader.getInstance().displayImage(data.get(0).getIcon(), iv_1, options);
                ImageLoader.getInstance().displayImage(data.get(1).getIcon(), iv_2, options);
                ImageLoader.getInstance().displayImage(data.get(2).getIcon(), iv_3, options);
                ImageLoader.getInstance().displayImage(data.get(3).getIcon(), iv_4, options);
                tv_1.setText(data.get(0).getName());
                tv_2.setText(data.get(1).getName());
                tv_3.setText(data.get(2).getName());
                tv_4.setText(data.get(3).getName());
            } else {
                ll_recom_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any error while filling, such as a null item, hides the row instead of leaving it
            // partly filled.
            ll_recom_container.setVisibility(View.GONE);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Stays empty when the id matches none of the four slots, and openUri is then called with
        // the empty link.
        String link = "";
        try {
            if (id == R.id.ll_1) {
                // The index follows the slot: ll_1 uses item 0, just as tv_1 and iv_1 did in
                // setData.
                link = mServiceInfo.getData().get(0).getLink();
            } else if (id == R.id.ll_2) {
                link = mServiceInfo.getData().get(1).getLink();

            } else if (id == R.id.ll_3) {
                link = mServiceInfo.getData().get(2).getLink();

            } else if (id == R.id.ll_4) {
                link = mServiceInfo.getData().get(3).getLink();

            }
            // Reached only when the lookup above did not throw. A null mServiceInfo or a list that
            // is too short skips navigation silently.
            LinkRouter.openUri(link, getActivity());
        } catch (Exception e) {
        }
        // Tracked for every click, whether or not a link was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override calls super first and then reports the change to
        // FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
