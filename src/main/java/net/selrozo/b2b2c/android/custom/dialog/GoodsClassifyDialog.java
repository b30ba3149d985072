/*
 * Shows a dialog that lists goods categories in an expandable list, with each top-level class as a
 * group and its child classes as rows. The caller passes the category list to the constructor.
 * onCreate builds an adapter over that same list, and setCheckClassBean later flags matching child
 * rows in it and refreshes the list. Tapping a child posts a SearchGoodsEvent with the child's
 * name and id on the default EventBus and then dismisses the dialog, so the choice goes out over
 * the bus and is not returned. The back button also dismisses.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.dialog.BaseAnimationRightDialog;
import net.selrozo.b2b2c.android.bean.CheckClassBean;
import net.selrozo.b2b2c.android.bean.ChildClassSelectBean;
import net.selrozo.b2b2c.android.bean.GoodsCategoryBean;
import net.selrozo.b2b2c.android.event.SearchGoodsEvent;

import org.greenrobot.eventbus.EventBus;

public class GoodsClassifyDialog extends BaseAnimationRightDialog {

    @Bind(R.id.ivCategory)
    ImageView ivCategory;
    @Bind(R.id.rlCategory)
    RelativeLayout rlCategory;
    @Bind(R.id.elvCategory)
    ExpandableListView elvCategory;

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

    SearchGoodsCategoryAdapter searchGoodsCategoryAdapter;

    /**
     * The constructor replaces this default with the caller's own list object, not a copy. The
     * adapter holds the same reference, so selection flags written into the list show up in the
     * adapter.
     */
    private List<GoodsCategoryBean> goodsCategoryBeans=new ArrayList<>();
    public GoodsClassifyDialog(Context context,List<GoodsCategoryBean> goodsCategoryBeans) {
        super(context);
        this.goodsCategoryBeans=goodsCategoryBeans;
    }

    @Override
    protected void setView() {
        // Supplies the layout whose ids the @Bind fields name.
        setContentView(R.layout.dialog_goods_classify);
    }


    /**
     * Last bean passed to setCheckClassBean; it may be null.
     */
    CheckClassBean checkClassBean;

    /**
     * Call only after onCreate. The adapter is created there, and calling earlier with a non-null
     * bean throws a NullPointerException at notifyDataSetChanged. Every child whose gc_id equals
     * the bean's gc_id is flagged, so duplicates across groups are all marked, and every other child
     * is cleared, so marks from earlier calls go. A null bean only stores null and leaves the list
     * untouched.
     */
    public void setCheckClassBean(CheckClassBean checkClassBean) {
        this.checkClassBean = checkClassBean;
        if (this.checkClassBean!=null){
            for (int i=0;i<goodsCategoryBeans.size();i++){
                for (int j=0;j<goodsCategoryBeans.get(i).getChildClassSelectBeans().size();j++){
                    ChildClassSelectBean childClassSelectBean=goodsCategoryBeans.get(i).getChildClassSelectBeans().get(j);
                    // Example: for a bean whose gc_id is "12", a child whose gc_id is "12" is
                    // selected and one whose gc_id is "7" is cleared. Each child's gc_id must be
                    // non-null, because equals is called on it.
                    childClassSelectBean.setSelected(childClassSelectBean.getChildClassBean().getGc_id().equals(checkClassBean.getGc_id()));
                }
            }
            searchGoodsCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchGoodsCategoryAdapter=new SearchGoodsCategoryAdapter(context,goodsCategoryBeans);
        elvCategory.setAdapter(searchGoodsCategoryAdapter);
        // The default indicator is removed because getGroupView sets its own arrow image, one
        // image when expanded and the down image when collapsed.
        elvCategory.setGroupIndicator(null);

        elvCategory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index straight into goodsCategoryBeans, because the adapter lists
                // groups and children in list order.
                GoodsCategoryBean goodsCategoryBean=goodsCategoryBeans.get(groupPosition);//一级分类
                ChildClassSelectBean bean=goodsCategoryBean.getChildClassSelectBeans().get(childPosition);
                Bundle bundle=new Bundle();
                // Bundle keys: "catname" holds the child's display name and "cat" holds its gc_id.
                // A subscriber reading the event must use these keys.
                bundle.putString("catname",bean.getChildClassBean().getGc_name());
                bundle.putString("cat",bean.getChildClassBean().getGc_id());
                SearchGoodsEvent searchGoodsEvent=new SearchGoodsEvent(bundle);
                EventBus.getDefault().post(searchGoodsEvent);
                ivCategory.setVisibility(View.GONE);
                // Stores the tapped position in the adapter and redraws the rows before the dialog
                // closes.
                searchGoodsCategoryAdapter.setLastSelectedItem(groupPosition,childPosition);
                searchGoodsCategoryAdapter.notifyDataSetChanged();
                dismiss();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The ButterKnife fields are unbound as soon as a dismiss listener is registered, so they
        // read null from then on.
        ButterKnife.unbind(this);
    }

    /**
     * Both ids reach this one handler through the generated binder's debouncing listeners.
     */
    @OnClick({R.id.btnBack, R.id.rlCategory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismiss();
                break;
        }
    }

    /**
     * Groups are the GoodsCategoryBean entries, and children are each entry's ChildClassSelectBean
     * list. Ids are plain positions, and hasStableIds returns false.
     */
    class SearchGoodsCategoryAdapter extends BaseExpandableListAdapter{

        private List<GoodsCategoryBean> goodsCategoryBeans;

        private LayoutInflater inflater;

        private Context mContext;

        /**
         * Group and child index of the last tapped row. {-1,-1} means no row is marked, since no
         * real position is negative.
         */
        private int[] selectedItem={-1,-1};

        public SearchGoodsCategoryAdapter(Context context,List<GoodsCategoryBean> goodsCategoryBeans) {
            mContext=context;
            this.goodsCategoryBeans = goodsCategoryBeans;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getGroupCount() {
            return goodsCategoryBeans.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return goodsCategoryBeans.get(groupPosition).getChildClassSelectBeans().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return goodsCategoryBeans.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return goodsCategoryBeans.get(groupPosition).getChildClassSelectBeans().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids restart at 0 in each group, so the first child of group 0 and the first
            // child of group 1 both get id 0.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewGroupHolder viewGroupHolder=null;
            // Rows are recycled: a view is inflated and its holder stored as the tag only when
            // none is passed in. Otherwise the holder is read back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.elv_search_goods_category_group, null);
                viewGroupHolder=new ViewGroupHolder(convertView);
                convertView.setTag(viewGroupHolder);
            }else {
                viewGroupHolder = (ViewGroupHolder) convertView.getTag();
            }

            GoodsCategoryBean bean=goodsCategoryBeans.get(groupPosition);

            viewGroupHolder.tvCategoryName.setText(bean.getTopClassBean().getGc_name());

            // Each call sets the arrow image again, because a recycled view may still show the
            // other state.
            if (isExpanded) {
                viewGroupHolder.ivCategoryArrow.setImageResource(R.drawable.expandablelistviewindicator);
            } else {
                viewGroupHolder.ivCategoryArrow.setImageResource(R.drawable.expandablelistviewindicatordown);
            }


            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChildHolder viewChildHolder=null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.elv_search_goods_category_child, null);
                viewChildHolder=new ViewChildHolder(convertView);
                convertView.setTag(viewChildHolder);
            }else {
                viewChildHolder = (ViewChildHolder) convertView.getTag();
            }
            //此处，避免复用item影响用户体验，也算是，复用item无法完全复用。。。。。
            viewChildHolder.groupPosition=groupPosition;
            // The holder records which row it shows now, and each reuse of the view overwrites
            // these values.
            viewChildHolder.childPosition=childPosition;


            // Example: after a tap on group 1, child 2, selectedItem is {1,2}, and only that row
            // passes this test.
            if (selectedItem[0]==groupPosition&&selectedItem[1]==childPosition){
                viewChildHolder.ivCategory.setVisibility(View.VISIBLE);
            }else {
                viewChildHolder.ivCategory.setVisibility(View.GONE);
            }


            ChildClassSelectBean bean=goodsCategoryBeans.get(groupPosition).getChildClassSelectBeans().get(childPosition);

            viewChildHolder.tvCategoryName.setText(bean.getChildClassBean().getGc_name());

            // This call runs after the selectedItem check, so the mark on screen follows the
            // bean's selected flag as set by setCheckClassBean.
            viewChildHolder.ivCategory.setVisibility(bean.isSelected()?View.VISIBLE:View.GONE);

            return convertView;
        }

        /**
         * Only stores the position. The caller must then call notifyDataSetChanged to redraw, as
         * the child click handler does.
         */
        public void setLastSelectedItem(int groupPosition,int childPosition){
                selectedItem[0]=groupPosition;
                selectedItem[1]=childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Caches a child row's views so that findViewById runs once per inflated row, not on each
         * bind.
         */
        class ViewChildHolder{

            TextView tvCategoryName;
            ImageView ivCategory;
            RelativeLayout rlCategory;

            public int groupPosition;
            public int childPosition;

            public ViewChildHolder(View view) {
                tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
                ivCategory = (ImageView) view.findViewById(R.id.ivCategory);
                rlCategory = (RelativeLayout) view.findViewById(R.id.rlCategory);
            }
        }

        /**
         * Does the same caching for group rows, holding the name text and the expand arrow.
         */
        class ViewGroupHolder{

            TextView tvCategoryName;
            ImageView ivCategoryArrow;
            RelativeLayout rlCategory;

            public ViewGroupHolder(View view) {
                tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
                ivCategoryArrow = (ImageView) view.findViewById(R.id.ivCategoryArrow);
                rlCategory = (RelativeLayout) view.findViewById(R.id.rlCategory);
            }
        }

    }

}
