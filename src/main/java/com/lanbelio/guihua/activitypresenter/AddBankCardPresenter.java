/*
 * Drives the add-or-edit bank card screen. It fetches banks, provinces and cities from the HTTP
 * service and pushes their names to the view, keeping name-to-bean maps so the names the user
 * picks can be turned back into ids. initProduct must run first: when it is given an existing
 * card, it seeds each map and name list with only that card's bank, province and city, so an edit
 * can be saved without reloading them. saveAndBuy validates the inputs, looks up the bank and city
 * beans by name, then calls update or create depending on whether a card was supplied.
 */
package com.lanbelio.guihua.activitypresenter;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.account.utils.GHOpenAccountUtils;
import com.lanbelio.guihua.activityipresenter.AddBankCardIPresenter;
import com.lanbelio.guihua.activityiview.AddBankIView;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.impl.AddBankCardImpl;
import com.lanbelio.guihua.webservice.apibean.BankBean;
import com.lanbelio.guihua.webservice.apibean.BankForCreateApiBean;
import com.lanbelio.guihua.webservice.apibean.BanksApiBean;
import com.lanbelio.guihua.webservice.apibean.ProvinceOrCityBean;
import com.lanbelio.guihua.webservice.apibean.ProvincesOrCitysApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 功能：添加银行卡Present
 */
public class AddBankCardPresenter extends GHSDKPresenter<AddBankIView> implements AddBankCardIPresenter {
    /**
     * Supplies the partner value and, when editing, the existing card; it stays null until
     * initProduct runs.
     */
    private AddBankCardImpl addBankCardImpl;
   /**
    * Keyed by bank name so the name picked in the view maps back to a bean whose uid is sent as
    * bank_id; LinkedHashMap keeps the server's order.
    */
   private LinkedHashMap<String, BankBean> bankBeanMap;
   private LinkedHashMap<String, ProvinceOrCityBean> provinceMap;
   /**
    * Rebuilt on each successful initCitys, so it holds only the cities of the last province
    * loaded.
    */
   private LinkedHashMap<String, ProvinceOrCityBean> cityMap;
   private BanksApiBean banksApiBean;
   /**
    * initCitys reads the chosen province by position from this list, so after initProvinces the
    * view's positions must count the prompt at index 0.
    */
   private ArrayList<String> provinceNameList;
    private ArrayList<String> cityNameList;
    /**
     * 功能：初始化函数
     */
    @Override
    public void initProduct(AddBankCardImpl addBankCard) {
        this.addBankCardImpl=addBankCard;
            // Only an existing card seeds the maps; for a new card they stay null until initData,
            // initProvinces and initCitys fill them.
            if (addBankCard != null && addBankCard.getBankCard() != null) {
                bankBeanMap=new LinkedHashMap<>();
                // A one-entry map lets saveAndBuy resolve the card's current bank by name without
                // calling getBanks.
                bankBeanMap.put(addBankCard.getBankCard().bank.name, addBankCard.getBankCard().bank);

                provinceMap=new LinkedHashMap<>();
                ProvinceOrCityBean provinceOrCityBean=new ProvinceOrCityBean();
                provinceOrCityBean.code = addBankCard.getBankCard().provinceId;
                provinceOrCityBean.name= addBankCard.getBankCard().provinceName;
                provinceMap.put(addBankCard.getBankCard().provinceName,provinceOrCityBean);

                cityMap = new LinkedHashMap<>();
                ProvinceOrCityBean cityOrCityBean=new ProvinceOrCityBean();
                cityOrCityBean.code = addBankCard.getBankCard().cityId;
                cityOrCityBean.name= addBankCard.getBankCard().cityName;
                cityMap.put(addBankCard.getBankCard().cityName,cityOrCityBean);

                // No prompt is added here, so position 0 refers to the card's own province.
                provinceNameList=new ArrayList<>();
                provinceNameList.add(provinceOrCityBean.name);

                cityNameList=new ArrayList<>();
                cityNameList.add(cityOrCityBean.name);

            }
    }

    /**
     * 功能：校验输入后新增或修改银行卡
     */
    @Override
    @Background
    public void saveAndBuy(String bankName, String bankNumber, String owner,
                           String phone, String remark, String cityName) {
        BankForCreateApiBean bankForCreateApiBean;
        // The prompt string counts as no choice, because initData puts it first in the bank list.
        if (StringUtils.isEmpty(bankName)||(GHHelper.getInstance().getString(R.string.gh_accountbank).
                equals(bankName))){
            GHToast.show(GHHelper.getInstance().getString(
                    (R.string.gh_please_select_bank)));
            return;
        }
        if (StringUtils.isEmpty(bankNumber)){
            GHToast.show(GHHelper.getInstance().getString(
                    (R.string.gh_please_input_bankcard_id)));
            return;
        }
        // As with the bank, the city prompt string added by initCitys counts as no selection.
        if (StringUtils.isEmpty(cityName)||(GHHelper.getInstance().getString(R.string.gh_accountcity).
                equals(cityName))){
            GHToast.show((GHHelper.getInstance().getString(R.string.gh_please_select_province_city)));
            return;
        }
        if (StringUtils.isEmpty(phone)){
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_please_input_phone));
            return;
        }
        // Passes when there is no impl, when an existing card is being edited, or when the bank
        // name is one that was loaded; a new card with an unknown bank name stops here with a data
        // error toast.
        if (addBankCardImpl==null||addBankCardImpl.getBankCard()!=null||bankBeanMap!=null&&bankBeanMap.containsKey(bankName)) {
        } else {
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_date_error));
            return;
        }
        // The phone format is checked only after the emptiness and bank checks have passed.
        if (!GHOpenAccountUtils.isPhone(phone)){
            GHToast.show(GHHelper.getInstance().getResources().getString(R.string.gh_is_not_phone));
            return;
        }

        // Names become beans here: the bank uid and the city code are sent as bank_id and
        // division_id.
        ProvinceOrCityBean cityBean=cityMap.get(cityName);
        Map<String,String> map=new HashMap<>();
        map.put("bank_id",bankBeanMap.get(bankName).uid);
        map.put("bankcard_number",bankNumber);
        map.put("division_id",cityBean.code);
        map.put("mobile_phone",phone);
        // The partner goes in a separate map that only the create call receives; update sends just
        // the field map.
        Map<String,String> maps=new HashMap<>();
        if (StringUtils.isNotEmpty(addBankCardImpl.getPartner())){
            maps.put("partner" , addBankCardImpl.getPartner());
        }
          // An existing card means update, with its bankcardId added as uid; otherwise a new card
          // is created.
          if (addBankCardImpl!=null&&addBankCardImpl.getBankCard()!=null){
              map.put("uid",addBankCardImpl.getBankCard().bankcardId);
              bankForCreateApiBean= GHHttpHepler.getInstance().getHttpIServiceForLogin()
                      .update_bankcard(map);
          }else {
              bankForCreateApiBean= GHHttpHepler.getInstance().getHttpIServiceForLogin().createBank(map,maps);
          }
         // A null or unsuccessful response leaves the screen open with no message from this
         // method.
         if (bankForCreateApiBean!=null&&bankForCreateApiBean.success&&addBankCardImpl!=null){
             if (addBankCardImpl.getBankCard()!=null){
                 GHToast.show(GHHelper.getInstance().getString(R.string.gh_edit_success));
                 getView().activityFinish();
             }else {
                 GHToast.show(GHHelper.getInstance().getString(R.string.gh_add_success));
                 if (addBankCardImpl!=null){
                     BankCardBeanApp bankCardBeanApp=new BankCardBeanApp();
                     // The created card from the response is wrapped and handed to
                     // AddBankCardCallBack before the screen closes.
                     bankCardBeanApp.setBankCard(bankForCreateApiBean.data);
                     if (addBankCardImpl!=null){
                         addBankCardImpl.AddBankCardCallBack(bankCardBeanApp);
                     }
                     getView().activityFinish();
                 }
             }
         }
        }


    /**
     * 功能：初始化加载数据
     */
    @Override
    @Background
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The partner is sent only when it is non-empty.
        if ((addBankCardImpl!=null)&&(StringUtils.isNotEmpty(addBankCardImpl.getPartner()))){
            map.put("partner",addBankCardImpl.getPartner());
        }
        banksApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getBanks(map);
        // An empty or failed response leaves bankBeanMap and the view unchanged, which keeps the
        // entry seeded for an edit.
        if ((banksApiBean != null) && (banksApiBean.success) && (banksApiBean.data != null)&& (banksApiBean.data.size()>0)) {
            ArrayList<String> listBanks = new ArrayList<>();
            // The prompt comes first, so the view's list is one longer than the map; for example,
            // three banks give four entries, with the prompt at index 0.
            listBanks.add(GHHelper.getInstance().getString(R.string.gh_accountbank));
            bankBeanMap = new LinkedHashMap<>();
            for (BankBean bankBean : banksApiBean.data) {
                bankBeanMap.put(bankBean.name, bankBean);
                listBanks.add(bankBean.name);
            }
            getView().setBanks(listBanks);
        }
    }

    /**
     * 功能：加载省
     */
    @Override
    @Background
    public void initProvinces() {
        // A fixed id is passed as-is to getProvinces; initCitys sends the same value as
        // divisionId.
        String provinceId="2012";
        ProvincesOrCitysApiBean provincesOrCitysApiBean= GHHttpHepler.getInstance().getHttpIServiceForLogin().getProvinces(provinceId);
        if (provincesOrCitysApiBean!=null&&provincesOrCitysApiBean.success){
            // A successful load replaces the single province seeded by initProduct and adds the
            // prompt at index 0.
            provinceMap=new LinkedHashMap<>();
            provinceNameList=new ArrayList<>();
            provinceNameList.add(GHHelper.getInstance().getString(R.string.gh_accountprovinces));
            for (ProvinceOrCityBean provinceOrCityBean:provincesOrCitysApiBean.data){
                provinceMap.put(provinceOrCityBean.name, provinceOrCityBean);
                provinceNameList.add(provinceOrCityBean.name);
            }
            getView().setProvince(provinceNameList);
        }
    }

    /**
     * 功能：某个省的城市
     * @param  position点击位置
     */
    @Override
    @Background
    public void initCitys( int position) {
        L.i("= = ="+getClass().getSimpleName()+"--initCitys---int position:"+position);
        String prvinCode;
        // No request is made when provinces were neither loaded nor seeded.
        if ((provinceMap!=null)&&(provinceNameList!=null)){
            String prvinName=provinceNameList.get(position);
            // The name at the clicked position is mapped back to its bean, whose code selects the
            // cities to fetch.
            ProvinceOrCityBean provinceOrCityBean=provinceMap.get(prvinName);
            prvinCode=provinceOrCityBean.code;

        }else {
            return;
        }
        String divisionId="2012";
        ProvincesOrCitysApiBean citysApiBean= GHHttpHepler.getInstance().getHttpIServiceForLogin().getCitys(divisionId,prvinCode);
        if (citysApiBean!=null&&citysApiBean.success){
            cityMap=new LinkedHashMap<>();
            cityNameList=new ArrayList<>();
           // The city prompt is added for a new card or when the card's isEdit flag is set;
           // otherwise the list holds only real cities.
           if (addBankCardImpl==null||addBankCardImpl.getBankCard()==null|| addBankCardImpl.getBankCard().isEdit){
               cityNameList.add(GHHelper.getInstance().getString(R.string.gh_accountcity));
            }
            for (ProvinceOrCityBean provinceOrCityBean:citysApiBean.data){
                cityMap.put(provinceOrCityBean.name, provinceOrCityBean);
                cityNameList.add(provinceOrCityBean.name);
            }
            getView().setCitys(cityNameList);
        }
    }

    /**
     * 功能：获取省
     * @param name
     * @return
     */
    @Override
    public ProvinceOrCityBean getProvince(String name){
        // Returns null when the map is not built yet or the name is absent; getCity below behaves
        // the same way for cities.
        return((provinceMap!=null)?provinceMap.get(name):null);
    }
    /**
     * 功能：获取城市
     * @param name
     * @return
     */
    @Override
    public ProvinceOrCityBean getCity(String name){
        return((cityMap!=null)?cityMap.get(name):null);
    }
}
