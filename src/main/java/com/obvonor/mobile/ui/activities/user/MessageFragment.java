/*
 * Shows the member's notices in a list. When the view is created, an adapter is bound to the
 * shared messages list and load posts one request; its success callback refills that list and
 * tells the adapter to redraw. A reply carrying an ErrorResponse object, a body that is not the
 * expected JSON, a timeout or an error each end in a long toast, and the list is left as it was.
 * The list view shows message_empty_tv while messages is empty, both before the first reply and
 * after a reply whose Result array is empty.
 */
package com.obvonor.mobile.ui.activities.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.utils.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知: the notices sent to the member, newest first, from action=GetMessageList.
 */
public class MessageFragment extends Fragment {

    /**
     * Only one request is ever posted here, so none of the callbacks checks the request code.
     */
    private static final int REQUEST_MESSAGES = 100;
    /**
     * JSON keys copied from each Result item, in the same order as the three view ids given to the
     * SimpleAdapter: Title goes to message_title_tv, Content to message_content_tv and CreateTime
     * to message_time_tv.
     */
    private static final String[] KEYS = {"Title", "Content", "CreateTime"};

    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced; a new list object would never reach the adapter.
     */
    private final List<Map<String, String>> messages = new ArrayList<>();
    private SimpleAdapter adapter;

    public static Fragment newInstance() {
        return new MessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView list = (ListView) view.findViewById(R.id.message_list);
        list.setEmptyView(view.findViewById(R.id.message_empty_tv));
        adapter = new SimpleAdapter(getActivity(), messages, R.layout.item_message, KEYS,
                new int[]{R.id.message_title_tv, R.id.message_content_tv, R.id.message_time_tv});
        list.setAdapter(adapter);
        // load runs each time the view is created, so every recreation of the view fetches the
        // list again.
        load();
        return view;
    }

    private void load() {
        new HttpUtil(getActivity(), new HttpUtil.HttpEventListener() {
            @Override
            public void OnTimeOut(int requestCode) {
                toast(getString(R.string.request_time_out));
            }

            @Override
            public void OnSuccess(int requestCode, String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    // optJSONObject gives null when there is no ErrorResponse object, so only
                    // replies that carry one stop here.
                    JSONObject error = reply.optJSONObject("ErrorResponse");
                    if (error != null) {
                        toast(error.optString("ErrorMsg"));
                        return;
                    }
                    // getJSONArray throws when Result is missing or is not an array, which leads
                    // to the format toast. The clear comes after this call, so a bad reply keeps
                    // the items already shown.
                    JSONArray data = reply.getJSONArray("Result");
                    messages.clear();
                    for (int i = 0; i < data.length(); i++) {
                        Map<String, String> message = new HashMap<>();
                        for (String key : KEYS) {
                            // optString gives an empty string for a missing key, so an item
                            // without CreateTime still appears, with a blank time.
                            message.put(key, data.getJSONObject(i).optString(key));
                        }
                        messages.add(message);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    toast("返回数据格式错误");
                }
            }

            @Override
            public void OnError(int requestCode, int errorCode, String message) {
                toast("网络连接或响应超时");
            }
        }).post(((HiApplication) getActivity().getApplication()).getAppConfig().RestfulServer
                + "/AppShop/AppShopHandler.ashx?action=GetMessageList&sessionid=" + Preferences.getAccessToken(), REQUEST_MESSAGES, null);
    }

    /**
     * Replies can arrive after the fragment has left its activity; getActivity is then null and
     * the toast is skipped.
     */
    private void toast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }
}
