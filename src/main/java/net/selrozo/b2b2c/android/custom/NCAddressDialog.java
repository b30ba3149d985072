/*
 * Walks the user down a three-level area tree. show resets the chosen ids and names and loads the
 * top level, each tap records the tapped area at the current level and loads its children, and
 * confirm dismisses the dialog and reports the choice. The ids array, the joined areaInfo and
 * level are shared between the click listener and the async load callback. level advances only
 * after the children arrive, which keeps the list and the level in step.
 */
package net.selrozo.b2b2c.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.CityList;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ncinterface.INCOnAddressDialogConfirm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区选择：省、市、区逐级加载。Picking a district, or an area with no children, confirms with
 * the ids of the three levels ("0" for a level not reached) and the names joined by spaces.
 */
public class NCAddressDialog extends Dialog {
    /**
     * The parent area id is appended straight to this URL, so the URL must end with the area_id
     * parameter.
     */
    private static final String AREA_LIST_URL = "http://www.shop.example/mobile/index.php?act=area&op=area_list&area_id=";

    private INCOnAddressDialogConfirm onAddressDialogConfirm;
    private TextView tvAddressTitle;
    private ArrayAdapter<String> adapter;
    private ArrayList<CityList> areaList = new ArrayList<>();
    /**
     * Indexes 0 to 2 hold the ids picked at the first, second and third levels; show resets all
     * three.
     */
    private final String[] ids = new String[3];
    private String areaInfo = "";
    /**
     * Level of the entries now shown, 0 to 2; it is set in the load callback, not on tap.
     */
    private int level;

    public NCAddressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nc_address);
        tvAddressTitle = (TextView) findViewById(R.id.tvAddressTitle);
        ListView lvArea = (ListView) findViewById(R.id.lvArea);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        lvArea.setAdapter(adapter);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityList area = areaList.get(position);
                // Writing ids[level] before loading lets the next load read its parent id from
                // here. For example, tapping a province at level 0 sets ids[0] and requests that
                // id's children.
                ids[level] = area.getArea_id();
                // At level 0 the name starts afresh and deeper levels append with one space, so a
                // province then a city gives the two names separated by a space.
                areaInfo = level == 0 ? area.getArea_name() : areaInfo + " " + area.getArea_name();
                if (level == 2) {
                    confirm();
                } else {
                    loadAreaList(level + 1);
                }
            }
        });
    }

    public void setOnAddressDialogConfirm(INCOnAddressDialogConfirm onAddressDialogConfirm) {
        this.onAddressDialogConfirm = onAddressDialogConfirm;
    }

    /**
     * Every opening starts again from the provinces.
     */
    @Override
    public void show() {
        ids[0] = ids[1] = ids[2] = "0";
        areaInfo = "";
        // The request is async, so the dialog appears before the top level arrives, and the list
        // keeps the entries from the last opening until then.
        loadAreaList(0);
        super.show();
    }

    private void loadAreaList(final int nextLevel) {
        // Level 0 passes "0" as the parent id; deeper levels pass the id picked one level up.
        String parentId = nextLevel == 0 ? "0" : ids[nextLevel - 1];
        RemoteDataHandler.asyncDataStringGet(AREA_LIST_URL + parentId, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // On any code other than 200 the error text is shown while level and list stay as
                // they were, so the user can tap again.
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(getContext(), json);
                    return;
                }
                try {
                    String list = new JSONObject(json).getString("area_list");
                    // A literal "[]" counts as no children without parsing; any other text goes
                    // through CityList.newInstanceList.
                    ArrayList<CityList> children = list.equals("[]") ? new ArrayList<CityList>() : CityList.newInstanceList(list);
                    // 没有下级地区时在当前级完成选择
                    if (children.isEmpty() && nextLevel > 0) {
                        // For example, a pick at level 1 with no children confirms at once and
                        // skips the level 2 list.
                        confirm();
                        return;
                    }
                    // level and areaList change together only after a successful load, so a tap
                    // always indexes the list now shown.
                    level = nextLevel;
                    areaList = children;
                    ArrayList<String> names = new ArrayList<>();
                    for (CityList area : children) {
                        names.add(area.getArea_name());
                    }
                    // clear then addAll replaces every row, and each call notifies the ListView by
                    // default.
                    adapter.clear();
                    adapter.addAll(names);
                    // Past the top level the title shows the path picked so far, for example the
                    // province and city names.
                    tvAddressTitle.setText(nextLevel == 0 ? "请选择地区" : areaInfo);
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the dialog keeps its previous list and
                    // level.
                    e.printStackTrace();
                }
            }
        });
    }

    private void confirm() {
        // Dismiss runs first, so the dialog is closed before the listener runs. A listener must be
        // set before any confirm, because it is called with no null check.
        dismiss();
        onAddressDialogConfirm.onAddressDialogConfirm(ids[0], ids[1], ids[2], areaInfo);
    }
}
