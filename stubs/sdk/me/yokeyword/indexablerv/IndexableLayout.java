/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: a
 * list of entities sorted by their index text, with a title row (the upper-case first letter, or
 * "#") before each group.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This stub draws no side letter bar and no sticky title, both of which the library's
 * IndexableLayout shows. The titles here are only plain rows in the list.
 */
public class IndexableLayout extends FrameLayout {

    private final RecyclerView recycler;
    private IndexableAdapter<IndexableEntity> adapter;
    /** A String is a title row; an Integer is the original position of a content row. */
    private final List<Object> rows = new ArrayList<>();

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> indexableAdapter) {
        adapter = (IndexableAdapter<IndexableEntity>) indexableAdapter;
        final RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return rows.size();
            }

            @Override
            public int getItemViewType(int position) {
                return rows.get(position) instanceof String ? 1 : 2;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == 1 ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                Object row = rows.get(position);
                if (row instanceof String) {
                    adapter.onBindTitleViewHolder(holder, (String) row);
                    return;
                }
                final int original = (Integer) row;
                final IndexableEntity entity = adapter.datas.get(original);
                adapter.onBindContentViewHolder(holder, entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.contentClickListener != null) {
                            adapter.contentClickListener.onItemClick(v, original, holder.getAdapterPosition(), entity);
                        }
                    }
                });
            }
        };
        adapter.observer = new Runnable() {
            @Override
            public void run() {
                rebuild();
                rowAdapter.notifyDataSetChanged();
            }
        };
        rebuild();
        recycler.setAdapter(rowAdapter);
    }

    private void rebuild() {
        final List<IndexableEntity> datas = adapter.datas;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // "#" sorts after the letters.
                int byTitle = title(datas.get(a)).replace('#', '~').compareTo(title(datas.get(b)).replace('#', '~'));
                return byTitle != 0 ? byTitle : text(datas.get(a)).compareToIgnoreCase(text(datas.get(b)));
            }
        });
        rows.clear();
        for (Integer i : order) {
            String title = title(datas.get(i));
            if (rows.isEmpty() || !title.equals(titleBefore())) {
                rows.add(title);
            }
            rows.add(i);
        }
    }

    private String titleBefore() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i) instanceof String) {
                return (String) rows.get(i);
            }
        }
        return "";
    }

    private static String text(IndexableEntity entity) {
        return entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
    }

    /**
     * Text that does not begin with A to Z, Chinese included, is filed under "#" here. The library
     * instead converts Chinese to pinyin and files it under that letter.
     */
    private static String title(IndexableEntity entity) {
        String text = text(entity);
        char first = text.isEmpty() ? '#' : Character.toUpperCase(text.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
