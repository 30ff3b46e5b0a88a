package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.SensitiveWordUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

/**
 * 修改理财目标页面
 */
public class ModifyFinancialGoalActivity extends BaseActivity {
    public static final int MODIFY_FINANCIAL_GOAL_SUCCESS = 136;
    private TextView nickname_save, tv_count;
    private EditText et_financial_goal;
    private String financial_content;
    final int MAX_LENGTH=35;
    int Rest_Length=MAX_LENGTH;
    private String goal_msg;//保存修改理财目标信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改理财目标");
        setContentView(R.layout.modfiy_financial_goal);
        financial_content = getIntent().getStringExtra("financial_content");
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
    }

    private void initView() {
        nickname_save = (TextView) findViewById(R.id.nickname_save);
        nickname_save.setVisibility(View.VISIBLE);
        tv_count = (TextView) findViewById(R.id.tv_count);
        et_financial_goal = (EditText) findViewById(R.id.et_finalcial_goal);
        if(financial_content!=null){
            et_financial_goal.setText(financial_content);
            et_financial_goal.setSelection(financial_content.length());
        }
        initOnclick();

        /* 计算用户输入还剩多少个字 */
        tv_count.setText(Rest_Length - (financial_content == null ? 0 : financial_content.length())+"");
        et_financial_goal.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Rest_Length = MAX_LENGTH - et_financial_goal.getText().length();
                tv_count.setText("" + Rest_Length);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initOnclick() {
        nickname_save.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);

                modifyGoal();
            }
        });
    }

    private void modifyGoal() {
        String goal = et_financial_goal.getText().toString();
        if (TextUtils.isEmpty(goal)) {
            ToastUtils.show(this, "请输入理财目标");
        } else if (goal.length() > 35) {
            ToastUtils.show(this, "理财目标的内容不能超过35个字");
        } else if (SensitiveWordUtils.containsSensitiveWord(goal)) {
            ToastUtils.show(this, "你发布的内容里包含违禁词汇");
        } else {
            UserService.modifyFinancialGoal(goal, new ResponseCallback<UserBean>() {
                @Override
                public void onSuccess(int statusCode, UserBean userBean) {
                    EventBus.getDefault().post(EventType.modify_goal_sucess);
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo errorInfo) {
                    goal_msg=errorInfo.getMessage();
                    EventBus.getDefault().post(EventType.modify_goal_fail);
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    public void onEventMainThread(ErrorInfo info) {
        ToastUtils.show(this, info.getMessage());
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.modify_goal_sucess) {
            Intent intent = new Intent();
            intent.putExtra("financial_goal", et_financial_goal.getText().toString());
            setResult(MODIFY_FINANCIAL_GOAL_SUCCESS, intent);
            ToastUtils.show(this, "理财目标更新成功");
            finish();
        } else if (eventType == EventType.modify_goal_fail) {
            if(!TextUtils.isEmpty(goal_msg)){
                ToastUtils.show(this,goal_msg);
            }else {
                ToastUtils.show(this,"理财目标更新失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
