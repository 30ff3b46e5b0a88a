/*
 * Prepares a user's savings plans for an expandable list and loads plan types; both requests send
 * the phone number stored under bind_phone. buildPlanSections rewrites a PlanDataBean in place
 * into collapsed sections, one per unfinished plan type followed by one for finished plans.
 * initPlanData applies it to data already at hand, and loadPlansData applies it to the server
 * reply before the view receives it.
 */
package app.channel.presenter;

import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.model.bean.PlanDataBean;
import com.aldator.talicaiclient.model.bean.PlanType;
import com.aldator.talicaiclient.presenter.channel.SavingPlanServiceContract;

import app.adapter.entity.TypedItem;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.network.ApiClient;
import app.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SavingPlanServicePresenter extends RxPresenter<SavingPlanServiceContract.V>
        implements SavingPlanServiceContract.P {
    @Override
    public void initPlanData(PlanDataBean data) {
        view.setPlans(buildPlanSections(data));
    }

    /**
     * Returns null for null input and otherwise the same bean. With two unfinished plan types,
     * data.data ends up holding three sections, the last titled 已结束 with type 1 and the finished
     * plans as its children. unfinished and finished are set to null afterwards, so a bean must
     * pass through here only once.
     */
    public final PlanDataBean buildPlanSections(PlanDataBean data){
        if (data == null){
            return null;
        }
        data.data = new ArrayList<>();
        for (PlanType planType : data.unfinished) {
            com.chad.library.adapter.base.entity.AbstractExpandableItem section = new TypedItem(planType.name);
            section.setSubItems(planType.lst);
            section.setExpanded(false);
            ((List) data.data).add(section);
        }
        com.chad.library.adapter.base.entity.AbstractExpandableItem section = new TypedItem("已结束",1);
        section.setSubItems(data.finished);
        section.setExpanded(false);
        ((List) data.data).add(section);
        data.unfinished = null;
        data.finished = null;
        return data;
    }

    @Override
    public void loadPlanTypes() {
        // The stored phone number is sent as read, to identify whose plan types are returned.
        String phone = AldatorApplication.getSharedPreferences("bind_phone");
        addDisposable(ApiClient.getPlanApi()
                .getPlanTypes(phone)
                .compose(RxTransformers.<List<PlanType>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PlanType>>(view) {
                    @Override
                    public void onNext(List<PlanType> planTypes) {
                        view.setPlanTypes(planTypes);
                    }
                }));
    }

    @Override
    public void loadPlansData() {
        String phone = AldatorApplication.getSharedPreferences("bind_phone");
        addDisposable(ApiClient.getPlanApi()
        .getPlans(phone)
        .compose(RxTransformers.<PlanDataBean>unwrapFlowable())
        .map(new Function<PlanDataBean, PlanDataBean>() {
            @Override
            public PlanDataBean apply(PlanDataBean planDataBean) throws Exception {
                return buildPlanSections(planDataBean);
            }
        })
        .subscribeWith(new ErrorHandlingObserver<PlanDataBean>(view) {
            @Override
            public void onNext(PlanDataBean planDataBean) {
                view.setPlans(planDataBean);
            }
        }));
    }
}
