/*
 * Lets the user pick a place by typing within one city, and hands the chosen suggestion back to
 * whoever started it. On creation it loads the city list and shows the first city. Only after that
 * does it react to typing and to taps on the city label. Each text change queries place
 * suggestions for the shown city and keyword, and the list is rebuilt from the response. The city
 * label opens SelectCityActivity with request code 3, whose result code 6 replaces the shown name.
 * Tapping a suggestion finishes with result code 2 and the entry under "address".
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.AddressSearchBean;
import net.selrozo.b2b2c.android.bean.CityListBean;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.custom.TToast;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

import okhttp3.Call;
import okhttp3.Response;

public class SearchLocationActivity extends AppCompatActivity {

    @Bind(R.id.tv_select_city)
    TextView tvSelectCity;
    @Bind(R.id.tv_search_layout)
    LinearLayout tvSearchLayout;
    @Bind(R.id.recycler_location)
    RecyclerView recyclerLocation;
    @Bind(R.id.edit_area)
    EditText editArea;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.close_layout)
    LinearLayout closeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);
        getCityList();
    }

    //本市区域站
    public void getCityList() {
        // The response JSON is parsed with Gson only when the handler reports code 200; otherwise
        // the raw JSON goes to ShopHelper.showApiError.
        RemoteDataHandler.asyncDataStringGet("http://www.shop.example/mobile/index.php?act=area&op=get_city_list", new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                final String json = data.getJson();
                if (data.getCode() == 200) {
                    final CityListBean listBean = new Gson().fromJson(json, CityListBean.class);
                    // With an empty city list nothing is wired: the label keeps its layout text,
                    // typing sends no search and tapping the label opens nothing.
                    if (listBean.getCity_list().size() > 0) {
                        tvSelectCity.setText(listBean.getCity_list().get(0).getArea_name());
                        // The watcher is attached only here, so typing before the city list
                        // arrives sends no search.
                        editArea.addTextChangedListener(textWatcher);
                        //切换城市
                        tvSelectCity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //选择城市
                                Intent intent = new Intent(SearchLocationActivity.this, SelectCityActivity.class);
                                // The whole parsed list goes to the picker, so it needs no request
                                // of its own. The current name lets it mark the selected city.
                                intent.putExtra("city_list", listBean);
                                intent.putExtra("city_now", tvSelectCity.getText().toString());
                                startActivityForResult(intent, 3);
                            }
                        });
                    }
                } else {
                    ShopHelper.showApiError(getApplication(), json);
                }
            }
        });
    }

    /**
     * Sends cityname and keyword as the city_name and place_name query parameters. This runs on
     * every text change, so several requests can be in flight at once, and each response that
     * arrives rebuilds the list.
     */
    public void searchArea(String cityname, String keyword) {
        OkHttpUtils.get().url("http://www.shop.example/mobile/index.php?act=area&op=suggest_list")
                .addParams("city_name", cityname)
                .addParams("place_name", keyword)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                             @Override
                             public Object parseNetworkResponse(Response response, int id) throws Exception {
                                 // The body is read fully into a String and handed on as the
                                 // Object that onResponse casts back.
                                 String res = response.body().string();
                                 return res;
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // A network failure only shows the exception text in a short
                                 // toast; the list shown stays as it was.
                                 TToast.showShort(SearchLocationActivity.this, String.valueOf(e));
                             }

                             @Override
                             public void onResponse(Object response, int id) {
                                 final String json = (String) response;
                                 final AddressSearchBean searchBean = new Gson().fromJson(json, AddressSearchBean.class);
                                 // Status 0 marks success. Any other status shows the server's
                                 // message and leaves the old list in place.
                                 if (searchBean.getStatus() == 0) {
                                     // A fresh layout manager and adapter are set on every
                                     // successful response, so only the latest results show. The
                                     // close and item listeners are rebound to this response's
                                     // data.
                                     recyclerLocation.setLayoutManager(new LinearLayoutManager(SearchLocationActivity.this, LinearLayoutManager.VERTICAL, false));
                                     final AddressListAdapter adapter = new AddressListAdapter(SearchLocationActivity.this, R.layout.adapter_search_area_list, searchBean.getResult());
                                     recyclerLocation.setAdapter(adapter);
                                     tvClose.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // Clears the result list the adapter was built over
                                             // and notifies it, emptying the visible list before
                                             // the close layout is hidden.
                                             searchBean.getResult().clear();
                                             adapter.notifyDataSetChanged();
                                             closeLayout.setVisibility(View.GONE);
                                         }
                                     });
                                     adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                         @Override
                                         public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                             Intent intent = new Intent();
                                             // The result element travels in the Intent as a
                                             // Parcelable. SelectLocationActivity reads it back
                                             // under the same "address" key.
                                             intent.putExtra("address", searchBean.getResult().get(position));
                                             // Result code 2 is the one SelectLocationActivity
                                             // handles for its request code 1.
                                             setResult(2, intent);
                                             finish();
                                         }

                                         @Override
                                         public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                             return false;
                                         }
                                     });
                                 } else {
                                     TToast.showShort(SearchLocationActivity.this, searchBean.getMessage());
                                 }
                             }
                         }
                );
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses whatever city name the label shows at that moment, so picking another city
            // affects the next search but not the list already shown. Deleting text also sends a
            // request, even when the keyword becomes empty.
            searchArea(tvSelectCity.getText().toString(), s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the city picker with its result code 6 is handled; backing out of the
        // picker leaves the city unchanged.
        if (requestCode == 3 && resultCode == 6) {
            CityListBean.CityBean cityBean = data.getParcelableExtra("city");
            tvSelectCity.setText(cityBean.getArea_name());
        }
    }


    public class AddressListAdapter extends CommonAdapter<AddressSearchBean.ResultBean> {


        public AddressListAdapter(Context context, int layoutId, List<AddressSearchBean.ResultBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AddressSearchBean.ResultBean resultBean, int position) {
            holder.setText(R.id.tv_address, resultBean.getName());
            // City and district are joined with no separator, so city "A" and district "B" display
            // as "AB".
            holder.setText(R.id.tv_detail_area, resultBean.getCity() + resultBean.getDistrict());
            // Each bound row makes the close layout visible again, so it reappears after a new
            // search even if a close tap had hidden it.
            if (getItemCount() > 0) {
                closeLayout.setVisibility(View.VISIBLE);
            } else {
                closeLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Caps the row count at six: 10 results give 6, and 4 give 4. Entries past the sixth
            // are never bound or clickable.
            return super.getItemCount() <= 6 ? super.getItemCount() : 6;
        }
    }
}
