/*
 * Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv), which no
 * registry serves: a list of items filed under index letters, a title row above each letter's
 * items, and a bar of the letters at the right edge that scrolls the list to a letter. Items are
 * filed by the first letter of IndexableEntity.getFieldIndexBy() (no pinyin conversion is done
 * here, so an entity names a spelled field), others under "#" at the end.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    private static final int TITLE = 1;
    private static final int CONTENT = 2;

    private final RecyclerView recyclerView;
    private final LinearLayout letterBar;
    private IndexableAdapter<IndexableEntity> adapter;
    /** The rows shown: a String for a title row, an item for a content row. */
    private final List<Object> rows = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        letterBar.setGravity(Gravity.CENTER);
        addView(letterBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.attach(this);
        recyclerView.setAdapter(new Rows());
        refresh();
    }

    static String letterOf(IndexableEntity entity) {
        String field = entity.getFieldIndexBy();
        char first = field == null || field.isEmpty() ? '#' : Character.toUpperCase(field.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    void refresh() {
        final List<IndexableEntity> items = new ArrayList<>(adapter.getItems());
        Collections.sort(items, new Comparator<IndexableEntity>() {
            @Override
            public int compare(IndexableEntity a, IndexableEntity b) {
                String la = letterOf(a), lb = letterOf(b);
                if (!la.equals(lb)) {
                    return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                }
                return String.valueOf(a.getFieldIndexBy()).compareToIgnoreCase(String.valueOf(b.getFieldIndexBy()));
            }
        });
        rows.clear();
        letterBar.removeAllViews();
        String letter = null;
        for (IndexableEntity item : items) {
            if (!letterOf(item).equals(letter)) {
                letter = letterOf(item);
                final int position = rows.size();
                rows.add(letter);
                TextView key = new TextView(getContext());
                key.setText(letter);
                key.setTextColor(Color.DKGRAY);
                key.setPadding(12, 2, 12, 2);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }
                });
                letterBar.addView(key);
            }
            rows.add(item);
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TITLE : CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position < 0 || adapter.getOnItemContentClickListener() == null) {
                        return;
                    }
                    IndexableEntity entity = (IndexableEntity) rows.get(position);
                    adapter.getOnItemContentClickListener().onItemClick(v, adapter.getItems().indexOf(entity), position, entity);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
