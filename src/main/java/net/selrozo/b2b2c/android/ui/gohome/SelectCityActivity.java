/*
 * Shows the cities passed in by the caller as a four-column grid of buttons and returns the one
 * tapped. The list is read under "city_list" and the current city name under "city_now". The
 * button whose area name equals that current name gets a distinct background. A tap finishes with
 * result code 6 and the chosen city under "city".
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.CityListBean;

public class SelectCityActivity extends AppCompatActivity {
    @Bind(R.id.city_grid)
    RecyclerView cityGrid;
    /**
     * Read in onCreate before the adapter is set, so it is already present when rows are bound and
     * compared.
     */
    private String cityNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        CityListBean listBean = getIntent().getParcelableExtra("city_list");
        cityNow = getIntent().getStringExtra("city_now");
        // Four cities per row; ten cities fill two full rows and two cells of a third.
        cityGrid.setLayoutManager(new GridLayoutManager(this, 4));
        cityGrid.setAdapter(new CityAdapter(this, R.layout.adapter_select_city, listBean.getCity_list()));
    }

    public class CityAdapter extends CommonAdapter<CityListBean.CityBean> {

        public CityAdapter(Context context, int layoutId, List<CityListBean.CityBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CityListBean.CityBean cityBean, int position) {
            holder.setText(R.id.btn_city, cityBean.getArea_name());
            Button btnCity = holder.getView(R.id.btn_city);
            // Highlights the button of the city currently shown by the caller; other rows get the
            // plain background back, so a recycled view loses the highlight.
            if (cityNow.equals(cityBean.getArea_name())) {
                btnCity.setBackgroundResource(R.drawable.rect_button_line_bg_no_corner_white);
            } else {
                btnCity.setBackgroundResource(R.color.bg_gray);
            }
            holder.setOnClickListener(R.id.btn_city, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The bound CityBean itself goes back, and SearchLocationActivity reads it
                    // under "city" when the result code is 6.
                    data.putExtra("city", cityBean);
                    setResult(6, data);
                    finish();
                }
            });
        }
    }
}
