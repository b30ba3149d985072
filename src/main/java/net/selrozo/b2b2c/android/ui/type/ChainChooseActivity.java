/*
 * Lets a buyer pick a pickup store for a goods item. It fills contact name, phone and region from
 * the launching intent, loads the stores for the current area from the server, and returns the
 * choice to the caller. The region dialog and the two server requests share the fields area_id and
 * city_id, and getChainList reads area_id, so the store list follows the last region set. The
 * selected store lives in the adapter; addAddress reads it and finishes with result code 2.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.BaseActivity;
import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.adapter.ChainListAdapter;
import net.selrozo.b2b2c.android.bean.ChainListBean;
import net.selrozo.b2b2c.android.bean.CityList;
import net.selrozo.b2b2c.android.bean.StoreAddressBean;
import net.selrozo.b2b2c.android.common.JsonUtil;
import net.selrozo.b2b2c.android.common.MyExceptionHandler;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.custom.NCAddressDialog;
import net.selrozo.b2b2c.android.custom.TToast;
import net.selrozo.b2b2c.android.custom.dialog.ChainListDialog;
import net.selrozo.b2b2c.android.event.ChainListEvent;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ncinterface.INCOnAddressDialogConfirm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChainChooseActivity extends BaseActivity {
    @Bind(R.id.editAddressName)
    EditText editAddressName;
    @Bind(R.id.editAddressMobPhone)
    EditText editAddressMobPhone;
    @Bind(R.id.editAddressInfo)
    TextView editAddressInfo;
    @Bind(R.id.chain_store_list)
    ListView chain_store_list;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.btnBack)
    ImageButton btnBack;

    private ChainListAdapter chainListAdapter;
    private String addressId;
    private String addressName;
    private String mobPhone;
    private String addressInfo;
    private String goods_id;
    /**
     * The sentinel "-1" means no city has been resolved yet; getCityId fills city_id only while it
     * still holds this value, so a city picked first in the dialog is kept.
     */
    private String city_id = "-1";
    /**
     * Replaced in onCreate by the area_id extra, which may be null; the getChainList call there is
     * skipped when it is empty.
     */
    private String area_id= "-1";
    private String chain_id = "-1";

    private ChainListDialog chainListDialog;
    private NCAddressDialog myAddressDialog;


    /**
     * Store chosen earlier, passed in as the parcelable "bean" extra; null when there was none.
     */
    StoreAddressBean.AddrListBean addrListBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setCommonHeader("使用门店自提");
        MyExceptionHandler.getInstance().setContext(this);
        // Registration lets onEventMainThread receive ChainListEvent posts; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // The watchers are attached before the setText calls below, so filling the fields from the
        // intent already updates the confirm button's activated state.
        setTextChange();
        myAddressDialog = new NCAddressDialog(context);
        area_id = getIntent().getStringExtra("area_id");
        goods_id = getIntent().getStringExtra("goods_id");

        addressName = getIntent().getStringExtra("addressName");
        mobPhone = getIntent().getStringExtra("mobPhone");
        addressInfo = getIntent().getStringExtra("addressInfo");

        editAddressName.setText(addressName);
        editAddressMobPhone.setText(mobPhone);
        editAddressInfo.setText(addressInfo);
        myAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
            @Override
            public void onAddressDialogConfirm(String cityId, String areaId, String ThreeareaId, String areaInfo) {
                // area_id takes the deepest level with a positive id, and city_id takes areaId
                // when it is positive, else cityId. For example, cityId 3, areaId 12, ThreeareaId
                // 57 gives area_id 57 and city_id 12; ThreeareaId 0 gives area_id 12 and city_id
                // 12; with both areaId and ThreeareaId at 0, both fields become 3.
                if (Integer.valueOf(ThreeareaId) <= 0) {
                    if(Integer.valueOf(areaId) <= 0){
                        area_id = cityId;
                    }else {
                        area_id = areaId;
                    }
                } else {
                    area_id = ThreeareaId;
                }

                if (Integer.valueOf(areaId) <= 0) {
                    city_id = cityId;

                } else {
                    city_id = areaId;
                }
                editAddressInfo.setText(areaInfo);

                // Reloads the stores for the newly chosen area, replacing the adapter's list.
                getChainList();
            }
        });
        addressId = getIntent().getStringExtra("address_id");

        // The region is not typed; tapping it opens the region dialog, whose confirm callback
        // above sets the ids and the text.
        editAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAddressDialog.show();
            }
        });
        // A non-empty area_info extra replaces the addressInfo text set above.
        String area_info = getIntent().getStringExtra("area_info");
        if(!TextUtils.isEmpty(area_info)){
            editAddressInfo.setText(area_info);
        }


        List<ChainListBean> chainListBeans = new ArrayList<>();
        addrListBean = getIntent().getParcelableExtra("bean");
        ChainListBean listBean = new ChainListBean();
        // Without a previous store the placeholder bean stays out of the list, so the adapter
        // starts empty and getCityId receives an empty area_info.
        if (addrListBean == null){
            listBean.setArea_id("");
            listBean.setArea_info("");
            listBean.setChain_address("");
            listBean.setChain_id("");
            listBean.setChain_name("");
            listBean.setChain_phone("");
            listBean.setCollection_price("");
        }else {
            listBean.setArea_id(addrListBean.getArea_id());
            listBean.setArea_info(addrListBean.getArea_info());
            listBean.setChain_address(addrListBean.getChain_address());
            listBean.setChain_id(addrListBean.getChain_id());
            listBean.setChain_name(addrListBean.getChain_name());
            listBean.setChain_phone(addrListBean.getChain_phone());
            listBean.setCollection_price(addrListBean.getSelrozo_chain_price());
            chainListBeans.add(listBean);
        }
        // This sets city_id asynchronously, after the request returns, unless the region dialog
        // has set it first.
        getCityId(listBean.getArea_info());

        chain_id = getIntent().getStringExtra("chain_id");
        chainListAdapter = new ChainListAdapter(context,chainListBeans);
        // The incoming chain_id goes to the adapter; row clicks in getChainList later pass new ids
        // the same way.
        chainListAdapter.setChainId(getIntent().getStringExtra("chain_id"));
        chainListAdapter.setViewGone(true);
        chain_store_list.setAdapter(chainListAdapter);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are checked in the order name, phone, region, and only the first
                // empty one gets a toast; this runs regardless of the activated state set by
                // setBtnSubmmitState.
                if (TextUtils.isEmpty(editAddressName.getText().toString())) {
                    TToast.showShort(ChainChooseActivity.this, "请输入收货人姓名");
                } else if (TextUtils.isEmpty(editAddressMobPhone.getText().toString())) {
                    TToast.showShort(ChainChooseActivity.this, "请输入联系人手机号码");
                } else if (TextUtils.isEmpty(editAddressInfo.getText().toString())) {
                    TToast.showShort(ChainChooseActivity.this, "请选择收货地址");
                } else {
                        addAddress();

                }

            }
        });

        // Stores load at once only when both the area and goods ids came in; otherwise the list
        // waits for a region choice in the dialog.
        if (!TextUtils.isEmpty(area_id) && !TextUtils.isEmpty(goods_id)) {
            getChainList();
        }
            // Back also goes through addAddress. With a selected store it returns the current form
            // as confirm does; without one it shows the store prompt and the screen stays open.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAddress();
                }
            });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chain_choose;
    }

    public void addAddress() {
        // The result is built from the adapter's selected bean, not from the chain_id field.
        if (chainListAdapter.getChainListBean() == null){
            TToast.showShort(ChainChooseActivity.this,"请选择门店");
        }else {
            // The chosen bean's area_id is overwritten with the current area before the bean is
            // put into the result, so the caller sees the area picked here.
            chainListAdapter.getChainListBean().setArea_id(area_id);
            Intent intent = new Intent();
            intent.putExtra("editAddressName", editAddressName.getText().toString());
            intent.putExtra("editAddressMobPhone", editAddressMobPhone.getText().toString());
            intent.putExtra("editAddressInfo", editAddressInfo.getText().toString());
            intent.putExtra("chainListBean",chainListAdapter.getChainListBean());
            intent.putExtra("city_id",city_id);
            intent.putExtra("area_id", area_id);
            intent.putExtra("goods_id",goods_id);
            // Result code 2 carries name, phone, region text, store bean, city_id, area_id and
            // goods_id under these keys.
            setResult(2,intent);
             finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches the top-level area list and maps the given area text to a city id by substring
     * match. If the text contains the area_name of the entries at positions 2 and 5, city_id ends
     * as the area_id of entry 5, because later matches overwrite earlier ones. A response other
     * than 200, or JSON without area_list, leaves city_id unchanged.
     */
    public void getCityId(final String city) {
        String url = "http://www.shop.example/mobile/index.php?act=area&op=area_list&area_id=0";
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                switch (data.getCode()) {

                    case 200:
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String area_list = jsonObject.getString("area_list");
                            ArrayList<CityList> CList = new ArrayList<>();
                            // This skips parsing when the list is the literal empty array, or when
                            // the region dialog has already chosen city_id. In that case CList
                            // stays empty.
                            if (!area_list.equals("[]") && "-1".equals(city_id)) {
                                CList = CityList.newInstanceList(area_list);
                                for (int i = 0; i < CList.size(); i++) {
                                    if (city.contains(CList.get(i).getArea_name())) {
                                        city_id = CList.get(i).getArea_id();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        break;
                }
            }
        });
    }

    private void setTextChange() {
        // One shared watcher on all three fields re-evaluates the confirm button after every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnSubmmitState();
            }
        };
        editAddressInfo.addTextChangedListener(textWatcher);
        editAddressName.addTextChangedListener(textWatcher);
        editAddressMobPhone.addTextChangedListener(textWatcher);
    }

    /**
     * 判断状态
     */
    private void setBtnSubmmitState() {
        String address_info = editAddressInfo.getText().toString();
        String address_name = editAddressName.getText().toString();
        String address_mobphone = editAddressMobPhone.getText().toString();
        // The activated state only changes how the button is shown; the click handler checks the
        // same three fields itself.
        if (address_info.equals("") ||
                address_name.equals("") ||
                address_mobphone.equals("")) {
            btnConfirm.setActivated(false);
        } else {
            btnConfirm.setActivated(true);
        }
    }

    /**
     * Posts the login key, area_id and goods_id. On a 200 response it replaces the adapter's data
     * with the parsed chain_list; on any other code it shows the API error.
     */
    private void getChainList(){
        String url = "https://www.shop.example/mobile/index.php?act=member_buy&op=load_chain";
        HashMap<String, String> params = new HashMap<>();
        params.put("key",application.getLoginKey());
        params.put("area_id", area_id);
        params.put("goods_id",goods_id);
        RemoteDataHandler.asyncLoginPostDataString(url, params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                final String json = data.getJson();
                if (data.getCode() == 200) {
                    final List<ChainListBean> chainListBeans = JsonUtil.getBean(json,"chain_list",new TypeToken<List<ChainListBean>>(){}.getType());
                    chainListAdapter.setDatas(chainListBeans);
                    // The listener is set again on each successful load and captures that
                    // response's list, so row positions index the list currently in the adapter.
                    chain_store_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            chainListAdapter.setChainId(chainListBeans.get(position).getChain_id());
                            chain_id = chainListBeans.get(position).getChain_id();
                        }
                    });

                } else {
                    ShopHelper.showApiError(context, json);
                }
            }
        });
    }
    /**
     * Runs on the main thread. It takes the serialized chain bean from the event's bundle and
     * updates only the chain_id field; the adapter is not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChainListEvent chainListEvent) {
        //取bundle中的chainbean
        ChainListBean chainListBean = (ChainListBean) chainListEvent.getBundle().getSerializable("chain");
        chain_id = chainListBean.getChain_id();
    }

}
