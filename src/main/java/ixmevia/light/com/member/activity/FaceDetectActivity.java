/*
 * Lets the user pick one image and shows how many faces android.media.FaceDetector finds in it.
 * initData sets the shared ImagePicker to a single uncropped choice, and the select button opens
 * ImageGridActivity. onActivityResult takes the first picked path, and detect decodes, prepares
 * and scans that image, then shows both the image and the count.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.duotushangchuang.GlideImageLoader;

/**
 * 面部识别: picks one photo and counts the faces in it with android.media.FaceDetector.
 */
public class FaceDetectActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    /**
     * Upper bound on the number of faces reported; it sizes both the result array and the
     * detector.
     */
    private static final int MAX_FACES = 5;

    ImageView topBack;
    TextView topTitle;
    Button faceSelect;
    ImageView faceImage;
    TextView faceResult;

    @Override
    protected int initLayout() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected void initView() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        faceSelect = findViewById(R.id.face_select);
        faceImage = findViewById(R.id.face_image);
        faceResult = findViewById(R.id.face_result);
        initImmersionBarMine();
        topTitle.setText("面部识别");
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        faceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT);
            }
        });
    }

    @Override
    protected void initData() {
        // The picker is a shared singleton (FankuiActivity sets it up for several cropped pictures),
        // so this screen's single, uncropped choice is set again whenever it is shown.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's items result for this request; a cancelled picker or any other
        // result is ignored.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                detect(images.get(0).path);
            }
        }
    }

    /**
     * Decodes the photo as RGB_565 (the only format FaceDetector takes) and counts its faces.
     */
    private void detect(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Large photos are sampled down so detection stays quick.
        int sample = 1;
        // sample doubles until both sides are at most 1200. For example, 4000 by 3000 tries 1 and
        // 2, then stops at 4, giving 1000 by 750. If the bounds could not be read, the sizes are
        // not above 1200, so sample stays 1 and the decode below returns null.
        while (options.outWidth / sample > 1200 || options.outHeight / sample > 1200) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            toast("图片加载失败");
            return;
        }
        // FaceDetector needs an even width.
        if (bitmap.getWidth() % 2 != 0) {
            // Drops the last pixel column; for example, a width of 1001 becomes 1000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
        }
        // The decoder may not honour the preferred config, so the bitmap is converted when its
        // config differs.
        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        }
        // The image shown is the same prepared bitmap that is scanned.
        faceImage.setImageBitmap(bitmap);
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES).findFaces(bitmap, faces);
        // The count runs from 0 to MAX_FACES, so a photo with more faces still reports at most
        // five.
        if (count > 0) {
            faceResult.setText("检测到 " + count + " 张人脸");
        } else {
            faceResult.setText("未检测到人脸");
        }
    }
}
