/*
 * A contact picker: initData reads tag, dicId, name and icon from the launching intent and writes
 * them back into that same intent. The intent is later forwarded to CallDatailActivity. Contacts
 * load only when tag is 0 and READ_CONTACTS is granted, either at once or through the permission
 * callback. initViews then sorts and lists the contacts, the search box filters them, the letter
 * bar jumps to them, and a tap opens CallDatailActivity with the contact's number.
 */
package ixmevia.light.com.member.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.PhonePersonAdapter;
import ixmevia.light.com.member.bean.PhoneDto;
import ixmevia.light.com.member.util.PhoneUtil;
import ixmevia.light.com.member.view.QuickIndexBar;

public class SelectorFriendActivity extends BaseActivity {


    ImageView topBack;
    TextView topTitle;
    EditText searchSelect;
    ListView selectFriendList;
    QuickIndexBar selectIndex;
    /**
     * Defaults to 1 when the extra is missing, so contacts load only when the caller passes 0.
     */
    private int tag;
    private String userId;
    /**
     * Stays null until initViews runs, which the text watcher checks before filtering.
     */
    private PhonePersonAdapter adapter;
    /**
     * The launching intent, kept so a list tap can redirect it with setClass and forward all its
     * extras.
     */
    private Intent intent;

    @Override
    protected int initLayout() {
        return R.layout.activity_selector_friend;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topTitle.setText("通讯录");

    }

    @Override
    protected void initData() {
        intent = getIntent();
        tag = intent.getIntExtra("tag", 1);
        String dicId = getIntent().getStringExtra("dicId");
        String name = getIntent().getStringExtra("name");
        String icon = getIntent().getStringExtra("icon");
        // The values read above are written back under the same keys, so the forwarded intent
        // carries them; a key that was missing comes back as a null extra.
        intent.putExtra("dicId", dicId);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        intent.putExtra("tag", tag);
        if (tag == 0) {
            check();
        }

        //监听输入框输入
        searchSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only with tag 0 and the contacts permission, so filtering is
                // skipped until then.
                if (adapter != null) {
                    //根据输入框输入值的改变来过滤搜索
                    adapter.getFilter().filter(s);
                }
            }
        });


    }


    public void onViewClicked(View view) {
        // Only top_back is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;

        }
    }

    /**
     * When the permission is not yet granted, the list is built once the user grants it
     * (onRequestPermissionsResult, code 201).
     */
    private void check() {
        // Request code 201 must match the check in onRequestPermissionsResult, or the list is
        // never built after the user grants access.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_CONTACTS}, 201);
        } else {
            initViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards against an empty result array, which comes back when the request
        // is interrupted; a denial leaves the list empty.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initViews();
        }
    }

    //初始化控件
    private void initViews() {

        PhoneUtil tool = new PhoneUtil(this);
        final List<PhoneDto> phone = tool.getPhone();

        // Sorts by PhoneDto's own ordering, so the list shows contacts in that order.
        Collections.sort(phone);// 排序
        adapter = new PhonePersonAdapter(phone, mContext);


        selectFriendList.setAdapter(adapter);


        //点击列表监听事件
        selectFriendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the adapter, so while a filter is active the position
                // refers to the row that is shown.
                String telPhone = ((PhoneDto) parent.getItemAtPosition(position)).getTelPhone();
                // setClass retargets the launching intent, so dicId, name, icon and tag travel on
                // to CallDatailActivity.
                intent.setClass(mContext, CallDatailActivity.class);
                intent.putExtra("userid", userId);
                intent.putExtra("telephone", telPhone);
                startActivity(intent);
            }
        });
        Log.e("devlog", "initViews: 代拨");

        // Jumps to the first shown (filtered) contact whose pinyin equals the touched letter. With
        // no match the list stays where it is.
        selectIndex.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String letter) {
                //判断集合如果为空
                if (phone == null) {
                    return;
                }
                // Walks adapter.getCount, the currently shown (filtered) items, so the index found
                // matches the list position passed to setSelection.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (letter.equals(((PhoneDto) adapter.getItem(i)).getPinyin())) {
                        selectFriendList.setSelection(i);
                        break;
                    }
                }
            }
        });


    }
}
