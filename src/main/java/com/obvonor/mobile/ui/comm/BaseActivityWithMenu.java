package com.obvonor.mobile.ui.comm;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

/**
 * A BaseActivity whose title bar has back and a "more" menu that leads home.
 */
public class BaseActivityWithMenu extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    /** The screens wire back and "more" (showMenu) themselves. */
    @Override
    public void onClick(View v) {
    }

    public void showMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(0, 0, 0, "首页");
        menu.getMenu().add(0, 1, 1, "我的");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                app.goHome(item.getItemId() == 0 ? 0 : 2);
                return true;
            }
        });
        menu.show();
    }
}
