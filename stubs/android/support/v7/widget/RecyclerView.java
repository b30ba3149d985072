// Stand-in for the support library's RecyclerView: a GridView (one column, or spanCount columns)
// whose list adapter creates and binds the RecyclerView.Adapter's holders. Item decorations become
// padding around each row. Under a ScrollView, or when the layout manager cannot scroll, it is as
// tall as all its rows, so every row shows.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private View measureScrap;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        setNumColumns(layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1);
    }

    public void setAdapter(Adapter adapter) {
        setAdapter(new Bridge(adapter));
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** Position of an item view, for item decorations. */
    public int getChildAdapterPosition(View child) {
        // Gives the position last bound to the row that holds child, never NO_POSITION as the
        // support library can, and child must be an itemView placed in a row by Bridge.
        return ((ViewHolder) ((View) child.getParent()).getTag()).position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter rows = getAdapter();
        if (rows == null || (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && (layoutManager == null || layoutManager.canScrollVertically()))) {
            return;
        }
        // Full height: each row as tall as its tallest cell at the column width.
        int columns = getNumColumns();
        int height = getListPaddingTop() + getListPaddingBottom();
        for (int i = 0; i < rows.getCount(); i += columns) {
            int rowHeight = 0;
            for (int j = i; j < Math.min(i + columns, rows.getCount()); j++) {
                measureScrap = rows.getView(j, measureScrap, this);
                measureScrap.measure(MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, measureScrap.getMeasuredHeight());
            }
            height += rowHeight + (i > 0 ? getVerticalSpacing() : 0);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /** Rows are FrameLayouts holding a holder's itemView; the holder is the row's tag. */
    private class Bridge extends BaseAdapter {
        private final Adapter adapter;

        Bridge(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(RecyclerView.this, type);
                holder.viewType = type;
                FrameLayout row = new FrameLayout(getContext());
                row.addView(holder.itemView);
                row.setTag(holder);
                convertView = row;
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            Rect sum = new Rect();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, holder.itemView, RecyclerView.this, state);
                sum.set(sum.left + offsets.left, sum.top + offsets.top, sum.right + offsets.right, sum.bottom + offsets.bottom);
            }
            convertView.setPadding(sum.left, sum.top, sum.right, sum.bottom);
            return convertView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.observable.unregisterObserver(observer);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int viewType;
        private int position;

        /**
         * Takes a null itemView without a check, while the support library's ViewHolder throws
         * IllegalArgumentException for one.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        /**
         * Answers true here, while the support library's base LayoutManager answers false, so a
         * manager subclass that does not override this keeps its given height instead of growing
         * to show every row.
         */
        public boolean canScrollVertically() {
            return true;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
