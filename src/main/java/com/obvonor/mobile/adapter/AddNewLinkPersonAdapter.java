/*
 * Binds certificate rows that each hold an editable ID-number field and reports typed text to a
 * single listener. Each field's TextWatcher is kept in the EditText's own tag. It is removed
 * before the bound value is written and re-added afterwards, so recycled fields never stack
 * watchers.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.CertificateCardBean;

import java.util.List;

public class AddNewLinkPersonAdapter extends BaseQuickAdapter<CertificateCardBean, BaseViewHolder> {
    /**
     * A single receiver shared by every row, so it cannot tell which row's text changed.
     */
    public TextChangeListener textChangeListener;

    public AddNewLinkPersonAdapter(int layoutResId, @Nullable List<CertificateCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CertificateCardBean item) {
        EditText editText = holder.getView(R.id.id_no_edt);
        // The old watcher is detached first, so the programmatic setText below does not report the
        // bound value as user input.
        Object oldWatcher = editText.getTag(R.id.id_no_edt);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.id_no_edt, item.getIdNo());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not forwarded, so clearing a field sends no notification.
                if (s.length() != 0) {
                    textChangeListener.setTextChangeListener(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag key is the field's own id, which lets the next bind of this recycled view find
        // and remove this watcher.
        editText.setTag(R.id.id_no_edt, watcher);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface TextChangeListener {
        /**
         * Receives the full current text of the edited field.
         */
        void setTextChangeListener(String str);
    }
}
