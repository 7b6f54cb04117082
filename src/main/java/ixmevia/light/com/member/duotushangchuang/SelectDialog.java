/*
 * Shows a full-width list dialog pinned to the bottom of the screen, with one row per
 * caller-supplied string and a cancel row. The constructor only stores the activity, listener and
 * names. onCreate inflates the layout and wires the list and the cancel view. Tapping a row first
 * forwards that row's click data to the listener and then dismisses the dialog.
 */
package ixmevia.light.com.member.duotushangchuang;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import ixmevia.light.com.member.R;

/**
 * 底部选择框：列出给定的选项和一个取消；选中一项就回调监听并关闭。
 */
public class SelectDialog extends Dialog {
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mNames;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(mActivity, R.layout.dialog_select, null));
        Window window = getWindow();
        // The window is pinned to the bottom edge and spans the full width, while its height only
        // fits the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        ListView selectList = findViewById(R.id.select_list);
        // Rows follow the order of names, so the position given to the listener is an index into
        // names; for example, tapping the second name gives position 1.
        selectList.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_select_dialog, mNames));
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener must not be null. It is called before dismiss(), so it runs while
                // the dialog is still showing.
                mListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        TextView selectCancel = findViewById(R.id.select_cancel);
        selectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and never calls the listener. A touch outside the dialog
                // behaves the same way.
                dismiss();
            }
        });
    }

    /**
     * Receives exactly the arguments of the ListView's own item click.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
