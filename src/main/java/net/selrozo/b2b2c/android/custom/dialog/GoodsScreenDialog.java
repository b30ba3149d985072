/*
 * Runs a goods filter dialog. It is seeded from a Bundle of twelve filter strings, fetches the
 * available areas, service contracts, categories, attributes and brands for the current a_id,
 * gc_id and b_id, and on save posts the edited values as a GoodsScreenEvent bundle with the same
 * twelve keys. Category, attribute and brand picks come back from child dialogs as EventBus
 * events, which this dialog registers for in onCreate. A category pick clears brand and attribute
 * and fetches the options again. The filter strings and the option lists filled by
 * requestSearchAdv are shared state, read by the adapters, the child dialogs and the save step.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.adapter.AreaSpinnerAdapter;
import net.selrozo.b2b2c.android.adapter.ContractGridViewAdapter;
import net.selrozo.b2b2c.android.adapter.GoodsScreenAttrAdapter;
import net.selrozo.b2b2c.android.base.dialog.BaseAnimationRightDialog;
import net.selrozo.b2b2c.android.bean.AttrListBean;
import net.selrozo.b2b2c.android.bean.AttrValueBean;
import net.selrozo.b2b2c.android.bean.AttrValueSelectBean;
import net.selrozo.b2b2c.android.bean.BrandListBean;
import net.selrozo.b2b2c.android.bean.BrandListSelectBean;
import net.selrozo.b2b2c.android.bean.CheckClassBean;
import net.selrozo.b2b2c.android.bean.ChildClassBean;
import net.selrozo.b2b2c.android.bean.ChildClassSelectBean;
import net.selrozo.b2b2c.android.bean.CityList;
import net.selrozo.b2b2c.android.bean.ContractInfo;
import net.selrozo.b2b2c.android.bean.ContractInfoSelect;
import net.selrozo.b2b2c.android.bean.GoodsCategoryBean;
import net.selrozo.b2b2c.android.bean.TopClassBean;
import net.selrozo.b2b2c.android.common.JsonUtil;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.custom.MyGridView;
import net.selrozo.b2b2c.android.custom.MyListView;
import net.selrozo.b2b2c.android.event.AttrListEvent;
import net.selrozo.b2b2c.android.event.BrandListEvent;
import net.selrozo.b2b2c.android.event.GoodsScreenEvent;
import net.selrozo.b2b2c.android.event.SearchGoodsEvent;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品筛选界面
 */
public class GoodsScreenDialog extends BaseAnimationRightDialog {
    /**
     * The five flag buttons (btnOwnShop, btnGift, btnGroupbuy, btnXianshi, btnVirtual) use their
     * activated state as on or off. Save turns that state into "1" or "0".
     */
    @Bind(R.id.btnOwnShop)
    Button btnOwnShop;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.etAreaId)
    EditText etAreaId;
    @Bind(R.id.spAreaList)
    Spinner spAreaList;
    @Bind(R.id.etPriceFrom)
    EditText etPriceFrom;
    @Bind(R.id.etPriceTo)
    EditText etPriceTo;
    @Bind(R.id.btnGift)
    Button btnGift;
    @Bind(R.id.btnGroupbuy)
    Button btnGroupbuy;
    @Bind(R.id.btnXianshi)
    Button btnXianshi;
    @Bind(R.id.btnVirtual)
    Button btnVirtual;
    @Bind(R.id.gvContract)
    MyGridView gvContract;
    /**
     * Scratch buffer for "_"-joined contract values. It is rebuilt on save, filled from ci when a
     * response marks the contracts, and emptied by initScreen.
     */
    String contact = "";
    @Bind(R.id.btnScreenSave)
    Button btnScreenSave;
    @Bind(R.id.btnBack)
    ImageButton btnBack;
    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.btnMore)
    ImageButton btnMore;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.vhintMenu)
    View vhintMenu;
    @Bind(R.id.rlMore)
    RelativeLayout rlMore;
    @Bind(R.id.btnClear)
    TextView btnClear;
    @Bind(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Bind(R.id.tvCategoryName)
    TextView tvCategoryName;
    @Bind(R.id.tvCategory)
    TextView tvCategory;
    @Bind(R.id.rlCategory)
    RelativeLayout rlCategory;
    @Bind(R.id.tvBrandName)
    TextView tvBrandName;
    @Bind(R.id.tvBrand)
    TextView tvBrand;
    @Bind(R.id.rlBrand)
    RelativeLayout rlBrand;
    @Bind(R.id.lvAttr)
    MyListView lvAttr;
    ContractGridViewAdapter contractGridViewAdapter;
    /**
     * Created on the first category tap and then reused. Each time it is shown, it is given the
     * latest checkClassBean.
     */
    GoodsClassifyDialog goodsClassifyDialog; // 分类列表
    GoodsBrandSelectDialog goodsBrandSelectDialog; // 品牌列表
    /**
     * Taken from checked_class in the most recent response. When that section is "[]", the
     * previous value is kept.
     */
    CheckClassBean checkClassBean;

    /**
     * ContractGridViewAdapter holds this same list object. Responses clear it and refill it in
     * place rather than replacing it.
     */
    ArrayList<ContractInfoSelect> contractInfoSelects = new ArrayList<>();
    /**
     * Cleared and refilled in place on every successful response, so the object handed to
     * goodsClassifyDialog at creation is the one that gets updated.
     */
    private List<GoodsCategoryBean> goodsCategoryBeans = new ArrayList<>();
    private List<BrandListSelectBean> brandListSelectBeans = new ArrayList<>();
    GoodsScreenAttrAdapter goodsScreenAttrAdapter;
    /**
     * Shared with goodsScreenAttrAdapter and the item click handler. A row's position in the list
     * is the groupPosition that AttrListEvent later sends back.
     */
    private List<AttrListBean> attrListBeans = new ArrayList<>();

    /**
     * The five flag keys must be present in the bundle, because onCreate calls equals on gift,
     * groupbuy, xianshi, virtual and own_shop.
     */
    public GoodsScreenDialog(Context context, Bundle bundle) {
        super(context);
        // The bundle is kept so that onCreate can read a_id, gc_id, b_id and ci again after
        // initScreen has blanked them.
        given = bundle;
        gift = bundle.getString("gift");
        groupbuy = bundle.getString("groupbuy");
        xianshi = bundle.getString("xianshi");
        own_shop = bundle.getString("own_shop");
        virtual = bundle.getString("virtual");
        area_id = bundle.getString("area_id");
        ci = bundle.getString("ci");
        price_from = bundle.getString("price_from");
        price_to = bundle.getString("price_to");
        a_id = bundle.getString("a_id");
        b_id = bundle.getString("b_id");
        gc_id = bundle.getString("gc_id");

    }

    /**
     * Raw JSON text of the response sections, as last received.
     */
    String areaListJson;
    String classListJson;
    String brandListJson;
    String attrListJson;

    @Override
    protected void setView() {
        setContentView(R.layout.nc_popwindow_goods_screen);
    }

    /**
     * Each filter is held as a string. Flags use "1" for on, and anything else counts as off when
     * the dialog opens.
     */
    private String gift;
    private String groupbuy;
    private String xianshi;
    private String own_shop;
    private String virtual;
    private String area_id;
    private String ci;
    private String price_from;
    private String price_to;
    private String a_id;
    private String b_id;
    private String gc_id;
    // the filters the dialog is opened with
    private Bundle given;

    /**
     * Views are used straight after super.onCreate, so they must already be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvCommonTitle.setText("商品筛选");
        btnClear.setText("重置");
        btnClear.setVisibility(View.VISIBLE);
        btnClear.setTextColor(context.getResources().getColor(R.color.nc_red));
        // From here on this dialog receives SearchGoodsEvent, AttrListEvent and BrandListEvent on
        // the main thread.
        EventBus.getDefault().register(this);
        // Each flag button toggles its own activated state. None of these buttons has a
        // ButterKnife click binding that this would override.
        setSelectBtnState(btnGift);
        setSelectBtnState(btnGroupbuy);
        setSelectBtnState(btnXianshi);
        setSelectBtnState(btnOwnShop);
        setSelectBtnState(btnVirtual);
        // initScreen clears a_id, gc_id, b_id and ci and empties the area and price boxes. The
        // values passed in the bundle are put back right after it, so the second request and save
        // keep them; the five flag buttons get their incoming state back through the checks that
        // follow.
        initScreen();
        a_id = given.getString("a_id", "");
        gc_id = given.getString("gc_id", "");
        b_id = given.getString("b_id", "");
        ci = given.getString("ci", "");
        // initScreen emptied only the text boxes, not the area_id or price fields, so the incoming
        // values come back from those fields.
        etAreaId.setText(area_id);
        etPriceFrom.setText(price_from);
        etPriceTo.setText(price_to);
        if (gift.equals("1")) {
            btnGift.setActivated(true);
        }
        if (groupbuy.equals("1")) {
            btnGroupbuy.setActivated(true);
        }
        if (xianshi.equals("1")) {
            btnXianshi.setActivated(true);
        }

        if (virtual.equals("1")) {
            btnVirtual.setActivated(true);
        }
        if (own_shop.equals("1")) {
            btnOwnShop.setActivated(true);
        }
        // The adapter gets the still-empty contract list now. The request below fills it and
        // refreshes the adapter.
        contractGridViewAdapter = new ContractGridViewAdapter(context);
        gvContract.setAdapter(contractGridViewAdapter);
        contractGridViewAdapter.setContractList(contractInfoSelects);
        // The label shows the default text even when a gc_id came in. It changes only when a
        // SearchGoodsEvent arrives.
        tvCategory.setText("全部");
        goodsScreenAttrAdapter = new GoodsScreenAttrAdapter(context, attrListBeans);
        lvAttr.setAdapter(goodsScreenAttrAdapter);
        // Opens a value picker for the tapped attribute. The position passed along is what lets
        // the AttrListEvent handler find this attribute again.
        lvAttr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AttrListBean bean = attrListBeans.get(position);
                GoodsAttrSelectDialog dialog = new GoodsAttrSelectDialog(context, bean, position);
                dialog.show();
            }
        });
        // This request carries the ids restored from the bundle, so the options match the incoming
        // filters.
        requestSearchAdv();
    }

    /**
     * Setting a dismiss listener also unregisters this dialog from EventBus. After that call,
     * child-dialog events no longer reach it.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * tvArea has no case here. Once a response with areas arrives, its listener is replaced by one
     * that opens the area spinner.
     */
    @OnClick({R.id.btnClear, R.id.rlCategory, R.id.btnBack, R.id.btnScreenSave, R.id.rlBrand, R.id.tvArea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                this.dismiss();
                break;
            case R.id.btnClear:
                // Resets every control and re-requests with blank ids, which gives unfiltered
                // options.
                initScreen();
                break;
            case R.id.rlCategory: // 分类
                if (goodsClassifyDialog == null) {
                    goodsClassifyDialog = new GoodsClassifyDialog(context, goodsCategoryBeans);
                }
                goodsClassifyDialog.show();
                goodsClassifyDialog.setCheckClassBean(checkClassBean);
                break;
            case R.id.rlBrand: // 品牌
                // Built anew on each tap so it starts from the current brand list.
                goodsBrandSelectDialog = new GoodsBrandSelectDialog(context, brandListSelectBeans);
                goodsBrandSelectDialog.show();
                break;
            case R.id.btnScreenSave: // 保存
                // Save reads the text boxes and button states, not the fields set when the dialog
                // opened, so whatever is on screen wins.
                price_from = etPriceFrom.getText().toString();
                price_to = etPriceTo.getText().toString();
                area_id = etAreaId.getText().toString();
                gift = btnGift.isActivated() ? "1" : "0";
                groupbuy = btnGroupbuy.isActivated() ? "1" : "0";
                xianshi = btnXianshi.isActivated() ? "1" : "0";
                virtual = btnVirtual.isActivated() ? "1" : "0";
                own_shop = btnOwnShop.isActivated() ? "1" : "0";
                contact = "";
                // Each grid child is expected to be a LinearLayout holding btnContract and
                // tvContract. The text of every activated entry is appended followed by "_".
                for (int i = 0; i < gvContract.getChildCount(); i++) {
                    LinearLayout ll = (LinearLayout) gvContract.getChildAt(i);
                    final Button btnContract = (Button) ll.findViewById(R.id.btnContract);
                    TextView tvContract = (TextView) ll.findViewById(R.id.tvContract);
                    if (btnContract.isActivated()) {
                        contact += tvContract.getText().toString() + "_";
                    }
                }
                // Drops the trailing "_". Example: activated texts "a" and "b" give contact
                // "a_b_", so ci is "a_b". With none activated, ci is "".
                if (contact.length() > 0) {
                    ci = contact.substring(0, contact.length() - 1);
                } else {
                    ci = contact;
                }
                if (attrListBeans.size() > 0) {
                    String picked = "";
                    for (int i = 0; i < attrListBeans.size(); i++) {
                        if (!TextUtils.isEmpty(attrListBeans.get(i).getAttrValueId())) {
                            // The selected value ids joined by "_" replace a_id.
                            picked += attrListBeans.get(i).getAttrValueId() + "_";
                        }
                    }
                    // If no attribute has a value, a_id is left as it was (as passed in, or "").
                    if (picked.length() > 0) {
                        // Example: attributes with value ids "3" and "7" and one with none give
                        // picked "3_7_", so a_id becomes "3_7".
                        a_id = picked.substring(0, picked.length() - 1);
                    }
                }
                // b_id and gc_id go out exactly as the bundle or the latest brand and category
                // events left them.
                Bundle bundle = new Bundle();
                bundle.putString("gift", gift);
                bundle.putString("groupbuy", groupbuy);
                bundle.putString("xianshi", xianshi);
                bundle.putString("own_shop", own_shop);
                bundle.putString("virtual", virtual);
                bundle.putString("area_id", area_id);
                bundle.putString("ci", ci);
                bundle.putString("price_from", price_from);
                bundle.putString("price_to", price_to);
                bundle.putString("a_id", a_id);
                bundle.putString("b_id", b_id);
                bundle.putString("gc_id", gc_id);
                // The event is posted before dismiss, while this dialog is still registered.
                EventBus.getDefault().post(new GoodsScreenEvent(bundle));
                dismiss();
                break;
        }
    }

    /**
     * Flips the activated state on every tap. Save maps activated to "1" and not activated to "0".
     */
    private void setSelectBtnState(final Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn.isActivated()) {
                    btn.setActivated(false);
                } else {
                    btn.setActivated(true);
                }
            }
        });
    }

    /**
     * Hides the attribute list and brand row until a response shows them again. The request then
     * runs with empty ci, so the rebuilt contract marks all start unselected.
     */
    private void initScreen() {
        btnGift.setActivated(false);
        btnGroupbuy.setActivated(false);
        btnXianshi.setActivated(false);
        btnOwnShop.setActivated(false);
        btnVirtual.setActivated(false);
        tvArea.setText("不限");
        etAreaId.setText("");
        etPriceFrom.setText("");
        etPriceTo.setText("");
        lvAttr.setVisibility(View.GONE);
        rlBrand.setVisibility(View.GONE);
        tvCategory.setText("全部");
        tvBrand.setText("");
        a_id = "";
        gc_id = "";
        b_id = "";
        ci = "";
        contact = "";
        requestSearchAdv();
    }

    /**
     * Fetches filter options asynchronously. An id is appended only when it is non-null, non-empty
     * and not the text "null". Example: a_id "3_7", gc_id "", b_id "12" add "&a_id=3_7&b_id=12".
     */
    private void requestSearchAdv() {
        String url = "http://www.shop.example/mobile/index.php?act=index&op=search_adv";
        if (a_id != null && !a_id.equals("") && !a_id.equals("null")) {
            url += "&a_id=" + a_id ;
        }
        if (gc_id != null && !gc_id.equals("") && !gc_id.equals("null")) {
            url += "&gc_id=" + gc_id;
        }
        if (b_id != null && !b_id.equals("") && !b_id.equals("null")) {
            url += "&b_id=" + b_id ;
        }
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // Any code other than 200 skips all parsing and passes the raw body to
                // ShopHelper.showApiError.
                if (data.getCode() == 200) {
                    try {
                        JSONObject objJson = new JSONObject(json);
                        // org.json getString throws JSONException when a key is missing. That ends
                        // parsing, but sections already applied stay in place.
                        areaListJson = objJson.getString("area_list");
                        // An empty section arrives as the literal "[]" and leaves the current area
                        // controls untouched.
                        if (!areaListJson.equals("[]")) {
                            ArrayList<CityList> areaList = CityList.newInstanceList(areaListJson);
                            CityList defaultCityInfo = new CityList();
                            defaultCityInfo.setArea_id("0");
                            defaultCityInfo.setArea_name("不限");
                            // A leading default entry with area id "0" lets the user choose no
                            // specific area.
                            areaList.add(0, defaultCityInfo);
                            AreaSpinnerAdapter adapter = new AreaSpinnerAdapter(context);
                            adapter.setAreaList(areaList);
                            spAreaList.setAdapter(adapter);
                            // The area already in etAreaId stays selected.
                            for (int i = 0; i < areaList.size(); i++) {
                                // The spinner is moved to the entry whose id equals the text in
                                // etAreaId. When nothing matches, setSelection is not called.
                                if (areaList.get(i).getArea_id().equals(etAreaId.getText().toString())) {
                                    spAreaList.setSelection(i);
                                }
                            }
                            // A pick writes the area's name to tvArea and its id to etAreaId,
                            // which is the box save reads.
                            spAreaList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    CityList areaInfo = (CityList) spAreaList.getItemAtPosition(i);
                                    tvArea.setText(areaInfo.getArea_name());
                                    etAreaId.setText(areaInfo.getArea_id());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            // From now on a tap on tvArea opens the spinner's list.
                            tvArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    spAreaList.performClick();
                                }
                            });
                        }
                        String contractListJson = objJson.getString("contract_list");
                        if (!contractListJson.equals("[]")) {
                            // The list is cleared only when new contracts arrive. A "[]" section
                            // keeps the previous entries and their marks.
                            contractInfoSelects.clear();
                            ArrayList<ContractInfo> contractList = ContractInfo.newInstanceList(contractListJson);
                            for (int i = 0; i < contractList.size(); i++) {
                                ContractInfoSelect contractInfoSelect = new ContractInfoSelect();
                                contractInfoSelect.setContractInfo(contractList.get(i));
                                contractInfoSelect.setSelected(false);
                                contractInfoSelects.add(contractInfoSelect);
                            }
                            // Marks the contracts whose id appears in ci. Example: ci "2_5"
                            // becomes "2_5_", and split gives "2" and "5" because Java's split
                            // drops trailing empty strings.
                            if (!TextUtils.isEmpty(ci)) {
                                if (ci.length() == 0) {
                                    contact = ci;
                                } else {
                                    contact = ci + "_";
                                    String[] services = contact.split("_");
                                    for (int i = 0; i < contractInfoSelects.size(); i++) {
                                        ContractInfoSelect contractInfoSelect = contractInfoSelects.get(i);
                                        for (int j = 0; j < services.length; j++) {
                                            if (contractInfoSelect.getContractInfo().getId().equals(services[j])) {
                                                contractInfoSelect.setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                            contractGridViewAdapter.setContractList(contractInfoSelects);
                            contractGridViewAdapter.notifyDataSetChanged();
                        }
                        classListJson = objJson.getString("class_list");
                        // class_list must be a JSON object holding checked_class, child_class and
                        // top_class. Otherwise JSONException ends parsing here.
                        JSONObject jsonObjClassList = new JSONObject(classListJson);
                        String checked_classJson = jsonObjClassList.getString("checked_class");
                        String child_classJson = jsonObjClassList.getString("child_class");
                        String top_classJson = jsonObjClassList.getString("top_class");
                        if (!checked_classJson.equals("[]")) {
                            checkClassBean = JsonUtil.getBean(checked_classJson, CheckClassBean.class);
                        }
                        // Categories are always cleared, but rebuilt only when both top_class and
                        // child_class are non-empty. Otherwise the category list stays empty.
                        goodsCategoryBeans.clear();
                        if (!top_classJson.equals("[]") && !child_classJson.equals("[]")) {
                            List<TopClassBean> topClassBeans = JsonUtil.getBean(top_classJson, new TypeToken<List<TopClassBean>>() {
                            }.getType());
                            for (int i = 0; i < topClassBeans.size(); i++) {
                                GoodsCategoryBean goodsCategoryBean = new GoodsCategoryBean();
                                TopClassBean topClassBean = topClassBeans.get(i);
                                // child_class is keyed by parent gc_id. It is parsed again for
                                // each top class and scanned for the key equal to that class's
                                // gc_id.
                                JSONObject objChildClass = new JSONObject(child_classJson);
                                Iterator<?> itChildClass = objChildClass.keys();
                                List<ChildClassSelectBean> childClassSelectBeans = new ArrayList<>();
                                while (itChildClass.hasNext()) {
                                    String childClassID = itChildClass.next().toString();
                                    // A top class is added only if child_class has its key. A top
                                    // class without children never appears in goodsCategoryBeans.
                                    if (topClassBean.getGc_id().equals(childClassID)) {
                                        String childClassValue = objChildClass.getString(childClassID);
                                        List<ChildClassBean> childClassBeans = JsonUtil.getBean(childClassValue, new TypeToken<List<ChildClassBean>>() {
                                        }.getType());
                                        goodsCategoryBean.setTopClassBean(topClassBean);
                                        for (int j = 0; j < childClassBeans.size(); j++) {
                                            ChildClassBean childClassBean = childClassBeans.get(j);
                                            ChildClassSelectBean childClassSelectBean = new ChildClassSelectBean();
                                            childClassSelectBean.setChildClassBean(childClassBean);
                                            childClassSelectBean.setSelected(false);
                                            childClassSelectBeans.add(childClassSelectBean);
                                        }
                                        goodsCategoryBean.setChildClassSelectBeans(childClassSelectBeans);
                                        goodsCategoryBeans.add(goodsCategoryBean);
                                    }
                                }
                            }
                        }
                        // attr_list is an object of attributes, each with a "name" and a "value"
                        // object of value entries. Every row is rebuilt as a new bean, so earlier
                        // value picks are lost and a_id stays as it was unless new picks are made.
                        attrListJson = objJson.getString("attr_list");
                        attrListBeans.clear();
                        if (!attrListJson.equals("[]")) {
                            JSONObject jsonObjAttrList = new JSONObject(attrListJson);
                            Iterator<?> itAttrList = jsonObjAttrList.keys();
                            while (itAttrList.hasNext()) {
                                AttrListBean attrListBean = new AttrListBean();
                                String attrList = itAttrList.next().toString();
                                String attrListName = jsonObjAttrList.getString(attrList);
                                String name = JsonUtil.getString(attrListName, "name");
                                attrListBean.setName(name);
                                String attrListValue = JsonUtil.getString(attrListName, "value");
                                JSONObject jsonObjAttrListValue = new JSONObject(attrListValue);
                                Iterator<?> itattrListValue = jsonObjAttrListValue.keys();
                                List<AttrValueSelectBean> attrValueSelectBeans = new ArrayList<>();
                                while (itattrListValue.hasNext()) {
                                    String valueName = itattrListValue.next().toString();
                                    String value = jsonObjAttrListValue.getString(valueName);
                                    AttrValueBean attrValueBean = JsonUtil.getBean(value, AttrValueBean.class);
                                    AttrValueSelectBean attrValueSelectBean = new AttrValueSelectBean();
                                    attrValueSelectBean.setAttrValueBean(attrValueBean);
                                    attrValueSelectBean.setSelected(false);
                                    attrValueSelectBeans.add(attrValueSelectBean);
                                }
                                attrListBean.setValue(attrValueSelectBeans);
                                attrListBeans.add(attrListBean);
                            }
                            // The attribute list is visible only while there are attributes to
                            // show.
                            lvAttr.setVisibility(View.VISIBLE);
                        } else {
                            lvAttr.setVisibility(View.GONE);
                        }
                        // brand_list is an object whose values each parse to a BrandListBean. All
                        // brands start unselected, and the brand row is shown only when there is
                        // at least one.
                        brandListJson = objJson.getString("brand_list");
                        brandListSelectBeans.clear();
                        if (!brandListJson.equals("[]")) {
                            JSONObject jsonObjBrandList = new JSONObject(brandListJson);
                            Iterator<?> itBrandList = jsonObjBrandList.keys();
                            while (itBrandList.hasNext()) {
                                String brandListName = itBrandList.next().toString();
                                String brandListValue = jsonObjBrandList.getString(brandListName);
                                BrandListBean brandListBean = JsonUtil.getBean(brandListValue, BrandListBean.class);
                                BrandListSelectBean brandListSelectBean = new BrandListSelectBean();
                                brandListSelectBean.setBrandListBean(brandListBean);
                                brandListSelectBean.setSelected(false);
                                brandListSelectBeans.add(brandListSelectBean);
                            }
                            rlBrand.setVisibility(View.VISIBLE);
                        } else {
                            rlBrand.setVisibility(View.GONE);
                        }
                        // The contract adapter was refreshed earlier. The attribute adapter is
                        // refreshed once here, after all sections.
                        goodsScreenAttrAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // Parsing stops at the first JSON error, and the sections after it keep
                        // their previous state.
                        e.printStackTrace();
                    }
                } else {
                    ShopHelper.showApiError(context, json);
                }
            }
        });
    }

    // 订阅分类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchGoodsEvent event) {
        // Reads the chosen name from "catname" and the id from "cat". Brand and attribute ids are
        // cleared because a new category brings its own options, which the request then fetches.
        Bundle bundle = event.getBundle();
        String catName = bundle.getString("catname");
        String catId = bundle.getString("cat");
        tvCategory.setText(catName);
        gc_id = catId;
        b_id = "";
        a_id = "";
        requestSearchAdv();
    }

    // 属性值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttrListEvent event) {
        // groupPosition indexes attrListBeans and childPosition indexes that attribute's values.
        // Both must fall within the current lists. The chosen value's name and id are stored on
        // the attribute, and it becomes the only selected value. Example: group 1, child 2 selects
        // value 2 of attribute 1 and clears the rest.
        Bundle bundle = event.getBundle();
        int childPosition = bundle.getInt("childPosition");
        int groupPosition = bundle.getInt("groupPosition");
        AttrValueSelectBean attrValueSelectBean = (AttrValueSelectBean) bundle.getSerializable("attrValueSelectBean");
        attrListBeans.get(groupPosition).setAttrValueName(attrValueSelectBean.getAttrValueBean().getAttr_value_name());
        attrListBeans.get(groupPosition).setAttrValueId(attrValueSelectBean.getAttrValueBean().getAttr_value_id());
        for (int i = 0; i < attrListBeans.get(groupPosition).getValue().size(); i++) {
            attrListBeans.get(groupPosition).getValue().get(i).setSelected(false);
        }
        attrListBeans.get(groupPosition).getValue().get(childPosition).setSelected(true);
        goodsScreenAttrAdapter.notifyDataSetChanged();
    }

    // 品牌
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrandListEvent event) {
        // Sets b_id and the brand label, and makes the entry at position the only selected brand.
        // Unlike a category pick, this does not re-request the options.
        Bundle bundle = event.getBundle();
        int position = bundle.getInt("position");
        BrandListSelectBean brandListSelectBean = (BrandListSelectBean) bundle.getSerializable("brandListSelectBean");
        b_id = brandListSelectBean.getBrandListBean().getBrand_id();
        tvBrand.setText(brandListSelectBean.getBrandListBean().getBrand_name());
        for (int i = 0; i < brandListSelectBeans.size(); i++) {
            brandListSelectBeans.get(i).setSelected(false);
        }
        brandListSelectBeans.get(position).setSelected(true);
    }

}
