/*
 * A bottom-sheet fragment that offers two publish actions and a close button. newInstance puts
 * topic and page-source details into the arguments, and onCreate copies the topic fields into
 * instance fields. onCreateView inflates the sheet and binds its views and clicks through
 * ButterKnife, and onDestroyView releases that binding. onStart hides the keyboard, gives the
 * sheet container a rounded background and opens it fully. Each button launches its flow and then
 * dismisses the sheet.
 */
package com.aldator.talicaiclient.ui.notes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.adapter.ViewPagerAdapter;
import com.aldator.client.WritePostActivity;
import com.aldator.talicaiclient.R;
import com.aldator.view.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出发布视图, 用于对接多种发布动作, 集成每个的发布方式
 */
public class PublishSheetDialog extends BottomSheetDialogFragment {
    public static final String ACTION_WRITE_QUESTION = "question";
    public static final String ACTION_WRITE_POST = "post";
    public static final String ACTION_WRITE_DRATAREN = "drataren";

    @BindView(R.id.tv_write_1)
    public TextView mTvWrite1;
    @BindView(R.id.tv_write_2)
    public TextView mTvWrite2;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it may be
     * released only once.
     */
    public Unbinder unbinder;


    @NonNull
    private List<ItemBean> getActionList() {
        List<ItemBean> result = new ArrayList<>();
        return result;
    }

    private void initViewPager(CustomDialog dialog) {
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        List<View> views = new ArrayList<>();
        ImageView item1 =new ImageView(dialog.getContext());
        ImageView item2 = new ImageView(dialog.getContext());
        ImageView item3 = new ImageView(dialog.getContext());
        item1.setImageResource(R.drawable.note_guide_1);
        item2.setImageResource(R.drawable.note_guide_2);
        item3.setImageResource(R.drawable.note_guide_3);
        views.add(item1);
        views.add(item2);
        views.add(item3);
        viewPager.setAdapter(new ViewPagerAdapter(views));
    }

    /**
     * Short form for pages without a topic; newInstance("home") stores topic id 0 and null name
     * and category.
     */
    public static PublishSheetDialog newInstance(String pageSource) {
        return PublishSheetDialog.newInstance(0, null, null, pageSource);
    }


    public static PublishSheetDialog newInstance(long topicId, String topicName, String categoryId, String pageSource) {
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id", topicId);
        bundle.putString("topic_name", topicName);
        bundle.putString("category_id", categoryId);
        bundle.putString("page_source", pageSource);

        PublishSheetDialog dialog = new PublishSheetDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Copied from the arguments in onCreate. They stay 0 or null when there are no arguments or
     * the short factory was used.
     */
    private long topic_id;
    private String category_id;
    private String topic_name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong gives 0 when the key is missing.
            topic_id = getArguments().getLong("topic_id");
            topic_name = getArguments().getString("topic_name");
            category_id = getArguments().getString("category_id");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creating a BottomSheetDialog here is what allows onStart to cast getDialog() and reach
        // the sheet container.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_publish_bottom_sheet, container, false);
        // Binding comes before initView so that the bound fields are already set when it runs.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and click listeners set up in onCreateView.
        unbinder.unbind();
    }

    /**
     * Set in onStart only when the sheet container is found, so getBehavior returns null before
     * that or if the container is missing.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden while the sheet is showing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // design_bottom_sheet is the frame that BottomSheetDialog wraps around the content view;
        // it is looked up through the dialog's delegate.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.drawable.bg_f6f6f6_top_radius22_shape);
            behavior = BottomSheetBehavior.from(bottomSheet);
            //在手机显示不完全时, 设置默认全部显示
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    private void initView() {
    }

    /**
     * Clicks arrive here from the binding class's listeners, and the view id picks the action.
     */
    @OnClick({R.id.tv_write_1, R.id.tv_write_2, R.id.ib_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_dismiss:
                dismiss();
                break;
            case R.id.tv_write_1:
                // Opens the post editor with the topic id and name taken from the arguments, then
                // closes the sheet.
                WritePostActivity.invoke(getActivity(), 0, null, topic_id, topic_name);
                dismiss();
                break;
            case R.id.tv_write_2:
                gotoWriteDratarenPage(getActivity(), null);
                dismiss();
                break;
        }
    }

    /**
     * Goes to the publish route through targetSearchPage and always returns true.
     */
    public boolean gotoWriteDratarenPage(Context context, String text){
        targetSearchPage();
        return true;
    }

    private void targetSearchPage(){
        // The router resolves the path "/note/publish" to its registered destination and opens it
        // without a caller context.
        ARouter.getInstance().build("/note/publish").navigation();
    }


    /**
     * Holds one publish entry: an icon drawable, a display name and an action key.
     */
    public class ItemBean implements Serializable{
        public @DrawableRes int iconResId;
        public String name;
        public String platform_action;

        public ItemBean(@DrawableRes int resId, String n, String pa) {
            iconResId = resId;
            name = n;
            platform_action = pa;
        }
    }
}
