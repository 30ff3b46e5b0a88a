/*
 * Drives a settings screen's to-do checklist and an account-opening flow by calling remote
 * services and pushing the results to the view. getTodoList fetches the checklist. checkCGBAccount
 * asks the server for account state, stores the reply in cgbBean, then either shows a dialog or
 * calls openCGBAccount, which acts on the stored error code. verifyAccount reads an id from a
 * scanned URI, fetches account info and routes to a phone page or to navigateToSaveAccount. Each
 * request is registered with addDisposable and reports failures through ErrorHandlingObserver.
 */
package presenter.trade;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.temporary.CGBBean;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;
import com.aldator.talicaiclient.presenter.trade.InvestSecuritySettingContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestSecuritySettingPresenter extends RxPresenter<InvestSecuritySettingContract.V>
    implements InvestSecuritySettingContract.P {
  /**
   * Holds the last reply from checkCGBAccount: openCGBAccount reads its error code and url, and
   * the next checkCGBAccount sends its code back. It stays null until the first reply arrives, and
   * while it is null openCGBAccount does nothing.
   */
  public CGBBean cgbBean;
  /**
   * Limits the loading indicator to the first getTodoList call; later refreshes reload without it.
   */
  public boolean firstLoad = true;

  @Override public void getTodoList() {
    if (firstLoad) {
      firstLoad = false;
      view.showLoading();
    }
    HashMap<String, Object> obj = new HashMap<>();
    addDisposable(ApiManager.getTradeService().getPreCheckTodoList(obj).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<InvestSecuritySettingBean>(view) {
      @Override public void onNext(InvestSecuritySettingBean investSecuritySettingBean) {
        if (investSecuritySettingBean != null) {
          view.setTodoCount(
              investSecuritySettingBean.todo_count,
              investSecuritySettingBean.business_text,
              investSecuritySettingBean.business_url_text,
              investSecuritySettingBean.business_url);
          List<InvestSecuritySettingBean.SettingItem> datas = investSecuritySettingBean.item;
          for (InvestSecuritySettingBean.SettingItem item : datas) {
            // Only items whose task_code is "open_account" drive the checkbox, which is checked
            // when that task is activated but not yet completed; if several items match, the last
            // one decides.
            if ("open_account".equals(item.task_code)) {
              view.setAgreeCheckBox(item.is_activated && !item.is_completed);
            }
          }
          view.setData(investSecuritySettingBean.item);
        }
      }
    }));
  }

  @Override public void openCGBAccount() {
    if (null == cgbBean) return;
    int code = cgbBean.getError_code();
    // Any code outside the listed cases leaves the screen unchanged; 20002 and 20012 surface the
    // server's own message.
    switch (code) {
      case 20001:
      case 20013:
        // open the page at the url returned by the server
        ARouter.getInstance()
            .build("/base/webpage")
            .withString("baseUrl", cgbBean.getUrl())
            .navigation();
        break;
      case 20002:
      case 20012:
        view.showErrorMsg(cgbBean.getError_message());
        break;
      case 20011://authorization should be authorised again
        view.gotoCGBAuthorize();
        break;
    }
  }

  /**
   * check that cgb account is opened
   */
  @Override public void checkCGBAccount(String businessType) {
    view.showLoading();
    Map<String, Object> map = getPageParams(-1);
    // A code from the previous reply is forwarded only when it is non-empty; on the first call
    // cgbBean is null and the request goes without it.
    if (cgbBean != null &&!TextUtils.isEmpty(cgbBean.getCode())) {
      map.put("code", cgbBean.getCode());
    }
    addDisposable(ApiManager.getAccountService().checkCGBAccount(map).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {
      @Override public void onNext(CGBBean s) {
        cgbBean = s;
        // Code 20001 shows a dialog instead of navigating; every other code goes straight to
        // openCGBAccount, which reads the cgbBean stored just above.
        if (s.getError_code() == 20001) {
          view.showOpenCGBAccountDialog();
        } else {
          openCGBAccount();
        }
      }
    }));
  }

  @Override public void verifyAccount(String scanResult) {
    Uri uri = Uri.parse(scanResult);
    // The activity id comes from the scanned text's "id" query parameter, so a result ending in
    // "?id=42" gives "42"; it is null when the parameter is absent.
    final String activityId = uri.getQueryParameter("id");
    view.showLoading();
    addDisposable(ApiManager.getAccountService().verifyAccount2().compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
      @Override public void onNext(AccountBean accountBean) {
        accountBean.setActivity_id(activityId);
        // Copies person_ricn and person_name into the idCard and userName fields before the bean
        // is routed.
        accountBean.setIdCard(accountBean.getPerson_ricn());
        accountBean.setUserName(accountBean.getPerson_name());
        // A related and authenticated account goes to the phone page only when a mobile number is
        // present, otherwise nothing happens; unrelated or unauthenticated accounts both go to the
        // save page.
        if (accountBean.isRelated()) {
          if (accountBean.isAuthenticated()) {//authenticated
            String phone = accountBean.getGuihuaMobile();
            if (!TextUtils.isEmpty(phone)) {
              ARouter.getInstance()
                  .build("/path/phone")
                  .withString("activity_id", activityId)
                  .withString("phone_number", phone)
                  .navigation();
            }
          } else {
            navigateToSaveAccount(accountBean, activityId);
          }
        } else {
          navigateToSaveAccount(accountBean, activityId);
        }
      }
    }));
  }

  /**
   * Opens the save route with identity fields and phone taken from the bean; the second argument
   * is sent as activity_id, so callers pass the activity id here.
   */
  public final void navigateToSaveAccount(AccountBean bean, String userID) {
    ARouter.getInstance()
        .build("/auth/save")
        .withString("person_ricn", bean.getPerson_ricn())
        .withString("person_name", bean.getPerson_name())
        .withString("phone_number", bean.getGuihuaMobile())
        .withString("activity_id", userID)
        .navigation();
  }
}
