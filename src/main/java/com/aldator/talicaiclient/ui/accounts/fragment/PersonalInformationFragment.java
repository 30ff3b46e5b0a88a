/*
 * Collects an address, an email and three choice fields and hands them to the presenter. A remote
 * load asks the presenter for option lists, which arrive in setOptionData. Tapping a choice field
 * fills a wheel with the matching list and shows a picker panel, and the finish button copies the
 * wheel's item into the field that was tapped. On submit, each displayed choice is turned back
 * into a key through the option bean's value-to-key map. A soft-keyboard helper hides the picker
 * whenever the keyboard opens.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.OptionBean;
import com.aldator.talicaiclient.presenter.accounts.PersonalInformationContract;

import app.accounts.presenter.PersonalInfoPresenter;
import app.util2.DisplayUtils;

import java.util.List;
import java.util.Map;

public class PersonalInformationFragment extends BaseFragment<PersonalInfoPresenter> implements PersonalInformationContract.View, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    @BindView(R.id.et_address)
    public EditText mEtAddress;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_finish)
    public TextView mTvFinish;
    @BindView(R.id.wheel_view)
    public WheelView mWheelView;
    @BindView(R.id.ll_select_container)
    public View mLlSelectContainer;
    @BindView(R.id.tv_education)
    public TextView mTvEducation;
    @BindView(R.id.tv_marital_status)
    public TextView mTvMaritalStatus;
    @BindView(R.id.tv_profession)
    public TextView mTvProfession;
    @BindView(R.id.btn_next_step)
    public Button mBtnNextStep;
    /**
     * Null until setOptionData runs. Until then, choice taps do nothing and submit sends null
     * keys.
     */
    private OptionBean mOptionBean;
    /**
     * The choice field the picker was last opened for. tv_finish writes the chosen item into it.
     */
    private TextView mCurrentClickView;
    private String mCurrentSelectItem;
    private boolean mIsIsAssessed;
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;

    public static PersonalInformationFragment newInstance() {
        PersonalInformationFragment f = new PersonalInformationFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_personal_information;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadSelectDataInfo();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The helper watches the whole window's decor view, so onDestroyView must release it.
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView());
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(this);
        // This listener tracks scrolling, but tv_finish reads the wheel's selection again before
        // applying it.
        mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String item) {
                mCurrentSelectItem = item;
            }
        });
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void onDestroyView() {
        // Released before super, so keyboard events no longer reach this fragment once its views
        // are torn down.
        if (mSoftKeyboardStateHelper != null) {
            mSoftKeyboardStateHelper.release();
            mSoftKeyboardStateHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_education, R.id.tv_marital_status,
            R.id.tv_profession, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setSelectContainerState(View.INVISIBLE);
                break;
            case R.id.tv_finish:
                setSelectContainerState(View.INVISIBLE);
                // The item is read from the wheel at this moment, so whatever the wheel shows when
                // finish is tapped is the value that lands in the field.
                mCurrentSelectItem = mWheelView.getSeletedItem();
                mCurrentClickView.setText(mCurrentSelectItem);
                break;
            case R.id.tv_education:
            case R.id.tv_marital_status:
            case R.id.tv_profession:
                // Choices need the option lists, so taps before the lists load are ignored.
                if (mOptionBean == null)
                    return;
                int id = view.getId();
                List<String> items;
                if (id == R.id.tv_education) {
                    items = mOptionBean.getEducationValue();
                } else if (id == R.id.tv_marital_status) {
                    items = mOptionBean.getMarriageValue();
                } else {
                    items = mOptionBean.getOccupationValue();
                }
                mWheelView.setItems(items);
                mCurrentClickView = (TextView) view;
                // The keyboard is hidden before the picker is shown, since a keyboard opening
                // calls onSoftKeyboardOpened, which hides the panel.
                DisplayUtils.hideKeyboard(getActivity());
                setSelectContainerState(View.VISIBLE);
                break;
            case R.id.btn_next_step:
                String address = mEtAddress.getText().toString();
                String email = mEtEmail.getText().toString();
                String educationKey = null;
                String maritalStatusKey = null;
                String professionKey = null;
                if (mOptionBean != null) {
                    // Lookups use the displayed text. Any text that is not a key in the map, such
                    // as an untouched field's initial text, yields a null key.
                    Map<String, String> valueKey = mOptionBean.getValueKey();
                    educationKey = valueKey.get(mTvEducation.getText().toString());
                    maritalStatusKey = valueKey.get(mTvMaritalStatus.getText().toString());
                    professionKey = valueKey.get(mTvProfession.getText().toString());
                }
                mPresenter.saveUserInfo(address, email, educationKey, maritalStatusKey, professionKey, mIsIsAssessed);
                break;
        }
    }

    @Override
    public void setOptionData(OptionBean optionBean) {
        mOptionBean = optionBean;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Keeps the picker and the keyboard from showing at the same time.
        setSelectContainerState(View.INVISIBLE);
    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * 设置选择容器状态 - 带动画效果
     */
    private void setSelectContainerState(int visibility) {
        // The field is null once the bindings are cleared, so a late call, for example from a
        // keyboard event, does nothing.
        if (mLlSelectContainer == null)
            return;
        // The change runs 100 ms later on the container's message queue, through
        // SelectContainerSlider.
        mLlSelectContainer.postDelayed(new SelectContainerSlider(this, visibility), 100);
    }

}
