/*
 * Shows a bottom sheet with two writing entries and a close button, plus a static helper that
 * opens the drataren share route. The fragment supplies its own BottomSheetDialog, inflates and
 * binds its layout in onCreateView, then in onStart hides the soft keyboard and forces the sheet
 * fully expanded; onDestroyView releases the bindings. Every click goes through onViewClicked,
 * which starts the chosen screen and then dismisses the sheet. gotoWriteDratarenPage navigates at
 * once unless a one-time intro dialog must appear first, in which case navigation waits until that
 * dialog's close view is tapped.
 */
package com.aldator.talicaiclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.WritePostActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.view.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WriteSheetDialog extends BottomSheetDialogFragment {
    /**
     * Null until onStart finds the sheet container, and stays null if that lookup fails;
     * getBehavior returns it as is.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    @BindView(R.id.tv_write_1)
    TextView mTvWrite1;
    @BindView(R.id.tv_write_2)
    TextView mTvWrite2;
    Unbinder unbinder;

    public static final String ACTION_WRITE_POST = "post";
    public static final String ACTION_WRITE_DRATAREN = "drataren";
    public static final String ACTION_WRITE_QUESTION = "question";


    /**
     * The page source goes into the arguments Bundle rather than a field, so the framework keeps
     * it when it recreates the fragment.
     */
    public static WriteSheetDialog newInstance(String page_source){
        Bundle bundle = new Bundle();
        bundle.putString("page_source", page_source);
        WriteSheetDialog dialog = new WriteSheetDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog must be a BottomSheetDialog because onStart casts getDialog() to that type to
        // reach the sheet container.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_write_bottom_sheet, container, false);
        // The Unbinder is kept so onDestroyView can release the views; binding runs before
        // initView so the bound fields are already set there.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

    }


    @NonNull
    private List<ItemBean> getActionList() {
        List<ItemBean> actionList = new ArrayList<>();
        return actionList;
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // design_bottom_sheet is the container the design library's BottomSheetDialog puts the
        // content into; the lookup goes through the dialog's delegate and can return null, hence
        // the check.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Forcing STATE_EXPANDED shows the whole sheet at once instead of stopping at its peek
            // height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * Holds an icon resource, a label and an action key for one sheet entry; getActionList builds
     * a list of this type.
     */
    private class ItemBean implements Serializable {
        @DrawableRes
        public int iconResId;
        public String name;
        public String platform_action;

        public ItemBean(@DrawableRes int iconResId, String name, String platform_action) {
            this.iconResId = iconResId;
            this.name = name;
            this.platform_action = platform_action;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the binding object throws
        // IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_write_1, R.id.tv_write_2,R.id.ib_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_write_1:
                //跳转到写文章
                WritePostActivity.invoke(getActivity(), true);
                dismiss();
                break;
            case R.id.tv_write_2:
                //跳转到写动态(市集)
                gotoWriteDratarenPage(getActivity(), null);
                dismiss();
                break;
            case R.id.ib_dismiss:
                //关闭
                dismiss();
                break;
        }
    }


    /**
     * Returns true when it navigated straight away and false when the intro dialog was shown
     * instead. Example: the first call finds the preference false, shows the intro and returns
     * false; any later call finds it true and returns true after navigating.
     */
    public static boolean gotoWriteDratarenPage(Context context, String categoryId) {
        if(showDratarenFirstDialog(context, categoryId))
            return false;
        ARouter.getInstance().build("/drataren/share").withString("category_id", categoryId).navigation();
        return true;
    }

    private static boolean showDratarenFirstDialog(Context context, String categoryId) {
        boolean showed = TLCApp.getSharedPreferencesBoolean("show_drataren_first");
        if(showed)
            return false;
        // The flag is stored before the dialog is shown, so later calls skip the intro however
        // this dialog ends.
        TLCApp.setSharedPreferences("show_drataren_first", true);

        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_home_drataren_first);
        dialog.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the intro continues to the same share route with the category id the
                // caller passed in.
                ARouter.getInstance().build("/drataren/share").withString("category_id", categoryId).navigation();
                // Reports the click to Sensors Data after the dismissal and navigation have been
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
        return true;
    }


}
