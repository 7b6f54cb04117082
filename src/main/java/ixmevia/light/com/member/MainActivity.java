/*
 * Hosts the three bottom tabs in one container. initView wires the tab labels, picks up fragments
 * that were already restored under their tags, opens the first tab and asks for location
 * permission if it is missing. showTab hides every other existing fragment, then adds the chosen
 * one on first use or shows it again, and finally recolours the labels.
 */
package ixmevia.light.com.member;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import ixmevia.light.com.member.fragment.FriendFragment;
import ixmevia.light.com.member.fragment.HomeFragment;
import ixmevia.light.com.member.fragment.MyFragment;

/**
 * 主界面：底部 首页 / 好友 / 我的 三个标签。
 * 每个碎片在第一次选中时 add 一次，之后只 hide / show，所以切换时 BaseFragment.onHiddenChanged 会运行。
 */
public class MainActivity extends BaseActivity {

    /**
     * Index i in TAGS, tabs and fragments always refers to the same tab, and the tag is how a
     * restored fragment is found again.
     */
    private static final String[] TAGS = {"home", "friend", "my"};
    private static final int REQUEST_LOCATION = 100;

    private TextView[] tabs;
    /**
     * A null slot means that tab's fragment has not been added to this FragmentManager.
     */
    private Fragment[] fragments = new Fragment[3];

    private View.OnClickListener tabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_tab_home:
                    showTab(0);
                    break;
                case R.id.main_tab_friend:
                    showTab(1);
                    break;
                case R.id.main_tab_my:
                    showTab(2);
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initImmersionBarHome();
        tabs = new TextView[]{
                findViewById(R.id.main_tab_home),
                findViewById(R.id.main_tab_friend),
                findViewById(R.id.main_tab_my)};
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(tabListener);
            // 界面重建时碎片已由 FragmentManager 恢复，沿用它们，不再重复 add
            fragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        showTab(0);
        // 首页的定位需要定位权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request uses REQUEST_LOCATION, and this class does not override the permission
            // result callback.
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    protected void initData() {
        // 各标签的数据由碎片自己加载（onResume / onHiddenChanged）
    }

    /**
     * Example: opening tab 1 for the first time while only home is added hides home, creates a
     * FriendFragment, adds it with tag friend, and colours label 1 with the theme colour and the
     * others with the normal font colour.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            // Index 0 gives home, 1 gives friend, and any other value gives my.
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new FriendFragment() : new MyFragment();
            ft.add(R.id.main_container, fragments[index], TAGS[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.colorAppthem : R.color.colorFont333));
        }
    }
}
