/*
 * Collects a written feedback message plus up to nine images and uploads them as one multipart
 * request. initView configures the shared ImagePicker singleton and builds selImageList, which is
 * handed to the grid adapter so both read the same list. Tapping the add slot opens a
 * camera-or-album choice and then the picker, and tapping a picked image opens the preview.
 * onActivityResult writes the outcome back into selImageList and refreshes the adapter. The submit
 * button checks the text, then goFankui turns each selected path into a File and posts everything
 * while a progress dialog is shown.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.duotushangchuang.GlideImageLoader;
import ixmevia.light.com.member.duotushangchuang.ImagePickerAdapter;
import ixmevia.light.com.member.duotushangchuang.SelectDialog;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

public class FankuiActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * These request codes let onActivityResult tell a picker result from a preview result; each is
     * checked together with the result code.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;
    private static final int MAX_SELECT_COUNT = 9;//照片最大上传数量
    EditText fankuiConent;
    RecyclerView fankuiRecy;
    TextView fankuiBtn;
    /**
     * Backing list shared with the adapter, and read by goFankui and by the picker limit; created
     * in initWidget, so it is null until initView runs.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的图片
    private ImagePickerAdapter adapter;
    ImageView topBack;
    TextView topTitle;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fankui_btn:
                // Trimmed so input of only spaces counts as empty and is rejected with a toast
                // instead of being sent.
                String mFankuiConent = fankuiConent.getText().toString().trim();
                if (TextUtils.isEmpty(mFankuiConent)) {
                    toast("请输入您的意见或建议");
                    return;
                }
                goFankui(mFankuiConent);
                break;
            case R.id.top_back:
                finish();
                break;
        }
    }

    /**
     * 开始反馈
     *
     * @param mFankuiConent 反馈内容
     */
    private void goFankui(String mFankuiConent) {
        Map<String, String> map = new HashMap<>();
        map.put("content", mFankuiConent);
        map.put("feedImg_file1", "hh");
        List<File> list = new ArrayList<>();
        // One File per selected image, in display order; with no images chosen the list is empty
        // and only the text fields go out.
        for (int i = 0; i < selImageList.size(); i++) {
            File file = new File(selImageList.get(i).path);
            list.add(file);
        }
        // Shown before the request starts and dismissed in both onParseResponse and onFailure, so
        // it covers the time the upload is in flight.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage("上传中,请稍后。。。");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Arguments in order: endpoint URL, text fields, files, the form key for the files, the
        // multipart media type, the map from BaseActivity's getMap(), and the callback.
        OkhttpUtil.okHttpUploadListFile(HttpIP.IP + "feedback_sub.rm", map, list, "feedImg_file1", "multipart/form-data", getMap(), new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                Log.e("yml", "onParseResponse: " + response.toString());
                // Dismissal and toast are posted to the UI thread; finish then closes the screen
                // after any response, whatever its body holds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        toast("提交成功");
                    }
                });
                finish();
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                alertDialog.dismiss();
                toast("网络超时，请稍后");
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD (-1) marks the add slot; any other position is an index into the
        // adapter's images and opens the preview there.
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the full list plus the tapped index; the list it hands back later
            // replaces selImageList.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            // 打开选择dialog
            List<String> nameList = new ArrayList<>();
            // Dialog rows map to positions in this order: 0 for 拍照, 1 for 相册.
            nameList.add("拍照");
            nameList.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                           @Override
                           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                               switch (position) {
                                   case 0: // 直接调起相机
                                       // The limit is the number of free slots, e.g. with 3 images
                                       // chosen the picker is set to 9 - 3 = 6.
                                       ImagePicker.getInstance().setSelectLimit(MAX_SELECT_COUNT - selImageList.size());
                                       Intent intent = new Intent(mContext, ImageGridActivity.class);
                                       // The only difference from the album branch is this TAKE
                                       // extra passed to ImageGridActivity.
                                       intent.putExtra("TAKE", true);
                                       startActivityForResult(intent, REQUEST_CODE_SELECT);
                                       break;
                                   case 1:
                                       ImagePicker.getInstance().setSelectLimit(MAX_SELECT_COUNT - selImageList.size());
                                       Intent intent2 = new Intent(mContext, ImageGridActivity.class);
                                       startActivityForResult(intent2, REQUEST_CODE_SELECT);
                                       break;
                               }
                           }
                       }, nameList
            );
        }
    }

    @Override
    protected void initView() {
        // Picker settings come first; initWidget then needs fankuiRecy already bound and creates
        // selImageList, which the click handlers and onActivityResult rely on.
        initImagePicker();
        initWidget();
        initImmersionBarMine();
        topTitle.setText("反馈");
    }

    @Override
    protected void initData() {

    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter gets the same list instance, and is handed it again through setImages after
        // each change.
        adapter = new ImagePickerAdapter(this, selImageList, MAX_SELECT_COUNT);
        adapter.setOnItemClickListener(this);
        // Four images per row.
        fankuiRecy.setLayoutManager(new GridLayoutManager(this, 4));
        fankuiRecy.setHasFixedSize(true);
        fankuiRecy.setAdapter(adapter);
    }

    /**
     * 初始化多图上传需要的一些东西
     */
    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings persist, and onItemClick
        // later lowers the select limit on this same instance.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(MAX_SELECT_COUNT);              //选中数量限制
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Compared against the clicked position in onItemClick; -1 is never a valid list index.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are appended to the images already chosen; the preview hands back the
        // whole list that is left, which replaces them.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            Log.e("yml", "onActivityResult: ..1");
            // Each branch also checks the request code and a non-null intent, so a matching result
            // code from another request is ignored.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Appended, so earlier picks stay; an image already in the list is not
                    // filtered out.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    Log.e("yml", "onActivityResult: ..2" + selImageList.size());
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    Log.e("yml", "onActivityResult: ..2");
                    // Clear then addAll keeps the list object the adapter holds, instead of
                    // assigning a new one.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_fankui;
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Not shown once the activity is finishing; the dialog object is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
