/*
 * Feeds a ViewPager from a list of ready-made views. The page at each index is that view: it is
 * added to the container when instantiated and removed when destroyed. Because the page object is
 * the view itself, isViewFromObject compares by identity. Every mutator calls notifyDataSetChanged
 * so the pager re-reads getCount.
 */
package com.obvonor.mobile.ui.activities.group;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GeneralPagerAdapter extends PagerAdapter
{
    private List<View> mListViews;

    /**
     * Stores the caller's list itself, so later outside edits to it need another notify.
     */
    public void setDataSource(List<View> views)
    {
        this.mListViews = views;
        this.notifyDataSetChanged();
    }

    public void addView(View view)
    {
        if (this.mListViews == null)
        {
            mListViews = new ArrayList<View>();
        }
        this.mListViews.add(view);
        this.notifyDataSetChanged();
    }

    public View getView(int position)
    {
        return mListViews.get(position);
    }

    public void clear()
    {
        if (this.mListViews != null)
            this.mListViews.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Before setDataSource or addView runs, the null list counts as zero pages.
        return mListViews == null ? 0 : mListViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}
