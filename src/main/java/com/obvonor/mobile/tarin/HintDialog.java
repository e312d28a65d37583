/*
 * A dialog with a title, a content line and one bottom button. Title and content text are stored
 * by setters and applied once in onCreate, through initView followed by initData. A tap on the
 * bottom button is passed to an optional onYesOnclickListener.
 */
package com.obvonor.mobile.tarin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;

public class HintDialog extends Dialog {


    private TextView title_tv;
    private TextView content_tv;
    private TextView bottom_tv;

    private onYesOnclickListener onYesOnclickListener;

    /**
     * Stays null unless setTitle is called, and a null value keeps the layout's own title text.
     */
    private String titleStr;
    private String contentStr;
    public void setYesOnclickListener(HintDialog.onYesOnclickListener onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
    }

    public HintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint_dialog_layout);
        initView();
        initData();
        initListener();
    }

    /**
     * Runs after initView, so both text views are already found. A null field leaves that view's
     * layout default untouched.
     */
    private void initData() {
        if (titleStr != null){
            title_tv.setText(titleStr);
        }


        if (contentStr !=null){
            content_tv.setText(contentStr);
        }

    }

    private void initView() {
        title_tv =  findViewById(R.id.title_tv);
        content_tv =  findViewById(R.id.content_tv);
        bottom_tv =  findViewById(R.id.bottom_tv);

        // The tap is ignored when no listener is set. Nothing here dismisses the dialog, so
        // closing it is up to the listener.
        bottom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesOnclickListener!=null){
                    onYesOnclickListener.onYesClick();
                }
            }
        });
    }

    /**
     * 须在onCreate之前调用，标题在onCreate中显示
     * @param title
     */
    public void setTitle(String title){
// This setTitle(String) is chosen over Dialog's setTitle(CharSequence) for String arguments, and
// it only stores the text.
this.titleStr = title;
    }


    /**
     * 须在onCreate之前调用，内容在onCreate中显示
     * @param titleStr
     */
    public void setContentStr(String titleStr) {
        this.contentStr = titleStr;
    }


    private void initListener() {

    }


    /**
     * Single callback fired by the bottom button.
     */
    public interface onYesOnclickListener {

        void onYesClick();
    }
}
