/*
 * Gives ModifyExpertIntroduceActivity its HTTP helper: injectMembers creates an HttpHelperImpl and
 * the static setter assigns it to the activity's mHelper field.
 */
package app.injection.activity;

import com.aldator.talicaiclient.ui.main.activity.ModifyExpertIntroduceActivity;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

/**
 * 修改个人介绍
 */

public final class ModifyExpertIntroduceActivity_MembersInjector implements MembersInjector<ModifyExpertIntroduceActivity> {
    public ModifyExpertIntroduceActivity_MembersInjector(){}

    @Override
    public void injectMembers(ModifyExpertIntroduceActivity instance) {
        injectMHelper(instance,new HttpHelperImpl());
    }

    /**
     * Being public and static, this lets a caller set any helper directly without going through
     * injectMembers.
     */
    public static void injectMHelper(ModifyExpertIntroduceActivity instance, HttpHelperImpl mHelper) {
        instance.mHelper = mHelper;
    }
}
